// Stands in for the game client's API: a tile of the world.
package net.runelite.api.coords;

import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public final class WorldPoint implements Locatable {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    /** The tile at (regionX, regionY) inside the given 64x64 region. */
    public static WorldPoint fromRegion(int regionId, int regionX, int regionY, int plane) {
        return new WorldPoint(((regionId >> 8) << 6) + regionX, ((regionId & 0xFF) << 6) + regionY, plane);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    public int distanceTo(WorldPoint other) {
        return plane == other.plane ? distanceTo2D(other) : Integer.MAX_VALUE;
    }

    public int distanceTo2D(WorldPoint other) {
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public double distanceTo2DHypotenuse(WorldPoint other) {
        return Math.hypot(x - other.x, y - other.y);
    }

    public WorldPoint dx(int offset) {
        return new WorldPoint(x + offset, y, plane);
    }

    public WorldPoint dy(int offset) {
        return new WorldPoint(x, y + offset, plane);
    }

    /** The area with this tile as its south-west corner. */
    public WorldArea createWorldArea(int width, int height) {
        return new WorldArea(x, y, width, height, plane);
    }

    /** The square area reaching radius tiles around this one. */
    public WorldArea createWorldArea(int radius) {
        return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
    }

    /** Whether the tile's region is loaded. */
    public boolean isInScene(Client client) {
        // Here a tile counts as in the scene when its region is among getMapRegions, on any plane;
        // RuneLite checks the client's current plane and the scene bounds instead.
        return IntStream.of(client.getMapRegions()).anyMatch(region -> region == getRegionID());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorldPoint && ((WorldPoint) other).x == x && ((WorldPoint) other).y == y
                && ((WorldPoint) other).plane == plane;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + plane;
    }

    @Override
    public String toString() {
        // RuneLite's WorldPoint prints as WorldPoint(x=..., y=..., plane=...), not in this shorter
        // form.
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
