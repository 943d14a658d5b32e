/*
 * Drives the announcement form through the app hosted by Robolectric. The setup signs in as ana,
 * opens her profile, taps the announcements tab and then the write action, so each test starts on
 * PostDiscussionActivity in announcement mode. One test posts a text linked to a story. It then
 * checks both the refreshed list and the stored row. The other test checks the length cap and the
 * remaining-characters counter, and that empty text is refused before any request goes out.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenvatia.inkspired.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: on the own announcements list, write → PostDiscussionActivity posts an announcement, which is then listed. */
@RunWith(RobolectricTestRunner.class)
public class PostAnnouncementTest {
    /**
     * Recreated for each test by start() and shut down by stop(), so no server data or screen
     * stack carries over between tests.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        host.launch(ProfileActivity.class, null);
        host.click("announcements");
        host.menu("action_write");
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void postedAnnouncementIsListed() throws Exception {
        assertEquals(PostDiscussionActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("New announcement"));
        host.type("comment_to_post", "Chapter 3 of The Salt Crown comes out on Sunday.");
        // The counter shows the characters left out of 300: this 48-character text leaves 252,
        // shown on a line of its own.
        assertTrue(host.screen(), host.screen().contains("\n252\n"));
        host.click("choose_story_button");
        host.choose("The Salt Crown");
        // Posting returns to the profile, which must already list the new text.
        assertEquals(ProfileActivity.class, host.click("post_button").getClass());
        assertTrue(host.screen(), host.screen().contains("Chapter 3 of The Salt Crown comes out on Sunday."));
        // The stored announcement for user 1 must carry the id of the story picked in the chooser,
        // 101.
        assertEquals(101, host.server.store().find("announcements", "user_id", 1).path("story_id").asInt());
    }

    @Test
    public void emptyTextIsRefusedAndLongTextCut() throws Exception {
        host.type("comment_to_post", new String(new char[310]).replace('\0', 'a'));
        // Typing 310 characters keeps only the first 300, which is why the counter asserted next
        // reads 0.
        assertEquals(300, ((EditText) host.view("comment_to_post")).getText().length());
        assertTrue(host.screen(), host.screen().contains("\n0\n"));

        host.type("comment_to_post", "");
        host.click("post_button");

        // Clearing the text and posting must raise the refusal dialog and leave the form on top.
        assertTrue(host.screen(), host.screen().contains("[dialog]\nComment not posted\nPlease write a comment first."));
        assertEquals(PostDiscussionActivity.class, host.top().getClass());
        // The refusal happens in the form itself, so the request log must hold no call to the
        // announcements post endpoint.
        assertFalse(host.server.requests().stream().anyMatch(r -> r.path.endsWith("announcements/post/")));
    }
}
