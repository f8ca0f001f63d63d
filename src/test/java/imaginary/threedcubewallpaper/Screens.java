/*
 * Starts a screen from the intent the package manager resolves for the app's own MAIN/LAUNCHER
 * entries, bringing it through its whole start-up. launch matches the entry by full class name. A
 * class with no launcher entry ends in an AssertionError, so only screens listed for the launcher
 * can be started this way.
 */
package imaginary.threedcubewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Starts the app's screens as a launcher does, from the manifest's MAIN/LAUNCHER entries. */
public final class Screens {

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static List<ResolveInfo> launcherEntries() {
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcherIntent(), 0);
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        for (ResolveInfo entry : launcherEntries()) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                // The intent keeps the launcher action and category and also names the component,
                // so getIntent in the started screen returns an explicit MAIN/LAUNCHER intent.
                Intent intent = launcherIntent().setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                return Robolectric.buildActivity(screen, intent).setup();
            }
        }
        throw new AssertionError(screen.getName() + " has no launcher entry");
    }

    /** Taps the toolbar's back arrow. */
    public static void clickNavigation(Toolbar toolbar) {
        // Clicks every ImageButton child of the toolbar. Once setNavigationIcon has been called,
        // the navigation icon is one of those children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
