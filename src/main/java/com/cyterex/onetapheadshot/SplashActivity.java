/*
 * Shows a full-screen splash and, 3000 ms later, checks the two storage permissions before
 * fetching ad settings from Firebase Remote Config. The fetch listener stores the settings as the
 * only entry of the static ad_settings list. It then uses the chaeck_ad_splash value to load an
 * AdMob interstitial, a Facebook Audience Network interstitial, an AdMob app-open ad, or no ad.
 * The ad loaders read element 0 of ad_settings, so they are called only from that listener after
 * the entry is stored. The ad paths move on by starting StartActivity and finishing the splash,
 * while a permission denial just finishes it.
 */
package com.cyterex.onetapheadshot;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    /**
     * Matched in onRequestPermissionsResult so that only this activity's own storage request
     * starts the fetch.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds the ad settings read from remote config; readers use index 0 and must run only after a
     * successful fetch has put an entry there. Each successful fetch replaces the entry.
     */
    public static ArrayList<Ad_Model> ad_settings = new ArrayList<>();
    /**
     * Static, so the count keeps its value across splash instances within one process.
     */
    public static int initalize_appopenad = 0;

    /**
     * Kept as a field so the delayed runnable in the listener can call show on the same object
     * that loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set to true by the timer task and back to false in each onResume.
     */
    boolean isTimerStarted;
    private Timer tm;
    private int success;
    private Context mContext;
    /**
     * Fully qualified because the simple name InterstitialAd already refers to the Facebook class
     * imported above.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Overlay made visible while a loaded interstitial waits to be shown, and hidden just before
     * show or on a back press.
     */
    LinearLayout showingAd;

    /**
     * Epoch milliseconds of the last app-open ad load, and 0 until one loads;
     * wasLoadTimeLessThanNHoursAgo measures age from it.
     */
    public long loadTime = 0;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Created in fetchAd before loading starts, so getAdsLoad can attach it to the ad once it
     * arrives.
     */
    FullScreenContentCallback fullScreenContentCallback;
    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash has no title bar or status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscrean);
        // Kept for checkPermission, which runs later from the delayed runnable.
        mContext = this;

        isTimerStarted = false;
        showingAd = findViewById(R.id.showingAd);

        // Waits 3000 ms before checking permissions. Above API level 21 the config fetch starts only
        // once both storage permissions are held; at 21 and below they are granted at install.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT > 21) {
                        if (checkPermission()) {
                            // The task only registers the config fetch, and its result is handled
                            // later in the fetch listener.
                            new BackgroundTask(SplashActivity.this).execute();
                        } else {
                            // The user's answer comes back in onRequestPermissionsResult, which
                            // starts the fetch itself when both are granted.
                            requestPermission();
                        }
                    } else {
                        new BackgroundTask(SplashActivity.this).execute();
                    }
                } catch (Exception e) {

                }
            }
        }, 3000);

    }


    /**
     * Builds a Facebook interstitial from fb_inter1 in element 0 of ad_settings, which must be
     * present or get throws. A successful load shows the overlay for 5000 ms and then the ad, and
     * dismissal or an error opens StartActivity.
     */
    public void loadfbinter() {
        interstitialAd = new InterstitialAd(this, ad_settings.get(0).fb_inter1);
        interstitialAd.loadAd();

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad shows 5000 ms after loading. A back press in that window hides the
                // overlay but does not cancel the pending show.
                showingAd.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showingAd.setVisibility(View.GONE);
                        interstitialAd.show();
                    }
                }, 5000);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        try {
            // The listener reaches the ad through the load config, so its callbacks come from this
            // load call.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        } catch (Exception e) {

        }
    }


    /**
     * Sets the AdMob interstitial's unit id from admob_splash_interid and attaches a listener
     * before loading. A loaded ad is shown after a 2000 ms overlay, and a failed load or a closed
     * ad opens StartActivity.
     */
    private void Admob_callSplashAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);

        try {
            mInterstitialAd.setAdUnitId(ad_settings.get(0).admob_splash_interid);

            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {

                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);

                            mInterstitialAd.show();
                        }
                    }, 2000);

                }


                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAdClosed() {

                    Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            });

            // Called after setAdListener so that the callbacks of this request reach the listener
            // set just above.
            requestNewInterstitial();
        } catch (Exception e) {

        }

    }

    /**
     * Builds a request and loads it into mInterstitialAd, which must already exist and have its ad
     * unit id set.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Schedules a one-shot task on a Timer thread for 2000 ms later. It marks the timer as started
     * and opens StartActivity only if a fetch has already stored settings.
     */
    public void starttimer() {

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                isTimerStarted = true;

                // With an empty list the task only sets the flag, so navigation depends on a
                // successful fetch having run first.
                if (SplashActivity.ad_settings != null && SplashActivity.ad_settings.size() > 0) {
                    Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }

            }
        };

        tm = new Timer();
        tm.schedule(timerTask, 2000);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground clears the flag that the timer task sets.
        isTimerStarted = false;
    }


    /**
     * Returns true only when both read and write storage are granted; if either is missing, the
     * caller asks for both again.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermission() {
        // Asks for both permissions in one system dialog under request code 1.
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Results come in the order requested in requestPermission, read then write. Any denial
            // closes the splash without opening StartActivity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                new BackgroundTask(this).execute();
            } else {
                finish();
            }
        }
    }


    /**
     * Runs doInBackground on a worker thread, but that method only registers the fetch listener
     * and returns right away. As an inner class the task calls the splash's ad methods and
     * startActivity directly.
     */
    private class BackgroundTask extends AsyncTask<String, String, String> {
        private final WeakReference<Activity> activityReference;
        private final Activity activity;

        private BackgroundTask(Activity activity) {
            activityReference = new WeakReference<Activity>(activity);
            // The activity is read from the weak reference right after creating it, so this field
            // holds an ordinary strong reference.
            this.activity = activityReference.get();
        }


        @Override
        protected String doInBackground(String... params) {
            // Returns the app's shared Remote Config instance, so settings and fetched values
            // apply process-wide.
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build());
            // fetch(0) asks for fresh values regardless of the 3600-second minimum set just above.
            // The listener is not bound to the activity, so a result that comes while the splash is
            // stopped is still handled. It arrives on the main thread, so the ad loads and
            // navigation below run there.
            mFirebaseRemoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        // Activation makes the fetched values the active ones, so the getString
                        // calls below read this fetch rather than values active before it.
                        mFirebaseRemoteConfig.activateFetched();
                        String admobAppId = mFirebaseRemoteConfig.getString("admob_appid");
                        String admobSplashInterId = mFirebaseRemoteConfig.getString("admob_splash_interid");
                        String admobInterId = mFirebaseRemoteConfig.getString("admob_interid");
                        String admobNativeId = mFirebaseRemoteConfig.getString("admob_nativeid");
                        String admobBannerId = mFirebaseRemoteConfig.getString("admob_bannerid");
                        String appOpenAdId = mFirebaseRemoteConfig.getString("appopenad_id");
                        String checkAppOpenAd = mFirebaseRemoteConfig.getString("check_appopenad");
                        String qurekaUrl = mFirebaseRemoteConfig.getString("qureka_url");
                        String checkQurekaBtn = mFirebaseRemoteConfig.getString("check_qureka_btn");
                        String checkAdBanner = mFirebaseRemoteConfig.getString("check_ad_banner");
                        String checkAdNative = mFirebaseRemoteConfig.getString("check_ad_native");
                        // The key is spelled chaeck_ad_splash and must match the remote config key
                        // exactly to be found.
                        String checkAdSplash = mFirebaseRemoteConfig.getString("chaeck_ad_splash");
                        String checkAdStartInter = mFirebaseRemoteConfig.getString("check_ad_start_inter");
                        String fbInter1 = mFirebaseRemoteConfig.getString("fb_inter1");
                        String fbNativeBanner1 = mFirebaseRemoteConfig.getString("fb_native_banner1");
                        String fbBanner1 = mFirebaseRemoteConfig.getString("fb_banner1");
                        // Counts successful fetches.
                        SplashActivity.initalize_appopenad++;
                        // Filled through setters, while readers such as loadfbinter and getAdsLoad
                        // read its public fields like fb_inter1 and appopenad_id.
                        Ad_Model ad_model = new Ad_Model();
                        ad_model.setAdmob_appid(admobAppId);
                        ad_model.setAdmob_splash_interid(admobSplashInterId);
                        ad_model.setAdmob_interid(admobInterId);
                        ad_model.setAdmob_nativeid(admobNativeId);
                        ad_model.setAdmob_bannerid(admobBannerId);
                        ad_model.setCheck_appopenad(checkAppOpenAd);
                        ad_model.setAppopenad_id(appOpenAdId);
                        ad_model.setQureka_url(qurekaUrl);
                        ad_model.setCheck_qureka_btn(checkQurekaBtn);
                        ad_model.setCheck_ad_banner(checkAdBanner);
                        ad_model.setCheck_ad_native(checkAdNative);
                        ad_model.setChaeck_ad_splash(checkAdSplash);
                        ad_model.setCheck_ad_start_inter(checkAdStartInter);
                        ad_model.setFb_inter1(fbInter1);
                        ad_model.setFb_native_banner1(fbNativeBanner1);
                        ad_model.setFb_banner1(fbBanner1);
                        // The list is static, so it outlives this activity within the process. It
                        // holds only the newest settings, since every reader uses element 0.
                        SplashActivity.ad_settings.clear();
                        SplashActivity.ad_settings.add(ad_model);
                        Log.e("SplashActivity", "onComplete: " + checkAdSplash);
                        // The remote config decides which splash ad network is shown
                        if (SplashActivity.ad_settings.get(0).chaeck_ad_splash.equals("admob")) {
                            Log.e("SplashActivity", "onComplete: " + checkAdSplash);
                            Admob_callSplashAd();
                        } else if (SplashActivity.ad_settings.get(0).chaeck_ad_splash.equals("fb")) {
                            loadfbinter();
                        } else if (SplashActivity.ad_settings.get(0).chaeck_ad_splash.equals("off")) {
                            Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        } else if (SplashActivity.ad_settings.get(0).chaeck_ad_splash.equals("appopen")) {
                            // Loads an app-open ad only if this activity does not already hold one
                            // that loaded under 4 hours ago.
                            fetchAd();
                        } else {
                            // Any value other than the four handled, including a different case
                            // such as "Admob" since equals is case-sensitive, goes straight to
                            // StartActivity as "off" does.
                            Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A failed fetch stores nothing, though ad_settings may still hold an
                        // entry from an earlier successful fetch in the same process.
                        Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            // Returns as soon as the listener is registered, so this result plays no part in when
            // navigation happens.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }


    @Override
    public void onBackPressed() {
        // A back press only hides the overlay. Since super is not called, back never closes the
        // splash.
        if (showingAd.getVisibility() == View.VISIBLE) {
            showingAd.setVisibility(View.GONE);
        }
    }


    /**
     * True only when an app-open ad is held and it loaded under 4 hours ago.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * With maxAge 4 the limit is 4 × 3,600,000 = 14,400,000 ms. A load 14,000,000 ms ago passes,
     * one 14,400,000 ms ago fails, and a loadTime of 0 gives the full epoch time as the age.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long maxAge) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * maxAge);
    }

    /**
     * When isAdAvailable is true this method returns without loading or navigating.
     */
    public void fetchAd() {
        if (!isAdAvailable()) {
            // The callback opens StartActivity once the ad is dismissed or fails to show.
            fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Intent i = new Intent(SplashActivity.this, StartActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            Intent i = new Intent(SplashActivity.this, StartActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    };
            getAdsLoad();
        }
    }


    private void getAdsLoad() {
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(final AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        ad.show(SplashActivity.this);
                        ad.setFullScreenContentCallback(fullScreenContentCallback);
                        // Stores the ad and its load time so isAdAvailable treats it as fresh for
                        // the next 4 hours.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load goes on to StartActivity. The log call still runs after
                        // finish, which only marks the activity to close.
                        Intent i = new Intent(SplashActivity.this, StartActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                        Log.e("TAG", "onAdFailedToLoad: ===>" + loadAdError.getMessage());
                    }
                };

        // Needs element 0 of ad_settings for appopenad_id and asks for a portrait app-open ad,
        // with results going to loadCallback.
        AppOpenAd.load(SplashActivity.this, ad_settings.get(0).appopenad_id, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    /**
     * A plain request with no extra settings, used for app-open ad loads.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

}
