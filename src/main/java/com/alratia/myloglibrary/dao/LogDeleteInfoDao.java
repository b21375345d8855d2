/*
 * Room data access interface for the DeleteInfo table, shaped like the bug log interface:
 * replacing inserts, update, delete by uid, and reads of all rows, one uid, one date or the oldest
 * row.
 */
package com.alratia.myloglibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alratia.myloglibrary.orm.LogDeleteInfo;

import java.util.List;

@Dao
public interface LogDeleteInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LogDeleteInfo logDeleteInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<LogDeleteInfo> list);

    @Update
    void updateLogInfo(LogDeleteInfo logDeleteInfo);

    @Query("delete from DeleteInfo where uid=:uid")
    public void deleteLogInfo(long uid);

    /**
     * Newest first, because writeDeleteInfoOnThread sets uid to the current time in milliseconds.
     */
    @Query("select * from DeleteInfo ORDER BY uid DESC")
    List<LogDeleteInfo> getAll();

    /**
     * 根据uid 查找
     */
    @Query("select * from DeleteInfo where uid=:uid")
    LogDeleteInfo queryLogInfo(long uid);

    @Query("select * from DeleteInfo where date=:date")
    LogDeleteInfo queryLogInfoByDate(String date);

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM DeleteInfo ORDER BY uid ASC LIMIT 1")
    LogDeleteInfo queryFirstLogInfo();
}
