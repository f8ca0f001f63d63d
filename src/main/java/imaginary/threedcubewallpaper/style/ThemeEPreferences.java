package imaginary.threedcubewallpaper.style;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Manages preferences.<br>
 * This class is used to manage all preferences related to application. They
 * are stored in the "escrow_pref" shared preferences file.
 * <p>
 * There is only one instance of this class.
 * <p>
 * This class is not supposed to be subclassed.
 * <p>
 */
public class ThemeEPreferences {

    //--------------------------------------------------------------------------
    // CONSTANTS
    //--------------------------------------------------------------------------

    // Specify that the shared preferences object will be created if necessary
    // and will be both readable and writable by the application.
    public static final int MODE_PRIVATE = 0;
    /**
     * Changing this name points at a new, empty file, and values saved under the old name are no
     * longer read. MODE_PRIVATE above equals Context.MODE_PRIVATE, 0.
     */
    public static final String PREF_NAME = "escrow_pref";

    /**
     * Shared by both getInstance overloads; once set, the Context or Activity passed to later
     * calls is ignored.
     */
    private static ThemeEPreferences pref = null;

    //--------------------------------------------------------------------------
    // MEMBER VARIABLES
    //--------------------------------------------------------------------------
    private SharedPreferences m_csPref;

    //--------------------------------------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------------------------------------


    public static ThemeEPreferences getInstance(Context app) {
        // Created on the first call and never reset, so clear() empties the file but keeps this
        // instance.
        if (pref == null) {
            pref = new ThemeEPreferences(app, PREF_NAME, MODE_PRIVATE);
        }
        return pref;
    }

    public static ThemeEPreferences getInstance(Activity app) {
        if (pref == null) {
            pref = new ThemeEPreferences(app, PREF_NAME, MODE_PRIVATE);
        }
        return pref;
    }

    /**
     * Both constructors open the same file; the Activity one is reached only through
     * getInstance(Activity).
     */
    private ThemeEPreferences(Activity activity, String name, int mode){
        m_csPref = activity.getSharedPreferences(name, mode);
    }

    private ThemeEPreferences(Context context, String name, int mode) {
        m_csPref = context.getSharedPreferences(name, mode);
    }

    //--------------------------------------------------------------------------
    // PUBLIC METHODS
    //--------------------------------------------------------------------------

    /**
     * Remove all values from the preferences file.
     */
    public void clear() {
        // commit() writes synchronously on the calling thread. Every key is removed, including the
        // language and style read by ConfigurationManager.
        m_csPref.edit().clear().commit();
    }

    /**
     * Retrieve a boolean value with the associated key from the preferences file.
     *
     * @param key          Specify the key to retrieve.
     * @param defaultValue Specify the value to return if the key is not found in
     *                     the preferences file.
     * @return Return the value matching the key if it exists, else return the value
     * specified by defaultValue.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException;
        // the typed getters below share this rule.
        return m_csPref.getBoolean(key, defaultValue);
    }

    /**
     * Retrieve a float value with the associated key from the preferences file.
     *
     * @param key          Specify the key to retrieve.
     * @param defaultValue Specify the value to return if the key is not found in
     *                     The preferences file.
     * @return Return the value matching the key if it exists, else return the value
     * specified by defaultValue.
     */
    public float getFloat(String key, Float defaultValue) {
        // defaultValue is unboxed, so passing null throws NullPointerException even when the key
        // exists.
        return m_csPref.getFloat(key, defaultValue);
    }

    /**
     * Retrieve a int value with the associated key from the preferences file.
     *
     * @param key          Specify the key to retrieve.
     * @param defaultValue Specify the value to return if the key is not found in
     *                     the preferences file.
     * @return Return the value matching the key if it exists, else return the value
     * specified by defaultValue.
     */
    public int getInt(String key, int defaultValue) {
        return m_csPref.getInt(key, defaultValue);
    }

    /**
     * Retrieve a long value with the associated key from the preferences file.
     *
     * @param key          Specify the key to retrieve.
     * @param defaultValue Specify then value to return if the key is not found in
     *                     the preferences file.
     * @return Return the value matching the key if it exists, else return the value
     * specified by defaultValue.
     */
    public long getLong(String key, long defaultValue) {
        return m_csPref.getLong(key, defaultValue);
    }

    /**
     * Retrieve a String value with the associated key from the preferences file.
     *
     * @param key          Specify the key to retrieve.
     * @param defaultValue Specify then value to return if the key is not found in
     *                     The preferences file.
     * @return Return the value matching the key if it exists, else return the value
     * specified by defaultValue.
     */
    public String getString(String key, String defaultValue) {
        return m_csPref.getString(key, defaultValue);
    }

    /**
     * Store a boolean in the preferences file. If there was already
     * an association between this key and any other value, then the value is
     * overwritten with the new one.
     *
     * @param key          Specify the key to store the value with.
     * @param value        Specify the value to store in the preferences file.
     * @return always 0.
     */
    public int putBoolean(String key, boolean value) {
        // commit() blocks until the write is stored, and its boolean result is dropped, so the
        // returned 0 says nothing about success. The other put methods work the same way.
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return 0;
    }

    /**
     * Store a float in the preferences file. If there was already
     * an association between this key and any other value, then the value is
     * overwritten with the new one.
     *
     * @param key          Specify the key to store the value with.
     * @param value        Specify the value to store in the preferences file.
     * @return always 0.
     */
    public int putFloat(String key, Float value) {
        // A null value throws NullPointerException when unboxed for putFloat, before
        // anything is written.
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putFloat(key, value);
        editor.commit();
        return 0;
    }

    /**
     * Store an int in the preferences file. If there was already
     * an association between this key and any other value, then the value is
     * overwritten with the new one.
     *
     * @param key          Specify the key to store the value with.
     * @param value        Specify the value to store in the preferences file.
     * @return always 0.
     */
    public int putInt(String key, int value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        // Overwrites any value under key, including one of another type.
        editor.putInt(key, value);
        editor.commit();
        return 0;
    }

    /**
     * Store a long in the preferences file. If there was already
     * an association between this key and any other value, then the value is
     * overwritten with the new one.
     *
     * @param key          Specify the key to store the value with.
     * @param value        Specify the value to store in the preferences file.
     * @return always 0.
     */
    public int putLong(String key, long value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putLong(key, value);
        editor.commit();
        return 0;
    }

    /**
     * Store a String in the preferences file. If there was already
     * an association between this key and any other value, then the value is
     * overwritten with the new one.
     *
     * @param key          Specify the key to store the value with.
     * @param value        Specify the value to store in the preferences file.
     * @return always 0.
     */
    public int putString(String key, String value) {
        // Storing null removes the key, so a later getString returns its default.
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putString(key, value);
        editor.commit();
        return 0;
    }

}
