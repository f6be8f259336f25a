package plotter;

/**
 * An axis model that converts standard data range into a visual range.
 * <p>
 * The may be used to log transform data on the view, when the DataAreaModel is of data type, say, {@link DiscretePlotData}.
 * <p>
 * Note, an AxisModel may not need to fire a {@link ChangeEvent} unless the underlying transform changes.
 * @see LinearAxisModel
 */
public class LogarithmicAxisModel extends AbstractAxisModel implements ContinuousAxisModel
{
    /**
     * Both fields hold log10 of the range, so getMin and getMax return logarithms.
     */
    private double min;
    private double max;

    /**
     * Creates a logarithmic axis model for the given range of values.
     *
     * @param min the minimum value on the axis in plot units.
     * @param max the maximum value on the axis in plot units.
     */
    public LogarithmicAxisModel(double min, double max)
    {
        setRange(min, max);
    }

    /**
     * Gets the maximum value on the axis.
     *
     * @return the maximum value on the axis.
     */
    public double getMax()
    {
        return max;
    }

    /**
     * Set the maximum value without affecting the minimum value.
     *
     * @param max the maximum value on the axis.
     */
    public void setMax(double max)
    {
        if (this.max != Math.log10(max))
        {
            // The stored min is a logarithm, so it is raised back to a value before being passed
            // to setRange.
            setRange(Math.pow(10.0, min), max);
        }
    }

    /**
     * Gets the minimum value on the axis.
     *
     * @return the minimum value on the axis.
     */
    public double getMin()
    {
        return min;
    }

    /**
     * Set the minimum value without affecting the maximum value.
     *
     * @param min the minimum value on the axis.
     */
    public void setMin(double min)
    {
        if (this.min != Math.log10(min))
        {
            setRange(min, Math.pow(10.0, max));
        }
    }

    /**
     * Set the overall range of this AxisModel.
     * <p>
     * Note, you may need to fire a {@link ChangeEvent} if an AxisLabeler may change as a result
     * of this transform.
     *
     * @param min the minimum value on the axis in plot units.
     * @param max the maximum value on the axis in plot units.
     */
    public void setRange(double min, double max)
    {
        if (this.min != Math.log10(min) || this.max != Math.log10(max))
        {
            // The range must be positive and increasing, otherwise the logarithm or the span would
            // be undefined. The listeners are notified only after both logs are stored.
            if (min >= max || min <= 0.0)
            {
                throw new IllegalArgumentException("min=" + min + " max=" + max);
            }

            // cache the logarithms.
            this.min = Math.log10(min);
            this.max = Math.log10(max);
            fireAxisChanged();
        }

    }

    /**
     * Transforms from model coordinates to axis coordinates.
     *
     * @param modelCoordinate the coordinate in the data model
     *
     * @return the coordinate for the axis
     *
     * @see #getModelCoordinateFromAxisCoordinate
     */
    @Override
    public double getAxisCoordinateFromModelCoordinate(double modelCoordinate)
    {
        // With a range of 1 to 100 (logs 0 and 2), the value 10 maps to 0.5.
        double log_modelCoord = Math.log10(modelCoordinate);
        return (log_modelCoord - min) / (max - min);
    }

    /**
     * Transforms from axis coordinates to model coordinates.
     *
     * @param axisCoordinate the coordinate for the axis.
     *
     * @return the coordinate in the data model.
     *
     * @see #getAxisCoordinateFromModelCoordinate
     */
    @Override
    public double getModelCoordinateFromAxisCoordinate(double axisCoordinate)
    {
        // This is the inverse of the mapping above, so with the same range 0.5 maps back to 10.
        return Math.pow(10.0, min + axisCoordinate * (max-min));
    }
}
