/*
 * Room entity for the OperatorInfo table, one row per user action; the constructor sets all five
 * columns, and the object has only getters afterwards.
 */
package com.alratia.myloglibrary.orm;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 操作日志（OperatorInfo 表）：用户操作的动作和附加信息。
 */
@Entity(tableName = "OperatorInfo")
public class LogOperatorInfo {
    /**
     * Primary key; in this table the date and time columns are named edate and etime, not date and
     * time.
     */
    @PrimaryKey
    private long uid;
    private String edate;
    private String etime;
    private String operateAction;
    private String info;

    public LogOperatorInfo(long uid, String edate, String etime, String operateAction, String info) {
        this.uid = uid;
        this.edate = edate;
        this.etime = etime;
        this.operateAction = operateAction;
        this.info = info;
    }

    public long getUid() {
        return uid;
    }

    public String getEdate() {
        return edate;
    }

    public String getEtime() {
        return etime;
    }

    public String getOperateAction() {
        return operateAction;
    }

    public String getInfo() {
        return info;
    }
}
