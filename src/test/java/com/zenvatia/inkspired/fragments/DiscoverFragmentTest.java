/*
 * Robolectric tests of the Discover tab, each driving the app against a stub server through an
 * AppHost that is created in start and stopped in stop. Each test signs in a seeded user, launches
 * MainActivity and then checks both what the screen shows and what the server stored or was asked.
 * Server state is always changed before the app action that should read it. For example, the story
 * is inserted before the refresh, and the kraken setting is raised before Discover is built again.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.activities.KrakenActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.utils.HawkPlus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J10: the Discover tab, built by the server from its stories, with the news banner and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        // Every test gets its own AppHost, and the @After method stops it.
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void feedNewsBannerPullToRefreshAndStoryTap() throws Exception {
        host.signIn("ana");
        host.launch(MainActivity.class, null);
        String screen = host.screen();
        // Each label must appear in the screen text. The failure message carries the whole screen
        // so a missing section can be seen in context.
        for (String shown : new String[] {"Nine Keys", "New stories", "New releases in Poetry", "Tin Roof Ballads",
                "Stories you may like", "Writing contests", "Short Mystery Month",
                "Poetry week: new contests every day"}) {
            assertTrue(shown + " in\n" + screen, screen.contains(shown));
        }

        // Tapping the banner must hide it and record the read on the server: news 6001's read_by
        // list gets ana's user id 1, and the read request carries location "android".
        host.click("news_layout");
        assertEquals(View.GONE, host.view("news_layout").getVisibility());
        assertEquals(1, host.server.store().find("news", "id", 6001).path("read_by").get(0).asInt());
        assertEquals("android", host.request("shell/mobile/news/read/").field("location"));

        // The story is inserted only after the first feed load, so "Night Ferry" can appear only
        // if the refresh really fetches again.
        host.server.store().insert("stories", (ObjectNode) new ObjectMapper().readTree("{\"id\": 6990, \"author_id\": 2,"
                + " \"title\": \"Night Ferry\", \"description\": \"The last crossing.\", \"cover_picture\": \"\","
                + " \"categories\": [6001], \"language\": \"en\", \"published_date\": \"2024-07-01 10:00:00\"}"));
        // The feed requests are counted before the swipe, so the assertion below checks that
        // exactly one more was sent.
        int fetched = host.requests("shell/mobile/stories/").size();
        host.refresh("swipe_refresh_discover");
        assertEquals(fetched + 1, host.requests("shell/mobile/stories/").size());
        assertTrue(host.screen().contains("Night Ferry"));

        // The first row holds the newest stories.
        Activity story = host.clickRow("stories", 0);
        assertEquals(StoryActivity.class, story.getClass());
        // The story id travels as the string extra "storyid", so it is compared as "6990" and not
        // as a number.
        assertEquals("6990", story.getIntent().getStringExtra("storyid"));
    }

    @Test
    public void feedAnsweredWithAnErrorHidesTheLoadingOverlay() throws Exception {
        // The feed is taken down before launch, so the very first load fails.
        host.down("shell/mobile/stories/");
        host.signIn("ana");
        host.launch(MainActivity.class, null);
        // The screen text renders a shown dialog as "[dialog]" followed by its title and message
        // lines.
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nLoad discover error"));
        // No progress dialog may still be showing once the error dialog is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }
    }

    @Test
    public void premiumFlagOfTheFeedIsKeptForTheUser() throws Exception {
        // Every seeded user is unpaid; this test makes ben a paying user on the server.
        host.server.store().find("users", "username", "ben").put("premium", true);
        host.signIn("ben");
        assertFalse(HawkPlus.getLoggedInUser().isPremium());
        host.launch(MainActivity.class, null);
        // Launching Discover must copy the feed's premium flag into the locally kept user.
        assertTrue(HawkPlus.getLoggedInUser().isPremium());
        assertNotNull(host.view("header_avatar").getBackground());
    }

    @Test
    public void krakenFlagRaisedLaterDivertsWhenDiscoverShowsAgain() throws Exception {
        host.signIn("ana");
        host.launch(MainActivity.class, null);
        // The setting is raised after Discover has already loaded, so the first display is not
        // diverted.
        host.server.store().settings().put("RELEASE_THE_MOBILE_KRAKEN", true);
        // Past tab 3 the pager lets Discover's page go; tab 0 builds it again.
        host.tab(3);
        host.tab(4);
        // tab returns the activity in front, which must now be KrakenActivity.
        assertEquals(KrakenActivity.class, host.tab(0).getClass());
    }
}
