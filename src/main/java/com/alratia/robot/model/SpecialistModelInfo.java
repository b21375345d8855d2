package com.alratia.robot.model;

/**
 * Holds one row of device data with its range and display flags; minValue and maxValue default to
 * 0 and are never checked against each other or against currentValue.
 */
public class SpecialistModelInfo {

    /**
     * 设备
     */
    private String device;
    /**
     * 数据样式
     */
    private String dataStyle;
    /**
     * 当前值
     */
    private Object currentValue;

    /**
     * 最小值
     */
    private float minValue;

    /**
     * 最大值
     */
    private float maxValue;

    /**
     * 有设置事件
     */
    private boolean isShowSet;
    /**
     * 不显示最大值和最小值
     */
    private boolean isNotShowMaxMin;
    /**
     * 消息类型
     */
    private String message;
    /**
     * 消息内容
     */
    private String stateStr;


    /**
     * 是否异常
     */
    private boolean isAbnormal;

    /**
     * 构造函数
     */
    public SpecialistModelInfo() {
    }

    /**
     * 构造函数 对部分属性赋值
     */
    public SpecialistModelInfo(String device, String dataStyle, Object currentValue, float minValue, float maxValue,
                               boolean isShowSet) {

        this.device = device;
        this.dataStyle = dataStyle;
        // Unlike the other constructors, this one stores the text form of the value, so
        // getCurrentValue returns a String here; a null argument becomes the four-letter text
        // "null", not a null reference.
        this.currentValue = String.valueOf(currentValue);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.isShowSet = isShowSet;

    }

    /**
     * 构造函数 对部分属性赋值
     */
    public SpecialistModelInfo(String device, String dataStyle, Object currentValue, float minValue, float maxValue,
                               boolean isShowSet, boolean isNotShowMaxMin, String message) {

        this.device = device;
        this.dataStyle = dataStyle;
        // Stored as given, so the runtime type of currentValue depends on which constructor built
        // the object.
        this.currentValue = currentValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.isShowSet = isShowSet;
        this.isNotShowMaxMin = isNotShowMaxMin;
        this.message = message;

    }

    /**
     * 构造函数 对所有属性赋值
     */
    public SpecialistModelInfo(String device, String dataStyle, Object currentValue, float minValue, float maxValue,
                               boolean isShowSet, boolean isNotShowMaxMin, String message, String stateStr, boolean isAbnormal) {

        this.device = device;
        this.dataStyle = dataStyle;
        this.currentValue = currentValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.isShowSet = isShowSet;
        this.isNotShowMaxMin = isNotShowMaxMin;

        // message is documented as the message type and stateStr as its content; both stay null
        // unless this constructor or their setters are used.
        this.message = message;
        this.stateStr = stateStr;

        // isAbnormal is only set here or through setAbnormal; the other constructors leave it
        // false.
        this.isAbnormal = isAbnormal;
    }

    /**
     * 获取设备
     *
     * @return device 设备
     */
    public String getDevice() {
        return device;
    }

    /**
     * 设置设备
     *
     * @param device 设备
     */
    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * 获取数据样式
     *
     * @return dataStyle 数据样式
     */
    public String getDataStyle() {
        return dataStyle;
    }

    /**
     * 设置数据样式
     *
     * @param dataStyle 数据样式
     */
    public void setDataStyle(String dataStyle) {
        this.dataStyle = dataStyle;
    }

    /**
     * 获取当前值
     *
     * @return currentValue 当前值
     */
    public Object getCurrentValue() {
        return currentValue;
    }

    /**
     * 设置当前值
     *
     * @param currentValue 当前值
     */
    public void setCurrentValue(Object currentValue) {
        // Converts to text the same way as the six-argument constructor, so a number passed in
        // comes back as a String and null comes back as "null".
        this.currentValue = String.valueOf(currentValue);
    }

    /**
     * 获取最小值
     *
     * @return minValue 最小值
     */
    public float getMinValue() {
        return minValue;
    }

    /**
     * 设置最小值
     *
     * @param minValue 最小值
     */
    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    /**
     * 获取最大值
     *
     * @return maxValue 最大值
     */
    public float getMaxValue() {
        return maxValue;
    }

    /**
     * 设置最大值
     *
     * @param maxValue 最大值
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 获取有设置事件
     *
     * @return isShowSet 有设置事件
     */
    public boolean isShowSet() {
        return isShowSet;
    }

    /**
     * 设置有设置事件
     *
     * @param isShowSet 有设置事件
     */
    public void setShowSet(boolean isShowSet) {
        this.isShowSet = isShowSet;
    }

    /**
     * 获取不显示最大值和最小值
     *
     * @return isNotShowMaxMin 不显示最大值和最小值
     */
    public boolean isNotShowMaxMin() {
        return isNotShowMaxMin;
    }

    /**
     * 设置不显示最大值和最小值
     *
     * @param isNotShowMaxMin 不显示最大值和最小值
     */
    public void setNotShowMaxMin(boolean isNotShowMaxMin) {
        this.isNotShowMaxMin = isNotShowMaxMin;
    }

    /**
     * 获取消息类型
     *
     * @return message 消息类型
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置消息类型
     *
     * @param message 消息类型
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 获取消息内容
     *
     * @return stateStr 消息内容
     */
    public String getStateStr() {
        return stateStr;
    }

    /**
     * 设置消息内容
     *
     * @param stateStr 消息内容
     */
    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    /**
     * 获取是否异常
     *
     * @return isAbnormal 是否异常
     */
    public boolean isAbnormal() {
        return isAbnormal;
    }

    /**
     * 设置是否异常
     *
     * @param isAbnormal 是否异常
     */
    public void setAbnormal(boolean isAbnormal) {
        this.isAbnormal = isAbnormal;
    }
}
