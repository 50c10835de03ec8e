/*
 * Robolectric tests for DeviceInfo. The loading view stays up for five idle steps before the
 * device fields appear. The screen shares the app and moves on to SensitivityActivity. The back
 * key or Back button leads to MainActivity whether or not an app-open ad loads, and even with no
 * ad settings.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    private static String text(DeviceInfo screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDeviceAfterLoadingThenOpensSensitivity() throws Exception {
        // Reaches DeviceInfo the way a user does, through the Headshot button on MainActivity.
        MainActivity main = Screens.openMain("appopenad_id", "open-1");
        Screens.withText(main, "Headshot").performClick();
        DeviceInfo info = Screens.follow(main, DeviceInfo.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.loading_view).getVisibility());
        // The screen is still loading after four steps, and the fields stay empty until the fifth.
        Screens.idleFor(4);
        assertEquals("", text(info, R.id.apiLevel));
        Screens.idleFor(1);
        assertEquals(View.GONE, info.findViewById(R.id.loading_view).getVisibility());
        // Each field must match the value the runtime reports, read here the same way.
        assertEquals(System.getProperty("os.version"), text(info, R.id.osVersion));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(info, R.id.apiLevel));
        assertEquals(Build.DEVICE, text(info, R.id.device));
        assertEquals(Build.PRODUCT, text(info, R.id.product));
        assertEquals(Build.HARDWARE, text(info, R.id.hardware));
        assertEquals(Build.MODEL, text(info, R.id.model));

        Screens.withText(info, "Share").performClick();
        // Share goes through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(info).getNextStartedActivity().getAction());

        Screens.withText(info, "Start").performClick();
        SensitivityActivity sensitivity = Screens.follow(info, SensitivityActivity.class);
        Screens.withText(sensitivity, "Sensitivity");
        // SensitivityActivity keeps the default back, which finishes it.
        sensitivity.onBackPressed();
        assertTrue(sensitivity.isFinishing());
    }

    @Test
    public void backKeyAndBackButtonEndOnMain() throws Exception {
        Screens.loadConfig("appopenad_id", "open-1");
        DeviceInfo info = Robolectric.buildActivity(DeviceInfo.class).setup().get();
        info.onBackPressed();
        Screens.idleFor(1);
        Screens.follow(info, MainActivity.class);
        Screens.withText(info, "Back").performClick();
        Screens.idleFor(1);
        Screens.follow(info, MainActivity.class);
    }

    @Test
    public void backLoadsOneAdAtATimeWorksAgainAfterAShownAdAndNeedsNoSettings() throws Exception {
        Screens.loadConfig("appopenad_id", "open-1");
        DeviceInfo info = Robolectric.buildActivity(DeviceInfo.class).setup().get();
        // Two presses before any idle step must still give only one MainActivity, which the null
        // check below confirms.
        info.onBackPressed();
        info.onBackPressed();
        Screens.idleFor(1);
        Screens.follow(info, MainActivity.class);
        assertNull("one load, one MainActivity", shadowOf(info).getNextStartedActivity());

        // An ad that loads is shown at once; when it is closed MainActivity opens.
        AppOpenAd.AppOpenAdLoadCallback load = ReflectionHelpers.getField(info, "loadCallback");
        // The private loadCallback field is read by reflection, so renaming it breaks this test.
        // The fake ad's show and callback setter do nothing, so no real ad is drawn.
        load.onAdLoaded(new AppOpenAd() {
            @Override
            public void show(Activity activity) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }
        });
        // Calls the screen's own fullScreenContentCallback as the ad SDK would when the ad is
        // closed.
        info.fullScreenContentCallback.onAdDismissedFullScreenContent();
        Screens.follow(info, MainActivity.class);
        // After a shown ad, back must work again.
        info.onBackPressed();
        Screens.idleFor(1);
        Screens.follow(info, MainActivity.class);

        // With no settings left, back must open MainActivity without any idle step.
        SplashActivity.ad_settings.clear();
        info.onBackPressed();
        Screens.follow(info, MainActivity.class);
    }
}
