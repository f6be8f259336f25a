package plotter;

/**
 * The labeler of discrete axes: each bin's name at its centre, major ticks at the bin edges.
 */
class DiscreteAxisLabeller implements AxisLabeler {

    private final DiscreteAxisModel model;

    DiscreteAxisLabeller(DiscreteAxisModel model) {
        this.model = model;
    }

    public int getNLabels() {
        return model.getNBins();
    }

    public String getLabel(int index) {
        return model.getBinName(index);
    }

    public float getLabelPos(int index) {
        // With four equal bins, bin 1 runs from 0.25 to 0.5 and its label sits at 0.375.
        return (float) ((model.getLowerAxisCoordinateFromBin(index)
                + model.getUpperAxisCoordinateFromBin(index)) / 2);
    }

    /**
     * One tick at the lower edge of each bin and one at the upper edge of the last.
     */
    public int getNTickMarks() {
        return model.getNBins() + 1;
    }

    public float getTickPos(int index) {
        // Index getNBins() is the upper edge of the last bin, the only tick not at a lower edge.
        return (float) (index < model.getNBins() ? model.getLowerAxisCoordinateFromBin(index)
                : model.getUpperAxisCoordinateFromBin(index - 1));
    }

    public int getNMinorTickMarks() {
        return 0;
    }

    public float getMinorTickPos(int index) {
        return 0f;
    }

    /**
     * @return the name of the bin under the position; the upper end belongs to the last bin
     */
    public String getToolTipText(float pos) {
        // min brings the last edge, reported as bin getNBins(), back to the last bin.
        return model.getBinName(Math.min(model.getBinFromAxisCoordinate(pos), model.getNBins() - 1));
    }

    public String getAxisUnit() {
        return null;
    }
}
