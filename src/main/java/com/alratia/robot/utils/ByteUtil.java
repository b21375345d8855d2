/*
 * Turns the first len bytes of an array into text, either through HEXArray.byteToHex or as
 * unsigned decimal values.
 */
package com.alratia.robot.utils;

public class ByteUtil {

    /** 前 len 个字节的十六进制，格式同 HEXArray.byteToHex（"0=fe  1=0a"） */
    public static String bytes2HexString(byte[] data, int len) {
        return HEXArray.byteToHex(data, len);
    }

    /** 前 len 个字节的无符号十进制值连成的串 */
    public static String bytes2IntString(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        // Stops at the array end when len is longer; values are joined with no separator, so
        // {0x01, 0xFE} gives "1254".
        for (int i = 0; i < len && i < data.length; i++) {
            sb.append(data[i] & 0xff);
        }
        return sb.toString();
    }
}
