/*
 * Takes a picture of every launcher screen. Each MAIN/LAUNCHER entry is loaded by class name and
 * started through Screens.launch. Its window's decor view is drawn into an ARGB bitmap of the same
 * size, which is written as a PNG named after the class. A screen that fails to start or draw
 * fails the test, and the screens after it get no picture.
 */
package imaginary.threedcubewallpaper;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Starts each launcher entry of the app and saves a picture of it to target/screens/: mvn test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void startLauncherScreens() throws Exception {
        File folder = new File("target/screens");
        folder.mkdirs();
        for (ResolveInfo entry : Screens.launcherEntries()) {
            Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            View window = Screens.launch(screen).get().getWindow().getDecorView();
            // setup has already laid out the decor view, so its width and height are the window's
            // size. A zero width or height would make createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(new File(folder, screen.getSimpleName() + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("started " + entry.activityInfo.name);
        }
    }
}
