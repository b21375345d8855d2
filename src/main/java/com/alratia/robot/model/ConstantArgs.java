/*
 * Collects fixed defaults shared by callers: wire, pan-tilt and crawler speeds, two hypotenuse
 * lengths, remote device codes, a connect timeout and maximum OSD character counts.
 */
package com.alratia.robot.model;

/**
 * 常量信息
 */
public class ConstantArgs {
    //默认的线缆速度
    public static final int WIRE_SPEED = 1;
    //默认的云台速度
    public static final int PTZ_SPEED = 4;
    //默认的爬行器速度
    public static final int PAXINGQI_SPEED = 10;
    //默认的L1和M2的斜边
    public static final float L1_HYPOTENUSE = 280.12f;
    public static final float M2_HYPOTENUSE = 217.89f;
    //远程设备L1/M2
    public static final int REMOTE_DEVICE_IS_L1 = 4;
    public static final int REMOTE_DEVICE_IS_M2 = 2;
    //连接超时时间
    public static final int OUT_CONNECT_TIME = 5 * 1000;
    /**
     * OSD的最大字数
     */
    public static final int OSD_MAX_SH = 30;
    /**
     * Each of these five constants is a separate maximum OSD character count, distinguished only
     * by its suffix.
     */
    public static final int OSD_MAX_WWA = 60;
    public static final int OSD_MAX_HH = 80;
    public static final int OSD_MAX_HK = 44;
    public static final int OSD_MAX_JY = 60;
}
