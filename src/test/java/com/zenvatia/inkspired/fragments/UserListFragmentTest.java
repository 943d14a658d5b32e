/*
 * Covers the lists a profile opens, for the own user and for another user. These include liked and
 * followed stories, reading lists, activity, communities, contests, announcements and
 * microfictions. Each test starts on the signed-in user's ProfileActivity, taps a counter or
 * section to open a list, then checks the rendered rows and where a tap goes. tapRow records the
 * started intent without following it, while host.clickRow follows into the new screen. Some tests
 * rewrite the server's store or one of its handlers before opening a list, then check deletes,
 * follows and an item without its story against the stored data.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;
import com.zenvatia.inkspired.activities.StoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: the lists of a profile (UserListFragment) show what the server holds for the user; a tap opens the item. */
@RunWith(RobolectricTestRunner.class)
public class UserListFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        host.launch(ProfileActivity.class, null);
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Taps a row without following into the screen it starts, and answers what it started. */
    private Intent tapRow(int position) throws InterruptedException {
        // performClick plus settle runs the tap and anything it posts; the next started activity
        // is then taken from the shadow application, which consumes it.
        host.row("user_list", position).performClick();
        host.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void storyListsOpenTheStory() throws Exception {
        host.click("liked_stories");
        assertTrue(host.screen(), host.screen().contains("Liked stories\n"));
        assertTrue(host.screen(), host.screen().contains("Nine Keys") && host.screen().contains("Cartas de marzo"));
        // Row 1 of the liked stories is story 104, the second title shown.
        Intent story = tapRow(1);
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("104", story.getStringExtra("storyid"));
        host.back();

        host.click("nr_followed");
        assertTrue(host.screen(), host.screen().contains("Cartas de marzo"));
        assertEquals("104", tapRow(0).getStringExtra("storyid"));
        host.back();

        host.click("reading_lists");
        // Opening reading list 7001 from row 0 must load it by id, as the last request shows, and
        // its row 0 is story 102.
        host.clickRow("user_list", 0);
        assertTrue(host.screen(), host.screen().contains("Summer reads\n"));
        assertTrue(host.screen(), host.screen().contains("Nine Keys"));
        assertEquals("7001", host.server.requests().get(host.server.requests().size() - 1).field("id_readinglist"));
        assertEquals("102", tapRow(0).getStringExtra("storyid"));
    }

    @Test
    public void activityListsOpenTheirItems() throws Exception {
        host.click("last_activity");
        assertTrue(host.screen(), host.screen().contains("Ana Reyes published the microfiction Paper Boats\n2024-06-01 08:00:00\n"
                + "Ana Reyes published The Salt Crown\n2024-03-02 09:00:00\n"));
        // The second activity entry, the published story, opens story 101; the dates above show
        // entries listed newest first.
        assertEquals("101", tapRow(1).getStringExtra("storyid"));
        host.back();

        host.click("communities");
        assertTrue(host.screen(), host.screen().contains("Fantasy Writers' Guild\nMaps, magic systems and first drafts. Be kind to every draft.\nJoined"));
        Intent community = tapRow(0);
        assertEquals(CommunityInfoActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("11001", community.getStringExtra("community_id"));
        host.back();

        host.click("writing_contexts");
        assertTrue(host.screen(), host.screen().contains("Short Mystery Month"));
        // Contest rows start an ACTION_VIEW on the contest's web address rather than an in-app
        // screen.
        Intent contest = tapRow(0);
        assertEquals(Intent.ACTION_VIEW, contest.getAction());
        assertEquals("https://contests.storyapp.example/short-mystery", contest.getDataString());
    }

    @Test
    public void anothersListsAreTheirsWithoutTheOwnersActions() throws Exception {
        host.click("nr_following");
        // Tapping the user_name view of the first followed user opens that user's profile, so the
        // lists below belong to user 2.
        host.clickRow("user_list", 0, "user_name");
        host.click("announcements");
        assertTrue(host.screen(), host.screen().contains("Nine Keys is complete: thank you for reading!\n2024-05-01 09:00:00"));
        // The other user's profile must not offer the write action in its options menu.
        assertNull(shadowOf(host.top()).getOptionsMenu().findItem(R.id.action_write));
        assertEquals("102", tapRow(0).getStringExtra("storyid"));
        host.back();

        host.click("my_microfictions");
        // The list request carries the viewed user's id, 2, and shows only that user's
        // microfiction, with no edit control.
        assertEquals("2", host.server.requests().get(host.server.requests().size() - 1).field("user_access_id"));
        assertTrue(host.screen(), host.screen().contains("The Last Lighthouse") && !host.screen().contains("Paper Boats"));
        assertFalse(host.screen(), host.screen().contains("Edit"));
    }

    @Test
    public void aTurnedScreenKeepsTheListsOwnRows() throws Exception {
        host.click("last_activity");
        // recreate on the last started activity rebuilds it as a configuration change would;
        // afterwards the list must hold no item decoration, so none is stacked up per rebuild.
        host.started.get(host.started.size() - 1).recreate();
        host.settle();
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) host.view("user_list")).getItemDecorationCount());
    }

    @Test
    public void followingListUnfollowsFromTheRow() throws Exception {
        host.click("nr_following");
        assertTrue(host.screen(), host.screen().contains("Ben Okafor"));
        // The follow button toggles: the first tap removes user 1 from user 2's followers, and the
        // second puts it back as [1].
        host.clickRow("user_list", 0, "user_follow");
        assertEquals("[]", host.server.store().find("users", "id", 2).path("followers").toString());
        host.clickRow("user_list", 0, "user_follow");
        assertEquals("[1]", host.server.store().find("users", "id", 2).path("followers").toString());
    }

    @Test
    public void ownMicrofictionsEditAndDelete() throws Exception {
        host.click("my_microfictions");
        assertTrue(host.screen(), host.screen().contains("Paper Boats"));
        host.clickRow("user_list", 0);
        assertTrue(host.screen(), host.screen().contains("Every letter she never sent became a boat on the river.\n#letters"));
        host.back();
        host.clickRow("user_list", 0, "edit_microfiction");
        assertTrue(host.screen(), host.screen().contains("Every letter she never sent became a boat on the river."));
        host.back();
        // settle after back lets the list finish reloading before its delete button is tapped.
        host.settle();

        host.clickRow("user_list", 0, "delete_microfiction");
        // button2 cancels the delete dialog and the row stays; button1 then confirms, and the
        // stored microfiction 10203 is gone.
        host.click("button2");
        assertTrue(host.screen().contains("Paper Boats"));
        host.clickRow("user_list", 0, "delete_microfiction");
        host.click("button1");
        assertNull(host.server.store().find("microfictions", "id", 10203));
        assertFalse(host.screen(), host.screen().contains("Paper Boats"));
    }

    @Test
    public void likedStoryWithoutItsStoryIsListed() throws Exception {
        // Replaces the liked-stories answer with a single empty object, a like with no story data,
        // and the list must still show one row for it.
        host.server.on("shell/mobile/profile/liked_stories/", r -> {
            ObjectNode answer = host.server.store().object();
            answer.putArray("liked_stories").addObject();
            return answer;
        });
        host.click("liked_stories");
        assertEquals(1, ((RecyclerView) host.view("user_list")).getChildCount());
    }

    @Test
    public void ownMicrofictionDeletedAfterAnotherIsTheTappedOne() throws Exception {
        ObjectNode second = host.server.store().find("microfictions", "id", 10203).deepCopy();
        // A copy of microfiction 10203 with id 10205 and a new title gives the user two
        // microfictions.
        host.server.store().insert("microfictions", second.put("id", 10205).put("title", "Glass Kites"));
        host.click("my_microfictions");
        host.clickRow("user_list", 0, "delete_microfiction");
        host.click("button1");
        // After the first delete the remaining item moves to position 0; deleting there again must
        // remove it, leaving author 1 with none.
        host.clickRow("user_list", 0, "delete_microfiction");
        host.click("button1");
        assertTrue(host.server.store().findAll("microfictions", "author_id", 1).isEmpty());
    }
}
