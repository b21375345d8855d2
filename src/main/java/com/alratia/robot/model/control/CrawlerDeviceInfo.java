/*
 * Records a crawler device's version string, connected IP, connection count and device type, and
 * renders them as a labelled Chinese summary through getZhStatus.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

public class CrawlerDeviceInfo implements Serializable {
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
     * 设备类型
     */
    private int deviceType;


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

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * version has no initial value, so before setVersion runs the text shows 版本号='null', and
     * string fields are wrapped in single quotes while the two ints are not.
     */
    public String getZhStatus() {
        String str = "版本信息{" +
                "版本号='" + version + '\'' +
                ", 连接ip='" + ipAddr + '\'' +
                ", 连接数量=" + connectCount +
                ", 设备类型=" + deviceType +
                '}';
        return str;
    }
}
