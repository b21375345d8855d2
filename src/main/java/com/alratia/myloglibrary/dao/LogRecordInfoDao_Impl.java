/*
 * Stores and reads RecordInfo rows for LogRecordInfoDao using an INSERT OR REPLACE adapter, a
 * shared delete statement and one read of the lowest uid. Each write runs in its own transaction
 * on the held database and commits only when no exception escapes. The read maps at most one row
 * into a LogRecordInfo, keeping NULL columns as null. It closes its cursor and releases its query
 * whatever happens.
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

import com.alratia.myloglibrary.orm.LogRecordInfo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogRecordInfoDao_Impl implements LogRecordInfoDao {
  // Database that runs every statement and owns the write transactions.
  private final RoomDatabase __db;

  // Built once and used by every insert call.
  private final EntityInsertionAdapter<LogRecordInfo> __insertionAdapterOfLogRecordInfo;

  // Acquired for each delete call and released afterwards so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogInfo;

  public LogRecordInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogRecordInfo = new EntityInsertionAdapter<LogRecordInfo>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in this column order. An insert whose uid already exists replaces the
        // old row rather than failing.
        return "INSERT OR REPLACE INTO `RecordInfo` (`uid`,`date`,`time`,`camUrl`,`action`,`flag`,`note`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogRecordInfo value) {
        // uid is always bound as a long. Each of the six String fields goes in as SQL NULL when
        // its getter returns null.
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
        if (value.getCamUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCamUrl());
        }
        if (value.getAction() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAction());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFlag());
        }
        if (value.getNote() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNote());
        }
      }
    };
    this.__preparedStmtOfDeleteLogInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from RecordInfo where uid=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(LogRecordInfo info) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On an exception the success flag is never set, and endTransaction rolls the insert back.
      __insertionAdapterOfLogRecordInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogInfo(long uid) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction opens and released in the finally even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // A uid with no row deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogInfo.release(_stmt);
    }
  }

  @Override
  public LogRecordInfo queryFirstLogInfo() {
    // Lowest uid only. With uids 4, 10 and 12, the row with uid 4 comes back.
    final String _sql = "SELECT * FROM RecordInfo ORDER BY uid ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name and throw if the table lacks one.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "camUrl");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final LogRecordInfo _result;
      // An empty table leaves the cursor with no first row, so the result is null.
      if(_cursor.moveToFirst()) {
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpDate;
        // A NULL column becomes a null field instead of being read as a string.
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
        final String _tmpCamUrl;
        if (_cursor.isNull(_cursorIndexOfCamUrl)) {
          _tmpCamUrl = null;
        } else {
          _tmpCamUrl = _cursor.getString(_cursorIndexOfCamUrl);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        // Arguments follow the order uid, date, time, camUrl, action, flag, note, so a change to
        // the constructor must be matched here.
        _result = new LogRecordInfo(_tmpUid,_tmpDate,_tmpTime,_tmpCamUrl,_tmpAction,_tmpFlag,_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path so neither the cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters, since every column is a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
