/*
 * Drives the search from the main screen's header into SearchResultsActivity and checks the query
 * sent to the server, the rows shown and where each row leads. The search helper opens the header
 * field only when MainActivity is on top, so the same helper also types into the results screen's
 * own field. Each tap is checked through the request the next screen makes or through the intent
 * that started it.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.SearchResultsActivity;
import com.zenvatia.inkspired.activities.StoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: the header search opens the results the server finds: stories, microfictions, users and hashtags. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        host.launch(MainActivity.class, null);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void headerSearchListsEachKindThatMatchesAndEachOpensItsScreen() throws Exception {
        assertEquals(SearchResultsActivity.class, search("header_search_field", "night").getClass());
        assertEquals("night", host.request("shell/search/neur/").field("q"));
        // Expected titles by position; the taps below show that row 3 is a hashtag, row 2 a
        // microfiction and row 0 a story.
        String[] rows = {"The Lighthouse Keeper", "Tin Roof Ballads", "Night Bus", "#night"};
        for (int i = 0; i < rows.length; i++) {
            host.row("search_results", i);
            assertTrue(rows[i] + " in\n" + host.screen(), host.screen().contains(rows[i]));
        }

        // Rows are tapped from the bottom up, with back in between returning to the results each
        // time.
        host.clickRow("search_results", 3);
        assertEquals("10102", host.request("shell/mobile/filter/hashtag/").field("hash_id"));
        assertTrue(host.screen().contains("The Last Lighthouse"));
        host.back();
        host.clickRow("search_results", 2);
        assertEquals("10204", host.request("shell/mobile/microfiction/story/").field("microstory_id"));
        assertTrue(host.screen().contains("The last bus only stops for those who have forgotten where they live."));
        host.back();
        Activity story = host.clickRow("search_results", 0);
        assertEquals(StoryActivity.class, story.getClass());
        assertEquals("6006", story.getIntent().getStringExtra("storyid"));
    }

    @Test
    public void nothingFoundShowsTheEmptyStateAndTheResultsFieldSearchesAgainWithoutTheAt() throws Exception {
        search("header_search_field", "zebra");
        assertTrue(host.screen(), host.screen().contains("Oops!\nNothing found for that search."));
        host.click("button1");

        // Typing "@cleo" sends q=cleo, so the leading @ is dropped before the query goes out; the
        // user row then opens the profile with id 3.
        search("search_input", "@cleo");
        assertEquals("cleo", host.request("shell/search/neur/").field("q"));
        assertTrue(host.screen().contains("@Cleo Marsh"));
        host.clickRow("search_results", 0);
        assertEquals("3", host.request("shell/profile/").field("user_access_id"));
    }

    /** Opens the header search (if it shows), types the query and presses the keyboard's search key. */
    private Activity search(String field, String query) throws Exception {
        // On the results screen the input is already visible, so the header button is pressed only
        // from MainActivity.
        if (host.top() instanceof MainActivity) {
            host.click("header_right_button");
        }
        host.type(field, query);
        return host.search(field);
    }
}
