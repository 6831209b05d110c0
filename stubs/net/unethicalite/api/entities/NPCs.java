// Stands in for the bot API: look-ups of the scene's NPCs.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.NPC;

public class NPCs {
    public static List<NPC> getAll(Predicate<NPC> filter) {
        return Client.scene().npcs.stream().filter(filter).collect(Collectors.toList());
    }

    public static List<NPC> getAll(int... ids) {
        return getAll(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        return Players.nearest(Client.scene().npcs, filter);
    }

    public static NPC getNearest(String... names) {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
