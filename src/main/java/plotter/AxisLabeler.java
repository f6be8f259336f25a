package plotter;

/**
 * Interface for all classes that can calculates axis labels.
 */
public interface AxisLabeler {
	/**
	 * @return number of labels that should be drawn
	 */
	int getNLabels();

	/**
	 * @return String that should be used as label
	 * @param index
	 *            index of the label
	 */
	String getLabel(int index);

	/**
	 * @return position of label on other axis coordinate
	 * @param index
	 *            index of the label
	 */
	float getLabelPos(int index);

	/**
	 * @return number of ticks that should be drawn, can differ from number of
	 *         labels
	 */
	int getNTickMarks();

	/**
	 * @return position of tick mark on other axis coordinate
	 * @param index
	 *            index of the tick mark
	 */
	float getTickPos(int index);

	/**
	 * @return number of minor ticks that should be drawn, can differ from
	 *         number of labels
	 */
	int getNMinorTickMarks();

	/**
	 * @return position of minor tick mark on other axis coordinate
	 * @param index
	 *            index of the tick mark
	 */
	float getMinorTickPos(int index);

	/**
	 * Gets tooltip for axis position.
	 * 
	 * @param pos
	 *            position between 0.0 and 1.0 in direction of axis values
	 *            increase
	 * @return tooltip for given axis position of null if none exists
	 */
	String getToolTipText(float pos);

	/**
	 * @return currently used physical unit
	 */
	String getAxisUnit();
}
