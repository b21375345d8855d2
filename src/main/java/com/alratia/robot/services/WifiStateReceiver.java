/*
 * Forwards Android Wi-Fi and connectivity broadcasts to one WifiConnectListener. initWifiReceiver
 * stores the context and registers the inner receiver for six actions. Each broadcast is routed by
 * its action to one listener method with the Intent unchanged. release unregisters through the
 * stored context, so it only acts after initWifiReceiver has run on the same object. Broadcasts
 * are dropped while no listener is set.
 */
package com.alratia.robot.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.Log;

/**
 * WIFI状态广播监听
 */

public class WifiStateReceiver {
    /**
     * Set by initWifiReceiver so that release can unregister; while it is null, release does
     * nothing.
     */
    public Context mContext;
    private WifiConnectListener wifiConnectListener;

    /**
     * Created once per instance, so the object that is registered is the same one later
     * unregistered.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WifiManager.RSSI_CHANGED_ACTION:
                    if (wifiConnectListener != null) {
                        wifiConnectListener.rssiChange(intent);
                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    if (wifiConnectListener != null) {
                        wifiConnectListener.networkStateChange(intent);
                    }
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    if (wifiConnectListener != null) {
                        wifiConnectListener.wifiStateChange(intent);
                    }
                    break;
                // Supplicant state changes are forwarded as gettingIp.
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                    if (wifiConnectListener != null) {
                        wifiConnectListener.gettingIp(intent);
                    }
                    break;
                // Matched by string literal; it must stay identical to the action added to the
                // filter in initWifiReceiver.
                case "android.net.wifi.NETWORK_IDS_CHANGED":
                    if (wifiConnectListener != null) {
                        wifiConnectListener.networkIdsChange(intent);
                    }
                    break;
                // Logs at error level on every connectivity change before forwarding it.
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    Log.e("intentService1", "00000000000000000000000autoConnectWifi: ------------------------------");
                    if (wifiConnectListener != null) {
                        wifiConnectListener.connectivityAction(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Only actions added here reach onReceive, and an action added without a matching case in the
     * switch is ignored.
     */
    public void initWifiReceiver(Context context) {
        mContext = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(wifiStateReceiver, intentFilter);
    }

    public void release() {
        if (mContext != null) {
            mContext.unregisterReceiver(wifiStateReceiver);
        }
    }

    /**
     * May be called before or after registration; a null listener stops forwarding but keeps the
     * receiver registered.
     */
    public void setWifiConnectListener(WifiConnectListener wifiConnectListener) {
        this.wifiConnectListener = wifiConnectListener;
    }

    /**
     * Each method gets the raw broadcast Intent for one action, and reading its extras is left to
     * the implementer.
     */
    public interface WifiConnectListener {
        void rssiChange(Intent intent);

        void networkStateChange(Intent intent);

        void wifiStateChange(Intent intent);

        void gettingIp(Intent intent);

        void networkIdsChange(Intent intent);

        void connectivityAction(Intent intent);
    }
}
