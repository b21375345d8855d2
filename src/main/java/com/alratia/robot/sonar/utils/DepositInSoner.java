/*
 * Holds one shared float range value, starting at 1, in a process-wide singleton; volatile lets a
 * value set on one thread be read on another.
 */
package com.alratia.robot.sonar.utils;

/**
 * 声纳图共用的量程（间距中心距离）
 */
public class DepositInSoner {
    private static final DepositInSoner depositInSoner = new DepositInSoner();

    private volatile float mRangToCenter = 1;

    private DepositInSoner() {
    }

    public static DepositInSoner getDepositInSoner() {
        return depositInSoner;
    }

    public float getMRangToCenter() {
        return mRangToCenter;
    }

    public void setMRangToCenter(float rangToCenter) {
        mRangToCenter = rangToCenter;
    }
}
