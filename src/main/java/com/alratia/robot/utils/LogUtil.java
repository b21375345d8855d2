/*
 * Passes an error message with the given tag straight to Log.e.
 */
package com.alratia.robot.utils;

import android.util.Log;

/**
 * logcat 输出
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
