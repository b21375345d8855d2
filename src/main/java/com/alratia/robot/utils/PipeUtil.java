/*
 * Derives pipe figures from shape strings and sizes: width from a "W*H" string, diameter through
 * the uiUtils PipeUtil, a sonar range in whole meters from a diameter in mm, and a sediment grade
 * from the ratio of sediment thickness to diameter.
 */
package com.alratia.robot.utils;

import android.text.TextUtils;

/**
 * 管道形状字符串的解析：圆管为"直径"，方管为"宽*高"（单位mm）
 */
public class PipeUtil {

    /**
     * 管径：圆管为直径，方管为高度
     */
    public static int getDiameter(String pipeShape) {
        return com.alratia.robot.utils.uiUtils.PipeUtil.getPipeDiameter(pipeShape);
    }

    /**
     * 管宽：方管为"*"前的宽度，圆管为0
     */
    public static int getWidth(String pipeShape) {
        if (TextUtils.isEmpty(pipeShape) || !pipeShape.contains("*")) {
            return 0;
        }
        try {
            // "300*400" gives 300; a non-numeric width such as "a*400" is caught and gives 0.
            return Integer.parseInt(pipeShape.substring(0, pipeShape.indexOf("*")).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 能测出管径的声纳量程（米，1~8）
     */
    public static int getMaxDiameterPosition(int diameter) {
        // Rounds up to whole meters: 1500 mm gives 2, 1000 gives 1, 0 or less is raised to 1 and
        // 9000 is capped at 8.
        int range = (diameter + 999) / 1000;
        if (range < 1) {
            range = 1;
        }
        return Math.min(range, 8);
    }

    /**
     * 沉积缺陷等级：沉积厚度占管径 20%~30% 为1级，30%~40% 为2级，40%~50% 为3级，50%以上为4级，不足20%为0
     */
    public static int getPipeDefectLevel(int diameter, int sediment) {
        if (diameter <= 0 || sediment <= 0) {
            return 0;
        }
        // Example: diameter 600 and sediment 200 give 0.333, grade 2; a ratio of exactly 0.5 or
        // more is grade 4.
        float ratio = sediment / (float) diameter;
        if (ratio >= 0.5f) {
            return 4;
        } else if (ratio >= 0.4f) {
            return 3;
        } else if (ratio >= 0.3f) {
            return 2;
        } else if (ratio >= 0.2f) {
            return 1;
        }
        return 0;
    }
}
