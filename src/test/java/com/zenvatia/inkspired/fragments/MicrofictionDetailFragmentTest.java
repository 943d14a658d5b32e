/*
 * Robolectric tests of a microfiction's page, opened from row 0 of the microfiction tab with ana
 * signed in and the intro marked as seen. The tests check the rendered text, hashtags, counts and
 * comment thread, then post a comment and a reply. Each post is read back from the stub store,
 * where a comment's comment field holds its parent id. Other tests follow a hashtag or the author,
 * and simulate a missing microfiction, an empty comment list and refused requests by changing the
 * stub server after the tab has loaded.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** J29: a microfiction's page: text, hashtags, likes and the comment thread; comment, reply, hashtag. */
@RunWith(RobolectricTestRunner.class)
public class MicrofictionDetailFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        // Marking the intro as seen makes tab 2 open the feed directly instead of the onboarding
        // pages.
        Prefs.putBoolean("microfiction_intro", true);
        host.launch(MainActivity.class, null);
        host.tab(2);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void pageShowsTheMicrofictionAndItsThreadThenACommentAndAReplyAreListed() throws Exception {
        openRow(0);
        assertEquals("The Last Lighthouse", text("header_title"));
        assertEquals("The keeper switched off the lamp and the ships found their way by the stars.", text("microfiction_text"));
        // Each hashtag is shown with its '#' and a trailing space.
        assertEquals("#sea #night ", text("microfiction_hashtags"));
        assertEquals("1 likes", text("microfiction_likes"));
        assertEquals("1 comments", text("comments_number"));
        // The edit button stays hidden because ana is not the author (the author is user 2).
        assertEquals(View.GONE, host.view("microfiction_edit").getVisibility());
        assertEquals("Beautiful ending.", commentText(0));
        assertEquals("Thank you, Cleo!", replyText(0, 0));

        // The same header button first opens the comment box and then sends what was typed.
        host.click("header_share_cancel");
        host.type("comment", "The stars part got me.");
        host.click("header_share_cancel");
        ObjectNode comment = host.server.store().find("microfiction_comments", "text", "The stars part got me.");
        // The new comment links microfiction 10201 and user 1, and has parent 0 because it is top
        // level.
        assertEquals("10201 1 0", comment.path("microstory_id") + " " + comment.path("user_id") + " " + comment.path("comment"));
        assertEquals("2 comments", text("comments_number"));
        assertEquals("The stars part got me.", commentText(1));

        host.row("microfiction_comments", 0).findViewById(R.id.btn_reply_comment).performClick();
        host.settle();
        host.type("comment", "Same here.");
        host.click("header_share_cancel");
        // A reply stores the id of the comment it answers, 10301, as its parent.
        assertEquals(10301, host.server.store().find("microfiction_comments", "text", "Same here.").path("comment").asLong());
        assertEquals("Same here.", replyText(0, 0));
        // The new reply is listed above the older one.
        assertEquals("Thank you, Cleo!", replyText(0, 1));
    }

    @Test
    public void hashtagOpensItsList() throws Exception {
        openRow(0);
        TextView hashtags = (TextView) host.view("microfiction_hashtags");
        ClickableSpan[] spans = ((Spanned) hashtags.getText()).getSpans(0, hashtags.length(), ClickableSpan.class);
        // spans[1] is the second hashtag, "night", which opens FilteredListFragment with id 10102.
        spans[1].onClick(hashtags);
        host.settle();
        Fragment shown = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof FilteredListFragment);
        assertEquals("10102", shown.getArguments().getString("id"));
        assertEquals("night", shown.getArguments().getString("header"));
    }

    @Test
    public void aMicrofictionTheServerNoLongerHasShowsItsMessageAndCloseGoesBack() throws Exception {
        // The microfiction is removed from the store after the list has loaded, so row 0 still
        // shows it but its page request finds nothing.
        host.server.store().all("microfictions").remove(0);
        openRow(0);
        assertTrue(host.screen(), host.screen().contains("This microfiction does not exist."));
        host.click("button1");
        // Closing the dialog returns to the tab pager and hides the detail container.
        assertEquals(View.VISIBLE, host.view("pagercontainer").getVisibility());
        assertEquals(View.GONE, host.view("container").getVisibility());
    }

    @Test
    public void aPageWithoutACommentListShowsNoneAndTheAuthorOpensTheirProfile() throws Exception {
        // The comment list answers successfully but with a null body, which must show as zero
        // comments.
        host.server.on("shell/mobile/microfiction/comments/list/", r -> StubServer.ok(null));
        openRow(0);
        assertEquals("0 comments", text("comments_number"));

        host.click("microfiction_username");
        Fragment shown = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);
        assertEquals("2", shown.getArguments().getString("userid"));
    }

    @Test
    public void aRefusedLikeOrCommentChangesNothingAndKeepsTheWrittenComment() throws Exception {
        openRow(0);
        // Both endpoints are taken down after the page is open, so only the like and the post
        // fail.
        host.down("shell/mobile/microfiction/like/");
        host.down("shell/mobile/microfiction/comments/post/");
        host.click("microfiction_like");
        assertEquals(R.drawable.like_icon, shadowOf(((ImageView) host.view("microfiction_like")).getDrawable()).getCreatedFromResId());

        host.click("header_share_cancel");
        host.type("comment", "The stars part got me.");
        host.click("header_share_cancel");
        // The written comment stays in the box and the send button stays enabled for another try.
        assertEquals("The stars part got me.", text("comment"));
        assertTrue(host.view("header_share_cancel").isEnabled());
    }

    /**
     * settle lets the click's fragment change and requests finish before the test reads the page.
     */
    private void openRow(int position) throws InterruptedException {
        host.row("microfiction_list", position).performClick();
        host.settle();
    }

    private String text(String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    private String commentText(int position) throws InterruptedException {
        return ((TextView) host.row("microfiction_comments", position).findViewById(R.id.comment_text)).getText().toString();
    }

    private String replyText(int position, int reply) throws InterruptedException {
        RecyclerView replies = host.row("microfiction_comments", position).findViewById(R.id.rv_child);
        // The nested reply list is measured and laid out by hand, because
        // findViewHolderForAdapterPosition returns only holders that have been laid out.
        replies.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        replies.layout(0, 0, 1000, 2000);
        return ((TextView) replies.findViewHolderForAdapterPosition(reply).itemView.findViewById(R.id.comment_text)).getText().toString();
    }
}
