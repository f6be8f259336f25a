package plotter;

import java.text.NumberFormat;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Labels byte counts in one unit chosen from the larger magnitude end of the axis, recomputing
 * whenever the model or sizer changes.
 */
public class ByteAxisLabeler implements AxisLabeler, ChangeListener {
	// There are two popular naming systems
	private static final String[] SINames = { "B", "kB", "MB", "GB", "TB", "PB",
			"EB", "ZB", "YB" };

	private static final int SIMultiplier = 1000;

	private static final String[] IECNames = { "B", "kiB", "MiB", "GiB", "TiB",
			"PiB", "EiB", "ZiB", "YiB" };

	private static int IECMultiplier = 1024;

	private final ContinuousAxisModel model;

	private final LabelSizer sizer;

	private int nLabels;

	private String[] label;

	private float[] labelPosition;

	private float[] minorTickPositions;

	private String currentName;

	public void stateChanged(ChangeEvent e) {
		calculateAxisLabelsAndPositions();
	}

	public enum LabelMode {
		/**
		 * IECwithSINames steps by 1024 but shows the SI names.
		 */
		SI(SINames, SIMultiplier), IEC(IECNames, IECMultiplier), IECwithSINames(
				SINames, IECMultiplier);

		private String[] names;

		private int multiplier;

		LabelMode(String[] names, int multiplier) {
			this.names = names;
			this.multiplier = multiplier;
		}
	};

	private LabelMode labelMode = LabelMode.IEC;

	ByteAxisLabeler(ContinuousAxisModel model, LabelSizer labelSizer) {
		this.model = model;
		this.sizer = labelSizer;
		// The sizer may be null, as main passes it; it is only used to subscribe for changes.
		if (labelSizer != null)
			labelSizer.addChangeListener(this);
		model.addChangeListener(this);
		// Unlike BasicAxisLabeler, labels are built eagerly here and on each change event.
		calculateAxisLabelsAndPositions();
	}

	private void calculateAxisLabelsAndPositions() {
		double min = model.getModelCoordinateFromAxisCoordinate(0);
		double max = model.getModelCoordinateFromAxisCoordinate(1);
		// The cast drops the fractional part before the unit is chosen.
		double maxSize = (long) Math.max(Math.abs(min), Math.abs(max));
		int nameIndex = calculateCurrentUnit(maxSize);
		currentName = labelMode.names[nameIndex];
		// Model values are divided into the chosen unit, so labels are numbers of that unit.
		double multiplier = Math.pow(labelMode.multiplier, nameIndex);
		calculateLabels(min / multiplier, max / multiplier, 1, 20);
	}

	private void calculateLabels(double min, double max,
			int minNumberOfDivisions, int maxNumberOfDivisions) {
		System.out.println(min + " " + max + " " + minNumberOfDivisions + " "
				+ maxNumberOfDivisions);
		double pow = Math.floor(Math.log10(max - min)) - 1;
		int fractDigits = 0;
		if (pow < -0.5)
			fractDigits = -(int) pow;
		double conversion = Math.pow(10.0, pow);
		// Plain floor and ceil, so values slightly off an integer through rounding gain a whole
		// unit at each end.
		int intMin = (int) Math.floor(min / conversion);
		int intMax = (int) Math.ceil(max / conversion);
		int naturalNumberOfDivisions = intMax - intMin;
		int nDivisions;
		float idealMinFraction = 0.5f;
		int nMinorPerMajor = 5;
		int nUnits = 1;

		if (naturalNumberOfDivisions < maxNumberOfDivisions) {
			float proximity = (float) naturalNumberOfDivisions
					/ maxNumberOfDivisions;
			boolean niceDivisionFound = false;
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
				nDivisions = naturalNumberOfDivisions * nUnits
						+ (int) ((max / conversion - intMax) * nUnits);
				// Subdivided units need one more digit, and 20 subdivisions another.
				fractDigits++;
				if (nUnits > 10)
					fractDigits++;
			} else {
				// we don't use anything fancy, just place the tics at numbers
				nDivisions = Math.max(naturalNumberOfDivisions,
						minNumberOfDivisions);
			}
		} else if (naturalNumberOfDivisions > maxNumberOfDivisions) {
			// too many divisions, just skip a few numbers
			nDivisions = 1;

			int skips[] = { 2, 5, 10, 20, 25, 50 };
			int[] minorTicks = { 4, 5, 5, 4, 5, 5 };

			for (int i = 0; i < skips.length; i++) {
				int nDivisionsThisTry = naturalNumberOfDivisions / skips[i];
				if (nDivisionsThisTry > maxNumberOfDivisions) {
					continue;
				}
				nUnits = skips[i];
				nMinorPerMajor = minorTicks[i];
				nDivisions = nDivisionsThisTry;
				// No ugly decimals 
				if (nUnits >= 10 && nUnits != 25 && fractDigits > 0)
					fractDigits--;
				// Check to see that the last label and the largest one are not too close
				if (intMin % nUnits != 0) {
					// Same alignment to a multiple of nUnits as BasicAxisLabeler; intMin -7 with
					// nUnits 5 adds 2.
					int increase = (intMin > 0) ? (nUnits - intMin % nUnits)
							: (-intMin % nUnits);
					// The last label
					if (increase > intMax - ((intMax - intMin) / nUnits) * nUnits - intMin)
						nDivisions--;
					intMin += increase;
				}
				break;
			}
		} else
			nDivisions = Math.max(naturalNumberOfDivisions,
					minNumberOfDivisions);

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(fractDigits);
		formatter.setMinimumFractionDigits(fractDigits);

