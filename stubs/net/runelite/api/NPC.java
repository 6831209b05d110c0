// Stands in for the game client's API: a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    public NPC(int id, String name, WorldPoint location, int size) {
        super(id, name, location, size);
    }

    /** The NPC turns into another form. */
    public void setId(int id) {
        this.id = id;
    }
}
