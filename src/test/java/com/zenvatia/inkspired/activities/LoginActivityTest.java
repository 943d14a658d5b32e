/*
 * Each test starts a fresh AppHost, launches Splashscreen and taps btn_login so it begins on the
 * login form a user would reach, then drives gestures through the host. Results are checked on the
 * top activity, on the requests the host's server recorded and on the signed-in user as kept by
 * HawkPlus and DBHelper. The Twitter and Facebook tests steer sign-in through stubs.* system
 * properties, which live for the whole JVM, so stop() clears every one of them after stopping the
 * host.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.utils.DBHelper;
import com.zenvatia.inkspired.utils.HawkPlus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3 log in with username and password; J4 log in with the Twitter and Facebook stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Every stubs.* property any test here sets; a property set in a new test must be added here,
     * or its value carries into later tests run in the same JVM.
     */
    private static final String[] SIGN_IN = {"stubs.twitter.userId", "stubs.twitter.token", "stubs.facebook.id",
            "stubs.facebook.first_name", "stubs.facebook.last_name", "stubs.facebook.email", "stubs.facebook.gender",
            "stubs.facebook.birthday"};
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = AppHost.start();
        host.launch(Splashscreen.class, null);
        host.click("btn_login");
    }

    @After
    public void stop() {
        host.stop();
        for (String property : SIGN_IN) System.clearProperty(property);
    }

    /**
     * True when any recorded request has exactly this path, written without a leading slash, e.g.
     * "shell/token/new/".
     */
    private boolean sent(String path) {
        return host.server.requests().stream().anyMatch(r -> r.path.equals(path));
    }

    /**
     * A successful sign-in must land on MainActivity with exactly one entry in host.started, and
     * both HawkPlus and the DBHelper user row must hold the id as a string, e.g. 1 becomes "1".
     */
    private void assertSignedInAs(long id) {
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(1, host.started.size());
        assertEquals(String.valueOf(id), HawkPlus.getLoggedInUser().getUser());
        assertEquals(String.valueOf(id), DBHelper.getInstance(RuntimeEnvironment.getApplication()).getUser().getAsString("userId"));
    }

    @Test
    public void aKnownUserLogsInAndReachesTheMainScreen() throws Exception {
        host.type("username", "ana");
        host.type("password", "quill123");
        host.click("btnSubmit");

        assertSignedInAs(1);
        assertTrue(host.screen(), host.screen().contains("The Salt Crown"));
        // findFirst().get() fails the test if no token request was sent; otherwise the username
        // field must be the one typed.
        assertEquals("ana", host.server.requests().stream().filter(r -> r.path.equals("shell/token/new/"))
                .findFirst().get().field("username"));
    }

    @Test
    public void formMistakesSendNothingAndAWrongPasswordShowsTheServersError() throws Exception {
        // Submitting with an empty username shows the required-field error on the form.
        host.type("password", "quill123");
        host.click("btnSubmit");
        assertTrue(host.screen(), host.screen().contains("! This field is required"));

        host.type("username", "ana");
        host.type("password", "quill");
        host.click("btnSubmit");
        // "quill" has 5 characters, under the 6 the message names, so neither mistake may reach
        // shell/token/new/.
        assertTrue(host.screen(), host.screen().contains("! The password needs at least 6 characters"));
        assertFalse(sent("shell/token/new/"));

        // "quill124" passes the form checks, so the request is sent; the server's refusal keeps
        // LoginActivity on top, shows its message in a dialog and stores no user.
        host.type("password", "quill124");
        assertEquals(LoginActivity.class, host.click("btnSubmit").getClass());
        assertTrue(host.screen(), host.screen().contains("[dialog]\nError\nWrong username or password."));
        assertEquals(null, HawkPlus.getLoggedInUser());
    }

    @Test
    public void twitterLogsInAKnownAccountAndSendsAnUnknownOneToSignUp() throws Exception {
        // Twitter userId 4242 must sign in as the account with id 5001.
        System.setProperty("stubs.twitter.userId", "4242");
        System.setProperty("stubs.twitter.token", "tw-session-tess");
        host.click("twitter_login");
        host.click("button1");
        assertSignedInAs(5001);

        // Relaunching the login form and switching to userId 777 takes the unregistered branch,
        // whose dialog leads on to RegisterActivity.
        host.launch(LoginActivity.class, null);
        System.setProperty("stubs.twitter.userId", "777");
        host.click("twitter_login");
        host.click("button1");
        assertTrue(host.screen(), host.screen().contains("This Twitter account is not registered yet."));
        assertEquals(RegisterActivity.class, host.click("button1").getClass());
    }

    @Test
    public void facebookLogsInAKnownAccount() throws Exception {
        System.setProperty("stubs.facebook.id", "10001");
        host.click("facebook_login");
        assertSignedInAs(5002);
    }

    @Test
    public void facebookSignsUpAnUnknownAccountFromItsProfile() throws Exception {
        // Facebook id 20002 matches no account, so the profile fields set below become a new user
        // on the server.
        System.setProperty("stubs.facebook.id", "20002");
        System.setProperty("stubs.facebook.first_name", "Gale");
        System.setProperty("stubs.facebook.last_name", "Moss");
        System.setProperty("stubs.facebook.email", "gale@example.com");
        System.setProperty("stubs.facebook.gender", "female");
        System.setProperty("stubs.facebook.birthday", "04/23/1990");
        host.click("facebook_login");

        assertEquals(PostRegisterActivity.class, host.top().getClass());
        assertTrue(host.screen(), host.screen().contains("Choose your country"));
        ObjectNode gale = host.server.store().find("users", "fbuid", "20002");
        // The stored row shows the conversions: username is first and last name lowercased and
        // joined ("galemoss"), gender "female" becomes "f", birthday 04/23/1990 becomes
        // 23/04/1990, and the password is empty.
        assertEquals("galemoss|Gale|Moss|gale@example.com|f|23/04/1990|", String.join("|",
                gale.path("username").asText(), gale.path("first_name").asText(), gale.path("last_name").asText(),
                gale.path("email").asText(), gale.path("gender").asText(), gale.path("birth_date").asText(),
                gale.path("password").asText()));
        assertEquals("galemoss", HawkPlus.getLoggedInUser().getUsername());
    }
}
