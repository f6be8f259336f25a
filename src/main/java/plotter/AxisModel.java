package plotter;

import javax.swing.event.ChangeListener;

/**
 * Interface of all axis models.
 */
public interface AxisModel {
	/**
	 * ByteAxisLabeler recomputes its labels on every change event from here.
	 */
	void addChangeListener(ChangeListener cl);

	void removeChangeListener(ChangeListener cl);
}
