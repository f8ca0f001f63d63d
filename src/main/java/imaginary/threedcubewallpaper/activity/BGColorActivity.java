/*
 * Shows eight circular colour swatches sized from the screen width. Tapping one stores "type" =
 * "color" and "path" = its hex string in the default shared preferences, then writes a solid
 * bitmap of that colour as a JPEG to AppConst.Files.APP_BG_FILE. onCreate runs bindView, init and
 * addListener in that order. init fills colorBGList so that index i belongs to ivcolor(i+1). The
 * pref and editor fields, created in init, are shared by onClick and checkCustomBackgroundImg.
 */
package imaginary.threedcubewallpaper.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import imaginary.threedcubewallpaper.R;
import imaginary.threedcubewallpaper.utility.AppConst;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class BGColorActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    /**
     * Hex colour strings read by Color.parseColor; the position of each string ties it to one
     * swatch and to the value saved for that swatch.
     */
    ArrayList<String> colorBGList;
    ImageView ivcolor1,ivcolor2,ivcolor3,ivcolor4,ivcolor5,ivcolor6,ivcolor7,ivcolor8;
    SharedPreferences pref;
    /**
     * One editor, reused for every click; each click commits its own changes.
     */
    SharedPreferences.Editor editor;
    /**
     * Both onCreateView overrides only pass through to the superclass.
     */
    @Override
    public View onCreateView(View parent, String name,
            Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context,
                attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        return super.onCreateView(name, context, attrs);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_list);
        // bindView must run first, because init and addListener dereference the fields it fills.
        bindView();
        init();
        addListener();

    }
    /**
     * The back arrow closes the activity. All eight swatches share this class's onClick, which
     * tells them apart by view id.
     */
    private void addListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        ivcolor1.setOnClickListener(this);
        ivcolor2.setOnClickListener(this);
        ivcolor3.setOnClickListener(this);
        ivcolor4.setOnClickListener(this);
        ivcolor5.setOnClickListener(this);
        ivcolor6.setOnClickListener(this);
        ivcolor7.setOnClickListener(this);
        ivcolor8.setOnClickListener(this);

    }

    /**
     * Needs bindView to have run, because it sets up the toolbar and the swatch views it filled
     * in.
     */
    private void init() {
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor=pref.edit();
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(getResources().getColor(R.color.White));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        colorBGList=new ArrayList<>();
        colorBGList.add("#ef5350");
        colorBGList.add("#ec407a");
        colorBGList.add("#ab47bc");
        colorBGList.add("#673ab7");
        colorBGList.add("#29b6f6");
        colorBGList.add("#26a69a");
        colorBGList.add("#4caf50");
        colorBGList.add("#d4e157");

        // One fifth of the screen width, truncated; for example, 1080 px gives 216 px, used as
        // both the height and width of each swatch.
        int cellsize=getCellSize();

        // The layout params are changed in place before the first layout pass, so the new sizes
        // apply when the views are first measured.
        ivcolor1.getLayoutParams().height=cellsize;
        ivcolor2.getLayoutParams().height=cellsize;
        ivcolor3.getLayoutParams().height=cellsize;
        ivcolor4.getLayoutParams().height=cellsize;
        ivcolor5.getLayoutParams().height=cellsize;
        ivcolor6.getLayoutParams().height=cellsize;
        ivcolor7.getLayoutParams().height=cellsize;
        ivcolor8.getLayoutParams().height=cellsize;

        ivcolor1.getLayoutParams().width=cellsize;
        ivcolor2.getLayoutParams().width=cellsize;
        ivcolor3.getLayoutParams().width=cellsize;
        ivcolor4.getLayoutParams().width=cellsize;
        ivcolor5.getLayoutParams().width=cellsize;
        ivcolor6.getLayoutParams().width=cellsize;
        ivcolor7.getLayoutParams().width=cellsize;
        ivcolor8.getLayoutParams().width=cellsize;

        // Each circle drawable is tinted with its list colour using SRC_ATOP, so the colour fills
        // only the drawable's opaque pixels and the circle shape is kept.
        ivcolor1.setImageDrawable(colorUpdater(colorBGList.get(0), getResources().getDrawable(R.drawable.circle9)));
        ivcolor2.setImageDrawable(colorUpdater(colorBGList.get(1), getResources().getDrawable(R.drawable.circle2)));
        ivcolor3.setImageDrawable(colorUpdater(colorBGList.get(2), getResources().getDrawable(R.drawable.circle3)));
        ivcolor4.setImageDrawable(colorUpdater(colorBGList.get(3), getResources().getDrawable(R.drawable.circle4)));
        ivcolor5.setImageDrawable(colorUpdater(colorBGList.get(4), getResources().getDrawable(R.drawable.circle5)));
        ivcolor6.setImageDrawable(colorUpdater(colorBGList.get(5), getResources().getDrawable(R.drawable.circle6)));
        ivcolor7.setImageDrawable(colorUpdater(colorBGList.get(6), getResources().getDrawable(R.drawable.circle7)));
        ivcolor8.setImageDrawable(colorUpdater(colorBGList.get(7), getResources().getDrawable(R.drawable.circle8)));
    }
    /**
     * Every case does the same steps for its own index. The preference is committed synchronously
     * before saveImage runs, so the chosen colour is recorded even if writing the file fails.
     */
    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.ivcolor1:
                // For example, ivcolor1 stores and paints "#ef5350".
                Bitmap bm1=getColorBitmap(colorBGList.get(0));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(0));
                editor.commit();
                saveImage(bm1);
                break;

            case R.id.ivcolor2:
                Bitmap bm2=getColorBitmap(colorBGList.get(1));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(1));
                editor.commit();
                saveImage(bm2);
                break;

            case R.id.ivcolor3:
                Bitmap bm3=getColorBitmap(colorBGList.get(2));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(2));
                editor.commit();
                saveImage(bm3);
                break;

            case R.id.ivcolor4:
                Bitmap bm4=getColorBitmap(colorBGList.get(3));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(3));
                editor.commit();
                saveImage(bm4);
                break;

            case R.id.ivcolor5:
                Bitmap bm5=getColorBitmap(colorBGList.get(4));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(4));
                editor.commit();
                saveImage(bm5);
                break;

            case R.id.ivcolor6:
                Bitmap bm6=getColorBitmap(colorBGList.get(5));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(5));
                editor.commit();
                saveImage(bm6);
                break;

            case R.id.ivcolor7:
                Bitmap bm7=getColorBitmap(colorBGList.get(6));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(6));
                editor.commit();
                saveImage(bm7);
                break;

            case R.id.ivcolor8:
                Bitmap bm8=getColorBitmap(colorBGList.get(7));
                editor.putString("type","color");
                editor.putString("path",colorBGList.get(7));
                editor.commit();
                saveImage(bm8);
                break;
        }
    }
    private void bindView() {
        toolbar = findViewById(R.id.toolbar_bgcolor_activity);
        ivcolor1 = findViewById(R.id.ivcolor1);
        ivcolor2 = findViewById(R.id.ivcolor2);
        ivcolor3 = findViewById(R.id.ivcolor3);
        ivcolor4 = findViewById(R.id.ivcolor4);
        ivcolor5 = findViewById(R.id.ivcolor5);
        ivcolor6 = findViewById(R.id.ivcolor6);
        ivcolor7 = findViewById(R.id.ivcolor7);
        ivcolor8 = findViewById(R.id.ivcolor8);

    }
    /**
     * Integer division: a 720 px wide screen gives 144.
     */
    public int getCellSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels / 5;
    }

    /**
     * An existing file is deleted and then rewritten at the same path. If writing throws, the
     * method returns early, so no media scan is made and no toast is shown.
     */
    private void saveImage(Bitmap bmp) {

        Utility.createApplicationFolder();
        File myFile = new File(
                AppConst.Files.APP_BG_FILE);
        if (myFile.exists()) {
            myFile.delete();
        }
        try {

            FileOutputStream out = new FileOutputStream(myFile);
            // Quality 100 is the highest JPEG quality. The colour bitmaps are fully opaque, so
            // JPEG's lack of alpha loses nothing.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Asks the media scanner to index the new file. The completion callback does nothing, and
        // the toast below does not wait for the scan.
        MediaScannerConnection.scanFile(
                this,
                new String[] { myFile
                        .toString() }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(
                            String path, Uri uri) {

                    }
                });
        Toast.makeText( getApplicationContext(), R.string.background_set_successfully_, Toast.LENGTH_SHORT ).show();
    }

    /**
     * Changes the color filter of the drawable it is given and returns that same drawable.
     * parseColor throws IllegalArgumentException for an unknown colour string.
     */
    private Drawable colorUpdater(String color, Drawable dw) {
        dw.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        return dw;
    }

    /**
     * Static, so it needs no activity state. It fills the whole 400 by 600 ARGB_8888 bitmap with
     * one colour. Anti-aliasing makes no difference because the rectangle covers the bitmap
     * exactly.
     */
    public static Bitmap getColorBitmap(String color) {
        Bitmap bitmap1= Bitmap
                .createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(false);
        paint.setColor(Color.parseColor(color));
        canvas.drawRect(0, 0, 400, 600, paint);

        return bitmap1;
    }
    /**
     * Returns true only when "type" is "color" and "path", read as a decimal integer, equals i.
     * When "path" is absent it is read as "100". Integer.parseInt throws NumberFormatException for
     * a path that is not a number, such as a hex string.
     */
    public boolean checkCustomBackgroundImg(int i) {
        String bg=pref.getString("type","none");
        if (bg.equals("color")){
            if (Integer.parseInt(pref.getString("path", "100"))==i){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
}
