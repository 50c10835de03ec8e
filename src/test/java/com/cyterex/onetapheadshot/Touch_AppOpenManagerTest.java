/*
 * Checks when a return to the foreground asks for an app-open ad. With check_appopenad on after a
 * fetch, one request for the configured unit is made, fails with no fill and leaves StartActivity
 * in place. With it off, or with no fetch at all, nothing is asked. Requests are counted by the
 * log lines tagged AppOpenManager, one per no-fill answer, so ShadowLog must hold only this test's
 * lines.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Touch_AppOpenManagerTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    /** What the app asked the app-open ad service for, as its no-fill answers were logged. */
    private static List<String> appOpenRequests() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Leaves the app from StartActivity and comes back to it, as after pressing home. */
    private static StartActivity backToForeground() {
        ActivityController<SplashActivity> splash = Screens.runSplash();
        // The start screen is built from the intent the splash started, so it gets whatever extras
        // the splash put there.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Destroying the splash and stopping the start screen leaves no activity visible; the
        // restart below is then the move back to the foreground that should trigger a request.
        splash.pause().stop().destroy();
        start.pause().stop();
        start.restart().start().resume();
        Screens.idleFor(1);
        return start.get();
    }

    @Test
    public void returningToTheForegroundAsksForAnAppOpenAd() throws Exception {
        Screens.useConfig("check_appopenad", "on", "appopenad_id", "open-unit-7");
        Screens.grantStorage();
        StartActivity start = backToForeground();
        assertEquals(List.of("onAdFailedToLoad: No fill for open-unit-7"), appOpenRequests());
        assertFalse(start.isFinishing());
        // A failed load starts nothing and does not close the start screen.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void noAppOpenAdWhenSwitchedOffOrBeforeAnyFetch() throws Exception {
        Screens.useConfig("check_appopenad", "off", "appopenad_id", "open-unit-7");
        Screens.grantStorage();
        backToForeground();
        assertEquals(List.of(), appOpenRequests());

        // Reset clears the fetched settings and the settings file, so this second run has nothing
        // fetched, while the storage grant still holds.
        Screens.reset();
        backToForeground();
        assertEquals(List.of(), appOpenRequests());
    }
}
