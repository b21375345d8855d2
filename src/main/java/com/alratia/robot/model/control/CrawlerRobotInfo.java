/*
 * Holds one snapshot of a crawler robot's telemetry: link, driver and motor status codes, body
 * attitude, cavity readings, two batteries, four motors and a rangefinder. Callers fill it through
 * the setters, read it back through the getters, and can render the whole snapshot as one labelled
 * line with getZhStatus. Every field starts at Java's default of zero, so a reading that was never
 * set cannot be told apart from a real zero. The class is Serializable with no custom
 * serialization methods, so its field names and types make up its serialized form.
 */
package com.alratia.robot.model.control;

import com.alratia.robot.utils.NumberUtil;

import java.io.Serializable;

/**
 * @描述：遥控节点返回的消息体中机器人的状态
 */
public class CrawlerRobotInfo implements Serializable {


    /**
     * The three status fields are raw integer codes. Nothing in this class maps them to meanings,
     * and getZhStatus prints them as plain numbers at the very end of its output.
     */
    private int canCmStatus;//CAN通信状态
    private int driverStatus;//驱动器状态
    private int motorStatus;//电机状态
    /**
     * Pitch and roll are floats but direction is an int, so getZhStatus shows a pitch of 3 as 3.0
     * and a direction of 3 as 3.
     */
    private float poseSlant;//俯仰角度
    private float poseRoll;//横滚角度
    private int direction;//航向角度
    private int cavityPressure;//腔体压力
    private int cavityTemperature;//腔体温度
    /**
     * Only the two voltage fields are altered on the way in; see their setters.
     */
    private float battery1Voltage;//电池1电压
    private float battery2Voltage;//电池2电压
    private int battery1Capacity;//电池1电量
    private int battery2Capacity;//电池2电量
    /**
     * The four motors are kept as separate numbered fields rather than arrays. Adding a motor
     * therefore means a new field, getter, setter and label in getZhStatus.
     */
    private int motor1Electric;//电机1电流
    private int motor2Electric;//电机2电流
    private int motor3Electric;//电机3电流
    private int motor4Electric;//电机4电流
    private int motor1Rspeed;//电机1转速
    private int motor2Rspeed;//电机2转速
    private int motor3Rspeed;//电机3转速
    private int motor4Rspeed;//电机4转速
    private int motor1Temp;//电机1温度
    private int motor2Temp;//电机2温度
    private int motor3Temp;//电机3温度
    private int motor4Temp;//电机4温度
    /**
     * Range and laser readings are stored as ints exactly as given, with no unit conversion here.
     */
    private int rangeFinding;//测距距离
    private int laserPower;//激光强度
    private int battery1Elect;//电池1电流
    private int battery2Elect;//电池2电流
    /**
     * getZhStatus prints this value under the bare label 状态.
     */
    private int onlineStatus;//在线状态

    public int getCanCmStatus() {
        return canCmStatus;
    }

