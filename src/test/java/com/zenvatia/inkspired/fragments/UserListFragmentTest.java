package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
        host.row("user_list", position).performClick();
        host.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void back() throws InterruptedException {
        host.top().onBackPressed();
        host.settle();
    }

    @Test
    public void storyListsOpenTheStory() throws Exception {
        host.click("liked_stories");
        assertTrue(host.screen(), host.screen().contains("Liked stories\n"));
        assertTrue(host.screen(), host.screen().contains("Nine Keys") && host.screen().contains("Cartas de marzo"));
        Intent story = tapRow(1);
        assertEquals(StoryActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("104", story.getStringExtra("storyid"));
        back();

        host.click("nr_followed");
        assertTrue(host.screen(), host.screen().contains("Nine Keys"));
        assertEquals("102", tapRow(0).getStringExtra("storyid"));
        back();

        host.click("reading_lists");
        host.clickRow("user_list", 0, null);
        assertTrue(host.screen(), host.screen().contains("Rainy days\n"));
        assertTrue(host.screen(), host.screen().contains("Nine Keys") && host.screen().contains("Cartas de marzo"));
        assertEquals("9061", host.server.requests().get(host.server.requests().size() - 1).field("id_readinglist"));
        assertEquals("104", tapRow(1).getStringExtra("storyid"));
    }

    @Test
    public void activityListsOpenTheirItems() throws Exception {
        host.click("last_activity");
        assertTrue(host.screen(), host.screen().contains("Ana Reyes started following Ben Okafor\n2024-05-02 08:15:00\n"
                + "Ana Reyes published The Salt Crown"));
        host.clickRow("user_list", 0, null);
        assertTrue(host.screen(), host.screen().contains("Ben Okafor\n") && host.screen().contains("@ben"));
        back();
        back();

        host.click("communities");
        assertTrue(host.screen(), host.screen().contains("Sea Stories\nTides, ships and salt.\nJoined"));
        Intent community = tapRow(0);
        assertEquals(CommunityInfoActivity.class.getName(), community.getComponent().getClassName());
        assertEquals("9051", community.getStringExtra("community_id"));
        back();

        host.click("writing_contexts");
        assertTrue(host.screen(), host.screen().contains("Short Mystery Month"));
        Intent contest = tapRow(0);
        assertEquals(Intent.ACTION_VIEW, contest.getAction());
        assertEquals("https://contests.storyapp.example/short-mystery", contest.getDataString());
    }

    @Test
    public void anothersAnnouncementsOfferNoWriting() throws Exception {
        host.click("nr_following");
        host.clickRow("user_list", 0, "user_name");
        host.click("announcements");
        assertTrue(host.screen(), host.screen().contains("Nine Keys is complete: thank you for reading!\n2024-05-01 09:00:00"));
        assertNull(shadowOf(host.top()).getOptionsMenu().findItem(R.id.action_write));
        assertEquals("102", tapRow(0).getStringExtra("storyid"));
    }

    @Test
    public void followingListUnfollowsFromTheRow() throws Exception {
        host.click("nr_following");
        assertTrue(host.screen(), host.screen().contains("Ben Okafor"));
        host.clickRow("user_list", 0, "follow_layout");
        assertNull(host.server.store().find("follows", "follow_user_id", 2));
        host.clickRow("user_list", 0, "follow_layout");
        assertEquals(1, host.server.store().find("follows", "follow_user_id", 2).path("user_id").asInt());
    }

    @Test
    public void ownMicrofictionsEditAndDelete() throws Exception {
        host.click("my_microfictions");
        assertTrue(host.screen(), host.screen().contains("Draft of a Storm"));
        host.clickRow("user_list", 1, "edit_microfiction");
        assertTrue(host.screen(), host.screen().contains("The harbour emptied"));
        back();
        host.settle();

        host.clickRow("user_list", 0, "delete_microfiction");
        host.click("button2");
        assertTrue(host.screen().contains("Draft of a Storm"));
        host.clickRow("user_list", 0, "delete_microfiction");
        host.click("button1");
        assertNull(host.server.store().find("microfictions", "id", 9072));
        assertFalse(host.screen(), host.screen().contains("Draft of a Storm"));
        assertTrue(host.screen().contains("Low Water"));
    }
}
