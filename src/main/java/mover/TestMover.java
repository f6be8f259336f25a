/*
 * Runs a demo frame: a white panel of three buttons and a PlotLabel sits inside a MoverPanel, and
 * a check box below it toggles move mode.
 */
package mover;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import plotter.PlotLabel;

public class TestMover extends JPanel {
    public TestMover() {
        add(new JButton("1"));
        add(new JButton("2"));
        add(new JButton("3"));
        add( new PlotLabel( "Test me \u03bc!"));
        setBackground( Color.WHITE);
    }

    public static void main( String[]  args) {
        JFrame frame = new JFrame( "TestMover");

        JPanel panel = new JPanel( new BorderLayout());

        final MoverPanel mover = new MoverPanel();
        mover.setContentPane( new TestMover());

        final JCheckBox checkBox = new JCheckBox( "Enable move");
        // The glass pane starts visible, so the box starts ticked.
        checkBox.setSelected( mover.isMoveEnabled());
        checkBox.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent e) { mover.setMoveEnabled(checkBox.isSelected()); }
        });
        panel.add( mover, BorderLayout.CENTER);
        panel.add( checkBox, BorderLayout.SOUTH);

        frame.setContentPane( panel);
        // Asks the toolkit to relayout while the frame is being resized, so moved children are
        // laid out anew live.
        frame.getToolkit().setDynamicLayout(true);
        frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible( true);
    }
}
