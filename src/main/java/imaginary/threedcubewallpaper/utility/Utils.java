package imaginary.threedcubewallpaper.utility;

import android.content.Context;

import imaginary.threedcubewallpaper.R;

public class Utils {

    /**
     * The theme of the app's alert dialogs, a light platform alert dialog.
     */
    public static int getDialogTheme(Context context) {
        return R.style.AlertDialogTheme;
    }
}
