/*
 * Room entity for the BugInfo table: Room fills rows through the four-argument constructor,
 * matching its parameters to the fields by name, and reads them back through the getters.
 */
package com.alratia.myloglibrary.orm;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 错误日志（BugInfo 表）：uid 为写入时的毫秒时间，bug 为异常堆栈文本。
 */
@Entity(tableName = "BugInfo")
public class LogBugInfo {
    /**
     * Primary key, so no two BugInfo rows can share a uid.
     */
    @PrimaryKey
    private long uid;
    private String date;
    private String time;
    private String bug;

    public LogBugInfo(long uid, String date, String time, String bug) {
        this.uid = uid;
        this.date = date;
        this.time = time;
        this.bug = bug;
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

    public String getBug() {
        return bug;
    }
}
