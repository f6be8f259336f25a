/*
 * Each test builds a model and, where needed, a labeler by hand, then checks exact label strings,
 * positions and mapped coordinates. The sizers used here give every character a fixed share of the
 * axis and ignore listeners, so labels change only when a model changes. Several tests change a
 * model after its labeler or derived model has been built, to check that the change is followed
 * through the model's change listeners.
 */
package plotter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeListener;

import org.junit.jupiter.api.Test;

/**
 * The rules that the axes rest on: how labelers divide and write a range, and how the models map
 * values to axis coordinates.
 */
class AxisRulesTest {

    /** Each character takes 1/40 of the axis, as in plotter.Test, so seven divisions fit. */
    private static final LabelSizer SIZER = sizer(40);

    /** @return a sizer where each character takes 1/charsPerAxis of the axis */
    private static LabelSizer sizer(float charsPerAxis) {
        // Both listener methods do nothing, because a fixed size per character never changes, yet
        // labelers still register with the sizer.
        return new LabelSizer() {

            @Override
            public float getSize(String label) {
                // With 40 characters per axis, "100" takes 3/40 = 0.075 of the axis.
                return label.length() / charsPerAxis;
            }

            @Override
            public void addChangeListener(ChangeListener l) {
            }

            @Override
            public void removeChangeListener(ChangeListener l) {
            }
        };
    }

