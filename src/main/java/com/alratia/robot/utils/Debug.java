/*
 * Static logcat helpers: d and e without a class share one tag that setDebugTag replaces for all
 * later calls, while the class overloads tag with the class's simple name. String.valueOf turns a
 * null message into the text "null".
 */
package com.alratia.robot.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class Debug {

    private static String debugTag = "Dolphin2_debug";

    public static void setDebugTag(String tag) {
        debugTag = tag;
    }

    public static void d(String msg) {
        Log.d(debugTag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(debugTag, String.valueOf(msg));
    }

    public static void d(Class<?> cls, String msg) {
        Log.d(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void e(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), String.valueOf(msg));
    }
}
