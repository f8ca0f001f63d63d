package imaginary.threedcubewallpaper.style;

/**
 * The string values are the preference keys that get stored, so changing one leaves data already
 * saved under the old string unread.
 */
public class Key {
    public static final String PREF_KEY_LANGUAGE = "pref_key_language";
    public static final String PREF_KEY_STYLE = "pref_key_style";

    public static final String PREF_KEY_STYLE_COLOR_PRIMARY = "pref_key_style_ColorPrimary";
    public static final String PREF_KEY_STYLE_COLOR_PRIMARY_DARK = "pref_key_style_ColorPrimaryDark";
    public static final String PREF_KEY_STYLE_COLOR_ACCENT = "pref_key_style_Accent";

    public static final String PREF_KEY_STYLE_COLOR_BUTTON_NORMAL = "pref_key_style_ButtonNormal";

    public static final String PREF_KEY_STYLE_COLOR_SWITCH_THUMB_NORMAL = "pref_key_style_ColorSwitchThumbNormal";
    public static final String PREF_KEY_STYLE_COLOR_CONTROL_NORMAL = "pref_key_style_ColorControlNormal";
    public static final String PREF_KEY_STYLE_COLOR_CONTROL_ACTIVATED = "pref_key_style_ColorControlActivated";
    public static final String PREF_KEY_STYLE_COLOR_CONTROL_HIGHLIGHT = "pref_key_style_ColorControlHighlight";


}
