package data;

import org.freehep.util.Value;

/**
 * The range that a plot of the data should show in each dimension.
 */
public interface SuggestedRange
{
    /**
     * Fills value with the minimum of the dimension, as getValue does for points.
     */
    void getMin(Value value, int dimension);

    void getMax(Value value, int dimension);

    int affinity();
}
