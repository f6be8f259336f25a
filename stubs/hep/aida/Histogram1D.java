// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

class Histogram1D implements IHistogram1D {

    private final String title;
    private final FixedAxis axis;
    private final double[] heights;

    Histogram1D(String title, FixedAxis axis) {
        this.title = title;
        this.axis = axis;
        heights = new double[axis.bins()];
    }

    @Override
    public void fill(double x) {
        int i = axis.coordToIndex(x);
        // Dropped here; AIDA counts it in an underflow or overflow bin.
        if (i >= 0) {
            heights[i]++;
        }
    }

    @Override
    public IAxis axis() {
        return axis;
    }

    @Override
    public double binHeight(int index) {
        return heights[index];
    }

    @Override
    public String title() {
        return title;
    }
}
