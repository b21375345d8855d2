/*
 * Groups a crawler robot's robot, pan-tilt, light, lift, device and registration sub-records, each
 * created when the object is built, with setters that replace a whole sub-record. getZhStatus
 * builds its summary from the robot sub-record alone and ignores the other five.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

/**
 * 履带机器人信息
 */

public class CrawlerInfo implements Serializable {
    /**
     * 履带机器人信息
     */
    private CrawlerRobotInfo robotInfo = new CrawlerRobotInfo();
    /**
     * 云台信息
     */
    private CrawlerPtzInfo ptzInfo = new CrawlerPtzInfo();
    /**
     * 灯光信息
     */
    private CrawlerLightInfo lightInfo = new CrawlerLightInfo();

    /**
     * 升降信息
     */
    private CrawlerLiftInfo liftInfo = new CrawlerLiftInfo();

    /**
     * 设备信息
     */
    private CrawlerDeviceInfo deviceInfo = new CrawlerDeviceInfo();

    /**
     * 注册信息
     */
    private CrawlerRegisterInfo crawlerRegisterInfo = new CrawlerRegisterInfo();

    public CrawlerRobotInfo getRobotInfo() {
        return robotInfo;
    }

    public void setRobotInfo(CrawlerRobotInfo robotInfo) {
        this.robotInfo = robotInfo;
    }

    public CrawlerPtzInfo getPtzInfo() {
        return ptzInfo;
    }

    public void setPtzInfo(CrawlerPtzInfo ptzInfo) {
        this.ptzInfo = ptzInfo;
    }

    public CrawlerLightInfo getLightInfo() {
        return lightInfo;
    }

    public void setLightInfo(CrawlerLightInfo lightInfo) {
        this.lightInfo = lightInfo;
    }

    public CrawlerLiftInfo getLiftInfo() {
        return liftInfo;
    }

    public void setLiftInfo(CrawlerLiftInfo liftInfo) {
        this.liftInfo = liftInfo;
    }

    public CrawlerDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(CrawlerDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public CrawlerRegisterInfo getCrawlerRegisterInfo() {
        return crawlerRegisterInfo;
    }

    public void setCrawlerRegisterInfo(CrawlerRegisterInfo crawlerRegisterInfo) {
        this.crawlerRegisterInfo = crawlerRegisterInfo;
    }

    /**
     * 获取中文状态值
     */
    public String getZhStatus() {
        // Starts empty so that a null robotInfo, reachable only through setRobotInfo(null), yields
        // an empty string instead of an exception.
        String str = "";
        if (robotInfo != null) {
            // A newline is appended after the robot text, so the result ends with a line break
            // whenever robotInfo is present.
            str += robotInfo.getZhStatus() + "\n";
        }
        return str;
    }
}
