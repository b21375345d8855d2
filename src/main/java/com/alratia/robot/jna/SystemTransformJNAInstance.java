/*
 * Loads the native SystemTransform library through JNA when the static field is still null, stores
 * the interface there, and returns that stored interface on later calls.
 */
package com.alratia.robot.jna;

import com.sun.jna.Native;

public enum SystemTransformJNAInstance {
    CLASS;
    private static SystemTransformByJNA transform = null;

    public static SystemTransformByJNA getInstance() {
        if (transform == null) {
            synchronized (HCNetSDKByJNA.class) {
                transform = (SystemTransformByJNA) Native.loadLibrary("SystemTransform", SystemTransformByJNA.class);
            }
        }
        return transform;
    }
}
