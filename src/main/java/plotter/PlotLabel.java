/*
 * Shows JLabel text scaled uniformly to fit whatever size the component is given, drawn with text
 * anti-aliasing and a 5-pixel red border, with a small main method that puts one label in a frame
 * for manual testing.
 */
package plotter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A PlotLabel scales its text to fit the space it is given.
 *
 */
public class PlotLabel extends JLabel 
{
    private static final RenderingHints antiAlias =
        new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING,
                           RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    /**
     * A 1 by 1 minimum lets layouts shrink the label freely, since painting scales the text to
     * fit.
     */
    private static final Dimension minimumSize = new Dimension(1, 1);

    public PlotLabel(String text)
    {
        super(text);
        this.setHorizontalAlignment(LEFT);
        this.setVerticalAlignment(CENTER);
        this.setBorder(BorderFactory.createLineBorder(Color.RED, 5));
    }

    public static void main(String[] args)
    {
        JFrame frame = new JFrame("PlotLabel test");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new PlotLabel("<html>Test<br><i>me</i> &#956;!"));
        // Dynamic layout makes the frame lay out again while it is being resized, so the scaling
        // can be watched live.
        frame.getToolkit().setDynamicLayout(true);
        frame.pack();
        frame.setVisible(true);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Dimension d = getPreferredSize();
        float width = getWidth();
        float height = getHeight();

        float scalex = width / d.width;
        float scaley = height / d.height;

        // The smaller ratio keeps the whole preferred text inside both dimensions; with a
        // preferred 100 by 20 and an actual 200 by 20, scalex is 2, scaley is 1, and scale is 1.
        float scale = Math.min(scalex, scaley);

        // A copy is transformed so the caller's Graphics keeps its original transform and hints;
        // the copy is disposed after painting.
        Graphics2D newG = (Graphics2D)g.create();

        // Centre vertically.
        newG.translate(0, height * (1.0f - scale) / 2);

        newG.transform(AffineTransform.getScaleInstance(scale, scale));
        newG.addRenderingHints(antiAlias);

        super.paintComponent(newG);
        newG.dispose();
    }

    /**
     * Return a nominal minimum size.
     * @return minimum size.
     */
    @Override
    public Dimension getMinimumSize()
    {
        return minimumSize;
    }
}
