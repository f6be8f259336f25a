package plotter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * One filled bar per bin, from 0 up to the bin's height.
 */
public class Histogram1DOverlay extends DataOverlay {

    private final double[] heights;
    private final DiscreteAxisModel xModel;
    private final ContinuousAxisModel yModel;
    private Color fillColor = Color.BLUE;
    private int binWidthPercentage = 100;

    public Histogram1DOverlay(String title, double[] heights, DiscreteAxisModel xModel,
            ContinuousAxisModel yModel) {
        super(title);
        this.heights = heights;
        this.xModel = xModel;
        this.yModel = yModel;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Sets the share of its bin's width that a bar takes, centred in the bin; 100 by default.
     */
    public void setBinWidthPercentage(int binWidthPercentage) {
        this.binWidthPercentage = binWidthPercentage;
    }

    @Override
    public void paint(Graphics2D g) {
        // The axes are reached through the DataArea, so the overlay must be added before it is
        // painted.
        DataArea da = getDataArea();
        Axis xAxis = da.getXAxis();
        Axis yAxis = da.getYAxis();
        // Bars start at the pixel of value 0, so a negative height draws a bar below it.
        double base = yAxis.getPhysicalCoordinateFromAxisCoordinate(yModel.getAxisCoordinateFromModelCoordinate(0), da);
        g.setColor(fillColor);
        // Heights are matched to the x model's bins by index.
        for (int i = 0; i < heights.length; i++) {
            double lower = xModel.getLowerAxisCoordinateFromBin(i);
            double upper = xModel.getUpperAxisCoordinateFromBin(i);
            // With 50%, a quarter of the bin is left empty on each side.
            double margin = (upper - lower) * (100 - binWidthPercentage) / 200;
            double x1 = xAxis.getPhysicalCoordinateFromAxisCoordinate(lower + margin, da);
            double x2 = xAxis.getPhysicalCoordinateFromAxisCoordinate(upper - margin, da);
            double top = yAxis.getPhysicalCoordinateFromAxisCoordinate(
                    yModel.getAxisCoordinateFromModelCoordinate(heights[i]), da);
            // min and abs keep width and height positive whichever way a bar runs, as y pixels
            // fall while values rise.
            g.fill(new Rectangle2D.Double(Math.min(x1, x2), Math.min(base, top), Math.abs(x2 - x1),
                    Math.abs(base - top)));
        }
    }
}
