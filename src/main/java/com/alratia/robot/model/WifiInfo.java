/*
 * Carries one scanned Wi-Fi network's name, connection state and signal strength as plain fields
 * whose setters store values unchecked.
 */
package com.alratia.robot.model;

/**
 * 扫描wifi信息
 */

public class WifiInfo {
    /**
     * WiFi名称
     */
    private String ssid;
    /**
     * 连接状态
     */
    private int connectState;
    /**
     * WiFi信号强度 1无 2差 3一般 4好 5强
     */
    private int wifiPower;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public int getWifiPower() {
        return wifiPower;
    }

    /**
     * No range check is made, so values outside the 1 to 5 scale in the field comment are stored
     * as given.
     */
    public void setWifiPower(int wifiPower) {
        this.wifiPower = wifiPower;
    }
}
