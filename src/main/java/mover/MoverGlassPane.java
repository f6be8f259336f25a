/*
 * Overlays a container's content and lets the user move or resize the content's direct children
 * with the mouse. Hit testing in contains picks the child under the pointer and claims events only
 * on a thin ring around it, so clicks inside the child fall through to the content. A press
 * records the child's starting position and bounds and freezes that selection. Drags then move or
 * resize the child according to the cursor set by the last mouse move, and release unfreezes the
 * selection. HandleBorder computes the ring and its eight resize squares, which painting, hit
 * testing and cursor lookup all share.
 */
package mover;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Glass pane for a MoverPanel.
 */
class MoverGlassPane extends JComponent {
    /**
     * Pointer coordinates here are passed to it unchanged, so it must sit at this pane's origin
     * with the same size.
     */
    private Component content;
    /**
     * Child framed by the handle; it becomes null when the pointer rests outside the content.
     */
    private Component currentChild;
    /**
     * Pointer position at the press; it is subtracted from later drag points to get the move
     * delta.
     */
    private Point dragOffset;
    private HandleBorder handle = new HandleBorder(Color.BLUE);
    private Point startLocation;
    private Rectangle startBounds;
    private Dimension zeroDimension = new Dimension(0,0);

    /**
     * Set from press to release; while it is set, contains keeps the current child even if the
     * pointer crosses another.
     */
    private boolean dragInProgress = false;

