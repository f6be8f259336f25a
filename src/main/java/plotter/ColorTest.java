/*
 * Shows a vertical colour strip beside a left axis whose bins run from 0 to 1, both laid out by
 * PlotLayout. MapPainter paints the strip as one horizontal line per pixel row, taking each colour
 * from the map, so the strip follows the axis scale. Its tooltips are passed on to the axis, which
 * turns the mouse position into a value.
 */
package plotter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Basic test that will display a colour map next to its axis.
 */
public class ColorTest extends JPanel {
	public ColorTest(Axis axis, ColorMap map) {
		super(new PlotLayout());
		add(axis, "West");

		add(new MapPainter(axis, map), "Center");
	}

	public static void main(String[] args) {
		final double[] bins = new double[11];
		for (int i = 0; i < 11; i++)
			bins[i] = i / 10.0;
		AxisModel model = new DefaultAxisModel(bins, false, false);
		Axis leftAxis = new Axis(model, Axis.AxisPosition.LEFT);
		ColorMap map = new RainbowColorMap();
		final JFrame frame = new JFrame("ColorTest");
		frame.getToolkit().setDynamicLayout(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setContentPane(new ColorTest(leftAxis, map));
		frame.pack();
		frame.show();
	}

	private static class MapPainter extends JComponent {
		private ColorMap map;
		private Axis axis;

		MapPainter(Axis axis, ColorMap map) {
			this.axis=axis;
			this.map = map;
			// Setting any tooltip text registers the component with Swing's tooltip manager, so
			// the overridden getToolTipText(MouseEvent) gets called.
			setToolTipText("");
			setPreferredSize(new Dimension(25, 300));
		}

		public String getToolTipText(MouseEvent me) {
			return axis.getToolTipText(me);
		}

		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g;
			// With antialiasing off, each one-pixel line keeps a single solid colour.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_OFF);

			Dimension size = getSize();
			Insets insets=getInsets();
			double ww=size.getWidth()-insets.left-insets.right;
			double hh=size.getHeight()-insets.top-insets.bottom;
			double x1=insets.left;
			double x2=x1+ww;
			double yy=insets.top;
			Line2D line=new Line2D.Double();
			for (int i = 0; i < hh; i++) {
				line.setLine(x1,yy, x2,  yy);
				// The value falls from 1 at the top row toward 0 at the bottom, matching the axis.
				// With hh = 300, row 0 gives 1.0, row 150 gives 0.5 and row 299 gives about
				// 0.0033.
				g2.setPaint(map.getColor(1 - i / hh, 1f));
				g2.draw(line);
				yy++;
			}
		}
	}
}
