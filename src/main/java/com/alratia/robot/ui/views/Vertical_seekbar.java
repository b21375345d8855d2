/*
 * A SeekBar stood upright by laying out and drawing a horizontal bar turned a quarter turn.
 * onMeasure and onSizeChanged swap width and height so the parent sizes its track along the view's
 * height, and onDraw rotates the canvas so progress 0 sits at the bottom. onTouchEvent replaces
 * the parent's touch handling with setProgressByY and fires the stored listener's start and stop
 * callbacks itself.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直的 SeekBar：底部为 0，顶部为 max；松手时调用 onStopTrackingTouch
 */
public class Vertical_seekbar extends SeekBar {

    /**
     * Kept here because onTouchEvent does not call the parent's version, so this class must call
     * onStartTrackingTouch and onStopTrackingTouch on its own.
     */
    private OnSeekBarChangeListener mListener;

    public Vertical_seekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing height as width makes the parent place its track and thumb along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measured with swapped specs, so swapping its result back gives the upright
        // width and height.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        // After rotating by -90 degrees, shifting by -height brings the drawing back into view: a
        // point at x along the horizontal track lands at height - x, so the track start is at the
        // bottom.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 旋转后需按交换的宽高重新布置滑块
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) mListener.onStartTrackingTouch(this);
                setProgressByY(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressByY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                setProgressByY(event.getY());
                if (mListener != null) mListener.onStopTrackingTouch(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends tracking without moving the progress.
                if (mListener != null) mListener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }

    private void setProgressByY(float y) {
        int h = getHeight();
        // A view not laid out yet has height 0; returning avoids dividing by it.
        if (h <= 0) {
            return;
        }
        // y = 0 at the top gives max and y = height gives 0: with max 100 and height 400, a touch
        // at y = 100 gives 100 - 25 = 75; the clamp covers touches dragged above or below the
        // view.
        int progress = getMax() - (int) (getMax() * y / h);
        setProgress(Math.max(0, Math.min(getMax(), progress)));
    }
}
