package plotter;

import java.awt.Color;

/**
 * Map that will assign colours when needed.
 */
public interface ColorMap {
	/**
	 * Returns the colour matching the value.
	 * 
	 * @param value
	 *            the value that is the basis for the colour calculations
	 * @param alpha
	 *            alpha channel component that will be used by colour
	 */
	Color getColor(double value, float alpha);
}
