/*
 * Room data access interface for the BugInfo table: replacing inserts, update, delete by uid, and
 * lookups of all rows, one uid, one date or the oldest row.
 */
package com.alratia.myloglibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alratia.myloglibrary.orm.LogBugInfo;

import java.util.List;

@Dao
public interface LogBugInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LogBugInfo logBugInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<LogBugInfo> list);

    @Update
    void updateLogInfo(LogBugInfo logBugInfo);

    @Query("delete from BugInfo where uid=:uid")
    public void deleteLogInfo(long uid);

    /**
     * Newest first, since writeLogBugOnThread stores the insertion time in milliseconds as uid.
     */
    @Query("select * from BugInfo ORDER BY uid DESC")
    List<LogBugInfo> getAll();

    /**
     * 根据uid 查找
     */
    @Query("select * from BugInfo where uid=:uid")
    LogBugInfo queryLogInfo(long uid);

    @Query("select * from BugInfo where date=:date")
    LogBugInfo queryLogInfoByDate(String date);

    /**
     * Oldest row, or null when the table is empty; the helper deletes it to shrink the file.
     */
    @Query("SELECT * FROM BugInfo ORDER BY uid ASC LIMIT 1")
    LogBugInfo queryFirstLogInfo();
}
