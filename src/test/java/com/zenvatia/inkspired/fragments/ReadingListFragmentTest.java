/*
 * Exercises adding a story to the user's reading lists and removing it again through a story's
 * options menu, and opening a reading list's own screen. Each test runs against the server that
 * AppHost starts for it. Each test signs in, drives the screens through host, then checks the
 * rendered screen text, the row widgets, the requests the server recorded or the server's stored
 * rows. Checks that read the store show that a tap changed server state and not only the row's
 * icon. Other tests cover error and offline answers and a user with no lists.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.ReadingListActivity;
import com.zenvatia.inkspired.activities.StoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** J14: a story goes into or out of the user's reading lists; a reading list shows its stories. */
@RunWith(RobolectricTestRunner.class)
public class ReadingListFragmentTest {
    /**
     * Created in start and stopped in stop, so no screen or server state outlives its test.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Whether the row of the list with this name shows the story as in the list. */
    private boolean checked(String listName) {
        RecyclerView rows = (RecyclerView) host.view("reading_list_list");
        // Only the rows the RecyclerView currently holds as children are searched, so a list that
        // is not laid out counts as missing and fails with the whole screen text attached.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (listName.equals(((TextView) row.findViewById(R.id.reading_list_name)).getText().toString())) {
                return row.findViewById(R.id.reading_list_checked_icon).getVisibility() == View.VISIBLE;
            }
        }
        throw new AssertionError("no reading list " + listName + "\n" + host.screen());
    }

    @Test
    public void storyOptionsListTheUsersListsAndATapAddsOrRemovesTheStory() throws Exception {
        host.launch(StoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "102"));
        host.menu("action_options");
        host.choose("Add to reading list");
        // Story 102 starts inside list 7001 and outside 7002, so the first tap below adds the
        // story and the second removes it.
        assertTrue(checked("Summer reads"));
        assertEquals(false, checked("Someday"));

        // Tapping an unchecked row adds the story: list 7002's stored stories become [102], and
        // the row's icon turns visible.
        host.clickText("Someday");
        assertEquals("[102]", host.server.store().find("reading_lists", "id", 7002).path("stories").toString());
        assertTrue(checked("Someday"));
        // Tapping a checked row removes the story: list 7001 ends as an empty array, and its icon
        // hides.
        host.clickText("Summer reads");
        assertEquals("[]", host.server.store().find("reading_lists", "id", 7001).path("stories").toString());
        assertEquals(false, checked("Summer reads"));
    }

    @Test
    public void readingListsAnsweredWithAnErrorOrOfflineHideTheLoadingIndicator() throws Exception {
        host.launch(StoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "102"));
        // With this endpoint down, the error dialog must appear and no progress dialog may stay
        // up.
        host.down("shell/mobile/profile/readinglist/list/");
        host.menu("action_options");
        host.choose("Add to reading list");
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nSomething went wrong. Please try again."));
        assertFalse(loadingShown());
        host.click("button1");
        host.back();

        // Stopping the server makes the second attempt fail as offline, a separate path that must
        // also close the loading indicator.
        host.server.stop();
        host.menu("action_options");
        host.choose("Add to reading list");
        assertFalse(loadingShown());
    }

    private static boolean loadingShown() {
        // Only a ProgressDialog that is still showing counts; dialogs already dismissed stay in
        // the shadow's list but are skipped by isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void readingListScreenShowsTheListsStoriesAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingListActivity.class)
                .putExtra("userid", "1").putExtra("type", "readingListStories").putExtra("readingListName", "Summer reads")
                .putExtra("readingListId", 7001).putExtra("username", "ana");
        host.launch(ReadingListActivity.class, intent);
        String screen = host.screen();
        assertTrue(screen, screen.contains("Summer reads") && screen.contains("Nine Keys"));
        // The last recorded request must carry the readingListId extra, 7001, as id_readinglist,
        // so the screen loads by id rather than by name.
        assertEquals("7001", host.server.requests().get(host.server.requests().size() - 1).field("id_readinglist"));

        // clickText answers the activity the tap started, so a StoryActivity here means the row
        // opened the story.
        assertEquals(StoryActivity.class, host.clickText("Nine Keys").getClass());
        assertTrue(host.screen().contains("Every door in the old hotel has a key but one."));
    }

    @Test
    public void userWithoutReadingListsIsAskedToNameOne() throws Exception {
        // Signing in again switches to a user expected to own no lists, so the picker shows the
        // prompt and hides the list view.
        host.signIn("cleo");
        host.launch(StoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "102"));
        host.menu("action_options");
        host.choose("Add to reading list");
        assertTrue(host.screen(), host.screen().contains("You have no reading lists yet. Name your first one."));
        assertEquals(View.GONE, host.view("reading_list_list").getVisibility());
    }
}
