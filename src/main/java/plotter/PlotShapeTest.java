/*
 * Draws the outline of a Dot shape in a 400-by-400 panel. Each repaint builds a fresh Dot of size
 * 100 centred at 200,200 and strokes it with antialiasing on. main shows the panel in a TestFrame.
 */
package plotter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class PlotShapeTest extends JPanel {
   	/**
   	 * Shared by every paint call; addRenderingHints merges it with the hints already set instead
   	 * of replacing them.
   	 */
   	private static final RenderingHints antiAlias = new RenderingHints(
		RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON
    );

    PlotShapeTest() {
        setPreferredSize(new Dimension(400, 400));
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Dot dot = new Dot();
        dot.setSize(100);
        dot.setCenter(200, 200);
        Graphics2D g2 = (Graphics2D) g;
    	g2.addRenderingHints(antiAlias);
        g2.draw(dot);
    }

    public static void main(String[] args) {
        new TestFrame("Shapes", new PlotShapeTest());
    }
}
