/*
 * Tests open a chapter through ReadingExperienceActivityTest.read, save or remove it from the
 * reader's options, and check both the server's pocket table and the device's PocketDao. network()
 * replaces the active network info on the ConnectivityManager shadow, so the app can be taken
 * offline and brought back mid-test. Comparing the server's request count before and after opening
 * a chapter shows whether it was read from the device.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.data.db.AppDatabase;
import com.zenvatia.inkspired.data.db.PocketDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: a chapter saved for offline reading is read from the device without a network, then removed. */
@RunWith(RobolectricTestRunner.class)
public class OfflineReadingTest {
    private AppHost host;
    /**
     * Device-side pocket table, fetched from AppDatabase after AppHost.start() in the same setup.
     */
    private PocketDao pocket;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        pocket = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).pocketDao();
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Passing null makes the app see no active network; passing saved info restores the earlier
     * connection.
     */
    private static void network(NetworkInfo info) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void savedChapterIsReadOfflineFromTheDeviceThenRemoved() throws Exception {
        ReadingExperienceActivityTest.read(host, "ben", "101", "1.- Low Tide");
        host.menu("action_options");
        host.choose("Save for offline reading");
        assertTrue(host.screen(), host.screen().contains("This chapter is now in your pocket library for offline reading."));
        // The reader signed in as ben owns the pocket row with user_id 2, which must hold chapter
        // 1001.
        assertEquals(1001, host.server.store().find("pocket", "user_id", 2).path("chapter_id").asInt());
        assertNotNull(pocket.findByChapterId("1001"));

        host.back();
        // The current network info is kept so it can be restored before the removal steps.
        NetworkInfo online = ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network(null);
        // An equal request count after opening the chapter proves the text came from the device,
        // with no server call.
        int requests = host.server.requests().size();
        Activity offline = host.clickText("1.- Low Tide");
        assertTrue(host.screen(), host.screen().contains("The sea went out farther than anyone remembered"));
        assertEquals(requests, host.server.requests().size());

        host.back();
        network(online);
        host.clickText("1.- Low Tide");
        host.menu("action_options");
        host.choose("Remove from offline reading");
        assertNull(host.server.store().find("pocket", "user_id", 2));
        assertNull(pocket.findByChapterId("1001"));
    }

    @Test
    public void fullPocketIsRefusedInBothReaders() throws Exception {
        // Three rows already saved for user 1 are enough for the app to treat the pocket as full.
        for (int chapter : new int[]{1003, 1004, 1005}) {
            host.server.store().insert("pocket", host.server.store().object().put("user_id", 1).put("chapter_id", chapter));
        }
        ReadingExperienceActivityTest.read(host, "ana", "101", "2.- The Weight of Gold");
        host.menu("action_options");
        host.choose("Save for offline reading");
        assertTrue(host.screen(), host.screen().contains("Your pocket library is full"));
        assertNull(pocket.findByChapterId("1002"));
        // The refused save must leave the server's count at three.
        assertEquals(3, host.server.store().findAll("pocket", "user_id", 1).size());

        // The refusal offers premium plans, opened in WebviewActivity with a url ending in
        // /premium.
        Activity plans = host.clickText("See premium plans");
        assertEquals(WebviewActivity.class, plans.getClass());
        assertTrue(plans.getIntent().getStringExtra("url").endsWith("/premium"));
        host.back();

        // Story 7001 opens in the second reader, whose options sit behind btn_options rather than
        // the menu; it must refuse the save as well.
        ReadingExperienceActivityTest.read(host, "ana", "7001", "1.- Night Tide");
        host.click("btn_options");
        host.choose("Save for offline reading");
        assertTrue(host.screen(), host.screen().contains("Your pocket library is full. Remove a chapter to save a new one."));
        assertNull(pocket.findByChapterId("7101"));
    }

    @Test
    public void aFailedSaveKeepsBothReadersOpenAndSavesNothing() throws Exception {
        // With shell/pocketLibrary/ set down through the host, choose() must still return the
        // reader as top activity, and no chapter reaches the device.
        host.down("shell/pocketLibrary/");
        ReadingExperienceActivityTest.read(host, "ana", "101", "2.- The Weight of Gold");
        host.menu("action_options");
        assertEquals(ReadingExperienceActivity.class, host.choose("Save for offline reading").getClass());
        assertNull(pocket.findByChapterId("1002"));

        ReadingExperienceActivityTest.read(host, "ana", "7001", "1.- Night Tide");
        host.click("btn_options");
        assertEquals(VisualReadingActivity.class, host.choose("Save for offline reading").getClass());
        assertNull(pocket.findByChapterId("7101"));
    }
}
