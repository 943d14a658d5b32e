/*
 * Robolectric test of logging out through AppHost and a stub server. Ana is signed in, a push
 * token is stored on the device and registered on the server, and the log-out row in Settings is
 * then tapped. The test checks the server request and device record, Hawk, the local user table
 * and the next Splashscreen start.
 */
package com.zenvatia.inkspired.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.orhanobut.hawk.Hawk;
import com.zenvatia.inkspired.AppHost;
import com.zenvatia.inkspired.activities.MainActivity;
import com.zenvatia.inkspired.activities.SigningInActivity;
import com.zenvatia.inkspired.activities.Splashscreen;
import com.zenvatia.inkspired.utils.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J8: from the main screen (avatar, settings), Settings' log-out row signs the user out of the server and the device,
 * leaving only the sign-in screen; the next start asks to sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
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
    public void logOutForgetsTheUserAndTheNextStartShowsSignIn() throws Exception {
        host.signIn("ana");
        // The same push token is kept in Hawk and registered on the server for user 1, so the
        // logout request can be seen to send it and remove the device.
        Hawk.put("push_token", "push-ana");
        host.server.store().insert("devices", host.server.store().object().put("registration_id", "push-ana").put("user_id", 1));
        host.launch(MainActivity.class, null);
        host.click("header_avatar");
        host.menu("action_settings");

        // Row 35 of the settings list is the log-out row, and clickRow returns the activity it
        // opens.
        assertEquals(SigningInActivity.class, host.clickRow("settings_list", 35).getClass());
        // Only one activity is left in the host's started list.
        assertEquals(1, host.started.size());
        assertEquals("push-ana", host.server.requests().stream().filter(r -> r.path.equals("shell/logout/"))
                .findFirst().get().field("push_token"));
        assertNull(host.server.store().find("devices", "registration_id", "push-ana"));
        assertNull(Hawk.get("logged_user"));
        // The local user table must be empty after logout.
        assertEquals(0, DBHelper.getInstance(RuntimeEnvironment.getApplication()).getUserCount());

        assertEquals(SigningInActivity.class, host.launch(Splashscreen.class, null).getClass());
    }
}
