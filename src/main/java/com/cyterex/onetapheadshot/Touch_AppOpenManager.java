/*
 * Lifecycle callbacks registered in the constructor keep the current activity and a count of
 * started activities. When the count rises from zero, the cached ad is shown on that activity; if
 * no cached ad is valid, a load starts instead. fetchAd fills the cached ad and its load time, and
 * closing a shown ad clears it and loads the next.
 */
package com.cyterex.onetapheadshot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shows an app-open ad each time the app returns to the foreground, once the remote config has
 * been fetched and its check_appopenad switch is "on". The splash screen is never covered.
 */
public class Touch_AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";

    private final Application myApplication;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    /**
     * Set when an ad loads; isAdAvailable measures the ad's age from it.
     */
    private long loadTime = 0;
    /**
     * Counts activities between onStart and onStop; zero means no activity of the app is started.
     */
    private int startedActivities = 0;

    public Touch_AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
    }

    public void fetchAd() {
        // A still valid cached ad means no new request, so repeated calls do not stack loads.
        if (isAdAvailable()) {
            return;
        }
        // ad_settings must be filled first, because the unit id comes from its first entry.
        AppOpenAd.load(myApplication, SplashActivity.ad_settings.get(0).appopenad_id,
                new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(LOG_TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                });
    }

    public void showAdIfAvailable() {
        // Without a valid ad nothing is shown this time; the load started here serves a later
        // return to the foreground.
        if (!isAdAvailable()) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The shown ad is dropped before fetchAd so that fetchAd's availability check
                // fails and the next ad is requested.
                appOpenAd = null;
                fetchAd();
            }
        });
        // currentActivity was set by onActivityStarted just before this call.
        appOpenAd.show(currentActivity);
    }

    private boolean isAdAvailable() {
        // Ads expire after 4 × 3,600,000 ms = 14,400,000 ms, which is four hours. An ad loaded at
        // 10:00 counts until just before 14:00.
        return appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600000L;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The first started activity after all were stopped means the app came to the foreground.
        if (++startedActivities == 1 && !(activity instanceof SplashActivity)
                && SplashActivity.initalize_appopenad > 0
                && "on".equals(SplashActivity.ad_settings.get(0).check_appopenad)) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when it matches, so destroying an older activity does not
        // drop a newer one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
