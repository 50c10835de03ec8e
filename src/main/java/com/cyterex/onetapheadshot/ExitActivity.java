/*
 * Runs the exit screen, which shows ads, a grid of other apps loaded from the network, four
 * animated icons that open a fixed web page, and a yes/no pair. The first entry of
 * SplashActivity.ad_settings is shared state: it selects the network for the native ad slot and
 * for the interstitial shown when "no" is tapped. onCreate starts the more-apps request and
 * creates the AdMob interstitial before it wires the buttons, so both exist by the time the user
 * can tap. The "no" path always ends in StartActivity, either at once or, for a shown AdMob ad,
 * from that ad's close callback.
 */
package com.cyterex.onetapheadshot;

import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.cyterex.onetapheadshot.API_More_APP.APIInterface;
import com.cyterex.onetapheadshot.API_More_APP.Apiclient;
import com.cyterex.onetapheadshot.API_More_APP.MoreAppAdapter;
import com.cyterex.onetapheadshot.API_More_APP.MoreAppDatum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExitActivity extends AppCompatActivity {
    private ImageView qureka1;
    CardView qureka_banner;
    private CircleImageView quareka_1,quareka_2,quareka_3,quareka_4;
    RecyclerView recycler_view;
    TextView txt_no_internet;
    private ImageView yes;
    private ImageView no;
    private ImageView home;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout adView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Google Mobile Ads interstitial created in admob_inter; its onAdClosed listener starts
     * StartActivity, so showing it defers the navigation until the ad is dismissed.
     */
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Audience Network interstitial; lodedInterAds checks it for null before use, and when it is
     * null the "fb" branch navigates straight to StartActivity.
     */
    public InterstitialAd interstitialAd;
    RecyclerView more_app_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // The field is assigned before getMoreApps enqueues its request, so the response callback
        // finds the view already set.
        more_app_list=findViewById(R.id.more_app_list);
        getMoreApps();
       // Created here, before the "no" listener exists, so lodedInterAds can query
       // mInterstitialAd.isLoaded() on the first tap.
       admob_inter();

        quareka_1=findViewById(R.id.quareka_1);
        quareka_2=findViewById(R.id.quareka_2);
        quareka_3=findViewById(R.id.quareka_3);
        quareka_4=findViewById(R.id.quareka_4);
        // Each icon gets its own Animation instance: icons 1 and 3 slide down and icons 2 and 4
        // enter from the right.
        Animation slideDown1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_downs);
        Animation slideDown2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_slide_downs);
        Animation fromRight1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.act_from_right);
        Animation fromRight2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.act_from_right);
        quareka_1.setAnimation(slideDown1);
        quareka_3.setAnimation(slideDown2);
        quareka_2.setAnimation(fromRight1);
        quareka_4.setAnimation(fromRight2);
        // All four icons share one action, QureKa, which opens the same fixed URL in a custom tab.
        quareka_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QureKa();
            }
        });

        quareka_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QureKa();
            }
        });
        quareka_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QureKa();
            }
        });
        quareka_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QureKa();
            }
        });

        qureka_banner=findViewById(R.id.qureka_banner);


        // Only a present, non-empty settings list is read, and its first entry picks one native
        // slot. For example, "fb" fills the native banner container, while a value that matches
        // none of the three cases leaves every slot as the layout defines it.
        if (SplashActivity.ad_settings!=null&&SplashActivity.ad_settings.size()>0) {
            switch (SplashActivity.ad_settings.get(0).check_ad_native)
            {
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




        home = findViewById(R.id.home);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating is handled in Common.rateUs, and this screen stays open.
                Common.rateUs(ExitActivity.this);
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push animation starts first, then lodedInterAds decides between showing an
                // ad and navigating.
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_push));
                lodedInterAds();

            }
        });

    }

    /**
     * Initializes Mobile Ads with the app id from settings and loads one unified native ad for the
     * configured native unit. It is reached only through the guarded switch, so get(0) has an
     * entry.
     */
    public void admob_smallnative() {

        MobileAds.initialize(this, SplashActivity.ad_settings.get(0).admob_appid);

        AdLoader.Builder builder = new AdLoader.Builder(this, SplashActivity.ad_settings.get(0).admob_nativeid);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // The template becomes visible only once an ad arrives, so a failed load shows no
                // empty frame.
                findViewById(R.id.admobsmallnative).setVisibility(View.VISIBLE);
                TemplateView templateView = findViewById(R.id.admobsmallnative);
                templateView.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Reveals the banner card and makes a click open the qureka_url from settings in a custom tab
     * through CustomTabHelper.
     */
    public void qureka() {
        qureka_banner.setVisibility(View.VISIBLE);
        qureka_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle bundle = new Bundle();
                    // Putting the custom tabs session key with a null binder marks this plain
                    // ACTION_VIEW intent as a custom tab request without binding to a session.
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);

                    intent.putExtras(bundle);

                    intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, CustomTabHelper.getColor(ExitActivity.this,R.color.purple_200));
                    intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);
                    // IntentData pairs the intent with null options, and that null is what
                    // CustomTabHelper.launch receives as options.
                    IntentData config = new IntentData(intent, null);
                    // Pins the intent to the named browser package, so the URL does not go through
                    // the normal app chooser.
                    config.intent.setPackage("com.android.chrome");
                    config.intent.setData(Uri.parse(SplashActivity.ad_settings.get(0).qureka_url));
                    CustomTabHelper.launch(ExitActivity.this, config.intent, config.options);

                }


            }
        });

    }

    public void fb_native_bannerad() {


        // The placement id comes from fb_native_banner1 in the first settings entry, and only
        // onAdLoaded below acts on the result.
        nativeBannerAd = new NativeBannerAd(this, SplashActivity.ad_settings.get(0).fb_native_banner1);

        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad other than the current nativeBannerAd. If this
                // method ran twice, a late load of the older ad would be discarded.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // load ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Builds the banner view from native_banner_ad_layout inside the container and binds the ad's
     * text, icon and options control to it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears earlier view registrations so the ad can be bound to the newly inflated views.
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
        // Clearing the container before inserting at index 0 keeps a single options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action respond to clicks, and the MediaView is passed as the
        // icon view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeIconView,
                clickableViews);

    }

    /**
     * Creates the interstitial, attaches its listener, and requests the first ad. If setup throws,
     * for example when settings are missing, the exception is caught, the ad never loads, and "no"
     * falls back to direct navigation.
     */
    public void admob_inter() {
//      for interstatial ad
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        try {
            mInterstitialAd.setAdUnitId(SplashActivity.ad_settings.get(0).admob_interid);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent i = new Intent(ExitActivity.this, StartActivity.class);
                    startActivity(i);
                    // A shown interstitial cannot be reused, so a new one is requested after close
                    // for a later tap on "no".
                    requestNewInterstitial();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdLoaded() {

                }
            });
            requestNewInterstitial();
        } catch (Exception e) {

        }


    }
    /**
     * Builds a request and loads it into mInterstitialAd, which admob_inter must have created
     * first.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Chooses by check_ad_start_inter in the first settings entry. For example, "admob" with a
     * loaded ad shows it, and StartActivity opens from onAdClosed; "admob" with no ad, "off", any
     * unknown value, or missing settings open StartActivity immediately.
     */
    private void lodedInterAds() {
        if (SplashActivity.ad_settings!=null&&SplashActivity.ad_settings.size()>0) {
            if (SplashActivity.ad_settings.get(0).check_ad_start_inter.equals("admob")) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent regIntent = new Intent(ExitActivity.this, StartActivity.class);
                    startActivity(regIntent);
                }
            } else if (SplashActivity.ad_settings.get(0).check_ad_start_inter.equals("fb")) {
                // For "fb", the ad is shown only if it exists and has loaded; otherwise the user
                // goes straight on.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent regIntent = new Intent(ExitActivity.this, StartActivity.class);
                    startActivity(regIntent);
                }
            } else if (SplashActivity.ad_settings.get(0).check_ad_start_inter.equals("off")) {

                Intent regIntent = new Intent(ExitActivity.this, StartActivity.class);
                startActivity(regIntent);
            } else {
                Intent regIntent = new Intent(ExitActivity.this, StartActivity.class);
                startActivity(regIntent);
            }
        }else {
            Intent regIntent = new Intent(ExitActivity.this, StartActivity.class);
            startActivity(regIntent);
        }
    }

    /**
     * Opens a fixed URL in a custom tab with a visible page title and a toolbar colour parsed from
     * the colour resource read as a string. It is separate from qureka, which uses the URL from
     * settings.
     */
    private void QureKa(){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Color.parseColor(getString(R.color.purple_200)));
        builder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = builder.build();
        // Pins the tab to the named browser package, as qureka does.
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.launchUrl(this, Uri.parse("https://943.win.qureka.com"));
    }
    /**
     * Fetches the more-apps list asynchronously through Retrofit and fills more_app_list with it.
     * On failure nothing is set, so the grid stays empty.
     */
    public void getMoreApps() {

        APIInterface apiInterface = Apiclient.getApiClient().create(APIInterface.class);

        Call<List<MoreAppDatum>> call = apiInterface.getmoreApps();

        call.enqueue(new Callback<List<MoreAppDatum>>() {
            @Override
            public void onResponse(Call<List<MoreAppDatum>> call, Response<List<MoreAppDatum>> response) {

                List<MoreAppDatum> moreApps = response.body();
                // Four columns, so a response of 10 apps is laid out as three rows of 4, 4 and 2.
                more_app_list.setLayoutManager(new GridLayoutManager(ExitActivity.this,4));
                more_app_list.setAdapter(new MoreAppAdapter(ExitActivity.this,moreApps));
            }

            @Override
            public void onFailure(Call<List<MoreAppDatum>> call, Throwable t) {

            }
        });

    }
}