    /**
     * Reads getLabel for indexes 0 to getNLabels()-1 in order, so any labeler can be compared with
     * a plain list.
     */
    private static List<String> labels(AxisLabeler labeler) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < labeler.getNLabels(); i++) {
            labels.add(labeler.getLabel(i));
        }
        return labels;
    }

    private static List<String> basicLabels(double min, double max) {
        // DefaultAxisLabeller takes its range from the model's values at axis coordinates 0 and 1,
        // so min and max here are the labelled range.
        return labels(new DefaultAxisLabeller(new LinearAxisModel(min, max), SIZER));
    }

    @Test
    void basicAxisLabelerPicksRoundDivisions() {
        assertEquals(Arrays.asList("0", "20", "40", "60", "80", "100"), basicLabels(0, 100));
        assertEquals(Arrays.asList("-3", "-2", "-1", "0", "1", "2", "3"), basicLabels(-3, 3));
        // Too few whole units: each is split, and the labels get a decimal.
        assertEquals(Arrays.asList("100.0", "100.2", "100.4", "100.6", "100.8", "101.0"), basicLabels(100, 101));
        // Too many: units are grouped, starting at the first multiple of the group inside the range.
        assertEquals(Arrays.asList("20", "40", "60", "80"), basicLabels(7, 93));

        // Room for 28 divisions: units are halved, and one half fits below the first whole unit.
        DefaultAxisLabeller wide = new DefaultAxisLabeller(new LinearAxisModel(100.23, 101.5), sizer(200));
        // The labels run from 100.25 to 101.5 in steps of 0.05: (101.5 - 100.25) / 0.05 = 25
        // steps, which gives 26 labels.
        assertEquals(26, wide.getNLabels());
        assertEquals("100.25", wide.getLabel(0));
        // 100.25 is the first multiple of 0.05 at or above 100.23, and it sits at about (100.25 -
        // 100.23) / 1.27 ≈ 0.016, inside the axis.
        assertTrue(wide.getLabelPos(0) >= 0);
    }

    @Test
    void basicAxisLabelerScalesLargeNumbersAndPlacesLabelsOnTheAxis() {
        DefaultAxisLabeller scaled = new DefaultAxisLabeller(new LinearAxisModel(0, 1e7), SIZER);
        assertEquals(Arrays.asList("0.0", "0.2", "0.4", "0.6", "0.8", "1.0"), labels(scaled));
        assertEquals("x10^7", scaled.getAxisUnit());
        // The label 0.4 stands for 4e6, and 4e6 / 1e7 = 0.4 of the axis.
        assertEquals(0.4f, scaled.getLabelPos(2), 1e-6);
        assertEquals(scaled.getLabelPos(2), scaled.getTickPos(2));
        assertTrue(scaled.getNMinorTickMarks() > scaled.getNTickMarks());
        // The tool tip shows the unscaled model value at the midpoint, 5e6, with grouping and
        // three decimals.
        assertEquals("5,000,000.000", scaled.getToolTipText(0.5f));

        DefaultAxisLabeller plain = new DefaultAxisLabeller(new LinearAxisModel(0, 10000), SIZER);
        assertEquals("10,000", labels(plain).get(labels(plain).size() - 1));
        // 10000 is written in full, so the power is 0 and there is no unit.
        assertNull(plain.getAxisUnit());
    }

    @Test
    void logarithmicAxisLabelerLabelsDecadesAndFollowsItsModel() {
        LogarithmicAxisModel model = new LogarithmicAxisModel(0.001, 10);
        LogarithmicAxisLabeler labeler = new LogarithmicAxisLabeler(model);
        assertEquals(Arrays.asList("0.001", "0.01", "0.1", "1", "10"), labels(labeler));
        // 0.001 to 10 spans four decades, and 0.01 is one decade in, so it sits at 1/4.
        assertEquals(0.25f, labeler.getLabelPos(1), 1e-6);
        // 2..9 times each power of ten between the labels.
        assertEquals(32, labeler.getNMinorTickMarks());

        // The range is changed after the labeler was built, and the labels below show that the
        // labeler follows its model.
        model.setRange(1, 1e6);
        assertTrue(new Axis(model, Axis.AxisPosition.BOTTOM).getLabeler() instanceof LogarithmicAxisLabeler);
        assertEquals(Arrays.asList("10^0", "10^1", "10^2", "10^3", "10^4", "10^5", "10^6"), labels(labeler));

        // Thirty decades are too many to label each: every fourth is labelled.
        model.setRange(1, 1e30);
        assertEquals(Arrays.asList("10^0", "10^4", "10^8", "10^12", "10^16", "10^20", "10^24", "10^28"),
                labels(labeler));
        // 10^12 sits at 12/30 = 0.4 of a thirty-decade axis.
        assertEquals(0.4f, labeler.getLabelPos(3), 1e-6);
    }

    @Test
    void logarithmicAxisModelMapsByDecadeAndRefusesABadRange() {
        LogarithmicAxisModel model = new LogarithmicAxisModel(1, 100);
        // log10 of 10 is 1, halfway between log10 1 = 0 and log10 100 = 2.
        assertEquals(0.5, model.getAxisCoordinateFromModelCoordinate(10), 1e-12);
        assertEquals(10, model.getModelCoordinateFromAxisCoordinate(0.5), 1e-12);

        // The new range's ends equal the logarithms of the old one's, and it must still be taken.
        model.setMax(2);
        // The maximum read back at axis coordinate 1 is 2 itself, not 10^2.
        assertEquals(2, model.getModelCoordinateFromAxisCoordinate(1), 1e-12);
        model = new LogarithmicAxisModel(10, 100);
        model.setRange(1, 2);
        assertEquals(1, model.getModelCoordinateFromAxisCoordinate(0), 1e-12);

        // A zero minimum, a reversed range and a range of zero width are each rejected.
        assertThrows(IllegalArgumentException.class, () -> new LogarithmicAxisModel(0, 10));
        assertThrows(IllegalArgumentException.class, () -> new LogarithmicAxisModel(10, 1));
        assertThrows(IllegalArgumentException.class, () -> new LogarithmicAxisModel(0, 0));
    }

    @Test
    void byteAxisLabelerChoosesItsUnitFromTheLargerEnd() {
        LinearAxisModel model = new LinearAxisModel(0, 1024);
        ByteAxisLabeler labeler = new ByteAxisLabeler(model, SIZER);
        assertEquals("B", labeler.getAxisUnit());
        // The magnitude of -2048 is larger than that of 1000, so the negative end chooses the
        // unit.
        model.setRange(-2048, 1000);
        assertEquals("kiB", labeler.getAxisUnit());
        model.setRange(0, 3e6);
        assertEquals("MiB", labeler.getAxisUnit());
        // 3e6 bytes is about 2.86 MiB, and 2.8 is the last label at or below it.
        assertEquals("2.8", labels(labeler).get(labels(labeler).size() - 1));

        // Labels end at the last one inside the range: 11.6 MiB, not 11.8.
        model.setRange(7.92 * (1 << 20), 11.71 * (1 << 20));
        List<String> labels = labels(labeler);
        assertEquals("8.0", labels.get(0));
        assertEquals("11.6", labels.get(labels.size() - 1));
        assertTrue(labeler.getLabelPos(labels.size() - 1) <= 1);
    }

    @Test
    void scaledAxisModelShiftsAndScalesItsSourceAndSharesItsChanges() {
        LinearAxisModel celsius = new LinearAxisModel(0, 100);
        // The Fahrenheit value is 32 + 1.8 × Celsius, so 100 maps to 212, and 122 comes from 50,
        // which is halfway along the axis.
        ScaledAxisModel fahrenheit = new ScaledAxisModel(celsius, 32, 1.8);
        assertEquals(212, fahrenheit.getModelCoordinateFromAxisCoordinate(1), 1e-9);
        assertEquals(0.5, fahrenheit.getAxisCoordinateFromModelCoordinate(122), 1e-9);

        int[] told = new int[1];
        fahrenheit.addChangeListener(e -> told[0]++);
        celsius.setMax(35);
        // One change to the source reaches the scaled model's listeners as exactly one event.
        assertEquals(1, told[0]);
        // 32 + 1.8 × 35 = 95.
        assertEquals(95, fahrenheit.getModelCoordinateFromAxisCoordinate(1), 1e-9);
    }

    @Test
    void autoRangeAxisModelRoundsItsSourceRangeOutwardAndFollowsIt() {
        // Each row holds the source minimum and maximum, then the expected rounded minimum and
        // maximum.
        double[][] cases = {
            { 2, 98, 0, 100 }, { 3, 52, 0, 55 }, { 0.03, 0.55, 0, 0.55 }, { 3e6, 5.5e7, 0, 5.5e7 },
            { -3, 3.1, -3, 3.5 }, { 100, 101, 100, 101 },
            // A single value: its own size sets the step, and max goes one step up.
            { 5, 5, 5, 5.5 }, { 0, 0, 0, 0.5 }, { 7.3, 7.3, 7, 7.5 },
        };
        for (double[] c : cases) {
            AutoRangeAxisModel model = new AutoRangeAxisModel(new LinearAxisModel(c[0], c[1]));
            // The tolerance scales with the expected maximum, so 5.5e7 is compared relatively, and
            // {0, 0, 0, 0.5} gets 5e-10.
            assertEquals(c[2], model.getModelCoordinateFromAxisCoordinate(0), 1e-9 * c[3]);
            assertEquals(c[3], model.getModelCoordinateFromAxisCoordinate(1), 1e-9 * c[3]);
        }

        LinearAxisModel source = new LinearAxisModel(2, 98);
        AutoRangeAxisModel model = new AutoRangeAxisModel(source);
        source.setMax(148);
        // The new source maximum, 148, is rounded up to 150 with no further call on the auto-range
        // model.
        assertEquals(150, model.getModelCoordinateFromAxisCoordinate(1), 1e-9);
    }

    @Test
    void stringAxisModelBinsAreLabelledAtTheirCentresWithTicksAtTheirEdges() {
        List<String> names = Arrays.asList("a", "b", "c", "d");
        StringAxisModel model = new StringAxisModel(names);
        // Four bins each take 0.25 of the axis, and 0.5 is the lower edge of bin 2, so it belongs
        // to that bin.
        assertEquals(2, model.getBinFromAxisCoordinate(0.5));
        assertEquals(0.25, model.getUpperAxisCoordinateFromBin(0), 1e-12);

        DiscreteAxisLabeller labeler = new DiscreteAxisLabeller(model);
        assertEquals(names, labels(labeler));
        // Bin 1 spans 0.25 to 0.5, so its centre is at 0.375.
        assertEquals(0.375f, labeler.getLabelPos(1), 1e-6);
        assertEquals(5, labeler.getNTickMarks());
        assertEquals(1f, labeler.getTickPos(4), 1e-6);
        assertEquals(0, labeler.getNMinorTickMarks());
        assertEquals("b", labeler.getToolTipText(0.3f));
        // At 1 the bin search gives 4, which is clamped to the last bin, 3, so the tool tip is
        // "d".
        assertEquals("d", labeler.getToolTipText(1f));
        assertNull(labeler.getAxisUnit());
    }

    @Test
    void defaultAxisModelIsLinearOverItsEdgesWithABinBetweenEachPair() {
        DefaultAxisModel model = new DefaultAxisModel(new double[] { 0, 1, 3, 7 }, false, false);
        assertEquals(3, model.getNBins());
        // The edges run from 0 to 7, linearly, so axis coordinate 0.5 is model value 3.5.
        assertEquals(3.5, model.getModelCoordinateFromAxisCoordinate(0.5), 1e-12);
        // Bin 1 runs from edge 1 to edge 3, and each edge is divided by 7 to give its axis
        // coordinate.
        assertEquals(1 / 7.0, model.getLowerAxisCoordinateFromBin(1), 1e-12);
        assertEquals(3 / 7.0, model.getUpperAxisCoordinateFromBin(1), 1e-12);
        // 2/7 maps to model value 2, which lies between edges 1 and 3. binarySearch returns -3,
        // and -(-3) - 2 = 1.
        assertEquals(1, model.getBinFromAxisCoordinate(2 / 7.0));
        // 3/7 lands on edge 3, the lower edge of bin 2.
        assertEquals(2, model.getBinFromAxisCoordinate(3 / 7.0));
    }

    @Test
    void simpleAxisLabelerSpreadsTenLabelsOverTheAxis() {
        SimpleAxisLabeler labeler = new SimpleAxisLabeler(new LinearAxisModel(0, 9));
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), labels(labeler));
        // The range 0 to 9 gets one label per unit, and 3 sits at 3/9 of the axis.
        assertEquals(1 / 3f, labeler.getLabelPos(3), 1e-6);
        // The tool tip is the model value at the midpoint of 0 to 9.
        assertEquals("4.5", labeler.getToolTipText(0.5f));
    }
}
