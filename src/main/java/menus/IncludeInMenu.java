package menus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument setter that MenuUtils.buildMenu turns into a popup menu item.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IncludeInMenu {

    /**
     * @return the text of the menu item
     */
    String value();
}
