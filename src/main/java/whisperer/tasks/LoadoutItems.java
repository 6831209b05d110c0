package whisperer.tasks;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

/** The items carried on the trip. */
public class LoadoutItems {
   private List<Item> items = List.of();

   public List<Item> current() {
      return Inventory.getAll();
   }

   public void update(List<Item> items) {
      this.items = items;
   }
}
