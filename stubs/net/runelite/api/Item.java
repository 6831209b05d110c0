// Stands in for the game client's API: an item in the inventory, equipment or a loadout.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class Item {
    private final int id;
    private final String name;
    private final int quantity;
    private final String[] actions;

    public Item(int id, String name, int quantity, String... actions) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.actions = actions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String[] getActions() {
        return actions;
    }

    public boolean hasAction(String... wanted) {
        List<String> names = Arrays.asList(wanted);
        return hasAction(names::contains);
    }

    public boolean hasAction(Predicate<String> filter) {
        return Arrays.stream(actions).anyMatch(filter);
    }

    /** Uses the first of the given actions. */
    public void interact(String... choices) {
        Client.record("interact " + name + ": " + String.join("/", choices));
    }

    /** Uses the action at this index of the item's menu. */
    public void interact(int index) {
        Client.record("interact " + name + ": action " + index);
    }
}
