/* Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Every load answers "no fill" on the main looper.
        AdListener listener = adListener;
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdFailedToLoad(error.getCode());
            listener.onAdFailedToLoad(error);
        });
    }

    /** No ad is ever loaded here. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
