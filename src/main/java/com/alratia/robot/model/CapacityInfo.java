/*
 * Holds storage capacity details as plain strings: total and remaining capacity, storage type,
 * default recording path and SD card base path, kept exactly as set with no parsing or unit
 * conversion.
 */
package com.alratia.robot.model;

/**
 * 容量信息
 */
public class CapacityInfo {
    //总容量
    private String allCapacity;
    //剩余容量
    private String leaveCapacity;
    //存储地址的类型
    private String style;
    //默认的录像存储路径
    private String defaultPlace;
    //SD卡的基础路径
    private String basePath;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CapacityInfo() {
    }

    /**
     * Arguments arrive as type, total, remaining, default path; basePath is not taken here and
     * stays null until setBasePath is called.
     */
    public CapacityInfo(String style, String allCapacity, String leaveCapacity, String defaultPlace) {
        this.style = style;
        this.allCapacity = allCapacity;
        this.leaveCapacity = leaveCapacity;
        this.defaultPlace = defaultPlace;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getAllCapacity() {
        return allCapacity;
    }

    public void setAllCapacity(String allCapacity) {
        this.allCapacity = allCapacity;
    }

    public String getLeaveCapacity() {
        return leaveCapacity;
    }

    public void setLeaveCapacity(String leaveCapacity) {
        this.leaveCapacity = leaveCapacity;
    }

    public String getDefaultPlace() {
        return defaultPlace;
    }

    public void setDefaultPlace(String defaultPlace) {
        this.defaultPlace = defaultPlace;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }
}
