package plotter;

import java.util.Arrays;

/**
 * Calculates axis labels for given parameters.
 */
class BasicAxisLabeler {
	/**
	 * Labels are scaled once |floor(log10|max|)| reaches this; max 3.2e7 gives scale_power 7.
	 */
	private final int maxCharsPerLabel = 5;

	private final int minSpaceBetweenLabels = 3;

	private final int minNumberOfDivisions = 1;

	private LabelSizer sizer;

	private int nDivisions = 0;

	private double min = 0.0;

	private double max = 1.0;

	private String[] labels;

	private double[] labelPositions;

	private double[] minorTickPositions;

	private int scale_power;

	private boolean hideMinorTicks = false;

	private boolean labelsValid = false;

	private AxisLabelFormatter format;

	/**
	 * Constructs AxisLabelar by giving min and max values for the axis.
	 * 
	 * @param min
	 *            min value that will be located at 0.0 on the axis
	 * @param max
	 *            max value that will be located at 1.0 on the axis
	 */
	BasicAxisLabeler(double min, double max, LabelSizer sizer) {
		this.min = min;
		this.max = max;
		this.sizer = sizer;
	}

	/**
	 * Marks the labels for recalculation.
	 */
	void invalidate() {
		labelsValid = false;
	}

	/**
	 * @return the scale_power
	 */
	public int getPower() {
		return scale_power;
	}

	/**
	 * format is only created by calculateLabels, so labels must have been computed at least once
	 * before tooltips are asked for.
	 */
	String getToolTipText(float pos) {
		double v = min + (max - min) * pos;
		return format.formatToolTip(v);
	}

	/**
	 * @return number of labels that should be drawn
	 */
	public int getNLabels() {
		// Labels are rebuilt lazily on first read after invalidate() or setRange().
		if (!labelsValid)
			calculateLabels();
		return labels.length;
	}

	/**
	 * @return String that should be used as label
	 * @param index
	 *            index of the label
	 */
	public String getLabel(int index) {
		if (!labelsValid)
			calculateLabels();
		return labels[index];
	}

	// calculates a round value for a double number
	private long round(double d, boolean down) {
		// Values within 0.01% of an integer, or 1e-6 at zero, count as that integer, so 4.0003
		// gives 4 either way; otherwise 4.2 gives 4 down and 5 up.
		final double minProximity = 0.0001;
		double round = Math.round(d);

		if ((d == round)
				|| (Math.abs(d - round) < ((d != 0) ? minProximity
						* Math.abs(d) : 0.000001)))
			return (long) round;
		else {
			if (down)
				return (long) Math.floor(d);
			else
				return (long) Math.ceil(d);
		}
	}

