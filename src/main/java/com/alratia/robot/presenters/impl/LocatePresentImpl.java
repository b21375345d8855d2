/*
 * Declares three no-argument operations: start locating, stop locating, and destroy.
 */
package com.alratia.robot.presenters.impl;

public interface LocatePresentImpl {
    /**
     * 开始定位
     */
    void startLocate();

    /**
     * 停止定位
     */
    void stopLocate();

    /**
     * 释放
     */
    void destroy();
}
