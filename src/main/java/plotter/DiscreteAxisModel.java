package plotter;

/**
 * Interface of axis models made of bins, numbered from 0 along the axis.
 */
public interface DiscreteAxisModel extends AxisModel {

    int getNBins();

    int getBinFromAxisCoordinate(double axisCoordinate);

    double getLowerAxisCoordinateFromBin(int bin);

    /**
     * A bin's upper edge is the next bin's lower edge, as the labeler's ticks assume.
     */
    double getUpperAxisCoordinateFromBin(int bin);

    String getBinName(int bin);
}
