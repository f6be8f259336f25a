/*
 * Opens a frame whose whole content pane is the given component and exits the program when it is
 * closed. It attaches the FreeHEP popup listener, sizes itself to the content and lets the
 * platform choose its position.
 */
package plotter;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.freehep.swing.popup.GlobalMouseListener;
import org.freehep.swing.popup.GlobalPopupListener;

public class TestFrame extends JFrame
{
    TestFrame(String title, JComponent content)
    {
        super(title);
        getToolkit().setDynamicLayout(true);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        setContentPane(content);

        GlobalMouseListener ml = new GlobalMouseListener(getContentPane());
        ml.addMouseListener(new GlobalPopupListener());

        pack();
        setLocationByPlatform(true);
        setVisible(true);
    }
}
