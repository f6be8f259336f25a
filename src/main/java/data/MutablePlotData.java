package data;

/**
 * Plot data that changes while it is shown. Readers hold lock() while they read the points.
 */
public interface MutablePlotData extends PlotData
{
    /**
     * A listener is told through dataChanged and reads the points under lock().
     */
    void addPlotDataListener(PlotDataListener listener);

    void removePlotDataListener(PlotDataListener listener);

    /**
     * @return the object to synchronize on while reading the points
     */
    Object lock();
}
