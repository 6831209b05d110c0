package whisperer.tasks;

import com.google.inject.Inject;

import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;

public class RegionHelper {
   @Inject private Client client;

   public boolean isInRegion(int regionId) {
      return Players.getLocal().getWorldLocation().getRegionID() == regionId;
   }

   public boolean isRegionLoaded(int regionId) {
      return IntStream.of(this.client.getMapRegions()).anyMatch(region -> region == regionId);
   }

   public WorldPoint toWorldPoint(RegionPoint point) {
      return WorldPoint.fromRegion(point.getRegionId(), point.getX(), point.getY(), point.getPlane());
   }
}
