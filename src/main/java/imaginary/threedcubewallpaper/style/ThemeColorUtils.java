/*
 * Resolves color attributes from a context's current theme and tints drawables with the theme's
 * colorPrimary. Each getColor method resolves one attribute into a new TypedValue and returns its
 * data field. If the lookup throws, for example on a null context, the method returns the gray
 * Color.rgb(155, 155, 155) instead. getTintDrawable and getDrawable make the same colorPrimary
 * lookup without that guard, so their exceptions reach the caller.
 */
package imaginary.threedcubewallpaper.style;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

import imaginary.threedcubewallpaper.R;

/**
 * Utilities that read colors from the current theme and tint drawables with them.
 */
public class ThemeColorUtils {

    /**
     * Private constructor of {@link ThemeColorUtils utilities class}.
     */
    private ThemeColorUtils() {
        super();
    }

    /**
     * Getting the color defined as "colorAccent" in current theme.
     *
     * @param _context Context of current service or
     *                 {@link android.app.Activity activity}.
     * @return color as integer value defined in current theme.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorAccent(Context _context) {
        // This gray is returned only when an exception is thrown, not when the attribute is merely
        // absent.
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            // With resolveRefs true, an attribute that points at a color resource is followed
            // through, so data holds the final color rather than the reference.
            theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
            // If the theme lacks the attribute, resolveAttribute returns false without throwing,
            // and data keeps the new TypedValue's initial 0. The result is then 0, which is
            // transparent black, not the gray.
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    /**
     * This and the getters below repeat getColorAccent's steps with a different attribute, so the
     * same gray fallback and zero result apply.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorButtonNormal(Context _context) {
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            theme.resolveAttribute(R.attr.colorButtonNormal, typedValue, true);
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(Context _context) {
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            theme.resolveAttribute(R.attr.colorControlActivated, typedValue, true);
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(Context _context) {
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            theme.resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(Context _context) {
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            theme.resolveAttribute(R.attr.colorControlNormal, typedValue, true);
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimary(Context _context) {
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorPrimaryDark(Context _context) {
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            theme.resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    /**
     * The lookup is the same as in the getters above, but this method carries no TargetApi
     * annotation.
     */
    public static int getColorSwitchThumbNormal(Context _context) {
        int color = Color.rgb(155, 155, 155);
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = _context.getTheme();
            theme.resolveAttribute(R.attr.colorSwitchThumbNormal, typedValue, true);
            color = typedValue.data;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return color;
    }

    /**
     * Returns colorPrimary as an int, the same value getColorPrimary gives when nothing throws.
     * Any exception from getTheme or resolveAttribute propagates to the caller.
     */
    public static int getTintDrawable(Context context){
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }
    /**
     * Wraps the drawable, then applies colorPrimary both as an SRC_IN tint and as an SRC_IN color
     * filter. Pixels keep their own alpha but take the color, so transparent areas stay clear.
     */
    public static Drawable getDrawable(Context context, Drawable drawable) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;

        // DrawableCompat.wrap may return the same object or a wrapper, so callers must use the
        // returned drawable rather than the one passed in.
        Drawable d = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(d, color);
        DrawableCompat.setTintMode(d, PorterDuff.Mode.SRC_IN);
        d.setColorFilter(color,PorterDuff.Mode.SRC_IN);
        return d;
    }
}
