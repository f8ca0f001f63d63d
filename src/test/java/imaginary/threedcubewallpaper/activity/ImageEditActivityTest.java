/*
 * Checks the editor on a 300x200 JPEG. The back key must finish with RESULT_CANCELED and leave the
 * file byte for byte as it was. Done must finish with RESULT_OK and replace the file with the
 * centred 200x200 square. The picture is built so that only an exactly centred crop is all green.
 */
package imaginary.threedcubewallpaper.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    /**
     * Starts the editor on file through its whole start-up, with the same imagePath extra the cube
     * screen sends.
     */
    private static ImageEditActivity edit(File file) {
        Intent intent = new Intent().putExtra("imagePath", file.getPath());
        return Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
    }

    @Test
    public void backKeyCancelsAndDoneWritesCentredSquare() throws Exception {
        // 300x200: a green centre square between a red and a blue 50 px band.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        int[] band = new int[50 * 200];
        Arrays.fill(band, Color.RED);
        // With a stride of 50, setPixels copies the 50x200 band into columns 0 to 49. The same
        // array, refilled, goes into columns 250 to 299.
        bitmap.setPixels(band, 0, 50, 0, 0, 50, 200);
        Arrays.fill(band, Color.BLUE);
        bitmap.setPixels(band, 0, 50, 250, 0, 50, 200);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG changes colours slightly even at quality 100, which is why the pixel checks
            // below use ranges.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The raw bytes are kept to show that the back key doesn't rewrite the file.
        byte[] before = Files.readAllBytes(file.toPath());

        ImageEditActivity cancelled = edit(file);
        cancelled.onBackPressed();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));

        ImageEditActivity done = edit(file);
        done.tvDone.performClick();
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        Bitmap square = BitmapFactory.decodeFile(file.getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // The crop starts at (300 - 200) / 2 = 50, so square columns 3 and 196 come from source
        // columns 53 and 246, just inside the green part. A crop a few pixels off would show red
        // or blue there.
        for (int x : new int[]{3, 196}) {
            int pixel = square.getPixel(x, 100);
            assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60);
        }
    }
}
