// Stand-in for the outside AIDA API (hep.aida), which is not served here. Written for this
// project from its callers (AIDA1DTest, AIDA2DTest, Histogram2DOverlay): only the members they call.
package hep.aida;

/**
 * Makes trees and in-memory histograms with equal-width bins.
 */
class AnalysisFactory implements IAnalysisFactory, IHistogramFactory {

    @Override
    public ITreeFactory createTreeFactory() {
        return () -> new ITree() { };
    }

    @Override
    public IHistogramFactory createHistogramFactory(ITree tree) {
        // The tree is ignored; AIDA stores the histograms made in it.
        return this;
    }

    @Override
    public IHistogram1D createHistogram1D(String title, int bins, double lowerEdge, double upperEdge) {
        return new Histogram1D(title, new FixedAxis(bins, lowerEdge, upperEdge));
    }

    @Override
    public IHistogram2D createHistogram2D(String title, int xBins, double xLowerEdge, double xUpperEdge,
            int yBins, double yLowerEdge, double yUpperEdge) {
        return new Histogram2D(title, new FixedAxis(xBins, xLowerEdge, xUpperEdge),
                new FixedAxis(yBins, yLowerEdge, yUpperEdge));
    }
}
