/*
 * Robolectric tests that load one check_ad_native value, build each screen and check the slot it
 * shows. "qureka" shows the card; ad-network words and unknown words show nothing. The four round
 * icons slide in and open one fixed address.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The native slot and the round icons that several screens share. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    /**
     * These screens share the slot, and both slot tests run every one of them.
     */
    private static final List<Class<? extends Activity>> SLOT_SCREENS =
            List.of(MainActivity.class, DeviceInfo.class, FreeDimActivity.class, ExitActivity.class);

    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * A custom tab here is a VIEW intent for the address, pinned to the com.android.chrome
     * package, with a session extra.
     */
    private static void assertCustomTab(Intent tab, String url) {
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(url, tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void qurekaCardOpensTheConfiguredAddressInACustomTab() throws Exception {
        Screens.loadConfig("check_ad_native", "qureka", "qureka_url", "https://example.com/quiz");
        for (Class<? extends Activity> type : SLOT_SCREENS) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            View card = screen.findViewById(R.id.qureka_banner);
            // The screen's simple name in the message shows which screen failed.
            assertEquals(type.getSimpleName(), View.VISIBLE, card.getVisibility());
            card.performClick();
            Intent tab = shadowOf(screen).getNextStartedActivity();
            assertCustomTab(tab, "https://example.com/quiz");
            // The toolbar colour must equal purple_200 as resolved on that screen; 0 is the
            // fallback if the extra is missing.
            assertEquals(ContextCompat.getColor(screen, R.color.purple_200), tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
            assertTrue(tab.getBooleanExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, false));
        }
    }

    @Test
    public void adNetworksWithoutFillAndOtherWordsShowNoSlot() throws Exception {
        for (String choice : new String[]{"admob", "fb", "nothing"}) {
            // Reset for each choice so that each word is loaded on its own.
            Screens.reset();
            Screens.loadConfig("check_ad_native", choice);
            for (Class<? extends Activity> type : SLOT_SCREENS) {
                Activity screen = Robolectric.buildActivity(type).setup().get();
                // One idle step runs first, so a slot that would appear only after a delay is
                // still caught.
                Screens.idleFor(1);
                String where = choice + " on " + type.getSimpleName();
                assertEquals(where, View.GONE, screen.findViewById(R.id.qureka_banner).getVisibility());
                assertEquals(where, View.GONE, screen.findViewById(R.id.admobsmallnative).getVisibility());
                // A container with no child view means no native ad was put into it.
                assertEquals(where, 0, ((ViewGroup) screen.findViewById(R.id.native_banner_ad_container)).getChildCount());
            }
        }
    }

    @Test
    public void roundIconsAnimateAndOpenTheFixedAddress() throws Exception {
        // The icons are checked with the word none, so they must work without any slot.
        Screens.loadConfig("check_ad_native", "none");
        for (Class<? extends Activity> type : List.of(MainActivity.class, ExitActivity.class)) {
            // Only create() runs, so the animation must already be attached by onCreate.
            Activity screen = Robolectric.buildActivity(type).create().get(); // the slide-in runs from here
            for (int id : new int[]{R.id.quareka_1, R.id.quareka_2, R.id.quareka_3, R.id.quareka_4}) {
                View icon = screen.findViewById(id);
                assertTrue(type.getSimpleName(), icon.getAnimation() instanceof TranslateAnimation);
                icon.performClick();
                // All four icons must open the same address.
                assertCustomTab(shadowOf(screen).getNextStartedActivity(), "https://943.win.qureka.com");
            }
        }
    }
}
