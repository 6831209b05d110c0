// Stands in for the bot API: a spell.
package net.unethicalite.api.magic;

public interface Spell {
    boolean canCast();
}
