/*
 * Stores and reads RunInfo rows for LogRunInfoDao, each holding a uid and three nullable strings.
 * An insert replaces any row with the same uid. Inserts and deletes each run in their own
 * transaction. The only read returns the row with the lowest uid and always closes its cursor.
 */
package com.alratia.myloglibrary.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alratia.myloglibrary.orm.LogRunInfo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogRunInfoDao_Impl implements LogRunInfoDao {
  // Database that runs each statement and owns the write transactions.
  private final RoomDatabase __db;

  // Built once and used by every insert call.
  private final EntityInsertionAdapter<LogRunInfo> __insertionAdapterOfLogRunInfo;

  // Acquired for each delete and released after it so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogInfo;

  public LogRunInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogRunInfo = new EntityInsertionAdapter<LogRunInfo>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders in the order uid, date, time, info, which bind fills in that same
        // order.
        return "INSERT OR REPLACE INTO `RunInfo` (`uid`,`date`,`time`,`info`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRunInfo value) {
        // uid is always bound. date, time and info go in as SQL NULL when null.
        stmt.bindLong(1, value.getUid());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInfo());
        }
      }
    };
    this.__preparedStmtOfDeleteLogInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from RunInfo where uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LogRunInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On an exception setTransactionSuccessful is skipped, so endTransaction rolls back.
      __insertionAdapterOfLogRunInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogInfo(long uid) {
    __db.assertNotSuspendingTransaction();
    // Bound before beginTransaction and released in the finally even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // An unknown uid affects zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogInfo.release(_stmt);
    }
  }

  @Override
  public LogRunInfo queryFirstLogInfo() {
    // With uids 1, 6 and 8 this returns the row with uid 1. An empty table gives null.
    final String _sql = "SELECT * FROM RunInfo ORDER BY uid ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name, and a missing column throws.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final LogRunInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpDate;
        // A NULL column becomes a null field rather than being read as a string.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        // Argument order must match uid, date, time, info.
        _result = new LogRunInfo(_tmpUid,_tmpDate,_tmpTime,_tmpInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
