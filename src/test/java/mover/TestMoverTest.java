package mover;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import plotter.Gui;

class TestMoverTest {

    /**
     * Sends the glass pane what the mouse does when it moves to (x, y), presses there, drags by
     * (dx, dy) and lets go.
     */
    private static void drag(Component glass, int x, int y, int dx, int dy) throws Exception {
        // All events go in one task on the event thread, so the drag has finished when
        // invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> {
            glass.contains(x, y);
            glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
            glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_PRESSED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
            glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_DRAGGED, 0,
                    InputEvent.BUTTON1_DOWN_MASK, x + dx, y + dy, 0, false));
            glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_RELEASED, 0, 0, x + dx, y + dy, 1,
                    false, MouseEvent.BUTTON1));
        });
    }

    @Test
    void childrenAreMovedAndResizedByTheirHandlesUntilMovingIsTurnedOff() throws Exception {
        JFrame frame = Gui.open(() -> TestMover.main(new String[0]));
        try {
            MoverPanel mover = Gui.find(frame, MoverPanel.class).get(0);
            Component glass = mover.getGlassPane();
            JButton button = Gui.find(frame, JButton.class).get(0);
            Rectangle start = button.getBounds();

            // Pointing at the button selects it; its border band, away from the handles, moves it.
            SwingUtilities.invokeAndWait(() -> glass.contains(start.x + 5, start.y + 5));
            // A quarter across and 2 pixels above the top edge, in the border band and away from
            // the handles.
            drag(glass, start.x + start.width / 4, start.y - 2, 10, 7);
            // Dragging by (10, 7) moves the button by the same amount and keeps its size.
            assertEquals(new Rectangle(start.x + 10, start.y + 7, start.width, start.height), button.getBounds());

            // The handle in the middle of the right edge, 2 pixels out, brings that edge to the pointer.
            Rectangle moved = button.getBounds();
            drag(glass, moved.x + moved.width + 2, moved.y + moved.height / 2, 20, 0);
            // Grabbed 2 pixels out and dragged 20 more, the edge lands on the pointer, so the
            // width grows by 22.
            assertEquals(new Rectangle(moved.x, moved.y, moved.width + 22, moved.height), button.getBounds());

            JCheckBox enable = Gui.find(frame, JCheckBox.class).get(0);
            SwingUtilities.invokeAndWait(enable::doClick);
            assertFalse(mover.isMoveEnabled());
            // Turning moving off also hides the glass pane.
            assertFalse(glass.isVisible());
        } finally {
            // Disposed in finally so a failed assertion leaves no frame open.
            frame.dispose();
        }
    }
}
