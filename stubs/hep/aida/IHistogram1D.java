// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

public interface IHistogram1D {

    /** Counts x in the bin that holds it; a value outside the axis lands in no bin. */
    void fill(double x);

    IAxis axis();

    double binHeight(int index);

    String title();
}
