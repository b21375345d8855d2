/*
 * Extends DeviceBase with a cable car's meter-counter reading, battery level, controller IP and
 * stepper-motor current, speed and state codes, exposed through getters and setters that store
 * values unchanged.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

/**
 * 线缆车信息
 */

public class CableCarInfo extends DeviceBase implements Serializable {
    /**
     * 计米器值
     */
    private long jimiqi_value = -1;
    /**
     * 电池电量(-1:默认值)
     */
    private int battery = -1;
    /**
     * 控制器Ip
     */
    private String controlIp;
    /**
     * 步进电机电流
     */
    private float motorElect;
    /**
     * 步进电机转速
     */
    private float motorRotateSpeed;
    /**
     * 步进电机故障
     */
    private int motorTroubleState;
    /**
     * 步进电机所有状态
     */
    private int motorAllState;

    /**
     * Returns -1 until setJimiqi_value stores a reading, because the field starts at -1 rather
     * than 0, which lets callers tell an unset counter from a real zero.
     */
    public long getJimiqi_value() {
        return jimiqi_value;
    }

    public void setJimiqi_value(long jimiqi_value) {
        this.jimiqi_value = jimiqi_value;
    }

    /**
     * Likewise returns -1, the default named on the field, until a battery level is set, so no
     * reading is distinguishable from a reported 0.
     */
    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * Null until set, since the controller IP has no default.
     */
    public String getControlIp() {
        return controlIp;
    }

    public void setControlIp(String controlIp) {
        this.controlIp = controlIp;
    }

    public float getMotorElect() {
        return motorElect;
    }

    public void setMotorElect(float motorElect) {
        this.motorElect = motorElect;
    }

    public float getMotorRotateSpeed() {
        return motorRotateSpeed;
    }

    public void setMotorRotateSpeed(float motorRotateSpeed) {
        this.motorRotateSpeed = motorRotateSpeed;
    }

    public int getMotorTroubleState() {
        return motorTroubleState;
    }

    public void setMotorTroubleState(int motorTroubleState) {
        this.motorTroubleState = motorTroubleState;
    }

    /**
     * The combined motor state is kept as the raw int given, with no decoding into separate flags
     * here.
     */
    public int getMotorAllState() {
        return motorAllState;
    }

    public void setMotorAllState(int motorAllState) {
        this.motorAllState = motorAllState;
    }
}
