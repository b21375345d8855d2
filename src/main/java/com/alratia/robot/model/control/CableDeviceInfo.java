/*
 * Serializable values from the cable cart's device frame: version text, connected IP and
 * connection count, each with a plain getter and setter and no checks.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

/**
 * 线缆车设备信息 (202 子帧)
 */
public class CableDeviceInfo implements Serializable {
    /**
     * 版本号
     */
    private String version;
    /**
     * 连接的ip
     */
    private String ipAddr = "";
    /**
     * 连接数量
     */
    private int connectCount;

    /**
     * version has no initial value, so this returns null until setVersion runs, unlike ipAddr,
     * which starts as an empty string.
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public int getConnectCount() {
        return connectCount;
    }

    public void setConnectCount(int connectCount) {
        this.connectCount = connectCount;
    }
}
