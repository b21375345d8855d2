/*
 * A PopupWindow that remembers fixed x and y offsets and places itself above a given anchor view
 * in screen coordinates. It uses a transparent background and is touchable outside, so a tap
 * outside it closes it.
 */
package com.alratia.robot.ui.views;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出框：显示在指定控件的上方
 */
public class MyPopupWindow extends PopupWindow {

    private int xOffset;
    private int yOffset;

    /**
     * @param xOffset 相对控件的横向偏移
     * @param yOffset 相对控件上沿的纵向偏移
     */
    public MyPopupWindow(View contentView, int width, int height, boolean focusable, int xOffset, int yOffset) {
        super(contentView, width, height, focusable);
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        // The PopupWindow must have a background for outside touches to dismiss it; this one is
        // fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    /**
     * 显示在 anchor 的上方
     */
    public void showUpGoneView(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at (100, 500), height 200, xOffset 10 and yOffset -5 give (110, 295), so
        // the popup's bottom sits 5px above the anchor's top.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xOffset, location[1] - getHeight() + yOffset);
    }
}
