// Stands in for the bot framework's bank loadouts: the items, with amounts, to carry.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;

public class BankLoadout {
    private final List<Item> items;

    public BankLoadout(Item... items) {
        this.items = List.of(items);
    }

    public List<Item> getItems() {
        return items;
    }

    /** How many of the item the inventory holds. */
    public static int carried(int id) {
        return Client.scene().inventory.stream().filter(item -> item.getId() == id).mapToInt(Item::getQuantity).sum();
    }

    /** True while the inventory lacks some of the loadout's items. */
    public boolean needsToBank() {
        return items.stream().anyMatch(item -> carried(item.getId()) < item.getQuantity());
    }
}
