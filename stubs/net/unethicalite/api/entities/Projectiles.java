// Stands in for the bot API: look-ups of the projectiles in flight.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Projectile;

public class Projectiles {
    public static Projectile getNearest(Predicate<Projectile> filter) {
        return Players.nearest(Client.scene().projectiles, filter);
    }
}
