/*
 * Drives the visual chapter reader through a fresh AppHost in each test, created in start() and
 * stopped in stop(). Three tests open the chapter "1.- Night Tide" of story 7001 through
 * ReadingExperienceActivityTest.read, and one launches the reader directly. Steps then happen by
 * swipes, clicks on view id names, and reads of the "progress" page counter. Some checks look at
 * the fake server's store for the rows a click created. The swipe and progress helpers are shared
 * by all four tests.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvatia.inkspired.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16: a visual chapter's pages turn, love is recorded, and the comments dialog lists the chapter's comments. */
@RunWith(RobolectricTestRunner.class)
public class VisualReadingActivityTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    /** A finger drawn up the page. */
    private void swipe() throws InterruptedException {
        // The gesture is one ACTION_DOWN at (100, 600) and one ACTION_UP at (100, 100), 100 ms
        // apart, sent straight to flip_view with no move events between. A finger travelling 500
        // px upward is what turns one page forward.
        View pages = host.view("flip_view");
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        host.settle();
    }

    private String progress() {
        return ((TextView) host.view("progress")).getText().toString();
    }

    @Test
    public void pagesTurnLoveIsRecordedAndTheCommentsDialogListsTheComments() throws Exception {
        assertEquals(VisualReadingActivity.class, ReadingExperienceActivityTest.read(host, "ana", "7001", "1.- Night Tide").getClass());
        // The counter reads current page over total pages, so this chapter has three pages and
        // opens on the first.
        assertEquals("1/3", progress());
        swipe();
        assertEquals("2/3", progress());
        // btn_continue stays invisible on the middle page and becomes visible only once the
        // counter reaches the last page, 3/3.
        assertEquals(View.INVISIBLE, host.view("btn_continue").getVisibility());
        swipe();
        assertEquals("3/3", progress());
        assertEquals(View.VISIBLE, host.view("btn_continue").getVisibility());

        host.click("btn_like_chapter");
        // One click leaves the chapter row 7101 with a likes array holding the single id 1.
        assertEquals("[1]", host.server.store().find("chapters", "id", 7101).path("likes").toString());

        // The comment count label is checked before the dialog opens. The dialog itself shows in
        // host.screen() as a "[dialog]" line followed by its title.
        assertTrue(host.screen(), host.screen().contains("1 comments"));
        host.click("btn_comment_chapter");
        String screen = host.screen();
        assertTrue(screen, screen.contains("[dialog]\nComments\n") && screen.contains("Those lanterns!"));
    }

    @Test
    public void reviewSentAtTheChaptersEndGoesOnToTheNextChapter() throws Exception {
        ReadingExperienceActivityTest.read(host, "ana", "7001", "1.- Night Tide");
        host.click("btn_continue");
        host.click("btn_goto_review");
        // Clicking imageView27 sets the rating that is later stored as 5.
        host.click("imageView27");
        host.type("review", "The lanterns glow right off the page.");
        host.click("btn_send_review");
        assertEquals(5, host.server.store().find("reviews", "chapter_id", 7101).path("rating").asInt());
        assertEquals(VisualReadingActivity.class, host.top().getClass());
        // After the review is sent, the reader is still on top but shows "1/2", a two-page chapter
        // rather than the three-page one that was opened.
        assertEquals("1/2", progress());
    }

    @Test
    public void failedLoveAndChapterRequestsLeaveTheReaderOpen() throws Exception {
        ReadingExperienceActivityTest.read(host, "ana", "7001", "1.- Night Tide");
        // Both request paths are marked down before the clicks, so the love request and the
        // next-chapter request fail; clicking read_next must still leave VisualReadingActivity on
        // top.
        host.down("shell/loveChapter/do/");
        host.down("shell/story/reading/syncro/neur/");
        host.click("btn_like_chapter");
        host.click("btn_continue");
        assertEquals(VisualReadingActivity.class, host.click("read_next").getClass());
    }

    @Test
    public void aChapterOpenedFromANotificationShowsItsPagesAndLeavesAtItsEnd() throws Exception {
        host.signIn("ana");
        // The extras mimic a notification's intent: chapterId as the int 7101, storyId as the
        // string "7001", and isOffline false, with no title.
        Activity reader = host.launch(VisualReadingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VisualReadingActivity.class).putExtra("chapterId", 7101).putExtra("isOffline", false).putExtra("storyId", "7001"));
        assertEquals("1/3", progress());
        host.click("btn_continue");
        host.click("read_next");
        // On a chapter opened this way, read_next at the end finishes the reader instead of
        // opening another chapter.
        assertTrue(reader.isFinishing());
    }
}
