/*
 * A round joystick view that turns a touch position into two values from 0 to 255 and tells a
 * listener when they change. onTouchEvent measures the touch offset from the view centre and
 * limits it to a circle of two thirds of the view radius. It stores that offset for onDraw to
 * paint the knob and converts each axis with toValue. Lifting or cancelling the touch returns the
 * knob to the centre and reports 128, 128, and report drops repeated pairs.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 摇杆：x、y 取值 0..255，128 为中心（停止），y 向上增大；松手回中
 */
public class RockerButton extends View {

    public static final int CENTER = 128;

    private Paint mPaint;
    private float mKnobX, mKnobY;   // 摇杆头相对中心的偏移（像素）
    /**
     * Last pair sent to the listener; starting at the centre means a gesture that begins and ends
     * exactly at the centre reports nothing.
     */
    private int mLastX = CENTER, mLastY = CENTER;
    private OnRockerChangeListener onRockerChangeListener;

    public RockerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    private float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = getRadius();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF333333);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0xFFFF9900);
        // The 4-pixel stroke is centred on radius r - 2, so the ring spans r - 4 to r and stays
        // inside the view bounds.
        canvas.drawCircle(cx, cy, r - 2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // The knob keeps the ring colour; its radius r/3 plus the largest travel 2r/3 equals r, so
        // at full deflection the knob edge meets the outer circle.
        canvas.drawCircle(cx + mKnobX, cy + mKnobY, r / 3, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: a 300 x 300 view gives radius 150 and travel r = 100; a touch at (250,
                // 150) gives dx = 100, dy = 0, so x = 255 and y = 128, and a touch at (400, 150)
                // has len 250 and is scaled back to the same dx = 100.
                float r = getRadius() * 2 / 3;
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                float len = (float) Math.sqrt(dx * dx + dy * dy);
                // 限制在活动圆内
                if (len > r && len > 0) {
                    dx = dx * r / len;
                    dy = dy * r / len;
                }
                mKnobX = dx;
                mKnobY = dy;
                int x = toValue(dx / r);
                // dy is negated because screen y grows downward while the reported y grows upward:
                // a touch 100 px above the centre of that view gives y = 255.
                int y = toValue(-dy / r);
                report(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mKnobX = 0;
                mKnobY = 0;
                report(CENTER, CENTER);
                break;
        }
        invalidate();
        // Returning true keeps the later MOVE and UP events of the gesture coming to this view.
        return true;
    }

    // -1..1 -> 0..255
    private int toValue(float f) {
        // f = 1 gives 255, f = 0 gives 128 and f = -1 gives 1; the clamp keeps the result inside
        // 0..255.
        int v = Math.round(CENTER + f * 127);
        return Math.max(0, Math.min(255, v));
    }

    private void report(int x, int y) {
        if (x == mLastX && y == mLastY) {
            return;
        }
        mLastX = x;
        mLastY = y;
        if (onRockerChangeListener != null) {
            onRockerChangeListener.onRockerChange(x, y);
        }
    }

    public void setOnRockerChangeListener(OnRockerChangeListener onRockerChangeListener) {
        this.onRockerChangeListener = onRockerChangeListener;
    }

    public interface OnRockerChangeListener {
        void onRockerChange(int x, int y);
    }
}
