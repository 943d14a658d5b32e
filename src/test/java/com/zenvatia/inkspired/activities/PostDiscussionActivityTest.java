/*
 * Checks PostDiscussionActivity in its discussion, discussion-comment and announcement modes
 * against the app's fake server. The first test opens community 11001 and walks the whole path to
 * a created discussion. On the way it is refused for a missing title, picks a story from the
 * dialog and confirms success. It then reads the stored row back and checks the community page
 * after a refresh. The second test takes the stories, discussion, comment and announcement
 * endpoints down and checks that each failing post leaves the same form open and usable.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenvatia.inkspired.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Request;

/** J32: a member starts a discussion with a title, a message and one of the member's stories; it is then listed. */
@RunWith(RobolectricTestRunner.class)
public class PostDiscussionActivityTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        // Every test here runs as ana, whose id is 1 in the stored rows checked below.
        host.signIn("ana");
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void newDiscussionWithAStoryIsListedInTheCommunity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class);
        host.launch(CommunityInfoActivity.class, intent.putExtra("community_id", "11001"));
        // The community's start-discussion button must open the form directly.
        assertEquals(PostDiscussionActivity.class, host.click("community_start_discussion_button").getClass());
        assertTrue(host.screen(), host.screen().contains("New discussion") && host.screen().contains("Create"));
        host.type("comment_to_post", "How do you map a coast that moves?");
        host.click("post_button");
        // A message without a title is refused in the form with this prompt.
        assertTrue(host.screen(), host.screen().contains("Please write a title."));
        // Dismisses the title prompt through its positive button.
        host.click("button1");
        // The refused attempt must not have reached the discussion post endpoint.
        for (Request r : host.server.requests()) assertNotEquals("shell/communities/group/post/", r.path);

        host.type("discussion_title_edittext", "Tidal maps");
        host.click("choose_story_button");
        // The story chooser is a list dialog; its item at index 1 is the member's story, which is
        // the one clicked below.
        AlertDialog stories = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The Salt Crown", stories.getListView().getAdapter().getItem(1));
        stories.getListView().performItemClick(null, 1, 1);
        // Lets the click's posted work run so the button label has been updated before it is read.
        host.settle();
        assertEquals("The Salt Crown", ((Button) host.view("choose_story_button")).getText().toString());
        host.click("post_button");
        assertTrue(host.screen(), host.screen().contains("Your discussion was created."));
        // Confirming the success dialog returns to the community page.
        assertEquals(CommunityInfoActivity.class, host.click("button1").getClass());

        // The discussion is looked up by its title, then every field the form sent is checked,
        // including the story picked at index 1, whose id is 101.
        ObjectNode created = host.server.store().find("discussions", "title", "Tidal maps");
        assertEquals(1, created.path("user_id").asInt());
        assertEquals(11001, created.path("community_id").asInt());
        assertEquals("How do you map a coast that moves?", created.path("text").asText());
        assertEquals(101, created.path("story_id").asInt());
        // Pulling to refresh reloads the community so that the new discussion appears as row 4 of
        // its list.
        host.refresh("community_info_swipe_container");
        assertTrue(host.screen(host.row("community_info_list", 4)).contains("Tidal maps"));
        // Toggling the latest-stories section must list the story linked to the discussion.
        host.click("community_latest_stories_toggle_button");
        assertTrue(host.screen(), host.screen().contains("The Salt Crown"));
    }

    @Test
    public void refusedStoriesDiscussionCommentAndAnnouncementKeepTheForm() throws Exception {
        // These are the member's published stories, discussion post, discussion comment post and
        // announcement post endpoints; all four fail for the whole test.
        for (String path : new String[]{"shell/mobile/mystories/published/", "shell/communities/group/post/",
                "shell/communities/group/discussion/comment/", "shell/mobile/profile/announcements/post/"}) {
            host.down(path);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class);
        host.launch(CommunityInfoActivity.class, intent.putExtra("community_id", "11001"));
        Activity form = host.click("community_start_discussion_button");
        host.click("choose_story_button");
        // With the stories list failing, the chooser shows this notice instead of a list, and
        // button1 closes it.
        assertTrue(host.screen(), host.screen().contains("You have no stories to link to this discussion."));
        host.click("button1");
        host.type("discussion_title_edittext", "Tidal maps");
        host.type("comment_to_post", "How do you map a coast that moves?");
        // The failed post keeps the same activity instance on top.
        assertSame(form, host.click("post_button"));
        // The post button is enabled again and no "Done!" confirmation is shown, so the member can
        // retry.
        assertTrue(host.screen(), host.view("post_button").isEnabled() && !host.screen().contains("Done!"));

        // Reopens the form once per mode flag with discussion 12001, then repeats the same
        // failed-post check for comments and announcements.
        for (String mode : new String[]{"isdiscussioncomment", "ispostannouncement"}) {
            form = host.launch(PostDiscussionActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    PostDiscussionActivity.class).putExtra(mode, true).putExtra("iddiscussion", "12001"));
            host.type("comment_to_post", "Lovely.");
            assertSame(form, host.click("post_button"));
            assertTrue(host.screen(), host.view("post_button").isEnabled() && !host.screen().contains("Done!"));
        }
    }
}
