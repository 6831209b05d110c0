// Stands in for the game client's API: a panel; rendering prints its lines as text instead of drawing them.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private Rectangle border;
    private Dimension preferredSize = new Dimension();

    public List<LayoutableRenderableEntity> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    /** The lines printed by the last render. */
    public List<String> getLines() {
        return lines;
    }

    public Dimension render(Graphics2D graphics) {
        lines.clear();
        for (LayoutableRenderableEntity child : children) {
            lines.add(child.getText());
            System.out.println("[overlay] " + child.getText());
        }
        // RuneLite's PanelComponent keeps its children, and its OverlayPanel clears them after
        // rendering, which this stub does here instead.
        children.clear();
        return preferredSize;
    }
}
