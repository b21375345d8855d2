package com.alratia.robot.utils;

public class StringUtils {

    /** null、空串或只有空白 */
    public static boolean isStringEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** 第一个 separator 之前的部分，没有 separator 时为整个串 */
    public static String substringBefore(String str, String separator) {
        if (str == null || separator == null) {
            return str;
        }
        int pos = str.indexOf(separator);
        return pos < 0 ? str : str.substring(0, pos);
    }
}
