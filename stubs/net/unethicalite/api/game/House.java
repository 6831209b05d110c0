// Stands in for the bot API: the player's house.
package net.unethicalite.api.game;

import net.runelite.api.Client;

public class House {
    public static boolean isInside() {
        return Client.scene().inHouse;
    }
}
