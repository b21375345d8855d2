/*
 * Estimates the app's download rate from Android's per-UID received-byte counter. Each getSpeed
 * call compares the counter and the clock with the values saved by the previous call. The first
 * call therefore returns 0, and later calls return KB per second since the previous call.
 */
package com.alratia.robot.utils.update_utils;

import android.net.TrafficStats;

import com.alratia.robot.base.BaseApplication;

public class NetSpeedUtil {

    //获取该应用的上一次的下载量
    private long mLastTotalRxByte = 0;
    //上次下载时间
    private long mLastGetRxTime;
    //上次下载速率
    private long mLastSpeed;
    //上次下载速率的更新时间
    private long mLastGetSpeedTime;

    public long getSpeed() {
        long currentTotalRxByte = getAppTotalRxByte();
        long currentGetRxTime = System.currentTimeMillis();
        if (mLastGetRxTime != 0) {
            // 获取现在的下载速率，乘以1000将毫秒换算为秒
            mLastSpeed = (currentTotalRxByte - mLastTotalRxByte) * 1000 / (currentGetRxTime == mLastGetRxTime ? currentGetRxTime : (currentGetRxTime - mLastGetRxTime));
        }
        mLastGetRxTime = currentGetRxTime;
        mLastTotalRxByte = currentTotalRxByte;
        mLastGetSpeedTime = System.currentTimeMillis();
        return mLastSpeed;
    }

    /**
     * 获取应用的已经下载的总量
     *
     * @return 应用的已经下载的总量
     */
    private long getAppTotalRxByte(){
        // UNSUPPORTED is returned on devices without per-UID stats and maps to 0. Otherwise bytes
        // are divided by 1024, so speeds are in KB.
        if(TrafficStats.getUidRxBytes(BaseApplication.context().getApplicationInfo().uid)==TrafficStats.UNSUPPORTED){
            return 0;
        }else{
            return TrafficStats.getUidRxBytes(BaseApplication.context().getApplicationInfo().uid)/1024;
        }
    }
}
