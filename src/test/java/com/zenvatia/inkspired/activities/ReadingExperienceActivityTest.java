/*
 * Tests ReadingExperienceActivity for text chapters that are opened from a story's page. The read
 * helper signs in, opens the page through StoryActivityTest.openStory and taps a chapter tile. The
 * tests then check several things. Loving a chapter is both recorded and undone, and so is the
 * icon. The review prompt and the next chapter are shown. Completed and unfinished stories show
 * different endings, and authors get no review prompt. Font, size and background choices are kept
 * in preferences and used again when the chapter is reopened. Search marks its matches and
 * Information shows chapter figures. A chapter with a gallery still shows its text, and a recycled
 * comment row drops replies it no longer owns.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J15: reading a text chapter from the story page: love, next chapter, the story's end, reading choices, search, info. */
@RunWith(RobolectricTestRunner.class)
public class ReadingExperienceActivityTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Signs in, opens the story's page and taps its chapter tile. */
    static Activity read(AppHost host, String user, String storyId, String chapterTile) throws InterruptedException {
        // Package-visible and static so other tests can start from an open chapter, each with its
        // own host.
        host.signIn(user);
        StoryActivityTest.openStory(host, storyId);
        return host.clickText(chapterTile);
    }

    /**
     * Returns the resource id the like button's drawable was created from, read through its
     * Robolectric shadow, so the icon state can be compared with R.drawable ids.
     */
    private int likeIcon() {
        return shadowOf(((ImageView) host.view("btn_like_chapter")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readerLovesTheChapterThenSeesTheReviewPromptAndGoesOnToTheLastChapter() throws Exception {
        assertEquals(ReadingExperienceActivity.class, read(host, "ben", "101", "1.- Low Tide").getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("The sea went out farther than anyone remembered")
                && screen.contains("The tide scene gave me chills."));

        host.click("btn_like_chapter");
        // The chapter's likes hold the reader's user id, 2 for ben, after one tap and are empty
        // again after the second.
        assertEquals("[2]", host.server.store().find("chapters", "id", 1001).path("likes").toString());
        assertEquals(R.drawable.like_icon_selected, likeIcon());
        host.click("btn_like_chapter");
        assertEquals("[]", host.server.store().find("chapters", "id", 1001).path("likes").toString());
        assertEquals(R.drawable.like_icon, likeIcon());

        // Leaving the first chapter as a reader who is not the author shows the review prompt
        // before the next chapter.
        host.click("next_chapter");
        assertEquals(View.VISIBLE, host.view("review_layout_reading").getVisibility());
        host.click("read_next");
        screen = host.screen();
        // Story 101 is still ongoing, so its last chapter ends with "To be continued…" and the
        // prompt is hidden again.
        assertTrue(screen, screen.contains("Mara carried the crown home") && screen.contains("To be continued…"));
        assertEquals(View.GONE, host.view("review_layout_reading").getVisibility());
    }

    @Test
    public void completedStoryEndsAndTheAuthorHasNoReviewEntriesAndSkipsThePrompt() throws Exception {
        read(host, "ben", "102", "1.- Check-in");
        // Story 102 is completed, so its chapter ends with "The end".
        assertTrue(host.screen().contains("The end"));

        read(host, "ana", "101", "1.- Low Tide");
        host.menu("action_options");
        // For the author of story 101, the options list has no review entry.
        assertTrue(host.screen(), !host.screen().contains("Send a review"));
        host.choose("Font size");
        host.click("increase_font");
        // One tap on increase_font stores 19 under reading_font_size.
        assertEquals(19, Prefs.getInt("reading_font_size", 0));
        host.click("next_chapter");
        // Authors move on to the next chapter with no review prompt.
        assertEquals(View.GONE, host.view("review_layout_reading").getVisibility());
        assertTrue(host.screen().contains("Mara carried the crown home"));
    }

    @Test
    public void fontSizeAndBackgroundPersistSearchHighlightsAndInfoShowsTheChapter() throws Exception {
        read(host, "ben", "101", "1.- Low Tide");
        host.menu("action_options");
        host.choose("Text font");
        host.choose("Georgia");
        host.menu("action_options");
        host.choose("Font size");
        host.click("increase_font");
        host.menu("action_options");
        host.choose("Reading background");
        host.click("sephiaBack");

        host.menu("action_options");
        host.choose("Search in chapter");
        // The search query is entered in the dialog's EditText, then submitted with its positive
        // button, and settle lets the highlighting run.
        AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.find(search.getWindow().getDecorView(), EditText.class).setText("sea");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        Spanned text = (Spanned) ((TextView) host.view("text")).getText();
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // Exactly one background span must mark the query, and it must cover the text "sea".
        assertEquals(1, marks.length);
        assertEquals("sea", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());

        host.menu("action_options");
        host.choose("Information");
        String screen = host.screen();
        // Information reports the chapter's reading time, like count and rating.
        assertTrue(screen, screen.contains("Reading time: 1 min") && screen.contains("Likes: 0") && screen.contains("Rating: 5"));

        // Going back and reopening the chapter proves that the font, size and background are read
        // from preferences, not kept only on the closed screen.
        host.back();
        host.clickText("1.- Low Tide");
        assertEquals("georgia", Prefs.getString("reading_font", ""));
        // The size is stored in sp, so the expected pixel size is 19 times the display's scaled
        // density.
        assertEquals(19f * host.top().getResources().getDisplayMetrics().scaledDensity, ((TextView) host.view("text")).getTextSize(), 0.01);
        // The background picked through sephiaBack is applied to the reading scroll view as a
        // plain color.
        assertEquals(Color.rgb(255, 246, 221), ((ColorDrawable) host.view("scrollview_reading").getBackground()).getColor());
    }

    @Test
    public void aTextChapterWithAGalleryIsShown() throws Exception {
        ObjectNode chapter = host.server.store().find("chapters", "id", 1001);
        // Adds a one-image gallery to chapter 1001 in the server store before the chapter is
        // opened.
        chapter.putArray("gallery").addObject().put("id", 1).put("url_path", "media/visual/7101-1.png");
        read(host, "ben", "101", "1.- Low Tide");
        assertEquals(View.VISIBLE, host.view("scrollview_reading").getVisibility());
        assertTrue(host.screen(), host.screen().contains("The sea went out farther than anyone remembered"));
    }

    @Test
    public void aRecycledCommentRowShowsNoRepliesOfAnotherComment() throws Exception {
        // Adds two comments on chapter 1001: one with comment 7001 and the text "Mine too.", and
        // one with comment 0. Row 0 must show "Mine too." as its reply.
        host.server.store().insert("chapter_comments", host.server.store().object().put("chapter_id", 1001).put("user_id", 3)
                .put("comment", 7001).put("text", "Mine too.").put("date_creation", "2024-06-02 11:00:00"));
        host.server.store().insert("chapter_comments", host.server.store().object().put("chapter_id", 1001).put("user_id", 1)
                .put("comment", 0).put("text", "Short and salty.").put("date_creation", "2024-06-02 12:00:00"));
        read(host, "ben", "101", "1.- Low Tide");
        RecyclerView list = (RecyclerView) host.view("chapter_comments");
        View replied = host.row("chapter_comments", 0);
        assertTrue(host.screen(replied), host.screen(replied).contains("Mine too."));
        // Rebinding row 0's holder to position 1 simulates recycling; the other comment's row must
        // not keep the reply text.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(replied), 1);
        assertFalse(host.screen(replied), host.screen(replied).contains("Mine too."));
    }
}
