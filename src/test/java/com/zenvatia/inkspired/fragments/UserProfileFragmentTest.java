package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("1", host.server.requests().stream().filter(r -> r.path.equals("shell/profile/"))
                .findFirst().get().field("user_access_id"));
    }
}
