/*
 * Declares the Room queries over DevInfo rows, and Room supplies the implementation. Both insert
 * methods replace any row that already holds the same uid.
 */
package com.alratia.myloglibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alratia.myloglibrary.orm.LogDevInfo;

import java.util.List;

/**
 * Room DAO for the DevInfo table, keyed by uid; queryLogInfoByDate matches edate.
 */
@Dao
public interface LogDevInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LogDevInfo log);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<LogDevInfo> list);

    @Update
    void updateLogInfo(LogDevInfo log);

    @Query("delete from DevInfo where uid=:uid")
    void deleteLogInfo(long uid);

    @Query("select * from DevInfo ORDER BY uid DESC")
    List<LogDevInfo> getAll();

    @Query("select * from DevInfo where uid=:uid")
    LogDevInfo queryLogInfo(long uid);

    /**
     * Returns a single row. If several rows share the date, which one comes back is not fixed by
     * any ordering.
     */
    @Query("select * from DevInfo where edate=:date")
    LogDevInfo queryLogInfoByDate(String date);

    /**
     * Yields the row with the smallest uid, or null when the table is empty.
     */
    @Query("SELECT * FROM DevInfo ORDER BY uid ASC LIMIT 1")
    LogDevInfo queryFirstLogInfo();
}
