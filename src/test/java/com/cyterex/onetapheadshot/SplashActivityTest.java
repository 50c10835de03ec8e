/*
 * Checks the splash screen under AppController: it waits 3 s, then fetches remote-config values
 * from the settings file Screens.useConfig writes into one Ad_Model in the static
 * SplashActivity.ad_settings. In each case tested, including every splash-ad setting, a failed
 * fetch and a stop during the fetch, it then hands over to StartActivity. It also covers the
 * storage-permission request, where any denial finishes the splash without opening anything, the
 * API 21 path with nothing to ask, back over the ad overlay, and the shared video-cache proxy.
 * Every test starts from Screens.reset because ad_settings and initalize_appopenad are static and
 * outlive a test.
 */
package com.cyterex.onetapheadshot;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void launchRunsUnderAppControllerAndShowsFullScreenSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppController);
        assertSame(app, AppController.getInstance());
        // The app-open manager must already exist once the application is created, before any
        // activity is shown.
        assertTrue(AppController.appOpenManager != null);

        SplashActivity splash = Screens.runSplash().get();
        assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // FLAG_FULLSCREEN is tested by bit mask, since other window flags may be set alongside it.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void fetchFillsOneAdModelFromTheSettingsFile() throws Exception {
        // Each field gets a distinct value, so a value copied into the wrong field shows up in the
        // array check below; check_ad_start_inter is left unset to see it come back empty.
        Screens.useConfig("admob_appid", "app-1", "admob_splash_interid", "splash-2", "admob_interid", "inter-3",
                "admob_nativeid", "native-4", "admob_bannerid", "banner-5", "appopenad_id", "open-6",
                "check_appopenad", "on", "qureka_url", "https://example.com/q", "check_qureka_btn", "btn",
                "check_ad_banner", "fb", "check_ad_native", "qureka", "chaeck_ad_splash", "off",
                "fb_inter1", "fbi-1", "fb_native_banner1", "fbn-1", "fb_banner1", "fbb-1");
        Screens.grantStorage();
        // Built directly rather than through runSplash, so the looper can be stepped 2 s and then
        // 1 s to pin down when the fetch lands.
        SplashActivity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.idleFor(2);
        assertTrue("the fetch waits 3 s", SplashActivity.ad_settings.isEmpty());
        Screens.idleFor(1);

        assertEquals(1, SplashActivity.ad_settings.size());
        // A successful fetch sets initalize_appopenad to 1; failedFetchStillOpensStartActivity
        // shows it stays 0 otherwise.
        assertEquals(1, SplashActivity.initalize_appopenad);
        Ad_Model m = SplashActivity.ad_settings.get(0);
        // The empty string is the value expected for check_ad_start_inter, which the settings file
        // does not set.
        assertArrayEquals(new String[]{"app-1", "splash-2", "inter-3", "native-4", "banner-5", "open-6", "on",
                        "https://example.com/q", "btn", "fb", "qureka", "off", "", "fbi-1", "fbn-1", "fbb-1"},
                new String[]{m.admob_appid, m.admob_splash_interid, m.admob_interid, m.admob_nativeid,
                        m.admob_bannerid, m.appopenad_id, m.check_appopenad, m.qureka_url, m.check_qureka_btn,
                        m.check_ad_banner, m.check_ad_native, m.chaeck_ad_splash, m.check_ad_start_inter,
                        m.fb_inter1, m.fb_native_banner1, m.fb_banner1});
        Screens.follow(splash, StartActivity.class);
        // The splash finishes itself after starting StartActivity, so it does not stay under the
        // start screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void everySplashAdChoiceEndsOnStartActivity() throws Exception {
        // "something-else" covers a value outside the four named choices.
        for (String choice : new String[]{"admob", "fb", "appopen", "off", "something-else"}) {
            // Reset on each pass, so the Ad_Model from the previous choice is not the one read at
            // index 0 of ad_settings.
            Screens.reset();
            Screens.useConfig("chaeck_ad_splash", choice, "admob_splash_interid", "s", "fb_inter1", "f", "appopenad_id", "o");
            Screens.grantStorage();
            SplashActivity splash = Screens.runSplash().get();
            assertEquals(choice, SplashActivity.ad_settings.get(0).chaeck_ad_splash);
            Screens.follow(splash, StartActivity.class);
            assertTrue(choice, splash.isFinishing());
        }
    }

    @Test
    public void appOpenAdThatFailsToShowOpensStartActivity() throws Exception {
        Screens.useConfig("chaeck_ad_splash", "appopen", "appopenad_id", "o");
        Screens.grantStorage();
        SplashActivity splash = Screens.runSplash().get();
        Screens.follow(splash, StartActivity.class);
        // The first follow already took the StartActivity the splash started; calling the failure
        // callback afterwards must start another one.
        splash.fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                new com.google.android.gms.ads.AdError(0, "not shown"));
        Screens.follow(splash, StartActivity.class);
    }

    @Test
    public void failedFetchStillOpensStartActivity() {
        // There is no useConfig after reset, so there is no settings file and the fetch fails.
        Screens.grantStorage();
        SplashActivity splash = Screens.runSplash().get();
        assertTrue(SplashActivity.ad_settings.isEmpty());
        assertEquals(0, SplashActivity.initalize_appopenad);
        Screens.follow(splash, StartActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingPermissionsAreAskedForAndTheAnswerDecides() throws Exception {
        Screens.useConfig("chaeck_ad_splash", "off");
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED; each pair denies
        // at least one of the two storage permissions.
        int[][] denials = {{0, -1}, {-1, 0}, {-1, -1}};
        for (int[] denial : denials) {
            // No grantStorage here, so after its delay the splash asks for both permissions
            // instead of fetching.
            SplashActivity splash = Screens.runSplash().get();
            answerPermissions(splash, denial);
            assertTrue(splash.isFinishing());
            // A denial finishes the splash without starting StartActivity; answerPermissions
            // already took the permission-request intent off the queue, so null here means nothing
            // else was started.
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
        // No denial led to a fetch.
        assertTrue(SplashActivity.ad_settings.isEmpty());

        SplashActivity splash = Screens.runSplash().get();
        answerPermissions(splash, new int[]{0, 0});
        // Granting both starts the fetch, which lands within the 1 s idle in answerPermissions.
        assertEquals(1, SplashActivity.ad_settings.size());
        Screens.follow(splash, StartActivity.class);
    }

    @Test
    public void onApi21TheFetchStartsWithNothingToAsk() throws Exception {
        Screens.useConfig("chaeck_ad_splash", "off");
        SplashActivity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
        int sdk = Build.VERSION.SDK_INT;
        // Runtime permissions begin at API 23, so at 21 the splash is expected to fetch without
        // asking, even though storage was never granted.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            Screens.idleFor(3);
        } finally {
            // Restored in finally, so later tests see the real level even if idling throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNull(shadowOf(splash).getLastRequestedPermission());
        Screens.follow(splash, StartActivity.class);
    }

    @Test
    public void aFetchThatEndsWhileTheSplashIsStoppedIsStillHandled() throws Exception {
        Screens.useConfig("chaeck_ad_splash", "off");
        Screens.grantStorage();
        ActivityController<SplashActivity> splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing the clock and running a single task fires only the delayed step, so the fetch
        // is under way when the splash is paused and stopped; the idle after the stop delivers its
        // result to the stopped activity.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).runOneTask(); // the 3 s delay ends and the fetch starts
        splash.pause().stop();
        Screens.idleFor(1);
        Screens.follow(splash.get(), StartActivity.class);
    }

    /** Checks that both storage permissions were asked for, then answers as the person did. */
    private static void answerPermissions(SplashActivity splash, int[] answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Robolectric records a permission request as a started activity with this action; reading
        // it here takes it off the queue, so the caller's next check sees only what came after.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answer);
        Screens.idleFor(1);
    }

    @Test
    public void backHidesTheAdOverlayAndNeverClosesTheSplash() {
        // Storage is not granted, so runSplash leaves the splash waiting on its permission request
        // instead of finishing.
        SplashActivity splash = Screens.runSplash().get();
        View showingAd = splash.findViewById(R.id.showingAd);
        // Shown by hand, as it would be while an ad is on screen.
        showingAd.setVisibility(View.VISIBLE);
        splash.onBackPressed();
        assertEquals(View.GONE, showingAd.getVisibility());
        // With the overlay already hidden, a second back still does not finish the splash.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void videoCacheProxyIsOnePerProcessInExternalCache() {
        Application app = RuntimeEnvironment.getApplication();
        // The same object both times, so there is one proxy per process; its folder sits under the
        // external cache dir.
        assertSame(AppController.getProxy(app), AppController.getProxy(app));
        assertTrue(new File(app.getExternalCacheDir(), "video-cache").isDirectory());
    }
}