		double minLabelValue = intMin * conversion;
		double inc = (naturalNumberOfDivisions < maxNumberOfDivisions) ? conversion
				/ nUnits
				: conversion * nUnits;

		if ((naturalNumberOfDivisions < maxNumberOfDivisions)
				&& ((minLabelValue - inc) >= min)) {
			// add label in front
			int nLost = (int) ((minLabelValue - inc) / inc);
			minLabelValue -= nLost * inc;
			nDivisions += nLost;
		}

		label = new String[nDivisions + 1];
		labelPosition = new float[nDivisions + 1];

		int nMinor = 0;
		for (int j = -1; j < label.length; j++) {
			double labelValue = minLabelValue + j * inc;
			if (j >= 0) {
				label[j] = formatter.format(labelValue);
				labelPosition[j] = (float) ((labelValue - min) / (max - min));
			}
		}
		// The rounded-up end can put the last labels past max, so only those up to it are shown.
		nLabels = label.length;
		while (nLabels > 0 && labelPosition[nLabels - 1] > 1.00001f)
			nLabels--;

	}

	private int calculateCurrentUnit(double maxSize) {

		int nameIndex = 0;

		// Strict > keeps exactly 1024 in the lower unit; 1025 bytes gives index 1, and 2147483648
		// divides three times down to 2, giving GiB.
		while (maxSize > labelMode.multiplier) {
			maxSize = maxSize / labelMode.multiplier;
			nameIndex++;
		}
		return nameIndex;
	}

	/**
	 * @return number of labels that should be drawn
	 */
	@Override
	public int getNLabels() {
		return nLabels;
	}

	/**
	 * @return String that should be used as label
	 * @param index
	 *            index of the label
	 */
	@Override
	public String getLabel(int index) {
		return label[index];
	}

	/**
	 * @return position of label on other axis coordinate
	 * @param index
	 *            index of the label
	 */
	@Override
	public float getLabelPos(int index) {
		return labelPosition[index];
	}

	/**
	 * @return number of ticks that should be drawn, can differ from number of
	 *         labels
	 */
	@Override
	public int getNTickMarks() {
		return nLabels;
	}

	/**
	 * @return position of tick mark on other axis coordinate
	 * @param index
	 *            index of the tick mark
	 */
	@Override
	public float getTickPos(int index) {
		return labelPosition[index];
	}

	/**
	 * @return number of minor ticks that should be drawn, can differ from
	 *         number of labels
	 */
	@Override
	public int getNMinorTickMarks() {
		// This labeler draws no minor ticks, so getMinorTickPos is never meaningful.
		return 0;
	}

	/**
	 * @return position of minor tick mark on other axis coordinate
	 * @param index
	 *            index of the tick mark
	 */
	@Override
	public float getMinorTickPos(int index) {
		return 0f;
	}

	/**
	 * Gets tooltip for axis position.
	 * 
	 * @param pos
	 *            position between 0.0 and 1.0 in direction of axis values
	 *            increase
	 * @return tooltip for given axis position of null if none exists
	 */
	@Override
	public String getToolTipText(float pos) {
		// No tooltips are offered for byte axes.
		return null;
	}

	/**
	 * @return currently used physical unit
	 */
	@Override
	public String getAxisUnit() {
		return currentName;
	}

	public static void main(String[] args) {
		// max is 2^31, so the unit comes out as GiB with labels just below 2.
		ContinuousAxisModel model = new LinearAxisModel(2139095040.0,
				2147483648.0);
		ByteAxisLabeler labeler = new ByteAxisLabeler(model, null);
		System.out.println(labeler.currentName);
		for (String label : labeler.label)
			System.out.println(label);
	}

}
