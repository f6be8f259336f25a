// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

/**
 * Equal-width bins from the lower edge, included, to the upper edge, excluded.
 */
class FixedAxis implements IAxis {

    private final int bins;
    private final double lowerEdge;
    private final double upperEdge;

    FixedAxis(int bins, double lowerEdge, double upperEdge) {
        this.bins = bins;
        this.lowerEdge = lowerEdge;
        this.upperEdge = upperEdge;
    }

    @Override
    public int bins() {
        return bins;
    }

    @Override
    public double binLowerEdge(int index) {
        return lowerEdge + index * (upperEdge - lowerEdge) / bins;
    }

    @Override
    public double upperEdge() {
        return upperEdge;
    }

    /**
     * @return the bin that holds x, or -1 when x is outside the axis
     */
    int coordToIndex(double x) {
        if (!(x >= lowerEdge && x < upperEdge)) {
            // Both sides give -1 here; AIDA gives -2 below the axis and -1 above.
            return -1;
        }
        return Math.min((int) ((x - lowerEdge) / (upperEdge - lowerEdge) * bins), bins - 1);
    }
}
