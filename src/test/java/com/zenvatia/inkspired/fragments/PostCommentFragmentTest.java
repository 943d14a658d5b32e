/*
 * Covers commenting in the chapter reader: each test signs in, opens the story page for story id
 * 101 and taps its first chapter, whose comments are then in chapter_comments. One test checks
 * that an empty comment sends no request and that a typed one is stored and listed. The other
 * replies to an existing comment and checks that the reply is stored with that comment and listed
 * in its nested list.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.StoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: a reader comments on a chapter (an empty comment is not sent) and replies to a comment; the reader lists both. */
@RunWith(RobolectricTestRunner.class)
public class PostCommentFragmentTest {
    /**
     * Created fresh for each test in start and released in stop.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("cleo");
        host.launch(StoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "101"));
        host.clickText("1.- Low Tide");
    }

    @After
    public void stop() {
        host.stop();
    }

    /** The row of the chapter's comment with this text. */
    private View row(String text) {
        // Searches only the children attached to the RecyclerView, so a comment scrolled out of
        // view is not found; the error message includes the screen text.
        RecyclerView rows = (RecyclerView) host.view("chapter_comments");
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.comment_text)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no comment " + text + "\n" + host.screen());
    }

    @Test
    public void commentIsPostedAndListedButAnEmptyOneIsNotSent() throws Exception {
        host.click("btn_comment_chapter");
        // Request count before posting; the same count afterwards means the empty comment never
        // reached the server.
        int requests = host.server.requests().size();
        host.click("post_button");
        assertEquals(requests, host.server.requests().size());
        // The input stays visible after the refused post.
        assertEquals(View.VISIBLE, host.view("comment_to_post").getVisibility());

        host.type("comment_to_post", "Who left the crown there?");
        host.click("post_button");
        // The stored comment is linked to chapter_id 1001.
        assertEquals(1001, host.server.store().find("chapter_comments", "text", "Who left the crown there?").path("chapter_id").asInt());
        assertEquals(View.VISIBLE, row("Who left the crown there?").getVisibility());
    }

    @Test
    public void replyIsListedUnderItsComment() throws Exception {
        row("The tide scene gave me chills.").findViewById(R.id.btn_reply_comment).performClick();
        host.follow();
        host.type("comment_to_post", "Mine too!");
        host.click("post_button");
        // The reply is stored with 7001 in its comment field.
        assertEquals(7001, host.server.store().find("chapter_comments", "text", "Mine too!").path("comment").asInt());
        // The reply appears as the first child of rv_child inside the parent comment's row.
        RecyclerView replies = row("The tide scene gave me chills.").findViewById(R.id.rv_child);
        assertEquals("Mine too!", ((TextView) replies.getChildAt(0).findViewById(R.id.comment_text)).getText().toString());
    }
}
