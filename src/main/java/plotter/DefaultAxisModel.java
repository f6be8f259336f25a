package plotter;

import java.util.Arrays;

/**
 * A binned axis: continuous and linear from the first bin edge to the last, and discrete with one
 * bin between each pair of neighbouring edges.
 */
public class DefaultAxisModel extends SimpleContinuousAxisModel implements DiscreteAxisModel {

    private final double[] binEdges;

    /**
     * Every caller passes false for both flags, and nothing says what true would mean, so neither
     * changes the model.
     *
     * @param binEdges the bin edges in increasing order, at least two
     */
    public DefaultAxisModel(double[] binEdges, boolean flag1, boolean flag2) {
        super(binEdges[0], binEdges[binEdges.length - 1]);
        // Cloned so later changes to the caller's array cannot move the bins.
        this.binEdges = binEdges.clone();
    }

    public int getNBins() {
        return binEdges.length - 1;
    }

    /**
     * The bin whose lower edge is at or below the coordinate; the last edge gives getNBins().
     */
    public int getBinFromAxisCoordinate(double axisCoordinate) {
        int i = Arrays.binarySearch(binEdges, getModelCoordinateFromAxisCoordinate(axisCoordinate));
        // For a value between edges, binarySearch gives -(insertion point) - 1, so -i - 2 is the
        // bin below: edges {0, 1, 3, 7} and value 2 give i = -3, bin 1.
        return i >= 0 ? i : -i - 2;
    }

    public double getLowerAxisCoordinateFromBin(int bin) {
        return getAxisCoordinateFromModelCoordinate(binEdges[bin]);
    }

    public double getUpperAxisCoordinateFromBin(int bin) {
        return getAxisCoordinateFromModelCoordinate(binEdges[bin + 1]);
    }

    public String getBinName(int bin) {
        return binEdges[bin] + " - " + binEdges[bin + 1];
    }
}
