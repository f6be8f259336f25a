// Stand-in for the outside interface org.freehep.swing.popup.HasPopupItems, which is not served
// here. Written for this project from its callers (Axis, GlobalPopupListener).
package org.freehep.swing.popup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;

/**
 * A component that adds its own items to a popup menu opened over it.
 */
public interface HasPopupItems {

    /**
     * @param menu the menu built so far
     * @param source the component the mouse is over
     * @param p the mouse point in the coordinates of the implementing component
     * @return the menu to go on with
     */
    JPopupMenu modifyPopupMenu(JPopupMenu menu, Component source, Point p);
}
