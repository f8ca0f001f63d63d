/*
 * Robolectric tests that write typed values through EPreferences and read them back, both through
 * its getters and straight from the platform SharedPreferences file it names, then check that
 * remove and clear drop entries, that each factory writes its own file, and that stored lists
 * round-trip.
 */
package imaginary.threedcubewallpaper.utility;

import static org.junit.Assert.*;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EPreferencesTest {

    @Test
    public void typedValuesAreReadBackRemoveAndClearDropThemAndEachInstanceKeepsItsFile() {
        Context context = RuntimeEnvironment.getApplication();
        EPreferences pref = new EPreferences(context, "test_pref", 0);
        pref.setPreferencesBoolean("b", true);
        pref.setPreferencesInt("i", 42);
        // 1L << 40 is 1,099,511,627,776, outside int range, so this value would not survive any
        // narrowing to int.
        pref.setPreferencesLong("l", 1L << 40);
        pref.setPreferencesStr("s", "text");
        assertTrue(pref.getPreferencesBoolean("b", false));
        assertEquals(42, pref.getPreferencesInt("i", 0));
        assertEquals(1L << 40, pref.getPreferencesLong("l", 0));
        // Reading through the Context confirms values land in the named preferences file, not just
        // in the object.
        assertEquals("text", context.getSharedPreferences("test_pref", 0).getString("s", null));

        pref.remove("i");
        // A -1 default, unlike the stored 42, shows the key is gone.
        assertEquals(-1, pref.getPreferencesInt("i", -1));
        assertEquals("text", pref.getPreferencesStr("s", null));
        pref.clear();
        assertFalse(pref.getPreferencesBoolean("b", false));
        assertNull(pref.getPreferencesStr("s", null));

        EPreferences.getInstance(context);
        EPreferences.getInstance1(context).setPreferencesStr("s", "kept");
        assertEquals("kept", context.getSharedPreferences(EPreferences.KEY_STOREPATH, 0).getString("s", null));
    }

    @Test
    public void listIsStoredReplacedAndReadBackFromTheSameFile() {
        Context context = RuntimeEnvironment.getApplication();
        EPreferences pref = EPreferences.getInstance(context);
        assertEquals(0, pref.setPreferencesArrayList("faces",
                new ArrayList<>(Arrays.asList("sky.jpg", "fire.jpg", "sea.jpg"))));
        // Sets are compared so stored order is not required, and a fresh instance on
        // KEY_PREF_STORAGEIMG shows getInstance writes that file.
        assertEquals(new HashSet<>(Arrays.asList("sky.jpg", "fire.jpg", "sea.jpg")),
                new HashSet<>(new EPreferences(context, EPreferences.KEY_PREF_STORAGEIMG, 0)
                        .getPreferencesArrayList("faces")));

        pref.setPreferencesArrayList("faces", new ArrayList<>(Arrays.asList("moon.jpg")));
        // Writing the same key again replaces the list rather than appending to it.
        assertEquals(Arrays.asList("moon.jpg"), pref.getPreferencesArrayList("faces"));
        // A missing key yields an empty list, not null.
        assertTrue(pref.getPreferencesArrayList("unknown").isEmpty());
    }
}
