/*
 * Robolectric tests for ExitActivity against a real local HTTP server that serves files from a new
 * temp folder. A served list fills the grid, and its rows open store pages. A 404 or a stopped
 * server leaves the grid empty. Yes opens the rate page, and No returns to StartActivity.
 */
package com.cyterex.onetapheadshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitActivityTest {
    /**
     * Same address prefix that Common builds, written out here so the tests check the final
     * string.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    /**
     * Port of the moreapps.url property, which must be set with a port. The app's client reads the
     * same property, so app and server meet. If the property is unset, URI.create gets null and
     * the class cannot load.
     */
    private static final int PORT = URI.create(System.getProperty("moreapps.url")).getPort();

    private HttpServer server;
    private Path folder;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        folder = Files.createTempDirectory("more-apps");
        // Each test gets an empty folder, and the files written to it are what the server answers.
        server = MoreAppsServer.start(PORT, folder.toFile());
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port for the next test's server.
        server.stop(0);
    }

    private ExitActivity openExit() throws Exception {
        // Reaches ExitActivity through back on StartActivity, with check_ad_start_inter off.
        StartActivity start = Screens.loadConfig("check_ad_start_inter", "off");
        start.onBackPressed();
        return Screens.follow(start, ExitActivity.class);
    }

    @Test
    public void moreAppsFromTheServerFillAFourColumnGrid() throws Exception {
        // The stub icon path is relative to the working directory.
        Files.copy(new File("stubs/more-apps/icon1.png").toPath(), folder.resolve("a.png"));
        // Two entries: the first has an icon served from the same folder, and the second has an
        // empty icon address.
        Files.writeString(folder.resolve("more_apps.json"), "[{\"app_name\":\"Alpha Aim\",\"app_icon\":\"http://localhost:" + PORT
                + "/a.png\",\"package_name\":\"com.example.alpha\"},{\"app_name\":\"Beta Boost\",\"app_icon\":\"\",\"package_name\":\"com.example.beta\"}]");
        ExitActivity exit = openExit();
        RecyclerView list = exit.findViewById(R.id.more_app_list);
        // Waits until both rows exist and the first icon has arrived, since the list and the image
        // are fetched off the main thread.
        Screens.waitFor(() -> list.getChildCount() == 2 && ((ImageView) list.getChildAt(0).findViewById(R.id.app_icon)).getDrawable() != null);

        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Alpha Aim", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertEquals("Beta Boost", ((TextView) list.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.app_icon)).getDrawable());
        // Tapping the second row must open the store page of com.example.beta.
        list.getChildAt(1).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE + "com.example.beta", store.getDataString());
    }

    @Test
    public void errorStatusOrServerDownLeavesTheGridEmpty() throws Exception {
        ExitActivity exit = openExit(); // no list in the folder: 404
        RecyclerView list = exit.findViewById(R.id.more_app_list);
        Screens.waitFor(() -> list.getAdapter() != null);
        // The adapter is set even for an error answer, with no items.
        assertEquals(0, list.getAdapter().getItemCount());

        server.stop(0);
        ExitActivity offline = openExit();
        // The condition never holds, so this waits its full time before the check.
        Screens.waitFor(() -> false);
        // With the server down, no adapter is set at all.
        assertNull(((RecyclerView) offline.findViewById(R.id.more_app_list)).getAdapter());
    }

    @Test
    public void yesOpensTheRatePageAndNoReturnsToStartWithoutAnAd() throws Exception {
        ExitActivity exit = openExit();
        exit.findViewById(R.id.yes).performClick();
        // Yes opens this app's own store page and leaves ExitActivity open.
        assertEquals(STORE_PAGE + "com.cyterex.onetapheadshot", shadowOf(exit).getNextStartedActivity().getDataString());
        assertFalse(exit.isFinishing());

        for (String choice : new String[]{"admob", "fb", "off", null}) {
            Screens.reset();
            // A null choice goes through the real splash instead of loaded settings.
            StartActivity start = choice == null ? Screens.follow(Screens.runSplash().get(), StartActivity.class)
                    : Screens.loadConfig("check_ad_start_inter", choice, "admob_interid", "inter-1");
            start.onBackPressed();
            ExitActivity screen = Screens.follow(start, ExitActivity.class);
            Screens.idleFor(1);
            screen.findViewById(R.id.no).performClick();
            Screens.follow(screen, StartActivity.class);
        }
    }
}
