// Stands in for the game client's API: the equipment slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot {
    WEAPON
}
