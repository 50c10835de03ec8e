/* Stand-in for the Audience Network SDK, which is not served here: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}
