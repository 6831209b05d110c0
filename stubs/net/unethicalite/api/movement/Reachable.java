// Stands in for the bot API: which tiles can be walked on.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;

public class Reachable {
    /** A loaded tile that the scene does not block. */
    public static boolean isWalkable(WorldPoint point) {
        Client scene = Client.scene();
        return point.isInScene(scene) && !scene.blocked.contains(point);
    }

    public static boolean isInteractable(Locatable target) {
        return isWalkable(target.getWorldLocation());
    }
}
