package plotter;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The labeler of continuous axes: BasicAxisLabeler over the model's values at axis coordinates 0
 * and 1, kept current when the model or the label sizes change.
 */
class DefaultAxisLabeller implements AxisLabeler, ChangeListener {

    private final ContinuousAxisModel model;
    private final BasicAxisLabeler labeler;

    DefaultAxisLabeller(ContinuousAxisModel model, LabelSizer sizer) {
        this.model = model;
        // Axis coordinates 0 and 1 are the ends of the axis, so this is the model's range.
        labeler = new BasicAxisLabeler(model.getModelCoordinateFromAxisCoordinate(0),
                model.getModelCoordinateFromAxisCoordinate(1), sizer);
        model.addChangeListener(this);
        // The sizer is watched too, so a resize divides the range again even when it stays the
        // same.
        sizer.addChangeListener(this);
    }

    /**
     * A model change brings a new range, and setting the range also drops labels that were sized
     * for the old axis length.
     */
    public void stateChanged(ChangeEvent e) {
        // Both the model and the sizer land here; the range is reread either way.
        labeler.setRange(model.getModelCoordinateFromAxisCoordinate(0),
                model.getModelCoordinateFromAxisCoordinate(1));
    }

    public int getNLabels() {
        return labeler.getNLabels();
    }

    public String getLabel(int index) {
        return labeler.getLabel(index);
    }

    public float getLabelPos(int index) {
        return labeler.getLabelPosition(index);
    }

    /**
     * Major ticks sit at the labels.
     */
    public int getNTickMarks() {
        return getNLabels();
    }

    public float getTickPos(int index) {
        return getLabelPos(index);
    }

    public int getNMinorTickMarks() {
        return labeler.getNMinorTickMarks();
    }

    public float getMinorTickPos(int index) {
        return labeler.getMinorTickPos(index);
    }

    public String getToolTipText(float pos) {
        return labeler.getToolTipText(pos);
    }

    /**
     * @return null while the labels are not scaled, else the multiplier, such as x10^7
     */
    public String getAxisUnit() {
        int power = labeler.getPower();
        // A 0 to 1e7 range is labelled 0.0 to 1.0 with unit x10^7.
        return power == 0 ? null : "x10^" + power;
    }
}
