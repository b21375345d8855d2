/*
 * Numeric helpers: rounding to a power-of-ten factor and dp-to-pixel conversion from the display
 * density or a dimension resource.
 */
package com.alratia.robot.utils;

import android.content.Context;

public class NumberUtil {

    /**
     * 保留小数：dit 为 10 保留一位，100 保留两位……（四舍五入）
     */
    public static float getDecimalDit(float value, int dit) {
        // Example: 3.14159 with dit 100 gives round(314.159) = 314, then 3.14; Math.round rounds
        // halves up, so -2.5 with dit 1 gives -2.
        return Math.round(value * dit) / (float) dit;
    }

    public static double getDecimalDit(double value, int dit) {
        return Math.round(value * dit) / (double) dit;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 11 dp at
        // density 1.5 gives 16.5 + 0.5, truncated to 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 尺寸资源（dimen）转为像素 */
    public static int dipId2pxInt(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }
}
