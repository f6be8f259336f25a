/*
 * Builds one axis model over eleven bins from 0 to 1e7 and shares it among four axes placed around
 * a data area in a PlotLayout panel. Labels show only on the bottom and left axes, and the result
 * opens in a TestFrame.
 */
package plotter;

import javax.swing.JPanel;

/**
 * Basic test that will draw all four surrounding axes.
 */
public class AxisTest {
	public static void main(String[] argv) {
		double[] bins = new double[11];

		for (int i = 0; i < 11; i++) {
			bins[i] = i * 1e6;
		}

		AxisModel model = new DefaultAxisModel(bins, false, false);

		Axis bottomAxis = new Axis(model, Axis.AxisPosition.BOTTOM);
		Axis topAxis = new Axis(model, Axis.AxisPosition.TOP);
                // The top axis shares the model with the bottom one, so it draws ticks only and
                // does not repeat the labels.
                topAxis.setShowLabels(false);

		Axis leftAxis = new Axis(model, Axis.AxisPosition.LEFT);
		Axis rightAxis = new Axis(model, Axis.AxisPosition.RIGHT);
                rightAxis.setShowLabels(false);

		DataArea da = new DataArea(bottomAxis, leftAxis);

		JPanel panel = new JPanel(new PlotLayout());

		panel.add(bottomAxis, "South");
		panel.add(topAxis, "North");
		panel.add(leftAxis, "West");
                panel.add(rightAxis, "East");

		panel.add(da, "Center");

		new TestFrame("Axis Test", panel);
	}
}
