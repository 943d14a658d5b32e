/*
 * Puts AppDatabase on Room's runtime. createOpenHelper builds the SQLite helper, whose callback
 * creates, drops and opens the four tables. createInvalidationTracker names the tables watched by
 * the DAOs' LiveData, and clearAllTables empties them. Each DAO accessor creates its
 * implementation once per database by double-checked locking. RoomOpenHelper compares the stored
 * identity hash with the one passed here, so the CREATE statements, the hash and the version given
 * to the Delegate have to change together.
 */
package com.zenvatia.inkspired.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the style of Room 2.2.5's generated code (the build runs no Room processor).
 * The tables match the entities and the SQL of the DAO implementations; the identity hash is the
 * MD5 of the four CREATE TABLE statements, so a schema change needs a new hash and version.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile, so the unlocked first read in an accessor sees a fully built DAO that another thread
  // published.
  private volatile PocketDao _pocketDao;

  private volatile NotificationDao _notificationDao;

  private volatile CategoryDao _categoryDao;

  private volatile FcmNotificationDao _fcmNotificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version given to the Delegate must match the version declared in AppDatabase's @Database
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key allows one row per chapter of a story, so storing the same storyId and
        // chapterId again conflicts with the earlier row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pocket_stories` (`storyId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `title_chapter` TEXT, `last_update` TEXT, `content` TEXT, `story_name` TEXT, `story_author` TEXT, `story_cover` TEXT, `reading_time` TEXT, `likes` INTEGER NOT NULL, `rate_number` TEXT, PRIMARY KEY(`storyId`, `chapterId`))");
        // story_id and user_id are the only integer columns that allow NULL; id alone is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`text` TEXT, `date_creation` TEXT, `date_created` TEXT, `feed_type` TEXT, `type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `microstory` INTEGER NOT NULL, `community` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `announcement` INTEGER NOT NULL, `service` INTEGER NOT NULL, `discussion` INTEGER NOT NULL, `cover` TEXT, `story_id` INTEGER, `picture` TEXT, `user_id` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows, and the first row
        // gets id 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fcm_notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fragment` TEXT, `item_id` TEXT, `sub_item` TEXT)");
        // Room keeps the schema's identity hash in room_master_table and reads it on open to check
        // that the schema has not changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b645caffb2e3b0b5e38a8cde07d7449')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room rebuilds the schema destructively; registered callbacks are told after
        // all four tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `pocket_stories`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `fcm_notifications`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored for Room's base class before the invalidation tracker sets
        // up on it, and registered callbacks run last.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "3b645caffb2e3b0b5e38a8cde07d7449");
    // The file name comes from the builder's configuration, so it is the name passed to
    // Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names given to createLiveData in the DAOs; otherwise those
    // LiveData would not refresh when the table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pocket_stories","notifications","categories","fcm_notifications");
  }

  @Override
  public void clearAllTables() {
    // This method refuses the main thread, even though AppDatabase allows DAO queries there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pocket_stories`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `fcm_notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint and VACUUM shrink the file. VACUUM
      // is skipped while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Same double-checked locking as the other accessors: the synchronized block runs only while the
  // field is still null.
  @Override
  public PocketDao pocketDao() {
    if (_pocketDao != null) {
      return _pocketDao;
    } else {
      synchronized(this) {
        if(_pocketDao == null) {
          _pocketDao = new PocketDao_Impl(this);
        }
        return _pocketDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public FcmNotificationDao fcmnotificationDao() {
    if (_fcmNotificationDao != null) {
      return _fcmNotificationDao;
    } else {
      synchronized(this) {
        if(_fcmNotificationDao == null) {
          _fcmNotificationDao = new FcmNotificationDao_Impl(this);
        }
        return _fcmNotificationDao;
      }
    }
  }
}
