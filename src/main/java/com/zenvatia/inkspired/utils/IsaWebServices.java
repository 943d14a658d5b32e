package com.zenvatia.inkspired.utils;

import android.content.ContentValues;

/**
 * Web-service values kept with the local user.
 */
public class IsaWebServices {

    /**
     * The push token stored with the local user, or null when there is none.
     */
    public static String getPushToken(DBHelper db) {
        ContentValues user = db.getUser();
        return user == null ? null : user.getAsString("pushToken");
    }
}
