/*
 * Maps a model range min..max linearly onto axis coordinates 0..1 and back, returning NaN for
 * input outside either range. setRange replaces both ends and then notifies listeners through the
 * inherited fireAxisChanged.
 */
package plotter;

public class SimpleContinuousAxisModel
    extends AbstractAxisModel
    implements ContinuousAxisModel
{
   private double min;
   private double max;

   public SimpleContinuousAxisModel(double min, double max)
   {
       this.min = min;
       this.max = max;
   }

   public double getAxisCoordinateFromModelCoordinate(double modelCoordinate)
   {
      if (modelCoordinate < min || modelCoordinate > max)
      {
          return Double.NaN;
      }
      else
      {
          // For min -10 and max 10, model value 5 gives 15 / 20 = 0.75.
          return (modelCoordinate - min)/(max - min);
      }
   }

   public double getModelCoordinateFromAxisCoordinate(double axisCoordinate)
   {
      if (axisCoordinate < 0 || axisCoordinate > 1)
      {
          return Double.NaN;
      }
      else
      {
          return min + axisCoordinate*(max - min);
      }
   }

   public void setRange(double min, double max)
   {
       this.min = min;
       this.max = max;
       fireAxisChanged();
   }
}
