// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

public interface IHistogram2D {

    /** Counts (x, y) in the cell that holds it; a point outside either axis lands in no cell. */
    void fill(double x, double y);

    IAxis xAxis();

    IAxis yAxis();

    double binHeight(int indexX, int indexY);

    String title();
}
