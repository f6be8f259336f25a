/*
 * Displays a 2D histogram as a colour map next to a colour scale. A million Gaussian pairs fill
 * the histograms, and bin edges for both axes plus the smallest and largest bin contents come from
 * h2. The x and y axes come from those edges, and a z model spans the contents. The overlay and
 * the colour scale share that z model and one colour map.
 */
package plotter;

import hep.aida.IAnalysisFactory;
import hep.aida.IAxis;
import hep.aida.IHistogram2D;
import hep.aida.IHistogramFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Random;

import javax.swing.JPanel;

public class AIDA2DTest {

    public static void main(String[] args) {

        IAnalysisFactory af = IAnalysisFactory.create();

        IHistogramFactory hf = af.createHistogramFactory( af.createTreeFactory().create());

        IHistogram2D h1 = hf.createHistogram2D( "test", 40, -3, 3, 40, -3, 3);
        // 2048 bins over -1..5 per axis, each about 0.0029 wide, for 4,194,304 cells, filled
        // around the centre (2,2).
        IHistogram2D h2 = hf.createHistogram2D( "test", 2048, -1, 5, 2048, -1, 5);

        Random r = new Random();

        for (int i = 0; i < 1000000; i++) {
            h1.fill( r.nextGaussian(), r.nextGaussian());
            h2.fill( r.nextGaussian()+2, r.nextGaussian()+2);
        }

        IAxis xAxis = h2.xAxis();
        double[] xEdges = new double[xAxis.bins()+1];
        for (int i = 0; i<xAxis.bins(); i++) {
            xEdges[i] = xAxis.binLowerEdge(i);
        }
        xEdges[xAxis.bins()] = xAxis.upperEdge();
        IAxis yAxis = h2.yAxis();
        double[] yEdges = new double[yAxis.bins()+1];
        for (int i = 0; i<yAxis.bins(); i++) {
            yEdges[i] = yAxis.binLowerEdge(i);
        }
        yEdges[yAxis.bins()] = yAxis.upperEdge();

        double zMin = 0, zMax = 0;
        for (int i = 0; i<xAxis.bins(); i++) {
            for (int j=0; j<yAxis.bins(); j++) {
                double z = h2.binHeight( i, j);
                // Bin (0,0) seeds both extremes, and every other cell is compared against them.
                if (i==0 && j==0) {
                    zMax = zMin = z;
                } else {
                    zMin = Math.min(zMin,z);
                    zMax = Math.max(zMax, z);
                }
            }
        }

        AxisModel xModel = new DefaultAxisModel(xEdges, false, false);
        AxisModel yModel = new DefaultAxisModel(yEdges, false, false);
        // Unlike the 1D demo, the colour range is the exact content span, with no rounding
        // outward.
        ContinuousAxisModel zModel = new SimpleContinuousAxisModel(zMin, zMax);

        Axis bottomAxis = new Axis( xModel, Axis.AxisPosition.BOTTOM);
        Axis leftAxis = new Axis( yModel, Axis.AxisPosition.LEFT);

        ColorMap cm = new RainbowColorMap();
        Histogram2DOverlay hm = new Histogram2DOverlay( h2.title(), h2, bottomAxis, leftAxis, zModel, cm);

        DataArea da = new DataArea( bottomAxis, leftAxis);
        da.setBackground( Color.WHITE);
        da.add( hm);

        JPanel plotPanel = new JPanel( new PlotLayout());
        plotPanel.add( bottomAxis, BorderLayout.SOUTH);
        plotPanel.add( leftAxis, BorderLayout.WEST);
        plotPanel.add( da, BorderLayout.CENTER);

        JPanel fullPanel = new JPanel( new BorderLayout());
        fullPanel.add( plotPanel, BorderLayout.CENTER);
        // The scale gets its own left axis on the same zModel and the same colour map, so its
        // colours line up with the overlay's values.
        fullPanel.add( new ColorTest( new Axis( zModel, Axis.AxisPosition.LEFT), cm), BorderLayout.EAST);

        new TestFrame( "AIDATest", fullPanel);
    }
}
