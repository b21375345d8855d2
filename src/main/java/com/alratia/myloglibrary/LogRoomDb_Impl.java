/*
 * Implements the Room database over seven log tables: BugInfo, DevInfo, SetInfo, OperatorInfo,
 * RecordInfo, DeleteInfo and RunInfo. createOpenHelper builds the SQLite open helper, whose
 * delegate creates, drops and validates the schema. createInvalidationTracker watches the same
 * seven tables. clearAllTables empties them all in one transaction, and one getter per table hands
 * out a lazily created DAO bound to this database. Room calls createOpenHelper and
 * createInvalidationTracker while it initialises, and the open callback later stores the opened
 * connection and starts change tracking before user callbacks run. Table names and columns must
 * match across creation, validation, dropping, clearing and tracking, or opening an existing file
 * fails validation.
 */
package com.alratia.myloglibrary;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.alratia.myloglibrary.dao.LogBugInfoDao;
import com.alratia.myloglibrary.dao.LogBugInfoDao_Impl;
import com.alratia.myloglibrary.dao.LogDeleteInfoDao;
import com.alratia.myloglibrary.dao.LogDeleteInfoDao_Impl;
import com.alratia.myloglibrary.dao.LogDevInfoDao;
import com.alratia.myloglibrary.dao.LogDevInfoDao_Impl;
import com.alratia.myloglibrary.dao.LogOperatorInfoDao;
import com.alratia.myloglibrary.dao.LogOperatorInfoDao_Impl;
import com.alratia.myloglibrary.dao.LogRecordInfoDao;
import com.alratia.myloglibrary.dao.LogRecordInfoDao_Impl;
import com.alratia.myloglibrary.dao.LogRunInfoDao;
import com.alratia.myloglibrary.dao.LogRunInfoDao_Impl;
import com.alratia.myloglibrary.dao.LogSetInfoDao;
import com.alratia.myloglibrary.dao.LogSetInfoDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogRoomDb_Impl extends LogRoomDb {
  // Each DAO field starts null and is set at most once, by its getter. volatile lets the unlocked
  // first null check in the getter see an instance that another thread has fully built and
  // published.
  private volatile LogBugInfoDao _logBugInfoDao;

  private volatile LogDevInfoDao _logDevInfoDao;

  private volatile LogSetInfoDao _logSetInfoDao;

  private volatile LogOperatorInfoDao _logOperatorInfoDao;

  private volatile LogRecordInfoDao _logRecordInfoDao;

  private volatile LogDeleteInfoDao _logDeleteInfoDao;

  private volatile LogRunInfoDao _logRunInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper wraps this delegate with schema version 1 and the two hash strings passed
    // after it. It calls createAllTables on a new file and onValidateSchema on an existing one. It
    // calls dropAllTables and the pre- and post-migrate hooks when the version changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table has the same shape: uid is an INTEGER NOT NULL primary key and every other
        // column is nullable TEXT. IF NOT EXISTS makes re-running the statements harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BugInfo` (`uid` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `bug` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DevInfo` (`uid` INTEGER NOT NULL, `sdate` TEXT, `stime` TEXT, `edate` TEXT, `etime` TEXT, `eSsid` TEXT, `version` TEXT, `bversion` TEXT, `ctype` TEXT, `cid` TEXT, `devcode` TEXT, `validtime` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SetInfo` (`uid` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `info` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OperatorInfo` (`uid` INTEGER NOT NULL, `edate` TEXT, `etime` TEXT, `operateAction` TEXT, `info` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecordInfo` (`uid` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `camUrl` TEXT, `action` TEXT, `flag` TEXT, `note` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeleteInfo` (`uid` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `deletePath` TEXT, `fileName` TEXT, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RunInfo` (`uid` INTEGER NOT NULL, `date` TEXT, `time` TEXT, `info` TEXT, PRIMARY KEY(`uid`))");
        // room_master_table holds a single row whose identity_hash is the same string as the first
        // hash passed to RoomOpenHelper below. On later opens the two are compared to detect a
        // schema that changed without a version change. INSERT OR REPLACE on the fixed id keeps it
        // to one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d41f6f324fb7d6235640cb81a86ca15')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same seven tables that createAllTables makes. room_master_table is not dropped
        // here.
        _db.execSQL("DROP TABLE IF EXISTS `BugInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DevInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `SetInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `OperatorInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `RecordInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DeleteInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `RunInfo`");
        // The null check skips notification when the inherited callback list was never set.
        // Callbacks run in list order, after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // User onCreate callbacks run only after all tables and the master row exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that invalidation tracking is initialised against this exact
        // connection. User onOpen callbacks therefore see a database whose change tracking is
        // already active.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file, stopping at the first mismatch. The message names the table and its
      // entity class and prints both descriptions. In each Column, the boolean is notNull and the
      // int is the primary-key position, so uid is (true, 1) and every TEXT column is (false, 0).
      // Example: if an existing DevInfo lacked validtime, BugInfo passes, DevInfo fails, and the
      // remaining five tables are never read.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity matches the four BugInfo columns. Lookups are by column name, so map order
        // has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsBugInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsBugInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBugInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBugInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBugInfo.put("bug", new TableInfo.Column("bug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign-key and index sets are empty, so an existing table that had gained
        // an index would also fail equals.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBugInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBugInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBugInfo = new TableInfo("BugInfo", _columnsBugInfo, _foreignKeysBugInfo, _indicesBugInfo);
        final TableInfo _existingBugInfo = TableInfo.read(_db, "BugInfo");
        if (! _infoBugInfo.equals(_existingBugInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "BugInfo(com.alratia.myloglibrary.orm.LogBugInfo).\n"
                  + " Expected:\n" + _infoBugInfo + "\n"
                  + " Found:\n" + _existingBugInfo);
        }
        // DevInfo is the widest table, with twelve columns: the uid key plus eleven nullable TEXT
        // columns.
        final HashMap<String, TableInfo.Column> _columnsDevInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsDevInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("sdate", new TableInfo.Column("sdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("stime", new TableInfo.Column("stime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("edate", new TableInfo.Column("edate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("etime", new TableInfo.Column("etime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("eSsid", new TableInfo.Column("eSsid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("bversion", new TableInfo.Column("bversion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("ctype", new TableInfo.Column("ctype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("devcode", new TableInfo.Column("devcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevInfo.put("validtime", new TableInfo.Column("validtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevInfo = new TableInfo("DevInfo", _columnsDevInfo, _foreignKeysDevInfo, _indicesDevInfo);
        final TableInfo _existingDevInfo = TableInfo.read(_db, "DevInfo");
        if (! _infoDevInfo.equals(_existingDevInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DevInfo(com.alratia.myloglibrary.orm.LogDevInfo).\n"
                  + " Expected:\n" + _infoDevInfo + "\n"
                  + " Found:\n" + _existingDevInfo);
        }
        // SetInfo has the same four-column layout as BugInfo, with info in place of bug.
        final HashMap<String, TableInfo.Column> _columnsSetInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsSetInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetInfo.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSetInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetInfo = new TableInfo("SetInfo", _columnsSetInfo, _foreignKeysSetInfo, _indicesSetInfo);
        final TableInfo _existingSetInfo = TableInfo.read(_db, "SetInfo");
        if (! _infoSetInfo.equals(_existingSetInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "SetInfo(com.alratia.myloglibrary.orm.LogSetInfo).\n"
                  + " Expected:\n" + _infoSetInfo + "\n"
                  + " Found:\n" + _existingSetInfo);
        }
        // OperatorInfo uses edate/etime rather than date/time, so validation expects exactly those
        // names.
        final HashMap<String, TableInfo.Column> _columnsOperatorInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsOperatorInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatorInfo.put("edate", new TableInfo.Column("edate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatorInfo.put("etime", new TableInfo.Column("etime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatorInfo.put("operateAction", new TableInfo.Column("operateAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperatorInfo.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperatorInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperatorInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperatorInfo = new TableInfo("OperatorInfo", _columnsOperatorInfo, _foreignKeysOperatorInfo, _indicesOperatorInfo);
        final TableInfo _existingOperatorInfo = TableInfo.read(_db, "OperatorInfo");
        if (! _infoOperatorInfo.equals(_existingOperatorInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "OperatorInfo(com.alratia.myloglibrary.orm.LogOperatorInfo).\n"
                  + " Expected:\n" + _infoOperatorInfo + "\n"
                  + " Found:\n" + _existingOperatorInfo);
        }
        // RecordInfo has seven columns; camUrl, action, flag and note are all nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsRecordInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsRecordInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordInfo.put("camUrl", new TableInfo.Column("camUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordInfo.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordInfo.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordInfo.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordInfo = new TableInfo("RecordInfo", _columnsRecordInfo, _foreignKeysRecordInfo, _indicesRecordInfo);
        final TableInfo _existingRecordInfo = TableInfo.read(_db, "RecordInfo");
        if (! _infoRecordInfo.equals(_existingRecordInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "RecordInfo(com.alratia.myloglibrary.orm.LogRecordInfo).\n"
                  + " Expected:\n" + _infoRecordInfo + "\n"
                  + " Found:\n" + _existingRecordInfo);
        }
        // DeleteInfo's five columns must line up with the insert, update and query statements in
        // its DAO.
        final HashMap<String, TableInfo.Column> _columnsDeleteInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsDeleteInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeleteInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeleteInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeleteInfo.put("deletePath", new TableInfo.Column("deletePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeleteInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeleteInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeleteInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeleteInfo = new TableInfo("DeleteInfo", _columnsDeleteInfo, _foreignKeysDeleteInfo, _indicesDeleteInfo);
        final TableInfo _existingDeleteInfo = TableInfo.read(_db, "DeleteInfo");
        if (! _infoDeleteInfo.equals(_existingDeleteInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DeleteInfo(com.alratia.myloglibrary.orm.LogDeleteInfo).\n"
                  + " Expected:\n" + _infoDeleteInfo + "\n"
                  + " Found:\n" + _existingDeleteInfo);
        }
        // RunInfo is checked last; it has the same four-column layout as SetInfo.
        final HashMap<String, TableInfo.Column> _columnsRunInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsRunInfo.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunInfo.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunInfo.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRunInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRunInfo = new TableInfo("RunInfo", _columnsRunInfo, _foreignKeysRunInfo, _indicesRunInfo);
        final TableInfo _existingRunInfo = TableInfo.read(_db, "RunInfo");
        if (! _infoRunInfo.equals(_existingRunInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "RunInfo(com.alratia.myloglibrary.orm.LogRunInfo).\n"
                  + " Expected:\n" + _infoRunInfo + "\n"
                  + " Found:\n" + _existingRunInfo);
        }
        // Reached only when all seven tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2d41f6f324fb7d6235640cb81a86ca15", "951902042a6f07bed320aa72c6c75c05");
    // The file name comes from the configuration. A null name gives an in-memory database under
    // SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is taken from the configuration, so whoever built the database decides which
    // concrete SQLite helper is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty. The varargs must list every
    // table the DAOs write, or observers of an unlisted table would never be notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BugInfo","DevInfo","SetInfo","OperatorInfo","RecordInfo","DeleteInfo","RunInfo");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because seven deletes plus VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BugInfo`");
      _db.execSQL("DELETE FROM `DevInfo`");
      _db.execSQL("DELETE FROM `SetInfo`");
      _db.execSQL("DELETE FROM `OperatorInfo`");
      _db.execSQL("DELETE FROM `RecordInfo`");
      _db.execSQL("DELETE FROM `DeleteInfo`");
      _db.execSQL("DELETE FROM `RunInfo`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a delete throws. The FULL checkpoint then moves write-ahead
      // log content into the main file. VACUUM runs only when no outer transaction is still open,
      // since SQLite rejects VACUUM inside a transaction; in that case the space is simply not
      // reclaimed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports. The one DAO
    // shown here reports an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LogBugInfoDao.class, LogBugInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogDevInfoDao.class, LogDevInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogSetInfoDao.class, LogSetInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogOperatorInfoDao.class, LogOperatorInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogRecordInfoDao.class, LogRecordInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogDeleteInfoDao.class, LogDeleteInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogRunInfoDao.class, LogRunInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LogBugInfoDao getBugDao() {
    // Fast path: once the field is set, it is returned without locking. The second null check
    // inside the lock handles two threads that both saw null. Example: A and B both see null; A
    // takes the lock and creates the DAO; B then takes the lock, finds it set, and returns A's
    // instance.
    if (_logBugInfoDao != null) {
      return _logBugInfoDao;
    } else {
      synchronized(this) {
        if(_logBugInfoDao == null) {
          _logBugInfoDao = new LogBugInfoDao_Impl(this);
        }
        return _logBugInfoDao;
      }
    }
  }

  @Override
  public LogDevInfoDao getDevDao() {
    // Same double-checked creation as getBugDao, for the DevInfo DAO.
    if (_logDevInfoDao != null) {
      return _logDevInfoDao;
    } else {
      synchronized(this) {
        if(_logDevInfoDao == null) {
          _logDevInfoDao = new LogDevInfoDao_Impl(this);
        }
        return _logDevInfoDao;
      }
    }
  }

  @Override
  public LogSetInfoDao getSetDao() {
    // Same double-checked creation, for the SetInfo DAO.
    if (_logSetInfoDao != null) {
      return _logSetInfoDao;
    } else {
      synchronized(this) {
        if(_logSetInfoDao == null) {
          _logSetInfoDao = new LogSetInfoDao_Impl(this);
        }
        return _logSetInfoDao;
      }
    }
  }

  @Override
  public LogOperatorInfoDao getOperatorDao() {
    // Same double-checked creation, for the OperatorInfo DAO.
    if (_logOperatorInfoDao != null) {
      return _logOperatorInfoDao;
    } else {
      synchronized(this) {
        if(_logOperatorInfoDao == null) {
          _logOperatorInfoDao = new LogOperatorInfoDao_Impl(this);
        }
        return _logOperatorInfoDao;
      }
    }
  }

  @Override
  public LogRecordInfoDao getRecordDao() {
    // Same double-checked creation, for the RecordInfo DAO.
    if (_logRecordInfoDao != null) {
      return _logRecordInfoDao;
    } else {
      synchronized(this) {
        if(_logRecordInfoDao == null) {
          _logRecordInfoDao = new LogRecordInfoDao_Impl(this);
        }
        return _logRecordInfoDao;
      }
    }
  }

  @Override
  public LogDeleteInfoDao getDeleteDao() {
    // Same double-checked creation. The DeleteInfo DAO receives this database and prepares its
    // statements against it.
    if (_logDeleteInfoDao != null) {
      return _logDeleteInfoDao;
    } else {
      synchronized(this) {
        if(_logDeleteInfoDao == null) {
          _logDeleteInfoDao = new LogDeleteInfoDao_Impl(this);
        }
        return _logDeleteInfoDao;
      }
    }
  }

  @Override
  public LogRunInfoDao getRunDao() {
    // Same double-checked creation, for the RunInfo DAO; all seven getters lock on the same
    // instance.
    if (_logRunInfoDao != null) {
      return _logRunInfoDao;
    } else {
      synchronized(this) {
        if(_logRunInfoDao == null) {
          _logRunInfoDao = new LogRunInfoDao_Impl(this);
        }
        return _logRunInfoDao;
      }
    }
  }
}
