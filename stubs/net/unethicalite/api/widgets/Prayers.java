// Stands in for the bot API: the local player's prayers.
package net.unethicalite.api.widgets;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class Prayers {
    /** Switches to exactly these prayers; false when they are already the ones on. */
    public static boolean flick(List<Prayer> prayers) {
        Set<Prayer> active = Client.scene().prayers;
        if (active.equals(EnumSet.copyOf(prayers))) {
            return false;
        }
        active.clear();
        active.addAll(prayers);
        Client.record("pray " + prayers);
        return true;
    }

    public static void disableAll() {
        Set<Prayer> active = Client.scene().prayers;
        if (!active.isEmpty()) {
            active.clear();
            Client.record("prayers off");
        }
    }

    public static int getPoints() {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }
}
