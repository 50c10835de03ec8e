/*
 * Takes the wallpaper flow from the main screen. The grid shows one cell per image asset, and a
 * tap records the index in Constant.selected_item and opens ImageViewActivity. Its two buttons set
 * that image as the home or lock screen wallpaper and show a toast. Each bitmap is checked by its
 * top-left pixel against the asset at the same index of Constant.images.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * Decodes the asset at index image of Constant.images and returns its pixel at (0, 0).
     */
    private static int colorOf(ImageViewActivity screen, int image) throws Exception {
        try (InputStream in = screen.getAssets().open("image/" + Constant.images.get(image))) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    @Test
    public void gridOpensAnImageThatBecomesHomeOrLockScreenWallpaper() throws Exception {
        // openMain with no keys writes an empty settings file.
        MainActivity main = Screens.openMain();
        main.findViewById(R.id.wallpapers).performClick();
        WallpaperActivity wallpapers = Screens.follow(main, WallpaperActivity.class);
        GridView grid = wallpapers.findViewById(R.id.grid_view);
        assertEquals(main.getAssets().list("image").length, grid.getAdapter().getCount());

        // Child 3 is position 3 only while the grid shows its first row at the top.
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        assertEquals(3, Constant.selected_item);
        ImageViewActivity image = Screens.follow(wallpapers, ImageViewActivity.class);
        WallpaperManager manager = WallpaperManager.getInstance(image);

        Screens.withText(image, "Home Screen").performClick();
        assertEquals("home screen Background changed", ShadowToast.getTextOfLatestToast());
        assertEquals(colorOf(image, 3), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));

        // The second tap goes to the same grid, still alive under the image screen, and opens a
        // new ImageViewActivity.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        image = Screens.follow(wallpapers, ImageViewActivity.class);
        Screens.withText(image, "Lock Screen").performClick();
        assertEquals("lock Screen Background changed", ShadowToast.getTextOfLatestToast());
        assertEquals(colorOf(image, 1), shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
        // Setting the lock screen leaves the home screen wallpaper from image 3 in place.
        assertEquals(colorOf(image, 3), shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }
}
