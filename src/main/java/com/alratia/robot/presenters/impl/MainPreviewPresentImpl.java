package com.alratia.robot.presenters.impl;

/**
 * P层的接口
 */
public interface MainPreviewPresentImpl {

    /**
     * 刷新osd
     */
    void updateOsd();

    /**
     * c层界面设置成cvbs
     */
    void setEasyPlayerOpen();

    /**
     * Switches the preview to the Hikvision player.
     */
    void setHkPlayerOpen();

    /**
     * Switches the preview to the player named Wang, as the method name has it.
     */
    void setWangPlayerOpen();

    /**
     * 切换到后摄像头
     */
    void changeToBackCamera();

    /**
     * 改变后相机的参数
     */
    void changeRearCameraIP();

    /**
     * 手动　捕获图片
     */
    void capture();

    /**
     * 记录视频手动
     */
    void record();

    /**
     * 获取视频
     *
     * @return 视频路径
     */
    String getRecordPath();

    /**
     * 设置泥沙级别
     *
     * @param level 级别
     */
    void setSediment(int level);

    /**
     * 设置定位经纬度
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    void setLocate(double latitude, double longitude);

    /**
     * 设置爬行速度
     *
     * @param speedValue 速度值
     */
    void setCrawlerSpeed(float speedValue);

    /**
     * 设置方位角，深度，坡度
     *
     * @param leveling 方位角
     * @param depth    深度
     * @param incline  坡度
     */
    void setDistance(float leveling, float depth, int incline);

    /**
     * 设置声纳信息
     *
     * @param sonarData     声纳数值
     * @param sonarAngle    角度
     * @param sonarDistance 距离
     */
    void setSonarData(float[] sonarData, float sonarAngle, float[] sonarDistance);

    /**
     * 显示OSD标题对话框
     */
    void showOsdTitleDialog();

    /**
     * 释放资源
     */
    void release();

    /**
     * 隐藏摄像头
     */
    void hideSmallFrontCamera();

    /**
     * 显示摄像头
     */
    void showSmallFrontCamera();

    /**
     * Takes a name string and resets the pipe shape that sonar captures use.
     */
    void resetCaptureSoanrPipeShape(String name);
}
