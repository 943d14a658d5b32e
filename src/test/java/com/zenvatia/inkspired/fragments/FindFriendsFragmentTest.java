/*
 * Robolectric tests of the find-friends screen, reached in start by signing in ana, opening tab 3
 * and tapping find_friends. The tests follow and unfollow a recommended user and check the
 * server's follower list, search by e-mail, and list Facebook friends. Facebook answers come from
 * two system properties that the tests set, and stop clears them so one test's values cannot reach
 * a later test. Server errors are simulated by taking the search and Facebook endpoints down
 * before they are used.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** J26: find friends (notifications tab → find friends): recommended users, search by e-mail, Facebook friends. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsFragmentTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.signIn("ana");
        host.launch(MainActivity.class, null);
        host.tab(3);
        host.click("find_friends");
    }

    @After
    public void stop() {
        System.clearProperty("stubs.facebook.id");
        System.clearProperty("stubs.facebook.friends");
        host.stop();
    }

    @Test
    public void recommendedUsersAreFollowedAndUnfollowed() throws Exception {
        assertTrue(host.screen(), host.screen().contains("Find friends\n"));
        // The recommended users appear in this order, so row 3 below is Mira Quill.
        assertTrue(host.screen(), host.screen().contains("Cleo Marsh\nTess Vance\nFinn Adair\nMira Quill\nEli Stone\n"));

        // Row 3 is user 9001. Its follow button toggles, so the first click adds ana's id 1 to
        // followers and the second removes it.
        host.clickRow("find_friends_list", 3, "user_follow");
        assertEquals("[1]", host.server.store().find("users", "id", 9001).path("followers").toString());
        host.clickRow("find_friends_list", 3, "user_follow");
        assertEquals("[]", host.server.store().find("users", "id", 9001).path("followers").toString());

        // Tapping the row itself opens the profile, which shows 0 followers after the unfollow.
        host.clickRow("find_friends_list", 3);
        assertTrue(host.screen(), host.screen().contains("Mira Quill\n0 followers\n"));
    }

    @Test
    public void searchByEmailFindsAKnownUser() throws Exception {
        host.click("find_friends_search");
        // An empty address is refused with an error dialog, which is closed before the real
        // search.
        search("");
        assertTrue(host.screen(), host.screen().contains("[dialog]\nError\nWrite the e-mail of the person you are looking for"));
        host.click("button1");

        search("Eli@example.com");
        assertTrue(host.screen(), host.screen().contains("Eli Stone"));
        // The last recorded request carries the address in field q, with its upper-case letter
        // kept as typed.
        assertEquals("Eli@example.com", host.server.requests().get(host.server.requests().size() - 1).field("q"));
    }

    @Test
    public void searchAndFacebookFriendsAnsweredWithAnErrorShowTheErrorDialog() throws Exception {
        host.down("shell/searchUser/");
        host.down("shell/followingUser/fb/");
        host.click("find_friends_search");
        search("Eli@example.com");
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nSomething went wrong. Please try again."));
        host.click("button1");
        // Going back leaves the search screen so the Facebook friends button can be reached.
        host.back();

        // The Facebook id and the friends list JSON are supplied through system properties before
        // the button is tapped.
        System.setProperty("stubs.facebook.id", "10001");
        System.setProperty("stubs.facebook.friends", "{\"data\":[{\"id\":\"10009002\"}]}");
        host.click("find_facebook_friends");
        assertTrue(host.screen(), host.screen().contains("[dialog]\nOops!\nSomething went wrong. Please try again."));
    }

    private void search(String email) throws InterruptedException {
        host.type("header_search_field", email);
        host.search("header_search_field");
    }

    @Test
    public void facebookFriendsWhoUseTheAppAreListed() throws Exception {
        System.setProperty("stubs.facebook.id", "10001");
        // Three Facebook ids are supplied, but only two users appear on screen.
        System.setProperty("stubs.facebook.friends", "{\"data\":[{\"id\":\"10009002\"},{\"id\":\"10000404\"},{\"id\":\"10009001\"}]}");
        host.click("find_facebook_friends");

        assertTrue(host.screen(), host.screen().contains("Facebook friends\n"));
        assertTrue(host.screen(), host.screen().contains("mira\n") && host.screen().contains("eli\n"));
        // All three ids are sent in the given order as a JSON array in fbUID_array.
        assertEquals("[10009002,10000404,10009001]", host.server.requests().get(host.server.requests().size() - 1).field("fbUID_array"));

        // Following from the Facebook list keeps that list on screen and adds ana (id 1) to user
        // 9001's followers.
        host.clickRow("fbfriends_list", 0, "user_follow");
        assertTrue(host.screen(), host.screen().contains("Facebook friends\n"));
        assertEquals("[1]", host.server.store().find("users", "id", 9001).path("followers").toString());
    }
}
