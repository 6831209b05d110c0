// Stands in for the bot API: look-ups of the items lying in the scene.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.TileItem;

public class TileItems {
    public static List<TileItem> getAll(Predicate<TileItem> filter) {
        return Client.scene().groundItems.stream().filter(filter).collect(Collectors.toList());
    }
}
