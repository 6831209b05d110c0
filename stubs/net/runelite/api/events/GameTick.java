// Stands in for the game client's API: the event of a game tick.
package net.runelite.api.events;

public class GameTick {
}
