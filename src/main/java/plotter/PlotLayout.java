/*
 * Lays out a plot panel made of Axis components and one data component. layoutContainer repeatedly
 * sets each visible axis along its edge and narrows one shared rectangle so that it lies inside
 * every axis line, then moves each axis onto that rectangle and nudges its end points. It stops
 * after five rounds or once every visible axis reports itself happy, then gives the rectangle to
 * the data component. The preferred size adds the axis thicknesses to the data component's own
 * preferred size.
 */
package plotter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * A LayoutManager for a Plot.
 *
 */
public final class PlotLayout implements LayoutManager2
{
    /**
     * Each round walks the axes in the order they were added.
     */
    private List<Axis> axes = new ArrayList<>();
    // Basically one component
    private Component dataArea;

    public float getLayoutAlignmentX(Container target)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target)
    {
        return 0.5f;
    }

    /**
     * Any component that is not an Axis replaces dataArea, so only the most recently added one is
     * laid out; constraints are ignored.
     */
    public void addLayoutComponent(Component c, Object constraints)
    {
        if (c instanceof Axis)
        {
            axes.add((Axis) c);
        }
        else
        {
            dataArea = c;
        }
    }

    @Override
    public void addLayoutComponent(String s, Component c)
    {
        // The name is passed through as constraints, which are ignored.
        addLayoutComponent(c, s);
    }

    public void invalidateLayout(Container target)
    {
    }

    public void layoutContainer(Container parent)
    {
        Rectangle bounds = parent.getBounds();
        // Used as panel coordinates, not margins: top and left start at 0 and only rise through
        // max, bottom and right start at the full height and width and only fall through min.
        // Created once before the loop, so each round can only tighten them.
        Insets insets = new Insets(0, 0, bounds.height, bounds.width);

        // Declared outside the loop so its count can be printed afterwards; it is 5 if the axes
        // never became happy.
        int iteration;
        for (iteration = 0; iteration < 5; ++iteration)
        {
            // Work out y coordinate of x axis and x coordinate of y axis
            for (Axis axis : axes)
            {
                if (axis.isVisible())
                {
                    // The nudge is cleared before the axis is measured; the second pass applies it
                    // again.
                    axis.clearNudge();
                    // The components top left corner is the origin with y axis down and x to the right.
                    Dimension d = axis.getPreferredSize();
                    if (axis.getAxisPosition() == Axis.AxisPosition.TOP)
                    {
                        axis.setBounds(0, 0, bounds.width, d.height);
                        Point startPoint = axis.getStartPoint();
                        Point endPoint = axis.getEndPoint();
                        insets.top = Math.max(insets.top, startPoint.y);
                        insets.left = Math.max(insets.left, startPoint.x);
                        insets.right = Math.min(insets.right, endPoint.x);
                    }
                    else if (axis.getAxisPosition() == Axis.AxisPosition.BOTTOM)
                    {
                        axis.setBounds(0, bounds.height - d.height, bounds.width, d.height);
                        Point startPoint = axis.getStartPoint();
                        Point endPoint = axis.getEndPoint();
                        // The start point is local to the axis, so the axis's top is added; with a
                        // height of 400, an axis 30 high and a start y of 4, the line sits at 374
                        // and bottom becomes 374.
                        insets.bottom = Math.min(insets.bottom, bounds.height - d.height + startPoint.y);
                        insets.left = Math.max(insets.left, startPoint.x);
                        insets.right = Math.min(insets.right, endPoint.x);
                    }
                    else if (axis.getAxisPosition() == Axis.AxisPosition.LEFT)
                    {
                        // For vertical axes the start point is the lower end, which bounds bottom,
                        // and the end point is the upper end, which bounds top.
                        axis.setBounds(0, 0, d.width, bounds.height);
                        Point startPoint = axis.getStartPoint();
                        Point endPoint = axis.getEndPoint();
                        insets.top = Math.max(insets.top, endPoint.y);
                        insets.bottom = Math.min(insets.bottom, startPoint.y);
                        insets.left = Math.max(insets.left, startPoint.x);
                    }
                    else if (axis.getAxisPosition() == Axis.AxisPosition.RIGHT)
                    {
                        axis.setBounds(bounds.width - d.width, 0, d.width, bounds.height);
                        Point startPoint = axis.getStartPoint();
                        Point endPoint = axis.getEndPoint();
                        insets.top = Math.max(insets.top, endPoint.y);
                        insets.bottom = Math.min(insets.bottom, startPoint.y);
                        insets.right = Math.min(insets.right, bounds.width - d.width + endPoint.x);
                    }
                }
            }

            // Move the axes onto the insets and nudge their end points; repeat until all axes are happy.
            boolean axesAreHappy = true;
            for (Axis axis : axes)
            {
                if (axis.isVisible())
                {
                    Point startPoint = axis.getStartPoint();
                    if (axis.getAxisPosition() == Axis.AxisPosition.TOP)
                    {
                        // Shifts the axis so that its line sits exactly on the shared top edge.
                        axis.setLocation(0, insets.top - startPoint.y);
                        // Horizontal axes get the left margin and the distance from the right
                        // edge; vertical axes below get the bottom margin and the top margin.
                        axis.nudgeStartAndEndPoint(insets.left,
                                                   bounds.width - insets.right);
                    }
                    else if (axis.getAxisPosition() == Axis.AxisPosition.BOTTOM)
                    {
                        axis.setLocation(0, insets.bottom - startPoint.y);
                        axis.nudgeStartAndEndPoint(insets.left,
                                                   bounds.width - insets.right);
                    }
                    else if (axis.getAxisPosition() == Axis.AxisPosition.LEFT)
                    {
                        axis.setLocation(insets.left - startPoint.x, 0);
                        axis.nudgeStartAndEndPoint(bounds.height - insets.bottom, insets.top);
                    }
                    else if (axis.getAxisPosition() == Axis.AxisPosition.RIGHT)
                    {
                        axis.setLocation(insets.right - startPoint.x, 0);
                        axis.nudgeStartAndEndPoint(bounds.height - insets.bottom, insets.top);
                    }
                    // Hidden axes are skipped, so they never hold the loop open.
                    axesAreHappy &= axis.isHappy();
                }
            }
            if (axesAreHappy)
            {
                break;
            }
        }

        System.out.println("PloyLayout took " + iteration + " iterations");
        
        if (dataArea != null)
        {
            // Right and bottom are coordinates, so subtraction gives the size; left 50 and right
            // 580 give a width of 530.
            dataArea.setBounds(insets.left, insets.top, insets.right - insets.left, insets.bottom - insets.top);
        }
    }

    public Dimension maximumLayoutSize(Container target)
    {
        return preferredLayoutSize(target);
    }

    public Dimension minimumLayoutSize(Container target)
    {
        return new Dimension(20, 20);
    }

    /**
     * With a left axis 40 wide, a bottom axis 25 high and a data area of 300 by 200, the result is
     * 340 by 225.
     */
    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension preferredSize = new Dimension();
        for (Axis axis : axes)
        {
            if (axis.isVisible())
            {
                Dimension axisSize = axis.getPreferredSize();
                if (axis.getAxisPosition().isVertical())
                {
                    preferredSize.width += axisSize.width;
                }
                else
                {
                    preferredSize.height += axisSize.height;
                }
            }
        }

        if (dataArea != null)
        {
            Dimension axisSize = dataArea.getPreferredSize();
            preferredSize.width += axisSize.width;
            preferredSize.height += axisSize.height;
        }

        return preferredSize;
    }

    public void removeLayoutComponent(Component c)
    {
        if (c instanceof Axis)
        {
            axes.remove(c);
        }
        else if (c == dataArea)
        {
            dataArea = null;
        }
    }
}
