// Stands in for the bot framework: one step the plug-in may take on a game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    private int sleepTicks;

    /** True when the task acted. */
    public abstract boolean run();

    /** The task is skipped for the next ticks. */
    public void sleep(int ticks) {
        sleepTicks = ticks;
    }

    boolean skipsTick() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return true;
        }
        return false;
    }
}
