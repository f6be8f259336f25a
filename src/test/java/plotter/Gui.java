package plotter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts a demo's main and reads the window it opened: its parts, and what they paint.
 */
public final class Gui {

    /**
     * Unlike Runnable, lets a demo's main throw checked exceptions.
     */
    public interface Main {
        void run() throws Exception;
    }

    private Gui() {
    }

    /**
     * @return the window that main opened
     */
    public static JFrame open(Main main) throws Exception {
        // A snapshot of the frames before main runs, so the one returned is new.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        main.run();
        for (Frame f : Frame.getFrames()) {
            // main must have shown its window by the time it returns. A new window that is hidden
            // or disposed is skipped, and the cast fails if the new one is not a JFrame.
            if (!before.contains(f) && f.isShowing()) {
                return (JFrame) f;
            }
        }
        throw new AssertionError("main opened no window");
    }

    /**
     * @return what main printed on System.out
     */
    public static String printed(Main main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            main.run();
        } finally {
            // Restored even when main throws.
            System.setOut(out);
        }
        // Decoded with the platform's default charset.
        return bytes.toString();
    }

    public static BufferedImage paint(Component c) throws Exception {
        // TYPE_INT_RGB has no alpha, so pixels left unpainted read as black. A component of width
        // or height 0 makes this constructor throw.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = image.createGraphics();
            c.paint(g);
            g.dispose();
        });
        return image;
    }

    /**
     * @return how many pixels of the image have exactly this RGB colour
     */
    public static int count(BufferedImage image, int rgb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // The mask drops alpha, so rgb must be given without it.
                n += (image.getRGB(x, y) & 0xffffff) == rgb ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * @return the components of the type inside root, in tree order
     */
    public static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first: a component comes before the matches nested inside it, and root itself is
        // never included.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * @return the labels that the axis shows, read on the event thread once its layout is done
     */
    static List<String> labels(Axis axis) throws Exception {
        List<String> labels = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            AxisLabeler labeler = axis.getLabeler();
            for (int i = 0; i < labeler.getNLabels(); i++) {
                labels.add(labeler.getLabel(i));
            }
        });
        return labels;
    }
}
