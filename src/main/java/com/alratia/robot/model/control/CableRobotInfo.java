/*
 * Holds readings reported by a cable car robot (meter count, battery level and voltage, motor
 * current, speed and temperature, and board status codes) and formats the main ones into a Chinese
 * summary via getZhStatus. Only battery voltage is transformed on the way in, through
 * NumberUtil.getDecimalDit. dealStatus is a public field that starts at -3 and can be read or
 * written directly, without accessors.
 */
package com.alratia.robot.model.control;

import com.alratia.robot.utils.NumberUtil;

import java.io.Serializable;

/**
 * 线缆车机器人信息
 */
public class CableRobotInfo implements Serializable {
    /**
     * 计米器信息
     */
    private int jcsCount;
    /**
     * 电池电量
     */
    private int batteryValue;
    /**
     * 电池电压
     */
    private float batteryVoltage;
    /**
     * 电机电流
     */
    private int motorElectricity;
    /**
     * 电机转速
     */
    private int motorRotateSpeed;
    /**
     * 0准备 1命令 2完成 -1到位 -2出错 -3初始值 -4升级中 -5升级完成
     */
    public int dealStatus = -3;
    /***
     * 运动控制卡状态
     */
    private int motorCmStatus;
    /***
     * 驱动器状态
     */
    private int driverStatus;
    /***
     * 电池板状态
     */
    private int batteryCmStatus;
    /***
     * 电机温度
     */
    private int motorTemp;

    public int getMotorTemp() {
        return motorTemp;
    }

    public void setMotorTemp(int motorTemp) {
        this.motorTemp = motorTemp;
    }

    public int getMotorCmStatus() {
        return motorCmStatus;
    }

    public void setMotorCmStatus(int motorCmStatus) {
        this.motorCmStatus = motorCmStatus;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public int getBatteryCmStatus() {
        return batteryCmStatus;
    }

    public void setBatteryCmStatus(int batteryCmStatus) {
        this.batteryCmStatus = batteryCmStatus;
    }

    public int getJcsCount() {
        return jcsCount;
    }

    public void setJcsCount(int jcsCount) {
        this.jcsCount = jcsCount;
    }

    /**
     * 电池电量
     */
    public int getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    /**
     * Stores the result of NumberUtil.getDecimalDit(value, 10) rather than the raw voltage, so
     * getBatteryVoltage and getZhStatus both see the adjusted number.
     */
    public void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = NumberUtil.getDecimalDit(batteryVoltage,10);
    }

    /**
     * 电机电流
     */
    public int getMotorElectricity() {
        return motorElectricity;
    }

    public void setMotorElectricity(int motorElectricity) {
        this.motorElectricity = motorElectricity;
    }

    /**
     * 电机转速
     */
    public int getMotorRotateSpeed() {
        return motorRotateSpeed;
    }

    public void setMotorRotateSpeed(int motorRotateSpeed) {
        this.motorRotateSpeed = motorRotateSpeed;
    }

    /**
     * 获取中文状态值
     */
    public String getZhStatus() {
        // Covers meter count with an mm suffix, battery percent, motor current, motor speed and
        // voltage, leaving out motor temperature, the board status codes and dealStatus; for
        // example, jcsCount 1200 and batteryValue 80 give text beginning 线缆车回传{计米器=1200mm；
        // 电量=80%；.
        String str = "线缆车回传{计米器=" + jcsCount + "mm；" +
                " 电量=" + batteryValue + "%；" +
                " 电机电流=" + motorElectricity + "；" +
                " 电机转速=" + motorRotateSpeed + "；" +
                " 电池电压=" + batteryVoltage + "}";
        return str;
    }

}
