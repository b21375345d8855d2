package com.alratia.robot.ui.impl;

import com.alratia.robot.base.BaseViewImpl;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;

/**
 * Main screen view: toggles for overlay panels plus sensor, record and device status display.
 */
public interface MainViewImpl extends BaseViewImpl {

    /**
     *<p> 显示或隐藏脐带倒出或预览按钮(默认收起)</p>
     **/
    void showFragmentClickContainer();
    void hideFragmentClickContainer();

    /**
     *<p> 对焦控制显示或隐藏 </p>
     **/
    void hideFocuseContainer();
    void showFocuseContainer();

    /**
     *<p> 光圈控制显示或隐藏 </p>
     **/
    void hideLightContainer();
    void showLightContainer();

    /**
     *<p> 变倍控制显示或隐藏 </p>
     **/
    void hideZoomContainer();
    void showZoomContainer();

    /**
     *<p> 隐藏水平倾角 垂直倾角 高度 航向距离 环形传感航向距离 控件 </p>
     **/
    void hideExtecdContainer();
    /**
     *<p> 显示水平倾角 垂直倾角 高度 航向距离 环形传感航向距离 控件 </p>
     **/
    void showExtendContainer();

    /**
     *<p> 显示录像回看 控件</p>
     **/
    void showBackRecordBtn();
    void hideBcackRecordBtn();

    /**
     *<p> 显示或隐藏放线放点容器</p>
     **/
    void showWireTakePayContainer();
    void hideWireTakePayContainer();
    

    /**
     *<p>显示二维码图片</p>
     **/
    void showUid(String uid);

    /**
     *<p>显示注册成功提示并关联套餐</p>
     **/
    void showRegistResult(long deviceNd);
    void hideRegister();
    /**
     *<p>显示剩余套餐时间</p>
     **/
    void showAlarmDate(long restTime);

    /**
     *<p> 设置水平倾角 </p>
     **/
    void setRollAngle(float rollAngle);
    /**
     * Methods ending in Tv update the text readout; the matching methods without it update the
     * graphic.
     */
    void setRollAngleTv(float rollAngle);

    /**
     *<p> 设置垂直倾角 </p>
     **/
    void setPicthAngle(float picthAngle);
    void setPicthAngleTv(float picthAngle);

    /**
     * 设置环形声纳距离控件显示范围
     * @param range
     */
    void setUcRange(float range);

    /**
    *<p> 设置机器人是相对高度 </p>
     * 无穷大表示高度过高
    **/
    void setCurrentMiDistance(float miDistance,float angle);

    /**
     *<p> 设置机器人底部距水底的相对高度 </p>
     * 无穷大表示高度过高
     **/
    void setAllMiDistance(float miDistance);

    /**
     *<p> 设置在传感器正下方的一圈的距离数据 </p>
     * @param distance1 距离1（单位：m）
     * 无穷大表示距离远
     **/
    void setCurrentSpeed(float distance1);

    /**
     *<p> 设置探头距离水底的高度 </p>
     * @param h 距离（单位:cm）
     * 无穷大表示距离远
     **/
    void setTvLaserHeight(int h);

    /**
     * 设置是否在录像的状态，点击时进行状态取反
     * @param recording
     */
    void isRecording(boolean recording);

    /**
     *<p> 停止录像 </p>
     **/
    void setStopRecord();

    /**
     *<p> 设置录像倒计时时间 例如：00:01:59 </p>
     **/
    void setRecordTime(String time);

    /**
     *<p> 停止录像退出录像回看 </p>
     **/
    void setStopBackRecord();

    /**
     *<p> 设置录像回看倒计时时间 例如：00:01:59 </p>
     **/
    void setbackRecordTime(String time);

    /**
     *<p> 设置管道位置 </p>
    **/
    void setLocation(double x, double y);
    void setLocationOpen();
    void setLocationClose();

    /**
     *<p> 设置管道形状 </p>
     **/
    void setPipeShape(String shape);

    /**
     *<p> 设置管道直径 </p>
     **/
    void setPipeDiameter(int diameter);

    /**
     *<p> 设置随动转向数据 </p>
     **/
    void setPtzColockNum(float laterClockNum, float langudeClockNum);

    /**
     *<p> 设置球机转向数据 </p>
     **/
    void setPtzColockNumTv(float laterClockNum, float langudeClockNum);

    /**
     *<p> 停止移动恢复图标显示原状 </p>
     **/
    void stopMove();

    /**
     *<p> 设置离合显示离合状态 </p>
     **/
    void setCluthOpen();
    void setCluthClose();
    void clickImgClutch();

    /**
     *<p> 设置激光打开状态 </p>
     **/
    void setLaserOpen();
    void setLaserClose();

    void initPtzControl(boolean isBtnsUI);

    /**
     *<p> 显示清复、起压提示框并关闭 </p>
     **/
    void showQingfuWarning();
    void hideQingfuWarning();
    void showQiyaWarning();
    void hideQiyaWarning();

    /**
     * These mirror DeviceStateViewImpl so the main screen can show the same status.
     */
    void setTeminalBattery(int d,int p);
    void setCrawlerBattery1(int d,int p,boolean isCharging);
    void setDeviceBattery(int d,int p);
    void setCrawlerBattery2(int d,int p);
    void setConnectBreakOff();
    void setConnectSuccess();
    void setConnectWarning();
    void setRemoteDeviceInfo(CrawlerInfo remoteDeviceInfo,CableInfo cabInfo);
    void setLoseAuthority();

    /**
     * Unlike the other calls here, this one asks the view to act rather than simply display a
     * value.
     */
    void sendTimeNow();

    void setWireModelInching();
    void setWireModelAuto();

    void playPtzSuccess();

    void resetZoom();
}
