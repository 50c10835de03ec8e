/*
 * Offers three dropdowns for resolution, frame rate and graphics quality, four two-state buttons
 * and a start button, and sends back through an app-open ad to MainActivity. Each selection
 * listener stores its position in a static field that the matching adapter reads to highlight that
 * row when the list opens. The toggle and start buttons keep their state, 0 or 1, in the view tag
 * and parse it on every click. Back calls fetchAd, where isLoadingAd and appOpenAd allow only one
 * ad to be loading or held at a time.
 */
package com.cyterex.onetapheadshot;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class GFXActivity extends AppCompatActivity {
    private ImageView back;
    Spinner spin1;
    /**
     * Static, so the index is shared by every instance and outlives recreation within the process.
     * The default 0 matches the first item, which is highlighted before any pick.
     */
    public static int posOfItemSpinnerSelected;
    public static int posOfItemSpinnerSelected2;
    public static int posOfItemSpinnerSelected3;
    RelativeLayout loading_view;
    Spinner spin2;
    Spinner spin3;

    /**
     * Display labels only; stored positions index these arrays, e.g. position 2 of resolutions is
     * "1440".
     */
    String[] resolutions = { "960", "1280", "1440", "1600", "1920", "2560" };
    String[] frameRates = { "30 FPS", "40 FPS", "90 FPS", "120 FPS", "144 FPS"};
    String[] graphicsQualities = { "Smooth", "Balanced", "HD", "HDR", "ULTRA HD"};
    private ArrayAdapter<String> spinnerAdapter1;
    private ArrayAdapter<String> spinnerAdapter2;
    private ArrayAdapter<String> spinnerAdapter3;
    /**
     * Listeners are set before the adapters, and each adapter paints the dropdown row that matches
     * its static index. The loading overlay stays hidden until startFreeFire shows it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gfx);
        back=findViewById(R.id.back);
        // The image click runs the same path as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        spin1 = findViewById(R.id.spin1);
        spin2 = findViewById(R.id.spin2);
        spin3 = findViewById(R.id.spin3);
        loading_view = findViewById(R.id.loading_view);
        loading_view.setVisibility(View.GONE);
        spin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The closed spinner view comes from simple_spinner_item, which is a TextView, so
                // the cast holds. It is turned white and its position is stored for the highlight.
                TextView selectedText = (TextView) view;
                selectedText.setTextColor(Color.WHITE);
                posOfItemSpinnerSelected = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView selectedText = (TextView) view;
                selectedText.setTextColor(Color.WHITE);
                // Same pattern as spin1, feeding the frame-rate highlight; spin3 below feeds the
                // quality highlight.
                posOfItemSpinnerSelected2 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spin3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                TextView selectedText = (TextView) view;
                selectedText.setTextColor(Color.WHITE);
                posOfItemSpinnerSelected3 = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerAdapter1 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                resolutions){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Passing null makes the base adapter inflate a new spinner_item row on every call
                // instead of reusing convertView.
                View view = super.getDropDownView(position, null, parent);
                // Example: after picking 1440, posOfItemSpinnerSelected is 2, so reopening the
                // list gives row 2 the button3 background and the other five rows unselectspinbg.
                if(position == posOfItemSpinnerSelected) {
                    // set selected background
                    view.setBackgroundResource(R.drawable.button3);

                }
                else {
                    // set for unselected
                    view.setBackgroundResource(R.drawable.unselectspinbg);

                }
                return view;
            }
        };
        // Set the layout for the dropdown items
        spinnerAdapter1.setDropDownViewResource(R.layout.spinner_item);
        // Apply the adapter to the spinner
        spin1.setAdapter(spinnerAdapter1);
        spinnerAdapter2 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                frameRates){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, null, parent);
                if(position == posOfItemSpinnerSelected2) {
                    // set selected background
                    view.setBackgroundResource(R.drawable.button3);


                }
                else {
                    // set for unselected
                    view.setBackgroundResource(R.drawable.unselectspinbg);

                }
                return view;
            }
        };
        // Set the layout for the dropdown items
        spinnerAdapter2.setDropDownViewResource(R.layout.spinner_item);
        // Apply the adapter to the spinner
        spin2.setAdapter(spinnerAdapter2);
        spinnerAdapter3 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                graphicsQualities){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, null, parent);
                if(position == posOfItemSpinnerSelected3) {
                    // set selected background
                    view.setBackgroundResource(R.drawable.button3);


                }
                else {
                    // set for unselected
                    view.setBackgroundResource(R.drawable.unselectspinbg);

                }
                return view;
            }
        };
        // Set the layout for the dropdown items
        spinnerAdapter3.setDropDownViewResource(R.layout.spinner_item);
        // Apply the adapter to the spinner
        spin3.setAdapter(spinnerAdapter3);
    }

    /**
     * Tag 0 switches to cpubg with yello text and stores 1; any other value switches to
     * graphicsspinbg with white text and stores 0. String.valueOf followed by parseInt accepts
     * both a String tag and the Integer stored here, but the tag must hold a decimal integer.
     */
    public void changeBackground(View v){
        Button button = (Button)v;
        int tag=Integer.parseInt(String.valueOf(v.getTag()));
        if (tag==0){
            v.setBackgroundResource(R.drawable.cpubg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.yello));
            v.setTag(1);
        }else {
            v.setBackgroundResource(R.drawable.graphicsspinbg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.white));
            v.setTag(0);
        }
    }
    /**
     * Same toggle, using whitebg for tag 0 and resolutionspinbg otherwise.
     */
    public void changeBackground1(View v){
        Button button = (Button)v;
        int tag=Integer.parseInt(String.valueOf(v.getTag()));
        if (tag==0){
            v.setBackgroundResource(R.drawable.whitebg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.yello));
            v.setTag(1);
        }else {
            v.setBackgroundResource(R.drawable.resolutionspinbg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.white));
            v.setTag(0);
        }
    }
    /**
     * Same toggle, using cpubg for tag 0 and whitebg otherwise.
     */
    public void changeBackground2(View v){
        Button button = (Button)v;
        int tag=Integer.parseInt(String.valueOf(v.getTag()));
        if (tag==0){
            v.setBackgroundResource(R.drawable.cpubg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.yello));
            v.setTag(1);
        }else {
            v.setBackgroundResource(R.drawable.whitebg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.white));
            v.setTag(0);
        }
    }
    /**
     * Same toggle, using speedinternetbg for tag 0 and speedselectbg otherwise.
     */
    public void changeBackground3(View v){
        Button button = (Button)v;
        int tag=Integer.parseInt(String.valueOf(v.getTag()));
        if (tag==0){
            v.setBackgroundResource(R.drawable.speedinternetbg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.yello));
            v.setTag(1);
        }else {
            v.setBackgroundResource(R.drawable.speedselectbg);
            button.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.white));
            v.setTag(0);
        }
    }
    /**
     * Skips super, so back never finishes this activity; it only triggers fetchAd.
     */
    @Override
    public void onBackPressed() {
        fetchAd();
    }

    /**
     * Tag 0 starts a five-second countdown; any other tag only shows a toast. Example: after a tap
     * at 0 s, the button stays disabled under the overlay until 5 s. It then reads "Start Game"
     * and holds tag 1.
     */
    public void startFreeFire(View v){
        Button button = (Button)v;
        int tag=Integer.parseInt(String.valueOf(v.getTag()));
        if(tag==0){
            // Disabling clicks keeps a second tap from starting another timer during the
            // countdown.
            v.setClickable(false);
            loading_view.setVisibility(View.VISIBLE);
           // Runs 5000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an effect.
           new CountDownTimer(5000, 1000) {
               public void onTick(long millisUntilFinished) {
               }
               public void onFinish() {
                   button.setText("Start Game");
                   v.setTag(1);
                   v.setClickable(true);
                   loading_view.setVisibility(View.GONE);
               }
           }.start();
        }
        else {
            try {
                Toast.makeText(this, "Please Installed Free Fire", Toast.LENGTH_SHORT).show();
            }catch (Exception e){

            }
        }

    }
    public void share(View v){
        Common.ShareApp(this);
    }

    /**
     * Epoch milliseconds of the last app-open load, compared only in wasLoadTimeLessThanNHoursAgo.
     */
    public long loadTime = 0;
    public AppOpenAd appOpenAd = null;
    /**
     * True from the load request until either load callback runs, so back presses in between start
     * no overlapping load.
     */
    private boolean isLoadingAd = false;
    /**
     * The full-screen callbacks set appOpenAd to null when an ad is dismissed or fails to show, so
     * this turns false as soon as an ad ends.
     */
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
        // Example: a load 30 minutes ago gives 1,800,000 ms, which is under 4 × 3,600,000 =
        // 14,400,000, so the result is true.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    // Declare the variable before you fetch the Ad
    FullScreenContentCallback fullScreenContentCallback;

    /**
     * While an ad is loading, or one loaded under four hours ago is held until it is dismissed or
     * fails to show, this returns without loading and nothing else happens on back.
     */
    public void fetchAd() {
        // Have unused ad, or one on its way, no need to fetch another.
        if (isAdAvailable() || isLoadingAd)
            return;

        // Built fresh on each fetch and attached in onAdLoaded. Both endings clear appOpenAd
        // before opening MainActivity, so the next back can fetch again.
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                Intent intent=new Intent(GFXActivity.this,MainActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                Intent intent=new Intent(GFXActivity.this,MainActivity.class);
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
        // Without loaded settings there is no ad unit to ask for, so back goes on as after a
        // failed load.
        if (SplashActivity.ad_settings == null || SplashActivity.ad_settings.size() == 0) {
            startActivity(new Intent(GFXActivity.this, MainActivity.class));
            return;
        }
        // Set only after the settings check, so the early return cannot leave the flag true and
        // block every later fetch.
        isLoadingAd = true;
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    // Clears the flag, shows the ad at once and attaches the callback that leads
                    // to MainActivity. It then stores the ad and its load time, so back is ignored
                    // until the ad ends.
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        isLoadingAd = false;
                        ad.show(GFXActivity.this);
                        ad.setFullScreenContentCallback(fullScreenContentCallback);
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        super.onAdFailedToLoad(loadAdError);
                        // Clearing the flag lets a later back try the load again.
                        isLoadingAd = false;
                        Intent intent = new Intent(GFXActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                };
        // Portrait app-open load for the first entry's appopenad_id; the result arrives in
        // loadCallback.
        AppOpenAd.load(this, SplashActivity.ad_settings.get(0).appopenad_id,getAdRequest(),AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,loadCallback);
    }
    /**
     * A plain request with no targeting or extras.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
    /**
     * Held here until the next getAdsLoad replaces it.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
}
