/*
 * Runs FcmNotificationDao against the fcm_notifications table. insert and delete each run one
 * prepared statement inside a transaction. insert lets SQLite assign the id, and delete removes
 * the row with a matching id, so an object removes its row only if it carries the id read back
 * through getAll. getAll returns LiveData that reruns the SELECT whenever the table is reported
 * changed, and rebuilds each object through the constructor and setId.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the `fcm_notifications` table, written by hand in the style of Room 2.2.5's
 * generated code (the build runs no Room processor).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FcmNotificationDao_Impl implements FcmNotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FcmNotification> __insertionAdapterOfFcmNotification;

  private final EntityDeletionOrUpdateAdapter<FcmNotification> __deletionAdapterOfFcmNotification;

  public FcmNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFcmNotification = new EntityInsertionAdapter<FcmNotification>(__db) {
      // With INSERT OR ABORT, a clash on an explicit nonzero id makes the statement fail, and the
      // transaction in insert is not committed.
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns the next row id.
        return "INSERT OR ABORT INTO `fcm_notifications` (`id`,`fragment`,`item_id`,`sub_item`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FcmNotification value) {
        // A newly constructed FcmNotification has id 0, so SQLite assigns the id. For example, the
        // first insert into an empty table gets id 1.
        stmt.bindLong(1, value.getId());
        if (value.getFragment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFragment());
        }
        if (value.getItem_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItem_id());
        }
        if (value.getSubItem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubItem());
        }
      }
    };
    this.__deletionAdapterOfFcmNotification = new EntityDeletionOrUpdateAdapter<FcmNotification>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fcm_notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FcmNotification value) {
        // Only the id is bound, so the other fields play no part in which row is deleted. An
        // object still holding id 0 matches no row, because assigned ids start at 1.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final FcmNotification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new id is not written back into the object passed in, so that object keeps id 0; the
      // id becomes known only through getAll.
      __insertionAdapterOfFcmNotification.insert(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FcmNotification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored, so deleting a row that no longer exists is not an
      // error.
      __deletionAdapterOfFcmNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FcmNotification>> getAll() {
    final String _sql = "SELECT * FROM fcm_notifications";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"fcm_notifications"}, false, new Callable<List<FcmNotification>>() {
      @Override
      public List<FcmNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter, and a
          // missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "fragment");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfSubItem = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_item");
          final List<FcmNotification> _result = new ArrayList<FcmNotification>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FcmNotification _item;
            final String _tmpFragment;
            _tmpFragment = _cursor.getString(_cursorIndexOfFragment);
            final String _tmpItem_id;
            _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpSubItem;
            _tmpSubItem = _cursor.getString(_cursorIndexOfSubItem);
            // The constructor takes only the three text columns, so the id is set afterwards with
            // setId.
            _item = new FcmNotification(_tmpFragment,_tmpItem_id,_tmpSubItem);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is kept for the LiveData's whole life and goes back to Room's pool
        // only when the callable is finalized.
        _statement.release();
      }
    });
  }
}
