// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

/**
 * The bins of one histogram dimension, numbered from 0.
 */
public interface IAxis {

    int bins();

    double binLowerEdge(int index);

    double upperEdge();
}
