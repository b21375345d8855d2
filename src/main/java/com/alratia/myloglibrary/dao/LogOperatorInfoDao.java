/*
 * Declares the operations on the OperatorInfo table, and Room builds their implementation from
 * these annotations. It offers inserts that replace conflicting rows, an update, deletion by uid,
 * and reads that are ordered or filtered by uid or date.
 */
package com.alratia.myloglibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.alratia.myloglibrary.orm.LogOperatorInfo;

import java.util.List;

/**
 * queryLogInfoByDate matches its sdate parameter against the edate column and yields a single row.
 * The update's REPLACE strategy overwrites any row it clashes with on a unique constraint.
 */
@Dao
public interface LogOperatorInfoDao {
    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LogOperatorInfo logOperatorInfo);

    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(List<LogOperatorInfo> logOperatorInfoList);


    /**
     * 更新日志事件
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateLogInfo(LogOperatorInfo logOperatorInfo);

    /**
     * 删除日志事件
     */
    @Query("delete from OperatorInfo where uid=:uid")
    void deleteLogInfo(long uid);

    /**
     * 查询表中所有的数据
     */
    @Query("select * from OperatorInfo ORDER BY uid DESC")
    List<LogOperatorInfo> getAll();

    /**
     * 查询日志事件
     */
    @Query("select * from OperatorInfo where uid=:uid")
    LogOperatorInfo queryLogInfo(long uid);

    /**
     * 查询日志事件
     */
    @Query("select * from OperatorInfo where edate=:sdate")
    LogOperatorInfo queryLogInfoByDate(String sdate);

    /**
     * 查询第一条日志事件
     */
    @Query("SELECT * FROM OperatorInfo ORDER BY uid ASC LIMIT 1")
    LogOperatorInfo queryFirstLogInfo();

}
