/*
 * Prints the labels a BasicAxisLabeler picks for a range read from the first two command-line
 * arguments. The sizer rates each label by its character count divided by 40.
 */
package plotter;

import javax.swing.event.ChangeListener;

public class Test
{
    public static void main(String[] args)
    {
        // A missing argument throws ArrayIndexOutOfBoundsException and a non-numeric one throws
        // NumberFormatException.
        double min = Double.parseDouble(args[0]);
        double max = Double.parseDouble(args[1]);
        LabelSizer sizer = new LabelSizer()
            {
                public float getSize(String label)
                {
                    // A five-character label gets size 5 / 40 = 0.125.
                    return label.length()/40.0F;
                }

                public void addChangeListener(ChangeListener l) { }
                public void removeChangeListener(ChangeListener l) { }
            };

        BasicAxisLabeler labeler = new BasicAxisLabeler(min, max, sizer);

        int n = labeler.getNLabels();
        for (int i=0; i < n; i++)
        {
            System.out.println(labeler.getLabel(i));
        }
    }
}
