/*
 * Holds PlotData objects in a list that callers add to, remove from or clear; vamanos has an empty
 * body.
 */
package plotter;

import data.PlotData;

import java.util.ArrayList;
import java.util.List;

/**
 * The main interface to plotter.
 * <p>
 * Meant to "manage" plotting.
 *
 */
public class PlotManager
{
    private List dataList;

    public PlotManager()
    {
        dataList = new ArrayList();
    }

    public void addData(PlotData data)
    {
        dataList.add(data);
    }

    public void removeData(PlotData data)
    {
        // Removes the first element equal to the data, and does nothing if none is present.
        dataList.remove(data);
    }

    public void removeAllData()
    {
        dataList.clear();
    }

    public void vamanos()
    {
    }
}
