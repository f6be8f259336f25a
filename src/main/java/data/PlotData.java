package data;

/**
 * Data that can be plotted: a title, optional meta data and a suggested range for each dimension.
 */
public interface PlotData
{
    String getTitle();

    MetaData getMetaData();

    SuggestedRange getSuggestedRange();
}
