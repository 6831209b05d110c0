// Stands in for the game client's API: an object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject implements Locatable {
    private final int id;
    private final WorldPoint location;

    public TileObject(int id, WorldPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public void interact(String action) {
        Client.record("interact object " + id + " at " + location + ": " + action);
    }
}
