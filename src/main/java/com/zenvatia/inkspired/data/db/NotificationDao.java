/*
 * Room DAO over the notifications table. The two insert methods add or overwrite rows, and delete
 * removes one. The feed reads return LiveData that Room re-queries when the table changes, while
 * count, loadAllByIds and findById read synchronously.
 */
package com.zenvatia.inkspired.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenvatia.inkspired.data.models.notifications.Notification;

import java.util.List;

/**
 * Data access for the cached notification feeds. NotificationDao_Impl runs the SQL below.
 */
@Dao
public interface NotificationDao {
    /**
     * REPLACE means a notification whose primary key is already stored overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Notification notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Notification> notifications);

    @Delete
    void delete(Notification notification);

    @Query("SELECT * FROM notifications ORDER BY date_creation desc")
    LiveData<List<Notification>> getAll();

    @Query("SELECT * FROM notifications WHERE feed_type = :feed_type ORDER BY date_created desc")
    LiveData<List<Notification>> getAllFromType(String feed_type);

    @Query("SELECT count(*) FROM notifications")
    int count();

    /**
     * Ids with no matching row are skipped, so the result can be shorter than the ids array.
     */
    @Query("SELECT * FROM notifications WHERE id IN (:ids)")
    List<Notification> loadAllByIds(int[] ids);

    @Query("SELECT * FROM notifications WHERE id LIKE :mId LIMIT 1")
    Notification findById(String mId);
}
