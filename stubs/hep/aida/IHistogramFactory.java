// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

public interface IHistogramFactory {

    IHistogram1D createHistogram1D(String title, int bins, double lowerEdge, double upperEdge);

    IHistogram2D createHistogram2D(String title, int xBins, double xLowerEdge, double xUpperEdge,
            int yBins, double yLowerEdge, double yUpperEdge);
}
