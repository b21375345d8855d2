/*
 * Holds a device's air pressure and online status, both starting at -1 rather than 0 until they
 * are set.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

/**
 * 功能描述：基础设备
 */
public class DeviceBase implements Serializable {
    //空气压力
    public int airPressure = -1;

    //在线状态
    private int onLineStatus = -1;

    public int getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    /**
     * Returns the int field widened to float.
     */
    public float getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

}
