package plotter;

import java.awt.Shape;

/**
 * A plot shape is one that can have a specified center and an arbitrary
 * size.  The getBounds() / getBounds2D() method should return a the shape.
 * <p>
 * The main difference between PlotShape and PlotSymbol is that PlotSymbol
 * implies that the shape is drawn and filled, where as PlotShape just implies
 * that the outline will be drawn.
 * <p>
 * Normalised so that a size of 1 results in the shape fitting into a
 * unit square, otherwise centered at the origin.
 *
 */
public interface PlotShape extends Shape
{
    /**
     * Set the center of the shape.
     *
     * @param x The x coordinate.
     * @param y The y coordinate.
     */ 
    void setCenter(float x, float y);

    /**
     * Set the size of the shape.
     */
    void setSize(float s);
}
