/*
 * Checks that the sign-in chooser's two buttons open LoginActivity and RegisterActivity. Neither
 * of them sends a request to the server.
 */
package com.zenvatia.inkspired.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenvatia.inkspired.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the sign-in chooser opens the log-in screen or the sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class SigningInActivityTest {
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
    public void logInAndSignUpOpenTheirScreens() throws Exception {
        host.launch(SigningInActivity.class, null);
        assertEquals(LoginActivity.class, host.click("btn_login").getClass());
        host.back();

        assertEquals(RegisterActivity.class, host.click("btn_signup").getClass());
        // Reads is_update with a default of true, so the check passes only if the extra was
        // explicitly set to false.
        assertFalse(host.top().getIntent().getBooleanExtra("is_update", true));
        assertEquals("Sign up", ((android.widget.TextView) host.view("register_header")).getText().toString());
        // Opening either screen must not have contacted the server.
        assertEquals(0, host.server.requests().size());
    }
}
