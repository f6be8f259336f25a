package menus;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * Builds menu items from the setters of an object that carry {@link IncludeInMenu}.
 */
public final class MenuUtils {

    private MenuUtils() {
    }

    /**
     * Adds one item per public setter of the target that carries IncludeInMenu, in the order of
     * their menu texts. A boolean setter gives a check box item that shows the current value; a
     * String setter, an item that asks for the new text; a Color setter, an item that opens a
     * colour chooser. The current value is read from the matching isX or getX method.
     */
    public static void buildMenu(JPopupMenu menu, final Object target) {
        List<Method> setters = new ArrayList<>();
        // getMethods returns only public methods, inherited ones included, so an annotated method
        // that is not public gets no item.
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(IncludeInMenu.class) && m.getParameterCount() == 1) {
                setters.add(m);
            }
        }
        // getMethods gives no fixed order, so items are sorted by their text to keep the menu the
        // same each time.
        setters.sort(Comparator.comparing(m -> m.getAnnotation(IncludeInMenu.class).value()));

        // Dialogs open over the target when it is a Component; otherwise they have no parent.
        final Component parent = target instanceof Component ? (Component) target : null;
        for (final Method setter : setters) {
            final String text = setter.getAnnotation(IncludeInMenu.class).value();
            Class<?> type = setter.getParameterTypes()[0];
            // Only primitive boolean, String and Color parameters get an item; a Boolean or any
            // other type is skipped.
            if (type == boolean.class) {
                final JCheckBoxMenuItem item =
                        new JCheckBoxMenuItem(text, Boolean.TRUE.equals(currentValue(target, setter)));
                item.addActionListener(e -> invoke(target, setter, item.isSelected()));
                menu.add(item);
            } else if (type == String.class) {
                JMenuItem item = new JMenuItem(text);
                item.addActionListener(e -> {
                    // The current text is read each time the item is chosen, not when the menu is
                    // built.
                    Object value = JOptionPane.showInputDialog(parent, text, currentValue(target, setter));
                    // Cancel gives null, which leaves the property as it was.
                    if (value != null) {
                        invoke(target, setter, value);
                    }
                });
                menu.add(item);
            } else if (type == Color.class) {
                JMenuItem item = new JMenuItem(text);
                item.addActionListener(e -> {
                    Color value = JColorChooser.showDialog(parent, text, (Color) currentValue(target, setter));
                    if (value != null) {
                        invoke(target, setter, value);
                    }
                });
                menu.add(item);
            }
        }
    }

    /**
     * @return the value of the isX or getX method that matches setX, or null if there is none
     */
    private static Object currentValue(Object target, Method setter) {
        // Drops the first three characters, so setTitle looks for isTitle, then getTitle.
        String property = setter.getName().substring(3);
        for (String prefix : new String[] { "is", "get" }) {
            try {
                return target.getClass().getMethod(prefix + property).invoke(target);
            } catch (NoSuchMethodException e) {
                // try the next prefix
            } catch (IllegalAccessException | InvocationTargetException e) {
                // A getter that throws stops the action with an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private static void invoke(Object target, Method setter, Object value) {
        try {
            setter.invoke(target, value);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
