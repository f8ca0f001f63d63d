/*
 * Checks ConfigurationManager, a static singleton over ThemeEPreferences. With nothing stored, the
 * style colour is a fixed default, and the language follows the default locale: the language alone
 * for Germany, language and country for China. Stored values are read back through getInstance.
 * getInstance before Init throws IllegalStateException.
 */
package imaginary.threedcubewallpaper.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationManagerTest {

    /** The manager and its preferences are static and outlive a test: each test starts them empty. */
    private static ConfigurationManager init() {
        ConfigurationManager.Init(RuntimeEnvironment.getApplication());
        ThemeEPreferences.getInstance(RuntimeEnvironment.getApplication()).clear();
        return ConfigurationManager.getInstance();
    }

    @Test
    public void storedValuesAreReadBackElseLocaleAndDefaultColor() {
        Locale locale = Locale.getDefault();
        ConfigurationManager manager = init();
        // The expected default colour for an empty store.
        assertEquals(-12607520, manager.getStyleColor());
        Locale.setDefault(Locale.GERMANY);
        assertEquals("de", manager.getLanguage());
        Locale.setDefault(Locale.CHINA);
        assertEquals("zh_CN", manager.getLanguage());
        // The JVM-wide default locale is put back, so later tests don't inherit China.
        Locale.setDefault(locale);

        manager.setLanguage("fr");
        manager.setStyleColor(0xff112233);
        // Read through a new getInstance call, which returns the stored values.
        assertEquals("fr", ConfigurationManager.getInstance().getLanguage());
        assertEquals(0xff112233, ConfigurationManager.getInstance().getStyleColor());
    }

    @Test
    public void getInstanceBeforeInitThrows() throws Exception {
        init();
        // Clears the private static instance by reflection, so getInstance sees the state before
        // any Init.
        Field instance = ConfigurationManager.class.getDeclaredField("configurationManager");
        instance.setAccessible(true);
        instance.set(null, null);
        assertThrows(IllegalStateException.class, ConfigurationManager::getInstance);
    }
}
