/*
 * Polls once a second, up to MAX_TRY times, for the newest last-known location among the enabled
 * providers. It broadcasts the first location found, using LocatePresenter's action and extra
 * keys. The loop ends early when the service is destroyed or its worker thread is interrupted, and
 * sends nothing if no location turns up within the tries.
 */
package com.alratia.robot.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.presenters.LocatePresenter;
import com.alratia.robot.utils.Debug;

import java.util.List;

/**
 * GPS 没有给出位置时的后备定位：在后台从其它已开启的定位源（网络、被动）取最后位置，
 * 取到后和 LocatePresenter 一样发出 BROADCAST_LOCATE 广播。
 */
public class MyServiceGetGPS extends IntentService {

    private static final String ACTION_GET_LOCATION = "com.alratia.robot.services.action.GET_LOCATION";
    /**
     * 最多尝试次数，每秒一次
     */
    private static final int MAX_TRY = 30;

    /**
     * Set by onDestroy and read by the worker loop on another thread; volatile makes the change
     * visible to the loop.
     */
    private volatile boolean isStop;

    public MyServiceGetGPS() {
        super("MyServiceGetGPS");
    }

    /**
     * Queues one location lookup on this service.
     */
    public static void startActionWifiConnect(Context context) {
        Intent intent = new Intent(context, MyServiceGetGPS.class);
        intent.setAction(ACTION_GET_LOCATION);
        context.startService(intent);
    }

    public static void stopIntentService(Context context) {
        context.stopService(new Intent(context, MyServiceGetGPS.class));
    }

    @Override
    public void onDestroy() {
        isStop = true;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_GET_LOCATION.equals(intent.getAction())) {
            return;
        }
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With 30 tries and a one-second sleep after each miss, giving up takes about 30 seconds.
        for (int i = 0; i < MAX_TRY && !isStop; i++) {
            Location location = getLastLocation(lm);
            if (location != null) {
                Intent locate = new Intent(LocatePresenter.BROADCAST_LOCATE);
                locate.putExtra(LocatePresenter.KEY_LATITUDE, location.getLatitude());
                locate.putExtra(LocatePresenter.KEY_LONTITUDE, location.getLongitude());
                // Latitude and longitude are sent as double extras.
                BaseApplication.context().sendBroadcast(locate);
                Debug.d("MyServiceGetGPS location " + location.getLatitude() + "," + location.getLongitude());
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the lookup without a broadcast.
                return;
            }
        }
    }

    private Location getLastLocation(LocationManager lm) {
        // getProviders(true) lists only enabled providers; if there are none, or none has a fix,
        // null is returned.
        List<String> providers = lm.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location location = lm.getLastKnownLocation(provider);
            // Keeps the fix with the largest timestamp: a fix at time 200 wins over one at time
            // 150.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
