/*
 * Tests where Splashscreen sends each launch. With no stored user it goes to sign-in. When the
 * server's RELEASE_THE_MOBILE_KRAKEN setting is on, it goes to KrakenActivity even for a stored
 * user. Otherwise a stored user reaches MainActivity once the start job has fetched and cached the
 * discovery feed and registered the device.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.utils.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the start screen routes to the kraken screen, to sign-in, or (after the start job) to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void newUserIsSentToSignIn() throws Exception {
        // With nothing in the local user table, the launch ends on the sign-in chooser.
        assertEquals(SigningInActivity.class, host.launch(Splashscreen.class, null).getClass());
    }

    @Test
    public void krakenFlagDivertsEveryStart() throws Exception {
        // The flag is set in the server's settings, and a stored user is saved next so the divert
        // is seen for a signed-in start too.
        host.server.store().settings().put("RELEASE_THE_MOBILE_KRAKEN", true);
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).saveUser("1", "token-ana", "Ana Lopez", "", null);
        assertEquals(KrakenActivity.class, host.launch(Splashscreen.class, null).getClass());
    }

    @Test
    public void storedUserReachesMainAfterTheStartJobFetchedTheFeed() throws Exception {
        // Saves ana as the stored user with a token, the same way a previous sign-in would.
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).saveUser("1", "token-ana", "Ana Lopez", "", null);

        assertEquals(MainActivity.class, host.launch(Splashscreen.class, null).getClass());
        // The start job caches the feed in Hawk under discovery, which MainActivity then shows.
        assertNotNull(Hawk.get("discovery"));
        assertTrue(host.screen(), host.screen().contains("The Salt Crown"));
        // Starting up also registers the device for user 1 with type android.
        assertEquals("android", host.server.store().find("devices", "user_id", 1).path("type").asText());
    }
}
