package plotter;

import javax.swing.event.ChangeListener;

/**
 * Tells a labeler how much room a label takes, so it can choose how many labels fit.
 */
public interface LabelSizer {

    /**
     * @return the share of the axis length that the label takes
     */
    float getSize(String label);

    /**
     * The listeners are told when the sizes change, for example when the axis is resized.
     */
    void addChangeListener(ChangeListener l);

    /**
     * Stops the listener from being told of size changes.
     */
    void removeChangeListener(ChangeListener l);
}
