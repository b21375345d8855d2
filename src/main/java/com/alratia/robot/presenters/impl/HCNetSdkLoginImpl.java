package com.alratia.robot.presenters.impl;

/**
 * 海康网络相机接口类
 */
public interface HCNetSdkLoginImpl {
    /**
     * 登录设备
     */
    void connectDevice();

    /**
     * 用于重连
     */
    void reLoginHaiKang();

    /**
     * 设置可以重连
     *
     * @param bL true 可以重连
     */
    void setCanReConnect(boolean bL);

    /**
     * 注销设备
     */
    void logout();

    /**
     * 释放
     */
    void release();
}
