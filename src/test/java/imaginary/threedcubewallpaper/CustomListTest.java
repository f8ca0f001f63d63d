/*
 * Checks that the list adapter turns parsed JSON ad entries into rows. Two one-pixel PNGs of known
 * colours are written to the cache folder, and their file URIs go into a JSON "Data" array.
 * ParseJSON fills its static id, ad_name, Image and link arrays from that array, and CustomList
 * builds one row per entry from them. Row images appear later than getView returns, so the test
 * lets the main looper run before it checks each row's id, name and pixel colour.
 */
package imaginary.threedcubewallpaper;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void dataEntriesBecomeRowsWithIdNameAndImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] colors = {Color.RED, Color.BLUE};
        String json = "{\"Data\":[";
        for (int i = 0; i < 2; i++) {
            File file = new File(activity.getCacheDir(), i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(new int[]{colors[i]}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Ids are i + 7, giving 7 and 8, so they can't be mistaken for the row positions 0 and
            // 1. Each entry ends in a comma, which the substring below drops before the array is
            // closed.
            json += String.format("{\"id\":\"%d\",\"ad_name\":\"Ad %d\",\"Image\":\"%s\",\"link\":\"l\"},", i + 7, i, Uri.fromFile(file));
        }
        new ParseJSON(json.substring(0, json.length() - 1) + "]}").parseJSON();
        CustomList list = new CustomList(activity, ParseJSON.id, ParseJSON.ad_name, ParseJSON.Image, ParseJSON.link);
        assertEquals(2, list.getCount());

        View[] rows = {list.getView(0, null, new LinearLayout(activity)), list.getView(1, null, new LinearLayout(activity))};
        ImageView last = rows[1].findViewById(R.id.img);
        // Polls at most 100 times, sleeping 20 ms and then advancing the paused main looper by 250
        // ms each time, so that work posted by the image load can run. The loop ends as soon as
        // the last row has a drawable.
        for (int i = 0; i < 100 && last.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        for (int i = 0; i < 2; i++) {
            assertEquals(String.valueOf(i + 7), ((TextView) rows[i].findViewById(R.id.textViewId)).getText().toString());
            assertEquals("Ad " + i, ((TextView) rows[i].findViewById(R.id.textViewName)).getText().toString());
            ImageView image = rows[i].findViewById(R.id.img);
            // A 1x1 PNG keeps its exact colour, so the pixel can be compared for equality with no
            // tolerance.
            assertEquals(colors[i], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }
}
