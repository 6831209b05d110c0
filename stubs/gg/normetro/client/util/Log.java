// Stands in for the bot framework's log: prints each line, with {} filled from the arguments, and keeps it in the scene's list.
package gg.normetro.client.util;

import net.runelite.api.Client;

public class Log {
    public static void info(String message, Object... args) {
        Client.record("INFO " + format(message, args));
    }

    public static void error(String message, Object... args) {
        Client.record("ERROR " + format(message, args));
    }

    private static String format(String message, Object... args) {
        StringBuilder text = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            int at = text.indexOf("{}");
            if (at < 0) {
                break;
            }
            text.replace(at, at + 2, String.valueOf(arg));
        }
        return text.toString();
    }
}
