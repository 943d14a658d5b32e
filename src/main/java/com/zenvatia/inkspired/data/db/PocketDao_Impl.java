/*
 * Maps PocketStory objects to and from the pocket_stories table of a Room database through the
 * PocketDao interface. Writes go through adapters and a shared statement built once in the
 * constructor, and each write runs in a transaction that commits only if no exception was thrown.
 * Reads bind their arguments, walk a cursor and rebuild each row into a new PocketStory, finding
 * columns by name. getAll, loadAllByIds and getLastPocketStory return LiveData that reruns its
 * query whenever pocket_stories changes. count and the two find methods run once on the calling
 * thread.
 */
package com.zenvatia.inkspired.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PocketDao_Impl implements PocketDao {
  /**
   * Database that every adapter, statement and query here runs against; it also supplies the
   * transaction calls and the invalidation tracker behind the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by insert. It writes with INSERT OR REPLACE, so a row that clashes with a
   * uniqueness constraint of the table is replaced by the new story instead of raising an error.
   */
  private final EntityInsertionAdapter<PocketStory> __insertionAdapterOfPocketStory;

  /**
   * Adapter used by insertAll. It has the same column list and bindings as the one above but uses
   * INSERT OR ABORT, so a clash throws and the batch's transaction is rolled back.
   */
  private final EntityInsertionAdapter<PocketStory> __insertionAdapterOfPocketStory_1;

  /**
   * Adapter used by delete. It matches rows on storyId and chapterId, so only those two fields of
   * the passed story matter.
   */
  private final EntityDeletionOrUpdateAdapter<PocketStory> __deletionAdapterOfPocketStory;

  /**
   * Reusable statement for deleteByChapterId; each call acquires it and releases it again instead
   * of building new SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChapterId;

  /**
   * Builds the three adapters and the shared delete statement from the given database. Each
   * supplies its SQL through createQuery, and each adapter also has a bind method that fills the
   * placeholders from one story.
   */
  public PocketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPocketStory = new EntityInsertionAdapter<PocketStory>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indices below: 1 storyId, 2 chapterId, 3
        // title_chapter through 9 reading_time, 10 likes, 11 rate_number. Reordering the column
        // list without renumbering the binds would write fields into the wrong columns.
        return "INSERT OR REPLACE INTO `pocket_stories` (`storyId`,`chapterId`,`title_chapter`,`last_update`,`content`,`story_name`,`story_author`,`story_cover`,`reading_time`,`likes`,`rate_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocketStory value) {
        // The two ids and likes (index 10) are bound with bindLong and have no null check, while
        // every String field gets its own null branch below.
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getChapterId());
        // Each text field binds SQL NULL when its getter returns null, so a story with no chapter
        // title is stored with title_chapter NULL and the null is never passed to bindString.
        if (value.getTitleChapter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleChapter());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastUpdate());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStoryName());
        }
        if (value.getStoryAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoryAuthor());
        }
        if (value.getStoryCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStoryCover());
        }
        if (value.getReadingTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReadingTime());
        }
        stmt.bindLong(10, value.getLikes());
        if (value.getRateNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRateNumber());
        }
      }
    };
    // Second insertion adapter; its bind body is the same as the first one's, and only the
    // conflict clause in createQuery differs.
    this.__insertionAdapterOfPocketStory_1 = new EntityInsertionAdapter<PocketStory>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, SQLite stops this statement on a constraint conflict and raises an error,
        // which propagates out of insertAll.
        return "INSERT OR ABORT INTO `pocket_stories` (`storyId`,`chapterId`,`title_chapter`,`last_update`,`content`,`story_name`,`story_author`,`story_cover`,`reading_time`,`likes`,`rate_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocketStory value) {
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getChapterId());
        if (value.getTitleChapter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleChapter());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastUpdate());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStoryName());
        }
        if (value.getStoryAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoryAuthor());
        }
        if (value.getStoryCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStoryCover());
        }
        if (value.getReadingTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReadingTime());
        }
        stmt.bindLong(10, value.getLikes());
        if (value.getRateNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRateNumber());
        }
      }
    };
    // Deletion adapter: handle() runs the DELETE with a story's two key fields bound and ignores
    // the rest of the story.
    this.__deletionAdapterOfPocketStory = new EntityDeletionOrUpdateAdapter<PocketStory>(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. A story with storyId 4 and chapterId 9 removes only the row
        // with exactly that pair and leaves other chapters of story 4 in place.
        return "DELETE FROM `pocket_stories` WHERE `storyId` = ? AND `chapterId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocketStory value) {
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getChapterId());
      }
    };
    // Shared statement that deletes the rows of one chapter, whatever story they belong to.
    this.__preparedStmtOfDeleteByChapterId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the delete adapter, this matches chapterId alone, so one statement removes every
        // row that has that chapter id.
        final String _query = "DELETE FROM pocket_stories WHERE chapterId = ?";
        return _query;
      }
    };
  }

  /**
   * Stores one story, or overwrites a conflicting row, through the OR REPLACE adapter.
   */
  @Override
  public void insert(final PocketStory pocketStory) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, end: if the insert throws, setTransactionSuccessful is skipped and
    // endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPocketStory.insert(pocketStory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the given stories in one transaction through the OR ABORT adapter. Either all rows are
   * written or, if any one of them conflicts or fails, none are.
   */
  @Override
  public void insertAll(final PocketStory... pocketStories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPocketStory_1.insert(pocketStories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose storyId and chapterId match the given story. If no row matches, nothing
   * is deleted and no error is raised.
   */
  @Override
  public void delete(final PocketStory pocketStory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPocketStory.handle(pocketStory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row with the given chapter id. A null argument binds NULL, and because chapterId
   * = NULL is never true in SQL, nothing is then deleted.
   */
  @Override
  public void deleteByChapterId(final String chapterId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement. It must be handed back with release, which the finally block
    // does after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChapterId.acquire();
    int _argIndex = 1;
    if (chapterId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chapterId);
    }
    // Only the execution is inside the transaction, and binding happens before it. If execution
    // fails, the transaction rolls back and the statement is still released.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is returned even when execution throws.
      __preparedStmtOfDeleteByChapterId.release(_stmt);
    }
  }

  /**
   * Returns LiveData for the whole table. The list is rebuilt after each write to pocket_stories,
   * and observers receive the new list.
   */
  @Override
  public LiveData<List<PocketStory>> getAll() {
    final String _sql = "SELECT * FROM pocket_stories";
    // Takes no arguments. This query object is acquired once here and reused on every rerun of the
    // Callable below, so it is not released after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the invalidation tracker which writes trigger a rerun; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pocket_stories"}, false, new Callable<List<PocketStory>>() {
      @Override
      public List<PocketStory> call() throws Exception {
        // Runs on each refresh. The cursor is new each time and is closed in finally, while
        // _statement lives on.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than by position, so the mapping does not depend
          // on the table's column order. A missing column throws instead of reading the wrong
          // data.
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfTitleChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "title_chapter");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
          final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "story_author");
          final int _cursorIndexOfStoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "story_cover");
          final int _cursorIndexOfReadingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_time");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfRateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_number");
          // Presized to the cursor's row count. An empty table yields an empty list, never null.
          final List<PocketStory> _result = new ArrayList<PocketStory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PocketStory _item;
            final long _tmpStoryId;
            _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
            final long _tmpChapterId;
            _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
            final String _tmpTitleChapter;
            _tmpTitleChapter = _cursor.getString(_cursorIndexOfTitleChapter);
            final String _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpStoryName;
            _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
            final String _tmpStoryAuthor;
            _tmpStoryAuthor = _cursor.getString(_cursorIndexOfStoryAuthor);
            final String _tmpStoryCover;
            _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
            final String _tmpReadingTime;
            _tmpReadingTime = _cursor.getString(_cursorIndexOfReadingTime);
            final long _tmpLikes;
            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
            final String _tmpRateNumber;
            _tmpRateNumber = _cursor.getString(_cursorIndexOfRateNumber);
            // Arguments follow PocketStory's constructor order: storyId, chapterId, title_chapter,
            // last_update, content, story_name, story_author, story_cover, reading_time, likes,
            // rate_number.
            _item = new PocketStory(_tmpStoryId,_tmpChapterId,_tmpTitleChapter,_tmpLastUpdate,_tmpContent,_tmpStoryName,_tmpStoryAuthor,_tmpStoryCover,_tmpReadingTime,_tmpLikes,_tmpRateNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when this Callable is garbage collected, because the
      // LiveData may rerun it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the number of rows, counted once on the calling thread.
   */
  @Override
  public int count() {
    final String _sql = "SELECT count(*) FROM pocket_stories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read, so the same suspending-transaction check used by the writes runs
    // before the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always yields one row. The 0 branch covers a cursor that has
      // no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData reads, this one-shot query is released as soon as its cursor is
      // closed.
      _statement.release();
    }
  }

  /**
   * Returns LiveData of the rows whose storyId is in the given array. The SQL is built on each
   * call because the number of placeholders depends on the array's length.
   */
  @Override
  public LiveData<List<PocketStory>> loadAllByIds(final int[] storyIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM pocket_stories WHERE storyId IN (");
    // A null array throws NullPointerException here, before any query is built.
    final int _inputSize = storyIds.length;
    // For storyIds {3, 7} this produces "SELECT * FROM pocket_stories WHERE storyId IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per id; the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound now, at call time, so the LiveData keeps querying the ids the array held
    // when this method ran. In the {3, 7} example, 3 goes to index 1 and 7 to index 2.
    for (int _item : storyIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Refresh and cursor handling work as in getAll, and the bound statement is reused on each
    // rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pocket_stories"}, false, new Callable<List<PocketStory>>() {
      @Override
      public List<PocketStory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfTitleChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "title_chapter");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
          final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "story_author");
          final int _cursorIndexOfStoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "story_cover");
          final int _cursorIndexOfReadingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_time");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfRateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_number");
          // With no ORDER BY, the list follows the order in which SQLite yields rows, which need
          // not be the order of storyIds. An id with no row adds nothing, and a repeated id does
          // not duplicate rows.
          final List<PocketStory> _result = new ArrayList<PocketStory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PocketStory _item_1;
            final long _tmpStoryId;
            _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
            final long _tmpChapterId;
            _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
            final String _tmpTitleChapter;
            _tmpTitleChapter = _cursor.getString(_cursorIndexOfTitleChapter);
            final String _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpStoryName;
            _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
            final String _tmpStoryAuthor;
            _tmpStoryAuthor = _cursor.getString(_cursorIndexOfStoryAuthor);
            final String _tmpStoryCover;
            _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
            final String _tmpReadingTime;
            _tmpReadingTime = _cursor.getString(_cursorIndexOfReadingTime);
            final long _tmpLikes;
            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
            final String _tmpRateNumber;
            _tmpRateNumber = _cursor.getString(_cursorIndexOfRateNumber);
            _item_1 = new PocketStory(_tmpStoryId,_tmpChapterId,_tmpTitleChapter,_tmpLastUpdate,_tmpContent,_tmpStoryName,_tmpStoryAuthor,_tmpStoryCover,_tmpReadingTime,_tmpLikes,_tmpRateNumber);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one story by matching storyId against the given pattern, once on the calling thread.
   * Returns null if nothing matches.
   */
  @Override
  public PocketStory findByStoryId(final String name) {
    // LIKE compares storyId as text and treats % and _ as wildcards, so "12%" matches storyId 12
    // or 123. LIMIT 1 keeps a single match.
    final String _sql = "SELECT * FROM pocket_stories WHERE storyId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. Since LIKE NULL is never true, the method then returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Blocking read, so it first checks that it is not inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfTitleChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "title_chapter");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
      final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "story_author");
      final int _cursorIndexOfStoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "story_cover");
      final int _cursorIndexOfReadingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_time");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfRateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_number");
      final PocketStory _result;
      // Only the first row is read; moveToFirst is false when nothing matched.
      if(_cursor.moveToFirst()) {
        final long _tmpStoryId;
        _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        final long _tmpChapterId;
        _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
        final String _tmpTitleChapter;
        _tmpTitleChapter = _cursor.getString(_cursorIndexOfTitleChapter);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        final String _tmpStoryAuthor;
        _tmpStoryAuthor = _cursor.getString(_cursorIndexOfStoryAuthor);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        final String _tmpReadingTime;
        _tmpReadingTime = _cursor.getString(_cursorIndexOfReadingTime);
        final long _tmpLikes;
        _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
        final String _tmpRateNumber;
        _tmpRateNumber = _cursor.getString(_cursorIndexOfRateNumber);
        _result = new PocketStory(_tmpStoryId,_tmpChapterId,_tmpTitleChapter,_tmpLastUpdate,_tmpContent,_tmpStoryName,_tmpStoryAuthor,_tmpStoryCover,_tmpReadingTime,_tmpLikes,_tmpRateNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released together with the cursor because no LiveData keeps it.
      _statement.release();
    }
  }

  /**
   * Performs the same lookup as findByStoryId but against chapterId. The argument is used as a
   * LIKE pattern, so wildcards in it widen the match.
   */
  @Override
  public PocketStory findByChapterId(final String chapterId) {
    // LIMIT 1 with no ORDER BY: when several rows match, the query does not fix which one is
    // returned.
    final String _sql = "SELECT * FROM pocket_stories WHERE chapterId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null chapterId binds NULL and finds no row, so the result is null.
    if (chapterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chapterId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfTitleChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "title_chapter");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
      final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "story_author");
      final int _cursorIndexOfStoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "story_cover");
      final int _cursorIndexOfReadingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_time");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfRateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_number");
      final PocketStory _result;
      if(_cursor.moveToFirst()) {
        final long _tmpStoryId;
        _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
        final long _tmpChapterId;
        _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
        final String _tmpTitleChapter;
        _tmpTitleChapter = _cursor.getString(_cursorIndexOfTitleChapter);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        final String _tmpStoryAuthor;
        _tmpStoryAuthor = _cursor.getString(_cursorIndexOfStoryAuthor);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        final String _tmpReadingTime;
        _tmpReadingTime = _cursor.getString(_cursorIndexOfReadingTime);
        final long _tmpLikes;
        _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
        final String _tmpRateNumber;
        _tmpRateNumber = _cursor.getString(_cursorIndexOfRateNumber);
        _result = new PocketStory(_tmpStoryId,_tmpChapterId,_tmpTitleChapter,_tmpLastUpdate,_tmpContent,_tmpStoryName,_tmpStoryAuthor,_tmpStoryCover,_tmpReadingTime,_tmpLikes,_tmpRateNumber);
      } else {
        // No match gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of a single story that refreshes on every write to pocket_stories, or null
   * when the table is empty.
   */
  @Override
  public LiveData<PocketStory> getLastPocketStory() {
    // Without ORDER BY, LIMIT 1 returns whichever row SQLite yields first.
    final String _sql = "SELECT * FROM pocket_stories LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This Callable returns one PocketStory rather than a list; the same invalidation rules as
    // getAll decide when it reruns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pocket_stories"}, false, new Callable<PocketStory>() {
      @Override
      public PocketStory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfTitleChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "title_chapter");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
          final int _cursorIndexOfStoryAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "story_author");
          final int _cursorIndexOfStoryCover = CursorUtil.getColumnIndexOrThrow(_cursor, "story_cover");
          final int _cursorIndexOfReadingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reading_time");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
          final int _cursorIndexOfRateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_number");
          final PocketStory _result;
          // An empty table makes moveToFirst false, and the LiveData value becomes null.
          if(_cursor.moveToFirst()) {
            final long _tmpStoryId;
            _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
            final long _tmpChapterId;
            _tmpChapterId = _cursor.getLong(_cursorIndexOfChapterId);
            final String _tmpTitleChapter;
            _tmpTitleChapter = _cursor.getString(_cursorIndexOfTitleChapter);
            final String _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpStoryName;
            _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
            final String _tmpStoryAuthor;
            _tmpStoryAuthor = _cursor.getString(_cursorIndexOfStoryAuthor);
            final String _tmpStoryCover;
            _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
            final String _tmpReadingTime;
            _tmpReadingTime = _cursor.getString(_cursorIndexOfReadingTime);
            final long _tmpLikes;
            _tmpLikes = _cursor.getLong(_cursorIndexOfLikes);
            final String _tmpRateNumber;
            _tmpRateNumber = _cursor.getString(_cursorIndexOfRateNumber);
            _result = new PocketStory(_tmpStoryId,_tmpChapterId,_tmpTitleChapter,_tmpLastUpdate,_tmpContent,_tmpStoryName,_tmpStoryAuthor,_tmpStoryCover,_tmpReadingTime,_tmpLikes,_tmpRateNumber);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query once this Callable is collected, in the same way as the other
      // two LiveData reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
