package imaginary.threedcubewallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import imaginary.threedcubewallpaper.R;
import imaginary.threedcubewallpaper.Screens;
import imaginary.threedcubewallpaper.utility.AppConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CubeImageActivityTest {

    /**
     * The platform's media provider, as far as the app asks it: the file: URI handed to the camera is
     * scanned (scan_file) into a content URI of the file, which the camera writes to; a gallery
     * item's row has the DATA path in picked, and no row when picked is null.
     */
    public static class MediaProvider extends ContentProvider {
        static String picked;

        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", 1));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (picked != null) {
                cursor.addRow(new Object[]{picked});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void registerMediaProvider() {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    private final SharedPreferences pref =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static Bitmap image(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static File save(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Chooses the given slot's option (0 Gallery, 1 Camera) and returns the chooser's request. */
    private static IntentForResult choose(CubeImageActivity activity, int slotId, int item) {
        activity.findViewById(slotId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Answers request with result, then runs the edit screen it opens, tapping Done or back. */
    private static void answerAndEdit(CubeImageActivity activity, IntentForResult request, Intent result,
                                      int editRequest, boolean done) {
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(editRequest, edit.requestCode);
        assertEquals(AppConst.Files.APP_CUBE_FILE, edit.intent.getStringExtra("imagePath"));
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit.intent).setup().get();
        if (done) {
            editor.tvDone.performClick();
        } else {
            Screens.clickNavigation(editor.toolbar);
        }
        assertTrue(editor.isFinishing());
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private void chooseSlots(int... slots) {
        SharedPreferences.Editor editor = pref.edit().putBoolean("isupdate", false);
        Bitmap plus = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.plus_image);
        for (int i = 1; i <= 6; i++) {
            editor.putString("img" + i, Utility.encodeTobase64(plus)).putBoolean("defalt_img" + i, false);
        }
        for (int slot : slots) {
            editor.putString("img" + slot, Utility.encodeTobase64(image(4, 4, Color.rgb(slot * 40, 0, 0))))
                    .putBoolean("defalt_img" + slot, true);
        }
        editor.commit();
    }

    /** Taps Yes in the "repeat images" dialog and waits for the screen to restart. */
    private static void answerYes(CubeImageActivity activity) throws InterruptedException {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.are_you_want_to_repeat_images_in_empty_cube_boxs_),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent().getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void firstStartShowsPlaceholdersAndAsksForCamera() {
        CubeImageActivity activity = Screens.launch(CubeImageActivity.class).get();
        Bitmap plus = BitmapFactory.decodeResource(activity.getResources(), R.drawable.plus_image);
        assertFalse(pref.getBoolean("isupdate", true));
        for (int i = 1; i <= 6; i++) {
            assertTrue(plus.sameAs(Utility.decodeBase64(pref.getString("img" + i, ""))));
            assertFalse(pref.getBoolean("defalt_img" + i, true));
        }
        assertTrue(plus.sameAs(shown(activity.ivImg6)));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void galleryPickGoesThroughEditIntoSlot() throws Exception {
        CubeImageActivity activity = Screens.launch(CubeImageActivity.class).get();
        IntentForResult pick = choose(activity, R.id.photo_image2, 0);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent item = new Intent().setData(MediaStore.Images.Media.getContentUri("external", 5));
        MediaProvider.picked = null;
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, item);
        assertEquals(activity.getString(R.string.this_image_is_currented_please_select_other_), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivity().getAction());

        MediaProvider.picked = save(image(300, 200, Color.BLUE), new File(activity.getCacheDir(), "picked.png")).getPath();
        answerAndEdit(activity, pick, item, 1003, true);

        Bitmap stored = Utility.decodeBase64(pref.getString("img2", ""));
        assertEquals(200, stored.getWidth());
        assertEquals(200, stored.getHeight());
        assertTrue(pref.getBoolean("defalt_img2", false));
        assertEquals(200, shown(activity.ivImg2).getWidth());
        assertFalse(new File(AppConst.Files.APP_CUBE_FILE).exists());
    }

    @Test
    public void cameraCaptureGoesThroughEditAndCancelKeepsSlot() throws Exception {
        CubeImageActivity activity = Screens.launch(CubeImageActivity.class).get();
        String placeholder = pref.getString("img1", "");
        IntentForResult capture = choose(activity, R.id.photo_image1, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertTrue(capture.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        save(image(100, 150, Color.GREEN), new File(AppConst.Files.APP_CUBE_FILE));

        answerAndEdit(activity, capture, null, 111, false);
        assertEquals(placeholder, pref.getString("img1", ""));
        assertFalse(pref.getBoolean("defalt_img1", true));

        answerAndEdit(activity, choose(activity, R.id.photo_image1, 1), null, 111, true);
        assertEquals(100, Utility.decodeBase64(pref.getString("img1", "")).getHeight());
        assertTrue(pref.getBoolean("defalt_img1", false));
    }

    @Test
    public void doneWithLeadingRunRepeatsImagesInOrder() throws Exception {
        chooseSlots(1, 2);
        CubeImageActivity activity = Screens.launch(CubeImageActivity.class).get();
        activity.tvDone.performClick();
        answerYes(activity);
        String[] expected = {"img1", "img2", "img1", "img2", "img1", "img2"};
        for (int i = 1; i <= 6; i++) {
            assertEquals(pref.getString(expected[i - 1], "x"), pref.getString("img" + i, "y"));
            assertTrue(pref.getBoolean("defalt_img" + i, false));
        }
    }

    @Test
    public void backWithScatteredImagesCopiesChosenOnesIntoEmptyBoxes() throws Exception {
        chooseSlots(2, 5);
        CubeImageActivity activity = Screens.launch(CubeImageActivity.class).get();
        activity.onBackPressed();
        answerYes(activity);
        for (int i : new int[]{1, 3, 4, 6}) {
            String copy = pref.getString("img" + i, "");
            assertTrue(copy.equals(pref.getString("img2", "")) || copy.equals(pref.getString("img5", "")));
            assertTrue(pref.getBoolean("defalt_img" + i, false));
        }
    }

    @Test
    public void backArrowWarnsWhilePartlyFilledAndCloseRulesHold() {
        chooseSlots(3);
        CubeImageActivity partly = Screens.launch(CubeImageActivity.class).get();
        Screens.clickNavigation(partly.toolbar);
        assertEquals("Please Select 6 Images", ShadowToast.getTextOfLatestToast());
        assertFalse(partly.isFinishing());
        partly.tvDone.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(partly.isFinishing());

        chooseSlots();
        CubeImageActivity empty = Screens.launch(CubeImageActivity.class).get();
        Screens.clickNavigation(empty.toolbar);
        assertTrue(empty.isFinishing());

        chooseSlots(1, 2, 3, 4, 5, 6);
        CubeImageActivity full = Screens.launch(CubeImageActivity.class).get();
        full.tvDone.performClick();
        assertTrue(full.isFinishing());
    }
}
