// Stands in for the bot API: the dialog box.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.Client;

public class Dialog {
    public static boolean isOpen() {
        return Client.scene().dialogOpen;
    }

    public static boolean isViewingOptions() {
        return isOpen() && !Client.scene().dialogOptions.isEmpty();
    }

    public static boolean hasOption(String option) {
        return isViewingOptions() && Client.scene().dialogOptions.contains(option);
    }

    public static void chooseOption(String... options) {
        Client.record("choose option " + Arrays.toString(options));
    }

    public static void chooseOption(int index) {
        Client.record("choose option " + index);
    }
}
