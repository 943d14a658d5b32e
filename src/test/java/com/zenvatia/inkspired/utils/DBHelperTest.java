/*
 * Checks the single local user row that DBHelper keeps: empty at start, replaced on each save,
 * read back by key and removed by deleteUser.
 */
package com.zenvatia.inkspired.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local user that Splashscreen signs in from on every start. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /**
     * DBHelper is a shared instance, so the After method deletes the user to keep one test's row
     * out of the next.
     */
    private final DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void forgetUser() {
        db.deleteUser();
    }

    @Test
    public void storesOneUserWithTheKeysSplashscreenReads() {
        assertEquals(0, db.getUserCount());
        assertNull(db.getUser());
        assertNull(IsaWebServices.getPushToken(db));

        db.saveUser("7", "old-token", "Ana Lopez", "a.png", null);
        // A second save replaces the first rather than adding a row: the count stays 1 and every
        // key holds the second call's values, including the push token.
        db.saveUser("12", "tok-12", "Bea Ruiz", "b.png", "push-1");

        assertEquals(1, db.getUserCount());
        ContentValues user = db.getUser();
        assertEquals("12", user.getAsString("userId"));
        assertEquals("tok-12", user.getAsString("token"));
        assertEquals("Bea Ruiz", user.getAsString("userName"));
        assertEquals("b.png", user.getAsString("userAvatar"));
        assertEquals("push-1", IsaWebServices.getPushToken(db));

        db.deleteUser();
        assertEquals(0, db.getUserCount());
        assertNull(db.getUser());
    }
}
