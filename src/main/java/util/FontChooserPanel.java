package util;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A font chooser panel which allows the user to select a font by
 * specifying the font's family, size, and style.
 */
public final class FontChooserPanel extends JPanel
{
	private JComboBox m_font = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	private JCheckBox m_bold = new JCheckBox("Bold"), m_italic = new JCheckBox("Italic");
	private SpinnerNumberModel m_fontSize = new SpinnerNumberModel(1, 1, 100, 1);

	public FontChooserPanel(Font font)
	{
		super(new GridBagLayout());
		m_bold.setMnemonic('B');
		m_italic.setMnemonic('I');
		// The rows below show the check boxes and the size model that this sets from the font.
		setSelectedFont(font);

		GridBagConstraints c = new GridBagConstraints();
		// With gridx fixed at 0 and gridy left relative, each added row goes below the previous
		// one in a single column.
		c.gridx = 0;

		JPanel temp = new JPanel(new FlowLayout(FlowLayout.CENTER));
		temp.add(new JLabel("Font: "));
		temp.add(m_font);
		add(temp, c);

		temp = new JPanel(new FlowLayout(FlowLayout.CENTER));
		temp.add(new JLabel("Font size (points): "));
		temp.add(new JSpinner(m_fontSize));
		add(temp, c);

		temp = new JPanel(new FlowLayout(FlowLayout.CENTER));
		temp.add(m_bold);
		temp.add(m_italic);
		add(temp, c);
	}

	/**
	 * Returns the font selected by the user.
	 */
	public Font getSelectedFont()
	{
		int style = Font.PLAIN;
		if (m_bold.isSelected())
			style = style | Font.BOLD;
		if (m_italic.isSelected())
			style = style | Font.ITALIC;
		return new Font((String) m_font.getSelectedItem(), style, m_fontSize.getNumber().intValue());
	}

	/**
	 * Selects the given font's family, and sets the style check boxes
	 * and the size model from its style and size.
	 */
	public void setSelectedFont(Font font)
	{
		// A family missing from the list leaves the non-editable combo box's current selection
		// unchanged.
		m_font.setSelectedItem(font.getFamily());
		m_bold.setSelected((font.getStyle() & Font.BOLD) != 0);
		m_italic.setSelected((font.getStyle() & Font.ITALIC) != 0);
		// A new model rejects a starting size outside 1 to 100 with an IllegalArgumentException, so
		// a 120-point font fails here; the shown model then takes the checked size.
		m_fontSize.setValue(new SpinnerNumberModel(font.getSize(), 1, 100, 1).getValue());
	}
}
