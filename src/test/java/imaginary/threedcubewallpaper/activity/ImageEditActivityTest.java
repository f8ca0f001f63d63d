package imaginary.threedcubewallpaper.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import imaginary.threedcubewallpaper.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

    /** A 300x200 image: a green 200x200 centre between red and blue 50 px bands. */
    private File bandedImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 50, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(250, 0, 300, 200, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private ActivityController<ImageEditActivity> edit(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class)
                .putExtra("imagePath", file.getPath());
        return Robolectric.buildActivity(ImageEditActivity.class, intent).setup();
    }

    @Test
    public void doneWritesCentredSquareBack() throws Exception {
        File file = bandedImage();
        ImageEditActivity activity = edit(file).get();
        assertEquals(300, activity.bitmap.getWidth());

        activity.tvDone.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap square = BitmapFactory.decodeFile(file.getPath());
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        for (int x : new int[]{3, 196}) {
            int pixel = square.getPixel(x, 100);
            assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60 && Color.blue(pixel) < 60);
        }
    }

    @Test
    public void backKeyAndBackArrowCancelAndKeepFile() throws Exception {
        File file = bandedImage();
        byte[] before = Files.readAllBytes(file.toPath());

        ImageEditActivity byKey = edit(file).get();
        byKey.onBackPressed();
        ImageEditActivity byArrow = edit(file).get();
        Screens.clickNavigation(byArrow.toolbar);

        for (ImageEditActivity activity : new ImageEditActivity[]{byKey, byArrow}) {
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        }
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}
