package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Hiding behind pillar", priority = 50, blocking = true)
public class PillarHidingTask extends BaseTask {
   private static final int PILLAR_ID = 47577;

   @Override
   public boolean act() {
      TileObject pillar = TileObjects.getNearest(PILLAR_ID);
      if (pillar == null) {
         return false;
      }
      WorldPoint behind = pillar.getWorldLocation();
      WorldPoint whisperer = this.prayerSwitcher.getNearestNpc().getWorldLocation();
      // two tiles past the pillar, on the side away from the Whisperer
      WorldPoint hidingSpot = behind.dx(2 * Integer.signum(behind.getX() - whisperer.getX()))
            .dy(2 * Integer.signum(behind.getY() - whisperer.getY()));
      if (!Players.getLocal().getWorldLocation().equals(hidingSpot)) {
         Movement.setDestination(hidingSpot);
      }
      return true;
   }
}
