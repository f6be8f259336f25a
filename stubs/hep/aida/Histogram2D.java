// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

class Histogram2D implements IHistogram2D {

    private final String title;
    private final FixedAxis xAxis;
    private final FixedAxis yAxis;
    private final double[][] heights;

    Histogram2D(String title, FixedAxis xAxis, FixedAxis yAxis) {
        this.title = title;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        heights = new double[xAxis.bins()][yAxis.bins()];
    }

    @Override
    public void fill(double x, double y) {
        int i = xAxis.coordToIndex(x);
        int j = yAxis.coordToIndex(y);
        // Dropped here; AIDA keeps such points in underflow or overflow bins.
        if (i >= 0 && j >= 0) {
            heights[i][j]++;
        }
    }

    @Override
    public IAxis xAxis() {
        return xAxis;
    }

    @Override
    public IAxis yAxis() {
        return yAxis;
    }

    @Override
    public double binHeight(int indexX, int indexY) {
        return heights[indexX][indexY];
    }

    @Override
    public String title() {
        return title;
    }
}
