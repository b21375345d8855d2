/*
 * Carries one registration frame. dataType selects how the raw bytes in data are read, and
 * dVersion stays 0 until a registration frame sets it.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

/**
 * 注册信息 (106 子帧): dataType 0 请求时间, 1 报警日期, 2 注册结果, 3 UID
 */
public class CrawlerRegisterInfo implements Serializable {
    private int dataType;
    private byte[] data;
    /**
     * 0 表示没有收到注册帧
     */
    private float dVersion;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * This returns the stored array itself, so changes made by the caller show through.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public float getdVersion() {
        return dVersion;
    }

    public void setdVersion(float dVersion) {
        this.dVersion = dVersion;
    }
}
