package imaginary.threedcubewallpaper.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import imaginary.threedcubewallpaper.utility.AppConst;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Utility {

    /**
     * Makes the background and cube folders under external storage, and the app's main folder
     * above them, so that APP_BG_FILE and APP_CUBE_FILE can be written.
     */
    public static void createApplicationFolder() {
        new File(AppConst.Files.APP_BG_FOLDER).mkdirs();
        new File(AppConst.Files.APP_CUBE_FOLDER).mkdirs();
    }

    /**
     * PNG keeps every pixel, so decodeBase64 gives back the same image.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decodeBase64(String input) {
        byte[] bytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A file: URI gives its own path; any other URI the DATA column of its MediaStore row. A URI
     * with no such row throws, which the gallery caller reports as an unusable image.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } finally {
            cursor.close();
        }
    }
}
