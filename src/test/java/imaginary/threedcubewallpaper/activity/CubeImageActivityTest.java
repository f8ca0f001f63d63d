/*
 * Drives the cube image screen through its six slots. Preferences "img1" to "img6" hold Base64
 * images, and "defalt_img1" to "defalt_img6" mark the slots the user has filled. A slot tap opens
 * a chooser, and Gallery or Camera sends a request. Its answer opens ImageEditActivity on
 * APP_CUBE_FILE, and the editor's own result is handed back so the squared image lands in the
 * slot. MediaProvider is registered under the MediaStore authority before each launch, so the
 * screen's media queries and calls reach it.
 */
package imaginary.threedcubewallpaper.activity;

import static org.junit.Assert.*;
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

import imaginary.threedcubewallpaper.R;
import imaginary.threedcubewallpaper.Screens;
import imaginary.threedcubewallpaper.utility.AppConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CubeImageActivityTest {

    /** The platform's media provider: scan_file gives a content URI; a row holds picked, if any. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The path the next query returns as its one DATA value. When it is null the cursor is
         * empty, and Utility.getPath throws on reading the missing row.
         */
        static String picked;

        /**
         * Answers every method with the same external files content URI, so any caller gets a URI
         * back whatever it asks for.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, MediaStore.Files.getContentUri("external", 1));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Built with exactly the requested columns. getPath asks for DATA alone, so a
            // one-value row fits it.
            MatrixCursor cursor = new MatrixCursor(columns);
            if (picked != null) cursor.addRow(new Object[]{picked});
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Writes a blank width x height PNG, making its folder first, and returns the path for the
     * provider or the screen to read.
     */
    private static String save(int width, int height, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static CubeImageActivity launch() {
        // Registered again on every launch so the new screen's content resolver reaches
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        return Screens.launch(CubeImageActivity.class).get();
    }

    /** Taps a slot and an option of its chooser (0 Gallery, 1 Camera); returns the request sent. */
    private static IntentForResult choose(CubeImageActivity activity, int slotId, int item) {
        activity.findViewById(slotId).performClick();
        // The chooser is the latest AlertDialog, and clickOnItem picks its list row by index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Answers request, runs the edit screen it opens to Done or back, and hands its result back. */
    private static void answerAndEdit(CubeImageActivity activity, IntentForResult request, Intent data,
                                      int editRequest, boolean done) {
        // Robolectric records a started activity instead of running it, so the answer is given by
        // hand. The edit request that follows carries a code for its source: in these tests 1003
        // after Gallery and 111 after Camera.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(editRequest, edit.requestCode);
        // Both sources edit the same file, APP_CUBE_FILE.
        assertEquals(AppConst.Files.APP_CUBE_FILE, edit.intent.getStringExtra("imagePath"));
        // The editor is built from the recorded intent, so it gets the same imagePath extra.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit.intent).setup().get();
        if (done) {
            editor.tvDone.performClick();
        } else {
            Screens.clickNavigation(editor.toolbar);
        }
        // Passes back the editor's actual result, RESULT_OK after Done and RESULT_CANCELED after
        // back, so the slot is filled only after Done.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Stores an image in each given slot and leaves the others empty, as after the first start. */
    private void chooseSlots(int... slots) {
        // clear drops the images written by earlier launches in the same test. Slots left out get
        // no img key.
        SharedPreferences.Editor editor = pref.edit().clear().putBoolean("isupdate", false);
        for (int slot : slots) {
            // A 1x1 pixel whose red value is the slot number, so each stored string differs from
            // the others and copies can be traced to their source.
            Bitmap image = Bitmap.createBitmap(new int[]{Color.rgb(slot, 0, 0)}, 1, 1, Bitmap.Config.ARGB_8888);
            // Marks the slot as filled by the user.
            editor.putString("img" + slot, Utility.encodeTobase64(image)).putBoolean("defalt_img" + slot, true);
        }
        editor.commit();
    }

    /** Taps Yes in the "repeat images" dialog; the screen restarts. */
    private static void answerYes(CubeImageActivity activity) throws InterruptedException {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.are_you_want_to_repeat_images_in_empty_cube_boxs_), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The restart is not immediate, so the loop sleeps 20 ms and runs the main looper, at most
        // 250 times, until the activity is finishing.
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The restart is a new start of the same component as the current screen.
        assertEquals(activity.getIntent().getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void firstStartShowsPlaceholdersAndAsksForCamera() {
        CubeImageActivity activity = launch();
        Bitmap plus = BitmapFactory.decodeResource(activity.getResources(), R.drawable.plus_image);
        for (int i = 1; i <= 6; i++) {
            // The default of true in the next check fails the test if a defalt_img key is missing,
            // not just if it is true.
            assertTrue(plus.sameAs(Utility.decodeBase64(pref.getString("img" + i, ""))));
            assertFalse(pref.getBoolean("defalt_img" + i, true));
        }
        assertTrue(plus.sameAs(((BitmapDrawable) activity.ivImg6.getDrawable()).getBitmap()));
        // The screen asks for the camera permission at its first start.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void galleryPickGoesThroughEditIntoSlot() throws Exception {
        CubeImageActivity activity = launch();
        IntentForResult pick = choose(activity, R.id.photo_image2, 0);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent item = new Intent().setData(MediaStore.Images.Media.getContentUri("external", 5));
        // With no row for the picked URI, getPath throws, and the screen shows a toast instead of
        // opening the editor.
        MediaProvider.picked = null;
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, item);
        assertEquals(activity.getString(R.string.this_image_is_currented_please_select_other_), ShadowToast.getTextOfLatestToast());

        // Now the row points at a 300x200 PNG. Done crops it to 200x200, so slot 2 holds an image
        // 200 px wide and 200 px high.
        MediaProvider.picked = save(300, 200, new File(activity.getCacheDir(), "picked.png"));
        answerAndEdit(activity, pick, item, 1003, true);
        assertEquals(200, Utility.decodeBase64(pref.getString("img2", "")).getWidth());
        assertTrue(pref.getBoolean("defalt_img2", false));
        assertEquals(200, ((BitmapDrawable) activity.ivImg2.getDrawable()).getBitmap().getHeight());
        // Once the slot is filled, APP_CUBE_FILE no longer exists.
        assertFalse(new File(AppConst.Files.APP_CUBE_FILE).exists());
    }

    @Test
    public void cameraCaptureGoesThroughEditAndCancelKeepsSlot() throws Exception {
        CubeImageActivity activity = launch();
        String placeholder = pref.getString("img1", "");
        IntentForResult capture = choose(activity, R.id.photo_image1, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The test writes the 100x150 image the capture would have left in APP_CUBE_FILE.
        save(100, 150, new File(AppConst.Files.APP_CUBE_FILE));

        // Back in the editor cancels, so slot 1 keeps its placeholder string and stays unmarked.
        answerAndEdit(activity, capture, null, 111, false);
        assertEquals(placeholder, pref.getString("img1", ""));
        assertFalse(pref.getBoolean("defalt_img1", true));

        // The same capture again, now with Done: the 100x150 image is cropped to 100x100, hence a
        // height of 100.
        answerAndEdit(activity, choose(activity, R.id.photo_image1, 1), null, 111, true);
        assertEquals(100, Utility.decodeBase64(pref.getString("img1", "")).getHeight());
        assertTrue(pref.getBoolean("defalt_img1", false));
    }

    @Test
    public void editResultFillsTheTappedSlotAfterTheScreenIsRecreated() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ActivityController<CubeImageActivity> controller = Screens.launch(CubeImageActivity.class);
        choose(controller.get(), R.id.photo_image3, 1);
        // Recreation drops the instance's fields, yet the result must still go to the tapped slot
        // 3.
        CubeImageActivity recreated = controller.recreate().get();
        save(100, 150, new File(AppConst.Files.APP_CUBE_FILE));
        // Delivered straight to the recreated instance with the Camera request code and no data,
        // skipping the editor.
        recreated.onActivityResult(111, Activity.RESULT_OK, null);
        assertTrue(pref.getBoolean("defalt_img3", false));
        // With no Done step the image is not squared, so the full 150 px height lands in the slot.
        assertEquals(150, ((BitmapDrawable) recreated.ivImg3.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void yesRepeatsALeadingRunInOrderAndCopiesScatteredImages() throws Exception {
        // Slots 1 and 2 form a leading run. After Done and Yes it repeats as 1, 2, 1, 2, 1, 2, so
        // odd slots equal img1 and even slots equal img2, and every slot is marked.
        chooseSlots(1, 2);
        CubeImageActivity run = launch();
        run.tvDone.performClick();
        answerYes(run);
        for (int i = 1; i <= 6; i++) {
            assertEquals(pref.getString(i % 2 == 1 ? "img1" : "img2", "x"), pref.getString("img" + i, "y"));
            assertTrue(pref.getBoolean("defalt_img" + i, false));
        }

        // Slots 2 and 5 are not a leading run. After the back key and Yes, each empty slot (1, 3,
        // 4 and 6) holds a copy of one of them, in an order the test leaves open.
        chooseSlots(2, 5);
        CubeImageActivity scattered = launch();
        scattered.onBackPressed();
        answerYes(scattered);
        for (int i : new int[]{1, 3, 4, 6}) {
            String copy = pref.getString("img" + i, "");
            assertTrue(copy.equals(pref.getString("img2", "")) || copy.equals(pref.getString("img5", "")));
            assertTrue(pref.getBoolean("defalt_img" + i, false));
        }
    }

    @Test
    public void backArrowWarnsWhilePartlyFilledAndZeroOrSixClose() {
        // One filled slot: the back arrow only shows a toast and keeps the screen open, while Done
        // shows the repeat dialog and No closes the screen.
        chooseSlots(3);
        CubeImageActivity partly = launch();
        Screens.clickNavigation(partly.toolbar);
        assertEquals("Please Select 6 Images", ShadowToast.getTextOfLatestToast());
        assertFalse(partly.isFinishing());
        partly.tvDone.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(partly.isFinishing());

        // No slot filled: the back arrow closes the screen at once.
        chooseSlots();
        CubeImageActivity empty = launch();
        Screens.clickNavigation(empty.toolbar);
        assertTrue(empty.isFinishing());

        // All six filled: Done closes the screen with no dialog.
        chooseSlots(1, 2, 3, 4, 5, 6);
        CubeImageActivity full = launch();
        full.tvDone.performClick();
        assertTrue(full.isFinishing());
    }
}
