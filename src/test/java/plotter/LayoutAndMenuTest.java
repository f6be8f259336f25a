/*
 * Builds axes, panels and frames directly, or opens a demo through Gui.open, then checks how
 * PlotLayout places the data area, how an axis follows a swapped model, the axis popup menu and
 * FontChooserPanel. The menu helpers build a fresh popup on every call, so check box states are
 * read as they are at that moment. Items that open a dialog are driven through answer. It clicks
 * them later on the event thread, polls from the test thread for the dialog, fills it in and
 * presses OK. Every frame a test creates is disposed in a finally block.
 */
package plotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import util.FontChooserPanel;

/**
 * PlotLayout's placing of the data area, an axis given a new model, and the axis menu with what
 * each of its items does.
 */
class LayoutAndMenuTest {

    @Test
    void plotLayoutPutsTheDataAreaBetweenTheAxisLines() {
        // A single model from 0 to 1e7 is shared by all four axes.
        LinearAxisModel model = new LinearAxisModel(0, 1e7);
        Axis bottom = new Axis(model, Axis.AxisPosition.BOTTOM);
        Axis top = new Axis(model, Axis.AxisPosition.TOP);
        Axis left = new Axis(model, Axis.AxisPosition.LEFT);
        Axis right = new Axis(model, Axis.AxisPosition.RIGHT);
        DataArea da = new DataArea(bottom, left);
        JPanel panel = new JPanel(new PlotLayout());
        for (Component c : new Component[] { bottom, top, left, right, da }) {
            panel.add(c);
        }
        // Only the left and right axes add width; the data area itself accounts for 300 of the
        // preferred width.
        assertEquals(300 + left.getPreferredSize().width + right.getPreferredSize().width,
                panel.getPreferredSize().width);

        // Setting the size and calling doLayout directly lays the panel out without any window.
        panel.setSize(500, 400);
        panel.doLayout();
        // Each data area edge must meet an axis start point, moved into panel coordinates by
        // adding the axis's own position.
        assertEquals(left.getX() + left.getStartPoint().x, da.getX());
        assertEquals(right.getX() + right.getStartPoint().x, da.getX() + da.getWidth());
        assertEquals(top.getY() + top.getStartPoint().y, da.getY());
        assertEquals(bottom.getY() + bottom.getStartPoint().y, da.getY() + da.getHeight());
        // The axis lines run along the data area's edges, from one corner to the next.
        assertEquals(da.getX(), (int) bottom.getPhysicalCoordinateFromAxisCoordinate(0, null));
        // With a null component the result is in panel coordinates; with da it is relative to da,
        // whose top edge is 0.
        assertEquals(da.getY() + da.getHeight(), (int) left.getPhysicalCoordinateFromAxisCoordinate(0, null));
        assertEquals(0, (int) left.getPhysicalCoordinateFromAxisCoordinate(1, da));
    }

