// Stands in for the game client's API: the prayers the plug-in uses.
package net.runelite.api;

public enum Prayer {
    PROTECT_FROM_MELEE,
    PROTECT_FROM_MAGIC,
    PROTECT_FROM_MISSILES,
    MYSTIC_MIGHT,
    AUGURY
}
