package data;

/**
 * Descriptive information that goes with a PlotData. Nothing reads it yet, so it has no members.
 */
public interface MetaData
{
}
