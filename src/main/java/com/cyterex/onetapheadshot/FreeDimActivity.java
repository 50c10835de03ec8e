/*
 * Fills one native ad slot, an info panel and a share action, and routes back presses through an
 * optional interstitial. onCreate starts an AdMob interstitial load and chooses the native source
 * from check_ad_native. On back, lodedInterAds reads check_ad_start_inter and either shows a
 * loaded interstitial, whose close listener then opens MainActivity, or opens MainActivity at
 * once. fetchAd and getAdsLoad form a separate app-open path: it shows an ad as soon as it loads
 * and opens MainActivity when the ad is dismissed, fails to show or fails to load. showInfo and
 * hideTheInfoLayout share the info panel views.
 */
package com.cyterex.onetapheadshot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen whose ad sources are picked from the first entry of SplashActivity.ad_settings.
 * Every exit path ends by starting MainActivity, either directly or after an ad closes.
 */
public class FreeDimActivity extends AppCompatActivity {
    /**
     * Created and loaded by admob_inter; lodedInterAds shows it only once isLoaded is true.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Consulted by lodedInterAds when check_ad_start_inter is "fb"; it is null-checked there
     * before isAdLoaded.
     */
    public InterstitialAd interstitialAd;
    private LinearLayout adView;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    RelativeLayout infoRelativeLayout;
    TextView infoTextView;
    /**
     * Kept in a field so onAdLoaded can ignore callbacks for any other ad.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    CardView qureka_banner;
    /**
     * The interstitial load begins here, so whether back can show one depends on this load having
     * finished. Only check_ad_native of the first settings entry picks a native source. A value
     * other than the three cases, or a null or empty list, leaves every slot as laid out.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_dim);
        admob_inter();
        qureka_banner=findViewById(R.id.qureka_banner);
        if (SplashActivity.ad_settings!=null && SplashActivity.ad_settings.size()>0){
            switch (SplashActivity.ad_settings.get(0).check_ad_native){
                case "qureka":
                    qureka();
                    break;
                case "admob":
                    admob_smallnative();
                    break;
                case "fb":
                    fb_native_bannerad();
                    break;
            }
        }
        infoRelativeLayout=findViewById(R.id.infoRelativeLayout);
        infoRelativeLayout.setVisibility(View.GONE);
        infoTextView=findViewById(R.id.infoTextView);
    }
    /**
     * Takes a View so a layout control can use it as a click handler; it runs the same path as the
     * system back key.
     */
    public void onBackPress(View v){
        lodedInterAds();
    }
    /**
     * Tag "1", "2" or "3" selects the events, google_opinion or gpt text and reveals the panel.
     * Any other tag leaves both the panel and its text unchanged.
     */
    public void showInfo(View v){
        String tag = v.getTag().toString();

        if(tag.equalsIgnoreCase("1")){
            infoTextView.setText(getResources().getText(R.string.events));
            infoRelativeLayout.setVisibility(View.VISIBLE);
        }
        if(tag.equalsIgnoreCase("2")){
            infoTextView.setText(getResources().getText(R.string.google_opinion));
            infoRelativeLayout.setVisibility(View.VISIBLE);
        }
        if(tag.equalsIgnoreCase("3")) {
            infoTextView.setText(getResources().getText(R.string.gpt));
            infoRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
    public void share(View v){
        Common.ShareApp(this);
    }

    /**
     * The last text stays in infoTextView until showInfo replaces it.
     */
    public void hideTheInfoLayout(View v){
        infoRelativeLayout.setVisibility(View.GONE);
    }
    /**
     * The template is made visible only inside the success lambda, and no failure listener is
     * attached, so a failed load leaves it as laid out.
     */
    public void admob_smallnative(){
        MobileAds.initialize(this, SplashActivity.ad_settings.get(0).admob_appid);
        AdLoader adLoader=new AdLoader.Builder(this,SplashActivity.ad_settings.get(0).admob_nativeid)
                .forUnifiedNativeAd(unifiedNativeAd ->
                {
                    findViewById(R.id.admobsmallnative).setVisibility(View.VISIBLE);
                    TemplateView template = findViewById(R.id.admobsmallnative);
                    template.setNativeAd(unifiedNativeAd);
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * A click opens qureka_url in Chrome as a Custom Tab. The session extra is put with a null
     * binder because the Custom Tabs protocol treats the presence of that key as the Custom Tab
     * request. The URL is read from ad_settings at click time, not when the listener is set.
     */
    public void qureka(){
        qureka_banner.setVisibility(View.VISIBLE);
        qureka_banner.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);

            intent.putExtras(extras);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", CustomTabHelper.getColor(this, R.color.purple_200));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            IntentData intentBuilder = new IntentData(intent,null);
            intentBuilder.intent.setPackage("com.android.chrome");
            intentBuilder.intent.setData(Uri.parse(SplashActivity.ad_settings.get(0).qureka_url));
            CustomTabHelper.launch(this, intentBuilder.intent, intentBuilder.options);
        });
    }

    /**
     * Only onAdLoaded acts, by inflating the ad; errors, clicks and impressions are ignored, so a
     * failed load shows nothing.
     */
    public void fb_native_bannerad(){
        nativeBannerAd = new NativeBannerAd(this, SplashActivity.ad_settings.get(0).fb_native_banner1);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                return;
                }
// Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    /**
     * Clears any earlier view registration on this ad and builds the row. It then fills in
     * AdChoices, the texts and the call-to-action, and registers the row with the icon as its
     * media view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // addView is needed because inflating with attachToRoot false returns the row without
        // attaching it.
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a single AdOptionsView in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are registered for clicks; the other texts stay inert.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }
    /**
     * Epoch milliseconds of the last app-open load; the initial 0 makes the age check fail.
     */
    public long loadTime = 0;
    public AppOpenAd appOpenAd = null;
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Utility method that checks if the Ad was loaded more than n hours ago.
     *
     * @param numHours The number of hours that is the Ad valid for.
     * @return True if the load time was less than numHours ago and false otherwise.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded three hours ago gives 10,800,000 ms, which is under 4 × 3,600,000
        // = 14,400,000, so the result is true.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    // Declare the variable before you fetch the Ad
    FullScreenContentCallback fullScreenContentCallback;

    /**
     * Neither full-screen callback below clears appOpenAd, so after one ad has loaded, every later
     * call returns early for four hours.
     */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable())
            return;

