/*
 * Both methods only forward to ContextCompat. Callers pass a context and either a colour resource
 * id or an already built intent with its options bundle, which may be null.
 */
package com.cyterex.onetapheadshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Opens a prepared custom-tab intent and resolves the colours it carries.
 */
public final class CustomTabHelper {

    private CustomTabHelper() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void launch(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }
}
