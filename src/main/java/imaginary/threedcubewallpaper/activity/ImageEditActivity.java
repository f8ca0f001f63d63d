package imaginary.threedcubewallpaper.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import imaginary.threedcubewallpaper.R;

import java.io.FileOutputStream;

/**
 * Edit step of the cube images: shows the image at the "imagePath" extra. Done crops it to its
 * largest centred square, as a cube face is square, writes that back to the same path as a JPEG
 * and returns RESULT_OK. The back arrow and the back key finish with the default RESULT_CANCELED
 * and leave the file as it was.
 */
public class ImageEditActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView tvDone;
    ImageView ivImage;
    String imagePath;
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        bindView();
        init();
        addListener();
    }

    private void bindView() {
        toolbar = findViewById(R.id.toolbar_image_edit);
        tvDone = findViewById(R.id.tvdone_image_edit);
        ivImage = findViewById(R.id.iv_image_edit);
    }

    private void init() {
        toolbar.setTitle(R.string.cube_image);
        toolbar.setTitleTextColor(getResources().getColor(R.color.White));
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back_trimmed);
        imagePath = getIntent().getStringExtra("imagePath");
        bitmap = BitmapFactory.decodeFile(imagePath);
        ivImage.setImageBitmap(bitmap);
    }

    private void addListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSquareImage();
                finish();
            }
        });
    }

    private void saveSquareImage() {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            square.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
