// Stands in for the bot API: the local player's skill levels.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;

public class Skills {
    public static int getLevel(Skill skill) {
        return Client.scene().levels.getOrDefault(skill, 1);
    }

    /** The level now, boosted or drained; the real level unless the scene sets another. */
    public static int getBoostedLevel(Skill skill) {
        return Client.scene().boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
