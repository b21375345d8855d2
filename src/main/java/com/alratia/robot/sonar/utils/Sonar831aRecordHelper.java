/*
 * Process-wide singleton that holds the sonar connection flag and the latest data frame. Both are
 * volatile, so writes from one thread are seen by readers on another. The pipe shape is read from
 * the sonar preferences on each call.
 */
package com.alratia.robot.sonar.utils;

/**
 * 831A声纳的连接状态、最近一帧数据和解析用的管道参数
 */
public class Sonar831aRecordHelper {
    private static final Sonar831aRecordHelper instance = new Sonar831aRecordHelper();

    private volatile boolean mIsSonarConnected;
    private volatile byte[] mSonar813Data;
    private int mLaserFind;

    private Sonar831aRecordHelper() {
    }

    public static Sonar831aRecordHelper getInstance() {
        return instance;
    }

    public void setmIsSonarConnected(boolean isSonarConnected) {
        mIsSonarConnected = isSonarConnected;
    }

    public void setSonar813Data(byte[] data) {
        mSonar813Data = data;
    }

    /**
     * 管道形状取声纳设置里保存的管径
     */
    public String getPipeShape() {
        return SonarSharepreferencesUtil.getPipeShape();
    }

    public int getLaserFind() {
        return mLaserFind;
    }
}
