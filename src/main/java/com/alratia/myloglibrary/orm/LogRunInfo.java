/*
 * Room entity for the RunInfo table: a free-text info message with its date and time, set once
 * through the constructor and read through the getters.
 */
package com.alratia.myloglibrary.orm;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 运行日志（RunInfo 表）。
 */
@Entity(tableName = "RunInfo")
public class LogRunInfo {
    /**
     * Primary key; two RunInfo rows can never share a uid.
     */
    @PrimaryKey
    private long uid;
    private String date;
    private String time;
    private String info;

    public LogRunInfo(long uid, String date, String time, String info) {
        this.uid = uid;
        this.date = date;
        this.time = time;
        this.info = info;
    }

    public long getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getInfo() {
        return info;
    }
}
