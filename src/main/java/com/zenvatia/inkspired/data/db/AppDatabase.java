package com.zenvatia.inkspired.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenvatia.inkspired.data.models.Category;
import com.zenvatia.inkspired.data.models.notifications.Notification;

/**
 * The app's Room database, one instance per process. The screens query it on the main thread, so
 * main-thread queries are allowed. AppDatabase_Impl is written by hand (no Room processor runs).
 */
@Database(entities = {PocketStory.class, Notification.class, Category.class, FcmNotification.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "inkspired.db";

    private static volatile AppDatabase instance;

    public abstract PocketDao pocketDao();

    public abstract NotificationDao notificationDao();

    public abstract CategoryDao categoryDao();

    public abstract FcmNotificationDao fcmnotificationDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
