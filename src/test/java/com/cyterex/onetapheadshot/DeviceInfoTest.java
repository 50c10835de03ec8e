package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        MainActivity main = Screens.openMain("appopenad_id", "open-1");
        Screens.withText(main, "Headshot").performClick();
        DeviceInfo info = Screens.follow(main, DeviceInfo.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.loading_view).getVisibility());
        Screens.idleFor(4);
        assertEquals("", text(info, R.id.apiLevel));
        Screens.idleFor(1);
        assertEquals(View.GONE, info.findViewById(R.id.loading_view).getVisibility());
        assertEquals(System.getProperty("os.version"), text(info, R.id.osVersion));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(info, R.id.apiLevel));
        assertEquals(Build.DEVICE, text(info, R.id.device));
        assertEquals(Build.PRODUCT, text(info, R.id.product));
        assertEquals(Build.HARDWARE, text(info, R.id.hardware));
        assertEquals(Build.MODEL, text(info, R.id.model));

        Screens.withText(info, "Share").performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(info).getNextStartedActivity().getAction());

        Screens.withText(info, "Start").performClick();
        SensitivityActivity sensitivity = Screens.follow(info, SensitivityActivity.class);
        Screens.withText(sensitivity, "Sensitivity");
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
}
