// Stands in for the game client's API: which overlay is drawn over which.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    MED
}
