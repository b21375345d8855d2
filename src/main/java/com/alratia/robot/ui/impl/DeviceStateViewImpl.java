/*
 * View contract for device status: battery readings for the terminal, the device and two crawler
 * batteries, plus remote crawler and cable info, connection state and authority state.
 */
package com.alratia.robot.ui.impl;

import com.alratia.robot.base.BaseViewImpl;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;

public interface DeviceStateViewImpl extends BaseViewImpl {

    void setTeminalBattery(int d, int p);

    /**
     * Only the first crawler battery takes a charging flag.
     */
    void setCrawlerBattery1(int d, int p,boolean isCharging);

    void setDeviceBattery(int d, int p);

    void setCrawlerBattery2(int d, int p);

    void setRemoteDeviceInfo(CrawlerInfo remoteDeviceInfo, CableInfo cabInfo);

    void setConnectBreakOff();

    void setConnectSuccess();

    void setConnectWarning();

    void setAuthorityWarning();
    void setHasAuthority();
    void setLoseAuthority();
}
