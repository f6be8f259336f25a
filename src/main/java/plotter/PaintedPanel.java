package plotter;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel whose background is a gradient, lighter at the top and darker at the bottom, instead of
 * a flat colour.
 */
public class PaintedPanel extends JPanel {

    public PaintedPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Painting on a copy keeps the gradient paint off the graphics that the children are drawn
        // with.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, getBackground().brighter(), 0, getHeight(),
                getBackground().darker()));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }
}
