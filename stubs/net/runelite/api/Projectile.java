// Stands in for the game client's API: a projectile in flight.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * Holds fixed values, so the remaining cycles never count down in this stub, unlike RuneLite's
 * projectiles in flight.
 */
public class Projectile implements Locatable {
    private final int id;
    private final int remainingCycles;
    private final Actor interacting;
    private final WorldPoint location;

    public Projectile(int id, int remainingCycles, Actor interacting, WorldPoint location) {
        this.id = id;
        this.remainingCycles = remainingCycles;
        this.interacting = interacting;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public int getRemainingCycles() {
        return remainingCycles;
    }

    public Actor getInteracting() {
        return interacting;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }
}
