package whisperer.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Leaving realm")
public class RealmTask extends WhispererTask {
   private static final int REALM_ITEM_ID = 28356;

   @Inject private PrayerSwitcher prayerSwitcher;

   @Override
   public boolean run() {
      if (!this.prayerSwitcher.isReady() || this.prayerSwitcher.getNearestNpc() != null) {
         return false;
      }
      Item item = Inventory.getFirst(REALM_ITEM_ID);
      if (item == null) {
         return false;
      }
      item.interact(0);
      return true;
   }
}
