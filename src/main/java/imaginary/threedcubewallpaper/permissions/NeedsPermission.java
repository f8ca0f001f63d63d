/*
 * Marks a method as needing the listed permissions; CLASS retention keeps it out of runtime
 * reflection.
 */
package imaginary.threedcubewallpaper.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NeedsPermission {
    String[] value();
}