    @Test
    void anAxisGivenANewModelLabelsItAndFollowsItsChangesOnly() throws Exception {
        LinearAxisModel old = new LinearAxisModel(0, 10);
        Axis axis = new Axis(old, Axis.AxisPosition.BOTTOM);
        JFrame frame = new JFrame();
        frame.setContentPane(axis);
        // pack gives the axis a size before the model swaps below.
        SwingUtilities.invokeAndWait(frame::pack);
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The new string model must relabel the axis at once, so label 1 is "b".
                axis.setModel(new StringAxisModel(Arrays.asList("a", "b")));
                assertEquals("b", axis.getLabeler().getLabel(1));
                LogarithmicAxisModel log = new LogarithmicAxisModel(1, 100);
                axis.setModel(log);
                assertTrue(axis.getLabeler() instanceof LogarithmicAxisLabeler);
                // Validating first makes isValid true, so the two checks below show which model
                // change invalidates the axis.
                frame.validate();
                // A change to the replaced model must leave the axis valid, while the next change,
                // to the current model, must invalidate it.
                old.setMax(20);
                assertTrue(axis.isValid(), "the old model no longer lays the axis out");
                log.setRange(1, 1000);
                assertTrue(!axis.isValid(), "the new model's change lays the axis out again");
            });
        } finally {
            frame.dispose();
        }
    }

    @Test
    void aRightClickOnAnAxisInATestFrameOpensItsMenu() throws Exception {
        JFrame frame = Gui.open(() -> StringAxisModel.main(new String[0]));
        try {
            Axis axis = Gui.find(frame, Axis.class).get(0);
            // A right-button press with the popup-trigger flag set is dispatched on the event
            // thread, and the open popup then heads the selected menu path with eight items.
            SwingUtilities.invokeAndWait(() -> axis.dispatchEvent(new MouseEvent(axis, MouseEvent.MOUSE_PRESSED,
                    0, InputEvent.BUTTON3_DOWN_MASK, 50, 5, 1, true, MouseEvent.BUTTON3)));
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            assertTrue(path.length > 0 && path[0] instanceof JPopupMenu, "a popup menu is open");
            assertEquals(8, ((JPopupMenu) path[0]).getComponentCount());
        } finally {
            // Clearing the selected path closes the popup before the frame is disposed.
            SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
            frame.dispose();
        }
    }

    @Test
    void eachAxisMenuItemDoesWhatItSays() throws Exception {
        Axis axis = new Axis(new LinearAxisModel(0, 10), Axis.AxisPosition.BOTTOM);
        JFrame frame = new JFrame();
        frame.setContentPane(axis);
        frame.pack();
        frame.setVisible(true);
        try {
            List<String> texts = new ArrayList<>();
            // Every child of the menu is cast to JMenuItem, so a separator in the menu would fail
            // here.
            for (Component c : menu(axis).getComponents()) {
                texts.add(((JMenuItem) c).getText());
            }
            assertEquals(Arrays.asList("Axis Color", "Axis Title", "Parallel Labels", "Show Axis Labels",
                    "Show Axis Title", "Show Inner Ticks", "Show Outer Ticks", "Axis Font..."), texts);

            // Check boxes show the state and toggle it.
            assertTrue(item(axis, "Show Outer Ticks").isSelected());
            assertTrue(!item(axis, "Show Inner Ticks").isSelected());
            SwingUtilities.invokeAndWait(() -> item(axis, "Show Inner Ticks").doClick());
            assertTrue(axis.isShowInnerTicks());
            // Labels start shown, so one click turns them off.
            SwingUtilities.invokeAndWait(() -> item(axis, "Show Axis Labels").doClick());
            assertTrue(!axis.isShowLabels());

            // The title dialog starts empty, and its text is applied only once OK is pressed.
            answer(item(axis, "Axis Title"), dialog -> {
                JTextField field = Gui.find(dialog, JTextField.class).get(0);
                assertEquals("", field.getText());
                field.setText("Time");
            });
            assertEquals("Time", axis.getTitle());

            answer(item(axis, "Axis Color"), dialog -> Gui.find(dialog, JColorChooser.class).get(0).setColor(Color.RED));
            assertEquals(Color.RED, axis.getAxisColor());

            int size = axis.getFont().getSize();
            // The first check box of the font chooser is bold, as the FontChooserPanel test below
            // also shows, and the size must stay unchanged.
            answer(item(axis, "Axis Font..."), dialog -> Gui.find(dialog, JCheckBox.class).get(0).setSelected(true));
            assertEquals(Font.BOLD, axis.getFont().getStyle());
            assertEquals(size, axis.getFont().getSize());
        } finally {
            frame.dispose();
        }
    }

    @Test
    void aFontChooserGivenAFontLaterShowsItAndReadsWhatIsShown() {
        FontChooserPanel panel = new FontChooserPanel(new Font(Font.DIALOG, Font.PLAIN, 12));
        // setSelectedFont must update the widgets: the bold box is set and the spinner shows 20.
        panel.setSelectedFont(new Font(Font.DIALOG, Font.BOLD, 20));
        List<JCheckBox> boxes = Gui.find(panel, JCheckBox.class);
        assertTrue(boxes.get(0).isSelected());
        assertEquals(20, Gui.find(panel, JSpinner.class).get(0).getValue());

        // Swapping bold for italic must give an italic font that keeps size 20.
        boxes.get(0).setSelected(false);
        boxes.get(1).setSelected(true);
        assertEquals(Font.ITALIC, panel.getSelectedFont().getStyle());
        assertEquals(20, panel.getSelectedFont().getSize());
    }

    private static JPopupMenu menu(Axis axis) {
        // Each call fills a new popup for the axis at the origin, so items reflect the axis state
        // at the time of the call.
        return axis.modifyPopupMenu(new JPopupMenu(), axis, new Point());
    }

    private static JMenuItem item(Axis axis, String text) {
        for (Component c : menu(axis).getComponents()) {
            if (text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        // Only an exact text match counts.
        throw new AssertionError("no item " + text);
    }

    /**
     * Clicks the item, lets reply fill in the dialog it opens, then presses the dialog's OK.
     */
    private static void answer(JMenuItem item, Consumer<JDialog> reply) throws Exception {
        // The click runs later on the event thread, leaving the test thread free to find and
        // answer the dialog while the item's action waits on it.
        SwingUtilities.invokeLater(item::doClick);
        JDialog dialog = null;
        // Polls every 50 ms, at most 100 times or about five seconds, for any showing JDialog. If
        // several show, the last one found wins, and if none shows, reply receives null.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    dialog = (JDialog) w;
                }
            }
        }
        // A final copy is needed for the lambda below.
        JDialog shown = dialog;
        SwingUtilities.invokeAndWait(() -> {
            reply.accept(shown);
            // Every button labelled OK is clicked.
            for (AbstractButton b : Gui.find(shown, AbstractButton.class)) {
                if ("OK".equals(b.getText())) {
                    b.doClick();
                }
            }
        });
        // The item's action goes on once the dialog is closed.
        SwingUtilities.invokeAndWait(() -> { });
    }
}
