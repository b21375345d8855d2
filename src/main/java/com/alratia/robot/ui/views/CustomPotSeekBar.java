/*
 * Draws a gray line with a red dot at each marker position and a smaller white dot for the current
 * progress, all scaled against mMax. Each setProgress redraws and, if the progress lies inside a
 * marker's section and notifications are not suppressed, passes that marker's index to
 * OnPotListener. Markers, progress and mMax must use the same unit.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频进度条下方的标志条：在视频中拍照的位置画标志点，播放进度进入某个标志的区段（标志位置起SECTION_LENGTH毫秒）时
 * 通知监听者显示该图片信息
 */
public class CustomPotSeekBar extends View {
    /**
     * 标志区段长度，毫秒
     */
    public static final int SECTION_LENGTH = 2000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 1000;
    private int mProgress;
    private List<Integer> mPots = new ArrayList<>();
    private OnPotListener mOnPotListener;
    //为true时，当前所在区段不再通知，直到重新拖动进度条
    private boolean mIsNoShowOnThisSections;

    public interface OnPotListener {
        /**
         * @param index 标志序号（setPots中的位置）
         */
        void onPot(int index);
    }

    public CustomPotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        // A zero or negative max becomes 1, which keeps the divisions in onDraw from dividing by
        // zero.
        mMax = max > 0 ? max : 1;
        postInvalidate();
    }

    /**
     * 设置标志位置（视频中的毫秒数）
     */
    public void setPots(List<Integer> pots) {
        mPots = pots == null ? new ArrayList<Integer>() : pots;
        postInvalidate();
    }

    public void setOnPotListener(OnPotListener listener) {
        mOnPotListener = listener;
    }

    /**
     * The flag changes only through this setter; setProgress does not reset it when the section
     * changes.
     */
    public void setmIsNoShowOnThisSections(boolean isNoShow) {
        mIsNoShowOnThisSections = isNoShow;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
        int index = getPotIndex(progress);
        // The listener fires on every setProgress inside a section, not just once on entering it.
        // Progress updates every 500ms within a 2000ms section notify about four times.
        if (index >= 0 && !mIsNoShowOnThisSections && mOnPotListener != null) {
            mOnPotListener.onPot(index);
        }
    }

    /**
     * 进度所在的标志区段，没有时返回-1
     */
    private int getPotIndex(int progress) {
        for (int i = 0; i < mPots.size(); i++) {
            int pot = mPots.get(i);
            // Sections are half-open. With pots [5000, 12000], progress 6500 gives index 0, while
            // 7000 gives -1. Where sections overlap, the lower index wins.
            if (progress >= pot && progress < pot + SECTION_LENGTH) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getHeight() / 2f;
        // The marker radius is a quarter of the view height but at least 2px. The progress dot
        // uses half of that.
        float r = Math.max(2f, getHeight() / 4f);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(2f);
        canvas.drawLine(getPaddingLeft(), cy, getPaddingLeft() + w, cy, mPaint);
        mPaint.setColor(Color.RED);
        for (int pot : mPots) {
            // Example: content width 400 and mMax 20000 put pot 5000 at paddingLeft + 100. Markers
            // beyond mMax are not clamped.
            canvas.drawCircle(getPaddingLeft() + w * (float) pot / mMax, cy, r, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        // Progress is clamped to the right end, so progress past mMax stays drawn at the end of
        // the line.
        canvas.drawCircle(getPaddingLeft() + w * Math.min(1f, (float) mProgress / mMax), cy, r / 2, mPaint);
    }
}
