/*
 * Decodes little-endian IEEE 754 floats from byte arrays.
 */
package com.alratia.robot.sonar.utils;

/**
 * 字节与浮点数转换
 */
public class FloatUtil {
    /**
     * 从index开始的4个字节（低位在前）转换为float
     */
    public static float byte2float(byte[] b, int index) {
        // Masking with 0xff stops negative bytes from sign-extending; index+3 must be inside the
        // array.
        int l = b[index] & 0xff;
        l |= (b[index + 1] & 0xff) << 8;
        l |= (b[index + 2] & 0xff) << 16;
        l |= (b[index + 3] & 0xff) << 24;
        return Float.intBitsToFloat(l);
    }
}
