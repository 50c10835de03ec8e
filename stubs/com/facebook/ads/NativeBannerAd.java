/* Stand-in for the Audience Network SDK, which is not served here: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private final String placementId;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Every load answers "no fill" on the main looper. */
    public void loadAd(LoadConfig config) {
        // Here no request is made and only a no-fill error comes back, unlike the real SDK, which
        // requests an ad and can call onAdLoaded.
        AdError error = new AdError(AdError.NO_FILL_ERROR_CODE, "No fill for " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onError(this, error));
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public static class LoadConfig {
        private NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
