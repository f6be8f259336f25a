package plotter;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Picks decade labels and minor ticks for a LogarithmicAxisModel and recalculates them whenever
 * the model fires a change. All positions are axis coordinates, 0 at the minimum and 1 at the
 * maximum.
 */
public class LogarithmicAxisLabeler implements AxisLabeler, ChangeListener
{
    /**
     * The minimum of the range to be covered by the labels.
     */
    private double min;
    
    /**
     * The maximum of the range to be covered by the labels.
     */
    private double max;
    
    /**
     * The maximum desired number of divisions over the axis.
     */
    private int maxNumberOfDivisions = 10;
    
    private float[] labelPosition;
    private String[] label;
    
    private float[] minorTickPositions;
    
    /**
     * The maximum number of characters allowed per label.
     */
    private int maxCharsPerLabel = 5;

    private final LogarithmicAxisModel model;

    /**
     * min and max are data values read from the ends of the axis, not logarithms. The listener is
     * added after the first calculation, so the arrays exist before any event arrives.
     */
    LogarithmicAxisLabeler(LogarithmicAxisModel model)
    {
        this.model = model;
        min = model.getModelCoordinateFromAxisCoordinate(0.0);
        max = model.getModelCoordinateFromAxisCoordinate(1.0);
        calculateLabels();
        model.addChangeListener(this);
    }
    
    /**
     * Rounds a double to the integer closest to it, if it is within a small tolerance of it, and to the
     * closest integer that is lower (if down=true) or higher (if down=false)
     * than it, if not within that tolerance of an integer.
     *
     * @param d the double to be rounded.
     *
     * @param down set to true if the integer should be rounded down.
     *
     * @return the rounded integer.
     */
    private int round(double d, boolean down)
    {
        // The tolerance is 1e-4 of |d|, or 1e-6 at zero. For example, 2.00005 rounds to 2 either
        // way, while 2.3 gives 2 going down and 3 going up.
        double minProximity = 1.e-4;
        double round = Math.round(d);
        if ((d != round) && !(Math.abs(d - round) < (d != 0.0 ? 
                                                     minProximity * Math.abs(d) : 
                                                     1.e-6)))
        {
            return (down ? ((int) Math.floor(d)) : ((int) Math.ceil(d)));
        }
        else
        {
            return (int) round;
        }
    }
    
    /**
     * Uses the same relative and absolute tolerance as round.
     */
    private boolean areEqual(double d1, double d2)
    {
        return ((d1 == d2) ||
                (Math.abs(d2 - d1) < Math.abs((d1 != 0.0) ? d1 * 1.e-4 : 1.e-6)));
    }
    
    /**
     * Characters needed to write 10^pow in full. pow=3 gives "1000" (4) and pow=-2 gives "0.01"
     * (4).
     */
    private int charsReq(int pow)
    {
        return pow < 0 ? ((-pow) + 2) : (pow + 1);
    }
    
