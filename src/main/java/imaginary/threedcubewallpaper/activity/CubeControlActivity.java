/*
 * Lets the user pick a cube size and X and Y rotation speeds with radio buttons. The choices are
 * stored as the ints "cube", "xsize" and "ysize" in the default shared preferences. The size is
 * previewed by resizing a cube image tinted with the theme's primary colour. onCreate runs
 * bindView, init, addListener and loadAd in that order; init assigns the size and speed constants
 * before setDefaultValues reads the saved values and checks the matching buttons. Every choice is
 * committed as soon as it is clicked, so Done and the back arrow only close the screen.
 */
package imaginary.threedcubewallpaper.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import imaginary.threedcubewallpaper.R;
import imaginary.threedcubewallpaper.style.ThemeColorUtils;

public class CubeControlActivity extends AppCompatActivity implements View.OnClickListener {
    RadioButton rbtnCubeSizeSmall, rbtnCubeSizeMedium, rbtnCubeSizeLarge, rbtnXSpeedNormal, rbtnXSpeedLow, rbtnYSpeedNormal, rbtnYSpeedLow;
    Toolbar toolbar;
    TextView tvDone;
    NativeExpressAdView nativeExpressAdView;
    ImageView img;
    SharedPreferences pref;
    /**
     * CUBE_* and SPEED_* stay 0 until init assigns them, so setDefaultValues must run after those
     * assignments.
     */
    int MIN_VALUE = 45, CUBE_SMALL, CUBE_MEDIUM, CUBE_LARGE, SPEED_NORMAL, SPEED_LOW;
    int val9pref = 5;
    /**
     * Replaced with a fresh pref.edit() on each save.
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
        setContentView(R.layout.activity_cube_control);
        bindView();
        init();
        addListener();
        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

    }
    public void bindView(){

        toolbar = findViewById(R.id.toolbar_cube_control);
        tvDone = findViewById(R.id.tvsave_cube_control);
        img = findViewById(R.id.imageView1);
        rbtnCubeSizeSmall = findViewById(R.id.rbtncubesizesmall);
        rbtnCubeSizeMedium = findViewById(R.id.rbtncubesizemedium);
        rbtnCubeSizeLarge = findViewById(R.id.rbtncubesizelarge);
        rbtnXSpeedNormal = findViewById(R.id.rbtnxspeednormal);
        rbtnXSpeedLow = findViewById(R.id.rbtnxspeedlow);
        rbtnYSpeedNormal = findViewById(R.id.rbtnyspeednormal);
        rbtnYSpeedLow = findViewById(R.id.rbtnyspeedlow);
    }
    /**
     * Needs bindView to have run first, because it uses the toolbar, the image and the radio
     * buttons.
     */
    public void init(){
        toolbar.setTitle(R.string.cube_control);
        toolbar.setTitleTextColor(getResources().getColor(R.color.White));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        CUBE_SMALL = 5;
        CUBE_MEDIUM = 10;
        CUBE_LARGE = 12;
        SPEED_NORMAL = 2;
        SPEED_LOW = 1;
        setDefaultValues();
        // setDefaultValues has already sized the preview; this step only gives it its tint.
        img.setImageDrawable(setCubeColor());
    }
    public void addListener(){
        rbtnCubeSizeSmall.setOnClickListener(this);
        rbtnCubeSizeMedium.setOnClickListener(this);
        rbtnCubeSizeLarge.setOnClickListener(this);
        rbtnXSpeedNormal.setOnClickListener(this);
        rbtnXSpeedLow.setOnClickListener(this);
        rbtnYSpeedNormal.setOnClickListener(this);
        rbtnYSpeedLow.setOnClickListener(this);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, so the null check comes
     * before isConnected.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Tints the cube drawable with the colour from ThemeColorUtils.getColorPrimary using SRC_ATOP,
     * so only the drawable's opaque pixels take the colour.
     */
    private Drawable setCubeColor() {
        int color = ThemeColorUtils.getColorPrimary(this);
        PorterDuff.Mode colorMode = PorterDuff.Mode.SRC_ATOP;
        Drawable dw = getResources().getDrawable(R.drawable.cubecolor);
        dw.setColorFilter(color, colorMode);
        return dw;
    }
    /**
     * The size buttons both resize the preview and save a value; the speed buttons only save one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbtncubesizesmall:
                changeCubeSize("S");
                saveCubeValue(CUBE_SMALL);
                break;
            case R.id.rbtncubesizemedium:
                changeCubeSize("M");
                saveCubeValue(CUBE_MEDIUM);
                break;
            case R.id.rbtncubesizelarge:
                changeCubeSize("L");
                saveCubeValue(CUBE_LARGE);
                break;
            case R.id.rbtnxspeedlow:
                setXYPref("X", SPEED_LOW);
                break;
            case R.id.rbtnxspeednormal:
                setXYPref("X", SPEED_NORMAL);
                break;
            case R.id.rbtnyspeedlow:
                setXYPref("Y", SPEED_LOW);
                break;
            case R.id.rbtnyspeednormal:
                setXYPref("Y", SPEED_NORMAL);
                break;

        }
    }

    public void changeCubeSize(String size) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // width / 100 is integer division. For example, 1080 px gives 10, not 10.8, so "L" yields
        // 700 px. The factor 52 applies only to a size string other than S, M or L.
        int commonRatio = width / 100;
        // Worked example: a 720 px width gives commonRatio 7, so S is 294, M is 392 and L is 490
        // px square.
        int scaleval = commonRatio * 52;
        if (size.equals("S")) {
            scaleval = commonRatio * 42;
        }
        if (size.equals("M")) {
            scaleval = commonRatio * 56;
        }
        if (size.equals("L")) {
            scaleval = commonRatio * 70;
        }
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A new LinearLayout.LayoutParams replaces the image's existing params, with the same
        // value for width and height.
        img.setLayoutParams(new LinearLayout.LayoutParams(scaleval, scaleval));
        img.setMinimumWidth(scaleval);
        img.setMinimumHeight(scaleval);
    }


    public void setXYPref(String var, int val) {
        // Any var other than "X" writes "ysize".
        if (var.equals("X")) {
            editor = pref.edit();
            editor.putInt("xsize", val);
            editor.commit();

        } else {
            editor = pref.edit();
            editor.putInt("ysize", val);
            editor.commit();
        }
    }

    public void setDefaultValues() {
        // If nothing has been saved, "cube" defaults to 8, which maps to 10 (CUBE_MEDIUM), and
        // both speeds default to SPEED_NORMAL. A stored value outside 5..13 leaves z at
        // CUBE_MEDIUM.
        int j = pref.getInt("cube", 8), x = pref.getInt("xsize", SPEED_NORMAL),
                y = pref.getInt("ysize", SPEED_NORMAL), z = CUBE_MEDIUM;
        // stored cube value is the reverse of the size value
        if (j == 5)
            z = 13;
        else if (j == 6)
            z = 12;
        else if (j == 7)
            z = 11;
        else if (j == 8)
            z = 10;
        else if (j == 9)
            z = 9;
        else if (j == 10)
            z = 8;
        else if (j == 11)
            z = 7;
        else if (j == 12)
            z = 6;
        else if (j == 13)
            z = 5;

        // Only z values of 5, 10 and 12 check a size button. For example, stored 13 gives 5
        // (small) and stored 6 gives 12 (large). Stored 7 gives 11, which checks no button and
        // leaves the preview at its layout size.
        if (z == CUBE_SMALL) {
            changeCubeSize("S");
            rbtnCubeSizeSmall.setChecked(true);
        } else if (z == CUBE_MEDIUM) {
            changeCubeSize("M");
            rbtnCubeSizeMedium.setChecked(true);
        } else if (z == CUBE_LARGE) {
            changeCubeSize("L");
            rbtnCubeSizeLarge.setChecked(true);
        }

        // A saved speed other than 1 or 2 leaves both buttons on that axis unchecked.
        if (x == SPEED_NORMAL) {
            rbtnXSpeedNormal.setChecked(true);
        } else if (x == SPEED_LOW) {
            rbtnXSpeedLow.setChecked(true);
        }

        if (y == SPEED_NORMAL) {
            rbtnYSpeedNormal.setChecked(true);
        } else if (y == SPEED_LOW) {
            rbtnYSpeedLow.setChecked(true);
        }
    }

    /**
     * Inverse of the mapping in setDefaultValues: stored value = 18 - value for 5..13, so
     * CUBE_LARGE 12 is stored as 6. For any other value, commit runs with nothing changed.
     */
    public void saveCubeValue(int value) {
        // commit writes synchronously and returns only after the value is stored.
        editor = pref.edit();
        if (value == 5) {
            editor.putInt("cube", 13);
        } else if (value == 6) {
            editor.putInt("cube", 12);
        } else if (value == 7) {
            editor.putInt("cube", 11);
        } else if (value == 8) {
            editor.putInt("cube", 10);
        } else if (value == 9) {
            editor.putInt("cube", 9);
        } else if (value == 10) {
            editor.putInt("cube", 8);
        } else if (value == 11) {
            editor.putInt("cube", 7);
        } else if (value == 12) {
            editor.putInt("cube", 6);
        } else if (value == 13) {
            editor.putInt("cube", 5);
        }
        editor.commit();
    }
}
