/*
 * Resolves the launcher activity through the package manager, then loops over screens. Each screen
 * is built from its intent, run until it starts an in-app activity or QUIET_SECONDS steps pass,
 * and then shown. The returned intent becomes the next screen, and null ends the loop. Screens are
 * numbered from 1 in the order reached, and that number begins each saved file's name.
 */
package com.cyterex.onetapheadshot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part of a start: launches the manifest's launcher activity under its application,
 * taps "Allow" on permission requests, runs the main looper through the delays, follows every
 * activity that is started, and prints and saves each screen. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Each of the fifteen steps sleeps about 0.1 s of real time and runs one second of looper
     * time, so a screen that starts nothing gets 15 looper seconds.
     */
    private static final int QUIET_SECONDS = 15;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Setting the class name gives the intent a component, which the loop reads.
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity from creation to resumed, using its starting intent.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = runUntilNextScreen(activity);
            // Shown after running, so the image and texts are the screen's state when the next
            // screen started or time ran out.
            show(activity, screen);
        }
    }

    /** Runs the main looper a second at a time, answering permission requests, until an activity is started. */
    private static Intent runUntilNextScreen(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // getLastRequestedPermission keeps returning the same request, so the request is
        // remembered and answered only once.
        ShadowActivity.PermissionsRequest answered = null;
        for (int second = 0; second < QUIET_SECONDS; second++) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                // Granted both in the shadow application and through the activity's result
                // callback, with every entry PERMISSION_GRANTED.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            Thread.sleep(100); // lets background work (config fetch, HTTP) finish
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Drains every started intent; intents without a component leave the app and are only
            // logged.
            for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    return next;
                }
                System.out.println("  sent outside the app: " + next);
            }
        }
        // Null ends the loop in start.
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("  texts: " + texts);
        // Sized from the decor view, which must have been laid out with a non-zero size for
        // createBitmap to succeed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, a second screen that is a StartActivity is saved as
        // target/screens/2-StartActivity.png.
        File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false if the view or any ancestor is hidden, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
