// Stands in for the bot API: look-ups of the local player's equipment.
package net.unethicalite.api.items;

import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

public class Equipment {
    public static boolean contains(int... ids) {
        return Client.scene().equipment.values().stream()
                .anyMatch(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Client.scene().equipment.get(slot);
    }
}
