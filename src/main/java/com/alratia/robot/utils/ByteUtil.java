package com.alratia.robot.utils;

public class ByteUtil {

    /** 前 len 个字节的十六进制，空格分隔 */
    public static String bytes2HexString(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len && i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }

    /** 前 len 个字节的无符号十进制值连成的串 */
    public static String bytes2IntString(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len && i < data.length; i++) {
            sb.append(data[i] & 0xff);
        }
        return sb.toString();
    }
}
