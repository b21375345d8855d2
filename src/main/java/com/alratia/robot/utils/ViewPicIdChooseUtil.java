package com.alratia.robot.utils;

import android.content.Intent;
import android.os.BatteryManager;

import com.alratia.robot.R;

/**
 * 根据数值选择显示的图片
 */
public class ViewPicIdChooseUtil {

    /** 平板电量百分比，读不到时为 -1 */
    public static int getTerminalBattery(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return level * 100 / scale;
    }

    /** 电量对应的电池背景 */
    public static int getBatteryId(int battery) {
        if (battery > 60) {
            return R.drawable.battery_high;
        } else if (battery > 20) {
            return R.drawable.battery_middle;
        }
        return R.drawable.battery_low;
    }
}
