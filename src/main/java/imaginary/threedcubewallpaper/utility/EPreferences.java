/*
 * Wraps one SharedPreferences file with typed getters and setters that write synchronously through
 * commit. getInstance and getInstance1 each cache one instance in a static field, one for each of
 * two named files. The public constructors open any other named file and cache nothing. The first
 * Context passed to either getter is the one that opens that cached file.
 */
package imaginary.threedcubewallpaper.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class EPreferences {

    public static final String KEY_GALLERY = "gallery_path";
    public static final String KEY_BLUR = "blur_pref";
    public static final String KEY_DRAW = "draw_pref";
    public static final String KEY_GALLERY_BUTTON = "gallery_button";
    public static final String KEY_EDIT_BUTTON = "edit_button";
    public static final String KEY_PREF_STORAGEIMG = "sotrage_imgpath";
    public static final String KEY_STOREPATH = "store_path";
    public static final String KEY_SCREEN_WIDTH = "screen_width";
    public static final String KEY_SCREEN_HEIGHT = "screen_height";
    /** getInstance's instance, on the "sotrage_imgpath" file. */
    static EPreferences pref;
    /** getInstance1's instance, on the "store_path" file. */
    static EPreferences pref1;
    private SharedPreferences m_csPref;

    public static EPreferences getInstance(Context app) {
        if (pref == null) {
            // The file name is the KEY_PREF_STORAGEIMG value, not a key inside the file.
            pref = new EPreferences(app, KEY_PREF_STORAGEIMG, Context.MODE_PRIVATE);
        }
        return pref;
    }

    public static EPreferences getInstance1(Context app) {
        if (pref1 == null) {
            pref1 = new EPreferences(app, KEY_STOREPATH, Context.MODE_PRIVATE);
        }
        return pref1;
    }

    public EPreferences(Activity activity, String name, int mode) {
        m_csPref = activity.getSharedPreferences(name, mode);
    }

    public EPreferences(Context context, String name, int mode) {
        m_csPref = context.getSharedPreferences(name, mode);
    }

    /**
     * Removes every key in this instance's file only; the other named file is left untouched.
     */
    public void clear() {
        m_csPref.edit().clear().commit();
    }

    public boolean getPreferencesBoolean(String key, boolean Default) {
        return m_csPref.getBoolean(key, Default);
    }

    public int getPreferencesInt(String key, int Default) {
        return m_csPref.getInt(key, Default);
    }

    public long getPreferencesLong(String key, long Default) {
        return m_csPref.getLong(key, Default);
    }

    public String getPreferencesStr(String key, String Default) {
        return m_csPref.getString(key, Default);
    }

    /**
     * commit writes synchronously and returns a success flag, but the flag is dropped, so this
     * returns 0 whether or not the write succeeded. The other setters follow the same pattern.
     */
    public int setPreferencesBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return 0;
    }

    public int setPreferencesInt(String key, int value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putInt(key, value);
        editor.commit();
        return 0;
    }

    public int setPreferencesLong(String key, long value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putLong(key, value);
        editor.commit();
        return 0;
    }

    public int setPreferencesStr(String key, String value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putString(key, value);
        editor.commit();
        return 0;
    }

    /**
     * Removing a key that is not present changes nothing.
     */
    public void remove(String key) {
        m_csPref.edit().remove(key).commit();
    }

    /**
     * The list is stored as a HashSet, so duplicates collapse and order is lost; ["a", "b", "a"]
     * is saved as {"a", "b"}. A null list throws NullPointerException in the HashSet constructor
     * before anything is written.
     */
    public int setPreferencesArrayList(String key,
                                       ArrayList<String> list) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putStringSet(key, new HashSet<String>(list));
        editor.commit();
        return 0;
    }

    @SuppressLint("NewApi")
    public List<String> getPreferencesArrayList(String key) {
        // An absent key yields an empty list. The result is a new ArrayList copied from the stored
        // set, and its order follows the set's iteration order, not the order in which the list
        // was saved.
        return new ArrayList<String>(m_csPref.getStringSet(key, new HashSet<String>()));
    }




}
