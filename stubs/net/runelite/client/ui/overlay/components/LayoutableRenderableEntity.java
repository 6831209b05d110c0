// Stands in for the game client's API: one part of a panel; the renderer is not rebuilt, so a part is its text.
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity {
    String getText();
}