    MoverGlassPane(Component content) {
        this.content = content;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    void setContent(Component content) {
        this.content = content;
    }

    /**
     * The child is picked again only when no drag runs and the pointer has left the current child
     * and its ring. Moving from a child onto its own border, which may overlap a neighbour,
     * therefore keeps the selection. Returns true only on the ring outside the child, so events
     * inside the child reach the content.
     */
    public boolean contains(int x, int y) {
        if (!dragInProgress && !handle.contains(x,y,true)) {
            Component newChild = content.getComponentAt(x,y);
            // Bare background returns the content itself, which leaves the selection unchanged.
            if (newChild != content && newChild != currentChild) {
                currentChild = newChild;
                handle.setLocation(newChild);
                repaint();
            }
        }
        return handle.contains(x,y,false);
    }

    protected void paintComponent(Graphics g) {
        if (currentChild != null) {
            handle.paintBorder( g);
        }
    }

    /**
     * Only moves update the cursor, so during a drag the cursor type still records which handle
     * was pressed and acts as the drag mode.
     */
    protected void processMouseMotionEvent(MouseEvent e) {
        if (e.getID()==MouseEvent.MOUSE_MOVED) {
            setCursor(handle.getCursor(e.getX(),e.getY()));
        } else if (e.getID()==MouseEvent.MOUSE_DRAGGED) {
            if (getCursor().getType()==Cursor.MOVE_CURSOR) {
                Point p = e.getPoint();
                // Example: pressing at (50,40) on a child starting at (30,30), then dragging to
                // (60,45), places the child at (40,35).
                p.translate(-dragOffset.x, -dragOffset.y);
                p.translate(startLocation.x, startLocation.y);
                currentChild.setLocation(p);
            } else {
                Point p = e.getPoint();
                // p becomes the pointer's offset from the child's original top-left corner, so
                // east and south edges follow it directly.
                p.translate(-startLocation.x, -startLocation.y);
                Rectangle b = new Rectangle(startBounds);
                Dimension minimum = zeroDimension;
                if (currentChild instanceof JComponent) {
                    minimum = ((JComponent) currentChild).getMinimumSize();
                }
                int type = getCursor().getType();
                if (type==Cursor.E_RESIZE_CURSOR || type==Cursor.NE_RESIZE_CURSOR || type==Cursor.SE_RESIZE_CURSOR) {
                    b.width = Math.max(p.x, minimum.width);
                }
                if (type==Cursor.W_RESIZE_CURSOR || type==Cursor.NW_RESIZE_CURSOR || type==Cursor.SW_RESIZE_CURSOR) {
                    // The right edge stays fixed. Example: x=30, width=100, minimum 20, pointer at
                    // 50 gives d=20, width 80, x 50. A pointer at 200 is capped at d=80, width 20.
                    int d = Math.min(p.x, b.width-minimum.width);
                    b.width -= d;
                    b.x += d;
                }
                if (type==Cursor.N_RESIZE_CURSOR || type==Cursor.NE_RESIZE_CURSOR || type==Cursor.NW_RESIZE_CURSOR) {
                    // Same as the west edge, vertically: the bottom edge stays fixed and the
                    // height never drops below the minimum.
                    int d = Math.min(p.y, b.height-minimum.height);
                    b.height -= d;
                    b.y += d;
                }
                if (type==Cursor.S_RESIZE_CURSOR || type==Cursor.SE_RESIZE_CURSOR || type==Cursor.SW_RESIZE_CURSOR) {
                    b.height = Math.max(p.y, minimum.height);
                }
                currentChild.setBounds(b);
            }
            repaint();
        }
        super.processMouseMotionEvent(e);
    }

    protected void processMouseEvent(MouseEvent e) {
        // A press reaches this pane only where contains returned true, which needs a current
        // child, so currentChild is set here.
        if (e.getID()==MouseEvent.MOUSE_PRESSED) {
            dragOffset = e.getPoint();
            startLocation = currentChild.getLocation();
            startBounds = currentChild.getBounds();
            dragInProgress = true;
        } else if (e.getID()== MouseEvent.MOUSE_RELEASED) {
            dragInProgress = false;
        }
        super.processMouseEvent(e);
    }


    /**
     * Geometry of the selection frame around one child, in this pane's coordinates, which match
     * the content's.
     */
    private static class HandleBorder {
		private Component child;
		private Color lineColor;
		private Rectangle outerBounds = new Rectangle();
		private Rectangle innerBounds= new Rectangle();

		HandleBorder(Color color) {

			lineColor = color;
		}
		void setLocation(Component child) {
		    this.child = child;
		}

		/*
		 * Paint the border for the given component.
		 */
		public void paintBorder( Graphics g) {
            Color oldColor = g.getColor();
			// Example: a 100x50 child at (30,30) gives a frame rectangle at 28,28 of 105x55, with
			// handles centred on its corners and edge midpoints.
			int xx = child.getX() - thick2;
			int yy = child.getY() - thick2;
			int ww = child.getWidth()+thickness;
			int hh = child.getHeight()+thickness;
			Handle[] h = getHandles(xx,yy,ww,hh);
			g.setColor(lineColor);
			g.drawRect( xx-1, yy-1, ww, hh);
			for (int i=0; i < h.length;i++) {
				g.fillRect(h[i].x, h[i].y, h[i].width, h[i].height);
			}
			g.setColor(oldColor);
		}

		/*
		 * Check whether the point falls in the border area, or optionally on the component
		 */
		boolean contains( int x, int y, boolean includingContainedComponent) {
		    if (child==null) return false;
			child.getBounds( innerBounds);
            // The ring is the child's bounds widened by thickness on every side, minus the child
            // itself unless includingContainedComponent is set.
            if ( !includingContainedComponent && innerBounds.contains(x,y)) return false;
            outerBounds.setLocation( innerBounds.x-thickness, innerBounds.y-thickness);
			outerBounds.setSize( innerBounds.width+2*thickness, innerBounds.height+2*thickness);
			return outerBounds.contains(x,y);
		}

		Cursor getCursor( int x, int y) {
		    int xx = child.getX() - thick2;
			int yy = child.getY() - thick2;
			int ww = child.getWidth()+thickness;
			int hh = child.getHeight()+thickness;
			Handle[] h = getHandles(xx,yy,ww,hh);
			// Handles are tested in corner-first order and the first hit wins; a point on no
			// handle means a move.
			for (int i=0; i < h.length;i++) {
				if (h[i].contains( x, y)) {
				    return Cursor.getPredefinedCursor( h[i].getCursor());
				}
			}
			return Cursor.getPredefinedCursor( Cursor.MOVE_CURSOR);
		}

        /**
         * Fills and returns the one static array, so the result is valid only until the next call
         * from any instance.
         */
        private Handle[] getHandles( int xx, int yy, int ww, int hh) {
           handles[0].set( Cursor.NW_RESIZE_CURSOR, xx,yy);
           handles[1].set( Cursor.NE_RESIZE_CURSOR, xx+ww,yy);
           handles[2].set( Cursor.SE_RESIZE_CURSOR, xx+ww,yy+hh);
           handles[3].set( Cursor.SW_RESIZE_CURSOR, xx,yy+hh);
           handles[4].set( Cursor.N_RESIZE_CURSOR, xx+ww/2,yy);
           handles[5].set( Cursor.S_RESIZE_CURSOR, xx+ww/2,yy+hh);
           handles[6].set( Cursor.W_RESIZE_CURSOR, xx,yy+hh/2);
           handles[7].set( Cursor.E_RESIZE_CURSOR, xx+ww,yy+hh/2);
           return handles;
        }

		public Color getLineColor() {
			return lineColor;
		}

		private static int thickness = 5;// the width of the border

		private static int thick2 = thickness/2;
		private static Handle[] handles = new Handle[8];

		// initialize the handles
		static { for (int i=0; i<handles.length; i++) handles[i]=new Handle( thickness); }

		private static class Handle extends Rectangle {
		   private int thick2;
           private int type;
           Handle( int size) {
               setSize( size, size);
               thick2 = size/2;
           }
           void set( int type, int x, int y) {
               // Centres the square on (x,y): with size 5, the handle for point (133,55) covers
               // 130..134 and 52..56.
               setLocation( x-thick2-1,y-thick2-1);
               this.type = type;
           }
           int getCursor() { return type; }
		}

	}
}
