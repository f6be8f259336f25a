package plotter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The component that PlotLayout puts between the axes. It paints its background colour when one
 * is set, an optional grid, then its overlays in the order they were added.
 */
public class DataArea extends JComponent {

    public static enum GridStyle {
        NONE,
        /** A line across the area at each major tick of the y axis. */
        HORIZONTAL
    }

    private final Axis xAxis;
    private final Axis yAxis;
    private final List<DataOverlay> overlays = new ArrayList<>();
    private GridStyle gridStyle = GridStyle.NONE;

    public DataArea(Axis xAxis, Axis yAxis) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        // The nominal length of an axis, so the area matches the axes around it.
        setPreferredSize(new Dimension(300, 300));
        // One listener serves both axes: a change to either model repaints the whole area.
        ChangeListener repainter = new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                repaint();
            }
        };
        xAxis.getModel().addChangeListener(repainter);
        yAxis.getModel().addChangeListener(repainter);
    }

    public void add(DataOverlay overlay) {
        overlays.add(overlay);
        // Overlays reach the axes through this area, so it is set before the repaint.
        overlay.setDataArea(this);
        repaint();
    }

    public void setShowGrid(GridStyle gridStyle) {
        this.gridStyle = gridStyle;
        repaint();
    }

    Axis getXAxis() {
        return xAxis;
    }

    Axis getYAxis() {
        return yAxis;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Only a background set on this area itself is filled.
        if (isBackgroundSet()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // The grid is drawn before the overlays so the data lies on top of it.
        if (gridStyle == GridStyle.HORIZONTAL) {
            g.setColor(Color.LIGHT_GRAY);
            AxisLabeler labeler = yAxis.getLabeler();
            for (int i = 0; i < labeler.getNTickMarks(); i++) {
                int y = (int) Math.round(yAxis.getPhysicalCoordinateFromAxisCoordinate(labeler.getTickPos(i), this));
                g.drawLine(0, y, getWidth(), y);
            }
        }
        for (DataOverlay overlay : overlays) {
            // Each overlay paints on its own copy, so a colour or transform it sets cannot reach
            // the next; finally frees the copy even if paint throws.
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                overlay.paint(g2);
            } finally {
                g2.dispose();
            }
        }
    }
}
