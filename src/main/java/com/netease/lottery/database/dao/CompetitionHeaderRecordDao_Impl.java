/*
 * Reads and writes the per-match header records table through the given database. The constructor
 * prepares an INSERT OR REPLACE adapter and a reusable delete statement once. insert runs
 * synchronously in its own transaction, while deleteBefore and getByMatchId are suspending and
 * hand their work to CoroutinesRoom.execute. Statement parameters follow the column order
 * refreshId, matchId, pageState, liveURL, timestamp, while reads look columns up by name.
 */
package com.netease.lottery.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.lottery.database.entity.CompetitionHeaderRecordEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompetitionHeaderRecordDao_Impl implements CompetitionHeaderRecordDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CompetitionHeaderRecordEntity> __insertionAdapterOfCompetitionHeaderRecordEntity;

  // Compiled once and shared; deleteBefore acquires it for each call and must release it so that
  // later calls can reuse it.
  private final SharedSQLiteStatement deleteOlderStatement;

  public CompetitionHeaderRecordDao_Impl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfCompetitionHeaderRecordEntity = new EntityInsertionAdapter<CompetitionHeaderRecordEntity>(database) {
      @Override
      public String createQuery() {
        // Because matchId is the primary key, inserting a record for a match that already has one
        // replaces the old row, including its timestamp.
        return "INSERT OR REPLACE INTO `CompetitionHeaderRecordEntity` (`refreshId`,`matchId`,`pageState`,`liveURL`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CompetitionHeaderRecordEntity value) {
        // Nullable strings must go through bindNull; parameter indexes are 1-based and follow the
        // column list in the query, so liveURL is 4 and timestamp is 5.
        if (value.refreshId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.refreshId);
        }
        statement.bindLong(2, value.getMatchId());
        statement.bindLong(3, value.getPageState());
        if (value.getLiveURL() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLiveURL());
        }
        statement.bindLong(5, value.getTimestamp());
      }
    };
    this.deleteOlderStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CompetitionHeaderRecordEntity where timestamp<=? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CompetitionHeaderRecordEntity bean) {
    // Synchronous write: guarded against use inside a suspending transaction, then wrapped in its
    // own transaction so the replace is atomic.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfCompetitionHeaderRecordEntity.insert(bean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object deleteBefore(final long timeStamp, final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the body in a transaction context on Room's
    // transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOlderStatement.acquire();
        // The bound value is inclusive: with timeStamp 1000, rows stamped 999 and 1000 are removed
        // and a row stamped 1001 stays.
        _stmt.bindLong(1, timeStamp);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Released in finally after the transaction ends, so the shared statement goes back to
          // the pool even when the delete throws.
          deleteOlderStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getByMatchId(final long matchId,
      final Continuation<? super CompetitionHeaderRecordEntity> continuation) {
    final String _sql = "SELECT * FROM CompetitionHeaderRecordEntity WHERE matchId = ?";
    // Acquired outside the callable and released in its finally, so the pooled query object stays
    // held until the coroutine body finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, matchId);
    return CoroutinesRoom.execute(database, false, new Callable<CompetitionHeaderRecordEntity>() {
      @Override
      public CompetitionHeaderRecordEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfRefreshId = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshId");
          final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
          final int _cursorIndexOfPageState = CursorUtil.getColumnIndexOrThrow(_cursor, "pageState");
          final int _cursorIndexOfLiveURL = CursorUtil.getColumnIndexOrThrow(_cursor, "liveURL");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CompetitionHeaderRecordEntity _result;
          // matchId is the key, so at most one row can match; when no row exists the result is
          // null rather than an exception.
          if(_cursor.moveToFirst()) {
            final long _tmpMatchId=_cursor.getLong(_cursorIndexOfMatchId);
            final int _tmpPageState=_cursor.getInt(_cursorIndexOfPageState);
            final String _tmpLiveURL;
            _tmpLiveURL=_cursor.getString(_cursorIndexOfLiveURL);
            final long _tmpTimestamp=_cursor.getLong(_cursorIndexOfTimestamp);
            _result=new CompetitionHeaderRecordEntity(_tmpMatchId,_tmpPageState,_tmpLiveURL,_tmpTimestamp);
            // refreshId is not a constructor argument, so it is set on the field after
            // construction; a NULL column leaves it null.
            final String _tmpRefreshId;
            _tmpRefreshId=_cursor.getString(_cursorIndexOfRefreshId);
            _result.refreshId=_tmpRefreshId;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
