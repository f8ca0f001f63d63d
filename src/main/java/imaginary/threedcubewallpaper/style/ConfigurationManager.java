/*
 * Stores and reads the app's language and style color through the ThemeEPreferences singleton.
 * Init must run before getInstance, which otherwise throws IllegalStateException. Each Init call
 * builds a new manager and sets the static preferences that every getter and setter uses.
 */
package imaginary.threedcubewallpaper.style;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class ConfigurationManager {

    private static ConfigurationManager configurationManager;
    private static ThemeEPreferences preferences;

    public static ConfigurationManager getInstance() {
        if (configurationManager == null) {
            throw new IllegalStateException(String.format("%s is not initialized, "
                    + "call Init(..) method first.", ConfigurationManager.class.getSimpleName()));
        }
        return configurationManager;
    }

    public static void Init(Context context) {
        configurationManager = new ConfigurationManager();
        preferences = ThemeEPreferences.getInstance(context);
    }

    public void setLanguage(String _language) {
        preferences.putString(Key.PREF_KEY_LANGUAGE, _language);
    }

    public String getLanguage() {
        Locale l = Locale.getDefault();
        String _defaultLanguage = l.getLanguage();
        // When the device language is "zh", the fallback is the full locale string, such as
        // "zh_CN", so Chinese variants stay apart. Other languages fall back to the bare code,
        // such as "en". A saved value always wins over either fallback.
        String language = _defaultLanguage.equals("zh") ? preferences.getString(Key.PREF_KEY_LANGUAGE, l.toString()) : preferences.getString(Key.PREF_KEY_LANGUAGE, _defaultLanguage);
        return language;
    }

    public void setStyleColor(int resourceId) {
        preferences.putInt(Key.PREF_KEY_STYLE, resourceId);
    }

    public int getStyleColor() {
        Log.d("prefval", "themse val :  " + preferences.getInt(Key.PREF_KEY_STYLE, -12607520));
        // The literal is returned only when no style has been saved under PREF_KEY_STYLE.
        return preferences.getInt(Key.PREF_KEY_STYLE, -12607520);
    }
}
