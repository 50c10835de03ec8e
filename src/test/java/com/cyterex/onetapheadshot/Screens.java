package com.cyterex.onetapheadshot;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/** Test helpers: remote-config settings files, the splash run, and following started screens. */
final class Screens {
    private Screens() {
    }

    /** Forgets what earlier tests fetched; no settings file until useConfig. */
    static void reset() {
        SplashActivity.ad_settings.clear();
        SplashActivity.initalize_appopenad = 0;
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY);
        // The splash's background task runs where it is started, so the looper sees its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Writes a settings file of key, value pairs for the remote-config replacement. */
    static void useConfig(String... keyValues) throws IOException {
        File file = File.createTempFile("remote-config", ".properties");
        file.deleteOnExit();
        try (FileWriter out = new FileWriter(file)) {
            for (int i = 0; i < keyValues.length; i += 2) {
                out.write(keyValues[i] + "=" + keyValues[i + 1] + "\n");
            }
        }
        System.setProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY, file.getPath());
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** Shows the splash and runs the looper through its 3 s delay and what follows. */
    static ActivityController<SplashActivity> runSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(3);
        return splash;
    }

    /** Loads a remote config the way the app does, through the splash, which then opens StartActivity. */
    static StartActivity loadConfig(String... keyValues) throws IOException {
        useConfig(keyValues);
        grantStorage();
        return follow(runSplash().get(), StartActivity.class);
    }

    /** Loads a remote config, then goes from the start screen to the main screen. */
    static MainActivity openMain(String... keyValues) throws IOException {
        StartActivity start = loadConfig(keyValues);
        withText(start, "Start").performClick();
        return follow(start, MainActivity.class);
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The next activity that {@code from} started, which must be {@code expected}, shown. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The one view showing {@code text}. */
    static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    /** Runs the looper while background work (HTTP, image loads) finishes, until {@code done} holds. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
