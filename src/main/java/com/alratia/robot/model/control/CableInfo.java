/*
 * Pairs a CableRobotInfo with a CableDeviceInfo, both created at construction, so the getters
 * return non-null objects unless a setter is passed null.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

/**
 * 线缆车信息
 */

public class CableInfo implements Serializable {
    private CableRobotInfo cable = new CableRobotInfo();
    private CableDeviceInfo device = new CableDeviceInfo();

    public CableRobotInfo getCable() {
        return cable;
    }

    public void setCable(CableRobotInfo cable) {
        this.cable = cable;
    }

    public CableDeviceInfo getDevice() {
        return device;
    }

    public void setDevice(CableDeviceInfo device) {
        this.device = device;
    }
}
