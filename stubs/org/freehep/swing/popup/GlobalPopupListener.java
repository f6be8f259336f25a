// Stand-in for the outside class org.freehep.swing.popup.GlobalPopupListener, which is not served
// here. Written for this project from its callers (TestFrame, SinTest).
package org.freehep.swing.popup;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * On a popup trigger, builds a menu from every HasPopupItems between the component under the
 * mouse and its window, and shows it at the mouse if it holds any item.
 */
public class GlobalPopupListener extends MouseAdapter {

    @Override
    public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        maybeShowPopup(e);
    }

    private void maybeShowPopup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        Component source = SwingUtilities.getDeepestComponentAt(e.getComponent(), e.getX(), e.getY());
        if (source == null) {
            source = e.getComponent();
        }
        JPopupMenu menu = new JPopupMenu();
        for (Component c = source; c != null && !(c instanceof Window); c = c.getParent()) {
            if (c instanceof HasPopupItems) {
                Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), c);
                menu = ((HasPopupItems) c).modifyPopupMenu(menu, source, p);
            }
        }
        if (menu.getComponentCount() > 0) {
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
