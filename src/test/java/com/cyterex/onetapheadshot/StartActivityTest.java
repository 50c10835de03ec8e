/*
 * Walks the start screen after a config load with the splash ad off: Start opens MainActivity,
 * Share sends the store link through a chooser, Rate Us opens the store page, and back opens
 * ExitActivity.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The shared text only has to end with this link, while Rate Us must open exactly this page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.cyterex.onetapheadshot";

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void startShareRateAndBack() throws Exception {
        StartActivity start = Screens.loadConfig("chaeck_ad_splash", "off");

        Screens.withText(start, "Start").performClick();
        Screens.follow(start, MainActivity.class);

        Screens.withText(start, "Share").performClick();
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, so the send
        // intent is read from there.
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        Screens.withText(start, "Rate Us").performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());

        start.onBackPressed();
        Screens.follow(start, ExitActivity.class);
    }
}
