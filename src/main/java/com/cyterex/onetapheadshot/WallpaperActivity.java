/*
 * The chosen position reaches the next screen through static shared state, not through the intent.
 */
package com.cyterex.onetapheadshot;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Grid of the wallpapers listed in Constant.images; a tap opens the chosen one full screen.
 */
public class WallpaperActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(this));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The position is stored before startActivity, since the intent carries no extras.
            Constant.selected_item = position;
            startActivity(new Intent(WallpaperActivity.this, ImageViewActivity.class));
        });
    }
}
