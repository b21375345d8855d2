/*
 * Forwards the SSID unchanged to MyIntentService.startActionWifiConnect; nothing here waits for or
 * reports the outcome.
 */
package com.alratia.robot.helpers;

import android.content.Context;

import com.alratia.robot.services.MyIntentService;

/**
 * WIFI 连接的入口：交给 MyIntentService 在后台连接
 */
public class WifiUtil {

    public static void startWifiService(Context context, String ssid) {
        MyIntentService.startActionWifiConnect(context, ssid);
    }
}
