package imaginary.threedcubewallpaper.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationManagerTest {

    private final Locale locale = Locale.getDefault();
    private final Context context = RuntimeEnvironment.getApplication();

    // The manager and its preferences are static and outlive a test: start each one empty.
    @Before
    public void init() {
        ConfigurationManager.Init(context);
        ThemeEPreferences.getInstance(context).clear();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void storedLanguageAndStyleColorAreReadBack() {
        ConfigurationManager manager = ConfigurationManager.getInstance();
        manager.setLanguage("fr");
        manager.setStyleColor(0xff112233);
        assertEquals("fr", ConfigurationManager.getInstance().getLanguage());
        assertEquals(0xff112233, ConfigurationManager.getInstance().getStyleColor());
    }

    @Test
    public void withoutStoredValuesFallsBackToLocaleAndDefaultColor() {
        ConfigurationManager manager = ConfigurationManager.getInstance();
        Locale.setDefault(Locale.GERMANY);
        assertEquals("de", manager.getLanguage());
        Locale.setDefault(Locale.CHINA);
        assertEquals("zh_CN", manager.getLanguage());
        assertEquals(-12607520, manager.getStyleColor());
    }

    @Test
    public void getInstanceBeforeInitThrows() throws Exception {
        Field instance = ConfigurationManager.class.getDeclaredField("configurationManager");
        instance.setAccessible(true);
        instance.set(null, null);
        assertThrows(IllegalStateException.class, ConfigurationManager::getInstance);
    }
}
