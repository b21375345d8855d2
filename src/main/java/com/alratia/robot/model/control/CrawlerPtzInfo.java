/*
 * Keeps a pan-tilt unit's radial and axial angles as floats and its air pressure, temperature, set
 * status and online status as ints, then joins all six into a Chinese summary via getZhStatus.
 * Setters store each value as given, with no range check or unit conversion.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

public class CrawlerPtzInfo implements Serializable {
    /**
     * 径向角
     */
    private float radialAngle;

    /**
     * 轴向角
     */
    private float axialAngle;

    /**
     * 气压
     */
    private int airPressure;

    /**
     * 温度
     */
    private int temperature;

    /**
     * 置位状态
     */
    private int setStatus;

    /**
     * 在线状态
     */
    private int onlineStatus;

    public float getRadialAngle() {
        return radialAngle;
    }

    public void setRadialAngle(float radialAngle) {
        this.radialAngle = radialAngle;
    }

    public float getAxialAngle() {
        return axialAngle;
    }

    public void setAxialAngle(float axialAngle) {
        this.axialAngle = axialAngle;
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

    public int getSetStatus() {
        return setStatus;
    }

    public void setSetStatus(int setStatus) {
        this.setStatus = setStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * 获取中文状态值
     */
    public String getZhStatus() {
        // The float angles print in Java's float-to-string form, so a radial angle of 90 appears
        // as 径向角=90.0, while the int fields print with no decimal point.
        String str = "爬行器状态{" +
                "径向角=" + radialAngle +
                ", 轴向角=" + axialAngle +
                ", 气压=" + airPressure +
                ", 温度=" + temperature +
                ", 置位状态=" + setStatus +
                ", 状态=" + onlineStatus +
                '}';
        return str;
    }
}
