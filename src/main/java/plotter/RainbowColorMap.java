package plotter;

import java.awt.Color;

/**
 * Blue at 0, through green at 0.5, to red at 1.
 */
public class RainbowColorMap implements ColorMap {

    public Color getColor(double value, float alpha) {
        // Hue 2/3 is blue, 1/3 green and 0 red.
        int rgb = Color.HSBtoRGB((float) (2.0 / 3.0 * (1 - value)), 1f, 1f);
        // Keeps the RGB bits and puts alpha, scaled from 0..1 to 0..255, in the top byte.
        return new Color(rgb & 0xffffff | Math.round(alpha * 255) << 24, true);
    }
}
