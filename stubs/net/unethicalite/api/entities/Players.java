// Stands in for the bot API: the players of the scene.
package net.unethicalite.api.entities;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;

public class Players {
    public static Player getLocal() {
        return Client.scene().localPlayer;
    }

    /** The one of the matching entities nearest to the local player, or null. */
    public static <T extends Locatable> T nearest(Collection<T> all, Predicate<? super T> filter) {
        return all.stream().filter(filter).min(Comparator.comparingInt(entity -> entity.distanceTo(getLocal()))).orElse(null);
    }
}
