/*
 * Room entity for the RecordInfo table, one row per recording event; the seven-argument
 * constructor fixes every column, and the getters are the only access afterwards.
 */
package com.alratia.myloglibrary.orm;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 录像日志（RecordInfo 表）：相机地址、动作、标志和备注。
 */
@Entity(tableName = "RecordInfo")
public class LogRecordInfo {
    /**
     * Primary key; Room matches constructor parameters to fields by name, so renaming a field
     * means renaming its parameter with it.
     */
    @PrimaryKey
    private long uid;
    private String date;
    private String time;
    private String camUrl;
    private String action;
    private String flag;
    private String note;

    public LogRecordInfo(long uid, String date, String time, String camUrl, String action, String flag, String note) {
        this.uid = uid;
        this.date = date;
        this.time = time;
        this.camUrl = camUrl;
        this.action = action;
        this.flag = flag;
        this.note = note;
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

    public String getCamUrl() {
        return camUrl;
    }

    public String getAction() {
        return action;
    }

    public String getFlag() {
        return flag;
    }

    public String getNote() {
        return note;
    }
}
