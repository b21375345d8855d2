/*
 * Serializable values from the lift's return frame: height, angle, air pressure, temperature and
 * online status. All are plain ints, and no units or ranges are enforced here.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

/**
 * 升降架回传 (103 子帧)
 */
public class CrawlerLiftInfo implements Serializable {
    /**
     * 高度
     */
    private int height;
    /**
     * 角度
     */
    private int angle;
    /**
     * 气压
     */
    private int airPressure;
    /**
     * 温度
     */
    private int temperature;
    /**
     * 在线状态
     */
    private int onlineStatus;

    /**
     * All five values default to 0 before their setters run, so a reading of 0 cannot be told
     * apart from a value that was never received.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * onlineStatus is an int code rather than a boolean, and this class does not define what each
     * value means.
     */
    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
