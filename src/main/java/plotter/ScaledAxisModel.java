/*
 * Wraps another continuous axis model and reports model values through a fixed linear map, model =
 * offset + scale × source model value. Change listeners are registered on the source, so a change
 * to the source reaches anyone watching this axis too.
 */
package plotter;

import javax.swing.event.ChangeListener;

class ScaledAxisModel implements ContinuousAxisModel
{
    private final ContinuousAxisModel sourceModel;
    private final double offset;
    private final double scale;

    public ScaledAxisModel(ContinuousAxisModel sourceModel,
                           double offset,
                           double scale)
    {
        this.sourceModel = sourceModel;
        this.offset = offset;
        this.scale = scale;
    }

    public double getModelCoordinateFromAxisCoordinate(double axisCoordinate)
    {
        return offset + scale*sourceModel.getModelCoordinateFromAxisCoordinate(axisCoordinate);
    }

    /**
     * With offset 32 and scale 1.8, model value 212 becomes (212 - 32) / 1.8 = 100 in source units
     * before the source maps it.
     */
    public double getAxisCoordinateFromModelCoordinate(double modelCoordinate)
    {
        // Inverse of getModelCoordinateFromAxisCoordinate
        return sourceModel.getAxisCoordinateFromModelCoordinate((modelCoordinate - offset)/scale);
    }

    public void addChangeListener(ChangeListener l)
    {
        sourceModel.addChangeListener(l);
    }

    public void removeChangeListener(ChangeListener l)
    {
        sourceModel.removeChangeListener(l);
    }
}
