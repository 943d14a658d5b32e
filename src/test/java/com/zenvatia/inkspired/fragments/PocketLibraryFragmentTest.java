package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.ReadingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Request;

/** J20: the pocket library tab: following, reading lists and offline views. */
@RunWith(RobolectricTestRunner.class)
public class PocketLibraryFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    private String library() {
        return host.screen("swipe_pocket_library");
    }

    private Request last(String path) {
        Request found = null;
        for (Request r : host.server.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void followingViewShowsTheLibraryWithCounts() throws Exception {
        host.signIn("dora");
        host.launch(MainActivity.class, null);
        host.tab(1);

        assertEquals("Stories followed\n(2)\nThe Salt Crown\nA fisher's daughter finds a crown in the tide.\n"
                + "Nine Keys\nEvery door in the old hotel has a key but one.\n"
                + "Recently seen\n(2)\nOrbit of Letters\nTwo stations trade letters across the dark.\n"
                + "The Salt Crown\nA fisher's daughter finds a crown in the tide.\n"
                + "New stories\n(1)\nLantern Road\nA night bus that stops only where a lamp is lit.\n"
                + "New updates\n(1)\nThe Salt Crown\nA fisher's daughter finds a crown in the tide.\n", library());
        assertEquals("8001", last("shell/getpocketlibrary/").user().path("id").asText());
    }

    @Test
    public void readingListsViewListsTheUsersListsAndOpensOne() throws Exception {
        host.signIn("dora");
        host.launch(MainActivity.class, null);
        host.tab(1);
        host.click("pocket_toggle_reading_lists");

        assertTrue(library(), library().startsWith("Summer reads\nFor the beach\nSecret shelf\n"));
        assertEquals("8001", last("shell/mobile/profile/readinglist/list/").field("owner_user_id"));

        Activity list = host.clickRow("reading_list_list", 0);
        assertEquals(ReadingListActivity.class, list.getClass());
        Intent opened = list.getIntent();
        assertEquals("Summer reads", opened.getStringExtra("readingListName"));
        assertEquals(8001, opened.getIntExtra("readingListId", 0));
        assertEquals("readingListStories", opened.getStringExtra("type"));
    }

    @Test
    public void offlineViewOpensTheSavedChapterInTheOfflineReader() throws Exception {
        host.signIn("dora");
        host.launch(MainActivity.class, null);
        host.tab(1);
        host.click("pocket_toggle_offline");
        assertEquals("Offline\n(1)\nNine Keys\nEvery door in the old hotel has a key but one.\n", library());

        Activity reader = host.clickRow("list_pocket", 0);
        assertEquals(ReadingExperienceActivity.class, reader.getClass());
        assertTrue(reader.getIntent().getBooleanExtra("isOffline", false));
        assertTrue(host.screen(), host.screen().contains("The clerk handed over nine keys"));
    }

    @Test
    public void userWithNothingSeesTheNoActivityView() throws Exception {
        host.signIn("eli");
        host.launch(MainActivity.class, null);
        host.tab(1);
        assertEquals("Nothing here yet\n", library());
        host.click("pocket_toggle_reading_lists");
        assertEquals("Nothing here yet\n", library());
        host.click("pocket_toggle_offline");
        assertEquals("Nothing here yet\n", library());
    }
}
