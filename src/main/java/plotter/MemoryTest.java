/*
 * Builds a Swing window that plots the JVM's used heap and non-heap memory against time, sampled
 * once per second. MemoryUsageHistory owns a daemon timer whose task reads the memory bean,
 * appends a sample and updates running minima and maxima while holding the history list's monitor,
 * then posts a change notification to the Swing event thread. dataChanged runs there, takes the
 * same monitor, and rescales the shared y axis to cover both series and the x axis to cover the
 * time span. Two line overlays read the same history, using dimension 0 for x and dimensions 1 and
 * 2 for y.
 */
package plotter;

import data.DiscretePlotData;
import data.MetaData;
import data.MutablePlotData;
import data.PlotDataListener;
import data.SuggestedRange;

import java.awt.Color;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.freehep.util.Value;

import util.ListenerList;

/**
 * Plots the heap and non-heap memory usage of the JVM over time.
 *
 */
public class MemoryTest implements PlotDataListener
{
    /**
     * The timer starts when this field is initialised, but its first sample waits one full period,
     * so the listener added in the constructor is registered before any notification can fire.
     */
    private final MemoryUsageHistory memoryUsage = new MemoryUsageHistory();

    /**
     * Both axes start at 0 to 1 and are reset by dataChanged once samples exist; the single y
     * model is shared by both overlays, so heap and non-heap are drawn on one scale.
     */
    private final LinearAxisModel yAxisModel = new LinearAxisModel(0.0, 1.0);
    private final LinearAxisModel xAxisModel = new LinearAxisModel(0.0, 1.0);

    public static void main(String[] args)
    {
        new MemoryTest();
    }

    private MemoryTest()
    {
        memoryUsage.addPlotDataListener(this);

        Axis yAxis = new Axis(yAxisModel, Axis.AxisPosition.LEFT);
        // Values on y are byte counts from MemoryUsage.getUsed, hence the byte labeler.
        yAxis.setLabeler(new ByteAxisLabeler(yAxisModel, yAxis.getLabelSizer()));
        Axis xAxis = new Axis(xAxisModel, Axis.AxisPosition.BOTTOM);

        DataArea da = new DataArea(xAxis, yAxis);

        // The two integers are the x and y dimension indices into the history: 0 is the sample
        // time and 1 the heap bytes; the non-heap overlay below uses 2.
        LineChartOverlay heapOverlay = new LineChartOverlay("Heap", memoryUsage, 0, 1, xAxisModel, yAxisModel);
        da.add(heapOverlay);

        LineChartOverlay nonHeapOverlay = new LineChartOverlay("Non heap", memoryUsage, 0, 2, xAxisModel, yAxisModel);
        nonHeapOverlay.setLineColor(Color.BLUE);
        da.add(nonHeapOverlay);

        // PlotLayout sorts children by type, treating every Axis as an axis and the other
        // component as the data area, so the order of these adds does not matter.
        JPanel plotPanel = new JPanel(new PlotLayout());
        plotPanel.add(yAxis);
        plotPanel.add(xAxis);
        plotPanel.add(da);


        new TestFrame("Memory test", plotPanel);
    }

    @Override
    public void dataChanged()
    {
        // The timer appends under the history's lock, so the range is read under it too.
        synchronized (memoryUsage.lock())
        {
            // The suggested range is the history object itself, so these calls read its running
            // extrema directly.
            SuggestedRange range = memoryUsage.getSuggestedRange();
            Value min1 = new Value();
            Value max1 = new Value();
            range.getMin(min1, 1);
            range.getMax(max1, 1);

            Value min2 = new Value();
            Value max2 = new Value();
            range.getMin(min2, 2);
            range.getMax(max2, 2);

            // The y range runs from the lower of the two series' minima to the higher of their
            // maxima; with heap 10 to 50 MB and non-heap 20 to 30 MB it becomes 10 to 50 MB.
            yAxisModel.setRange(
                    Math.min(min1.getDouble(), min2.getDouble()),
                    Math.max(max1.getDouble(), max2.getDouble())
            );

            // min1 and max1 are reused for dimension 0, the first and last sample times, after the
            // y values have been consumed.
            range.getMin(min1, 0);
            range.getMax(max1, 0);

            // A single sample spans no time, and an empty range cannot be divided into labels.
            if (max1.getDouble() > min1.getDouble())
            {
                xAxisModel.setRange(min1.getDouble(), max1.getDouble());
            }
        }
    }

    /**
     * One object serves as the plot data, its suggested range and the owner of the lock that
     * guards the sample list.
     */
    private static class MemoryUsageHistory implements DiscretePlotData, MutablePlotData, SuggestedRange
    {
        private final List<MemoryUsage> history = new ArrayList<>();
        /**
         * The second argument makes the timer thread a daemon, so it does not keep the JVM running
         * on its own.
         */
        private final Timer timer = new Timer("MemoryHistoryTimer", true);
        /**
         * Milliseconds, used both as the initial delay and as the period.
         */
        private final long rate = 1000;
        private final ListenerList<PlotDataListener> listeners = new ListenerList<>();
        private final String[] names = new String[] { "time", "heap", "non-heap" };
        /**
         * Kept up to date on every append, so range queries need no scan of the history.
         */
        private long minHeapMemoryUsage, maxHeapMemoryUsage,
                     minNonheapMemoryUsage, maxNonheapMemoryUsage;

