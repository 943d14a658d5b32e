/*
 * Signs in "ana", opens MainActivity and walks tabs 1 to 4 and back to 0, checking that the shared
 * header_title changes per tab and that each tab's content request carries user_id "1". titles and
 * calls are parallel arrays indexed by tab minus one, since tab 0 (Stories) is checked on its own
 * before and after. Tapping header_avatar must open ProfileActivity for the same user.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenvatia.inkspired.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: the main screen's five tabs, each with its own top bar, and the avatar that opens the own profile. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void eachTabSetsItsTopBarLoadsItsContentAndTheAvatarOpensTheOwnProfile() throws Exception {
        host.signIn("ana");
        host.launch(MainActivity.class, null);
        TextView title = (TextView) host.view("header_title");
        assertEquals("Stories", title.getText().toString());

        String[] titles = {"Pocket library", "Microfiction", "Notifications", "Communities"};
        String[] calls = {"shell/getpocketlibrary/", "shell/mobile/microfiction/feed/", "shell/getNotifications/",
                "shell/communities/"};
        for (int tab = 1; tab <= 4; tab++) {
            host.tab(tab);
            assertEquals(titles[tab - 1], title.getText().toString());
            assertEquals("1", host.request(calls[tab - 1]).field("user_id"));
        }
        host.tab(0);
        assertEquals("Stories", title.getText().toString());
        // Discover was rebuilt on the way back: each of its rows shows once.
        String screen = host.screen();
        // indexOf equals lastIndexOf only when the heading occurs at most once (both are -1 if it
        // is absent), so a duplicated Discover row fails here.
        assertEquals(screen, screen.indexOf("Stories you may like"), screen.lastIndexOf("Stories you may like"));
        assertEquals("1", host.request("shell/mobile/stories/").field("user_id"));

        // The profile request carries the user as user_access_id, not user_id.
        assertEquals(ProfileActivity.class, host.click("header_avatar").getClass());
        assertEquals("1", host.request("shell/profile/").field("user_access_id"));
    }
}
