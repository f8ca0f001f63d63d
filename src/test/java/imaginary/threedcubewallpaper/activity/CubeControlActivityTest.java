/*
 * Checks the cube settings screen against default preferences. The stored "cube", "xsize" and
 * "ysize" ints decide which size and speed buttons start checked and how large the preview image
 * is. A tap writes the button's value back, and Done or the back arrow finishes the screen. A
 * value that matches no button leaves its whole group unchecked.
 */
package imaginary.threedcubewallpaper.activity;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import imaginary.threedcubewallpaper.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CubeControlActivityTest {

    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Expected preview side in pixels. The division comes before the multiplication, so the
     * remainder is dropped first: a width of 1080 and 70 give 10 * 70 = 700, not 756.
     */
    private static int preview(CubeControlActivity activity, int percent) {
        return activity.getResources().getDisplayMetrics().widthPixels / 100 * percent;
    }

    @Test
    public void restoresSavedValuesAndStoresTaps() {
        // Committed before the launch so the screen reads them at start-up. Per the assertions,
        // cube 6, xsize 1 and ysize 2 check Large, Low and Normal, and Large gives a preview 70%
        // of the width.
        pref.edit().putInt("cube", 6).putInt("xsize", 1).putInt("ysize", 2).commit();
        CubeControlActivity activity = Screens.launch(CubeControlActivity.class).get();
        assertTrue(activity.rbtnCubeSizeLarge.isChecked() && activity.rbtnXSpeedLow.isChecked() && activity.rbtnYSpeedNormal.isChecked());
        assertEquals(preview(activity, 70), activity.img.getLayoutParams().width);

        activity.rbtnCubeSizeSmall.performClick();
        activity.rbtnYSpeedLow.performClick();
        activity.rbtnXSpeedNormal.performClick();
        // Small stores 13, Normal x speed stores 2 and Low y speed stores 1. The Small preview is
        // 42% of the width, while an empty store gives Medium at 56%.
        assertEquals(13, pref.getInt("cube", 0));
        assertEquals(2, pref.getInt("xsize", 0));
        assertEquals(1, pref.getInt("ysize", 0));
        assertEquals(preview(activity, 42), activity.img.getLayoutParams().height);
        assertFalse(activity.rbtnCubeSizeLarge.isChecked());
        activity.tvDone.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultsToMediumAndNormalAndUnmappedValuesCheckNothing() {
        CubeControlActivity fresh = Screens.launch(CubeControlActivity.class).get();
        assertTrue(fresh.rbtnCubeSizeMedium.isChecked() && fresh.rbtnXSpeedNormal.isChecked() && fresh.rbtnYSpeedNormal.isChecked());
        assertEquals(preview(fresh, 56), fresh.img.getLayoutParams().width);

        // 7 and 9 match no button in their groups. ysize stays unset and still defaults to Normal,
        // so only the size and x speed groups are checked here.
        pref.edit().putInt("cube", 7).putInt("xsize", 9).commit();
        CubeControlActivity odd = Screens.launch(CubeControlActivity.class).get();
        assertFalse(odd.rbtnCubeSizeSmall.isChecked() || odd.rbtnCubeSizeMedium.isChecked() || odd.rbtnCubeSizeLarge.isChecked());
        assertFalse(odd.rbtnXSpeedNormal.isChecked() || odd.rbtnXSpeedLow.isChecked());
        Screens.clickNavigation(odd.toolbar);
        assertTrue(odd.isFinishing());
    }
}