    private void calculateLabels()
    {
        double log_max = Math.log10(max);
        int int_log_max = (int) Math.floor(log_max);
        double log_min = Math.log10(min);
        
        // The lowest exponent rounds up and the highest rounds down, so every label lies inside
        // the range. For min=0.5 and max=2000 this gives 0 and 3, so nDecades=4. nDecades is never
        // below 0 because min < max. A value of 0 means no power of ten lies in the range, so
        // there are no labels.
        int min_int = round(log_min, false);
        int max_int = round(log_max, true);
        int nDecades = max_int - min_int + 1;
        
        int nLabels = nDecades;
        int skip = 1;
        if (nDecades > maxNumberOfDivisions && maxNumberOfDivisions > 1)
        {
            // Widens the step until fewer than maxNumberOfDivisions-1 labels remain. With 25
            // decades and 10 divisions, skip goes to 3: 25/3 gives 8 labels, and a 9th is added at
            // min_int+24 if that is still within max_int.
            while ((skip + 1) < nDecades &&
                   nDecades / skip >= maxNumberOfDivisions - 1)
            {
                ++skip;
            }
            if (skip != 1)
            {
                nLabels = nDecades / skip;
                if (min_int + (nLabels * skip) <= max_int)
                {
                    ++nLabels;
                }
            }
        }
        
        label = new String[nLabels];
        labelPosition = new float[nLabels];
        
        // Labels are written out in full only when both end exponents fit in maxCharsPerLabel.
        if (charsReq(min_int) <= maxCharsPerLabel &&
            charsReq(max_int) <= maxCharsPerLabel)
        {
            StringBuilder b = new StringBuilder();
            if (min_int >= 0)
            {
                b.append('1');
                for (int j = 0; j < min_int; ++j)
                {
                    b.append('0');
                }
                for (int i = 0; i < nLabels; ++i)
                {
                    label[i] = b.toString();
                    labelPosition[i] =
                        (float) ((i * skip + min_int - log_min) /
                            (log_max - log_min));
                    for (int j = 0; j < skip; ++j)
                    {
                        b.append('0');
                    }
                }
            }
            else if (max_int < 0)
            {
                b.append("0.1");
                for (int i = max_int; i < -1; ++i)
                {
                    b.insert(2, '0');
                }
                for (int i = nLabels - 1; i >= 0; --i)
                {
                    label[i] = b.toString();
                    labelPosition[i] =
                        (float) ((i * skip + min_int - log_min) /
                            (log_max - log_min));
                    for (int j = 0; j < skip; ++j)
                    {
                        b.insert(2, '0');
                    }
                }
            }
            else
            {
                // The exponents straddle zero, so each label is rebuilt from scratch.
                int power = min_int;
                for (int i = 0; i < nLabels; ++i)
                {
                    b.setLength(0);
                    if (power < 0)
                    {
                        b.append("0.");
                        // power=-2 gives "0.01".
                        for (int j = -1; j > power; --j)
                        {
                            b.append('0');
                        }
                        b.append('1');
                    }
                    else
                    {
                        b.append('1');
                        for (int j = 0; j < power; ++j)
                        {
                            b.append('0');
                        }
                    }
                    label[i] = b.toString();
                    labelPosition[i] =
                            (float) ((power - log_min) /
                                (log_max - log_min));
                    power += skip;
                }
            }
        }
        else
        {
            // Too long to write out in full, so use power notation.
            int power = min_int;
            for (int i = 0; i < nLabels; ++i)
            {
                label[i] = "10^" + power;
                labelPosition[i] =
                    (float) ((power - log_min) /
                        (log_max - log_min));
                power += skip;
            }
        }
        
        // Minor ticks use the largest divisor of skip that is no more than 6, and skip decades
        // that carry a label. If skip has no such divisor, as with 7, the array stays null and
        // getNMinorTickMarks returns 0.
        if (skip != 1)
        {
            // Minor ticks evenly dividing the decades skipped between labels.
            minorTickPositions = null;
            
            int nMinorDivisions = Math.min(6, skip);
            while (nMinorDivisions > 1)
            {
                if (skip % nMinorDivisions == 0)
                {
                    int minorSkip = (skip / nMinorDivisions);
                    int nMinorTicks =
                        (nMinorDivisions - 1) * (max_int - min_int) / skip;
                    int tickPower = min_int + minorSkip;
                    minorTickPositions = new float[nMinorTicks];
                    for (int i = 0; i < nMinorTicks; ++i)
                    {
                        if ((tickPower - min_int) % skip == 0)
                        {
                            tickPower += minorSkip;
                        }
                        minorTickPositions[i] =
                                (float) ((tickPower - log_min) /
                                    (log_max - log_min));
                        tickPower += minorSkip;
                    }
                    return;
                }
                else
                {
                    --nMinorDivisions;
                }
            }
        }
        else
        {
            // Ticks at 2..9 times each power of ten between minimum and maximum
            double minorTickBase =
                areEqual(min_int, log_min) ? min : Math.pow(10.0, min_int - 1);
            double initialIndex = min / minorTickBase;
            double initialIndex_ceil = Math.ceil(initialIndex);
            int index =
                (initialIndex_ceil > initialIndex) ?
                (int) initialIndex_ceil : ((int) initialIndex_ceil) + 1;
            
            // First get number of ticks ...
            int nMinorTicks = (max_int - min_int) * 8;
            nMinorTicks +=
                (int) ((Math.pow(10.0, min_int) - min) /
                    Math.pow(10.0, min_int - 1));
            nMinorTicks +=
                (int) ((max - Math.pow(10.0, max_int)) /
                    Math.pow(10.0, max_int));
            minorTickPositions = new float[nMinorTicks];
            
            for (int i = 0; i < nMinorTicks; ++i)
            {
                // After 9 the count moves up a decade and restarts at 2, so no minor tick lands on
                // a power of ten.
                if (index > 9)
                {
                    index = 2;
                    minorTickBase *= 10.0;
                }
                minorTickPositions[i] =
                        (float) ((Math.log10(index * minorTickBase) - log_min) /
                            (log_max - log_min));
                ++index;
            }
        }
    }

    /**
     * Get the number of labels which should be shown on the axis.
     *
     * @return the number per calls to {@link #getLabel(int i)} / {@link #getLabelPos(int i)}
     */
    @Override
    public int getNLabels()
    {
        return label.length;
    }

    /**
     * The String label for a given index.
     *
     * @param index the index of the label required (0..getNLabels()-1).
     *
     * @return the text (String) for the label.
     */
    @Override
    public String getLabel(int index)
    {
        return label[index];
    }

    /**
     * Get the position of the <code>i</code>th label on the axis.
     *
     * @param index the index of the label required (0..getNLabels()-1).
     *
     * @return the position (in axis coordinates).
     */
    @Override
    public float getLabelPos(int index)
    {
        return labelPosition[index];
    }

    /**
     * Major ticks are exactly the label positions.
     */
    @Override
    public int getNTickMarks()
    {
        return label.length;
    }

    @Override
    public float getTickPos(int index)
    {
        return labelPosition[index];
    }

    @Override
    public int getNMinorTickMarks()
    {
        return minorTickPositions == null ? 0 : minorTickPositions.length;
    }

    @Override
    public float getMinorTickPos(int index)
    {
        return minorTickPositions[index];
    }

    /**
     * Return the tooltip for the axis at each coordinate.
     * @param pos axis position at which tooltip shown
     * @return the tooltip or <code>null</code> if no tooltip required.
     */
    @Override
    public String getToolTipText(float pos)
    {
        return null;  // Nothing useful to say!
    }

    /**
     * Get the units for this axis.  Ignored if empty or null.
     * @return the unit label for this axis.
     */
    @Override
    public String getAxisUnit()
    {
        return null;
    }

    /**
     * Event that fires when the axis model changes.  Recalculates the labels etc.
     */
    @Override
    public void stateChanged(ChangeEvent e)
    {
        min = model.getModelCoordinateFromAxisCoordinate(0.0);
        max = model.getModelCoordinateFromAxisCoordinate(1.0);
        calculateLabels();
    }
}
