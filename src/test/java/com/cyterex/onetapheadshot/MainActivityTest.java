/*
 * Drives the main screen, reached through the splash and start screen with check_ad_native set to
 * "none". It checks that four menu entries each open their screen and that back leads to
 * StartActivity. It also checks that the five preview images show the first five wallpaper assets,
 * in the order Constant.images lists them.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * A fresh MainActivity for each test, built by setUp after Screens.reset clears the static
     * fetch state that earlier tests left behind.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        main = Screens.openMain("check_ad_native", "none");
    }

    @Test
    public void menuOpensEachToolAndBackReturnsToStart() {
        Screens.withText(main, "GFX Tool").performClick();
        // follow takes the next started intent off the queue, so each click must be followed
        // before the next one, or the intents would be checked against the wrong screens.
        Screens.follow(main, GFXActivity.class);
        Screens.withText(main, "Headshot").performClick();
        Screens.follow(main, DeviceInfo.class);
        Screens.withText(main, "How To Use").performClick();
        Screens.follow(main, FreeDimActivity.class);
        main.findViewById(R.id.wallpapers).performClick();
        Screens.follow(main, WallpaperActivity.class);
        main.onBackPressed();
        Screens.follow(main, StartActivity.class);
    }

    @Test
    public void previewsShowTheFirstFiveWallpapers() throws Exception {
        // Pins Constant.images to the asset folder listing, so index i below names the file that
        // preview i should show.
        assertEquals(Arrays.asList(main.getAssets().list("image")), Constant.images);
        int[] previews = {R.id.imageView, R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        for (int i = 0; i < previews.length; i++) {
            ImageView preview = main.findViewById(previews[i]);
            // Images load in the background; waitFor polls at most 100 times at 50 ms, about 5 s,
            // and a drawable still null after that fails the cast below.
            Screens.waitFor(() -> preview.getDrawable() != null);
            try (InputStream in = main.getAssets().open("image/" + Constant.images.get(i))) {
                // Only pixel (0, 0) is compared, decoded from the same asset the preview should
                // show.
                int expected = BitmapFactory.decodeStream(in).getPixel(0, 0);
                assertEquals("preview " + i, expected, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
            }
        }
    }
}
