/*
 * Persists and reads OperatorInfo rows for LogOperatorInfoDao on one RoomDatabase. Writes go
 * through statements set up once in the constructor: an INSERT OR REPLACE adapter, an update
 * adapter keyed on uid, and a shared delete statement. Each write runs in its own transaction,
 * which commits only if no exception escapes. Each read acquires a pooled query, resolves column
 * indexes by name, and maps rows into LogOperatorInfo, keeping SQL NULL as Java null. Every read
 * closes its cursor and releases its query in a finally block, so callers are left with nothing to
 * close.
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

import com.alratia.myloglibrary.orm.LogOperatorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogOperatorInfoDao_Impl implements LogOperatorInfoDao {
  // Database that every statement here runs on. It also owns the transactions opened by the write
  // methods.
  private final RoomDatabase __db;

  // Built once and shared by insert and insertList.
  private final EntityInsertionAdapter<LogOperatorInfo> __insertionAdapterOfLogOperatorInfo;

  // Used only by updateLogInfo, where rows are matched on uid.
  private final EntityDeletionOrUpdateAdapter<LogOperatorInfo> __updateAdapterOfLogOperatorInfo;

  // Shared delete statement. Each call acquires it, binds the uid, and must release it afterwards
  // so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogInfo;

  public LogOperatorInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogOperatorInfo = new EntityInsertionAdapter<LogOperatorInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow this column order, and bind below must match it. Because uid
        // is in the list, inserting an object whose uid already exists replaces that whole row
        // instead of failing.
        return "INSERT OR REPLACE INTO `OperatorInfo` (`uid`,`edate`,`etime`,`operateAction`,`info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogOperatorInfo value) {
        // uid is a primitive long and is always bound. Each String column is bound as NULL when
        // its getter returns null, so absent values are stored as SQL NULL rather than as text.
        stmt.bindLong(1, value.getUid());
        if (value.getEdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEdate());
        }
        if (value.getEtime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEtime());
        }
        if (value.getOperateAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOperateAction());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
      }
    };
    this.__updateAdapterOfLogOperatorInfo = new EntityDeletionOrUpdateAdapter<LogOperatorInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, uid included, and picks the target row by the sixth placeholder. If
        // no row has that uid, nothing changes and no error is raised.
        return "UPDATE OR REPLACE `OperatorInfo` SET `uid` = ?,`edate` = ?,`etime` = ?,`operateAction` = ?,`info` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogOperatorInfo value) {
        stmt.bindLong(1, value.getUid());
        if (value.getEdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEdate());
        }
        if (value.getEtime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEtime());
        }
        if (value.getOperateAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOperateAction());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInfo());
        }
        // The WHERE uid takes the same value as the SET uid, so this update never moves a row to a
        // different uid.
        stmt.bindLong(6, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteLogInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, for the uid to delete.
        final String _query = "delete from OperatorInfo where uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LogOperatorInfo logOperatorInfo) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfLogOperatorInfo.insert(logOperatorInfo);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, and it commits only when the success flag was set above.
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<LogOperatorInfo> logOperatorInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every element is written or, on any
      // failure, none is. When two elements share a uid, the one written later replaces the
      // earlier one.
      __insertionAdapterOfLogOperatorInfo.insert(logOperatorInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLogInfo(LogOperatorInfo logOperatorInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is ignored, so updating a missing uid is silent.
      __updateAdapterOfLogOperatorInfo.handle(logOperatorInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogInfo(long uid) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction starts. It is released in the finally below even
    // if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // Deleting a uid that has no row affects zero rows and is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogInfo.release(_stmt);
    }
  }

  @Override
  public List<LogOperatorInfo> getAll() {
    // Highest uid first. With uids 2, 5 and 9, the list comes back as 9, 5, 2.
    final String _sql = "select * from OperatorInfo ORDER BY uid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name, and a missing column throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfOperateAction = CursorUtil.getColumnIndexOrThrow(_cursor, "operateAction");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      // Sized to the row count so the list does not need to grow while it fills.
      final List<LogOperatorInfo> _result = new ArrayList<LogOperatorInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogOperatorInfo _item;
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpEdate;
        // Each String column is read only when it is not NULL; otherwise the field stays null.
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        final String _tmpOperateAction;
        if (_cursor.isNull(_cursorIndexOfOperateAction)) {
          _tmpOperateAction = null;
        } else {
          _tmpOperateAction = _cursor.getString(_cursorIndexOfOperateAction);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        // Constructor arguments must follow the order uid, edate, etime, operateAction, info.
        _item = new LogOperatorInfo(_tmpUid,_tmpEdate,_tmpEtime,_tmpOperateAction,_tmpInfo);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogOperatorInfo queryLogInfo(long uid) {
    final String _sql = "select * from OperatorInfo where uid=?";
    // Pooled query sized for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfOperateAction = CursorUtil.getColumnIndexOrThrow(_cursor, "operateAction");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final LogOperatorInfo _result;
      // No matching row gives null. Only the first row the cursor returns is mapped.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpEdate;
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        final String _tmpOperateAction;
        if (_cursor.isNull(_cursorIndexOfOperateAction)) {
          _tmpOperateAction = null;
        } else {
          _tmpOperateAction = _cursor.getString(_cursorIndexOfOperateAction);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result = new LogOperatorInfo(_tmpUid,_tmpEdate,_tmpEtime,_tmpOperateAction,_tmpInfo);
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
  public LogOperatorInfo queryLogInfoByDate(String sdate) {
    final String _sql = "select * from OperatorInfo where edate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date is bound as NULL. Because edate = NULL is never true in SQL, such a call always
    // returns null.
    if (sdate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sdate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfOperateAction = CursorUtil.getColumnIndexOrThrow(_cursor, "operateAction");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final LogOperatorInfo _result;
      // When several rows share the date, only the first one the cursor yields is mapped. With no
      // ORDER BY, which row that is is not fixed.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpEdate;
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        final String _tmpOperateAction;
        if (_cursor.isNull(_cursorIndexOfOperateAction)) {
          _tmpOperateAction = null;
        } else {
          _tmpOperateAction = _cursor.getString(_cursorIndexOfOperateAction);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result = new LogOperatorInfo(_tmpUid,_tmpEdate,_tmpEtime,_tmpOperateAction,_tmpInfo);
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
  public LogOperatorInfo queryFirstLogInfo() {
    // Smallest uid only. With uids 3, 7 and 9 this returns the row with uid 3, and an empty table
    // returns null.
    final String _sql = "SELECT * FROM OperatorInfo ORDER BY uid ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfOperateAction = CursorUtil.getColumnIndexOrThrow(_cursor, "operateAction");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final LogOperatorInfo _result;
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpEdate;
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        final String _tmpOperateAction;
        if (_cursor.isNull(_cursorIndexOfOperateAction)) {
          _tmpOperateAction = null;
        } else {
          _tmpOperateAction = _cursor.getString(_cursorIndexOfOperateAction);
        }
        final String _tmpInfo;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmpInfo = null;
        } else {
          _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
        }
        _result = new LogOperatorInfo(_tmpUid,_tmpEdate,_tmpEtime,_tmpOperateAction,_tmpInfo);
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
