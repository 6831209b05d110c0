// Stands in for the game client's API: a rectangle of tiles.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    /** The area grown by the given number of tiles on every side. */
    public WorldArea offset(int tiles) {
        return new WorldArea(x - tiles, y - tiles, width + 2 * tiles, height + 2 * tiles, plane);
    }

    public boolean contains(WorldPoint point) {
        return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width
                && point.getY() >= y && point.getY() < y + height;
    }

    /** Next to this area on one side, not diagonally and not overlapping. */
    public boolean isInMeleeDistance(WorldArea other) {
        // A null area throws here, where RuneLite returns false.
        int gapX = Math.max(other.x - (x + width - 1), x - (other.x + other.width - 1));
        int gapY = Math.max(other.y - (y + height - 1), y - (other.y + other.height - 1));
        return plane == other.plane && (gapX == 1 && gapY <= 0 || gapY == 1 && gapX <= 0);
    }

    public boolean isInMeleeDistance(WorldPoint point) {
        return isInMeleeDistance(point.createWorldArea(1, 1));
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }
}
