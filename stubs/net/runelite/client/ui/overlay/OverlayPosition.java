// Stands in for the game client's API: where an overlay is drawn.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}
