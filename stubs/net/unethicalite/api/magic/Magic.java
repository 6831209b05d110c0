// Stands in for the bot API: casting spells.
package net.unethicalite.api.magic;

import net.runelite.api.Actor;
import net.runelite.api.Client;

public class Magic {
    /** The local player casts on the target and so is interacting with it. */
    public static void cast(Spell spell, Actor target) {
        Client.scene().localPlayer.setInteracting(target);
        Client.record("cast " + spell + " on " + target);
    }
}
