/*
 * Exercises the notifications tab of the main screen against the stub server: its three feeds,
 * their copy kept in the Room database, refreshing, and what a tap on a row opens. Each test signs
 * in and opens tab index 3, which has already requested each feed once. Helpers choose a feed
 * through the tab's own selector, read the list as text, collect one field from the requests made
 * to a path, and find the fragment a tap put in the container. Refetching after time has passed is
 * tested by writing an older timestamp into Hawk under the feed's updated_at key.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.StoryActivity;
import com.zenvatia.inkspired.data.db.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.Request;
import server.StubServer;

/** J21: the notifications tab: account, communities and my-stories feeds (kept in Room), refresh, taps. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {
    /**
     * Created fresh for each test in start and released in stop.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("fern");
        host.launch(MainActivity.class, null);
        host.tab(3);
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Taps a feed of the selector (the notification tab's own radio: other tabs use these id names too). */
    private void feed(String idName) throws InterruptedException {
        // The id is looked up inside selector rather than on the whole screen, because other tabs
        // reuse these id names; host.follow then lets the tap take effect.
        View selector = host.view("selector");
        selector.findViewById(selector.getResources().getIdentifier(idName, "id", "com.zenvatia.inkspired")).performClick();
        host.follow();
    }

    private String list() {
        // Text of the notification list alone, each notification as its line followed by a
        // formatted date line.
        return host.screen(host.view("notificationsList"));
    }

    /**
     * Collects the field from every request to the path, in request order and with repeats, so the
     * list size counts the fetches.
     */
    private List<String> asked(String path, String field) {
        List<String> values = new ArrayList<>();
        for (Request r : host.server.requests()) if (r.path.equals(path)) values.add(r.field(field));
        return values;
    }

    /** Taps the text of a notification. */
    private Activity tapText(int position) throws InterruptedException {
        // Returns what host.follow reports after the tap, which stays the main screen when nothing
        // opens.
        host.row("notificationsList", position).findViewById(R.id.notification_text).performClick();
        return host.follow();
    }

    private static String sorted(List<String> values) {
        // Sorts the list it is given in place, so the check does not depend on the order in which
        // the feeds were requested.
        java.util.Collections.sort(values);
        return values.toString();
    }

    private Fragment shownFragment() {
        // The fragment now in the top activity's container, for taps that swap the tab's content
        // instead of starting an activity.
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void accountFeedListsTheNewFollowerAndOpensTheirProfile() throws Exception {
        assertEquals("Wren Hollis started following you\nJun 4, 2024, 9:00 AM\n", list());
        // Opening the tab requested all three feeds.
        assertEquals("[account, communities, mystories]", sorted(asked("shell/getNotifications/", "notification_tab")));

        tapText(0);
        // The follower notification opens ProfileFragment with userid 8001, and that profile is
        // fetched for the same id.
        assertTrue(shownFragment() instanceof ProfileFragment);
        assertEquals("8001", shownFragment().getArguments().getString("userid"));
        assertEquals("[8001]", asked("shell/profile/", "user_access_id").toString());
    }

    @Test
    public void myStoriesFeedOpensTheCommentedChapterAndTheReviewedStory() throws Exception {
        feed("stories");
        assertEquals("Wren Hollis commented on The First Lamp\nJun 5, 2024, 10:00 AM\n"
                + "Ben Okafor reviewed Lantern Road\nJun 3, 2024, 12:00 PM\n", list());

        // A comment notification opens the reader at its chapter; a review opens the story page
        // instead. The two activities read the story id under keys that differ in case, storyId
        // and storyid.
        Activity reader = tapText(0);
        assertEquals(ReadingExperienceActivity.class, reader.getClass());
        assertEquals(8201, reader.getIntent().getIntExtra("chapterId", 0));
        assertEquals("8101", reader.getIntent().getStringExtra("storyId"));
        host.back();

        Activity story = tapText(1);
        assertEquals(StoryActivity.class, story.getClass());
        assertEquals("8101", story.getIntent().getStringExtra("storyid"));
    }

    @Test
    public void communitiesFeedOpensTheDiscussionAndFindFriendsOpensItsScreen() throws Exception {
        feed("communities");
        assertEquals("Wren Hollis replied in Maps before chapters?\nJun 6, 2024, 6:00 PM\n", list());

        // The community page receives both the community id and the discussion id, and the
        // discussion text is shown.
        Activity community = tapText(0);
        assertEquals(CommunityInfoActivity.class, community.getClass());
        assertEquals("11001", community.getIntent().getStringExtra("community_id"));
        assertEquals("11101", community.getIntent().getStringExtra("community_discussion_id"));
        assertTrue(host.screen(), host.screen().contains("Do you draw the map before the first chapter, or after?"));
        host.back(); // the discussion, then the community page
        host.back();

        // find_friends swaps the tab's content for FindFriendsFragment.
        host.click("find_friends");
        assertTrue(shownFragment() instanceof FindFriendsFragment);
    }

    @Test
    public void aFeedWhoseFirstFetchFailedIsFetchedWhenChosen() throws Exception {
        // Logged out and in again: nothing kept; then the my-stories feed alone fails once.
        Thread clear = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        // clearAllTables runs on a separate thread that is then joined, because Room refuses that
        // call on the main thread.
        clear.start();
        clear.join();
        // Also drops the Hawk timestamps, so the new main screen has to fetch every feed.
        Hawk.deleteAll();
        host.signIn("fern");
        // Keeps the normal endpoint so the wrapper can hand every other feed to it and so it can
        // be put back afterwards.
        StubServer.Endpoint feeds = host.server.endpoint("shell/getNotifications/");
        host.server.on("shell/getNotifications/", r -> {
            if ("mystories".equals(r.field("notification_tab"))) throw new IOException("down");
            return feeds.answer(r);
        });
        host.launch(MainActivity.class, null);
        host.tab(3);
        // The normal endpoint is restored before the feed is chosen, so choosing the feed that
        // failed now loads it.
        host.server.on("shell/getNotifications/", feeds);

        feed("stories");
        assertTrue(list(), list().startsWith("Wren Hollis commented on The First Lamp"));
    }

    @Test
    public void feedsAreKeptInRoomFetchedAgainAfterFiveMinutesAndOnPull() throws Exception {
        // Adds a new account notification after the first fetch; the kept copy cannot show it
        // until a refetch.
        host.server.store().insert("notifications", host.server.store().object().put("user_id", 8003).put("tab", "account")
                .put("type", 1).put("from_user_id", 1).put("text", "started following you").put("date", "2024-07-01 10:00:00"));

        // A new main screen within five minutes shows the feed kept in Room and asks nothing.
        host.launch(MainActivity.class, null);
        host.tab(3);
        // Still only the three requests from start: the second main screen used the copy kept in
        // Room.
        assertEquals(3, asked("shell/getNotifications/", "notification_tab").size());
        assertEquals("Wren Hollis started following you\nJun 4, 2024, 9:00 AM\n", list());

        // Pull to refresh fetches the shown feed again.
        host.refresh("swipe_notifications");
        // Index 3 is the first request after the three from start, and only the shown account feed
        // was fetched again.
        assertEquals("account", asked("shell/getNotifications/", "notification_tab").get(3));
        assertEquals("Ana Reyes started following you\nJul 1, 2024, 10:00 AM\n"
                + "Wren Hollis started following you\nJun 4, 2024, 9:00 AM\n", list());

        // Five minutes later a new main screen fetches the feeds again.
        Hawk.put("updated_at/account_notifications", System.currentTimeMillis() / 1000L - 5 * 60);
        host.launch(MainActivity.class, null);
        host.tab(3);
        assertEquals("[account, account, account, communities, communities, mystories, mystories]",
                sorted(asked("shell/getNotifications/", "notification_tab")));
    }

    @Test
    public void aRecycledRowOfANotificationThatOpensNothingOpensNothing() throws Exception {
        // A type 9 notification, which this test expects to open nothing when tapped.
        host.server.store().insert("notifications", host.server.store().object().put("user_id", 8003).put("tab", "mystories")
                .put("type", 9).put("from_user_id", 2).put("text", "mentioned you").put("date", "2024-06-01 08:00:00"));
        feed("stories");
        host.refresh("swipe_notifications");
        RecyclerView list = (RecyclerView) host.view("notificationsList");
        View row = host.row("notificationsList", 0);
        // Rebinds the view holder of row 0 to position 2, the type 9 notification, so a view that
        // showed another item is reused for this one.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 2);
        assertTrue(list(), list().contains("Ben Okafor mentioned you"));
        row.findViewById(R.id.notification_text).performClick();
        // The tap must leave the main screen in front, so the rebinding has to replace what the
        // row's earlier binding opened.
        assertEquals(MainActivity.class, host.follow().getClass());
    }
}
