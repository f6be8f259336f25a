package plotter;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Generic implementation of the basic support functions of the AxisModel
 * interface.
 *
 */
public abstract class AbstractAxisModel implements AxisModel {
    private EventListenerList listeners;
    private ChangeListener cl;

    /**
     * Creates an AbstractAxisModel.
     */
    public AbstractAxisModel() {
        // A generic event listener list
        listeners = new EventListenerList();
    }

    /**
     * Adds a ChangeListener to the model.
     *
     * @param l the listener
     */
    public void addChangeListener(ChangeListener l) {
        listeners.add(ChangeListener.class, l);
    }

    /**
     * Fires a ChangeEvent to notify listeners of a change in the model.  Fires a change event
     * with a <code>null</code> event object.
     */
    protected void fireAxisChanged() {
        // getListenerCount skips the array copy when no one listens.
        int n = listeners.getListenerCount(ChangeListener.class);
        if (n>0) {
            for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
                // Listeners get null rather than a ChangeEvent, so they must not read the event.
                listener.stateChanged(null);
            }
        }
    }

    /**
     * Removes a ChangeListener from the model.
     *
     * @param l the listener
     */
    public void removeChangeListener(ChangeListener l) {
        listeners.remove(ChangeListener.class, l);
    }

    /**
     * One shared listener re-fires this model's event when a source model changes; removeDelegate
     * needs addDelegate to have run first.
     */
    protected void addDelegate(AxisModel source) {
        if (cl==null) cl = new DelegateChangeListener();
        source.addChangeListener(cl);
    }
    protected void removeDelegate(AxisModel source) {
        source.removeChangeListener(cl);
    }


    private class DelegateChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) { fireAxisChanged(); }
    }
}
