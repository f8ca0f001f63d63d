/*
 * Checks the background colour screen. Each swatch is a fifth of the screen width. A tap stores
 * the colour in default preferences, with type "color" and its hex string as path, writes a
 * 400x600 image of it to APP_BG_FILE and shows a toast. The back arrow finishes the screen.
 */
package imaginary.threedcubewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;

import imaginary.threedcubewallpaper.R;
import imaginary.threedcubewallpaper.Screens;
import imaginary.threedcubewallpaper.utility.AppConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BGColorActivityTest {

    @Test
    public void tapOnSwatchStoresColourAndWritesBackground() {
        BGColorActivity activity = Screens.launch(BGColorActivity.class).get();
        // Integer division drops the remainder, so a width of 1081 gives 216 px per swatch.
        int fifth = activity.getResources().getDisplayMetrics().widthPixels / 5;
        assertEquals(fifth, activity.ivcolor8.getLayoutParams().width);

        activity.findViewById(R.id.ivcolor3).performClick();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("color", pref.getString("type", null));
        assertEquals("#ab47bc", pref.getString("path", null));
        Bitmap saved = BitmapFactory.decodeFile(AppConst.Files.APP_BG_FILE);
        assertEquals(400, saved.getWidth());
        assertEquals(600, saved.getHeight());
        // The centre pixel may be off by less than 4 in each channel, so small rounding in the
        // encoded file doesn't fail the test.
        int pixel = saved.getPixel(200, 300);
        assertTrue(Math.abs(Color.red(pixel) - 0xab) < 4 && Math.abs(Color.green(pixel) - 0x47) < 4
                && Math.abs(Color.blue(pixel) - 0xbc) < 4);
        assertEquals("Background set successfully!", ShadowToast.getTextOfLatestToast());

        Screens.clickNavigation(activity.toolbar);
        assertTrue(activity.isFinishing());
    }
}
