package whisperer.tasks;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Vars;

@Singleton
public
class PrayerSwitcher {
   private static final int REGION_ID = 10595;
   private static final int MAGIC_PROJECTILE_ID = 2445;
   private static final int NPC_ID = 12208;
   private static final int RANGED_PROJECTILE_ID = 2444;
   private static final String NPC_NAME = xorDecode("", "");
   @Inject protected RegionHelper regionHelper;
   private final Queue<Prayer> prayerQueue = new LinkedList<>();

   public boolean hasNearbyNpc() {
      return this.regionHelper.isInRegion(REGION_ID) && this.getNearestNpc() == null;
   }

   // Decodes a Base64 string whose characters were XOR-ed with the key.
   private static String xorDecode(final String string, final String key) {
      final Base64.Decoder decoder = Base64.getDecoder();
      String s = new String(decoder.decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      final StringBuilder sb = new StringBuilder();
      final char[] charArray = key.toCharArray();
      int n = 0;
      final char[] charArray2 = s.toCharArray();
      for (int length = charArray2.length, i = 0; i < length; ++i) {
         sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
         ++n;
      }
      s = String.valueOf(sb);
      return s;
   }

   public int getPriority() {
      return -1;
   }

   // Picks the prayer for the nearest magic or ranged projectile still in flight.
   public Prayer getProtectionPrayer() {
      final Projectile projectile = Projectiles.getNearest(p -> p.getRemainingCycles() > 25 && (p.getId() == MAGIC_PROJECTILE_ID || p.getId() == RANGED_PROJECTILE_ID));
      if (projectile == null) {
         return Prayer.PROTECT_FROM_MELEE;
      }
      if (projectile.getId() == MAGIC_PROJECTILE_ID) {
         return Prayer.PROTECT_FROM_MAGIC;
      }
      return Prayer.PROTECT_FROM_MISSILES;
   }

   public NPC getNearestNpc() {
      return NPCs.getNearest(new String[] { NPC_NAME });
   }

   public void clearQueue() {
      this.prayerQueue.clear();
   }

   @Subscribe
   public void onHitsplatApplied(final HitsplatApplied hitsplatApplied) {
      if (hitsplatApplied.getActor() != Players.getLocal() || hitsplatApplied.getHitsplat().getAmount() > 0) {
         return;
      }
      this.prayerQueue.poll();
   }

   public List<NPC> getAllNpcs() {
      return NPCs.getAll(new int[] { NPC_ID });
   }

   @Subscribe
   public void onProjectileSpawned(final ProjectileSpawned projectileSpawned) {
      final int id = projectileSpawned.getProjectile().getId();
      if (id == MAGIC_PROJECTILE_ID) {
         this.prayerQueue.add(Prayer.PROTECT_FROM_MAGIC);
      }
      else if (id == RANGED_PROJECTILE_ID) {
         this.prayerQueue.add(Prayer.PROTECT_FROM_MISSILES);
      }
   }

   public int getBitValue() {
      return Vars.getBit(6099);
   }

   public boolean isReady() {
      return !this.regionHelper.isInRegion(REGION_ID) && this.regionHelper.isRegionLoaded(REGION_ID);
   }
}
