/*
 * Lets the user put a picture on each of six cube faces, kept in the default shared preferences as
 * base64 strings "img1" to "img6" with a flag "defalt_imgN" set true once a face is filled.
 * Tapping a face records the slot, then a gallery pick (1001) or camera capture (1002) lands in
 * AppConst.Files.APP_CUBE_FILE, goes to ImageEditActivity, and returns under 1003 or 111 to be
 * stored in that slot. Leaving with one to five faces filled offers to copy chosen pictures into
 * the empty ones on a background task, which restarts the activity so init reloads every face.
 */
package imaginary.threedcubewallpaper.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import imaginary.threedcubewallpaper.R;
import imaginary.threedcubewallpaper.utility.AppConst;
import imaginary.threedcubewallpaper.utility.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Also the click listener for all six face views; onClick, dialogSelectionOptions and
 * onActivityResult run as one sequence per face, sharing imgName and mCurrentSelectedIV across the
 * activities started in between.
 */
public class CubeImageActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int CAMERA_IMAGE_RESPONSE = 122;
    public static final int GALLERY_IMAGE_RESPONSE = 111;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Shared editor; every method that writes reassigns it from pref1.edit() before use, so none
     * relies on edits left pending by another.
     */
    SharedPreferences.Editor editor;
    /**
     * Numbers (1 to 6) of the filled faces, rebuilt by each checkImageBlank call; fillBlankImages
     * reads it without rebuilding, so checkImageBlank must run first.
     */
    ArrayList<Integer> imagelist;
    ImageView ivImg1;
    ImageView ivImg2;
    ImageView ivImg3;
    ImageView ivImg4;
    ImageView ivImg5;
    ImageView ivImg6;
    /**
     * The face view named by imgName; the result handlers set the edited picture on it directly
     * instead of reloading from the preferences.
     */
    ImageView mCurrentSelectedIV;
    File mFileTemp;
    Toolbar toolbar;
    TextView tvDone;
    Uri selectedImageUri;

    /**
     * Preference key of the slot being filled, "img1" to "img6", set in onClick and restored in
     * onCreate; the result handlers use it to choose which key and flag to write.
     */
    String imgName = "";
    /**
     * Assigned in init; every read and write of the face images and flags goes through it, so
     * nothing that touches them may run before init.
     */
    private SharedPreferences pref1;
    int requestCode = 0;


    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cube_activity);
        // bindView must run before init() and addListener(), which both use the views it looks up.
        bindView();
        init();
        addListener();
        loadAd();
        if (savedInstanceState != null) {
            // A result can reach a recreated screen, so the slot chosen in onClick is restored.
            imgName = savedInstanceState.getString("imgName", "");
            // The view is found again by its saved id, because the view object itself is rebuilt
            // with the layout.
            mCurrentSelectedIV = findViewById(savedInstanceState.getInt("selectedView", View.NO_ID));
        }


    }
   private void loadAd(){
   }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgName", imgName);
        // NO_ID is saved when no face has been tapped yet.
        outState.putInt("selectedView", mCurrentSelectedIV == null ? View.NO_ID : mCurrentSelectedIV.getId());
    }

    private void init() {
        // Runs only above LOLLIPOP, that is API 22 and up; the chooser offers Camera whatever the
        // outcome of this request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !checkPermissionForCamera()) {
            requestPermissionForCamera();
        }
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.White));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        pref1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // isupdate defaults to true, so this block runs only until it first commits false; it
        // seeds all six slots with the encoded plus_image placeholder and clears every flag, so a
        // fresh start counts zero faces filled.
        if (pref1.getBoolean("isupdate", true)) {
            editor = pref1.edit();
            editor.putBoolean("isupdate", false);
            editor.putString("img1", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.plus_image)));
            editor.putString("img2", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.plus_image)));
            editor.putString("img3", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.plus_image)));
            editor.putString("img4", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.plus_image)));
            editor.putString("img5", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.plus_image)));
            editor.putString("img6", Utility.encodeTobase64(BitmapFactory.decodeResource(getResources(), R.drawable.plus_image)));

            editor.putBoolean("defalt_img1", false);
            editor.putBoolean("defalt_img2", false);
            editor.putBoolean("defalt_img3", false);
            editor.putBoolean("defalt_img4", false);
            editor.putBoolean("defalt_img5", false);
            editor.putBoolean("defalt_img6", false);
            editor.commit();

        }
        // Shows whatever each slot holds, placeholder or picture; after FillBlankImagesTask
        // restarts the activity, this is where the copied pictures appear.
        ivImg1.setImageBitmap(Utility.decodeBase64(pref1.getString("img1", "")));
        ivImg2.setImageBitmap(Utility.decodeBase64(pref1.getString("img2", "")));
        ivImg3.setImageBitmap(Utility.decodeBase64(pref1.getString("img3", "")));
        ivImg4.setImageBitmap(Utility.decodeBase64(pref1.getString("img4", "")));
        ivImg5.setImageBitmap(Utility.decodeBase64(pref1.getString("img5", "")));
        ivImg6.setImageBitmap(Utility.decodeBase64(pref1.getString("img6", "")));


        // mFileTemp goes under external storage when it is mounted, otherwise in the app's private
        // files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

    }

        /**
         * Shown only when one to five faces are filled. Yes runs FillBlankImagesTask, which fills
         * the rest and restarts this screen; Cancel closes the screen, leaving the empty faces and
         * their flags as they are.
         */
        private void showCubeEmptyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CubeImageActivity.this,Utils.getDialogTheme(CubeImageActivity.this));
        builder.setTitle(R.string.cube_image);
        builder.setMessage(R.string.are_you_want_to_repeat_images_in_empty_cube_boxs_);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
           @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                new FillBlankImagesTask().execute();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Marks a slot as filled by setting its defalt_ flag; a name outside img1 to img6 commits an
     * empty edit. The picture itself is written separately by the caller.
     */
    public void updateCubeImage(String str) {
        editor = pref1.edit();
        if (str.equals("img1")) {
            editor.putBoolean("defalt_img1", true);
        } else if (str.equals("img2")) {
            editor.putBoolean("defalt_img2", true);
        } else if (str.equals("img3")) {
            editor.putBoolean("defalt_img3", true);
        } else if (str.equals("img4")) {
            editor.putBoolean("defalt_img4", true);
        } else if (str.equals("img5")) {
            editor.putBoolean("defalt_img5", true);
        } else if (str.equals("img6")) {
            editor.putBoolean("defalt_img6", true);
        }
        editor.commit();
    }

    /**
     * The toolbar, Done text and six face views stay null until this runs, so init and addListener
     * must follow it.
     */
    private void bindView() {
        toolbar = findViewById(R.id.toolbar_cube_image);
        tvDone = findViewById(R.id.tvdone_cube_image);
        ivImg1 = findViewById(R.id.photo_image1);
        ivImg2 = findViewById(R.id.photo_image2);
        ivImg3 = findViewById(R.id.photo_image3);
        ivImg4 = findViewById(R.id.photo_image4);
        ivImg5 = findViewById(R.id.photo_image5);
        ivImg6 = findViewById(R.id.photo_image6);
    }

    private void addListener() {

        ivImg1.setOnClickListener(this);
        ivImg2.setOnClickListener(this);
        ivImg3.setOnClickListener(this);
        ivImg4.setOnClickListener(this);
        ivImg5.setOnClickListener(this);
        ivImg6.setOnClickListener(this);
        // The navigation arrow refuses to close with one to five faces filled and only shows a
        // toast; with 0 or 6 filled it closes, e.g. 3 filled gives the toast.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int val = checkImageBlank();
                if (val > 0 && val < 6) {
                    Toast.makeText(getApplicationContext(), "Please Select 6 Images", Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        // Done checks the same count as the arrow but offers to fill the empty faces instead of
        // refusing.
        tvDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int val = checkImageBlank();
                if (val > 0 && val < 6) {
                    showCubeEmptyDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * The tapped item is matched by its label text, so each branch must compare against the exact
     * strings in items.
     */
    private void dialogSelectionOptions() {
        final CharSequence[] items = {"Gallery","Camera","Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Action");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Under 1001, onActivityResult decodes the picked image and saves a copy as
                    // APP_CUBE_FILE before editing.
                    startActivityForResult(intent, 1001);

                } else if (items[item].equals("Camera")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    try {
                        Utility.createApplicationFolder();
                         // EXTRA_OUTPUT makes the camera write the full picture to APP_CUBE_FILE,
                         // the same path case 1002 hands to the editor.
                         intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConst.Files.APP_CUBE_FILE)));
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, 1002);
                    }catch (ActivityNotFoundException e){
                        Toast.makeText(getApplicationContext(), "No camera app found", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (items[item].equals("Cancel")) {
                    // Cancel only dismisses; imgName and mCurrentSelectedIV keep the tapped face
                    // until the next tap.
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Copies in 1 KB chunks until read returns -1 at end of stream; neither stream is closed here,
     * so the caller owns both.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read != -1) {
                outputStream.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no request is
     * made; otherwise the request goes out with code 3.
     */
    public void requestPermissionForCamera() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "Camera permission needed. Please allow in App Settings for additional functionality.", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 3);
        }
    }

    public boolean checkPermissionForCamera() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

        @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, captures and edits change nothing.
        if(resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // After editing (111 from camera, 1003 from gallery) the result is read back from
                // APP_CUBE_FILE. The slot comes from imgName and mCurrentSelectedIV, set in onClick
                // before the chooser opened and kept through onSaveInstanceState.
                case 111:
                    // A missing file leaves the slot and its flag unchanged.
                    if (new File(AppConst.Files.APP_CUBE_FILE).exists()) {
                        Bitmap decodeFile = BitmapFactory.decodeFile(AppConst.Files.APP_CUBE_FILE);
                        // Sets the slot's flag first; the string for the same slot follows in a
                        // second commit.
                        updateCubeImage(imgName);
                        editor = pref1.edit();
                        if (imgName.equals("img1")) {
                            editor.putString("img1", Utility.encodeTobase64(decodeFile));
                        } else if (imgName.equals("img2")) {
                            editor.putString("img2", Utility.encodeTobase64(decodeFile));
                        } else if (imgName.equals("img3")) {
                            editor.putString("img3", Utility.encodeTobase64(decodeFile));
                        } else if (imgName.equals("img4")) {
                            editor.putString("img4", Utility.encodeTobase64(decodeFile));
                        } else if (imgName.equals("img5")) {
                            editor.putString("img5", Utility.encodeTobase64(decodeFile));
                        } else if (imgName.equals("img6")) {
                            editor.putString("img6", Utility.encodeTobase64(decodeFile));
                        }
                        editor.commit();
                        // The view takes the decoded bitmap directly; the stored strings are read
                        // back only in init.
                        mCurrentSelectedIV.setImageBitmap(decodeFile);
                        // Deleting the file keeps a later result for another face from picking up
                        // this picture through the exists check.
                        new File(AppConst.Files.APP_CUBE_FILE).delete();
                    }
                    break;

                case 1001: {
                    try {
                        Utility.createApplicationFolder();
                        File file = new File(AppConst.Files.APP_CUBE_FILE);
                        // data carries the gallery result; the value getPath returns is decoded as
                        // a file path.
                        String path = Utility.getPath(this, data.getData());
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decoding to ARGB_8888 and re-encoding as JPEG at quality 100 into
                        // APP_CUBE_FILE gives the editor a file at one fixed path, whatever the
                        // source.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An image that does not decode shows the toast below, not the editor.
                            throw e;
                        }
                        // The copy, not the picked original, is edited; its result comes back
                        // under 1003.
                        Intent editIntent = new Intent(this, ImageEditActivity.class);
                        editIntent.putExtra("imagePath", file.getPath());
                        startActivityForResult(editIntent, 1003);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), R.string.this_image_is_currented_please_select_other_, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

                case 1003: {
                    if (new File(AppConst.Files.APP_CUBE_FILE).exists()) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(AppConst.Files.APP_CUBE_FILE);
                    updateCubeImage(imgName);
                    editor = pref1.edit();
                    if (imgName.equals("img1")) {
                        editor.putString("img1", Utility.encodeTobase64(decodeFile));
                    } else if (imgName.equals("img2")) {
                        editor.putString("img2", Utility.encodeTobase64(decodeFile));
                    } else if (imgName.equals("img3")) {
                        editor.putString("img3", Utility.encodeTobase64(decodeFile));
                    } else if (imgName.equals("img4")) {
                        editor.putString("img4", Utility.encodeTobase64(decodeFile));
                    } else if (imgName.equals("img5")) {
                        editor.putString("img5", Utility.encodeTobase64(decodeFile));
                    } else if (imgName.equals("img6")) {
                        editor.putString("img6", Utility.encodeTobase64(decodeFile));
                    }
                    editor.commit();
                    mCurrentSelectedIV.setImageBitmap(decodeFile);
                    new File(AppConst.Files.APP_CUBE_FILE).delete();
                }
                }
                break;

                case 1002:{
                    // The camera already wrote APP_CUBE_FILE, so it goes straight to the editor;
                    // its result comes back under 111.
                    Intent editIntent = new Intent(this,ImageEditActivity.class);
                    editIntent.putExtra("imagePath", AppConst.Files.APP_CUBE_FILE);
                    startActivityForResult(editIntent, 111);
                }
            }
        }
    }

    /**
     * Each face id sets its key and view before dialogSelectionOptions, since the result handlers
     * read both once the pick and edit return. Other ids do nothing.
     */
    public void onClick(View view) {
        requestCode = 1;
        switch (view.getId()) {
            case R.id.photo_image1:
                imgName = "img1";
                mCurrentSelectedIV = ivImg1;
                dialogSelectionOptions();
                break;
            case R.id.photo_image2:
                imgName = "img2";
                mCurrentSelectedIV = ivImg2;
                dialogSelectionOptions();
                break;
            case R.id.photo_image3:
                imgName = "img3";
                mCurrentSelectedIV = ivImg3;
                dialogSelectionOptions();
                break;
            case R.id.photo_image4:
                imgName = "img4";
                mCurrentSelectedIV = ivImg4;
                dialogSelectionOptions();
                break;
            case R.id.photo_image5:
                imgName = "img5";
                mCurrentSelectedIV = ivImg5;
                dialogSelectionOptions();
                break;
            case R.id.photo_image6:
                imgName = "img6";
                mCurrentSelectedIV = ivImg6;
                dialogSelectionOptions();
                break;
            default:
                break;
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    @SuppressLint("NewApi")
    public void onBackPressed() {
        // Back behaves like Done: one to five filled faces bring up showCubeEmptyDialog instead of
        // closing.
        int val = checkImageBlank();
        if (val > 0 && val < 6) {
            showCubeEmptyDialog();
        } else {
            finish();
        }
    }

    /**
     * Rebuilds imagelist from the six flags in slot order and returns how many faces are filled;
     * flags true on 2 and 5 give imagelist [2, 5] and a return of 2.
     */
    public int checkImageBlank() {
        imagelist = new ArrayList<>();
        if (pref1.getBoolean("defalt_img1", false)) {
            imagelist.add(1);
        }
        if (pref1.getBoolean("defalt_img2", false)) {
            imagelist.add(2);
        }
        if (pref1.getBoolean("defalt_img3", false)) {
            imagelist.add(3);
        }
        if (pref1.getBoolean("defalt_img4", false)) {
            imagelist.add(4);
        }
        if (pref1.getBoolean("defalt_img5", false)) {
            imagelist.add(5);
        }
        if (pref1.getBoolean("defalt_img6", false)) {
            imagelist.add(6);
        }
        return imagelist.size();
    }

    // Fills the empty cube boxes with copies of the images already chosen
    public void fillBlankImages() {
        // isContinue stays true only when the filled faces are exactly 1 to n, n being their
        // count: {1,2,3} passes, {2,5} fails at i = 1.
        boolean isContinue = true;
        int i = 1;
        while (i <= imagelist.size()) {
            if (!imagelist.contains(i)) {
                isContinue = false;
                break;
            }
            i++;
        }
        editor = pref1.edit();
        // Scattered faces: each empty slot gets a copy of a randomly chosen filled one, e.g. with
        // {2,5} slots 1, 3, 4 and 6 each take slot 2 or 5. Picks draw only from imagelist, so
        // freshly copied slots are never sources; imagelist must not be empty here, which the
        // dialog path ensures by requiring one to five filled.
        if (imagelist.size() <= 0 || !isContinue) {
            i = 1;
            while (i <= 6) {
                if (!imagelist.contains(i)) {
                    editor.putString("img" + i, getBase64Image(imagelist.get(new Random().nextInt(imagelist.size()))));
                    editor.putBoolean("defalt_img" + i, true);
                    editor.commit();
                }
                i++;
            }
        } else {
            // Contiguous faces: the gaps are filled by cycling the first slots in fixed patterns,
            // e.g. {1,2,3} gives 4=1, 5=2, 6=3 and {1,2} gives 3=1, 4=2, 5=1, 6=2. A remainder of
            // 0 writes nothing.
            int remainelement = 6 - imagelist.size();
            if (remainelement == 5) {
                editor.putString("img2", getBase64Image(1));
                editor.putString("img3", getBase64Image(1));
                editor.putString("img4", getBase64Image(1));
                editor.putString("img5", getBase64Image(1));
                editor.putString("img6", getBase64Image(1));
                editor.putBoolean("defalt_img2", true);
                editor.putBoolean("defalt_img3", true);
                editor.putBoolean("defalt_img4", true);
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 4) {
                editor.putString("img3", getBase64Image(1));
                editor.putString("img4", getBase64Image(2));
                editor.putString("img5", getBase64Image(1));
                editor.putString("img6", getBase64Image(2));
                editor.putBoolean("defalt_img3", true);
                editor.putBoolean("defalt_img4", true);
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 3) {
                editor.putString("img4", getBase64Image(1));
                editor.putString("img5", getBase64Image(2));
                editor.putString("img6", getBase64Image(3));
                editor.putBoolean("defalt_img4", true);
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 2) {
                editor.putString("img5", getBase64Image(1));
                editor.putString("img6", getBase64Image(2));
                editor.putBoolean("defalt_img5", true);
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            } else if (remainelement == 1) {
                editor.putString("img6", getBase64Image(1));
                editor.putBoolean("defalt_img6", true);
                editor.commit();
            }
        }
    }

    /**
     * Returns the stored string for slot 1 to 6 and an empty string for any other number.
     */
    public String getBase64Image(int i) {
        if (i == 1) {
            return pref1.getString("img1", "");
        }
        if (i == 2) {
            return pref1.getString("img2", "");
        }
        if (i == 3) {
            return pref1.getString("img3", "");
        }
        if (i == 4) {
            return pref1.getString("img4", "");
        }
        if (i == 5) {
            return pref1.getString("img5", "");
        }
        return i == 6 ? pref1.getString("img6", "") : "";
    }

    /**
     * Runs fillBlankImages off the main thread behind a progress dialog, then closes and restarts
     * this activity with its own intent so init shows the filled faces.
     */
    class FillBlankImagesTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.pd =new ProgressDialog(CubeImageActivity.this);
            // Back can dismiss the dialog, but the fill keeps running and still restarts the
            // screen.
            this.pd.setCancelable(true);
            this.pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            fillBlankImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            this.pd.dismiss();
            // The old instance closes and a fresh one started from the same intent reloads every
            // face from the preferences.
            finish();
            startActivity(getIntent());
        }
    }

}
