/*
 * Draws sin(x) as one thick blue polyline across the data area. It samples evenly spaced axis
 * positions along x, turns each into a model x through the x axis model, takes the sine, maps the
 * result back to a y axis position, and converts both positions to pixels through the two axes.
 */
package plotter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public class SinOverlay extends DataOverlay
{
    private Axis xAxis;
    private Axis yAxis;

    SinOverlay(String title, Axis x, Axis y)
    {
        super(title);
        xAxis = x;
        yAxis = y;
    }

    public void paint(Graphics2D g)
    {
        DataArea da = getDataArea();
        ContinuousAxisModel xModel = (ContinuousAxisModel) xAxis.getModel();
        ContinuousAxisModel yModel = (ContinuousAxisModel) yAxis.getModel();

        GeneralPath poly = new GeneralPath();

        g.setColor(Color.BLUE);

        // x steps from 0 by 0.01 while below 1, giving about 100 samples that end near 0.99 rather
        // than at 1.
        int nPoints = 100;
        double delta = 1.0/nPoints;

        boolean firstPoint = true;

        for (double x = 0.0; x < 1.0; x += delta)
        {
            double xModelCoord = xModel.getModelCoordinateFromAxisCoordinate(x);
            double y = Math.sin(xModelCoord);
            y = yModel.getAxisCoordinateFromModelCoordinate(y);

            float xPhys = (float) xAxis.getPhysicalCoordinateFromAxisCoordinate(x, da);
            float yPhys = (float) yAxis.getPhysicalCoordinateFromAxisCoordinate(y, da);

            // A GeneralPath needs a moveTo before any lineTo, so the flag starts the path only
            // once.
            if (firstPoint)
            {
                poly.moveTo(xPhys, yPhys);
                firstPoint = false;
            }
            else
            {
                poly.lineTo(xPhys, yPhys);
            }
        }

        g.setColor(Color.BLUE);
        // The path is stroked 5 pixels wide, not filled.
        g.setStroke(new BasicStroke(5));
        g.draw(poly);
    }
}
