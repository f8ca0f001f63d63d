package imaginary.threedcubewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomListTest {

    private static String imageUrl(Activity activity, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    @Test
    public void dataEntriesBecomeRowsWithIdNameAndImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String json = "{\"Data\":["
                + "{\"id\":\"7\",\"ad_name\":\"Red ad\",\"Image\":\"" + imageUrl(activity, "red.png", Color.RED) + "\",\"link\":\"a\"},"
                + "{\"id\":\"9\",\"ad_name\":\"Blue ad\",\"Image\":\"" + imageUrl(activity, "blue.png", Color.BLUE) + "\",\"link\":\"b\"}]}";
        new ParseJSON(json).parseJSON();
        CustomList list = new CustomList(activity, ParseJSON.id, ParseJSON.ad_name, ParseJSON.Image, ParseJSON.link);
        assertEquals(2, list.getCount());

        LinearLayout parent = new LinearLayout(activity);
        View[] rows = {list.getView(0, null, parent), list.getView(1, null, parent)};
        ImageView second = rows[1].findViewById(R.id.img);
        for (int i = 0; i < 100 && second.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }

        String[][] expected = {{"7", "Red ad"}, {"9", "Blue ad"}};
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], ((TextView) rows[i].findViewById(R.id.textViewId)).getText().toString());
            assertEquals(expected[i][1], ((TextView) rows[i].findViewById(R.id.textViewName)).getText().toString());
            ImageView image = rows[i].findViewById(R.id.img);
            assertNotNull(image.getDrawable());
            assertEquals(colors[i], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(4, 3));
        }
    }
}
