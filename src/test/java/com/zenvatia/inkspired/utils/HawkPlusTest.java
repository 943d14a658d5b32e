/*
 * Checks HawkPlus's freshness windows: a key counts as recent from the moment it is put or marked
 * updated until its window passes.
 */
package com.zenvatia.inkspired.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The freshness rules the caches of discovery, profiles, the library and notifications rest on. */
@RunWith(RobolectricTestRunner.class)
public class HawkPlusTest {

    @Before
    public void emptyHawk() {
        // Hawk must be initialized before any call, and deleteAll empties storage so every key
        // starts with no update time.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.deleteAll();
    }

    /** Moves the key's last update the given number of seconds into the past. */
    private static void age(String key, long seconds) {
        // Writes the update time in epoch seconds under "updated_at/" plus the key; the checks
        // below depend on HawkPlus reading that same key and unit.
        Hawk.put("updated_at/" + key, System.currentTimeMillis() / 1000L - seconds);
    }

    @Test
    public void aValueJustPutIsReadRawAndIsFreshUntilItsWindowPasses() {
        assertTrue(HawkPlus.isNotRecent("pocketlibrary"));
        assertTrue(HawkPlus.isNotVeryRecent("account_notifications"));

        HawkPlus.put("pocketlibrary", "library", false);
        HawkPlus.updated("account_notifications");

        assertEquals("library", Hawk.get("pocketlibrary"));
        assertFalse(HawkPlus.isNotRecent("pocketlibrary"));
        assertFalse(HawkPlus.isNotVeryRecent("account_notifications"));

        // A key 59 minutes old is still recent, but five minutes is already past the very-recent
        // window.
        age("pocketlibrary", 59 * 60);
        age("account_notifications", 5 * 60);
        assertFalse(HawkPlus.isNotRecent("pocketlibrary"));
        assertTrue(HawkPlus.isNotVeryRecent("account_notifications"));

        // At exactly 60 minutes the key is no longer recent.
        age("pocketlibrary", 60 * 60);
        assertTrue(HawkPlus.isNotRecent("pocketlibrary"));
    }
}
