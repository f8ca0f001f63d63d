package imaginary.threedcubewallpaper.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typedValuesAreReadBackAndRemoveAndClearDropThem() {
        EPreferences pref = new EPreferences(context, "test_pref", 0);
        pref.setPreferencesBoolean("b", true);
        pref.setPreferencesInt("i", 42);
        pref.setPreferencesLong("l", 1L << 40);
        pref.setPreferencesStr("s", "text");
        assertTrue(pref.getPreferencesBoolean("b", false));
        assertEquals(42, pref.getPreferencesInt("i", 0));
        assertEquals(1L << 40, pref.getPreferencesLong("l", 0));
        assertEquals("text", context.getSharedPreferences("test_pref", 0).getString("s", null));

        pref.remove("i");
        assertEquals(-1, pref.getPreferencesInt("i", -1));
        assertEquals("text", pref.getPreferencesStr("s", null));
        pref.clear();
        assertFalse(pref.getPreferencesBoolean("b", false));
        assertEquals("none", pref.getPreferencesStr("s", "none"));
    }

    @Test
    public void getInstanceAndGetInstance1ShareOneInstance() {
        assertSame(EPreferences.getInstance(context), EPreferences.getInstance1(context));
    }
}
