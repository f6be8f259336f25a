/*
 * Draws a polyline through the points of a DiscretePlotData, taking each point's value in xDim and
 * yDim, mapping it through the given continuous models to axis coordinates and then through the
 * DataArea's axes to pixels. paint needs the overlay to have been added to a DataArea, because it
 * reads both axes from it. The whole path is built while the data's lock is held, and it is
 * stroked once in the line colour only after the lock is released.
 */
package plotter;

import data.DiscretePlotData;
import data.MutablePlotData;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import org.freehep.util.Value;

/**
 * A line through the points of two dimensions of a DiscretePlotData, in point order.
 */
public class LineChartOverlay extends DataOverlay {

    private final DiscretePlotData data;
    private final int xDim;
    private final int yDim;
    private final ContinuousAxisModel xModel;
    private final ContinuousAxisModel yModel;
    private Color lineColor = Color.BLACK;

    public LineChartOverlay(String title, DiscretePlotData data, int xDim, int yDim,
            ContinuousAxisModel xModel, ContinuousAxisModel yModel) {
        super(title);
        this.data = data;
        this.xDim = xDim;
        this.yDim = yDim;
        this.xModel = xModel;
        this.yModel = yModel;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    @Override
    public void paint(Graphics2D g) {
        DataArea da = getDataArea();
        Axis xAxis = da.getXAxis();
        Axis yAxis = da.getYAxis();
        GeneralPath path = new GeneralPath();
        // One Value is reused for both dimensions of every point, and each getValue overwrites it,
        // so x has to be converted before y is read.
        Value value = new Value();
        // Mutable data may grow on another thread, so its points are read under its lock.
        Object lock = data instanceof MutablePlotData ? ((MutablePlotData) data).lock() : data;
        synchronized (lock) {
            for (int i = 0; i < data.getNPoints(); i++) {
                data.getValue(value, xDim, i);
                float x = (float) xAxis.getPhysicalCoordinateFromAxisCoordinate(
                        xModel.getAxisCoordinateFromModelCoordinate(value.getDouble()), da);
                data.getValue(value, yDim, i);
                float y = (float) yAxis.getPhysicalCoordinateFromAxisCoordinate(
                        yModel.getAxisCoordinateFromModelCoordinate(value.getDouble()), da);
                // The first point starts the path and each later point adds a straight segment to
                // it. With no points the path stays empty, so nothing is drawn.
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
        // Stroking happens outside the synchronized block, so the data's lock is held only while
        // the points are read.
        g.setColor(lineColor);
        g.draw(path);
    }
}
