/*
 * Obtains the device position and broadcasts its latitude and longitude under BROADCAST_LOCATE.
 * startLocate checks that GPS is enabled, otherwise opening the location settings and broadcasting
 * isNotGetLocate. When it is enabled, startLocate pushes the best provider's last known fix, then
 * registers a location listener and, up to Android 11, a GPS status listener. Location, provider
 * and satellite callbacks all feed updateView, which falls back to the network provider's cached
 * fix and, failing that, restarts MyServiceGetGPS. One reusable Intent carries every broadcast,
 * with extras added just before sending and removed right after; stopLocate or destroy unregisters
 * the listeners.
 */
package com.alratia.robot.presenters;

import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.presenters.impl.LocatePresentImpl;
import com.alratia.robot.services.MyServiceGetGPS;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.utils.Debug;

import java.util.Iterator;

public class LocatePresenter implements LocatePresentImpl {

    private Context context;
    /**
     * Action and keys are prefixed with the class simple name, giving for example
     * "LocatePresenter.KEY_LATITUDE"; receivers read both coordinates as doubles.
     */
    public static final String BROADCAST_LOCATE = LocatePresenter.class.getSimpleName()+".BROADCAST_LOCATE";
    public static final String KEY_LONTITUDE = LocatePresenter.class.getSimpleName()+".KEY_LONTITUDE";
    public static final String KEY_LATITUDE = LocatePresenter.class.getSimpleName()+".KEY_LATITUDE";

    private LocationManager lm;
    /**
     * Single intent reused for every broadcast: created in the constructor and set to null by
     * destroy.
     */
    private Intent mIntent;

    private void log(String msg){
      Debug.d(msg);
    }

    /**
     * Number of satellites counted in the latest satellite-status event.
     */
    private int count;
    public LocatePresenter(Context context) {
        this.context =context;
        initIntent();
        log("经纬度： 初始化完成");
    }

    private void initIntent() {
        mIntent = new Intent();
        mIntent.setAction(BROADCAST_LOCATE);

    }

    @Override
    public void startLocate() {
     	log("经纬度：  a开始定位");

        setLocationBySystem();
    }

    @Override
    public void stopLocate() {
     	log("经纬度：  a停止定位");
        // lm stays null until startLocate has run, in which case nothing was registered and there
        // is nothing to remove.
        if (lm != null){
            lm.removeUpdates(locationListener);
            // GpsStatus listeners throw UnsupportedOperationException from Android 12 (API 31) on.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R)
                lm.removeGpsStatusListener(listener);
        }
    }

    @Override
    public void destroy() {
     	log("经纬度：  a销毁");
        // Listeners are removed before the intent is cleared, because their callbacks broadcast
        // through it.
        stopLocate();
        mIntent = null;
    }

