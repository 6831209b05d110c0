// Stands in for the bot API: item prices.
package net.unethicalite.api.game;

import net.runelite.api.Client;

public class Prices {
    public static int getItemPrice(int id) {
        return Client.scene().prices.getOrDefault(id, 0);
    }
}
