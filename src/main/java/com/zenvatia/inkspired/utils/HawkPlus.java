package com.zenvatia.inkspired.utils;

import com.orhanobut.hawk.Hawk;

/**
 * Hawk with freshness: a value is stored under its own key, so Hawk.get(key) still returns it,
 * and the time of its last update (epoch seconds) under "updated_at/" + key.
 */
public class HawkPlus {

    private static final String LOGGED_USER = "logged_user";
    private static final String UPDATED_AT = "updated_at/";

    public static LoggedInUser getLoggedInUser() {
        return Hawk.get(LOGGED_USER);
    }

    /**
     * Stores the value and marks it updated now; with keepTimestamp the value is replaced but an
     * existing update time is left as it was.
     */
    public static void put(String key, Object value, boolean keepTimestamp) {
        Hawk.put(key, value);
        if (!keepTimestamp || !Hawk.contains(UPDATED_AT + key)) {
            updated(key);
        }
    }

    /**
     * Marks the key updated now, whether or not a value is stored under it.
     */
    public static void updated(String key) {
        Hawk.put(UPDATED_AT + key, System.currentTimeMillis() / 1000L);
    }

    /**
     * True when the key was never updated or its last update is an hour old or more: the cached
     * value is due for a refetch.
     */
    public static boolean isNotRecent(String key) {
        Long updatedAt = Hawk.get(UPDATED_AT + key);
        return updatedAt == null || TimeUtils.updatedMoreOneHour(updatedAt);
    }

    /**
     * The short-window check: true when the key was never updated or its last update is five
     * minutes old or more, the interval after which NotificationsFragment fetches a feed again.
     */
    public static boolean isNotVeryRecent(String key) {
        Long updatedAt = Hawk.get(UPDATED_AT + key);
        return updatedAt == null || TimeUtils.updatedMoreFiveMins(updatedAt);
    }
}
