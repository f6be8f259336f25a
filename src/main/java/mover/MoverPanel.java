/*
 * Stacks a transparent MoverGlassPane over a replaceable content component, with both stretched to
 * fill this panel. The glass pane lets the content's children be moved and resized, and its
 * visibility switches that mode on and off. Sizing follows the content alone.
 */
package mover;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel whose contents can be moved and resized.
 */
public class MoverPanel extends JComponent {

    private Component content;
    private MoverGlassPane glass;

    public MoverPanel() {
        content = new JPanel();
        glass = new MoverGlassPane(content);
        setLayout(new MoverLayout());
        // The glass pane is added first, so it keeps index 0, which Swing paints last, on top of
        // the content.
        super.add(glass);
        super.add(content);
    }

    public Component getContentPane() { return content; }
    public void setContentPane(Component content) {
        remove(this.content);
        this.content = content;
        // The new content is appended after the glass pane and handed to it, so hit testing reads
        // the current children.
        add(content);
        glass.setContent(content);
    }

    public Component getGlassPane() { return glass; }

    public boolean isMoveEnabled() { return glass.isVisible(); }
    public void setMoveEnabled(boolean moveEnabled) {
        glass.setVisible(moveEnabled);
    }

    /**
     * The children overlap, so Swing must not assume that painting one leaves the others
     * untouched.
     */
    public boolean isOptimizedDrawingEnabled() {
        return false;
    }

    /** layout manager that will display the glass pane as an invisible overlay */
    private class MoverLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {}
        public void removeLayoutComponent(Component comp) {}
        public Dimension preferredLayoutSize(Container parent) {
            return content.getPreferredSize();
        }
        public Dimension minimumLayoutSize(Container parent) {
            return content.getMinimumSize();
        }
        public void layoutContainer(Container parent) {
            final Dimension size = parent.getSize();
            int n = parent.getComponentCount();
            for (int i=0; i<n; i++) {
                Component c = parent.getComponent(i);
                c.setLocation(0,0);
                c.setSize(size);
            }
        }
    }
}
