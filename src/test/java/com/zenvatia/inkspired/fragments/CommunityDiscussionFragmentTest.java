/*
 * Signs "ana" in. openFirstDiscussion launches CommunityInfoActivity for a community, taps the
 * discussion in row 4 of its information list, and follows to the thread. The first test posts a
 * comment and a reply, checking the screen, the stored rows and the last matching request found by
 * last(). The second shows that a non-member's tries reach no posting endpoint, and the third
 * shows the thread's offline behaviour.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.CommunityInfoActivity;
import com.zenvatia.inkspired.activities.PostDiscussionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Request;

/** J32: a discussion's thread; a comment is listed, a reply appears under its comment; members only. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDiscussionFragmentTest {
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

    /** The community's page, as a tap on it in the communities tab (or a notification) opens it, and its first discussion. */
    private void openFirstDiscussion(String communityId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class);
        host.launch(CommunityInfoActivity.class, intent.putExtra("community_id", communityId));
        // Row 4 of the information list holds the first discussion; discussion_layout is the part
        // that opens it.
        host.row("community_info_list", 4).findViewById(R.id.discussion_layout).performClick();
        host.follow();
    }

    @Test
    public void commentIsListedAndReplyAppearsUnderItsComment() throws Exception {
        openFirstDiscussion("11001");
        assertTrue(host.screen(), host.screen().contains("Maps before chapters?"));
        // Row 1 of the thread holds the first comment with its existing reply nested under it.
        String thread = host.screen(host.row("discussion_info_list", 1));
        assertTrue(thread, thread.contains("I draw it first, then break it.\n") && thread.contains("Same here: the coastline"));

        assertEquals(PostDiscussionActivity.class, host.click("comment_btn").getClass());
        host.click("post_button");
        // An empty comment is refused with a message, and clicking button1 closes it before text
        // is typed.
        assertTrue(host.screen(), host.screen().contains("Please write a comment first."));
        host.click("button1");
        host.type("comment_to_post", "I sketch the coast and stop there.");
        host.click("post_button");
        assertTrue(host.screen(), host.screen().contains("Your comment was posted."));
        assertEquals(CommunityInfoActivity.class, host.click("button1").getClass());
        assertTrue(host.screen(host.row("discussion_info_list", 2)).contains("I sketch the coast and stop there."));
        Request posted = last("shell/communities/group/discussion/comment/");
        // A top-level comment sends no comment_id field and is stored with comment 0 and user_id
        // 1.
        assertNull(posted.field("comment_id"));
        ObjectNode comment = host.server.store().find("discussion_comments", "text", "I sketch the coast and stop there.");
        assertEquals(0, comment.path("comment").asInt());
        assertEquals(1, comment.path("user_id").asInt());

        host.row("discussion_info_list", 2).findViewById(R.id.btn_reply_comment).performClick();
        // The reply screen gets the initials of the commenter being answered, "AR", as its
        // touserinitials extra.
        assertEquals("AR", host.follow().getIntent().getStringExtra("touserinitials"));
        host.type("comment_to_post", "Then the plot fills the rest.");
        host.click("post_button");
        host.click("button1");
        String mine = host.screen(host.row("discussion_info_list", 2));
        assertTrue(mine, mine.contains("I sketch the coast and stop there.\n") && mine.contains("Then the plot fills the rest."));
        // The reply's request carries the parent's id as text in comment_id, and the stored
        // reply's comment column holds that same id as a number.
        assertEquals(comment.path("id").asText(), last("shell/communities/group/discussion/comment/").field("comment_id"));
        assertEquals(comment.path("id").asInt(),
                host.server.store().find("discussion_comments", "text", "Then the plot fills the rest.").path("comment").asInt());
    }

    @Test
    public void whoHasNotJoinedCanNeitherStartADiscussionNorComment() throws Exception {
        openFirstDiscussion("11002");
        host.click("comment_btn");
        assertTrue(host.screen(), host.screen().contains("Join the community to comment."));
        host.click("button1");
        host.back();
        host.click("community_start_discussion_button");
        assertTrue(host.screen(), host.screen().contains("Join the community to start a discussion."));
        assertEquals(CommunityInfoActivity.class, host.top().getClass());
        // Every request the server saw is checked, so neither a comment post nor a discussion post
        // was attempted by the non-member.
        for (Request r : host.server.requests()) {
            assertFalse(r.path, r.path.startsWith("shell/communities/group/discussion/comment/") || r.path.equals("shell/communities/group/post/"));
        }
    }

    @Test
    public void offlineDiscussionStopsItsSpinnerShowsTheErrorAndCommentWaits() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityInfoActivity.class);
        host.launch(CommunityInfoActivity.class, intent.putExtra("community_id", "11001"));
        // The server is stopped before the discussion opens, so loading the thread fails and an
        // error dialog appears.
        host.server.stop();
        host.row("community_info_list", 4).findViewById(R.id.discussion_layout).performClick();
        host.follow();
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nSomething went wrong. Please try again."));
        host.click("button1");
        host.refresh("discussion_swipe_container");
        assertFalse(((SwipeRefreshLayout) host.view("discussion_swipe_container")).isRefreshing());
        // While offline, comment_btn opens no posting screen and CommunityInfoActivity stays on
        // top.
        assertEquals(CommunityInfoActivity.class, host.click("comment_btn").getClass());
    }

    /**
     * Scans all recorded requests and keeps the latest one whose path matches exactly, or returns
     * null if none does.
     */
    private Request last(String path) {
        Request found = null;
        for (Request r : host.server.requests()) {
            if (r.path.equals(path)) found = r;
        }
        return found;
    }
}
