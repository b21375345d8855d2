package com.alratia.myloglibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alratia.myloglibrary.orm.LogSetInfo;

/**
 * Room DAO for the SetInfo table, keyed by uid.
 */
@Dao
public interface LogSetInfoDao {
    /**
     * A row with the same uid is replaced in full, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LogSetInfo info);

    /**
     * An absent uid deletes nothing and raises no error.
     */
    @Query("delete from SetInfo where uid=:uid")
    void deleteLogInfo(long uid);

    /**
     * uid 最小（最早）的一条；表为空时返回 null
     */
    @Query("SELECT * FROM SetInfo ORDER BY uid ASC LIMIT 1")
    LogSetInfo queryFirstLogInfo();
}
