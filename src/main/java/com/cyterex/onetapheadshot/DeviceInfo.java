/*
 * Shows the device's kernel version, API level and build names after a fixed loading delay, next
 * to one native ad slot whose kind comes from the first ad settings entry. A back press, from the
 * system or from the back view, requests an app-open ad. MainActivity is started when that ad is
 * dismissed, fails to show or fails to load, or at once when no settings exist. fetchAd,
 * getAdsLoad and the callbacks they create share the app-open state in appOpenAd, loadTime and
 * isLoadingAd. fetchAd must build fullScreenContentCallback before getAdsLoad can attach it to a
 * loaded ad.
 */
package com.cyterex.onetapheadshot;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceInfo extends AppCompatActivity
{
    private LinearLayout adView;
    TextView osVersion,apiLevel,device,product,hardware,model;

    RelativeLayout loading_view;
    CountDownTimer loadingTimer;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        // The card is looked up before the switch because qureka() shows it and sets its click
        // listener.
        qureka_banner=findViewById(R.id.qureka_banner);

        // Only the first settings entry is read. With no settings the switch is skipped and no ad
        // slot is made visible.
        if(SplashActivity.ad_settings!=null && SplashActivity.ad_settings.size()>0)
        {
            switch (SplashActivity.ad_settings.get(0).check_ad_native)
            {
                case "admob":
                    admob_smallnative();
                    break;

                case "qureka":
                    qureka();
                    break;

                case "fb":
                    fb_native_bannerad();
                    break;
            }

        }

        loading_view=findViewById(R.id.loading_view);
        loading_view.setVisibility(View.VISIBLE);
        // Runs 5000 ms in total with 1000 ms ticks. The ticks do nothing, so the loading view
        // stays up for the full 5 s before the details are filled in. onDestroy cancels it.
        loadingTimer = new CountDownTimer(5000, 1000)
        {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish()
            {
                setDeviceInfo();
                loading_view.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops onFinish from running about 5 s after start and looking up views of a
        // destroyed activity.
        loadingTimer.cancel();
    }

    /**
     * Each TextView is looked up only when the timer finishes and is filled from the os.version
     * system property or the android.os.Build fields. The API level is the integer SDK_INT turned
     * into text, so 30 becomes "30".
     */
    public void setDeviceInfo()
    {
        osVersion=findViewById(R.id.osVersion);
        osVersion.setText(System.getProperty("os.version"));

        apiLevel=findViewById(R.id.apiLevel);
        apiLevel.setText(String.valueOf(Build.VERSION.SDK_INT));

        device=findViewById(R.id.device);
        device.setText(String.valueOf(Build.DEVICE));

        product=findViewById(R.id.product);
        product.setText(String.valueOf(Build.PRODUCT));

        hardware=findViewById(R.id.hardware);
        hardware.setText(String.valueOf(Build.HARDWARE));

        model=findViewById(R.id.model);
        model.setText(String.valueOf(Build.MODEL));

    }

    //back press...
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so the activity never finishes here. The screen is
        // left only when an ad callback starts MainActivity. While an ad is loading or showing,
        // fetchAd returns at once and the press does nothing.
        fetchAd();
    }

    /**
     * This click handler for the on-screen back view behaves like the system back press, so taps
     * are ignored while an ad is loading or held.
     */
    public void onBackPress(View view)
    {
        fetchAd();
    }

    /**
     * This click handler opens SensitivityActivity on top of this screen without finishing it.
     */
    public void startFreeFire(View view)
    {
        startActivity(new Intent(DeviceInfo.this,SensitivityActivity.class));
    }

    public void share(View view)
    {
        Common.ShareApp(DeviceInfo.this);
    }

    //Admob_small_nativeAD...
    public void admob_smallnative()
    {
        // Only reached from the switch in onCreate, which has already checked that
        // ad_settings is non-empty.
        MobileAds.initialize(this, SplashActivity.ad_settings.get(0).admob_appid);

        // Only a loaded listener is set, so the template is made visible only when an ad arrives.
        // If the load fails, nothing changes on screen.
        AdLoader.Builder builder = new AdLoader.Builder(this, SplashActivity.ad_settings.get(0).admob_nativeid);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)
            {
                // Show the ad.
                findViewById(R.id.admobsmallnative).setVisibility(View.VISIBLE);
                TemplateView template = findViewById(R.id.admobsmallnative);
                template.setNativeAd(unifiedNativeAd);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    //QurekaBtn
    CardView qureka_banner;
    public void qureka()
    {
        // The card is shown before any tap, and the click listener reads qureka_url only when the
        // card is tapped.
        qureka_banner.setVisibility(View.VISIBLE);

        qureka_banner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent qurekaIntent=new Intent(Intent.ACTION_VIEW);

                final Bundle extras = new Bundle();
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                {
                    // A SESSION extra with a null binder marks the intent as a Custom Tabs request
                    // that has no bound session.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                }
                qurekaIntent.putExtras(extras);

                qurekaIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        CustomTabHelper.getColor(DeviceInfo.this, R.color.purple_200));
                qurekaIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                IntentData intentData = new IntentData(qurekaIntent, null);

                // Restricting the intent to the Chrome package means no other browser will handle
                // it.
                intentData.intent.setPackage("com.android.chrome");

                intentData.intent.setData(Uri.parse(SplashActivity.ad_settings.get(0).qureka_url));

                // options is null here, because IntentData was built with null options.
                CustomTabHelper.launch(DeviceInfo.this, intentData.intent, intentData.options);
            }
        });
    }

    //Fb Native Banner...
    public void fb_native_bannerad()
    {
        // The ad is stored in the field so that onAdLoaded can compare the callback's ad against
        // it.
        nativeBannerAd = new NativeBannerAd(this,SplashActivity.ad_settings.get(0).fb_native_banner1);
        NativeAdListener nativeAdListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
            }

            // Load errors are dropped, so the container stays empty.
            @Override
            public void onError(Ad ad, AdError adError)
            {

            }

            @Override
            public void onAdLoaded(Ad ad) {


                // A callback for any ad other than the current one is ignored, for example an
                // earlier ad if this method ran again and replaced the field.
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

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Any earlier view registration is cleared before the ad is bound to the new layout below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);




        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // AdOptionsView needs the ad and the NativeAdLayout it sits in. The container is emptied
        // first so that it holds only one options view.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks, and the SDK fills the
        // icon view with the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);

    }

    //...............App_openAd..................
    FullScreenContentCallback fullScreenContentCallback;
    /**
     * Milliseconds since the epoch when the held ad loaded. The value is 0 until the first load.
     */
    public long loadTime = 0;
    public AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * fetchAd checks this flag to ignore presses while a request is in flight.
     */
    private boolean isLoadingAd = false;

    /**
     * True only for a held ad loaded less than 4 hours ago: 4 × 3,600,000 = 14,400,000 ms. An ad
     * is held from its load until it is dismissed or fails to show.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // For example, with a load at 1,000,000 ms and a current time of 15,400,001 ms, the
        // difference is 14,400,001. That is not below 14,400,000 for 4 hours, so the result is
        // false.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // Have unused ad, or one on its way, no need to fetch another.
        if (isAdAvailable() || isLoadingAd) {
            return;
        }

        // A fresh callback is built on each fetch that passes the check above. It is attached to
        // the ad only after the ad loads.
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad lets the next back press fetch again. This activity is not
                // finished, so it stays beneath MainActivity.
                appOpenAd = null;
                Intent i = new Intent(DeviceInfo.this, MainActivity.class);
                startActivity(i);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError)
            {
                appOpenAd = null;
                Intent i = new Intent(DeviceInfo.this, MainActivity.class);
                startActivity(i);
            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        };

        getAdsLoad();
    }

    private void getAdsLoad() {
        // Without loaded settings there is no ad unit to ask for, so back goes on as after a
        // failed load.
        if (SplashActivity.ad_settings == null || SplashActivity.ad_settings.size() == 0) {
            startActivity(new Intent(DeviceInfo.this, MainActivity.class));
            return;
        }
        // The flag is set before the request, so a second press that comes before either callback
        // returns early in fetchAd.
        isLoadingAd = true;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                isLoadingAd = false;
                // The ad is shown as soon as it loads and is then stored with its load time.
                // isAdAvailable therefore stays true, and presses are ignored until the content
                // callback clears appOpenAd.
                ad.show(DeviceInfo.this);
                ad.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the flag is cleared and MainActivity is started right away, so a
                // failed load still moves on from this screen.
                isLoadingAd = false;
                Intent i = new Intent(DeviceInfo.this, MainActivity.class);
                startActivity(i);

                Log.e("TAG", "onAdFailedToLoad: ===>" + loadAdError.getMessage());
            }
        };
        AppOpenAd.load(DeviceInfo.this,
                SplashActivity.ad_settings.get(0).appopenad_id, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private AdRequest getAdRequest() {
        // A default request with no extras is built fresh for each load.
        return new AdRequest.Builder().build();
    }
}
