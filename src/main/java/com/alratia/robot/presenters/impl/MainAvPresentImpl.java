package com.alratia.robot.presenters.impl;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * P层接口
 */
public interface MainAvPresentImpl {


    /**
     * 显示自动前进
     */
    void showAutoMove(View button, Runnable mRunnable);

    /**
     * 显示自动后退
     */
    void showAutoMoveBack(View button, Runnable mRunnable);

    /**
     * 显示连接状态的对话框
     */
    void showConnecState(FragmentManager fragmentManager);

    /**
     * 设置偏移距离
     *
     * @param number 值
     */
    void setOffsetDistance(float number);

    /**
     * 增加距离
     */
    void addDistance(float incloination);

    /**
     * 清除全部距离
     */
    void clearAllDistance();

    /**
     * 让机器人动
     *
     * @param actionName 动作名称
     */
    void setActionName(String actionName, boolean bl);

    /**
     * 释放
     */
    void release();
}
