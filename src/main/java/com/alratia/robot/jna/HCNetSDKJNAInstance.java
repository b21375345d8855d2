/*
 * Loads the native hcnetsdk library through JNA when the static field is null and returns that
 * cached interface afterwards.
 */
package com.alratia.robot.jna;

import com.sun.jna.Native;

public enum  HCNetSDKJNAInstance {
    CLASS;
    private static HCNetSDKByJNA netSdk = null;

    public static HCNetSDKByJNA getInstance() {
        if (netSdk == null) {
            synchronized (HCNetSDKByJNA.class) {
                netSdk = (HCNetSDKByJNA) Native.loadLibrary("hcnetsdk", HCNetSDKByJNA.class);
            }
        }
        return netSdk;
    }
}
