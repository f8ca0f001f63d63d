package imaginary.threedcubewallpaper.style;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import imaginary.threedcubewallpaper.Screens;
import imaginary.threedcubewallpaper.activity.BGColorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorUtilsTest {

    @Test
    public void gettersReadTheAppThemeAndDrawableIsTinted() {
        Activity activity = Screens.launch(BGColorActivity.class).get();
        assertEquals(0xff1976d2, ThemeColorUtils.getColorPrimary(activity));
        assertEquals(0xff0d47a1, ThemeColorUtils.getColorPrimaryDark(activity));
        assertEquals(0xffff4081, ThemeColorUtils.getColorAccent(activity));
        assertEquals(0xff1976d2, ThemeColorUtils.getTintDrawable(activity));

        Drawable tinted = ThemeColorUtils.getDrawable(activity, new ColorDrawable(Color.BLACK));
        assertEquals(new PorterDuffColorFilter(0xff1976d2, PorterDuff.Mode.SRC_IN), tinted.getColorFilter());
    }

    @Test
    public void nullContextGivesGreyFallback() {
        int grey = Color.rgb(155, 155, 155);
        assertEquals(grey, ThemeColorUtils.getColorPrimary(null));
        assertEquals(grey, ThemeColorUtils.getColorControlNormal(null));
        assertEquals(grey, ThemeColorUtils.getColorSwitchThumbNormal(null));
    }
}
