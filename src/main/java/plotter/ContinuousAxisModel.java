package plotter;

/**
 * Interface of continuous axis models.
 */
public interface ContinuousAxisModel extends AxisModel {
	/**
	 * ByteAxisLabeler reads the axis ends at coordinates 0 and 1 through this.
	 */
	double getModelCoordinateFromAxisCoordinate(double axisCoordinate);

	double getAxisCoordinateFromModelCoordinate(double modelCoordinate);
}
