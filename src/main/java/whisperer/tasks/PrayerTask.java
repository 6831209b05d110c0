package whisperer.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE)
public class PrayerTask extends BaseTask {
    @Override
    public boolean act() {
        List<Prayer> prayers = new ArrayList<>();
        prayers.add(prayerSwitcher.getProtectionPrayer());
        prayers.add(pickPrayer());

        if (Prayers.flick(prayers)) {
            sleep(intConstants[0]);
        }

        return intConstants[0] != 0;
    }

    private Prayer pickPrayer() {
        // Augury when its varbit is set and the prayer level is high enough, otherwise Mystic Might.
        return Vars.getBit(intConstants[1]) > 0 && Skills.getLevel(Skill.PRAYER) >= intConstants[2] ?
                Prayer.AUGURY : Prayer.MYSTIC_MIGHT;
    }

    @Override
    public boolean run() {
        boolean cont = super.run();

        if (!cont) {
            Prayers.disableAll();
        }

        return cont;
    }

    private static int[] intConstants;

    static {
        PrayerTask.initIntConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = " ".length();
        intConstants[1] = -(~0x629 & 0x4ead) & (~0x220 & 0x5fef);
        intConstants[2] = 0x23 ^ 0x6e;
    }
}
