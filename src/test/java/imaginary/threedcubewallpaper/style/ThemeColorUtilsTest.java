/*
 * Checks ThemeColorUtils against a started screen's theme. The getters return the primary, dark
 * primary and accent colours the test expects, and a null context gives the grey rgb(155, 155,
 * 155). getDrawable returns the drawable with an SRC_IN filter of the primary colour.
 */
package imaginary.threedcubewallpaper.style;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;

import imaginary.threedcubewallpaper.Screens;
import imaginary.threedcubewallpaper.activity.BGColorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorUtilsTest {

    @Test
    public void gettersReadTheAppThemeOrFallBackToGreyAndDrawableIsTinted() {
        // A started screen supplies a context that carries the app theme, and BGColorActivity has
        // a launcher entry, so Screens.launch can start it.
        Activity activity = Screens.launch(BGColorActivity.class).get();
        assertEquals(0xff1976d2, ThemeColorUtils.getColorPrimary(activity));
        assertEquals(0xff0d47a1, ThemeColorUtils.getColorPrimaryDark(activity));
        assertEquals(0xffff4081, ThemeColorUtils.getColorAccent(activity));
        assertEquals(Color.rgb(155, 155, 155), ThemeColorUtils.getColorPrimary(null));
        assertEquals(Color.rgb(155, 155, 155), ThemeColorUtils.getColorControlNormal(null));

        // PorterDuffColorFilter equality compares both colour and mode, so a wrong mode also fails
        // the test.
        assertEquals(new PorterDuffColorFilter(0xff1976d2, PorterDuff.Mode.SRC_IN),
                ThemeColorUtils.getDrawable(activity, new ColorDrawable(Color.BLACK)).getColorFilter());
    }
}
