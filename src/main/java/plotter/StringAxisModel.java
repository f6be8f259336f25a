/*
 * Treats a list of names as equal-width bins across axis coordinates 0..1. Bin i spans i/n to
 * (i+1)/n and takes name i. No change events are raised. main shows a twelve-month bottom axis in
 * a TestFrame.
 */
package plotter;

import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeListener;

public class StringAxisModel implements DiscreteAxisModel
{
    private final List<String> names;

    StringAxisModel(List<String> names)
    {
        this.names = names;
    }

    public int getNBins()
    {
        return names.size();
    }

    public int getBinFromAxisCoordinate(double axisCoordinate)
    {
        // With 12 names, 0.5 gives floor(6.0) = bin 6, while exactly 1.0 gives 12, equal to
        // getNBins.
        return (int) Math.floor(axisCoordinate*getNBins());
    }

    public double getLowerAxisCoordinateFromBin(int bin)
    {
        return ((double) bin)/getNBins();
    }

    public double getUpperAxisCoordinateFromBin(int bin)
    {
        // The upper edge of bin i equals the lower edge of bin i+1, so the bins tile 0..1 without
        // gaps.
        return ((double) bin + 1)/getNBins();
    }

    public String getBinName(int bin)
    {
        // List.get throws IndexOutOfBoundsException for bins outside 0..n-1.
        return names.get(bin);
    }

    public void addChangeListener(ChangeListener l) { }
    public void removeChangeListener(ChangeListener l) { }

    public static void main(String[] args)
    {
        String[] months = { "Jan", "Feb", "Mar", "Apr",
                            "May", "Jun", "Jul", "Aug",
                            "Sep", "Oct", "Nov", "Dec" };

        StringAxisModel model = new StringAxisModel(Arrays.asList(months));

        Axis axis = new Axis(model, Axis.AxisPosition.BOTTOM);

        new TestFrame("String Axis Test", axis);
    }
}
