package plotter;

import hep.aida.IHistogram2D;

import java.awt.Graphics2D;

/**
 * Each bin of a 2D histogram as a filled cell, coloured by its height on the z axis model.
 */
public class Histogram2DOverlay extends DataOverlay {

    private final IHistogram2D histogram;
    private final Axis xAxis;
    private final Axis yAxis;
    private final ContinuousAxisModel zModel;
    private final ColorMap map;

    public Histogram2DOverlay(String title, IHistogram2D histogram, Axis xAxis, Axis yAxis,
            ContinuousAxisModel zModel, ColorMap map) {
        super(title);
        this.histogram = histogram;
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.zModel = zModel;
        this.map = map;
    }

    @Override
    public void paint(Graphics2D g) {
        // Edges are rounded once and shared, so neighbouring cells meet without gaps or overlaps.
        int[] xs = binEdgePixels(xAxis);
        int[] ys = binEdgePixels(yAxis);
        for (int i = 0; i < xs.length - 1; i++) {
            int width = xs[i + 1] - xs[i];
            for (int j = 0; j < ys.length - 1; j++) {
                // The y pixels fall as the bins rise.
                int height = ys[j] - ys[j + 1];
                // A cell narrower than a pixel's centre covers no pixel, so it is not painted.
                if (width > 0 && height > 0) {
                    // The colour map takes the height as a z axis coordinate; alpha 1 is opaque.
                    g.setColor(map.getColor(
                            zModel.getAxisCoordinateFromModelCoordinate(histogram.binHeight(i, j)), 1f));
                    // ys[j + 1] is the cell's top, the smaller pixel of its two edges.
                    g.fillRect(xs[i], ys[j + 1], width, height);
                }
            }
        }
    }

    /**
     * @return the pixel of every bin edge of the axis's DiscreteAxisModel, in the DataArea
     */
    private int[] binEdgePixels(Axis axis) {
        // The axis must have a DiscreteAxisModel; the cast throws otherwise.
        DiscreteAxisModel model = (DiscreteAxisModel) axis.getModel();
        int n = model.getNBins();
        int[] pixels = new int[n + 1];
        for (int i = 0; i < n; i++) {
            pixels[i] = (int) Math.round(axis.getPhysicalCoordinateFromAxisCoordinate(
                    model.getLowerAxisCoordinateFromBin(i), getDataArea()));
        }
        // The final edge is the top of bin n - 1, which needs at least one bin.
        pixels[n] = (int) Math.round(axis.getPhysicalCoordinateFromAxisCoordinate(
                model.getUpperAxisCoordinateFromBin(n - 1), getDataArea()));
        return pixels;
    }
}