	// helper function
	private void calculateLabels() {
		// If a "2,000" label takes 0.09 of the axis, (int)(1/0.10) allows 10 divisions.
		int maxNumberOfDivisions = (int) (1.0 / (sizer.getSize("2,000")
				+ 0.01));

		labelsValid = true;

		// calculate the power of ten by which the labels are scaled

		double log_max = (max == 0.0) ? 0.0 : Math.log10(Math.abs(max));
		int int_log_max = (int) Math.floor(log_max);

		scale_power = 0;

		if (Math.abs(int_log_max) >= maxCharsPerLabel) {
			scale_power = int_log_max;
		}

		format = new AxisLabelFormatter(scale_power);

		minorTickPositions = null;

		// calculate position and increment for labels

		double difference = max - min;
		// Picks conversion so the range spans 10 to 99 units: range 1e7 gives pow 6 and 10 units.
		double pow = Math.floor(Math.log10(difference)) - 1;
		int fractDigits = 0;

		if (scale_power > 0)
			fractDigits = (scale_power - (int) pow);
		else if (pow < -0.5)
			fractDigits = (scale_power - (int) pow);

		double conversion = Math.pow(10.0, pow);
		long intMin = round(min / conversion, false);
		long intMax = round(max / conversion, true);
		int naturalNumberOfDivisions = (int) (intMax - intMin);
		int nDivisions;
		float idealMinFraction = 0.5f;
		int nMinorPerMajor = 5;
		int nUnits = 1;

		if (naturalNumberOfDivisions < maxNumberOfDivisions) {
			float proximity = (float) naturalNumberOfDivisions
					/ maxNumberOfDivisions;
			boolean niceDivisionFound = false;
			// Takes the largest candidate in order whose subdivided count still fits; 3 units with
			// room for 20 tries 2, 4 and 5, stops at 10, giving nUnits 5.
			if (proximity < idealMinFraction) {
				// see if we can fit an "nice" number of divisions in
				int[] divisions = { 2, 4, 5, 10, 20 };
				int[] minorTicks = { 4,4,5,5,4 };
				for (int i = 0; i < divisions.length; i++) {
					int candidate = divisions[i];
					if (proximity * candidate <= 1) {
						niceDivisionFound = true;
						nUnits = candidate;
						nMinorPerMajor = minorTicks[i];
					} else
						break;
				}
			}
			if (niceDivisionFound) {
				// intMax was rounded down, so the partial unit up to max adds its whole
				// subdivisions.
				nDivisions = naturalNumberOfDivisions * nUnits
						+ (int) ((max / conversion - intMax) * nUnits);
				if (pow < 0.5 || scale_power > 0)
					fractDigits++;
				if (((nUnits == 4) || (nUnits == 20))
						&& (pow < 1.5 || scale_power > 0))
					fractDigits++;
			} else {
				// we don't use anything fancy, just place the tics at numbers
				nDivisions = Math.max(naturalNumberOfDivisions, 1);
			}
		} else if (naturalNumberOfDivisions > maxNumberOfDivisions) {
			// too many divisions, just skip a few numbers
			nDivisions = 1;

			int skips[] = { 2, 5, 10, 20, 25, 50 };
			int[] minorTicks = { 4, 5, 5, 4, 5, 5 };

			for (int i = 0; i < skips.length; i++) {

				// The first skip whose division count fits wins; the list is ordered smallest
				// first.
				int nDivisionsThisTry = naturalNumberOfDivisions / skips[i];

				// Cannot make this many steps

				if (nDivisionsThisTry > maxNumberOfDivisions)
					continue;

				nUnits = skips[i];
				nMinorPerMajor = minorTicks[i];
				nDivisions = nDivisionsThisTry;

				// No ugly decimals 

				if (nUnits >= 10 && nUnits != 25 && fractDigits > 0)
					fractDigits--;

				// Check to see that the last label and the largest one are not
				// too close

				if (intMin % nUnits != 0) {
					// Moves the first label up to the next multiple of nUnits; intMin 7 with
					// nUnits 5 adds 3, intMin -7 adds 2.
					long increase = (intMin > 0) ? (nUnits - intMin % nUnits)
							: (-intMin % nUnits);

					// The last label

					if (increase > intMax - ((intMax - intMin) / nUnits)
							* nUnits - intMin)
						nDivisions--;

					intMin += increase;
				}

				break;
			}
		} else
			nDivisions = Math.max(naturalNumberOfDivisions,
					minNumberOfDivisions);

		// generate labels and tickspositions

		double minLabelValue = intMin * conversion;
		// Subdivision width when splitting units, group width when grouping; the equal branch
		// leaves nUnits at 1.
		double inc = (naturalNumberOfDivisions < maxNumberOfDivisions) ? conversion
				/ nUnits
				: conversion * nUnits;

		// Moves the first label down by whole increments, adding one division per step.
		if ((naturalNumberOfDivisions < maxNumberOfDivisions)
				&& ((minLabelValue - inc) >= min)) {
			// add label in front
			int nLost = (int) ((minLabelValue - min) / inc);
			minLabelValue -= nLost * inc;
			nDivisions += nLost;
		}

		System.err.println(nDivisions + " " + maxNumberOfDivisions + " " + min
				+ " " + max);

		labels = new String[nDivisions + 1];
		labelPositions = new double[nDivisions + 1];
		this.nDivisions = nDivisions;
		format.setFractionDigits(fractDigits);

		int nMinor = 0;
		// Room for nMinorPerMajor-1 ticks in each interval, including the one below the first
		// label.
		minorTickPositions = new double[(nMinorPerMajor-1) * (labels.length+1)];

		// j = -1 only adds minor ticks below the first label.
		for (int j = -1; j < labels.length; j++) {
			double labelValue = minLabelValue + j * inc;
			if (j >= 0) {
				labels[j] = format.format(labelValue);
				labelPositions[j] = (labelValue - min) / (max - min);
			}
			for (int k = 1; k < nMinorPerMajor; k++) {
				double tickPos = (labelValue + k * inc / nMinorPerMajor - min)
						/ (max - min);
				// The small tolerance keeps ticks that land at the top end despite rounding.
				if (tickPos >= 0.0 && tickPos < 1.00001) {
					minorTickPositions[nMinor++] = tickPos;
				}
			}
		}
		// Ticks skipped outside the axis leave slots at the end, which are dropped.
		minorTickPositions = Arrays.copyOf(minorTickPositions, nMinor);

	}

	/**
	 * @return position of label on other axis coordinate
	 * @param index
	 *            index of the label
	 */
	float getLabelPosition(int index) {
		if (!labelsValid)
			calculateLabels();
		return (float) labelPositions[index];
	}

	/**
	 * @return number of minor ticks that should be drawn, can differ from
	 *         number of labels
	 */
	int getNMinorTickMarks() {
		if (!labelsValid)
			calculateLabels();
		return minorTickPositions.length;
	}

	/**
	 * @return position of minor tick mark on other axis coordinate
	 * @param index
	 *            index of the tick mark
	 */
	float getMinorTickPos(int index) {
		if (!labelsValid)
			calculateLabels();
		return (float) minorTickPositions[index];
	}

	/**
	 * @param min
	 *            the min to set
	 * @param max
	 *            the max to set
	 */
	void setRange(double min, double max) {
		this.min = min;
		this.max = max;
		labelsValid = false;
	}
}
