package data;

/**
 * Told when a MutablePlotData has changed.
 */
public interface PlotDataListener
{
    /**
     * It carries no details, so a listener rereads the data to see what changed.
     */
    void dataChanged();
}
