package plotter;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

/**
 * Draws and measures axis labels as plain text in the given font metrics.
 */
class LabelRenderer {

    private final FontMetrics fm;

    LabelRenderer(FontMetrics fm) {
        this.fm = fm;
    }

    /**
     * Draws the label with its baseline at y.
     */
    void render(Graphics2D g2, float x, float y, String label) {
        // The font is set on each call, since the graphics may hold a different one.
        g2.setFont(fm.getFont());
        g2.drawString(label, x, y);
    }

    float getWidth(String label) {
        return fm.stringWidth(label);
    }

    /**
     * Height, ascent and descent depend on the font only, not on the label.
     */
    float getHeight(String label) {
        return fm.getHeight();
    }

    float getAscent(String label) {
        return fm.getAscent();
    }

    float getDescent(String label) {
        return fm.getDescent();
    }
}
