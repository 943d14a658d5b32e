/*
 * Checks the main screen's tab at index 1 in its three views: followed and recent stories, reading
 * lists, and chapters saved for offline reading. Unlike the other suites, start only boots the
 * host, so each test signs in its own user before launching. Helpers read the library as screen
 * text, tap a list row, and count or fetch the requests made to a path. Caching is tested by
 * moving the Hawk timestamp updated_at/pocketlibrary back an hour and by stopping the server.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ReadingExperienceActivity;
import com.zenvatia.inkspired.activities.ReadingListActivity;
import com.zenvatia.inkspired.activities.StoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import server.Request;

/** J20: the pocket library tab: following, reading lists and offline views. */
@RunWith(RobolectricTestRunner.class)
public class PocketLibraryFragmentTest {
    /**
     * Created fresh for each test in start and released in stop.
     */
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
        // Text of everything inside swipe_pocket_library, section headers and counts included.
        return host.screen(host.view("swipe_pocket_library"));
    }

    private Activity tapRow(String listIdName, int position) throws InterruptedException {
        host.row(listIdName, position).performClick();
        // Returns what host.follow reports once the tapped row has opened something.
        return host.follow();
    }

    /**
     * Counts the requests made to the path so far, including repeats.
     */
    private int asked(String path) {
        int n = 0;
        for (Request r : host.server.requests()) if (r.path.equals(path)) n++;
        return n;
    }

    private Request last(String path) {
        // Keeps overwriting found, so the result is the latest matching request, or null if the
        // path was never requested.
        Request found = null;
        for (Request r : host.server.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    @Test
    public void followingViewShowsTheLibraryWithCounts() throws Exception {
        host.signIn("wren");
        host.launch(MainActivity.class, null);
        host.tab(1);

        assertEquals("Stories followed\n(2)\nThe Salt Crown\nA fisher's daughter finds a crown in the tide.\n"
                + "Lantern Harbor\nA comic of boats that carry light home.\n"
                + "Recently seen\n(2)\nOrbit of Letters\nTwo stations trade letters across the dark.\n"
                + "The Salt Crown\nA fisher's daughter finds a crown in the tide.\n"
                + "New stories\n(1)\nLantern Road\nA bus that stops only where a lamp is lit.\n"
                + "New updates\n(1)\nThe Salt Crown\nA fisher's daughter finds a crown in the tide.\n", library());
        // The library request carries a user object with id 8001 for this sign-in.
        assertEquals("8001", last("shell/getpocketlibrary/").user().path("id").asText());
    }

    @Test
    public void aFailedRefreshKeepsTheShownLibraryAndItsStoriesOpen() throws Exception {
        host.signIn("wren");
        host.launch(MainActivity.class, null);
        host.tab(1);
        // The refresh fails, yet the rows already shown still open a story.
        host.down("shell/getpocketlibrary/");
        host.refresh("swipe_pocket_library");
        assertEquals(StoryActivity.class, tapRow("list_followed_stories", 0).getClass());
    }

    @Test
    public void aCardRecycledForAStoryWithoutCoverShowsNotTheOtherCover() throws Exception {
        // Builds a small real JPEG and stores it on story 101 as a data URI cover, so exactly one
        // story has a cover.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 45, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        host.server.store().find("stories", "id", 101)
                .put("cover_picture", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(jpeg.toByteArray()));
        host.signIn("wren");
        host.launch(MainActivity.class, null);
        host.tab(1);
        // The Salt Crown (with the cover) is followed story 0 and recently seen story 1; the others have none.
        String[] lists = {"list_followed_stories", "list_recent_stories"};
        // For each list, the card at position i holds the cover; rebinding that card to position 1
        // - i gives it a story without a cover, so its drawable must no longer be the same object.
        for (int i = 0; i < lists.length; i++) {
            RecyclerView list = (RecyclerView) host.view(lists[i]);
            View card = host.row(lists[i], i);
            Drawable saltCrown = ((ImageView) card.findViewById(R.id.discovery_cover)).getDrawable();
            // For the followed list i is 0, so card 0 is rebound to position 1; for the recent
            // list i is 1, so card 1 is rebound to position 0.
            list.getAdapter().bindViewHolder(list.getChildViewHolder(card), 1 - i);
            host.settle();
            assertNotSame(lists[i], saltCrown, ((ImageView) card.findViewById(R.id.discovery_cover)).getDrawable());
        }
    }

    @Test
    public void readingListsViewListsTheUsersListsAndOpensOne() throws Exception {
        host.signIn("wren");
        host.launch(MainActivity.class, null);
        host.tab(1);
        host.click("pocket_toggle_reading_lists");

        assertTrue(library(), library().startsWith("Summer reads\nFor the beach\nSecret shelf\n"));
        // Reading lists are requested with owner_user_id 8001.
        assertEquals("8001", last("shell/mobile/profile/readinglist/list/").field("owner_user_id"));

        Activity list = tapRow("reading_list_list", 0);
        assertEquals(ReadingListActivity.class, list.getClass());
        Intent opened = list.getIntent();
        assertEquals("Summer reads", opened.getStringExtra("readingListName"));
        // The opened activity gets the list's name, its id as an int and the type
        // readingListStories, and it then shows a story from that list.
        assertEquals(8001, opened.getIntExtra("readingListId", 0));
        assertEquals("readingListStories", opened.getStringExtra("type"));
        assertTrue(host.screen(), host.screen().contains("Lantern Road"));
    }

    @Test
    public void offlineViewOpensTheSavedChapterInTheOfflineReader() throws Exception {
        host.signIn("wren");
        host.launch(MainActivity.class, null);
        host.tab(1);
        host.click("pocket_toggle_offline");
        assertEquals("Offline\n(1)\nNine Keys\nEvery door in the old hotel has a key but one.\n", library());

        Activity reader = tapRow("list_pocket", 0);
        assertEquals(ReadingExperienceActivity.class, reader.getClass());
        // The isOffline extra tells the reader to use the saved copy.
        assertTrue(reader.getIntent().getBooleanExtra("isOffline", false));
        assertTrue(host.screen(), host.screen().contains("The clerk handed over nine keys"));
    }

    @Test
    public void userWithNothingSeesTheNoActivityView() throws Exception {
        // This user has nothing in any view, so each of the three toggles shows the same empty
        // text.
        host.signIn("oren");
        host.launch(MainActivity.class, null);
        host.tab(1);
        assertEquals("Nothing here yet\n", library());
        host.click("pocket_toggle_reading_lists");
        assertEquals("Nothing here yet\n", library());
        host.click("pocket_toggle_offline");
        assertEquals("Nothing here yet\n", library());
    }

    @Test
    public void cachedLibraryIsShownForAnHourThenFetchedAgain() throws Exception {
        host.signIn("wren");
        host.launch(MainActivity.class, null);
        // Adds a third follower after the first fetch has been cached, so a refetch shows up as
        // (3) instead of (2).
        host.server.store().find("stories", "id", 103).withArray("followers").add(8001);

        host.launch(MainActivity.class, null);
        host.tab(1);
        // The second launch, within the hour, shows the cached library: still one request and a
        // count of 2.
        assertEquals(1, asked("shell/getpocketlibrary/"));
        assertTrue(library(), library().startsWith("Stories followed\n(2)\n"));

        // One hour back makes the next launch fetch the library again.
        Hawk.put("updated_at/pocketlibrary", System.currentTimeMillis() / 1000L - 60 * 60);
        host.launch(MainActivity.class, null);
        host.tab(1);
        assertEquals(2, asked("shell/getpocketlibrary/"));
        assertTrue(library(), library().startsWith("Stories followed\n(3)\n"));
        // The saved chapters are fetched for the device's copy only when nothing was cached.
        assertEquals(1, asked("shell/pocketLibrary/offlineReading/"));
    }

    @Test
    public void withoutTheServerTheOfflineViewListsTheChaptersKeptOnTheDevice() throws Exception {
        host.signIn("wren");
        host.launch(MainActivity.class, null);
        // Removes the cached library and stops the server, leaving only the chapters saved on the
        // device.
        Hawk.delete("pocketlibrary");
        host.server.stop();

        host.launch(MainActivity.class, null);
        host.tab(1);
        host.click("pocket_toggle_offline");
        // Without the server the row shows only the title, with no description.
        assertEquals("Offline\n(1)\nNine Keys\n", library());
        assertEquals(ReadingExperienceActivity.class, tapRow("list_pocket", 0).getClass());
        assertTrue(host.screen(), host.screen().contains("The clerk handed over nine keys"));
    }

    @Test
    public void anAuthorReadingTheirOwnSavedChapterGoesOnWithoutTheReviewPrompt() throws Exception {
        // This user is the author of the chapter they saved; pressing next_chapter closes the
        // reader with the review layout hidden.
        host.signIn("fern");
        host.launch(MainActivity.class, null);
        host.tab(1);
        host.click("pocket_toggle_offline");
        Activity reader = tapRow("list_pocket", 0);
        assertTrue(host.screen(), host.screen().contains("The driver never spoke"));

        host.click("next_chapter");
        assertEquals(View.GONE, reader.findViewById(R.id.review_layout_reading).getVisibility());
        assertTrue(reader.isFinishing());
    }
}
