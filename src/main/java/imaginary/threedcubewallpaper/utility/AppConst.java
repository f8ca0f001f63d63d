/*
 * Groups string constants for the app: preference keys, named colors as hex strings, background
 * setting strings and external-storage paths. The Files paths are computed once, when that nested
 * class is first initialized, from the external storage directory at that moment.
 */
package imaginary.threedcubewallpaper.utility;

import android.os.Environment;

import java.io.File;

public interface AppConst {

    /**
     * The string values are the stored preference keys. The DEFAULT_ fields store under "defalt_"
     * names, so readers must use the constants, not retyped strings.
     */
    class pref {
        /**
         * These strings equal EPreferences.KEY_SCREEN_WIDTH and KEY_SCREEN_HEIGHT, so either
         * constant reads the same key within one preferences file.
         */
        public static final String SCREEN_WIDTH = "screen_width";
        public static final String SCREEN_HEIGHT = "screen_height";
        public static final String IS_UPDATE = "isupdate";
        public static final String SPLASH_SCREEN = "splash_screen";

        public static final String TITLE_COLOR = "title_color";
        public static final String BUTTON_COLOR = "button_color";

        /**
         * IMG1 to IMG6 are six numbered keys that pair with DEFAULT_IMG1 to DEFAULT_IMG6 below.
         */
        public static final String IMG1 = "img1";
        public static final String IMG2 = "img2";
        public static final String IMG3 = "img3";
        public static final String IMG4 = "img4";
        public static final String IMG5 = "img5";
        public static final String IMG6 = "img6";
        public static final String BLANK = "blank";

        public static final String DEFAULT_IMG1 = "defalt_img1";
        public static final String DEFAULT_IMG2 = "defalt_img2";
        public static final String DEFAULT_IMG3 = "defalt_img3";
        public static final String DEFAULT_IMG4 = "defalt_img4";
        public static final String DEFAULT_IMG5 = "defalt_img5";
        public static final String DEFAULT_IMG6 = "defalt_img6";
    }

    class color {
        /**
         * Each value has the form #AARRGGBB with alpha ff, which makes it fully opaque.
         */
        public static final String BLUE = "#ff2196f3";
        public static final String GREEN = "#ff4caf50";
        public static final String GREY = "#ff607d8b";
        public static final String PURPLE = "#ff9c27b0";
        public static final String DARK_ORANGE = "#ffff5722";
        public static final String LIGHT_ORANGE = "#ffe48a2a";

    }

    class background {
        public static final String BG_TYPE = "type";
        public static final String BG_PATH = "path";
        public static final String BG_COLOR = "color";
        public static final String BG_GALLERY = "gallery";
        public static final String BG_CUSTOM = "custom";
    }

    class Files {

        // App folder created in the device's external storage
        public static final String APP_FOLDER_NAME = "3D CubeWallpaper";

        /**
         * The path is the storage root plus the folder name. On a device whose external storage is
         * /storage/emulated/0, this gives /storage/emulated/0/3D CubeWallpaper, with the space
         * kept in the path.
         */
        public static final String APP_MAIN_FOLDER = Environment.getExternalStorageDirectory() + File.separator + APP_FOLDER_NAME;

        public static final String APP_BG_FOLDER = Environment.getExternalStorageDirectory() + File.separator
                + APP_FOLDER_NAME + File.separator + "BackGround";

        /**
         * Each folder has one fixed file name, which gives a single background image path and a
         * single cube image path.
         */
        public static final String APP_BG_FILE = APP_BG_FOLDER + File.separator + "imgBG.jpg";

        public static final String APP_CUBE_FOLDER = Environment.getExternalStorageDirectory() + File.separator
                + APP_FOLDER_NAME + File.separator + "Cube";
        public static final String APP_CUBE_FILE = APP_CUBE_FOLDER + File.separator + "imgCUBE.jpg";


    }

}
