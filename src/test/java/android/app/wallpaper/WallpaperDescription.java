/*
 * Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class
 * in its method signatures, and the Android 15 (SDK 35) runtime that the tests pin lacks it, so
 * WallpaperManager could not load. This empty class lets it load; nothing here uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
