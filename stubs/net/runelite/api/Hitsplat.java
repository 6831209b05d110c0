// Stands in for the game client's API: a hit shown on an actor.
package net.runelite.api;

public class Hitsplat {
    private final int amount;

    public Hitsplat(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
