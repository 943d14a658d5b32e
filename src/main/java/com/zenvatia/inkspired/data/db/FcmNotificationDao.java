/*
 * Declares insert, delete and a LiveData list for the fcm_notifications table; delete matches a
 * row by id, so the object passed must carry the stored id.
 */
package com.zenvatia.inkspired.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Pending push notifications. FcmNotificationDao_Impl runs the SQL below.
 */
@Dao
public interface FcmNotificationDao {
    @Insert
    void insert(FcmNotification notification);

    @Delete
    void delete(FcmNotification notification);

    @Query("SELECT * FROM fcm_notifications")
    LiveData<List<FcmNotification>> getAll();
}
