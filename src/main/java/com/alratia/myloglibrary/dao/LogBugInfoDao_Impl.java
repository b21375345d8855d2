/*
 * Implements the BugInfo data access interface on Room's RoomDatabase, giving each method its own
 * SQL and mapping cursor rows to LogBugInfo. The constructor prepares three reusable pieces, an
 * insert adapter, an update adapter and a shared delete statement, which the write methods run
 * inside a transaction that commits only if no exception escapes. The read methods acquire a
 * pooled query, bind arguments, read the uid, date, time and bug columns by name, and close the
 * cursor and release the query in finally blocks.
 */
package com.alratia.myloglibrary.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alratia.myloglibrary.orm.LogBugInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogBugInfoDao_Impl implements LogBugInfoDao {
  // Database whose transactions and statement pool every method here uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogBugInfo> __insertionAdapterOfLogBugInfo;

  private final EntityDeletionOrUpdateAdapter<LogBugInfo> __updateAdapterOfLogBugInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogInfo;

  public LogBugInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: binds the four columns in declaration order, and null string fields are
    // bound with bindNull instead of bindString.
    this.__insertionAdapterOfLogBugInfo = new EntityInsertionAdapter<LogBugInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete a row that collides on a uniqueness constraint and write
        // the new one in its place.
        return "INSERT OR REPLACE INTO `BugInfo` (`uid`,`date`,`time`,`bug`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogBugInfo value) {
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
        if (value.getBug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBug());
        }
      }
    };
    this.__updateAdapterOfLogBugInfo = new EntityDeletionOrUpdateAdapter<LogBugInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and throw instead of replacing
        // anything.
        return "UPDATE OR ABORT `BugInfo` SET `uid` = ?,`date` = ?,`time` = ?,`bug` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogBugInfo value) {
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
        if (value.getBug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBug());
        }
        // Parameter 5 is the WHERE key; the same uid is also bound as the SET value, so the update
        // rewrites the row matching this object's own uid and never moves it to another key.
        stmt.bindLong(5, value.getUid());
      }
    };
    // One compiled delete statement shared across calls; acquire hands it out and release returns
    // it for reuse.
    this.__preparedStmtOfDeleteLogInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from BugInfo where uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LogBugInfo logBugInfo) {
    __db.assertNotSuspendingTransaction();
    // The commit happens only if setTransactionSuccessful is reached; an exception from the
    // adapter skips it, so endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogBugInfo.insert(logBugInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<LogBugInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so one failing row rolls back every row of this
      // call.
      __insertionAdapterOfLogBugInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLogInfo(LogBugInfo logBugInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; an object whose uid matches no row changes nothing and raises no
      // error.
      __updateAdapterOfLogBugInfo.handle(logBugInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogInfo(long uid) {
    __db.assertNotSuspendingTransaction();
    // The uid is bound before the transaction opens, and the finally block returns the statement
    // to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogInfo.release(_stmt);
    }
  }

  @Override
  public List<LogBugInfo> getAll() {
    final String _sql = "select * from BugInfo ORDER BY uid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on their order in the table; a
      // missing column throws.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfBug = CursorUtil.getColumnIndexOrThrow(_cursor, "bug");
      // Sized to the row count so the list never has to grow while filling.
      final List<LogBugInfo> _result = new ArrayList<LogBugInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogBugInfo _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpDate;
        // Null columns are mapped to null explicitly, since what Cursor.getString does on a null
        // value depends on the cursor implementation.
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
        final String _tmpBug;
        if (_cursor.isNull(_cursorIndexOfBug)) {
          _tmpBug = null;
        } else {
          _tmpBug = _cursor.getString(_cursorIndexOfBug);
        }
        _item = new LogBugInfo(_tmpUid,_tmpDate,_tmpTime,_tmpBug);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogBugInfo queryLogInfo(long uid) {
    final String _sql = "select * from BugInfo where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfBug = CursorUtil.getColumnIndexOrThrow(_cursor, "bug");
      final LogBugInfo _result;
      // Only the first row is read; an empty result yields null.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpDate;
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
        final String _tmpBug;
        if (_cursor.isNull(_cursorIndexOfBug)) {
          _tmpBug = null;
        } else {
          _tmpBug = _cursor.getString(_cursorIndexOfBug);
        }
        _result = new LogBugInfo(_tmpUid,_tmpDate,_tmpTime,_tmpBug);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogBugInfo queryLogInfoByDate(String date) {
    final String _sql = "select * from BugInfo where date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date is bound as SQL NULL, and because date = NULL is never true in SQL, such a call
    // always returns null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfBug = CursorUtil.getColumnIndexOrThrow(_cursor, "bug");
      final LogBugInfo _result;
      // Several rows may share one date, and the query has no ORDER BY, so which of them comes
      // back is not fixed.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpDate;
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
        final String _tmpBug;
        if (_cursor.isNull(_cursorIndexOfBug)) {
          _tmpBug = null;
        } else {
          _tmpBug = _cursor.getString(_cursorIndexOfBug);
        }
        _result = new LogBugInfo(_tmpUid,_tmpDate,_tmpTime,_tmpBug);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogBugInfo queryFirstLogInfo() {
    // Ascending uid with LIMIT 1 gives the oldest entry; the trim loops in MyLogDbHelper stop when
    // this returns null.
    final String _sql = "SELECT * FROM BugInfo ORDER BY uid ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfBug = CursorUtil.getColumnIndexOrThrow(_cursor, "bug");
      final LogBugInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpDate;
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
        final String _tmpBug;
        if (_cursor.isNull(_cursorIndexOfBug)) {
          _tmpBug = null;
        } else {
          _tmpBug = _cursor.getString(_cursorIndexOfBug);
        }
        _result = new LogBugInfo(_tmpUid,_tmpDate,_tmpTime,_tmpBug);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
