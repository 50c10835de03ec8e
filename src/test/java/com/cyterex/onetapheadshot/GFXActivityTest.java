/*
 * Robolectric tests for GFXActivity, opened from the GFX Tool button on MainActivity before each
 * test. They cover the three spinners and their marked row, four two-state toggle buttons, the
 * five-step loading after Start, and sharing. Back must lead to MainActivity only once, even while
 * an ad loads.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GFXActivityTest {
    private GFXActivity gfx;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        MainActivity main = Screens.openMain("appopenad_id", "open-1");
        Screens.withText(main, "GFX Tool").performClick();
        gfx = Screens.follow(main, GFXActivity.class);
    }

    private static int background(View view) {
        // Resource id that the view's background drawable was made from, read from its Robolectric
        // shadow.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void spinnersListTheirValuesAndMarkTheChosenRow() {
        int[] spinners = {R.id.spin1, R.id.spin2, R.id.spin3};
        // Expected items of spin1, spin2 and spin3, in order.
        String[][] values = {{"960", "1280", "1440", "1600", "1920", "2560"},
                {"30 FPS", "40 FPS", "90 FPS", "120 FPS", "144 FPS"}, {"Smooth", "Balanced", "HD", "HDR", "ULTRA HD"}};
        for (int s = 0; s < spinners.length; s++) {
            Spinner spinner = gfx.findViewById(spinners[s]);
            assertEquals(values[s].length, spinner.getAdapter().getCount());
            for (int i = 0; i < values[s].length; i++) {
                assertEquals(values[s][i], spinner.getAdapter().getItem(i));
            }
            // Picks the third row, then idles so the selection listener runs.
            spinner.setSelection(2);
            Screens.idleFor(1);
            // The static fields for the three spinners go into an array, so index s picks the one
            // for this spinner.
            assertEquals(2, new int[]{GFXActivity.posOfItemSpinnerSelected, GFXActivity.posOfItemSpinnerSelected2,
                    GFXActivity.posOfItemSpinnerSelected3}[s]);
            for (int i = 0; i < values[s].length; i++) {
                View row = spinner.getAdapter().getDropDownView(i, null, spinner);
                // Only the chosen row gets button3. Every other row, for example rows 0, 1, 3, 4
                // and 5 of spin1, gets unselectspinbg.
                assertEquals(i == 2 ? R.drawable.button3 : R.drawable.unselectspinbg, background(row));
            }
        }
    }

    @Test
    public void eachToggleFlipsBetweenItsTwoStates() {
        int[][] toggles = { // button, pressed background, released background
                {R.id.cpu, R.drawable.cpubg, R.drawable.graphicsspinbg},
                {R.id.resolution, R.drawable.whitebg, R.drawable.resolutionspinbg},
                {R.id.graphics, R.drawable.cpubg, R.drawable.whitebg},
                {R.id.speed, R.drawable.speedinternetbg, R.drawable.speedselectbg}};
        int yellow = gfx.getColor(R.color.yello);
        int white = gfx.getColor(R.color.white);
        for (int[] toggle : toggles) {
            Button button = gfx.findViewById(toggle[0]);
            // Two rounds show that the button goes back and forth, not just one way.
            for (int round = 0; round < 2; round++) {
                button.performClick();
                // String.valueOf followed by parseInt accepts the tag whether it is stored as a
                // number or as text.
                assertEquals(1, Integer.parseInt(String.valueOf(button.getTag())));
                assertEquals(toggle[1], background(button));
                assertEquals(yellow, button.getCurrentTextColor());
                button.performClick();
                assertEquals(0, Integer.parseInt(String.valueOf(button.getTag())));
                assertEquals(toggle[2], background(button));
                assertEquals(white, button.getCurrentTextColor());
            }
        }
    }

    @Test
    public void startLoadsForFiveSecondsThenAsksToInstall() {
        Button start = gfx.findViewById(R.id.start);
        View loading = gfx.findViewById(R.id.loading_view);
        start.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The button cannot be tapped again while loading.
        assertFalse(start.isClickable());
        // Four steps in, the screen is still loading; the fifth step hides the loading view.
        Screens.idleFor(4);
        assertEquals(View.VISIBLE, loading.getVisibility());
        Screens.idleFor(1);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("Start Game", start.getText().toString());
        // Compared as an object, so the tag must be the Integer 1, not the text "1".
        assertEquals(1, start.getTag());
        assertTrue(start.isClickable());
        start.performClick();
        // The second tap only shows a toast.
        assertEquals("Please Installed Free Fire", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndBothBacksEndOnMain() {
        Screens.withText(gfx, "Share").performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gfx).getNextStartedActivity().getAction());
        gfx.findViewById(R.id.back).performClick();
        Screens.idleFor(1);
        Screens.follow(gfx, MainActivity.class);
        gfx.onBackPressed();
        Screens.idleFor(1);
        Screens.follow(gfx, MainActivity.class);
    }

    @Test
    public void backWhileTheAdLoadsOpensMainOnceAndNeedsNoSettings() {
        // The key and the button, both pressed before any idle step, must start MainActivity only
        // once.
        gfx.onBackPressed();
        gfx.findViewById(R.id.back).performClick();
        Screens.idleFor(1);
        Screens.follow(gfx, MainActivity.class);
        assertNull("one load, one MainActivity", shadowOf(gfx).getNextStartedActivity());

        // With settings cleared, back must open MainActivity with no idle step.
        SplashActivity.ad_settings.clear();
        gfx.onBackPressed();
        Screens.follow(gfx, MainActivity.class);
    }
}
