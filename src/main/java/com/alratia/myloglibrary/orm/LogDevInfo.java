/*
 * Room entity for the DevInfo table, describing one run of the device. Unlike the other log
 * entities, it has a no-argument constructor and a setter for every field. A row can therefore be
 * created empty and have its fields filled one at a time before it is saved.
 */
package com.alratia.myloglibrary.orm;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 设备信息日志（DevInfo 表）：一次运行的起止时间、WiFi、软件/设备版本、相机类型与编号、设备码和有效期。
 */
@Entity(tableName = "DevInfo")
public class LogDevInfo {
    @PrimaryKey
    private long uid;
    private String sdate;
    private String stime;
    private String edate;
    private String etime;
    /**
     * Stores the field essid in a column named eSsid; without the annotation, Room takes the field
     * name as the column name.
     */
    @ColumnInfo(name = "eSsid")
    private String essid;
    private String version;
    private String bversion;
    private String ctype;
    private String cid;
    private String devcode;
    private String validtime;

    /**
     * Empty constructor, so Room or a caller can create the object and then fill it through the
     * setters.
     */
    public LogDevInfo() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEssid() {
        return essid;
    }

    public void setEssid(String essid) {
        this.essid = essid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBversion() {
        return bversion;
    }

    public void setBversion(String bversion) {
        this.bversion = bversion;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDevcode() {
        return devcode;
    }

    public void setDevcode(String devcode) {
        this.devcode = devcode;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }
}
