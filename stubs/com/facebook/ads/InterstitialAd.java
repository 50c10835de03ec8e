/* Stand-in for the Audience Network SDK, which is not served here: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** A load with no listener: its "no fill" reaches nobody. */
    public void loadAd() {
    }

    /** Every load answers "no fill" on the main looper. */
    public void loadAd(LoadConfig config) {
        AdError error = new AdError(AdError.NO_FILL_ERROR_CODE, "No fill for " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onError(this, error));
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /** No ad is ever loaded here. */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
