/*
 * Checks the signed-in user's ProfileActivity: the header text and counters built from the
 * server's profile answer, the settings_rewards extra, the spinners after a failed load and the
 * full-screen picture. Each test signs in and seeds the store itself, since start only boots the
 * host.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J23: the own profile (avatar → ProfileActivity) shows the user's name, counters, bio and stories from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void avatarOpensTheOwnProfile() throws Exception {
        host.signIn("ana");
        host.launch(MainActivity.class, null);

        assertEquals(ProfileActivity.class, host.click("header_avatar").getClass());
        String screen = host.screen();
        assertTrue(screen, screen.contains("Ana Reyes\nValparaiso, Chile\nI write about the sea.\n"
                + "2 followers\n1 following\n1 stories followed\n"));
        assertTrue(screen, screen.contains("Stories\n1\nThe Salt Crown\n"));
        assertTrue(screen, screen.contains("Announcements\n0\n") && screen.contains("Last activity\n2\n"));
        assertTrue(screen, screen.contains("@ana"));
        // The first shell/profile request must ask for user 1, the signed-in user.
        assertEquals("1", host.server.requests().stream().filter(r -> r.path.equals("shell/profile/"))
                .findFirst().get().field("user_access_id"));
    }

    @Test
    public void settingsRewardsOpensTheSettingsOnlyOnce() throws Exception {
        host.signIn("ana");
        host.launch(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("open_screen", "settings_rewards"));
        // The open_screen extra pushes one fragment, the settings, onto the back stack.
        assertEquals(1, ((FragmentActivity) host.top()).getSupportFragmentManager().getBackStackEntryCount());
        host.back();
        // After back, a swipe refresh reloads the profile; the count staying 0 shows the extra is
        // not acted on again.
        host.refresh("swipe_profile");
        assertEquals(0, ((FragmentActivity) host.top()).getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aProfileTheServerFailsToSendLeavesNoSpinnerUp() throws Exception {
        host.signIn("ana");
        // With the profile endpoint down, neither the progress view nor the swipe indicator may
        // stay visible.
        host.down("shell/profile/");
        host.launch(ProfileActivity.class, null);
        assertEquals(View.GONE, host.view("progressProfile").getVisibility());
        host.refresh("swipe_profile");
        assertFalse(((SwipeRefreshLayout) host.view("swipe_profile")).isRefreshing());
    }

    @Test
    public void withoutANameOrPictureTheFullscreenAvatarClosesAsItOpened() throws Exception {
        // Empty first and last names leave the avatar with neither a name nor a picture to show.
        host.server.store().find("users", "id", 1).put("first_name", "").put("last_name", "");
        host.signIn("ana");
        host.launch(ProfileActivity.class, null);
        host.click("user_profile_pic");
        // Idling the main looper for two seconds lets the opening animation run to its end before
        // the tap that closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.click("fullscreen_picture");
        // Closed means gone and fully transparent.
        assertEquals(View.GONE, host.view("fullscreen_picture").getVisibility());
        assertEquals(0f, host.view("fullscreen_picture").getAlpha(), 0f);
    }
}
