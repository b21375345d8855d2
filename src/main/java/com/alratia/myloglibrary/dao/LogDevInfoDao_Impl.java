/*
 * Stores and reads LogDevInfo records in the DevInfo SQLite table through Room, mapping every
 * field of the object to a column by hand. Each write (insert, insertList, updateLogInfo,
 * deleteLogInfo) runs in its own transaction. That transaction is marked successful only after the
 * statement returns and is ended in a finally block, so a thrown exception rolls the write back.
 * Each read borrows a pooled query, opens a cursor and resolves the twelve column positions by
 * name. It then copies rows into new LogDevInfo objects and, in a finally block, closes the cursor
 * and releases the query. Text columns carry SQL NULL whenever the Java value is null, in both
 * directions, while uid is always bound and read as a long.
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

import com.alratia.myloglibrary.orm.LogDevInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each instance is tied to one RoomDatabase. Its three statement helpers are created once in the
 * constructor and reused by every later call, so instances are meant to be long-lived rather than
 * built per operation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDevInfoDao_Impl implements LogDevInfoDao {
  // The database that every statement runs against, and the source of the begin, mark-successful
  // and end transaction calls used by the write methods.
  private final RoomDatabase __db;

  // A reusable INSERT OR REPLACE statement, shared by insert and insertList, with a binder that
  // copies all twelve fields of a LogDevInfo.
  private final EntityInsertionAdapter<LogDevInfo> __insertionAdapterOfLogDevInfo;

  // A reusable update-by-uid statement. Its binder fills thirteen placeholders, the last one being
  // the key in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<LogDevInfo> __updateAdapterOfLogDevInfo;

  // A shared compiled DELETE statement. Each caller must pair acquire with release, or the cached
  // statement stays marked busy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLogInfo;

  // The helpers are handed the same database object. The transactions opened on __db in the
  // methods below are what commit or roll back their statements.
  public LogDevInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogDevInfo = new EntityInsertionAdapter<LogDevInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique constraint
        // deletes the old row and takes its place instead of failing. Re-inserting a record
        // therefore overwrites it rather than throwing.
        return "INSERT OR REPLACE INTO `DevInfo` (`uid`,`sdate`,`stime`,`edate`,`etime`,`eSsid`,`version`,`bversion`,`ctype`,`cid`,`devcode`,`validtime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogDevInfo value) {
        // Placeholders are 1-based and follow the column list of the INSERT in order: uid is 1,
        // sdate is 2, and so on up to validtime at 12. Changing the order on only one side would
        // store values in the wrong columns without any error.
        stmt.bindLong(1, value.getUid());
        // A null string is bound explicitly as SQL NULL because bindString does not take null. The
        // same two-way branch repeats for every text column below.
        if (value.getSdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSdate());
        }
        if (value.getStime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStime());
        }
        if (value.getEdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEdate());
        }
        if (value.getEtime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEtime());
        }
        if (value.getEssid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEssid());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersion());
        }
        if (value.getBversion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBversion());
        }
        if (value.getCtype() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCtype());
        }
        if (value.getCid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCid());
        }
        if (value.getDevcode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDevcode());
        }
        if (value.getValidtime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getValidtime());
        }
      }
    };
    this.__updateAdapterOfLogDevInfo = new EntityDeletionOrUpdateAdapter<LogDevInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement only. SET rewrites
        // all twelve columns, including uid set to its own value, and the WHERE clause picks the
        // row by uid. A uid with no row changes nothing and raises no error.
        return "UPDATE OR ABORT `DevInfo` SET `uid` = ?,`sdate` = ?,`stime` = ?,`edate` = ?,`etime` = ?,`eSsid` = ?,`version` = ?,`bversion` = ?,`ctype` = ?,`cid` = ?,`devcode` = ?,`validtime` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogDevInfo value) {
        // Positions 1 to 12 mirror the SET list in the same order as the insert binder, so the two
        // binders must stay in step with their SQL strings.
        stmt.bindLong(1, value.getUid());
        if (value.getSdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSdate());
        }
        if (value.getStime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStime());
        }
        if (value.getEdate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEdate());
        }
        if (value.getEtime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEtime());
        }
        if (value.getEssid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEssid());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersion());
        }
        if (value.getBversion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBversion());
        }
        if (value.getCtype() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCtype());
        }
        if (value.getCid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCid());
        }
        if (value.getDevcode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDevcode());
        }
        if (value.getValidtime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getValidtime());
        }
        // The thirteenth placeholder is the WHERE key. It gets the same getUid value as position
        // 1, so an update never moves a row to a different uid.
        stmt.bindLong(13, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteLogInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder receives the uid bound in deleteLogInfo. A uid with no matching
        // row deletes nothing.
        return "delete from DevInfo where uid=?";
      }
    };
  }

  @Override
  public void insert(LogDevInfo log) {
    // This Room guard rejects a blocking call made from inside a suspending transaction. Every DAO
    // method in this class starts with it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful comes only after the insert returns. If the insert throws, that
    // call is skipped and endTransaction in the finally block rolls the write back.
    try {
      __insertionAdapterOfLogDevInfo.insert(log);
      __db.setTransactionSuccessful();
    } finally {
      // Ending in finally closes the transaction on both paths. It commits only when it was marked
      // successful above.
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<LogDevInfo> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element also undoes the
      // rows written before it. An empty list commits without writing anything.
      __insertionAdapterOfLogDevInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLogInfo(LogDevInfo log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE and returns the number of changed rows, which is not used here.
      // Callers cannot tell from this method whether a row matched.
      __updateAdapterOfLogDevInfo.handle(log);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLogInfo(long uid) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a newly compiled one if the cached one
    // is already in use. The uid is bound before the transaction begins.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, which is dropped. Deleting a
      // missing uid is therefore silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction, inside finally, returns the statement to the cache even
      // when the delete threw. Without this, later calls would keep compiling fresh statements.
      __preparedStmtOfDeleteLogInfo.release(_stmt);
    }
  }

  @Override
  public List<LogDevInfo> getAll() {
    // Rows come back newest-first by uid: with rows 1, 2 and 3 in the table, the list is ordered
    // 3, 2, 1.
    final String _sql = "select * from DevInfo ORDER BY uid DESC";
    // Borrows a pooled query object declared with zero arguments. It is handed back with release
    // in the finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as-is rather than a copied one, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, before the loop. getColumnIndexOrThrow throws
      // if the result lacks any of these columns, so a renamed or missing column fails here
      // instead of reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSdate = CursorUtil.getColumnIndexOrThrow(_cursor, "sdate");
      final int _cursorIndexOfStime = CursorUtil.getColumnIndexOrThrow(_cursor, "stime");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfEssid = CursorUtil.getColumnIndexOrThrow(_cursor, "eSsid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBversion = CursorUtil.getColumnIndexOrThrow(_cursor, "bversion");
      final int _cursorIndexOfCtype = CursorUtil.getColumnIndexOrThrow(_cursor, "ctype");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfDevcode = CursorUtil.getColumnIndexOrThrow(_cursor, "devcode");
      final int _cursorIndexOfValidtime = CursorUtil.getColumnIndexOrThrow(_cursor, "validtime");
      // Presized from the cursor's row count. An empty table yields an empty list, never null.
      final List<LogDevInfo> _result = new ArrayList<LogDevInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogDevInfo _item;
        _item = new LogDevInfo();
        final long _tmpUid;
        // uid is read straight as a long with no null branch, unlike the text columns that follow.
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpSdate;
        // isNull is checked before getString so that a SQL NULL always becomes a Java null on the
        // object. The pattern repeats for each text column.
        if (_cursor.isNull(_cursorIndexOfSdate)) {
          _tmpSdate = null;
        } else {
          _tmpSdate = _cursor.getString(_cursorIndexOfSdate);
        }
        _item.setSdate(_tmpSdate);
        final String _tmpStime;
        if (_cursor.isNull(_cursorIndexOfStime)) {
          _tmpStime = null;
        } else {
          _tmpStime = _cursor.getString(_cursorIndexOfStime);
        }
        _item.setStime(_tmpStime);
        final String _tmpEdate;
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        _item.setEdate(_tmpEdate);
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        _item.setEtime(_tmpEtime);
        final String _tmpEssid;
        if (_cursor.isNull(_cursorIndexOfEssid)) {
          _tmpEssid = null;
        } else {
          _tmpEssid = _cursor.getString(_cursorIndexOfEssid);
        }
        _item.setEssid(_tmpEssid);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpBversion;
        if (_cursor.isNull(_cursorIndexOfBversion)) {
          _tmpBversion = null;
        } else {
          _tmpBversion = _cursor.getString(_cursorIndexOfBversion);
        }
        _item.setBversion(_tmpBversion);
        final String _tmpCtype;
        if (_cursor.isNull(_cursorIndexOfCtype)) {
          _tmpCtype = null;
        } else {
          _tmpCtype = _cursor.getString(_cursorIndexOfCtype);
        }
        _item.setCtype(_tmpCtype);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _item.setCid(_tmpCid);
        final String _tmpDevcode;
        if (_cursor.isNull(_cursorIndexOfDevcode)) {
          _tmpDevcode = null;
        } else {
          _tmpDevcode = _cursor.getString(_cursorIndexOfDevcode);
        }
        _item.setDevcode(_tmpDevcode);
        final String _tmpValidtime;
        if (_cursor.isNull(_cursorIndexOfValidtime)) {
          _tmpValidtime = null;
        } else {
          _tmpValidtime = _cursor.getString(_cursorIndexOfValidtime);
        }
        _item.setValidtime(_tmpValidtime);
        // Every row becomes a separate new LogDevInfo object. Callers may keep or modify the items
        // without affecting one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally runs even if mapping a row throws.
      // This keeps cursors from leaking and keeps the query pool from draining.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogDevInfo queryLogInfo(long uid) {
    // At most the first row of the result is turned into an object. Any further rows with the same
    // uid would be ignored.
    final String _sql = "select * from DevInfo where uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uid fills argument 1 of the pooled query, which was acquired with room for exactly one
    // argument.
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSdate = CursorUtil.getColumnIndexOrThrow(_cursor, "sdate");
      final int _cursorIndexOfStime = CursorUtil.getColumnIndexOrThrow(_cursor, "stime");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfEssid = CursorUtil.getColumnIndexOrThrow(_cursor, "eSsid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBversion = CursorUtil.getColumnIndexOrThrow(_cursor, "bversion");
      final int _cursorIndexOfCtype = CursorUtil.getColumnIndexOrThrow(_cursor, "ctype");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfDevcode = CursorUtil.getColumnIndexOrThrow(_cursor, "devcode");
      final int _cursorIndexOfValidtime = CursorUtil.getColumnIndexOrThrow(_cursor, "validtime");
      final LogDevInfo _result;
      // moveToFirst returns false on an empty result, so a uid with no row gives null instead of
      // an exception. Callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new LogDevInfo();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpSdate;
        if (_cursor.isNull(_cursorIndexOfSdate)) {
          _tmpSdate = null;
        } else {
          _tmpSdate = _cursor.getString(_cursorIndexOfSdate);
        }
        _result.setSdate(_tmpSdate);
        final String _tmpStime;
        if (_cursor.isNull(_cursorIndexOfStime)) {
          _tmpStime = null;
        } else {
          _tmpStime = _cursor.getString(_cursorIndexOfStime);
        }
        _result.setStime(_tmpStime);
        final String _tmpEdate;
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        _result.setEdate(_tmpEdate);
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        _result.setEtime(_tmpEtime);
        final String _tmpEssid;
        if (_cursor.isNull(_cursorIndexOfEssid)) {
          _tmpEssid = null;
        } else {
          _tmpEssid = _cursor.getString(_cursorIndexOfEssid);
        }
        _result.setEssid(_tmpEssid);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpBversion;
        if (_cursor.isNull(_cursorIndexOfBversion)) {
          _tmpBversion = null;
        } else {
          _tmpBversion = _cursor.getString(_cursorIndexOfBversion);
        }
        _result.setBversion(_tmpBversion);
        final String _tmpCtype;
        if (_cursor.isNull(_cursorIndexOfCtype)) {
          _tmpCtype = null;
        } else {
          _tmpCtype = _cursor.getString(_cursorIndexOfCtype);
        }
        _result.setCtype(_tmpCtype);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _result.setCid(_tmpCid);
        final String _tmpDevcode;
        if (_cursor.isNull(_cursorIndexOfDevcode)) {
          _tmpDevcode = null;
        } else {
          _tmpDevcode = _cursor.getString(_cursorIndexOfDevcode);
        }
        _result.setDevcode(_tmpDevcode);
        final String _tmpValidtime;
        if (_cursor.isNull(_cursorIndexOfValidtime)) {
          _tmpValidtime = null;
        } else {
          _tmpValidtime = _cursor.getString(_cursorIndexOfValidtime);
        }
        _result.setValidtime(_tmpValidtime);
      } else {
        // There is no matching row, so the method returns null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogDevInfo queryLogInfoByDate(String date) {
    // Filters on the edate column, not sdate. The query has no ORDER BY, so when several rows
    // share an edate, the row returned is simply whichever SQLite yields first.
    final String _sql = "select * from DevInfo where edate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date is bound as SQL NULL. In SQL, edate = NULL is never true, so passing null always
    // returns a null result, even for rows whose edate is NULL.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSdate = CursorUtil.getColumnIndexOrThrow(_cursor, "sdate");
      final int _cursorIndexOfStime = CursorUtil.getColumnIndexOrThrow(_cursor, "stime");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfEssid = CursorUtil.getColumnIndexOrThrow(_cursor, "eSsid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBversion = CursorUtil.getColumnIndexOrThrow(_cursor, "bversion");
      final int _cursorIndexOfCtype = CursorUtil.getColumnIndexOrThrow(_cursor, "ctype");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfDevcode = CursorUtil.getColumnIndexOrThrow(_cursor, "devcode");
      final int _cursorIndexOfValidtime = CursorUtil.getColumnIndexOrThrow(_cursor, "validtime");
      final LogDevInfo _result;
      // Only the first matching row is mapped, and any other rows with the same edate are skipped.
      if(_cursor.moveToFirst()) {
        _result = new LogDevInfo();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpSdate;
        if (_cursor.isNull(_cursorIndexOfSdate)) {
          _tmpSdate = null;
        } else {
          _tmpSdate = _cursor.getString(_cursorIndexOfSdate);
        }
        _result.setSdate(_tmpSdate);
        final String _tmpStime;
        if (_cursor.isNull(_cursorIndexOfStime)) {
          _tmpStime = null;
        } else {
          _tmpStime = _cursor.getString(_cursorIndexOfStime);
        }
        _result.setStime(_tmpStime);
        final String _tmpEdate;
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        _result.setEdate(_tmpEdate);
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        _result.setEtime(_tmpEtime);
        final String _tmpEssid;
        if (_cursor.isNull(_cursorIndexOfEssid)) {
          _tmpEssid = null;
        } else {
          _tmpEssid = _cursor.getString(_cursorIndexOfEssid);
        }
        _result.setEssid(_tmpEssid);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpBversion;
        if (_cursor.isNull(_cursorIndexOfBversion)) {
          _tmpBversion = null;
        } else {
          _tmpBversion = _cursor.getString(_cursorIndexOfBversion);
        }
        _result.setBversion(_tmpBversion);
        final String _tmpCtype;
        if (_cursor.isNull(_cursorIndexOfCtype)) {
          _tmpCtype = null;
        } else {
          _tmpCtype = _cursor.getString(_cursorIndexOfCtype);
        }
        _result.setCtype(_tmpCtype);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _result.setCid(_tmpCid);
        final String _tmpDevcode;
        if (_cursor.isNull(_cursorIndexOfDevcode)) {
          _tmpDevcode = null;
        } else {
          _tmpDevcode = _cursor.getString(_cursorIndexOfDevcode);
        }
        _result.setDevcode(_tmpDevcode);
        final String _tmpValidtime;
        if (_cursor.isNull(_cursorIndexOfValidtime)) {
          _tmpValidtime = null;
        } else {
          _tmpValidtime = _cursor.getString(_cursorIndexOfValidtime);
        }
        _result.setValidtime(_tmpValidtime);
      } else {
        // There is no row with that edate, so the method returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LogDevInfo queryFirstLogInfo() {
    // Ascending order with LIMIT 1 picks the smallest uid: with uids 4, 7 and 9 present, the row
    // with uid 4 is returned.
    final String _sql = "SELECT * FROM DevInfo ORDER BY uid ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSdate = CursorUtil.getColumnIndexOrThrow(_cursor, "sdate");
      final int _cursorIndexOfStime = CursorUtil.getColumnIndexOrThrow(_cursor, "stime");
      final int _cursorIndexOfEdate = CursorUtil.getColumnIndexOrThrow(_cursor, "edate");
      final int _cursorIndexOfEtime = CursorUtil.getColumnIndexOrThrow(_cursor, "etime");
      final int _cursorIndexOfEssid = CursorUtil.getColumnIndexOrThrow(_cursor, "eSsid");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfBversion = CursorUtil.getColumnIndexOrThrow(_cursor, "bversion");
      final int _cursorIndexOfCtype = CursorUtil.getColumnIndexOrThrow(_cursor, "ctype");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfDevcode = CursorUtil.getColumnIndexOrThrow(_cursor, "devcode");
      final int _cursorIndexOfValidtime = CursorUtil.getColumnIndexOrThrow(_cursor, "validtime");
      final LogDevInfo _result;
      // An empty table gives no first row, so the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new LogDevInfo();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpSdate;
        if (_cursor.isNull(_cursorIndexOfSdate)) {
          _tmpSdate = null;
        } else {
          _tmpSdate = _cursor.getString(_cursorIndexOfSdate);
        }
        _result.setSdate(_tmpSdate);
        final String _tmpStime;
        if (_cursor.isNull(_cursorIndexOfStime)) {
          _tmpStime = null;
        } else {
          _tmpStime = _cursor.getString(_cursorIndexOfStime);
        }
        _result.setStime(_tmpStime);
        final String _tmpEdate;
        if (_cursor.isNull(_cursorIndexOfEdate)) {
          _tmpEdate = null;
        } else {
          _tmpEdate = _cursor.getString(_cursorIndexOfEdate);
        }
        _result.setEdate(_tmpEdate);
        final String _tmpEtime;
        if (_cursor.isNull(_cursorIndexOfEtime)) {
          _tmpEtime = null;
        } else {
          _tmpEtime = _cursor.getString(_cursorIndexOfEtime);
        }
        _result.setEtime(_tmpEtime);
        final String _tmpEssid;
        if (_cursor.isNull(_cursorIndexOfEssid)) {
          _tmpEssid = null;
        } else {
          _tmpEssid = _cursor.getString(_cursorIndexOfEssid);
        }
        _result.setEssid(_tmpEssid);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpBversion;
        if (_cursor.isNull(_cursorIndexOfBversion)) {
          _tmpBversion = null;
        } else {
          _tmpBversion = _cursor.getString(_cursorIndexOfBversion);
        }
        _result.setBversion(_tmpBversion);
        final String _tmpCtype;
        if (_cursor.isNull(_cursorIndexOfCtype)) {
          _tmpCtype = null;
        } else {
          _tmpCtype = _cursor.getString(_cursorIndexOfCtype);
        }
        _result.setCtype(_tmpCtype);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _result.setCid(_tmpCid);
        final String _tmpDevcode;
        if (_cursor.isNull(_cursorIndexOfDevcode)) {
          _tmpDevcode = null;
        } else {
          _tmpDevcode = _cursor.getString(_cursorIndexOfDevcode);
        }
        _result.setDevcode(_tmpDevcode);
        final String _tmpValidtime;
        if (_cursor.isNull(_cursorIndexOfValidtime)) {
          _tmpValidtime = null;
        } else {
          _tmpValidtime = _cursor.getString(_cursorIndexOfValidtime);
        }
        _result.setValidtime(_tmpValidtime);
      } else {
        _result = null;
      }
      // The result is either a fully populated object or null. A half-filled object is never
      // returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this DAO depends on. The list is empty because every column maps to
  // a long or a String, which SQLite stores without conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
