package plotter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import menus.IncludeInMenu;
import menus.MenuUtils;

import org.freehep.swing.popup.HasPopupItems;

import util.FontChooserPanel;

/**
 * This is the axis component. Remember that this class is not a pretty graphics
 * class but must also fulfill two functions: rotation (for vertical axes) and
 * model change behaviour.
 */
public class Axis extends JComponent implements HasPopupItems {

    private static final RenderingHints antiAlias =
            new RenderingHints(
                    RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    // This is the padding around the edge of the component.
    private static final int padAroundEdge = 2;
    // A bit of space between the line and the labels
    private static final int padFromAxis = 2;
    // A bit of space between the labels and the title
    private static final int padFromLabels = 2;
    private static final int majorTickLength = 4;
    private static final int minorTickLength = 2;
    // The width of the axis line.
    private static final int lineWidth = 2;

    public static enum AxisPosition {

        BOTTOM(false, false),
        TOP(false, true),
        LEFT(true, true),
        RIGHT(true, false);
        private boolean vertical, flipped;

        private AxisPosition(boolean vertical, boolean flipped) {
            this.vertical = vertical;
            this.flipped = flipped;
        }

        boolean isFlipped() {
            return flipped;
        }

        boolean isVertical() {
            return vertical;
        }
    }
    private AxisLabelSizer labelSizer = new AxisLabelSizer();
    private AxisLabeler labeler;
    private AxisModel model;
    // The position of the axis.
    private AxisPosition axisPosition;
    // Color properties. If no color is explicitely set then the
    // axis color (or, failing that, the foreground color) is used.
    private Color axisColor = null;
    private Color axisOriginDotColor = null;
    private Color majorTickMarkColor = null;
    private Color minorTickMarkColor = null;
    private Color textColor = null;
    private boolean showLabels = true;
    private boolean parallelLabels = true;
    private boolean showOuterTicks = true;
    private boolean showInnerTicks = false;
    private String title;
    private boolean showTitle = true;
    // The axis length once padding has been done.
    // Used by some bits of the inner classes.
    private int axisLength;
    private int lowerOffset = 0;
    private int upperOffset = 0;
    private boolean layoutValid = false;
    private AxisTitle axisTitle = new AxisTitle();
    private AxisLabels axisLabels = new AxisLabels();
    private AxisLine axisLine = new AxisLine();
    private AxisMultiplier axisMultiplier = new AxisMultiplier();
    private ModelChangeListener modelListener = new ModelChangeListener();

    public Axis(AxisModel model, AxisPosition axisPosition) {
        this.model = model;
        model.addChangeListener(modelListener);
        labeler = createLabelerForModel(model);
        setAxisOrientation(axisPosition);

        // Switch on tooltips to get the tooltips from the inner labeler object
        setToolTipText("");
        axisTitle.setVisible(false);
        // !!! Need to rework titles. Don't occupy space if there
        // is no title, and probably want them to be on by default anyway.
        axisMultiplier.setVisible(labeler.getAxisUnit() != null);
    }

    /**
     * The logarithmic test comes first, so a model that is both logarithmic and continuous gets
     * the logarithmic labeler. A model of any other type is rejected.
     */
    private AxisLabeler createLabelerForModel(AxisModel model) {
        if (model instanceof LogarithmicAxisModel) {
            return new LogarithmicAxisLabeler((LogarithmicAxisModel) model);
        } else if (model instanceof ContinuousAxisModel) {
            return new DefaultAxisLabeller((ContinuousAxisModel) model, labelSizer);
        } else if (model instanceof DiscreteAxisModel) {
            return new DiscreteAxisLabeller((DiscreteAxisModel) model);
        }

        throw new IllegalArgumentException("Unsupported model " + model);
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    @IncludeInMenu("Show Axis Title")
    public void setShowTitle(boolean showAxisTitle) {
        this.showTitle = showAxisTitle;
        // The title part is shown only if the title is non-empty and titles are switched on. This
        // also keeps the paint and size code from seeing a null title.
        axisTitle.setVisible(title != null && title.length() > 0 && this.showTitle);
        revalidate();
    }

    public String getTitle() {
        return title;
    }

    @IncludeInMenu("Axis Title")
    public void setTitle(String title) {
        this.title = title;
        axisTitle.setVisible(title != null && title.length() > 0 && showTitle);
        revalidate();
        repaint();
    }

    public AxisPosition getAxisPosition() {
        return axisPosition;
    }

    @IncludeInMenu("Axis Color")
    public void setAxisColor(Color newColor) {
        axisColor = newColor;
        repaint();
    }

    public Color getAxisColor() {
        if (axisColor != null) {
            return axisColor;
        }
        return getForeground();
    }

    public void setAxisOriginDotColor(Color newColor) {
        axisOriginDotColor = newColor;
    }

    public Color getAxisOriginDotColor() {
        if (axisOriginDotColor != null) {
            return axisOriginDotColor;
        }
        return getAxisColor();
    }

    /**
     * This sets the bounds of the axis component. It also does <strong>not</strong>
     * call repaint() but does attempt to size the components of the axis
     * when the length has changed.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        layoutValid = layoutValid && width == getWidth() && height == getHeight();
        super.setBounds(x, y, width, height);
        layoutValid = true;

        // From here on, width means length along the axis and height means depth across it,
        // matching the rotated painting frame of vertical axes.
        if (axisPosition.isVertical()) {
            width = getHeight();
            height = getWidth();
        }

        // Size the nested components to be as we wish them.
        axisLength = width - 2 * padAroundEdge;

        // We'd like to square off the labels for a continuous (and maybe
        // other) models. So, see if the first label goes off the left hand
        // side and the last label goes off the right hand. If so, allow space
        // for them (i.e. compress the axis components). Obviously we don't
        // want to bother doing this if the label is going to go outside the
        // canvas anyway!
        upperOffset = 0;
        lowerOffset = 0;
        if (axisLength > 0 && axisLabels.isVisible()) {
            // Do an experimental resizing. This is kind of okay, but could
            // break down at high zoom of if we're really horrible.
            labelSizer.sizeChanged();

            int n = labeler.getNLabels();
            // The unit is checked again on every layout because it can appear or vanish as the
            // range changes.
            axisMultiplier.setVisible(labeler.getAxisUnit() != null);

            if (n > 0) {
                String firstLabel = labeler.getLabel(0);
                float firstPos = labeler.getLabelPos(0);
                float offset = firstPos - labelSizer.getSize(firstLabel) / 2.0f;
                if (offset < 0) {
                    // offset is in axis fractions, so this turns the overhang into pixels. With
                    // axisLength 200 and a first label at 0 that is 0.1 wide, offset is -0.05 and
                    // lowerOffset is 10.
                    lowerOffset = (int) Math.floor(-axisLength * offset);
                }
                String lastLabel = labeler.getLabel(n - 1);
                float lastPos = labeler.getLabelPos(n - 1);
                offset = lastPos + labelSizer.getSize(lastLabel) / 2.0f;
                if (offset > 1) {
                    // This mirrors the lower end. With a last label at 1 that is 0.1 wide on a 200
                    // pixel axis, offset is 1.05 and upperOffset is ceil(10) = 10.
                    upperOffset = (int) Math.ceil(axisLength * (offset - 1));
                }

                // Check to see if the multiplier is going to go outside the right
                // hand edge - allow space for it if so.
                if (axisMultiplier.isVisible()) {
                    Dimension mSize = axisMultiplier.getPreferredSize();
                    // This reserves the multiplier's width plus padding beyond the last label.
                    upperOffset = (int) (upperOffset + (padFromAxis + mSize.getWidth()));
                }

                // The line and title shrink by both offsets, while the label strip keeps the full
                // width so that end labels can overhang the line.
                axisLength -= lowerOffset + upperOffset;
            }
        }

        // Top down
        float yPosition =
                axisPosition.isFlipped() ? height - axisLine.getPreferredSize().height : 0.0f;
        // Unflipped axes put the line at y = 0 and stack labels and title downward. Flipped axes
        // put the line at the far edge and stack the parts back toward y = 0.
        int flipSign = axisPosition.isFlipped() ? -1 : 1;

        axisLine.setBounds(padFromAxis + lowerOffset, yPosition, axisLength,
                axisLine.getPreferredSize().height);
        if (!axisPosition.isFlipped()) {
            yPosition += axisLine.height;
        }

        if (axisLabels.isVisible()) {
            // A bit more padding here
            float yAxisLabel = yPosition + flipSign * padFromAxis;
            Dimension alSize = axisLabels.getPreferredSize();
            if (axisPosition.isFlipped()) {
                yAxisLabel -= alSize.height;
            }
            axisLabels.setBounds(padFromAxis, yAxisLabel, axisLength + lowerOffset + upperOffset,
                    alSize.height);

            // And put the multiplier on the same line (right aligned)
            if (axisMultiplier.isVisible()) {
                float yAxisMultiplier = yPosition + flipSign * padFromAxis;
                Dimension axSize = axisMultiplier.getPreferredSize();
                if (axisPosition.isFlipped()) {
                    yAxisMultiplier -= axSize.height;
                }
                // The multiplier is right aligned with the end of the label strip, inside the room
                // reserved for it in upperOffset.
                axisMultiplier.setBounds(padFromAxis + axisLength + lowerOffset + upperOffset - axSize.width,
                        yAxisMultiplier, upperOffset, axSize.height);
                // The labels and the multiplier share one row, so the row advances by the taller
                // of the two.
                yPosition += flipSign * Math.max(axisLabels.height, axisMultiplier.height);
            } else {
                yPosition += flipSign * axisLabels.height;
            }
        }

        if (axisTitle.isVisible()) {
            yPosition += flipSign * padFromAxis;
            if (axisPosition.isFlipped()) {
                yPosition -= axisTitle.getPreferredSize().height;
            }
            axisTitle.setBounds(padFromAxis + lowerOffset, yPosition, axisLength,
                    axisTitle.getPreferredSize().height);
        }
    }

    /**
     * Are we happy with our bounds? I.e. can we handle this height
     * (for a horizontal axis) or this width (vertical axis).
     */
    boolean isHappy() {
        Dimension size = getPreferredSize();
        // Only the depth across the axis is checked. The length along it can be anything.
        return axisPosition.isVertical() ? getWidth() >= size.width : getHeight() >= size.height;
    }

    /**
     * The end point (in physical pixel coordinates) from where the
     * axis line drawn. Note that the end point (upper or left hand axes)
     * could be different if the axis line is reversed.
     */
    public Point getEndPoint() {
        Point2D.Float p = axisLine.getEndPoint();
        // This maps the line's local point back out of the rotated frame that paintComponent uses
        // for vertical axes. For example, local (10, 3) on a 400 pixel tall axis becomes (3, 390).
        return axisPosition.isVertical() ? new Point((int) p.y, getHeight() - (int) p.x) : new Point(
                (int) p.x, (int) p.y);
    }

    /**
     * The start point (in physical pixel coordinates) from where the
     * axis line drawn. Note that the start point (upper or left hand axes)
     * could be different if the axis line is reversed.
     */
    public Point getStartPoint() {
        Point2D.Float p = axisLine.getStartPoint();
        return axisPosition.isVertical() ? new Point((int) p.y, getHeight() - (int) p.x) : new Point(
                (int) p.x, (int) p.y);
    }

    @Override
    public void setFont(Font font) {
        // Label, multiplier and title sizes all come from the font, so the layout must be redone.
        super.setFont(font);

        // Resize the axis for the new font.
        revalidate();
    }

    public AxisLabeler getLabeler() {
        return labeler;
    }

    public void setLabeler(AxisLabeler labeler) {
        this.labeler = labeler;
    }

    public void setMajorTickMarkColor(Color newColor) {
        majorTickMarkColor = newColor;
    }

    public Color getMajorTickMarkColor() {
        if (majorTickMarkColor != null) {
            return majorTickMarkColor;
        }
        return getAxisColor();
    }

    public void setMinorTickMarkColor(Color newColor) {
        minorTickMarkColor = newColor;
    }

    public Color getMinorTickMarkColor() {
        if (minorTickMarkColor != null) {
            return minorTickMarkColor;
        }
        return getAxisColor();
    }

    public boolean isParallelLabels() {
        return parallelLabels;
    }

    @IncludeInMenu("Parallel Labels")
    public void setParallelLabels(boolean parallelLabels) {
        this.parallelLabels = parallelLabels;
        revalidate();
        repaint();
    }

    /**
     * Sets the model on the axis. Since the model defines the range and the
     * range of an axis shouldn't change too often, this isn't really for
     * zooming etc. By setting a model we will get a revalidate() request.
     */
    public void setModel(AxisModel model) {
        // The axis follows the new model's changes, not the old one's.
        this.model.removeChangeListener(modelListener);
        this.model = model;
        model.addChangeListener(modelListener);
        labeler = createLabelerForModel(model);
        axisMultiplier.setVisible(labeler.getAxisUnit() != null);
        revalidate();
        repaint();
    }

    public AxisModel getModel() {
        return model;
    }

    public double getPhysicalCoordinateFromAxisCoordinate(double x, Component target) {
        // x is an axis fraction from 0 to 1. With lowerOffset 10 and axisLength 200, x = 0.5 gives
        // 112, or 300 - 112 = 188 on a 300 pixel tall vertical axis.
        double result = lowerOffset + padFromAxis + x * axisLength;
        if (axisPosition.isVertical()) {
            result = getHeight() - result;
        }

        // We assume the parent is the same, and don't traverse up the heirarchy chain...
        if (target == null || target == this) {
            return result;
        } else if (target.getParent() == getParent()) {
            if (axisPosition.isVertical()) {
                return result - target.getY() + getY();
            } else {
                return result - target.getX() + getX();
            }
        } else {
            throw new RuntimeException("Too horrible to contemplate");
        }
    }

    @Override
    public Dimension getPreferredSize() {
        // 300 is only a nominal length along the axis. The depth across it is the real
        // requirement, and the two are swapped for vertical axes.
        int width = 300;
        int height = padAroundEdge;

        height += axisLine.getPreferredSize().height;

        if (axisLabels.isVisible()) {
            // A bit more padding here
            int h1 = axisLabels.getPreferredSize().height + padFromAxis;
            // This matches setBounds, where labels and multiplier share a row and only the taller
            // one counts.
            int h2 = axisMultiplier.isVisible() ? axisMultiplier.getPreferredSize().height
                    + padFromAxis : 0;
            height += Math.max(h1, h2);
        }

        if (axisTitle.isVisible()) {
            height += axisTitle.getPreferredSize().height + padFromAxis;
        }

        if (axisPosition.isVertical()) {
            return new Dimension(height, width);
        }
        return new Dimension(width, height);
    }

    @IncludeInMenu("Show Inner Ticks")
    public void setShowInnerTicks(boolean showInnerTicks) {
        this.showInnerTicks = showInnerTicks;
        revalidate();
        repaint();
    }

    public boolean isShowInnerTicks() {
        return showInnerTicks;
    }

    @IncludeInMenu("Show Axis Labels")
    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
        axisLabels.setVisible(showLabels);
        revalidate();
    }

    public boolean isShowLabels() {
        return showLabels;
    }

    @IncludeInMenu("Show Outer Ticks")
    public void setShowOuterTicks(boolean showOuterTicks) {
        this.showOuterTicks = showOuterTicks;
        revalidate();
        repaint();
    }

    public boolean isShowOuterTicks() {
        return showOuterTicks;
    }

    public void setTextColor(Color newColor) {
        textColor = newColor;
        repaint();
    }

    public Color getTextColor() {
        if (textColor != null) {
            return textColor;
        }
        return getAxisColor();
    }

    @Override
    public String getToolTipText(MouseEvent me) {
        Component c = me.getComponent();
        Point p = me.getPoint();

        if (c != this) {
            p = SwingUtilities.convertPoint(c, p, this);
        }

        float x = axisPosition.isVertical() ? getHeight() - p.y : p.x;
        // Points beyond either end of the line give no tooltip. Points on the line are turned into
        // an axis fraction for the labeler.
        if (x < padFromAxis + lowerOffset || x > padFromAxis + lowerOffset + axisLength) {
            return null;
        }

        x = (x - padFromAxis - lowerOffset) / axisLength;
        return labeler.getToolTipText(x);
    }

    @Override
    public JPopupMenu modifyPopupMenu(JPopupMenu menu, final Component source, Point p) {
        MenuUtils.buildMenu(menu, this);
        JMenuItem font = new JMenuItem("Axis Font...") {

            @Override
            protected void fireActionPerformed(ActionEvent e) {
                FontChooserPanel fp = new FontChooserPanel(Axis.this.getFont());
                int rc = JOptionPane.showConfirmDialog(Axis.this, fp, "Select Font...",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
                if (rc == JOptionPane.OK_OPTION) {
                    Axis.this.setFont(fp.getSelectedFont());
                }
            }
        };
        font.setMnemonic('F');
        menu.add(font);

        if (model instanceof HasPopupItems) {
            menu = ((HasPopupItems) model).modifyPopupMenu(menu, source, p);
        }
        return menu;
    }

    protected final void setAxisOrientation(AxisPosition pos) {
        if (axisPosition != pos) {
            axisPosition = pos;
            // Horizontal axes get parallel labels and vertical axes get perpendicular ones. This
            // only happens when the position actually changes, so a repeated call keeps a user's
            // choice.
            setParallelLabels(!axisPosition.isVertical());
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHints(antiAlias);
        if (axisPosition.isVertical()) {
            // Vertical axes are painted in an unrotated frame. After rotating by -90 degrees and
            // shifting by the height, local x runs up from the bottom edge and local y runs right,
            // so local (lx, ly) lands at device (ly, height - lx).
            g2.rotate(-Math.PI / 2);
            g2.translate(-getHeight(), 0);
        }

        axisLine.paint(g2);
        axisLabels.paint(g2);
        axisTitle.paint(g2);
        // The multiplier belongs to the label row, so it is hidden whenever the labels are.
        if (axisLabels.isVisible()) {
            axisMultiplier.paint(g2);
        }
    }

    // !!!not nice
    LabelSizer getLabelSizer() {
        return labelSizer;
    }

    void nudgeStartAndEndPoint(int start, int end) {
        // start and end are pixel insets from each end that already include padFromAxis, so start
        // 30 gives lowerOffset 28. Only the line and title are moved. The labels keep the bounds
        // set by setBounds.
        lowerOffset = start - padFromAxis;
        upperOffset = end - padFromAxis;

        if (axisPosition.isVertical()) {
            axisLength = getHeight() - start - end;
        } else {
            axisLength = getWidth() - start - end;
        }

        axisLine.setBounds(padFromAxis + lowerOffset, axisLine.y, axisLength, axisLine.height);

        if (axisTitle.isVisible()) {
            axisTitle.setBounds(padFromAxis + lowerOffset, axisTitle.y, axisLength, axisTitle.height);
        }
    }

    void clearNudge() {
        layoutValid = false;
    }

    /**
     * Provides model change functionality
     */
    private class ModelChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            // !!! Should check the change describes an actual change and not
            // just a repeat which may have been seen at start up
            // or possibly any of a range of more dramatic changes. But then
            // really labelers should be responsible for that...
            revalidate();
            repaint();
        }
    }

    private class AxisLabelSizer implements LabelSizer {

        private FontRenderContext frc = new FontRenderContext(null, false, false);

        @Override
        public float getSize(String text) {
            Font f = getFont();
            Rectangle2D r = f.getStringBounds(text, frc);
            double width = r.getWidth();
            // The result is the label width as a fraction of the axis length. A 40 pixel label on
            // a 200 pixel axis gives 0.2. getPreferredSize also gets here, through the labels,
            // before the first setBounds; the nominal length of 300 stands in until then.
            return (float) width / (axisLength > 0 ? axisLength : 300);
        }

        @Override
        public void addChangeListener(ChangeListener l) {
            // These listeners live in the axis's own listener list, next to any other
            // ChangeListener registered on the axis.
            listenerList.add(ChangeListener.class, l);
        }

        @Override
        public void removeChangeListener(ChangeListener l) {
            listenerList.remove(ChangeListener.class, l);
        }

        void sizeChanged() {
            int n = listenerList.getListenerCount(ChangeListener.class);
            if (n > 0) {
                ChangeEvent event = new ChangeEvent(Axis.this);
                ChangeListener[] list = listenerList.getListeners(ChangeListener.class);

                // Listeners are notified from the last registered to the first.
                for (int i = list.length - 1; i >= 0; i--) {
                    list[i].stateChanged(event);
                }
            }
        }
    }

    /**
     * This subordinate class contains the line and the major and minor tick
     * marks. Their positions are given in axis co-ordinates and worked out
     * in pixel co-ordinates when painting.
     */
    private class AxisLine extends AxisComponent {

        @Override
        Dimension getPreferredSize() {
            int axisHeight = lineWidth;
            if (showOuterTicks) {
                axisHeight += majorTickLength;
            }
            if (showInnerTicks) {
                axisHeight += majorTickLength;
            }
            return new Dimension(300, axisHeight);
        }

        Point2D.Float getEndPoint() {
            // y is the centre of the line stroke, pushed down by a major tick length when ticks
            // are drawn on the side nearer y = 0. That side is the outer side for flipped axes and
            // the inner side otherwise. For example, unflipped with inner ticks off gives y + 1.
            return new Point2D.Float(x + axisLength,
                    y + ((axisPosition.isFlipped() ? showOuterTicks : showInnerTicks) ? majorTickLength
                            : 0) + (lineWidth / 2.0f));
        }

        Point2D.Float getStartPoint() {
            return new Point2D.Float(x,
                    y + ((axisPosition.isFlipped() ? showOuterTicks : showInnerTicks) ? majorTickLength
                            : 0) + (lineWidth / 2.0f));
        }

        @Override
        void paintComponent(Graphics2D g2) {
            Stroke stroke = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
            g2.setStroke(stroke);
            g2.setColor(getAxisColor());
            float yLine =
                    (lineWidth / 2.0f + ((axisPosition.isFlipped() ? showOuterTicks
                            : showInnerTicks) ? majorTickLength : 0));
            Line2D.Float line = new Line2D.Float();
            line.setLine(0, yLine, width, yLine);
            g2.draw(line);
            if (showOuterTicks || showInnerTicks) {
                g2.setColor(getMajorTickMarkColor());
                int n = labeler.getNTickMarks();
                float y1 = 0;
                // Major ticks cover the whole line part. With both tick sides shown, that is 0 to
                // 2 + 4 + 4 = 10.
                float y2 = lineWidth + (showInnerTicks ? majorTickLength : 0)
                        + (showOuterTicks ? majorTickLength : 0);
                for (int i = 0; i < n; i++) {
                    // Tick positions are fractions of the axis, and the frame is already
                    // translated to the line's start.
                    float xTick = axisLength * labeler.getTickPos(i);
                    line.setLine(xTick, y1, xTick, y2);
                    g2.draw(line);
                }

                g2.setColor(getMinorTickMarkColor());
                n = labeler.getNMinorTickMarks();
                // Minor ticks are centred on the line with minorTickLength reaching out on each
                // shown side. With both sides shown, the line covers 4 to 6 and the minor tick
                // runs from 2 to 8.
                y1 = (axisPosition.isFlipped() ? showOuterTicks : showInnerTicks) ? minorTickLength
                        : 0;
                y2 =
                        y1 + minorTickLength + (showInnerTicks ? minorTickLength : 0)
                                + (showOuterTicks ? minorTickLength : 0);
                for (int i = 0; i < n; i++) {
                    float xTick = axisLength * labeler.getMinorTickPos(i);
                    line.setLine(xTick, y1, xTick, y2);
                    g2.draw(line);
                }
            }
        }
    }

    /**
     * This class knows how to paint axis labels either as vertical or
     * horizontal text where the height of the bounding rectangle can be
     * adjusted (although only to a limited extent) by adjusting the axis
     * size. See {@see #getPreferredSize()}.
     */
    private class AxisLabels extends AxisComponent {

        @Override
        void paintComponent(Graphics2D g2) {
            g2.setColor(getTextColor());
            FontMetrics fm = g2.getFontMetrics();
            LabelRenderer renderer = new LabelRenderer(fm);
            int n = labeler.getNLabels();
            for (int i = 0; i < n; i++) {
                String label = labeler.getLabel(i);
                // The label strip starts at padFromAxis, not at the line's start, so lowerOffset
                // is added here to keep each label over its position on the line.
                float xText = lowerOffset + axisLength * labeler.getLabelPos(i);
                if (parallelLabels) {
                    renderer.render(g2, xText - renderer.getWidth(label) / 2,
                            renderer.getAscent(label), label);
                } else {
                    // A perpendicular label is turned 90 degrees about its axis position, and the
                    // transform is then undone in reverse order. On flipped axes, the text is
                    // pushed to the strip's far edge so that it ends next to the line.
                    g2.translate(xText, 0);
                    g2.rotate(Math.PI / 2);
                    float xOff = axisPosition.isFlipped() ? height - renderer.getWidth(label) : 0;
                    // Offsetting by half of ascent minus descent roughly centres the rotated text
                    // on its position.
                    renderer.render(g2, xOff, (renderer.getAscent(label) - renderer.getDescent(label))
                            / 2, label);
                    g2.rotate(-Math.PI / 2);
                    g2.translate(-xText, 0);
                }
            }
        }

        @Override
        Dimension getPreferredSize() {
            Font font = getFont();
            FontMetrics fm = getFontMetrics(font);
            LabelRenderer renderer = new LabelRenderer(fm);

            float labelHeight; // Actually height or width
            if (parallelLabels) {
                labelHeight = renderer.getHeight(labeler.getLabel(0));
            } else {
                int n = labeler.getNLabels();
                float maxHeight = 0;
                // Rotated labels need strip depth equal to the widest label's width. With no
                // labels, the depth is 0.
                for (int i = 0; i < n; i++) {
                    String label = labeler.getLabel(i);
                    float labelWidth = renderer.getWidth(label);
                    if (labelWidth > maxHeight) {
                        maxHeight = labelWidth;
                    }
                }
                labelHeight = maxHeight;
            }

            return new Dimension(300, (int) labelHeight);
        }
    }

    /**
     * This small subordinate class merely draws the axis multiplier if there
     * is one.
     */
    private class AxisMultiplier extends AxisComponent {

        @Override
        Dimension getPreferredSize() {
            LabelRenderer renderer = new LabelRenderer(getFontMetrics(getFont()));
            if (parallelLabels) {
                // When the multiplier is drawn perpendicular, its width and height swap.
                return new Dimension((int) renderer.getWidth(labeler.getAxisUnit()),
                        (int) renderer.getHeight(labeler.getAxisUnit()));
            } else {
                return new Dimension((int) renderer.getHeight(labeler.getAxisUnit()),
                        (int) renderer.getWidth(labeler.getAxisUnit()));
            }
        }

        @Override
        void paintComponent(Graphics2D g2) {
            LabelRenderer renderer = new LabelRenderer(getFontMetrics(getFont()));
            String unit = labeler.getAxisUnit();
            if (parallelLabels) {
                renderer.render(g2, 0.0f, renderer.getAscent(unit), unit);
            } else {
                g2.rotate(Math.PI / 2);
                float xOff = axisPosition.isFlipped() ? height - renderer.getWidth(unit) : 0;
                renderer.render(g2, xOff, 0, unit);
                g2.rotate(-Math.PI / 2);
            }
        }
    }

    /**
     * This class knows how to paint the title text, centred along the axis.
     */
    private class AxisTitle extends AxisComponent {

        @Override
        void paintComponent(Graphics2D g2) {
            FontMetrics fm = g2.getFontMetrics();
            Rectangle2D bounds = fm.getStringBounds(title, g2);
            float xText = (width - (float) bounds.getWidth()) / 2;
            g2.drawString(title, xText, fm.getAscent());
        }

        @Override
        Dimension getPreferredSize() {
            FontMetrics fm = getFontMetrics(getFont());
            return new Dimension(fm.stringWidth(title), fm.getHeight());
        }
    }

    private abstract class AxisComponent {

        /** The size and displacement of this part within the axis. */
        float width, height, x, y;
        private boolean visible = true;

        abstract Dimension getPreferredSize();

        /**
         * Subclasses should <strong>not</strong> override this.
         */
        void paint(Graphics2D g2) {
            if (isVisible()) {
                g2.translate(x, y);
                paintComponent(g2);
                g2.translate(-x, -y);
            }
        }

        /**
         * This gets called by {@see #paint(Graphics2D) } and does the actual
         * paint work.
         */
        abstract void paintComponent(Graphics2D g2);

        void setBounds(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        boolean isVisible() {
            return visible;
        }

        void setVisible(boolean isVisible) {
            this.visible = isVisible;
        }
    }

    public static void main(String[] args) {
        final LinearAxisModel model = new LinearAxisModel(0, 10);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new Axis(model, AxisPosition.TOP));
        panel.add(new Axis(new AutoRangeAxisModel(model), AxisPosition.TOP));
        final JSlider slider = new JSlider();
        slider.setMinimum(1);
        slider.setMaximum(100);
        panel.add(slider);
        slider.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // Changing the maximum fires the model's change event, and the axis built on this
                // model then lays itself out again and repaints.
                model.setMax(slider.getValue());
            }
        });
        new TestFrame("Axis Test", panel);
    }
}