        fullScreenContentCallback = new FullScreenContentCallback() {
            // Dismissal and failure to show both lead to MainActivity.
            @Override
            public void onAdDismissedFullScreenContent() {
                Intent intent=new Intent(FreeDimActivity.this,MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                Intent intent=new Intent(FreeDimActivity.this,MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }
        };
        getAdsLoad();
    }
    private void getAdsLoad() {
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    // Shows the ad at once and attaches the callback that later opens
                    // MainActivity. It then records the ad and its load time for isAdAvailable.
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        ad.show(FreeDimActivity.this);
                        ad.setFullScreenContentCallback(fullScreenContentCallback);
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }
                    // A failed load opens MainActivity straight away instead of leaving the user
                    // on this screen.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        super.onAdFailedToLoad(loadAdError);
                        Intent intent = new Intent(FreeDimActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                };
        // Requires a non-empty config list.
        AppOpenAd.load(this, SplashActivity.ad_settings.get(0).appopenad_id,getAdRequest(),AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,loadCallback);
    }
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Does not call super, so the back key never finishes this activity; it only runs
     * lodedInterAds.
     */
    @Override
    public void onBackPressed() {
        lodedInterAds();
    }
    /**
     * Creates the interstitial and starts its first load. With a null or empty settings list,
     * get(0) throws and the catch swallows the exception. That leaves an instance with no unit id,
     * no listener and no load.
     */
    public void admob_inter(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(SplashActivity.ad_settings.get(0).admob_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
                // There is no retry, so isLoaded stays false and back opens MainActivity directly.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }
                // Opens MainActivity and starts loading a fresh interstitial, so a later back on
                // this screen can show one again.
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(FreeDimActivity.this, MainActivity.class);
                    startActivity(intent);
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        } catch (Exception e){

        }
    }
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Decides what back does from check_ad_start_inter of the first settings entry. "admob" or
     * "fb" shows that network's interstitial if it is loaded; "off", any other value, or missing
     * settings open MainActivity at once. Example: "admob" with the load still pending opens
     * MainActivity immediately, while a shown AdMob ad opens it later from onAdClosed.
     */
    private void lodedInterAds() {
        if (SplashActivity.ad_settings != null && SplashActivity.ad_settings.size() > 0) {
            if (SplashActivity.ad_settings.get(0).check_ad_start_inter.equals("admob")) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            } else if (SplashActivity.ad_settings.get(0).check_ad_start_inter.equals("fb")) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            } else if (SplashActivity.ad_settings.get(0).check_ad_start_inter.equals("off")) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
}
