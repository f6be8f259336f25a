/*
 * Plots a 1D histogram of 10000 Gaussian samples. The program fills 40 bins over -3..3, each 0.15
 * wide. It then extracts the bin edges and the lowest and highest bin heights, and builds a
 * discrete x model from the edges and an auto-ranged linear y model. The axes, the bar overlay and
 * the data area are assembled in a frame.
 */
package plotter;

import hep.aida.IAnalysisFactory;
import hep.aida.IAxis;
import hep.aida.IHistogram1D;
import hep.aida.IHistogramFactory;

import java.awt.BorderLayout;
import java.util.Random;

import javax.swing.JPanel;

public class AIDA1DTest {

    public static void main(String[] args) {

        IAnalysisFactory af = IAnalysisFactory.create();

        IHistogramFactory hf = af.createHistogramFactory( af.createTreeFactory().create());

        IHistogram1D h1 = hf.createHistogram1D( "test", 40, -3, 3);

        Random r = new Random();

        for (int i = 0; i < 10000; i++) {
            h1.fill( r.nextGaussian());
        }

        IAxis xAxis = h1.axis();
        // Bins plus one edges: the lower edge of each bin, and the axis upper edge in the last
        // slot.
        double[] xEdges = new double[xAxis.bins()+1];
        for (int i = 0; i<xAxis.bins(); i++) {
            xEdges[i] = xAxis.binLowerEdge(i);
        }
        xEdges[xAxis.bins()] = xAxis.upperEdge();

        double yMin = 0, yMax = 0;
        for (int i = 0; i<xAxis.bins(); i++) {
            double y = h1.binHeight( i);
            System.out.println("y="+y);
            // The first bin seeds both extremes, so negative or all-equal heights are handled
            // without sentinel values.
            if (i==0) {
                yMax = yMin = y;
            } else {
                yMin = Math.min(yMin,y);
                yMax = Math.max(yMax, y);
            }
        }

        DiscreteAxisModel xModel = new DefaultAxisModel(xEdges, false, false);
        // AutoRangeAxisModel widens yMin..yMax outward to steps of 5% of the next power of ten
        // above the span.
        ContinuousAxisModel yModel = new AutoRangeAxisModel(new LinearAxisModel(yMin, yMax));

        Axis bottomAxis = new Axis( xModel, Axis.AxisPosition.BOTTOM);
        Axis leftAxis = new Axis( yModel, Axis.AxisPosition.LEFT);

        double[] data = new double[h1.axis().bins()];
        for (int i=0; i < data.length; i++) {
            data[i] = h1.binHeight(i);
        }
        Histogram1DOverlay ho = new Histogram1DOverlay( h1.title(), data, xModel, yModel);

        DataArea da = new DataArea( bottomAxis, leftAxis);
        da.add( ho);

        JPanel plotPanel = new PaintedPanel( new PlotLayout());
        plotPanel.add( bottomAxis, BorderLayout.SOUTH);
        plotPanel.add( leftAxis, BorderLayout.WEST);
        plotPanel.add( da, BorderLayout.CENTER);

        new TestFrame( "AIDATest", plotPanel);

    }

}
