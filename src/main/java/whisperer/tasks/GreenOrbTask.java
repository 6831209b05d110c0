package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking on green orbs", priority = 50, blocking = true)
public class GreenOrbTask extends BaseTask {

    private static final int orbObjectId = 47573;

    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public boolean act() {
        if (isZero(prayerSwitcher.isReady() ? 1 : 0))
            return constants[0] != 0;
        var local = Players.getLocal();
        var reachable = local.getWorldLocation().dx(-2)
                .dy(-2)
                .createWorldArea(5, 5)
                .toWorldPointList()
                .stream()
                .filter(Reachable::isWalkable)
                .collect(Collectors.toList());
        var closestReachable = TileObjects.getAll(orbObjectId)
                .stream()
                .filter(obj -> reachable.contains(obj.getWorldLocation()))
                .max(Comparator.comparingDouble(obj -> obj.getWorldLocation()
                        .distanceTo2DHypotenuse(prayerSwitcher.getNearestNpc().getWorldLocation())));
        var closest = closestReachable.orElse(TileObjects.getNearest(orbObjectId));
        if (isNull(closest))
            return constants[0] != 0;
        if (isAtMost(closest.distanceTo(local), constants[5])) {
            var target = closest.getWorldLocation();
            // while moving, pick a reachable orb other than the current one
            if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
                var otherOrb = TileObjects.getAll(orbObjectId)
                        .stream()
                        .filter(obj -> reachable.contains(obj.getWorldLocation()))
                        .filter(o -> isDifferent(o, closest) ? constants[3] != 0 : constants[0] != 0)
                        .max(Comparator.comparingDouble(obj -> obj.getWorldLocation()
                                .distanceTo2DHypotenuse(prayerSwitcher.getNearestNpc().getWorldLocation())));
                target = otherOrb.orElse(closest).getWorldLocation();
            }
            Movement.setDestination(target);
            return constants[3] != 0;
        }
        // otherwise walk to the free nearby tile closest to the orb
        var safe = reachable.stream()
                .filter(point -> TileObjects.getAll(tile -> tile.getWorldLocation().equals(point)).isEmpty())
                .min(Comparator.comparingDouble(point -> point.distanceTo2DHypotenuse(closest.getWorldLocation())))
                .orElse(null);
        if (isNull(safe))
            return constants[0] != 0;
        Movement.setDestination(safe);
        return constants[3] != 0;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = -2;
        constants[2] = 5;
        constants[3] = 1;
        constants[4] = 47573;
        constants[5] = 2;
    }

    private static boolean isZero(int n) {
        return !(n != 0);
    }

    private static boolean isDifferent(Object o1, Object o2) {
        return o1 != o2;
    }

    private static boolean isAtMost(int n1, int n2) {
        return !(n1 > n2);
    }

    private static boolean isNull(Object o) {
        return (o == null) ?
                (constants[3] & 0xffffffff) != 0 : (constants[0] & 0xffffffff) != 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }
}
