// Stands in for the game client's API: a player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public Player(String name, WorldPoint location) {
        super(-1, name, location, 1);
    }

    public void setWorldLocation(WorldPoint location) {
        this.location = location;
    }
}
