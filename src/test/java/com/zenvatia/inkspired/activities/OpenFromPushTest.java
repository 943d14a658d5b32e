/*
 * Each test signs in as wren, then calls host.push on Splashscreen with alternating key and value
 * arguments as the push's data, and checks the activity it lands on, that activity's intent
 * extras, the requests the server recorded and the screen text. asked() reads field values from
 * recorded requests, and shownFragment() reads the fragment the top activity holds in
 * R.id.container. Pushes that land on MainActivity are checked through that fragment rather than a
 * new activity.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.fragments.MicrofictionDetailFragment;
import com.zenvatia.inkspired.fragments.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Request;

/**
 * J22: a tapped push starts the app (Splashscreen) with the push's data as launch extras; the app lands on the
 * screen the push is about.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFromPushTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("wren");
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Collects in recorded order the field of every request to the path, so "[1001]" means exactly
     * one such request was sent.
     */
    private List<String> asked(String path, String field) {
        List<String> values = new ArrayList<>();
        for (Request r : host.server.requests()) if (r.path.equals(path)) values.add(r.field(field));
        return values;
    }

    /**
     * The cast fails unless the top activity is a FragmentActivity; null means nothing is placed
     * in the container.
     */
    private Fragment shownFragment() {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void chapterCommentPushOpensTheChapterAtItsComments() throws Exception {
        // The push's chapter_id arrives in the reader's intent as the int extra chapterId together
        // with open_comment set.
        Activity reader = host.push(Splashscreen.class, "open_view", "chapter_comment", "chapter_id", "1001", "message_id", "m-1");
        assertEquals(ReadingExperienceActivity.class, reader.getClass());
        assertEquals(1001, reader.getIntent().getIntExtra("chapterId", 0));
        assertTrue(reader.getIntent().getBooleanExtra("open_comment", false));
        assertEquals("[1001]", asked("shell/story/reading/syncro/neur/", "chapter_id").toString());
        assertTrue(host.screen(), host.screen().contains("The tide scene gave me chills."));
    }

    @Test
    public void storyReviewPushWhileTheAppRunsOpensTheStoryAtItsReviews() throws Exception {
        // With a signed-in user Splashscreen leads to MainActivity, so the push below reaches an
        // app that is already running.
        assertEquals(MainActivity.class, host.launch(Splashscreen.class, null).getClass());
        Activity story = host.push(Splashscreen.class, "open_view", "story_chapter_review", "story_id", "101");
        assertEquals(StoryActivity.class, story.getClass());
        assertEquals("101", story.getIntent().getStringExtra("storyid"));
        assertTrue(story.getIntent().getBooleanExtra("open_review", false));
        // Only the first story request is checked; its story_id must match the push's.
        assertEquals("101", asked("shell/mobile/story/", "story_id").get(0));
        assertTrue(host.screen(), host.screen().contains("Lovely sea imagery."));
    }

    @Test
    public void profilePushOpensTheProfileOnTheMainScreenOnce() throws Exception {
        Activity main = host.push(Splashscreen.class, "open_view", "userprofile", "user_id", "8003");
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(shownFragment() instanceof ProfileFragment);
        assertEquals("8003", shownFragment().getArguments().getString("userid"));
        assertEquals("[8003]", asked("shell/profile/", "user_access_id").toString());
        // The push is opened once: the main screen opened later shows its tabs.
        host.launch(MainActivity.class, null);
        assertEquals(null, shownFragment());
        assertEquals(1, asked("shell/profile/", "user_access_id").size());
    }

    @Test
    public void microfictionCommentPushOpensTheMicrofiction() throws Exception {
        host.push(Splashscreen.class, "open_view", "microfiction_comment", "microfiction_id", "10201");
        assertTrue(shownFragment() instanceof MicrofictionDetailFragment);
        // The microfiction id is passed to the fragment as a long argument, hence 10201L.
        assertEquals(10201L, shownFragment().getArguments().getLong("id"));
        assertTrue(host.screen(), host.screen().contains("The keeper switched off the lamp"));
    }

    @Test
    public void communityDiscussionPushOpensTheDiscussion() throws Exception {
        // Both ids from the push reach CommunityInfoActivity as string extras, discussion_id
        // renamed community_discussion_id.
        Activity community = host.push(Splashscreen.class, "open_view", "community_discussion_comment", "community_id", "11001", "discussion_id", "11101");
        assertEquals(CommunityInfoActivity.class, community.getClass());
        assertEquals("11001", community.getIntent().getStringExtra("community_id"));
        assertEquals("11101", community.getIntent().getStringExtra("community_discussion_id"));
        assertTrue(host.screen(), host.screen().contains("I draw it first, then break it."));
    }
}
