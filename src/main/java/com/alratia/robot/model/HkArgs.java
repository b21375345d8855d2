/*
 * Single shared holder for the camera session: login ID, preview ID, play port, channel range,
 * device info and two recording flags. The IDs and flags are volatile, so a value set on one
 * thread is seen by the others; the channel fields and the device info are not volatile.
 */
package com.alratia.robot.model;

import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;

/**
 * 海康登录、预览、播放和录像的状态（单例）
 */
public class HkArgs {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final HkArgs instance = new HkArgs();

    /**
     * -1 marks none for the login ID, the preview ID and the play port.
     */
    private volatile int m_iLogID = -1;        //登录ID
    private volatile int m_iPlayID = -1;       //预览ID
    private volatile int m_iPort = -1;         //播放端口
    private int m_iStartChan;                  //起始通道
    private int m_iChanNum;                    //通道数
    private NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30;
    private volatile boolean recordNeed;       //码流是否写入录像
    private volatile boolean recordPause;      //录像是否暂停

    private HkArgs() {
    }

    public static HkArgs getInstance() {
        return instance;
    }

    /**
     * 退出登录后清除设备数据
     */
    public void resetData() {
        // The login ID, recordNeed and recordPause are left as they are, so they keep their values
        // across a reset.
        m_iPlayID = -1;
        m_iPort = -1;
        m_iStartChan = 0;
        m_iChanNum = 0;
        m_oNetDvrDeviceInfoV30 = null;
    }

    public int getM_iLogID() {
        return m_iLogID;
    }

    public void setM_iLogID(int m_iLogID) {
        this.m_iLogID = m_iLogID;
    }

    public int getM_iPlayID() {
        return m_iPlayID;
    }

    public void setM_iPlayID(int m_iPlayID) {
        this.m_iPlayID = m_iPlayID;
    }

    public int getM_iPort() {
        return m_iPort;
    }

    public void setM_iPort(int m_iPort) {
        this.m_iPort = m_iPort;
    }

    public int getM_iStartChan() {
        return m_iStartChan;
    }

    public void setM_iStartChan(int m_iStartChan) {
        this.m_iStartChan = m_iStartChan;
    }

    public int getM_iChanNum() {
        return m_iChanNum;
    }

    public void setM_iChanNum(int m_iChanNum) {
        this.m_iChanNum = m_iChanNum;
    }

    public void setM_oNetDvrDeviceInfoV30(NET_DVR_DEVICEINFO_V30 m_oNetDvrDeviceInfoV30) {
        this.m_oNetDvrDeviceInfoV30 = m_oNetDvrDeviceInfoV30;
    }

    public boolean isRecordNeed() {
        return recordNeed;
    }

    public void setRecordNeed(boolean recordNeed) {
        this.recordNeed = recordNeed;
    }

    public boolean isRecordPause() {
        return recordPause;
    }
}
