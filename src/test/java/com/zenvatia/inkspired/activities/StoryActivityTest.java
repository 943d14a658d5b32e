/*
 * Tests StoryActivity, which the static openStory helper opens by story id and which
 * ReadingExperienceActivityTest also uses. Every test runs as ana, user id 1. The tests cover
 * several parts of the page: what it shows, and following the story and undoing it. They cover
 * sharing through a chooser whose extra entry copies the link, and reporting through a web page.
 * They also cover opening the author's other stories and related stories, and what happens when
 * loads fail or the story is unknown.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Button;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvatia.inkspired.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J13: a story's page, following it, sharing and reporting it, and going on to another of the author's stories. */
@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {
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

    /**
     * The story id is passed as a string under the storyid extra.
     */
    static Activity openStory(AppHost host, String storyId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("storyid", storyId);
        return host.launch(StoryActivity.class, intent);
    }

    @Test
    public void pageShowsTheStoryAndFollowIsRecordedThenUndone() throws Exception {
        openStory(host, "102");
        String screen = host.screen();
        for (String shown : new String[]{"Nine Keys", "Ben Okafor", "Mystery", "Completed", "1.- Check-in"}) {
            assertTrue(screen, screen.contains(shown));
        }

        host.click("follow_story");
        // Following adds ana's id 1 to the story's followers; a second tap removes it, and the
        // button label tracks each state.
        assertEquals("[1]", host.server.store().find("stories", "id", 102).path("followers").toString());
        assertEquals("Following", ((Button) host.view("follow_story")).getText().toString());
        host.click("follow_story");
        assertEquals("[]", host.server.store().find("stories", "id", 102).path("followers").toString());
        assertEquals("Follow story", ((Button) host.view("follow_story")).getText().toString());

        // The information view lists the story's tags, each with a leading #.
        host.click("information");
        screen = host.screen();
        assertTrue(screen, screen.contains("#hotel") && screen.contains("#keys") && screen.contains("#locked-rooms"));
    }

    @Test
    public void shareCopiesTheLinkReportOpensTheWebPageAndMoreAndRelatedStoriesOpenTheirPages() throws Exception {
        openStory(host, "102");
        host.menu("action_options");
        host.choose("Share");
        // host.outside records intents sent outside the app; the last one is the share chooser.
        Intent chooser = host.outside.get(host.outside.size() - 1);
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The chooser's first initial intent opens CopyLinkToClipboardActivity; launching it puts
        // the story link on the clipboard.
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        host.launch(CopyLinkToClipboardActivity.class, (Intent) initial[0]);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link ends with the story's id and slug, and the shared text ends with a space and
        // that same link.
        assertTrue(link, link.endsWith("/story/102/nine-keys") && text.endsWith(" " + link));

        host.menu("action_options");
        Activity web = host.choose("Report story");
        assertEquals(WebviewActivity.class, web.getClass());
        // Report story opens the web view on the story's report page, with the user id as a query
        // parameter.
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/report/story/102?user=1"));
        host.back();

        host.clickText("Orbit of Letters");
        assertTrue(host.screen(), host.screen().contains("Two stations trade letters across the dark."));
        host.clickText("Cartas de marzo");
        assertTrue(host.screen(), host.screen().contains("Una casa, un buzón y un invierno largo."));
        // The last request sent carries the id of the story opened last, 104.
        assertEquals("104", host.server.requests().get(host.server.requests().size() - 1).field("story_id"));
    }

    @Test
    public void failedLoadsLeaveNoSpinnerUpAndTheShownStoryStillOpensOthers() throws Exception {
        openStory(host, "102");
        // After the page has loaded, the story endpoint fails, so the refresh fails while the
        // story already shown stays on screen.
        host.down("shell/mobile/story/");
        host.refresh("swipeStoryContainer");
        host.clickText("Orbit of Letters");
        // No progress dialog may be left showing after the failed refresh and the related-story
        // tap.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

        // With the whole server stopped, the refresh must still end and clear the swipe spinner.
        host.server.stop();
        host.refresh("swipeStoryContainer");
        assertFalse(((SwipeRefreshLayout) host.view("swipeStoryContainer")).isRefreshing());
    }

    @Test
    public void storyTheServerDoesNotKnowShowsItsMessage() throws Exception {
        openStory(host, "999");
        // An id the server does not know shows this message on the page.
        assertTrue(host.screen(), host.screen().contains("This story does not exist."));
    }
}
