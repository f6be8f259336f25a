// Stand-in for the outside class org.freehep.swing.popup.GlobalMouseListener, which is not served
// here. Written for this project from its callers (TestFrame, SinTest).
package org.freehep.swing.popup;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * Hands every mouse event on a root component, or on any component inside it, to the added
 * listeners. It listens at the toolkit, so components added to the tree later are covered too.
 */
public class GlobalMouseListener implements AWTEventListener {

    private final Component root;
    private final EventListenerList listeners = new EventListenerList();

    public GlobalMouseListener(Component root) {
        this.root = root;
        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addMouseListener(MouseListener l) {
        listeners.add(MouseListener.class, l);
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        MouseEvent e = (MouseEvent) event;
        if (!SwingUtilities.isDescendingFrom(e.getComponent(), root)) {
            return;
        }
        for (MouseListener l : listeners.getListeners(MouseListener.class)) {
            switch (e.getID()) {
                case MouseEvent.MOUSE_PRESSED:
                    l.mousePressed(e);
                    break;
                case MouseEvent.MOUSE_RELEASED:
                    l.mouseReleased(e);
                    break;
                case MouseEvent.MOUSE_CLICKED:
                    l.mouseClicked(e);
                    break;
                case MouseEvent.MOUSE_ENTERED:
                    l.mouseEntered(e);
                    break;
                case MouseEvent.MOUSE_EXITED:
                    l.mouseExited(e);
                    break;
            }
        }
    }
}
