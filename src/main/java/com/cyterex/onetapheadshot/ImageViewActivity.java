/*
 * Shows the asset image at Constant.selected_item full-screen and lets the user apply it as the
 * lock-screen or home-screen wallpaper. onCreate fetches the WallpaperManager. Both wallpaper
 * handlers reopen the same asset by name under the image folder and stream it to that manager, so
 * Constant.images and Constant.selected_item must be set before this activity starts.
 */
package com.cyterex.onetapheadshot;

import android.app.WallpaperManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;
import java.io.InputStream;

public class ImageViewActivity extends AppCompatActivity {

    WallpaperManager myWallpaperManager;

    ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        setContentView(R.layout.activity_image_view);
        imageView = findViewById(R.id.imageView);

        Glide.with(this)
                .load("file:///android_asset/image/" + Constant.images.get(Constant.selected_item))
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.5f)
                .into(imageView);
    }

    public void lockScreenBackground(View view) throws IOException {

        AssetManager assetManager = getAssets();
        // Try-with-resources closes the asset stream once the wallpaper is written, and FLAG_LOCK
        // limits the change to the lock screen; an IOException propagates out and the toast is
        // skipped.
        try (InputStream image = assetManager.open("image/" + Constant.images.get(Constant.selected_item))) {
            myWallpaperManager.setStream(image, null, true, WallpaperManager.FLAG_LOCK);
        }
        Toast.makeText(this, "lock Screen Background changed", Toast.LENGTH_SHORT).show();
    }

    public void homeScreen(View view) throws IOException {
        AssetManager assetManager = getAssets();
        try (InputStream image = assetManager.open("image/" + Constant.images.get(Constant.selected_item))) {
            // This overload passes no screen flag, so unlike lockScreenBackground it does not
            // restrict the change to the lock screen; the stream is closed the same way.
            myWallpaperManager.setStream(image);
        }
        Toast.makeText(this, "home screen Background changed", Toast.LENGTH_SHORT).show();
    }
}
