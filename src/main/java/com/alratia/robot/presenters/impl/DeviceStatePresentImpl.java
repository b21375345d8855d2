package com.alratia.robot.presenters.impl;

import androidx.fragment.app.FragmentManager;

/**
 * 显示机器人通信状态的实现接口
 */
public interface DeviceStatePresentImpl {
    /**
     * 显示连接状态的对话框
     */
    void showConnecState(FragmentManager fragmentManager);

    /**
     * 释放绑定服务
     */
    void release();

    /**
     * 初始化广播
     */
    void initBroadCast();
}
