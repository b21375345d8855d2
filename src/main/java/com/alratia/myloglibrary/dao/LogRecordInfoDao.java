package com.alratia.myloglibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alratia.myloglibrary.orm.LogRecordInfo;

/**
 * Room DAO for the RecordInfo table, keyed by uid.
 */
@Dao
public interface LogRecordInfoDao {
    /**
     * A row with the same uid is replaced in full, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LogRecordInfo info);

    /**
     * An absent uid deletes nothing and raises no error.
     */
    @Query("delete from RecordInfo where uid=:uid")
    void deleteLogInfo(long uid);

    /**
     * uid 最小（最早）的一条；表为空时返回 null
     */
    @Query("SELECT * FROM RecordInfo ORDER BY uid ASC LIMIT 1")
    LogRecordInfo queryFirstLogInfo();
}
