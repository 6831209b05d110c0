// Stands in for the bot API: walking and running.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        Client.record("walk to " + destination);
    }

    public static void setDestination(WorldPoint destination) {
        Client.record("move to " + destination);
    }

    public static boolean isRunEnabled() {
        return Client.scene().runEnabled;
    }

    public static void toggleRun() {
        Client.scene().runEnabled = !Client.scene().runEnabled;
        Client.record("toggle run");
    }

    public static boolean isStaminaBoosted() {
        return Client.scene().staminaBoosted;
    }

    public static int getRunEnergy() {
        return Client.scene().runEnergy;
    }
}
