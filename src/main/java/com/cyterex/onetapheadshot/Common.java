/*
 * Builds implicit intents on the calling context: one share chooser carrying a store link to this
 * app, and one that views a store page for a given package.
 */
package com.cyterex.onetapheadshot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Share and store-page actions used by several screens.
 */
public final class Common {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private Common() {
    }

    public static void ShareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        // The shared text is "Try", the app name and a colon, followed by the store page address
        // ending in this app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, "Try " + context.getString(R.string.app_name) + ": "
                + STORE_PAGE + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rateUs(Context context) {
        // Rating opens the store page of this app's own package.
        openStorePage(context, context.getPackageName());
    }

    public static void openStorePage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
    }
}
