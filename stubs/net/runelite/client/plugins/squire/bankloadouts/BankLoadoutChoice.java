// Stands in for the bot framework's bank loadouts: the loadout chosen in a plug-in's settings.
package net.runelite.client.plugins.squire.bankloadouts;

public class BankLoadoutChoice {
    private final Object chosen;

    public BankLoadoutChoice(Object chosen) {
        this.chosen = chosen;
    }

    /** The chosen loadout when it is of this type, else null. */
    public Object selected(Class<?> type) {
        return type.isInstance(chosen) ? chosen : null;
    }
}
