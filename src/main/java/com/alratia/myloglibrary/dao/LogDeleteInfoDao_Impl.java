/*
 * Reads and writes rows of the DeleteInfo table as LogDeleteInfo objects, through the database
 * given to the constructor. The constructor prepares three reusable statements: an
 * insert-or-replace, an update keyed by uid, and a delete by uid. The write methods run these
 * inside a transaction. The read methods acquire a one-off query, map each cursor row to a
 * LogDeleteInfo, and return null when no row matches, or an empty list for getAll. Every method
 * first asserts it is not inside a suspending transaction, and each cursor and statement is
 * released in a finally block.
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

import com.alratia.myloglibrary.orm.LogDeleteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDeleteInfoDao_Impl implements LogDeleteInfoDao {
  // This DAO uses the database for transactions, queries and statement compilation; it never
  // closes it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogDeleteInfo> __insertionAdapterOfLogDeleteInfo;

  private final EntityDeletionOrUpdateAdapter<LogDeleteInfo> __updateAdapterOfLogDeleteInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogInfo;

  public LogDeleteInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose uid already exists is replaced rather than rejected.
    // Placeholders 1 to 5 follow the column order that bind fills below.
    this.__insertionAdapterOfLogDeleteInfo = new EntityInsertionAdapter<LogDeleteInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DeleteInfo` (`uid`,`date`,`time`,`deletePath`,`fileName`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogDeleteInfo value) {
        stmt.bindLong(1, value.getUid());
        // A null Java string is bound as SQL NULL, because bindString does not accept null. The
        // same pattern repeats for each TEXT column.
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
        if (value.getDeletePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeletePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
      }
    };
    // Placeholder 6 is the WHERE uid, bound to the same uid as placeholder 1, so the key itself
    // never changes. If no row has that uid, nothing is updated. OR ABORT makes a constraint
    // failure undo just this statement.
    this.__updateAdapterOfLogDeleteInfo = new EntityDeletionOrUpdateAdapter<LogDeleteInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DeleteInfo` SET `uid` = ?,`date` = ?,`time` = ?,`deletePath` = ?,`fileName` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogDeleteInfo value) {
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
        if (value.getDeletePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeletePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        // The WHERE value is read from the object being written, so the row matched is the one
        // with that object's uid.
        stmt.bindLong(6, value.getUid());
      }
    };
    // Compiled once and shared. Each acquire in deleteLogInfo is paired with a release so later
    // calls can reuse the statement.
    this.__preparedStmtOfDeleteLogInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DeleteInfo where uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LogDeleteInfo logDeleteInfo) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, the endTransaction in finally rolls the insert back, for
    // example when the adapter throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogDeleteInfo.insert(logDeleteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<LogDeleteInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if any element fails, none of the list is kept.
      // Duplicate uids within the list resolve to the last element written.
      __insertionAdapterOfLogDeleteInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLogInfo(LogDeleteInfo logDeleteInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is discarded, so callers cannot tell whether
      // the uid existed.
      __updateAdapterOfLogDeleteInfo.handle(logDeleteInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogInfo(long uid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction begins. It is released only after
    // endTransaction, so no other caller gets it while it is in use. Deleting a uid that is not
    // present changes nothing.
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
  public List<LogDeleteInfo> getAll() {
    // Rows come newest first by descending uid. An empty table yields an empty list, never null.
    // The list is presized to the cursor's row count.
    final String _sql = "select * from DeleteInfo ORDER BY uid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so SELECT * column order does not matter. A
      // missing column throws instead of reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDeletePath = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final List<LogDeleteInfo> _result = new ArrayList<LogDeleteInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogDeleteInfo _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpDate;
        // SQL NULL is mapped back to a Java null rather than read with getString.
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
        final String _tmpDeletePath;
        if (_cursor.isNull(_cursorIndexOfDeletePath)) {
          _tmpDeletePath = null;
        } else {
          _tmpDeletePath = _cursor.getString(_cursorIndexOfDeletePath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        // Arguments follow the constructor's order: uid, date, time, deletePath, fileName.
        _item = new LogDeleteInfo(_tmpUid,_tmpDate,_tmpTime,_tmpDeletePath,_tmpFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogDeleteInfo queryLogInfo(long uid) {
    // uid is the primary key, so at most one row can match.
    final String _sql = "select * from DeleteInfo where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDeletePath = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final LogDeleteInfo _result;
      // moveToFirst returns false on an empty result, which makes the method return null.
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
        final String _tmpDeletePath;
        if (_cursor.isNull(_cursorIndexOfDeletePath)) {
          _tmpDeletePath = null;
        } else {
          _tmpDeletePath = _cursor.getString(_cursorIndexOfDeletePath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result = new LogDeleteInfo(_tmpUid,_tmpDate,_tmpTime,_tmpDeletePath,_tmpFileName);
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
  public LogDeleteInfo queryLogInfoByDate(String date) {
    // date is not unique and the query has no ORDER BY, so when several rows share a date, which
    // one is returned is not fixed. A null argument binds NULL, and date = NULL is never true in
    // SQL, so a null date always returns null.
    final String _sql = "select * from DeleteInfo where date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfDeletePath = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final LogDeleteInfo _result;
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
        final String _tmpDeletePath;
        if (_cursor.isNull(_cursorIndexOfDeletePath)) {
          _tmpDeletePath = null;
        } else {
          _tmpDeletePath = _cursor.getString(_cursorIndexOfDeletePath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result = new LogDeleteInfo(_tmpUid,_tmpDate,_tmpTime,_tmpDeletePath,_tmpFileName);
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
  public LogDeleteInfo queryFirstLogInfo() {
    // Returns the row with the lowest uid, or null when the table is empty.
    final String _sql = "SELECT * FROM DeleteInfo ORDER BY uid ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDeletePath = CursorUtil.getColumnIndexOrThrow(_cursor, "deletePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final LogDeleteInfo _result;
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
        final String _tmpDeletePath;
        if (_cursor.isNull(_cursorIndexOfDeletePath)) {
          _tmpDeletePath = null;
        } else {
          _tmpDeletePath = _cursor.getString(_cursorIndexOfDeletePath);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result = new LogDeleteInfo(_tmpUid,_tmpDate,_tmpTime,_tmpDeletePath,_tmpFileName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column is read and written as a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
