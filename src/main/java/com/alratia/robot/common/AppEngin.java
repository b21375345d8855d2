package com.alratia.robot.common;

import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;

/**
 * 全局运行状态：设备信息、注册状态、声纳与海康字符叠加的共享参数。
 */
public class AppEngin {

    /**
     * 设备网段（爬行器 .7、线缆车 .1、相机 .65/.66/.88、声纳 .9/.10）。
     * 系统属性 robot.device.net 可改指他处（如 127.0.0 指向本机的模拟设备）。
     */
    public static String DEVICE_NET = System.getProperty("robot.device.net", "203.0.113");

    /** 线缆车状态（帧 201/202） */
    public static CableInfo DEV_CABLE_INFO;
    /** 爬行器状态（帧 101..105） */
    public static CrawlerInfo DEV_CRAWLER_INFO;
    /** 爬行器版本：1 新版（带注册），0 旧版 */
    public static int DEV_CRAWLER_VERSION;
    /** 爬行器 UID */
    public static String DEV_UID;
    /** 爬行器是否已注册（激活） */
    public static boolean DEV_IS_REGISTER;
    /** 注册剩余天数 */
    public static int DEV_LEFT_TIME;
    /** GPS 时间（毫秒），0 表示没有 */
    public static long GPS_TIME;
    /** 爬行器命令格式：1 为带密码的长命令 */
    public static int crawlerCommandsIsPassword;

    /** 海康字符叠加字体大小 */
    public static int hkTextSize = 1;

    /** 声纳上半圆（水面以上）的角度范围：两角之间的点不计入剖面，也不显示（同 getRealPoixArray2 的 5~175） */
    public static float sonarMinAngle = 5;
    /**
     * Points whose angle lies between sonarMinAngle and this value are left out, so this must stay
     * the larger of the two.
     */
    public static float sonarMaxAngle = 175;
    /** 声纳是否已连接 */
    public static boolean mIsSonarConn;
    /** 声纳管径是否取第二种（非默认）设置 */
    public static boolean KEY_SONAR_PIPEDIAMETER2;
}
