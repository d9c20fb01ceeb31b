/*
 * Stores and queries hidden-user rows keyed by match and user, each carrying a timestamp. The
 * constructor builds an INSERT OR REPLACE adapter, a delete-by-key adapter and a shared
 * delete-by-age statement. insert writes synchronously and returns a row id, while insertSuspend
 * and deleteBefore run through CoroutinesRoom.execute. getAll returns LiveData that reruns its
 * query whenever the invalidation tracker reports a change to the table.
 */
package com.netease.lottery.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.lottery.database.entity.HideUserEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HideUserDao_Impl implements HideUserDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<HideUserEntity> __insertionAdapterOfHideUserEntity;

  // Deletes by the composite key only; the refreshId and timestamp of the passed entity play no
  // part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<HideUserEntity> __deletionAdapterOfHideUserEntity;

  private final SharedSQLiteStatement deleteOlderStatement;

  public HideUserDao_Impl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfHideUserEntity = new EntityInsertionAdapter<HideUserEntity>(database) {
      @Override
      public String createQuery() {
        // A second insert for the same match_id and user_id pair replaces the earlier row, so each
        // pair keeps only its latest timestamp and refreshId.
        return "INSERT OR REPLACE INTO `HideUserEntity` (`refreshId`,`match_id`,`user_id`,`time_stamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HideUserEntity value) {
        // Only refreshId may be null; the three long fields are always bound with bindLong at
        // indexes 2 to 4.
        if (value.refreshId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.refreshId);
        }
        statement.bindLong(2, value.getMatchId());
        statement.bindLong(3, value.getUserId());
        statement.bindLong(4, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfHideUserEntity = new EntityDeletionOrUpdateAdapter<HideUserEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HideUserEntity` WHERE `match_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HideUserEntity value) {
        statement.bindLong(1, value.getMatchId());
        statement.bindLong(2, value.getUserId());
      }
    };
    this.deleteOlderStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM hideuserentity where time_stamp<=? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HideUserEntity bean) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the written row; with REPLACE, a clash on
      // the key deletes the old row, and the id returned is the new row's.
      final long _result = __insertionAdapterOfHideUserEntity.insertAndReturnId(bean);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object insertSuspend(final HideUserEntity bean, final Continuation<? super Unit> continuation) {
    // Same write as insert, but suspending and with no returned id; the true flag runs it in a
    // transaction context on Room's transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfHideUserEntity.insert(bean);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteBefore(final long timeStamp, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOlderStatement.acquire();
        // Inclusive bound on time_stamp: deleteBefore(500) removes rows stamped 500 or lower and
        // keeps those stamped 501 or later.
        _stmt.bindLong(1, timeStamp);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOlderStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HideUserEntity>> getAll() {
    final String _sql = "SELECT * FROM hideuserentity ORDER BY time_stamp DESC";
    // The query takes no parameters, so it is acquired with 0 arguments; it stays held for the
    // LiveData's lifetime because the callable may run many times, and it is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker what to watch; false means the query is not wrapped
    // in a transaction, and each rerun builds a fresh list.
    return database.getInvalidationTracker().createLiveData(new String[]{"hideuserentity"}, false, new Callable<List<HideUserEntity>>() {
      @Override
      public List<HideUserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
          final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "match_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          // Sized from the row count, so an empty table produces an empty list, not null; rows
          // arrive newest first because of ORDER BY time_stamp DESC.
          final List<HideUserEntity> _result = new ArrayList<HideUserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpMatchId;
            _tmpMatchId = _cursor.getLong(_cursorIndexOfMatchId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final HideUserEntity _item = new HideUserEntity(_tmpMatchId,_tmpUserId,_tmpTimestamp);
            final String _tmpRefreshId;
            _tmpRefreshId=_cursor.getString(_cursorIndexOfRefreshId);
            _item.refreshId=_tmpRefreshId;
            _result.add(_item);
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
}
