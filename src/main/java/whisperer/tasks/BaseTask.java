package whisperer.tasks;

import com.google.inject.Inject;

import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;

public abstract class BaseTask extends WhispererTask {
    protected static final int primaryCode;
    protected static final int secondaryCode;
    private static int[] intConstants;

    static {
        initIntConstants();
        primaryCode = intConstants[1];
        secondaryCode = intConstants[2];
    }

    @Inject
    protected PrayerSwitcher prayerSwitcher;

    public abstract boolean act();

    public boolean run() {
        if (!isNonZero(client.isInInstancedRegion() ? 1 : 0)
                || isNonZero(House.isInside() ? 1 : 0)) {
            onSkipped();
            return intConstants[0] != 0;
        }

        if (isNull(prayerSwitcher.getNearestNpc())) {
            onSkipped();
            return intConstants[0] != 0;
        }

        if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
        }

        return act();
    }

    public void onSkipped() {}

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = (0xd2 ^ 0x99 ^ (0x65 ^ 0x77)) & (0x6e ^ 0x4f ^ (0x6a ^ 0x12) ^ -" ".length());
        intConstants[1] = ~0x5040 & 0x7ff4;
        intConstants[2] = ~0x5010 & 0x7fbd;
    }
}
