package plotter;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JPanel;

public class TemperatureDemo
{
    /**
     * Twelve values per array in calendar order, one per month bin, in degrees C.
     */
    private static double[] maxTemperature = {16.1, 16.1, 17.8, 21.3, 25.8, 30.7, 33.5, 33.6, 30.1, 26.7, 21.7, 17.8};
    private static double[] minTemperature = { 7.3, 6.8, 7.8, 10.5, 14.0, 18.5, 21.0, 21.3, 18.8, 16.0, 12.0, 9.2};
    private static String[] month = { "Jan", "Feb", "Mar", "Apr",
        "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    public static void main(String[] args)
    {
        DiscreteAxisModel xModel = new StringAxisModel(Arrays.asList(month));
        // 0 to 35 covers the largest maximum, 33.6.
        ContinuousAxisModel yModel = new LinearAxisModel(0, 35);

        // An axis model that shows temperatures in degrees F as well
        // as degrees C.  The new axis is identical to the original
        // except shifted and scaled.
        ContinuousAxisModel y2Model = new ScaledAxisModel(yModel, 32, 1.8);

        Axis bottomAxis = new Axis(xModel, Axis.AxisPosition.BOTTOM);
        Axis leftAxis = new Axis(yModel, Axis.AxisPosition.LEFT);
        leftAxis.setTitle("\u00b0C");
        // The right axis reads through y2Model, so it shows the left axis in F. The 35 C top
        // becomes 95 F.
        Axis rightAxis = new Axis(y2Model, Axis.AxisPosition.RIGHT);
        rightAxis.setTitle("\u00b0F");

        // An overlay for the month maxima
        Histogram1DOverlay overlay1 = new Histogram1DOverlay("Max", maxTemperature, xModel, yModel);
        overlay1.setFillColor(Color.RED);
        // Both overlays use a bin width setting of 50.
        overlay1.setBinWidthPercentage(50);

        // An overlay for the month minima
        Histogram1DOverlay overlay2 = new Histogram1DOverlay("Min", minTemperature, xModel, yModel);
        overlay2.setBinWidthPercentage(50);

        // Only the bottom and left axes go to the data area. The F axis relabels the same range
        // and does not position the bars.
        DataArea da = new DataArea(bottomAxis, leftAxis);
        da.setShowGrid(DataArea.GridStyle.HORIZONTAL);
        da.add(overlay1);
        da.add(overlay2);

        JPanel plotPanel = new JPanel(new PlotLayout());
        plotPanel.add(bottomAxis);
        plotPanel.add(leftAxis);
        plotPanel.add(rightAxis);
        plotPanel.add(da);

        new TestFrame("Temperature Demo", plotPanel);
    }

}