    public void setCanCmStatus(int canCmStatus) {
        this.canCmStatus = canCmStatus;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public int getMotorStatus() {
        return motorStatus;
    }

    public void setMotorStatus(int motorStatus) {
        this.motorStatus = motorStatus;
    }

    public float getPoseSlant() {
        return poseSlant;
    }

    public void setPoseSlant(float poseSlant) {
        this.poseSlant = poseSlant;
    }

    public float getPoseRoll() {
        return poseRoll;
    }

    public void setPoseRoll(float poseRoll) {
        this.poseRoll = poseRoll;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getCavityPressure() {
        return cavityPressure;
    }

    public void setCavityPressure(int cavityPressure) {
        this.cavityPressure = cavityPressure;
    }

    public int getCavityTemperature() {
        return cavityTemperature;
    }

    public void setCavityTemperature(int cavityTemperature) {
        this.cavityTemperature = cavityTemperature;
    }

    public float getBattery1Voltage() {
        return battery1Voltage;
    }

    /**
     * Stores the result of NumberUtil.getDecimalDit(battery1Voltage, 10), not the argument itself,
     * so getBattery1Voltage can return a value different from the one passed in. Every other
     * setter in this class stores its argument unchanged.
     */
    public void setBattery1Voltage(float battery1Voltage) {
        this.battery1Voltage = NumberUtil.getDecimalDit(battery1Voltage, 10);
    }

    public float getBattery2Voltage() {
        return battery2Voltage;
    }

    /**
     * Applies the same conversion as setBattery1Voltage to the second battery.
     */
    public void setBattery2Voltage(float battery2Voltage) {
        this.battery2Voltage = NumberUtil.getDecimalDit(battery2Voltage, 10);
    }

    public int getBattery1Capacity() {
        return battery1Capacity;
    }

    public void setBattery1Capacity(int battery1Capacity) {
        this.battery1Capacity = battery1Capacity;
    }

    public int getBattery2Capacity() {
        return battery2Capacity;
    }

    public void setBattery2Capacity(int battery2Capacity) {
        this.battery2Capacity = battery2Capacity;
    }

    public int getMotor1Electric() {
        return motor1Electric;
    }

    public void setMotor1Electric(int motor1Electric) {
        this.motor1Electric = motor1Electric;
    }

    public int getMotor2Electric() {
        return motor2Electric;
    }

    public void setMotor2Electric(int motor2Electric) {
        this.motor2Electric = motor2Electric;
    }

    public int getMotor3Electric() {
        return motor3Electric;
    }

    public void setMotor3Electric(int motor3Electric) {
        this.motor3Electric = motor3Electric;
    }

    public int getMotor4Electric() {
        return motor4Electric;
    }

    public void setMotor4Electric(int motor4Electric) {
        this.motor4Electric = motor4Electric;
    }

    public int getMotor1Rspeed() {
        return motor1Rspeed;
    }

    public void setMotor1Rspeed(int motor1Rspeed) {
        this.motor1Rspeed = motor1Rspeed;
    }

    public int getMotor2Rspeed() {
        return motor2Rspeed;
    }

    public void setMotor2Rspeed(int motor2Rspeed) {
        this.motor2Rspeed = motor2Rspeed;
    }

    public int getMotor3Rspeed() {
        return motor3Rspeed;
    }

    public void setMotor3Rspeed(int motor3Rspeed) {
        this.motor3Rspeed = motor3Rspeed;
    }

    public int getMotor4Rspeed() {
        return motor4Rspeed;
    }

    public void setMotor4Rspeed(int motor4Rspeed) {
        this.motor4Rspeed = motor4Rspeed;
    }

    public int getMotor1Temp() {
        return motor1Temp;
    }

    public void setMotor1Temp(int motor1Temp) {
        this.motor1Temp = motor1Temp;
    }

    public int getMotor2Temp() {
        return motor2Temp;
    }

    public void setMotor2Temp(int motor2Temp) {
        this.motor2Temp = motor2Temp;
    }

    public int getMotor3Temp() {
        return motor3Temp;
    }

    public void setMotor3Temp(int motor3Temp) {
        this.motor3Temp = motor3Temp;
    }

    public int getMotor4Temp() {
        return motor4Temp;
    }

    public void setMotor4Temp(int motor4Temp) {
        this.motor4Temp = motor4Temp;
    }

    public int getRangeFinding() {
        return rangeFinding;
    }

    public void setRangeFinding(int rangeFinding) {
        this.rangeFinding = rangeFinding;
    }

    public int getLaserPower() {
        return laserPower;
    }

    public void setLaserPower(int laserPower) {
        this.laserPower = laserPower;
    }

    public int getBattery1Elect() {
        return battery1Elect;
    }

    public void setBattery1Elect(int battery1Elect) {
        this.battery1Elect = battery1Elect;
    }

    public int getBattery2Elect() {
        return battery2Elect;
    }

    public void setBattery2Elect(int battery2Elect) {
        this.battery2Elect = battery2Elect;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * Builds a single line from every field by string concatenation, placing each value after its
     * Chinese label and wrapping the whole in braces. The output order differs from the
     * declaration order: attitude, cavity, battery, motor and range readings come first, followed
     * by online status, CAN status, driver status and motor status. Floats print through
     * Float.toString, so a voltage of 12 appears as 12.0. The method never returns null.
     */
    public String getZhStatus() {
        return "爬行器回传{" +
                "俯仰角度=" + poseSlant +
                ", 横滚角度=" + poseRoll +
                ", 航向角度=" + direction +
                ", 腔体压力=" + cavityPressure +
                ", 腔体温度=" + cavityTemperature +
                ", 电池1电压=" + battery1Voltage +
                ", 电池2电压=" + battery2Voltage +
                ", 电池1电量=" + battery1Capacity +
                ", 电池2电量=" + battery2Capacity +
                ", 电机1电流=" + motor1Electric +
                ", 电机2电流=" + motor2Electric +
                ", 电机3电流=" + motor3Electric +
                ", 电机4电流=" + motor4Electric +
                ", 电机1转速=" + motor1Rspeed +
                ", 电机2转速=" + motor2Rspeed +
                ", 电机3转速=" + motor3Rspeed +
                ", 电机4转速=" + motor4Rspeed +
                ", 电机1温度=" + motor1Temp +
                ", 电机2温度=" + motor2Temp +
                ", 电机3温度=" + motor3Temp +
                ", 电机4温度=" + motor4Temp +
                ", 测距距离=" + rangeFinding +
                ", 激光强度=" + laserPower +
                ", 电池1电流=" + battery1Elect +
                ", 电池2电流=" + battery2Elect +
                ", 状态=" + onlineStatus +
                ", CAN通信状态=" + canCmStatus +
                ", 驱动器状态=" + driverStatus +
                ", 电机状态=" + motorStatus +
                '}';
    }
}
