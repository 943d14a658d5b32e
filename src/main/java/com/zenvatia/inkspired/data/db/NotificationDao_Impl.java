/*
 * Maps Notification objects to and from rows of the notifications table through Room. The
 * constructor builds two statement adapters over the shared database handle: one writes all
 * sixteen columns with INSERT OR REPLACE, the other deletes by id. insert, insertAll and delete
 * wrap those adapters in a transaction. Every read runs a SELECT and rebuilds each row the same
 * way, unflattening cover and story_id into a nested Story and picture and user_id into a nested
 * User. getAll and getAllFromType return LiveData that reruns its query when the notifications
 * table changes, while count, loadAllByIds and findById query directly on the calling thread.
 */
package com.zenvatia.inkspired.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvatia.inkspired.data.models.notifications.Notification;
import com.zenvatia.inkspired.data.models.notifications.Story;
import com.zenvatia.inkspired.data.models.notifications.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements NotificationDao. Every method goes through __db, and the two adapters are built once
 * in the constructor and shared by all write calls.
 */
public final class NotificationDao_Impl implements NotificationDao {
  /**
   * Database handle passed in by the caller. It is used for transactions, direct queries and the
   * invalidation tracker that drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Notification, nested Story and User included, with the INSERT OR REPLACE
   * statement below.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * Deletes by id only; no other field of the Notification is read.
   */
  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  /**
   * Both adapters capture __db here, so this DAO writes only to the database it was constructed
   * with.
   */
  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter positions used in bind. The four strings take
        // 1 to 4, the eight int fields take 5 to 12 (type through discussion), Story takes 13 and
        // 14, and User takes 15 and 16. On a constraint conflict, SQLite's REPLACE removes the
        // clashing row and writes this one in its place.
        return "INSERT OR REPLACE INTO `notifications` (`text`,`date_creation`,`date_created`,`feed_type`,`type`,`id`,`microstory`,`community`,`chapter`,`announcement`,`service`,`discussion`,`cover`,`story_id`,`picture`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        // Nullable strings must go through bindNull, so each of the first four positions is
        // checked on its own.
        if (value.getText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getText());
        }
        if (value.getDateCreation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateCreation());
        }
        if (value.getDateCreated() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateCreated());
        }
        if (value.getFeedType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeedType());
        }
        // These eight values are bound with bindLong and have no null branch, so each is always
        // written as a number.
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.getMicrostory());
        stmt.bindLong(8, value.getCommunity());
        stmt.bindLong(9, value.getChapter());
        stmt.bindLong(10, value.getAnnouncement());
        stmt.bindLong(11, value.getService());
        stmt.bindLong(12, value.getDiscussion());
        // Story is flattened into cover and story_id. A null Story writes NULL to both, which the
        // read side turns back into a null Story. A Story with a null cover and id 0 writes NULL
        // and 0, and reads back as a Story because story_id is not null.
        final Story _tmpStory = value.getStory();
        if (_tmpStory != null) {
          if (_tmpStory.getCover() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpStory.getCover());
          }
          stmt.bindLong(14, _tmpStory.getId());
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // User is flattened into picture and user_id in the same way, with the same null rule on
        // read.
        final User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.getPicture() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.getPicture());
          }
          stmt.bindLong(16, _tmpUser.getUserId());
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Position 1 is the only parameter, so bind needs nothing but the id.
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by id alone, so a Notification whose id is not in the table deletes
        // nothing.
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Runs the single insert inside its own transaction. setTransactionSuccessful is reached only if
   * the insert returns normally; if the insert throws, endTransaction in finally rolls the write
   * back.
   */
  @Override
  public void insert(final Notification notification) {
    // Room checks that the caller is not inside a suspending transaction before this blocking
    // write starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements are written in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction undoes the rows already written, so the list lands whole or not at
   * all.
   */
  @Override
  public void insertAll(final List<Notification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches notification.getId(). The transaction commits only if handle
   * returns without throwing.
   */
  @Override
  public void delete(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Notification>> getAll() {
    // Returns every row, newest first by date_creation; getAllFromType sorts by date_created
    // instead.
    final String _sql = "SELECT * FROM notifications ORDER BY date_creation desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call each time the invalidation tracker reports a change to the
    // notifications table. The false argument runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<Notification>>() {
      // The statement is shared by every rerun of call, so it cannot be released after one query.
      // It goes back to Room's pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Notification> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, even if a column lookup or a row
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once per run, before the row loop. getColumnIndexOrThrow
          // throws if the result lacks a column, so a table missing any of these sixteen fails
          // here rather than partway through a row.
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMicrostory = CursorUtil.getColumnIndexOrThrow(_cursor, "microstory");
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfDiscussion = CursorUtil.getColumnIndexOrThrow(_cursor, "discussion");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          // story_id feeds Story.id and id feeds Notification.id, which is why there are two id
          // index variables.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          // Sized from the row count so the list need not grow while it fills.
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpDateCreation;
            _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
            final String _tmpDateCreated;
            _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            final String _tmpFeedType;
            _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Story _tmpStory;
            // A Story is built when cover or story_id holds a value. Only when both are NULL is
            // the Story null, which matches how bind writes a null Story.
            if (_cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfId_1)) {
              _tmpStory = null;
            } else {
              _tmpStory = new Story();
              final String _tmpCover;
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
              _tmpStory.setCover(_tmpCover);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId_1);
              _tmpStory.setId(_tmpId);
            }
            final User _tmpUser;
            // User follows the same test. NULL in both picture and user_id gives a null User,
            // while a NULL picture with a user_id still builds a User whose picture is null.
            if (_cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser = null;
            } else {
              _tmpUser = new User();
              final String _tmpPicture;
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
              _tmpUser.setPicture(_tmpPicture);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              _tmpUser.setUserId(_tmpUserId);
            }
            _item = new Notification();
            _item.setText(_tmpText);
            _item.setDateCreation(_tmpDateCreation);
            _item.setDateCreated(_tmpDateCreated);
            _item.setFeedType(_tmpFeedType);
            _item.setType(_tmpType);
            final long _tmpId_1;
            // The Notification id comes from the id column through _cursorIndexOfId, not from
            // story_id; swapping the two index variables would silently exchange the ids.
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            final int _tmpMicrostory;
            _tmpMicrostory = _cursor.getInt(_cursorIndexOfMicrostory);
            _item.setMicrostory(_tmpMicrostory);
            final int _tmpCommunity;
            _tmpCommunity = _cursor.getInt(_cursorIndexOfCommunity);
            _item.setCommunity(_tmpCommunity);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            _item.setChapter(_tmpChapter);
            final int _tmpAnnouncement;
            _tmpAnnouncement = _cursor.getInt(_cursorIndexOfAnnouncement);
            _item.setAnnouncement(_tmpAnnouncement);
            final int _tmpService;
            _tmpService = _cursor.getInt(_cursorIndexOfService);
            _item.setService(_tmpService);
            final int _tmpDiscussion;
            _tmpDiscussion = _cursor.getInt(_cursorIndexOfDiscussion);
            _item.setDiscussion(_tmpDiscussion);
            _item.setStory(_tmpStory);
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<Notification>> getAllFromType(final String feed_type) {
    // Filters on one feed_type and sorts newest first by date_created. A null feed_type binds
    // NULL, and feed_type = NULL is never true in SQL, so that LiveData always delivers an empty
    // list.
    final String _sql = "SELECT * FROM notifications WHERE feed_type = ? ORDER BY date_created desc";
    // The argument is bound once here, before the LiveData exists, and every rerun reuses the same
    // bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (feed_type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, feed_type);
    }
    // Observes the whole notifications table, so a change to rows of any feed_type also triggers a
    // rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<Notification>>() {
      // Released on garbage collection for the same reason as in getAll.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Notification> call() throws Exception {
        // The row mapping below mirrors getAll column for column, so any change to the table's
        // columns has to be made in every read method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_type");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMicrostory = CursorUtil.getColumnIndexOrThrow(_cursor, "microstory");
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement");
          final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
          final int _cursorIndexOfDiscussion = CursorUtil.getColumnIndexOrThrow(_cursor, "discussion");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Notification _item;
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpDateCreation;
            _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
            final String _tmpDateCreated;
            _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
            final String _tmpFeedType;
            _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Story _tmpStory;
            // Same rule as in getAll: only NULL in both columns yields a null Story, and likewise
            // for User below.
            if (_cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfId_1)) {
              _tmpStory = null;
            } else {
              _tmpStory = new Story();
              final String _tmpCover;
              _tmpCover = _cursor.getString(_cursorIndexOfCover);
              _tmpStory.setCover(_tmpCover);
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId_1);
              _tmpStory.setId(_tmpId);
            }
            final User _tmpUser;
            if (_cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUser = null;
            } else {
              _tmpUser = new User();
              final String _tmpPicture;
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
              _tmpUser.setPicture(_tmpPicture);
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
              _tmpUser.setUserId(_tmpUserId);
            }
            _item = new Notification();
            _item.setText(_tmpText);
            _item.setDateCreation(_tmpDateCreation);
            _item.setDateCreated(_tmpDateCreated);
            _item.setFeedType(_tmpFeedType);
            _item.setType(_tmpType);
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            final int _tmpMicrostory;
            _tmpMicrostory = _cursor.getInt(_cursorIndexOfMicrostory);
            _item.setMicrostory(_tmpMicrostory);
            final int _tmpCommunity;
            _tmpCommunity = _cursor.getInt(_cursorIndexOfCommunity);
            _item.setCommunity(_tmpCommunity);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            _item.setChapter(_tmpChapter);
            final int _tmpAnnouncement;
            _tmpAnnouncement = _cursor.getInt(_cursorIndexOfAnnouncement);
            _item.setAnnouncement(_tmpAnnouncement);
            final int _tmpService;
            _tmpService = _cursor.getInt(_cursorIndexOfService);
            _item.setService(_tmpService);
            final int _tmpDiscussion;
            _tmpDiscussion = _cursor.getInt(_cursorIndexOfDiscussion);
            _item.setDiscussion(_tmpDiscussion);
            _item.setStory(_tmpStory);
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int count() {
    // Counts all rows, regardless of feed_type.
    final String _sql = "SELECT count(*) FROM notifications";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) without GROUP BY returns exactly one row, so the else branch only covers an empty
      // cursor and yields 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Unlike the LiveData reads, the statement is released right after this single use.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notification> loadAllByIds(final int[] ids) {
    // Builds the IN list with one placeholder per id. For ids {4, 7, 9}, the SQL becomes SELECT *
    // FROM notifications WHERE id IN (?,?,?), and positions 1, 2 and 3 receive 4, 7 and 9. A null
    // ids array throws NullPointerException at ids.length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notifications WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, so the acquired statement holds
    // exactly one binding per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Parameter positions start at 1, matching SQLite's numbering.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMicrostory = CursorUtil.getColumnIndexOrThrow(_cursor, "microstory");
      final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement");
      final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
      final int _cursorIndexOfDiscussion = CursorUtil.getColumnIndexOrThrow(_cursor, "discussion");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // Rows come back in whatever order SQLite returns, because the query has no ORDER BY. Ids
      // with no row are simply absent, and repeated ids do not repeat rows.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item_1;
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpDateCreation;
        _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final String _tmpFeedType;
        _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Story _tmpStory;
        if (_cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfId_1)) {
          _tmpStory = null;
        } else {
          _tmpStory = new Story();
          final String _tmpCover;
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
          _tmpStory.setCover(_tmpCover);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          _tmpStory.setId(_tmpId);
        }
        final User _tmpUser;
        if (_cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser = null;
        } else {
          _tmpUser = new User();
          final String _tmpPicture;
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
          _tmpUser.setPicture(_tmpPicture);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpUser.setUserId(_tmpUserId);
        }
        _item_1 = new Notification();
        _item_1.setText(_tmpText);
        _item_1.setDateCreation(_tmpDateCreation);
        _item_1.setDateCreated(_tmpDateCreated);
        _item_1.setFeedType(_tmpFeedType);
        _item_1.setType(_tmpType);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId_1);
        final int _tmpMicrostory;
        _tmpMicrostory = _cursor.getInt(_cursorIndexOfMicrostory);
        _item_1.setMicrostory(_tmpMicrostory);
        final int _tmpCommunity;
        _tmpCommunity = _cursor.getInt(_cursorIndexOfCommunity);
        _item_1.setCommunity(_tmpCommunity);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _item_1.setChapter(_tmpChapter);
        final int _tmpAnnouncement;
        _tmpAnnouncement = _cursor.getInt(_cursorIndexOfAnnouncement);
        _item_1.setAnnouncement(_tmpAnnouncement);
        final int _tmpService;
        _tmpService = _cursor.getInt(_cursorIndexOfService);
        _item_1.setService(_tmpService);
        final int _tmpDiscussion;
        _tmpDiscussion = _cursor.getInt(_cursorIndexOfDiscussion);
        _item_1.setDiscussion(_tmpDiscussion);
        _item_1.setStory(_tmpStory);
        _item_1.setUser(_tmpUser);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled statement is returned even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public Notification findById(final String mId) {
    // Compares id with LIKE against a string and keeps at most the first match. SQLite compares
    // the numeric id through its text form, and any % or _ in mId acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM notifications WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null mId binds NULL, and id LIKE NULL is never true, so the method then returns null.
    if (mId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, mId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfDateCreation = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feed_type");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMicrostory = CursorUtil.getColumnIndexOrThrow(_cursor, "microstory");
      final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement");
      final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
      final int _cursorIndexOfDiscussion = CursorUtil.getColumnIndexOrThrow(_cursor, "discussion");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final Notification _result;
      // Only the first row is mapped; when there is no row, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpDateCreation;
        _tmpDateCreation = _cursor.getString(_cursorIndexOfDateCreation);
        final String _tmpDateCreated;
        _tmpDateCreated = _cursor.getString(_cursorIndexOfDateCreated);
        final String _tmpFeedType;
        _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final Story _tmpStory;
        if (_cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfId_1)) {
          _tmpStory = null;
        } else {
          _tmpStory = new Story();
          final String _tmpCover;
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
          _tmpStory.setCover(_tmpCover);
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          _tmpStory.setId(_tmpId);
        }
        final User _tmpUser;
        if (_cursor.isNull(_cursorIndexOfPicture) && _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser = null;
        } else {
          _tmpUser = new User();
          final String _tmpPicture;
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
          _tmpUser.setPicture(_tmpPicture);
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
          _tmpUser.setUserId(_tmpUserId);
        }
        _result = new Notification();
        _result.setText(_tmpText);
        _result.setDateCreation(_tmpDateCreation);
        _result.setDateCreated(_tmpDateCreated);
        _result.setFeedType(_tmpFeedType);
        _result.setType(_tmpType);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId_1);
        final int _tmpMicrostory;
        _tmpMicrostory = _cursor.getInt(_cursorIndexOfMicrostory);
        _result.setMicrostory(_tmpMicrostory);
        final int _tmpCommunity;
        _tmpCommunity = _cursor.getInt(_cursorIndexOfCommunity);
        _result.setCommunity(_tmpCommunity);
        final int _tmpChapter;
        _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
        _result.setChapter(_tmpChapter);
        final int _tmpAnnouncement;
        _tmpAnnouncement = _cursor.getInt(_cursorIndexOfAnnouncement);
        _result.setAnnouncement(_tmpAnnouncement);
        final int _tmpService;
        _tmpService = _cursor.getInt(_cursorIndexOfService);
        _result.setService(_tmpService);
        final int _tmpDiscussion;
        _tmpDiscussion = _cursor.getInt(_cursorIndexOfDiscussion);
        _result.setDiscussion(_tmpDiscussion);
        _result.setStory(_tmpStory);
        _result.setUser(_tmpUser);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both returned whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
