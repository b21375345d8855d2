package com.alratia.robot.presenters.impl;

import java.util.List;

/**
 * CV层的接口
 */

public interface MainSubCameraPresentImpl {
    /**
     * 释放声纳
     */
    void release();

    /**
     * 点击画面放大，再次点击复原
     */
    void showSubCamera();

    /**
     * 播放主相机
     */
    void playFrontCamera();

    /**
     * 播放辅相机
     */
    void playBackCamera();

    /**
     * 保存后相机
     */
    void recordBackVideo(String recordTitle);

    /**
     * 让声纳开始跑
     */
    void playSonar();

    /**
     * 清除数据
     */
    void clearSonar();

    /**
     * 设置激光高度
     *
     * @param height 高度
     */
    void seLaserHeight(int height);

    /**
     * 获取当前播放对象
     *
     * @return 相机还是声纳拍摄
     */
    int getPlayObject();

    /**
     * 设置声纳值
     *
     * @param sonarData     声纳数值
     * @param sonarAngle    角度
     * @param sonarDistance 距离
     */
    void setSonarData(float[] sonarData, float sonarAngle, float[] sonarDistance, int pipeShape);

    /**
     * local片头状态
     */
    void setIsDrowFlag(boolean flag);

    /**
     * 播放mi数值显示
     */
    void setCurrentMiDistance(float distance);

    /**
     * 合适的管道截面
     */
    void setPipeShapeNum(String Title);

    /**
     * 显示融合数据
     */
    void showFusion(List<Integer> stateValue);
}
