/*
 * Builds a sin(x) demo with a bottom axis for x from -10 to 10 and a left axis for y from -1.1 to
 * 1.1. A data area holds a SinOverlay and sits with the two axes in one panel inside a frame that
 * has the FreeHEP popup listener attached. The nested model used here throws
 * IllegalArgumentException on out-of-range input and ignores listeners.
 */
package plotter;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

import org.freehep.swing.popup.GlobalMouseListener;
import org.freehep.swing.popup.GlobalPopupListener;

public class SinTest
{
    public static void main(String[] args)
    {
        AxisModel xModel = new SimpleContinuousAxisModel(-10, 10);
        // The ±1.1 range leaves a margin around the sine's -1..1, so every sample maps inside 0..1
        // and this model never throws while painting.
        ContinuousAxisModel yModel = new SimpleContinuousAxisModel(-1.1, 1.1);

        Axis bottomAxis = new Axis(xModel, Axis.AxisPosition.BOTTOM);
        Axis leftAxis = new Axis(yModel, Axis.AxisPosition.LEFT);

        SinOverlay overlay = new SinOverlay("sin(x)", bottomAxis, leftAxis);

        DataArea da = new DataArea(bottomAxis, leftAxis);
        da.add(overlay);

        // The BorderLayout position constants are passed to PlotLayout as constraints for the axes
        // and the data area.
        JPanel plotPanel = new PaintedPanel(new PlotLayout());
        plotPanel.add(bottomAxis, BorderLayout.SOUTH);
        plotPanel.add(leftAxis, BorderLayout.WEST);
        plotPanel.add(da, BorderLayout.CENTER);

        JFrame frame = new JFrame("AIDATest");
        frame.getToolkit().setDynamicLayout(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(plotPanel, BorderLayout.CENTER);
        // Popup menus are driven by mouse events on the whole content pane.
        GlobalMouseListener ml = new GlobalMouseListener(frame.getContentPane());
        ml.addMouseListener(new GlobalPopupListener());

        // pack sizes the frame to its parts' preferred sizes before show makes it visible.
        frame.pack();
        frame.show();
    }

    /**
     * This class shares its name with the package's SimpleContinuousAxisModel, so the constructor
     * calls in main use this nested version.
     */
    private static class SimpleContinuousAxisModel
        implements ContinuousAxisModel
    {
        private double min;
        private double max;

        SimpleContinuousAxisModel(double min, double max)
        {
            this.min = min;
            this.max = max;
        }

        /**
         * Listener calls do nothing; min and max are fixed at construction, so there is no change
         * to report.
         */
        public void addChangeListener(ChangeListener l) { }

        public double getAxisCoordinateFromModelCoordinate(double modelCoordinate)
        {
            if (modelCoordinate < min || modelCoordinate > max)
            {
                throw new IllegalArgumentException();
            }
            else
            {
                return (modelCoordinate - min)/(max - min);
            }
        }

        public double getModelCoordinateFromAxisCoordinate(double axisCoordinate)
        {
            if (axisCoordinate < 0 || axisCoordinate > 1)
            {
                throw new IllegalArgumentException();
            }
            else
            {
                return min + axisCoordinate*(max - min);
            }
        }

        public void removeChangeListener(ChangeListener l) { }
    }
}
