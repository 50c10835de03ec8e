/*
 * Robolectric tests for FreeDimActivity, reached from the How To Use button on MainActivity. A
 * tapped tag opens an info panel with its text, and Close hides the panel. Back must lead to
 * MainActivity under each interstitial setting.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeDimActivityTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void taggedViewsShowTheirInfoAndCloseHidesIt() throws Exception {
        MainActivity main = Screens.openMain("check_ad_start_inter", "off");
        Screens.withText(main, "How To Use").performClick();
        FreeDimActivity howTo = Screens.follow(main, FreeDimActivity.class);
        View panel = howTo.findViewById(R.id.infoRelativeLayout);
        TextView info = howTo.findViewById(R.id.infoTextView);
        assertEquals(View.GONE, panel.getVisibility());

        // Each pair is a button text and the name of the string resource that button should show.
        String[][] tags = {{"Events", "events"}, {"Google Opinion", "google_opinion"}, {"GPT", "gpt"}};
        for (String[] tag : tags) {
            Screens.withText(howTo, tag[0]).performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            // The string is looked up by name; a missing resource gives id 0, and getString then
            // throws.
            int text = howTo.getResources().getIdentifier(tag[1], "string", howTo.getPackageName());
            assertEquals(howTo.getString(text), info.getText().toString());
            Screens.withText(howTo, "Close").performClick();
            assertEquals(View.GONE, panel.getVisibility());
        }

        Screens.withText(howTo, "Share").performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(howTo).getNextStartedActivity().getAction());
    }

    @Test
    public void backKeyAndButtonEndOnMainForEveryInterstitialChoice() throws Exception {
        // null means no settings are loaded at all.
        for (String choice : new String[]{"admob", "fb", "off", null}) {
            Screens.reset();
            if (choice != null) {
                Screens.loadConfig("check_ad_start_inter", choice, "admob_interid", "inter-1");
            }
            // Built directly, so no earlier screen is involved.
            FreeDimActivity howTo = Robolectric.buildActivity(FreeDimActivity.class).setup().get();
            Screens.idleFor(1);
            howTo.onBackPressed();
            Screens.follow(howTo, MainActivity.class);
            Screens.withText(howTo, "Back").performClick();
            Screens.follow(howTo, MainActivity.class);
        }
    }
}
