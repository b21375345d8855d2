/*
 * Wraps the system WifiManager obtained from the application context, and the getters read the
 * current connection afresh on each call. connect first looks the SSID up among saved networks
 * and, if it is absent, adds it as an open network. It then disconnects, enables that network with
 * all others disabled, and reconnects.
 */
package com.alratia.robot.helpers;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * WIFI 管理：打开、扫描、扫描结果、当前连接信息、连接指定的 SSID
 */
public class WifiAdmin {

    private WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        // Uses the application context, so the manager does not hold on to an activity.
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 打开WIFI
     */
    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    /**
     * 最近一次扫描到的网络
     */
    public List<ScanResult> getWifiList() {
        return mWifiManager.getScanResults();
    }

    private WifiInfo getWifiInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /**
     * 当前连接的SSID（系统返回的带引号的形式）
     */
    public String getSSID() {
        WifiInfo info = getWifiInfo();
        return info == null ? null : info.getSSID();
    }

    /**
     * 当前的IP地址，如 192.168.1.10；未连接时为 0.0.0.0
     */
    public String getIpAddress() {
        WifiInfo info = getWifiInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        // The int carries the first octet in its lowest byte; for example, 0x0A01A8C0 gives
        // 192.168.1.10. Masking each shift with 0xFF keeps negative ints correct.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public int getRssi() {
        WifiInfo info = getWifiInfo();
        return info == null ? 0 : info.getRssi();
    }

    /**
     * 连接指定的SSID：已保存过的网络直接启用，否则按开放网络添加后启用
     *
     * @return 是否已提交连接
     */
    public boolean connect(String ssid) {
        // Saved configurations store the SSID inside double quotes, so both the match and the new
        // configuration use the quoted form.
        String quoted = "\"" + ssid + "\"";
        int netId = -1;
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (quoted.equals(config.SSID)) {
                    netId = config.networkId;
                    break;
                }
            }
        }
        if (netId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            // addNetwork returns -1 on failure, which the next check turns into false.
            netId = mWifiManager.addNetwork(config);
        }
        if (netId == -1) {
            return false;
        }
        mWifiManager.disconnect();
        // The true argument disables every other configured network, so the system connects to
        // this one.
        boolean enabled = mWifiManager.enableNetwork(netId, true);
        mWifiManager.reconnect();
        return enabled;
    }
}
