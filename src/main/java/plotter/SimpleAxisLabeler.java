/*
 * Labels a continuous axis with ten evenly spaced labels, each the formatted model value at its
 * axis position; ticks sit on the labels and there are no minor ticks.
 */
package plotter;

import java.text.DecimalFormat;
import java.text.Format;

public class SimpleAxisLabeler implements AxisLabeler
{
    private int nLabels = 10;
    private Format format = new DecimalFormat();
    private ContinuousAxisModel model;

    SimpleAxisLabeler(ContinuousAxisModel model)
    {
        this.model = model;
    }

    public int getNLabels()
    {
        return nLabels;
    }

    public String getLabel(int index)
    {
        return format.format(model.getModelCoordinateFromAxisCoordinate(getLabelPos(index)));
    }

    public float getLabelPos(int index)
    {
        // Spreads labels over 0..1 including both ends: with 10 labels, index 3 gives 3 / 9 ≈
        // 0.333, and the float divisor keeps the fraction.
        return index/(nLabels - 1.0F);
    }

    public int getNTickMarks()
    {
        return getNLabels();
    }

    public float getTickPos(int index)
    {
        return getLabelPos(index);
    }

    public int getNMinorTickMarks()
    {
        return 0;
    }

    public float getMinorTickPos(int index)
    {
        return 0.0F;
    }

    public String getToolTipText(float labelPos)
    {
        // Formats the model value under any axis position with the same format as the labels.
        return format.format(model.getModelCoordinateFromAxisCoordinate(labelPos));
    }

    public String getAxisUnit()
    {
        return null;
    }
}
