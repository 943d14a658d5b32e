package com.zenvatia.inkspired.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local user, one row at most: the user id, session token, display name, avatar and the push
 * token registered with that log in. Splashscreen reads it on every start.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "inkspired_user.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USER = "user";

    private static DBHelper instance;

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER + " (userId TEXT PRIMARY KEY, token TEXT, userName TEXT, userAvatar TEXT, pushToken TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    public int getUserCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_USER);
    }

    /**
     * The stored user with the keys userId, token, userName, userAvatar and pushToken, or null
     * when no user is stored.
     */
    public ContentValues getUser() {
        try (Cursor cursor = getReadableDatabase().query(TABLE_USER, null, null, null, null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues user = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, user);
            return user;
        }
    }

    /**
     * Replaces any stored user with this one.
     */
    public void saveUser(String userId, String token, String userName, String userAvatar, String pushToken) {
        ContentValues values = new ContentValues();
        values.put("userId", userId);
        values.put("token", token);
        values.put("userName", userName);
        values.put("userAvatar", userAvatar);
        values.put("pushToken", pushToken);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_USER, null, null);
            db.insertOrThrow(TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Forgets the stored user, as log out must: otherwise the next start signs that user in again.
     */
    public void deleteUser() {
        getWritableDatabase().delete(TABLE_USER, null, null);
    }
}
