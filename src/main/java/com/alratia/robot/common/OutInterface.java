package com.alratia.robot.common;

/**
 * Holds one fixed storage path constant used for debug logs.
 */
public class OutInterface {

    /** IMU / 声纳调试日志的保存目录 */
    public static final String IMU_LOG_SAVE_PATH = "mnt/sdcard/Android/data/com.alratia.robot/imu_log";
}
