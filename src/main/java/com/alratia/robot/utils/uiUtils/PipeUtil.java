/*
 * Turns a pipe size string into an int. A plain number is returned as given, while for "W*H" only
 * the part after the star is returned. Empty or unparsable input gives 0.
 */
package com.alratia.robot.utils.uiUtils;

import android.text.TextUtils;

public class PipeUtil {
    /**
     * 获取管道直径
     *
     * @param widthAndHeight
     */
    public static int getPipeDiameter(String widthAndHeight) {
        int width = 0;
        if (TextUtils.isEmpty(widthAndHeight)) {
            return width;
        }
        String str = widthAndHeight;
        if (TextUtils.isEmpty(str)) {
            return width;
        }
        if (!str.contains("*")) {
            if (str != null) {
                try {
                    width = Integer.valueOf(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return width;
        }
        // For example, "300*200" splits into "300" and "200" and returns 200. Both parts must
        // parse, so "300*" or "x*200" gives 0.
        String strWidth = str.substring(0, str.indexOf("*"));
        String strHeight = str.substring(str.indexOf("*") + 1, str.length());
        if (strWidth != null && strHeight != null) {
            try {
                int width1 = Integer.valueOf(strWidth);
                int width2 = Integer.valueOf(strHeight);
                width = width2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return width;
    }
}