    /**
     * 使用系统GPS定位
     */
    private void setLocationBySystem() {
        Debug.d("GPS定位！");
        if (lm == null)
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE); // 这个函数只需要调用一次，用这个lm来调用其他方法
        if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) // 如果定位模块没开启，则跳转到设置页让用户去打开
        {
            Toast.makeText(context, BaseApplication.context().getString(R.string.pleaseOpenLocate),Toast.LENGTH_SHORT).show();
            // The cast below requires the context to be a MainActivity; the settings screen is
            // opened with request code 0.
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            ((MainActivity)context).startActivityForResult(intent, 0);

            // The extra is removed after sending, so later broadcasts from this intent do not
            // carry isNotGetLocate=true.
            mIntent.putExtra("isNotGetLocate",true);
            context.sendBroadcast(mIntent);
            mIntent.removeExtra("isNotGetLocate");
            return;
        }

        // With enabledOnly true only enabled providers qualify, ranked against the fine-accuracy,
        // low-power, no-cost criteria below.
        String bestProvider = lm.getBestProvider(getCriteria(), true);
        Location location = lm.getLastKnownLocation(bestProvider);
        // Sends the cached fix straight away instead of waiting for the first update; a null here
        // goes down the network and service fallbacks.
        updateView(location);

        // From Android 12 (API 31) on GpsStatus listeners are not supported (they throw); the
        // location listener below then gives the fixes alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R)
            lm.addGpsStatusListener(listener);
        // 绑定监听，有4个参数
        // 参数1，设备：有GPS_PROVIDER和NETWORK_PROVIDER两种，前者是GPS，后者是GPRS以及WIFI定位
        // 参数2，位置信息更新周期，单位毫秒
        // 参数3，位置变化最小距离：当位置距离变化超过此值时，将更新位置信息
        // 参数4，监听

        // 30秒更新一次，或最小位移变化超过1米更新一次
        lm.requestLocationUpdates(bestProvider, 30000, 1, locationListener);
    }

    // 以下为定位回调方法
    private LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {
            //位置发生改变，显示新的位置
            updateView(location);
            log("时间：" + location.getTime());
            log("经度：" + location.getLongitude());
            log("纬度：" + location.getLatitude());
            log("海拔：" + location.getAltitude());
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            //GPS状态变化时只记录日志
            switch (status)
            {
                case LocationProvider.AVAILABLE:
                    log("当前GPS状态为可见状态");
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                    log("当前GPS状态为服务区外状态");
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    log("当前GPS状态为暂停服务状态");
                    break;
            }
        }
        @Override
        public void onProviderEnabled(String provider)
        {
            //提供者开启后，显示最后已知位置
            Location location = lm.getLastKnownLocation(provider);
            updateView(location);
        }
        @Override
        public void onProviderDisabled(String provider)
        {
            //提供者关闭之后，改用网络定位
            updateView(null);
        }
    };


    /**
     * Registered only on API 30 and below, so on newer systems this listener never fires.
     */
    GpsStatus.Listener listener = new GpsStatus.Listener() {
        public void onGpsStatusChanged(int event) {
            if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                GpsStatus gpsStatus = lm.getGpsStatus(null);
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                count = 0;
                // Counting stops once count exceeds maxSatellites.
                while (iters.hasNext() && count <= maxSatellites) {
                    iters.next();
                    count++;
                }

                // Every satellite-status event re-sends the best provider's cached fix, so
                // receivers get repeated broadcasts even when the position has not changed.
                String bestProvider = lm.getBestProvider(getCriteria(), true);
                Location location = lm.getLastKnownLocation(bestProvider);
                updateView(location);
            }
        }
    };
    /**
     * Needs lm to be set by startLocate first; returns null when the network provider is disabled
     * or has no cached fix.
     */
    public Location getNetWorkLocation() {
        Location location = null;
        boolean is_open_network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        BaseActivity.error("getNetWorkLocation  "+is_open_network);
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;

    }
    /**
     * 获取定位的标准
     */
    private Criteria getCriteria() {
        Criteria criteria = new Criteria();

        // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，
        // Criteria.ACCURACY_FINE则比较精细
        // 这里是设置Criteria.ACCURACY_FINE，表示比较精细的定位
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        // 设置是否要求速度 false 不要求，这些要更耗电
        criteria.setSpeedRequired(false);

        // 设置是否允许产生资费 false不允许
        criteria.setCostAllowed(false);

        // 设置是否需要方位信息是否需要取得设备的方位信息
        criteria.setBearingRequired(false);

        // 设置是否需要高度信息是否需要得到设备的高度信息
        criteria.setAltitudeRequired(false);

        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    private void updateView(Location location)
    {
        if(location != null)
        {
            log("GPS 定位成功 latitude = " +location.getLatitude()+"  longtitude = "+location.getLongitude());
            sendLocationDate(location);
        } else {
            Location location_net = getNetWorkLocation();
            BaseActivity.error("net location : "+location_net);
            if(location_net != null){
                log("网络 定位成功 latitude = " +location_net.getLatitude()+"  longtitude = "+location_net.getLongitude());
                sendLocationDate(location_net);
            }else {
                // Last fallback, reached when neither the given fix nor a network fix exists: the
                // service is stopped and then started again with the wifi-connect action.
                MyServiceGetGPS.stopIntentService(context);
                log("使用移动网络 定位");
                MyServiceGetGPS.startActionWifiConnect(context);
            }

        }
    }

    private void sendLocationDate(Location location){
        double lontitude = location.getLongitude();//经度
        double latitude = location.getLatitude();//纬度
        mIntent.putExtra(KEY_LATITUDE,latitude);
        mIntent.putExtra(KEY_LONTITUDE,lontitude);
        // Sent through the application context rather than the presenter's context.
        BaseApplication.context().sendBroadcast(mIntent);

        // Removing the coordinates keeps them off later broadcasts from the same intent, such as
        // the isNotGetLocate one.
        mIntent.removeExtra(KEY_LATITUDE);
        mIntent.removeExtra(KEY_LONTITUDE);
    }
}
