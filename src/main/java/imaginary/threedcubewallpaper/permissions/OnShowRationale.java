package imaginary.threedcubewallpaper.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that shows the rationale for the given permissions.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnShowRationale {

    /**
     * Permissions this rationale covers; CLASS retention keeps them out of runtime reflection.
     */
    String[] value();
}
