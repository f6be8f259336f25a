package plotter;

import java.awt.Graphics2D;

/**
 * Something drawn inside a DataArea, such as a histogram or a line. It turns axis coordinates into
 * pixels through the axes of the DataArea it was added to.
 */
public abstract class DataOverlay {

    private final String title;
    private DataArea dataArea;

    public DataOverlay(String title) {
        this.title = title;
    }

    /**
     * Paints the overlay on its own copy of the DataArea's graphics.
     */
    public abstract void paint(Graphics2D g);

    /**
     * @return the DataArea this overlay was added to, or null before it was added
     */
    public DataArea getDataArea() {
        return dataArea;
    }

    /**
     * Package-private so only DataArea.add sets it; adding the overlay to a second area points it
     * at the latest one.
     */
    void setDataArea(DataArea dataArea) {
        this.dataArea = dataArea;
    }
}
