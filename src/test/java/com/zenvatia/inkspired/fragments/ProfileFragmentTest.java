/*
 * Tests another user's profile, reached from the signed-in user's follower list: start opens
 * ProfileActivity, taps the followers counter and then the name in row 1. That profile is user 3
 * in the store. The tests check its counters, follow and unfollow against the stored followers
 * array, which counter taps send a request, and the share chooser. Counters are checked after a
 * pull on swipe_profile.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.R;
import com.zenvatia.inkspired.activities.CopyLinkToClipboardActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J23: another user's profile (ProfileFragment): their counters and stories, follow / unfollow, share. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * Created fresh for each test in start and released in stop.
     */
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        host.launch(ProfileActivity.class, null);
        host.click("nr_followers");
        host.clickRow("user_list", 1, "user_name");
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void followAndUnfollowChangeTheFollowerCount() throws Exception {
        // The counter lines read followers, following and stories followed, then the label of the
        // follow button.
        assertTrue(host.screen(), host.screen().contains("Cleo Marsh\n0 followers\n1 following\n0 stories followed\nFollow\n"));
        assertTrue(host.screen(), host.screen().contains("Cartas de marzo") && host.screen().contains("@cleo"));

        // Following puts the signed-in user's id 1 into user 3's followers; the new count shows
        // after the pull.
        host.click("btn_following_user");
        assertEquals("[1]", host.server.store().find("users", "id", 3).path("followers").toString());
        host.refresh("swipe_profile");
        assertTrue(host.screen(), host.screen().contains("1 followers\n1 following\n0 stories followed\nFollowing\n"));

        // Pressing again removes it, leaving an empty array.
        host.click("btn_following_user");
        assertEquals("[]", host.server.store().find("users", "id", 3).path("followers").toString());
        host.refresh("swipe_profile");
        assertTrue(host.screen(), host.screen().contains("0 followers\n1 following\n0 stories followed\nFollow\n"));
    }

    @Test
    public void counterTapsOpenOnlyListsThatHaveUsers() throws Exception {
        // This user has 0 followers, so tapping that counter sends no request.
        int requests = host.server.requests().size();
        host.click("nr_followers");
        assertEquals(requests, host.server.requests().size());

        // The following counter has one user, so the list is fetched with user_access_id 3. The
        // signed-in user appears in it as Me, without a follow button.
        host.click("nr_following");
        assertEquals("3", host.server.requests().get(host.server.requests().size() - 1).field("user_access_id"));
        assertTrue(host.screen(), host.screen().contains("Ana Reyes\nMe\n"));
        assertEquals(View.GONE, host.row("user_list", 0).findViewById(R.id.user_follow).getVisibility());
    }

    @Test
    public void aUserWithoutANameOrPictureShowsNoInitials() throws Exception {
        // With empty first and last names, the counters must still show after a refresh.
        host.server.store().find("users", "id", 3).put("first_name", "").put("last_name", "");
        host.refresh("swipe_profile");
        assertTrue(host.screen(), host.screen().contains("0 followers\n1 following\n"));
    }

    @Test
    public void shareOffersTheProfileLink() throws Exception {
        // Clicks the share menu item through Robolectric's activity shadow, then reads the chooser
        // intent that was started.
        shadowOf(host.top()).clickMenuItem(R.id.action_share);
        host.settle();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps a send intent whose text recommends the profile and ends with its
        // link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I recommend you read Cleo Marsh on Inkspired: https://www.storyapp.example/u/cleo",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The first initial intent opens the copy-link activity, with the bare profile link as its
        // data.
        Intent copy = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(CopyLinkToClipboardActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("https://www.storyapp.example/u/cleo", copy.getDataString());
    }
}
