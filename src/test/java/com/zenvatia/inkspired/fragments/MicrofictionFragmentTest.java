/*
 * Robolectric tests of the microfiction tab (tab 2) through AppHost against a stub server with ana
 * signed in. The first test walks the two onboarding pages and checks that the intro flag in Prefs
 * then skips them. The other tests set that flag themselves to reach the feed directly. The feed
 * toggles, the like button and the author link are checked against the fields of the last matching
 * request and the stub store. The helpers read rows of microfiction_list, which host.row brings
 * into view.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Request;

/** J28: the microfiction tab: onboarding on the first visit, then the feed, its filters, like and author. */
@RunWith(RobolectricTestRunner.class)
public class MicrofictionFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        host.launch(MainActivity.class, null);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void firstVisitShowsTheTwoIntroPagesThenTheFeedLaterVisitsTheFeedAtOnce() throws Exception {
        host.tab(2);
        // On a first visit the intro page is shown in place of the feed.
        assertTrue(host.screen(), host.screen().contains("Whole stories told in a few lines."));
        host.click("intro_btn_next");
        assertEquals(View.VISIBLE, host.view("intro_btn_finish").getVisibility());
        host.click("intro_btn_finish");

        // Finishing the intro saves the flag that later visits check.
        assertTrue(Prefs.getBoolean("microfiction_intro", false));
        assertEquals("Write", ((TextView) host.view("header_share_cancel")).getText().toString());
        assertEquals("The Last Lighthouse", title(0));
        assertEquals("Paper Boats", title(1));
        assertEquals("Night Bus", title(2));
        // The feed holds the three seeded microfictions in this order.
        assertEquals(3, list().getAdapter().getItemCount());

        host.tab(0);
        // Leaving the tab and coming back must show the feed at once.
        host.tab(2);
        assertFalse(host.screen().contains("Whole stories told in a few lines."));
        assertEquals("The Last Lighthouse", title(0));
    }

    @Test
    public void theAppComingBackOnTheTabKeepsOneIntro() throws Exception {
        host.tab(2);
        // The last started activity is paused, stopped, restarted and resumed. The back stack must
        // still hold one entry, so the intro is not added a second time.
        host.started.get(host.started.size() - 1).pause().stop().restart().resume();
        host.settle();
        assertEquals(1, ((FragmentActivity) host.top()).getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void togglesFilterTheFeedOnTheServer() throws Exception {
        Prefs.putBoolean("microfiction_intro", true);
        host.tab(2);
        // The "all" toggle is labelled with the user's language, English.
        assertEquals("English", ((TextView) host.view("all")).getText().toString());

        host.click("other_languages");
        // Other languages sends exclude_language_id "en", leaving only the Spanish "Lluvia".
        assertEquals("en", lastFeed().field("exclude_language_id"));
        assertEquals("Lluvia", title(0));
        assertEquals(1, list().getAdapter().getItemCount());

        host.click("following");
        // The following toggle sends feed=following. Ana follows user 2, so only "The Last
        // Lighthouse" remains.
        assertEquals("following", lastFeed().field("feed"));
        assertEquals("The Last Lighthouse", title(0));
        assertEquals(1, list().getAdapter().getItemCount());

        // Emptying user 2's followers and switching toggles away and back forces a new following
        // request, which now returns nothing.
        host.server.store().find("users", "id", 2).putArray("followers");
        host.click("all");
        host.click("following");
        assertEquals(View.VISIBLE, host.view("noMicrofictions").getVisibility());
    }

    @Test
    public void likeTogglesTheUsersLikeOnTheServerAndRedrawsTheRowARefusedOneChangesNothing() throws Exception {
        Prefs.putBoolean("microfiction_intro", true);
        host.tab(2);

        host.row("microfiction_list", 0).findViewById(R.id.microfiction_like).performClick();
        host.settle();
        // The first tap appends ana's id 1 to the likes and draws the selected icon, and the
        // second tap removes it again.
        assertEquals("[3,1]", host.server.store().find("microfictions", "id", 10201).get("likes").toString());
        assertEquals(R.drawable.like_icon_selected, likeIcon(0));

        host.row("microfiction_list", 0).findViewById(R.id.microfiction_like).performClick();
        host.settle();
        assertEquals("[3]", host.server.store().find("microfictions", "id", 10201).get("likes").toString());
        assertEquals(R.drawable.like_icon, likeIcon(0));

        // With the endpoint down, a tap must leave the icon unliked.
        host.down("shell/mobile/microfiction/like/");
        host.row("microfiction_list", 0).findViewById(R.id.microfiction_like).performClick();
        host.settle();
        assertEquals(R.drawable.like_icon, likeIcon(0));
    }

    @Test
    public void authorOpensTheirProfile() throws Exception {
        Prefs.putBoolean("microfiction_intro", true);
        host.tab(2);

        host.row("microfiction_list", 0).findViewById(R.id.user_layout).performClick();
        host.settle();
        Fragment shown = ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof ProfileFragment);
        assertEquals("2", shown.getArguments().getString("userid"));
        // The profile is requested with user_access_id 2, the author's id.
        assertEquals("2", last("shell/profile/").field("user_access_id"));
    }

    private RecyclerView list() {
        return (RecyclerView) host.view("microfiction_list");
    }

    private String title(int position) throws InterruptedException {
        return ((TextView) host.row("microfiction_list", position).findViewById(R.id.microfiction_title)).getText().toString();
    }

    private int likeIcon(int position) throws InterruptedException {
        ImageView like = host.row("microfiction_list", position).findViewById(R.id.microfiction_like);
        return shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    private Request lastFeed() {
        return last("shell/mobile/microfiction/feed/");
    }

    /**
     * The helper scans every recorded request and keeps the last one with that path. It returns
     * null if none matched.
     */
    private Request last(String path) {
        Request found = null;
        for (Request r : host.server.requests()) {
            if (r.path.equals(path)) found = r;
        }
        return found;
    }
}
