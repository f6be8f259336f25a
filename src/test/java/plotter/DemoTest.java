/*
 * Each test runs one demo's main through Gui.open, keeps the window it returns in frame, and
 * checks the axes, labels and painted pixels of that window. Two tests instead capture what main
 * prints through Gui.printed. Before each test a default uncaught-exception handler starts
 * collecting throwables from any thread. After each test the window is disposed on the event
 * thread, the handler is removed, and the collected list must be empty. Pixel checks paint a
 * component into an image with Gui.paint, compare only the low 24 RGB bits, and turn axis
 * coordinates into pixels with getPhysicalCoordinateFromAxisCoordinate.
 */
package plotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test for each demo: it starts the demo's main and reads the window it opened.
 */
class DemoTest {

    private static final String[] NO_ARGS = new String[0];
    /**
     * Expected bottom-axis labels, in this order, of the StringAxisModel and TemperatureDemo
     * windows.
     */
    private static final List<String> MONTHS = Arrays.asList("Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec");

    /**
     * Set only by tests that open a window; the printing tests leave it null, and closeWindow then
     * has nothing to dispose.
     */
    private JFrame frame;
    private final List<Throwable> uncaught = new ArrayList<>();

    @BeforeEach
    void catchUncaughtExceptions() {
        // Threads without their own handler, the event dispatch thread among them, report here, so
        // an exception thrown while a demo paints or lays out still fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    /**
     * A demo that threw on the event thread, where its stack trace only goes to the console, fails.
     */
    @AfterEach
    void closeWindow() throws Exception {
        if (frame != null) {
            // Disposing on the event thread and waiting for it finishes all window work before the
            // handler is taken away below.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
        // Resetting to null stops later tests from adding into this instance's list.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Comparing with an empty list, rather than checking isEmpty, puts the caught throwables
        // into the failure message.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    /**
     * Searches from the frame itself, not its content pane, and returns the first axis in tree
     * order with that position, so a window with two axes on one side yields only the first.
     */
    private Axis axis(Axis.AxisPosition position) {
        for (Axis axis : Gui.find(frame, Axis.class)) {
            if (axis.getAxisPosition() == position) {
                return axis;
            }
        }
        throw new AssertionError("no " + position + " axis");
    }

    /**
     * Throws IndexOutOfBoundsException rather than an assertion error when the content pane holds
     * no DataArea.
     */
    private DataArea dataArea() {
        return Gui.find(frame.getContentPane(), DataArea.class).get(0);
    }

    /**
     * The list must hold at least one element, or get(-1) throws.
     */
    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    @Test
    void axisDemoRelabelsBothAxesAsTheSliderMoves() throws Exception {
        frame = Gui.open(() -> Axis.main(NO_ARGS));
        List<Axis> axes = Gui.find(frame.getContentPane(), Axis.class);
        assertEquals("10", last(Gui.labels(axes.get(0))));

        JSlider slider = Gui.find(frame.getContentPane(), JSlider.class).get(0);
        // Setting the value on the event thread and waiting lets the slider's listeners relabel
        // the axes before labels, which also reads on the event thread, looks at them.
        SwingUtilities.invokeAndWait(() -> slider.setValue(37));

        assertEquals("35", last(Gui.labels(axes.get(0))));
        // The auto-ranged axis rounds 0..37 up to 0..40.
        assertEquals("40", last(Gui.labels(axes.get(1))));
    }

    @Test
    void axisTestLabelsBinsUpTo1e7WithScaledNumbersAndTheirMultiplier() throws Exception {
        frame = Gui.open(() -> AxisTest.main(NO_ARGS));
        // Both axes show the range 0 to 1e7 as 0.0 to 1.0 together with the multiplier x10^7, so
        // 1e7 appears as the label "1.0".
        for (Axis axis : Arrays.asList(axis(Axis.AxisPosition.BOTTOM), axis(Axis.AxisPosition.LEFT))) {
            List<String> labels = Gui.labels(axis);
            assertEquals("0.0", labels.get(0));
            assertEquals("1.0", last(labels));
            assertEquals("x10^7", axis.getLabeler().getAxisUnit());
        }
        // The demo has four axes, but only the first bottom and the first left one are checked
        // above.
        assertEquals(4, Gui.find(frame.getContentPane(), Axis.class).size());
    }

    @Test
    void stringAxisModelDemoLabelsTheMonths() throws Exception {
        frame = Gui.open(() -> StringAxisModel.main(NO_ARGS));
        assertEquals(MONTHS, Gui.labels(axis(Axis.AxisPosition.BOTTOM)));
    }

    @Test
    void temperatureDemoDrawsHalfWidthBarsBetweenCelsiusAndFahrenheitAxes() throws Exception {
        frame = Gui.open(() -> TemperatureDemo.main(NO_ARGS));
        assertEquals(MONTHS, Gui.labels(axis(Axis.AxisPosition.BOTTOM)));
        Axis left = axis(Axis.AxisPosition.LEFT);
        Axis right = axis(Axis.AxisPosition.RIGHT);
        assertEquals("\u00b0C", left.getTitle());
        assertEquals("\u00b0F", right.getTitle());
        // The cast assumes a continuous model. The Fahrenheit axis spans 32 to 95, which matches
        // the Celsius axis's 0 to 35, since 35 * 9 / 5 + 32 = 95.
        ContinuousAxisModel fahrenheit = (ContinuousAxisModel) right.getModel();
        assertEquals(32, fahrenheit.getModelCoordinateFromAxisCoordinate(0), 1e-9);
        assertEquals(95, fahrenheit.getModelCoordinateFromAxisCoordinate(1), 1e-9);

        DataArea da = dataArea();
        BufferedImage image = Gui.paint(da);
        assertTrue(Gui.count(image, 0xff0000) > 1000, "red maxima");
        // getRGB on a Color includes the alpha byte, so it is masked to match count, which
        // compares only the low 24 bits.
        assertTrue(Gui.count(image, Color.LIGHT_GRAY.getRGB() & 0xffffff) > 100, "horizontal grid");
        // Just above the axis, where the minima cover the maxima, each bar is half its bin wide.
        int y = da.getHeight() - 2;
        int x = 0;
        // The scan finds the left edge of the first blue bar on this row and relies on one being
        // there.
        while ((image.getRGB(x, y) & 0xffffff) != 0x0000ff) {
            x++;
        }
        int start = x;
        while (x < da.getWidth() && (image.getRGB(x, y) & 0xffffff) == 0x0000ff) {
            x++;
        }
        // Twelve bins share the width, so half a bin is width / 24; a 480-pixel area gives bars 20
        // pixels wide, within 2 pixels.
        assertEquals(da.getWidth() / 24.0, x - start, 2);
        // July's maximum, 33.5, stands above its minimum, 21.0, in red.
        double julyCentre = 6.5 / 12;
        int julyX = (int) axis(Axis.AxisPosition.BOTTOM).getPhysicalCoordinateFromAxisCoordinate(julyCentre, da);
        // The Celsius axis spans 0 to 35, so 30 degrees lies at 30 / 35, about 0.857. That is
        // above July's minimum of 21 and below its maximum of 33.5, so only red can show there.
        int at30 = (int) left.getPhysicalCoordinateFromAxisCoordinate(30 / 35.0, da);
        assertEquals(0xff0000, image.getRGB(julyX, at30) & 0xffffff);
    }

    @Test
    void aida1DTestPlotsFortyBinsOnAnAutoRangedAxis() throws Exception {
        frame = Gui.open(() -> AIDA1DTest.main(NO_ARGS));
        assertEquals(40, ((DiscreteAxisModel) axis(Axis.AxisPosition.BOTTOM).getModel()).getNBins());
        ContinuousAxisModel y = (ContinuousAxisModel) axis(Axis.AxisPosition.LEFT).getModel();
        assertTrue(y instanceof AutoRangeAxisModel);
        // The model value at axis coordinate 1 is the top of the auto range.
        double max = y.getModelCoordinateFromAxisCoordinate(1);
        // About 600 values fall in the highest bin, and the range is rounded to a multiple of 50.
        assertTrue(max > 400 && max < 800 && max % 50 == 0, "max " + max);

        DataArea da = dataArea();
        BufferedImage image = Gui.paint(da);
        // The middle bins reach more than half way up; the outer ones hardly leave the axis.
        int middle = da.getWidth() / 2;
        // A pixel one third of the height below the top is blue only if the middle bar reaches two
        // thirds of the way up.
        assertEquals(0x0000ff, image.getRGB(middle, da.getHeight() / 3) & 0xffffff);
        // At x = 2, in the first bin, half the height is already above the bar.
        assertNotEquals(0x0000ff, image.getRGB(2, da.getHeight() / 2) & 0xffffff);
    }

    @Test
    void aida2DTestPaintsColouredCellsBesideItsColourBar() throws Exception {
        frame = Gui.open(() -> AIDA2DTest.main(NO_ARGS));
        DataArea da = dataArea();
        BufferedImage image = Gui.paint(da);
        // Empty cells far from the peak at (2, 2) are blue; full ones near it are other colours.
        assertEquals(0x0000ff, image.getRGB(1, 1) & 0xffffff);
        Set<Integer> colours = new HashSet<>();
        // Samples the middle third of the row at half height and expects at least three distinct
        // colours.
        for (int x = da.getWidth() / 3; x < da.getWidth() * 2 / 3; x++) {
            colours.add(image.getRGB(x, da.getHeight() / 2));
        }
        assertTrue(colours.size() >= 3, "cells in " + colours.size() + " colours");

        ColorTest bar = Gui.find(frame.getContentPane(), ColorTest.class).get(0);
        // The colour bar's own axis, found inside the ColorTest component, starts its range at 0.
        Axis zAxis = Gui.find(bar, Axis.class).get(0);
        assertEquals(0, ((ContinuousAxisModel) zAxis.getModel()).getModelCoordinateFromAxisCoordinate(0));
    }

    @Test
    void colorTestShowsTheRainbowAndTheValueUnderTheMouse() throws Exception {
        frame = Gui.open(() -> ColorTest.main(NO_ARGS));
        // The test takes the strip to be the content pane's second child.
        Component strip = frame.getContentPane().getComponent(1);
        assertEquals(25, strip.getWidth(), 1);
        BufferedImage image = Gui.paint(strip);
        // Column 5 is sampled: the top row, value 1, must be nearly pure red, and the bottom row,
        // value 0, nearly pure blue, with green under 20 in both.
        Color top = new Color(image.getRGB(5, 0));
        Color bottom = new Color(image.getRGB(5, image.getHeight() - 1));
        assertTrue(top.getRed() == 255 && top.getGreen() < 20 && top.getBlue() == 0, "red at 1: " + top);
        assertTrue(bottom.getBlue() == 255 && bottom.getGreen() < 20 && bottom.getRed() == 0, "blue at 0: " + bottom);

        Axis axis = Gui.find(frame.getContentPane(), Axis.class).get(0);
        int y = (int) Math.round(axis.getPhysicalCoordinateFromAxisCoordinate(0.25, strip));
        // A synthetic mouse-moved event at that row asks the strip for its tooltip, which must
        // parse to about 0.25, within 0.01.
        MouseEvent e = new MouseEvent(strip, MouseEvent.MOUSE_MOVED, 0, 0, 5, y, 0, false);
        String tip = ((JComponent) strip).getToolTipText(e);
        assertEquals(0.25, Double.parseDouble(tip), 0.01);
    }

    @Test
    void sinTestDrawsTheSineCurveInBlue() throws Exception {
        frame = Gui.open(() -> SinTest.main(NO_ARGS));
        DataArea da = dataArea();
        BufferedImage image = Gui.paint(da);
        Axis x = axis(Axis.AxisPosition.BOTTOM);
        Axis y = axis(Axis.AxisPosition.LEFT);
        // x = pi/2 lies at axis coordinate 0.5785 and sin gives 1; x = 0 lies at 0.5 and gives 0.
        double[][] points = { { 0.5 + Math.PI / 2 / 20, (1 + 1.1) / 2.2 }, { 0.5, 0.5 } };
        for (double[] p : points) {
            int px = (int) Math.round(x.getPhysicalCoordinateFromAxisCoordinate(p[0], da));
            int py = (int) Math.round(y.getPhysicalCoordinateFromAxisCoordinate(p[1], da));
            assertEquals(0x0000ff, image.getRGB(px, py) & 0xffffff, "at " + px + "," + py);
        }
        assertTrue(Gui.count(image, 0x0000ff) > 2000, "a thick line");
    }

    @Test
    void memoryTestGrowsEachSecondOnAByteAxis() throws Exception {
        frame = Gui.open(() -> MemoryTest.main(NO_ARGS));
        Axis memory = axis(Axis.AxisPosition.LEFT);
        ContinuousAxisModel time = (ContinuousAxisModel) axis(Axis.AxisPosition.BOTTOM).getModel();
        // The time axis takes the samples' range, in milliseconds, once there are two of them.
        double end = waitForTimeAxisEnd(time, 1);
        assertEquals(end + 1000, waitForTimeAxisEnd(time, end), 100);

        assertTrue(memory.getLabeler() instanceof ByteAxisLabeler);
        // The memory axis must use the byte labeler with one of its binary units.
        assertTrue(Arrays.asList("B", "kiB", "MiB", "GiB").contains(memory.getLabeler().getAxisUnit()));
        assertTrue(Gui.count(Gui.paint(dataArea()), 0x0000ff) > 10, "the non-heap line");
    }

    private static double waitForTimeAxisEnd(ContinuousAxisModel time, double after) throws Exception {
        // Polls every 100 ms, at most 50 times or about five seconds. It returns the last value
        // read even if that never passed after, so the caller's assertion then fails.
        for (int i = 0; i < 50 && time.getModelCoordinateFromAxisCoordinate(1) <= after; i++) {
            Thread.sleep(100);
        }
        return time.getModelCoordinateFromAxisCoordinate(1);
    }

    @Test
    void plotShapeTestDrawsACircleOfSize100InTheMiddle() throws Exception {
        frame = Gui.open(() -> PlotShapeTest.main(NO_ARGS));
        BufferedImage image = Gui.paint(frame.getContentPane());
        // The pixel at 200,200 is taken as the background colour at the circle's centre.
        int background = image.getRGB(200, 200);
        // These four points lie 50 pixels from the centre, on a circle 100 across. The point at
        // 260,200 is 60 away, outside it, and the point at 230,230 is about 42 away, inside it, so
        // both must show background.
        for (int[] p : new int[][] { { 250, 200 }, { 150, 200 }, { 200, 150 }, { 200, 250 } }) {
            assertNotEquals(background, image.getRGB(p[0], p[1]), "on the circle at " + p[0] + "," + p[1]);
        }
        assertEquals(background, image.getRGB(260, 200));
        assertEquals(background, image.getRGB(230, 230));
    }

    @Test
    void plotLabelScalesItsTextToTheWindow() throws Exception {
        frame = Gui.open(() -> PlotLabel.main(NO_ARGS));
        PlotLabel label = Gui.find(frame.getContentPane(), PlotLabel.class).get(0);
        int small = textHeight(label);
        SwingUtilities.invokeAndWait(() -> {
            // Resizing and validating on the event thread lays the label out again at three times
            // the size before it is painted.
            frame.setSize(frame.getWidth() * 3, frame.getHeight() * 3);
            frame.validate();
        });
        int large = textHeight(label);
        // Text tripled with the window must be more than 2.5 times taller.
        assertTrue(large > 2.5 * small, large + " against " + small);
    }

    /**
     * @return the height of the dark text inside the label's red border
     */
    private static int textHeight(PlotLabel label) throws Exception {
        // Rows are scanned with 10 pixels skipped at each side to stay clear of the border, and a
        // pixel is dark when its red and green are both below 100. A label with no dark pixel
        // gives -1 - -1 = 0.
        BufferedImage image = Gui.paint(label);
        int top = -1;
        int bottom = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 10; x < image.getWidth() - 10; x++) {
                Color c = new Color(image.getRGB(x, y));
                if (c.getRed() < 100 && c.getGreen() < 100) {
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
        }
        return bottom - top;
    }

    @Test
    void byteAxisLabelerPrintsGibAndLabelsUpTo2() throws Exception {
        // The "GiB" line must be followed by the first label, 1.9925, and the last printed line
        // must be 2.0000.
        String[] lines = Gui.printed(() -> ByteAxisLabeler.main(NO_ARGS)).split("\n");
        List<String> printed = Arrays.asList(lines);
        assertTrue(printed.contains("GiB"));
        assertEquals("1.9925", printed.get(printed.indexOf("GiB") + 1));
        assertEquals("2.0000", last(printed));
    }

    @Test
    void testPrintsTheLabelsOfTheGivenRange() throws Exception {
        // plotter.Test is written out in full because the simple name Test refers to the imported
        // JUnit annotation. The range 0 to 100 must print six labels in steps of 20.
        String printed = Gui.printed(() -> plotter.Test.main(new String[] { "0", "100" }));
        assertEquals(Arrays.asList("0", "20", "40", "60", "80", "100"), Arrays.asList(printed.split("\n")));
    }
}
