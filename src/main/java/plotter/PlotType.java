package plotter;

import data.PlotData;

/**
 * One kind of plot: the data it accepts, its axes and its drawing overlay.
 */
public interface PlotType
{
   // Name of this plot type, example: Scatter plot.
   String name();

   // Is this type capable of displaying the given data?
   boolean canHandle(PlotData dataToPlot);

   // How many axes are required for this plot?
   int getNAxesRequired();

   // What is the class of data to be plotted on the given axis?
   Class getAxisType(int axis);

   // Get the plot overlay that plots the data.
   DataOverlay getOverlay();
}
