package util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners that may be added and removed from any thread, and fired over a snapshot,
 * so a listener may remove itself while it is being told.
 */
public final class ListenerList<T>
{
	private final List<T> listeners = new CopyOnWriteArrayList<T>();

	public void addListener(T listener)
	{
		listeners.add(listener);
	}

	public void removeListener(T listener)
	{
		// List.remove drops only the first equal entry, so a listener added twice stays once.
		listeners.remove(listener);
	}

	public boolean isEmpty()
	{
		return listeners.isEmpty();
	}

	/**
	 * @return a copy of the listeners as they are now
	 */
	public List<T> getListeners()
	{
		return new ArrayList<T>(listeners);
	}
}
