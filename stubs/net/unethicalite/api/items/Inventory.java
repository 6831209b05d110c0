// Stands in for the bot API: look-ups of the local player's inventory.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.Item;

public class Inventory {
    private static final int SIZE = 28;

    public static List<Item> getAll() {
        return List.copyOf(Client.scene().inventory);
    }

    public static Item getFirst(Predicate<Item> filter) {
        return Client.scene().inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static int getFreeSlots() {
        return SIZE - Client.scene().inventory.size();
    }
}
