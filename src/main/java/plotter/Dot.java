package plotter;

import java.awt.geom.Ellipse2D;

/**
 * A circle whose diameter is the size, centred on the centre.
 */
public class Dot extends Ellipse2D.Float implements PlotShape {

    /**
     * A dot of size 1 centred on the origin.
     */
    public Dot() {
        super(-0.5f, -0.5f, 1, 1);
    }

    public void setCenter(float x, float y) {
        // Keeps the size and moves the frame so (x, y) is its middle.
        setFrame(x - width / 2, y - height / 2, width, height);
    }

    public void setSize(float s) {
        // Keeps the centre while the diameter changes.
        setFrame(getCenterX() - s / 2, getCenterY() - s / 2, s, s);
    }
}
