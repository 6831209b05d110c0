// Stands in for the bot framework's bank loadouts: withdraws a loadout from the scene's bank stock.
package net.runelite.client.plugins.squire;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public class BankLoadouts {
    /** Takes the missing items from the bank into the inventory; true when the loadout is then complete. */
    public static boolean withdrawWithRetries(BankLoadout loadout, int tries) {
        Client scene = Client.scene();
        Map<Integer, Integer> bank = scene.bank;
        for (int attempt = 0; attempt < tries && loadout.needsToBank(); attempt++) {
            for (Item wanted : loadout.getItems()) {
                int amount = Math.min(wanted.getQuantity() - BankLoadout.carried(wanted.getId()), bank.getOrDefault(wanted.getId(), 0));
                if (amount > 0) {
                    bank.merge(wanted.getId(), -amount, Integer::sum);
                    scene.inventory.add(new Item(wanted.getId(), wanted.getName(), amount, wanted.getActions()));
                    Client.record("withdraw " + amount + " x " + wanted.getName());
                }
            }
        }
        return !loadout.needsToBank();
    }
}
