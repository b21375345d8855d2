/*
 * Connects the device to a given Wi-Fi network in the background. startActionWifiConnect queues an
 * intent carrying the SSID. onHandleIntent then runs on the IntentService worker thread, turns
 * Wi-Fi on through WifiAdmin, connects and logs the result.
 */
package com.alratia.robot.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alratia.robot.helpers.WifiAdmin;
import com.alratia.robot.utils.Debug;

/**
 * 后台连接 WIFI（设备AP）的服务
 */
public class MyIntentService extends IntentService {

    public static final String ACTION_WIFI_CONNECT = "com.alratia.robot.services.action.WIFI_CONNECT";
    public static final String EXTRA_SSID = "com.alratia.robot.services.extra.SSID";

    public MyIntentService() {
        super("MyIntentService");
    }

    public static void startActionWifiConnect(Context context, String ssid) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_WIFI_CONNECT);
        intent.putExtra(EXTRA_SSID, ssid);
        context.startService(intent);
    }

    /**
     * Stops the service whether or not an intent is still pending.
     */
    public static void stopIntentService(Context context) {
        context.stopService(new Intent(context, MyIntentService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action, or with no SSID extra, are ignored.
        if (intent != null && ACTION_WIFI_CONNECT.equals(intent.getAction())) {
            String ssid = intent.getStringExtra(EXTRA_SSID);
            if (ssid == null) {
                return;
            }
            WifiAdmin wifiAdmin = new WifiAdmin(this);
            // Wi-Fi is switched on before the connect attempt.
            wifiAdmin.openWifi();
            boolean result = wifiAdmin.connect(ssid);
            Debug.d("wifi connect " + ssid + " : " + result);
        }
    }
}
