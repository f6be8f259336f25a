package plotter;

/**
 * A linear axis model whose maximum can be moved on its own.
 */
public class LinearAxisModel extends SimpleContinuousAxisModel {

    public LinearAxisModel(double min, double max) {
        super(min, max);
    }

    /**
     * Sets the maximum and keeps the minimum.
     */
    public void setMax(double max) {
        // Axis coordinate 0 is the current minimum: setMax(35) on 0 to 100 gives 0 to 35.
        setRange(getModelCoordinateFromAxisCoordinate(0), max);
    }
}
