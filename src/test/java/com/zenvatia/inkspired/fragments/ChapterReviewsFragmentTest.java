/*
 * Signs in "ben" before each test, opens StoryActivity for story 101, and reaches its reviews list
 * through star_layout. reviewRequests counts the review-posting requests the fake server recorded,
 * which shows that a review without a rating sends nothing. The three tests cover listing and
 * sending a review, rebuilding the screen from a saved Bundle after the app is killed, and
 * rebinding a recycled review row at another position.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.StoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J18: a story's reviews are listed; a reader sends a review of a chapter (a rating is required), which is then listed. */
@RunWith(RobolectricTestRunner.class)
public class ChapterReviewsFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ben");
    }

    @After
    public void stop() {
        host.stop();
    }

    /**
     * toArray gives Objects, so each one is cast to server.Request, and only exact path matches
     * are counted.
     */
    private int reviewRequests() {
        int n = 0;
        for (Object r : host.server.requests().toArray()) {
            if (((server.Request) r).path.equals("shell/story/chapter/reviews/do/")) n++;
        }
        return n;
    }

    @Test
    public void reviewsAreListedAndASentReviewNeedsARatingThenIsListed() throws Exception {
        host.launch(StoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "101"));
        host.click("star_layout");
        String screen = host.screen();
        // Story 101 starts with two seeded reviews.
        assertTrue(screen, screen.contains("2 reviews") && screen.contains("Cleo Marsh") && screen.contains("Lovely sea imagery."));

        host.menu("action_review");
        host.click("review_select_chapter");
        host.choose("The Weight of Gold");
        host.type("review", "Gold never looked so wet.");
        host.menu("action_send");
        assertTrue(host.screen(), host.screen().contains("Please choose a rating first."));
        // The missing rating is caught before any request is made, so the counter is still zero.
        assertEquals(0, reviewRequests());

        // Clicking imageView26 sets the rating that is stored as 4.
        host.click("imageView26");
        host.menu("action_send");
        // get(1) takes the second review stored for user_id 2, the one just sent, which means the
        // store already held one review by that user.
        ObjectNode review = host.server.store().findAll("reviews", "user_id", 2).get(1);
        // Choosing "The Weight of Gold" gives the stored chapter_id 1002.
        assertEquals("1002 4 Gold never looked so wet.", review.path("chapter_id") + " " + review.path("rating") + " " + review.path("text").asText());

        host.back();
        host.click("star_layout");
        screen = host.screen();
        // Reopening the reviews shows the count grown from 2 to 3, with the new text listed.
        assertTrue(screen, screen.contains("3 reviews") && screen.contains("Gold never looked so wet."));
    }

    @Test
    public void reviewsBroughtBackAfterTheAppWasKilledNameAChapterAndSaveTheirState() throws Exception {
        Intent story = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "101");
        host.launch(StoryActivity.class, story);
        host.click("star_layout");
        // The system saves the screen, ends the app, and later builds the screen again from what it saved.
        ActivityController<? extends Activity> killed = host.started.remove(host.started.size() - 1);
        Bundle saved = new Bundle();
        killed.pause().stop().saveInstanceState(saved).destroy();
        host.started.add(Robolectric.buildActivity(StoryActivity.class, story).setup(saved));
        host.settle();

        // Row 1 of the restored list opens the review form, whose title must name a chapter.
        host.clickRow("chapter_list", 1);
        assertTrue(host.screen(), host.screen().contains("Review of chapter '"));
        // Saving state once more must not throw; the test has no other check for this step.
        host.started.get(host.started.size() - 1).saveInstanceState(new Bundle());
    }

    @Test
    public void recycledReviewRowsShowTheirOwnTextAndNoSecondHeader() throws Exception {
        // The extra review has empty text for chapter 1001 by user 1, so the list gets a row with
        // no text beside rows that have text.
        host.server.store().insert("reviews", host.server.store().object().put("story_id", 101).put("chapter_id", 1001)
                .put("user_id", 1).put("rating", 3).put("text", ""));
        host.launch(StoryActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", "101"));
        host.click("star_layout");
        RecyclerView list = (RecyclerView) host.view("chapter_list");
        View first = host.row("chapter_list", 1); // the new review without text, under the header
        // The holder showing row 1 is rebound to position 2. Its text must become visible again
        // and its header hidden, so no state from the earlier binding remains.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(first), 2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.reviewText).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.reviewHeader).getVisibility());
    }
}