        MemoryUsageHistory()
        {
            timer.scheduleAtFixedRate(new MemoryUsageTask(), rate, rate);
        }

        @Override
        public int getNPoints()
        {
            return history.size();
        }

        @Override
        public int getNDimensions()
        {
            return names.length;
        }

        @Override
        public String names(int index)
        {
            return names[index];
        }

        @Override
        public Class types(int index)
        {
            // Dimension 0 holds Date objects; dimensions 1 and 2 hold primitive longs.
            return index == 0 ? Date.class : Long.TYPE;
        }

        /**
         * A dimension outside 0 to 2 leaves the value unchanged.
         */
        @Override
        public void getValue(Value value, int dim, int index)
        {
            MemoryUsage memoryUsage = history.get(index);
            switch (dim)
            {
                case 0:
                    value.set(memoryUsage.getDate());
                    break;
                case 1:
                    value.set(memoryUsage.getHeap());
                    break;
                case 2:
                    value.set(memoryUsage.getNonHeap());
                    break;
            }

        }

        @Override
        public MetaData getMetaData()
        {
            return null;
        }

        @Override
        public String getTitle()
        {
            return "Memory Usage";
        }

        @Override
        public SuggestedRange getSuggestedRange()
        {
            return this;
        }

        @Override
        public void addPlotDataListener(PlotDataListener listener)
        {
            listeners.addListener(listener);            
        }

        @Override
        public void removePlotDataListener(PlotDataListener listener)
        {
            listeners.removeListener(listener);
        }

        /**
         * Reached only through invokeLater in the timer task, so listeners run on the Swing event
         * thread.
         */
        private void firePlotDataChanged()
        {
            if (!listeners.isEmpty())
            {
                for (PlotDataListener l : listeners.getListeners())
                {
                    l.dataChanged();
                }
            }
        }

        @Override
        public Object lock()
        {
            // The list itself is the monitor the timer task synchronizes on, so a caller holding
            // it excludes concurrent appends.
            return history;
        }

        /**
         * Dimension 0 reads the first sample, so at least one must exist; dataChanged is only
         * triggered after an append, which ensures that.
         */
        @Override
        public void getMin(Value value, int dimension)
        {
            switch (dimension)
            {
                case 0:
                    value.set(history.get(0).getDate());
                    break;
                case 1:
                    value.set(minHeapMemoryUsage);
                    break;
                case 2:
                    value.set(minNonheapMemoryUsage);
                    break;
            }
        }

        @Override
        public void getMax(Value value, int dimension)
        {
            switch (dimension)
            {
                case 0:
                    // Samples are appended in time order, so the last one holds the latest date.
                    value.set(history.get(history.size()-1).getDate());
                    break;
                case 1:
                    value.set(maxHeapMemoryUsage);
                    break;
                case 2:
                    value.set(maxNonheapMemoryUsage);
                    break;
            }
        }

        @Override
        public int affinity()
        {
            return 0;
        }

        private class MemoryUsageTask extends TimerTask
        {
            /**
             * One Runnable is created per task and reused for every tick.
             */
            Runnable firePlotChanged = new Runnable()
            {
                @Override
                public void run()
                {
                    firePlotDataChanged();
                }
            };

            @Override
            public void run()
            {
                // The bean is read before taking the lock, so the lock is held only for the list
                // and extrema updates.
                MemoryUsage memoryUsage = new MemoryUsage();
                synchronized (history)
                {
                    // The first sample seeds all four extrema; otherwise their initial zero would
                    // always remain the minimum.
                    if (history.isEmpty())
                    {
                        minHeapMemoryUsage = maxHeapMemoryUsage = memoryUsage.getHeap();
                        minNonheapMemoryUsage = maxNonheapMemoryUsage = memoryUsage.getNonHeap();
                    }
                    else
                    {
                        minHeapMemoryUsage = Math.min(minHeapMemoryUsage, memoryUsage.getHeap());
                        maxHeapMemoryUsage = Math.max(maxHeapMemoryUsage, memoryUsage.getHeap());
                        minNonheapMemoryUsage = Math.min(minNonheapMemoryUsage, memoryUsage.getNonHeap());
                        maxNonheapMemoryUsage = Math.max(maxNonheapMemoryUsage, memoryUsage.getNonHeap());

                    }
                    history.add(memoryUsage);
                }

                // Posted after the lock is released, so dataChanged can take the lock on the event
                // thread without waiting on this task.
                SwingUtilities.invokeLater(firePlotChanged);
            }
        }

        private static class MemoryUsage
        {
            /**
             * Captured when the sample is constructed, alongside the memory readings.
             */
            private Date date = new Date();
            private long heap;
            private long nonHeap;

            public MemoryUsage()
            {
                MemoryMXBean bean = ManagementFactory.getMemoryMXBean();
                heap =    bean.getHeapMemoryUsage().getUsed();
                nonHeap = bean.getNonHeapMemoryUsage().getUsed();
            }

            public Date getDate()
            {
                return date;
            }

            public long getHeap()
            {
                return heap;
            }

            public long getNonHeap()
            {
                return nonHeap;
            }
        }
    }
}
