package data;

import org.freehep.util.Value;

/**
 * Plot data made of points, each with a value in every dimension.
 */
public interface DiscretePlotData extends PlotData
{
    /**
     * Points are numbered 0 to getNPoints() - 1 for getValue.
     */
    int getNPoints();

    /**
     * Dimensions are numbered 0 to getNDimensions() - 1 for names, types and getValue.
     */
    int getNDimensions();

    /**
     * @return the name of the given dimension
     */
    String names(int dimension);

    /**
     * @return the type of the values in the given dimension
     */
    Class types(int dimension);

    /**
     * Puts the value of one point in one dimension into value.
     */
    void getValue(Value value, int dimension, int index);
}
