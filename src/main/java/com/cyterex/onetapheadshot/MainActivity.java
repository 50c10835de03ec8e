/*
 * Home screen of the app. It fills five preview ImageViews from the first five files in the image
 * asset folder, opens other activities from view handlers, and shows one native ad placement
 * chosen by the first SplashActivity.ad_settings entry. getImage also publishes the asset name
 * list to Constant.images, which ImageAdapter and ImageViewActivity read. A separate app-open
 * path, fetchAd then getAdsLoad, loads an ad and shows it as soon as it arrives; when that ad is
 * dismissed, fails to show or fails to load, the path opens StartActivity, and back navigation
 * opens StartActivity too.
 */
package com.cyterex.onetapheadshot;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Five preview slots, filled in order with asset entries 0 to 4 by getImage.
     */
    ImageView imageView, imageView1, imageView2, imageView3, imageView4;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    private NativeBannerAd nativeBannerAd;


    CardView qureka_banner;
    private CircleImageView quareka_1, quareka_2, quareka_3, quareka_4;


    /**
     * Epoch milliseconds against which wasLoadTimeLessThanNHoursAgo measures ad age; while it
     * stays 0, the age equals the current epoch time, far beyond four hours, so isAdAvailable
     * returns false.
     */
    public long loadTime = 0;
    /**
     * Holds the last app-open ad; getAdsLoad's onAdLoaded stores it here after calling show on it.
     */
    public AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Created in fetchAd just before getAdsLoad runs, so it already exists when onAdLoaded
     * attaches it to the loaded ad.
     */
    FullScreenContentCallback fullScreenContentCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        quareka_1 = findViewById(R.id.quareka_1);
        quareka_2 = findViewById(R.id.quareka_2);
        quareka_3 = findViewById(R.id.quareka_3);
        quareka_4 = findViewById(R.id.quareka_4);
        imageView = findViewById(R.id.imageView);
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);
        imageView4 = findViewById(R.id.imageView4);


        // Each of the four circle images gets its own Animation instance: images 1 and 3 slide
        // down, and images 2 and 4 come in from the right.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_downs);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_downs);
        Animation animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.act_from_right);
        Animation animation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.act_from_right);
        quareka_1.setAnimation(animation);
        quareka_3.setAnimation(animation1);
        quareka_2.setAnimation(animation2);
        quareka_4.setAnimation(animation3);

        // All four circle images open the same custom tab through QureKa.
        quareka_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QureKa();
            }
        });
        quareka_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QureKa();
            }
        });
        quareka_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QureKa();
            }
        });
        quareka_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QureKa();
            }
        });



        qureka_banner = findViewById(R.id.qureka_banner);

        // Only the first ad_settings entry decides the native placement; a null or empty list, or
        // any value other than admob, fb or qureka, shows none of them.
        if (SplashActivity.ad_settings != null && SplashActivity.ad_settings.size() > 0) {
            switch (SplashActivity.ad_settings.get(0).check_ad_native) {
                case "admob":
                    admob_smallnative();
                    break;

                case "fb":
                    fb_native_bannerad();
                    break;

                case "qureka":
                    qureka();
                    break;
            }
        }

        // Images load after the ad setup; an IOException from listing assets is only printed,
        // which leaves the previews empty and Constant.images unchanged.
        try {
            getImage(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void getImage(Context context) throws IOException {
        AssetManager assetManager = context.getAssets();
        // Arrays.asList returns a fixed-size list backed by the array of names from the image
        // asset folder, and that same list is shared through Constant.images.
        List<String> images = Arrays.asList(assetManager.list("image"));
        Constant.images = images;

        // Each request uses a fixed index, so with fewer than five assets the first missing index
        // throws IndexOutOfBoundsException and the catch below skips the remaining loads. For
        // example, three files fill imageView, imageView1 and imageView2, and leave imageView3 and
        // imageView4 blank.
        try {
            // Each preview is decoded at 216x400 and fitted inside its view without cropping,
            // unlike the centre-crop in ImageAdapter; a half-size thumbnail appears first.
            Glide.with(this)
                    .load("file:///android_asset/image/" + images.get(0))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .apply(new RequestOptions()
                            .override(216, 400))
                    .centerInside()
                    .into(imageView);

            Glide.with(this)
                    .load("file:///android_asset/image/" + images.get(1))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .apply(new RequestOptions()
                            .override(216, 400))
                    .centerInside()
                    .into(imageView1);

            Glide.with(this)
                    .load("file:///android_asset/image/" + images.get(2))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .apply(new RequestOptions()
                            .override(216, 400))
                    .centerInside()
                    .into(imageView2);


            Glide.with(this)
                    .load("file:///android_asset/image/" + images.get(3))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .apply(new RequestOptions()
                            .override(216, 400))
                    .centerInside()
                    .into(imageView3);

            Glide.with(this)
                    .load("file:///android_asset/image/" + images.get(4))
                    .dontAnimate()
                    .apply(new RequestOptions()
                            .override(216, 400))
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.5f)
                    .into(imageView4);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void openGFX(View view) {
        startActivity(new Intent(MainActivity.this, GFXActivity.class));
    }


    public void openHeadShot(View view) {
        startActivity(new Intent(MainActivity.this, DeviceInfo.class));
    }

    /**
     * Back always opens StartActivity instead of calling super, so back does not finish this
     * activity and it stays on the stack beneath the new one.
     */
    @Override
    public void onBackPressed() {
        {
            Intent intent = new Intent(MainActivity.this, StartActivity.class);
            startActivity(intent);
        }
    }

    public void openHowToUse(View view) {
        startActivity(new Intent(MainActivity.this, FreeDimActivity.class));
    }

    public void openWallpapers(View view) {
        startActivity(new Intent(MainActivity.this, WallpaperActivity.class));
    }

    /**
     * Initialises the mobile ads SDK with the app id from ad_settings, then requests one unified
     * native ad for the configured native unit.
     */
    public void admob_smallnative() {
        MobileAds.initialize(this, SplashActivity.ad_settings.get(0).admob_appid);
        AdLoader adLoader = new AdLoader.Builder(this, SplashActivity.ad_settings.get(0).admob_nativeid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template view is revealed only once an ad has arrived; the ad is
                        // then handed to the template to render.
                        findViewById(R.id.admobsmallnative).setVisibility(View.VISIBLE);
                        TemplateView template = findViewById(R.id.admobsmallnative);
                        template.setNativeAd(unifiedNativeAd);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the banner card and makes a tap open qureka_url from ad_settings in a custom tab. The
     * intent is built by hand here, not with CustomTabsIntent.Builder as in QureKa, and the URL is
     * read at tap time.
     */
    public void qureka(){

        qureka_banner.setVisibility(View.VISIBLE);
        qureka_banner.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();


                // Including the session extra, even with a null binder, is what marks this view
                // intent as a custom tab request rather than a plain link.
                extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
                intent.putExtras(extras);

                //Build CustomTabIntent
                intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR,
                        CustomTabHelper.getColor(MainActivity.this, R.color.purple_200));
                intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                // Pairs the intent with null launch options; both are read back when
                // CustomTabHelper.launch is called.
                IntentData tabsIntentHolder = new IntentData(intent, null);
                //Launch Intent
                tabsIntentHolder.intent.setPackage("com.android.chrome");
                tabsIntentHolder.intent.setData(Uri.parse(SplashActivity.ad_settings.get(0).qureka_url));
                CustomTabHelper.launch(MainActivity.this,
                        tabsIntentHolder.intent,
                        tabsIntentHolder.options);
            }
        });


    }



    /**
     * Loads one native banner with the fb_native_banner1 placement id from ad_settings. Only
     * onAdLoaded acts; errors, clicks and impressions are ignored, so a failed load adds no view.
     */
    public void fb_native_bannerad() {
        nativeBannerAd = new NativeBannerAd(this, SplashActivity.ad_settings.get(0).fb_native_banner1);

        // Set a listener to get notified on changes or when the user interact with the ad
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one now held in the field, such as
                // an earlier request replaced by a later call to this method.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad media downloaded callback
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any views it was registered on before, so it can be bound to the
        // newly inflated layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);
        // Clearing first removes anything the layout put in the choices container, which leaves
        // the options view as its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }


    /**
     * An ad counts as available only when one is held and it loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // The age is in milliseconds. With numHours 4 the threshold is 3,600,000 × 4 = 14,400,000,
        // so an ad loaded five hours ago (18,000,000 ms) fails the check.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Starts an app-open load only when no ad is available; otherwise it does nothing, including
     * no navigation.
     */
    public void fetchAd() {


        if (!isAdAvailable()) {
            // Both exits from the full-screen ad, dismissed or failed to show, open StartActivity;
            // onAdShowedFullScreenContent does nothing.
            fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Intent i = new Intent(MainActivity.this, StartActivity.class);
                            startActivity(i);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            Intent i = new Intent(MainActivity.this, StartActivity.class);
                            startActivity(i);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    };
            getAdsLoad();
        }
    }

    /**
     * Builds the load callback and starts a portrait app-open load for appopenad_id from
     * ad_settings. A loaded ad is shown at once and then stored in appOpenAd, while a failed load
     * opens StartActivity directly.
     */
    private void getAdsLoad() {
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        ad.show(MainActivity.this);
                        ad.setFullScreenContentCallback(fullScreenContentCallback);
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Intent i = new Intent(MainActivity.this, StartActivity.class);
                        startActivity(i);
                    }
                };
        AppOpenAd.load(
                this, SplashActivity.ad_settings.get(0).appopenad_id, getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * A default request with no extra settings, used by the app-open load.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Opens a fixed address in a custom tab with a purple_200 toolbar and the page title shown;
     * unlike qureka(), it does not read the address from ad_settings.
     */
    private void QureKa() {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(Color.parseColor(getString(R.color.purple_200)));
        intentBuilder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        // Restricting the intent to this browser package makes the tab open there rather than in
        // the system's default handler.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse("https://943.win.qureka.com"));
    }


}
