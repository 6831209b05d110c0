// Stands in for the bot API: the game's variables.
package net.unethicalite.api.game;

import net.runelite.api.Client;

public class Vars {
    public static int getBit(int id) {
        return Client.scene().varbits.getOrDefault(id, 0);
    }
}
