package plotter;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Determine an axis range based on a model which might have data outside this initial range.
 *
 */
public class AutoRangeAxisModel extends LinearAxisModel {
    private LinearAxisModel source;
    private double scaleFactor = 0.05;
    private boolean requireZero;

    AutoRangeAxisModel(LinearAxisModel source) {
        super(0,1); // the real bounds are set below
        this.source = source;
        // The source range is read through axis coordinates 0 and 1, its two ends.
        double sourceMin = source.getModelCoordinateFromAxisCoordinate(0);
        double sourceMax = source.getModelCoordinateFromAxisCoordinate(1);
        computeMinMax( sourceMin, sourceMax);
        // The range is recomputed whenever the source changes.
        source.addChangeListener( new ModelListener());
    }

    private void computeMinMax( double sourceMin, double sourceMax) {
        double range = sourceMax-sourceMin;
        // Step is 5% of the next power of ten above the range: 2..98 gives range 96, pow 1, step
        // 0.05*100 = 5, so bounds become 0..100. A zero range has no log10, so a single value
        // takes its step from its own size, or from 1 at zero.
        if (range == 0) range = (sourceMax != 0) ? Math.abs(sourceMax) : 1;
        double pow = Math.floor(Math.log10(range));
        double conversion = Math.pow(10,pow+1);
        double scale = conversion*scaleFactor;
        // Max rounds up and min rounds down, so the source range is always inside the result.
        double max = Math.ceil(sourceMax/scale)*scale;
        double min = Math.floor(sourceMin/scale)*scale;
        // A single value on a step stays empty after rounding, so max goes one step up.
        if (max == min) max += scale;
        setRange(min, max);
    }

    public static void main(String[] args) {
        new AutoRangeAxisModel(new LinearAxisModel( 2, 98));
        new AutoRangeAxisModel(new LinearAxisModel( 3, 55));
        new AutoRangeAxisModel(new LinearAxisModel( 0.03, 0.55));
        new AutoRangeAxisModel(new LinearAxisModel( 3e6, 5.5e7));
        new AutoRangeAxisModel(new LinearAxisModel( 3, 52));
        new AutoRangeAxisModel(new LinearAxisModel( -3, 3));
        new AutoRangeAxisModel(new LinearAxisModel( -3, 3.1));
        new AutoRangeAxisModel(new LinearAxisModel( 100, 101));
        new AutoRangeAxisModel(new LinearAxisModel( 10000, 10000.00001));
    }

    private class ModelListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            double newMin = source.getModelCoordinateFromAxisCoordinate(0);
            double newMax = source.getModelCoordinateFromAxisCoordinate(1);
            computeMinMax( newMin, newMax);
        }
    }
}
