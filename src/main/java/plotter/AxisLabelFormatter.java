package plotter;

import java.text.NumberFormat;

/**
 * Formatter for numbers as axis labels, calculates prefix for all labels.
 *
 */
final class AxisLabelFormatter {
	/**
	 * Creates a new AxisLabelFormatter that will format values as if they were
	 * scaled by 10^power.
	 */
	AxisLabelFormatter(int power) {
		// Stores 10^-power so format() multiplies instead of dividing; power 6 gives 1e-6, so 3e6
		// prints as "3".
		this.power = Math.pow(10.0, -power);
	}

	/**
	 * Sets number of digits after the decimal point.
	 */
	void setFractionDigits(int fractDigits) {
		formatter.setMinimumFractionDigits(fractDigits);
		formatter.setMaximumFractionDigits(fractDigits);
	}

	/**
	 * Formats number to a sting for use as axis label.
	 * 
	 * @param d
	 *            number to be formatted
	 * @return formatted String
	 */
	String format(double d) {
		return formatter.format(d * power);
	}

	/**
	 * Formats number to tooltip.
	 */
	String formatToolTip(double d) {
		int n = formatter.getMinimumFractionDigits();
		setFractionDigits(n + 2);
		String result = formatter.format(d);
		// Restores the label digit count so labels formatted after a tooltip keep their precision.
		setFractionDigits(n);
		return result;
	}

	private NumberFormat formatter = NumberFormat.getInstance();
	private double power;
}
