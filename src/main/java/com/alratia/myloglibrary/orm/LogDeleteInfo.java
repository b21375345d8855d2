/*
 * Room entity for the DeleteInfo table, one row per deleted file; the five-argument constructor
 * sets every column, and there are no setters, so the getters are the only access afterwards.
 */
package com.alratia.myloglibrary.orm;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 删除日志（DeleteInfo 表）：被删除文件的路径和文件名。
 */
@Entity(tableName = "DeleteInfo")
public class LogDeleteInfo {
    /**
     * Primary key of DeleteInfo; each row needs its own uid value.
     */
    @PrimaryKey
    private long uid;
    private String date;
    private String time;
    private String deletePath;
    private String fileName;

    public LogDeleteInfo(long uid, String date, String time, String deletePath, String fileName) {
        this.uid = uid;
        this.date = date;
        this.time = time;
        this.deletePath = deletePath;
        this.fileName = fileName;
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

    public String getDeletePath() {
        return deletePath;
    }

    public String getFileName() {
        return fileName;
    }
}
