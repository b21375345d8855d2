/*
 * Draws a pipe cross-section. When the diameter or the water height is not positive, it draws a
 * flat wavy line across the middle. Otherwise it draws a circle as wide as the content area, a
 * wavy water surface at the water height scaled from millimetres, a water-level label and an
 * optional sediment line with its own label. setData stores the three values, and onDraw reads
 * them from the fields. Redraws requested through setData are throttled to at most one per 900 ms.
 */
package com.alratia.robot.sonar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MyPipeView extends View {
    private int mDefaultWidth = 300;
    private int mDefaultHeight = 100;
    private Paint mPaint = new Paint();
    private int width;
    private int height;
    private Paint mPaintText = new Paint();
    /**
     * Pipe diameter in the same unit as the water and sediment heights, which the labels show as
     * mm; it sets the pixel scale in onDraw.
     */
    private int mPipeDiameter;
    private int mWaterHeight;
    private long mLastUpdateTime;
    /**
     * -1 means no sediment line is drawn; it is the initial value and is checked in onDraw.
     */
    private int mSediment = -1;

    public MyPipeView(Context context) {
        super(context);
        initDraw();
    }

    public MyPipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDraw();
    }

    public MyPipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraw();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only AT_MOST dimensions fall back to the defaults; when neither mode is AT_MOST, the
        // size from super.onMeasure stays in effect.
        if (wSpecMode == MeasureSpec.AT_MOST && hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        } else if (wSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, hSpecSize);
        } else if (hSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(wSpecSize, mDefaultHeight);
        }
    }

    private void initDraw() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(1.5f);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.parseColor("#ff9900"));
        mPaintText.setTextSize(16);
        mPaintText.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = getWidth() - getPaddingLeft() - getPaddingRight();
        height = getHeight() - getPaddingTop() - getPaddingBottom();
        mPaint.setColor(Color.parseColor("#ff9900"));

        Path path = new Path();
        // With no usable data, two quadratic halves bow 10 px up and then 10 px down across the
        // full width.
        if (mPipeDiameter <= 0 || mWaterHeight <= 0) {
            path.moveTo(0, height / 2);
            path.quadTo(width / 4, height / 2 - 10, width / 2, height / 2);

            path.moveTo(width / 2, height / 2);
            path.quadTo(width / 2 + (width / 4), height / 2 + 10, width, height / 2);
            canvas.drawPath(path, mPaint);
        } else {
            // The radius comes from the width alone, so the circle's vertical span equals the
            // width, not the height.
            int radius = width / 2;

            float centerX = width / 2;
            float centerY = height / 2;
            canvas.drawCircle(centerX, centerY, radius, mPaint);
            //水高
            float scale = width / (float) mPipeDiameter;
            int pointCenterX = width / 2;
            // Heights are measured up from the bottom of the circle.
            int pointCenterY = height / 2 + radius;
            float pointY = pointCenterY - mWaterHeight * scale;
            // These are the chord endpoints where the horizontal line at pointY meets the circle.
            // The wave is drawn only between them.
            float pointX1 = getMyX(true, pointY, width / 2, height / 2, radius);
            float pointX4 = getMyX(false, pointY, width / 2, height / 2, radius);


            // The chord is split into quarters: the first curve runs over the left half with its
            // control point 10 px up, and the second over the right half with its control point 10
            // px down, giving an S-shaped surface.
            float step = (pointX4 - pointX1) / 4;
            float pointX2 = pointX1 + step;
            float pointX3 = pointX1 + step * 2;

            float pointY2 = pointY - 10;
            float pointY3 = pointY + 10;

            path.moveTo(pointX1, pointY);
            path.quadTo(pointX2, pointY2, pointX3, pointY);

            path.moveTo(pointX3, pointY);
            path.quadTo(pointX1 + step * 3, pointY3, pointX4, pointY);
            canvas.drawPath(path, mPaint);

            Paint.FontMetrics fm = mPaintText.getFontMetrics();
            // top is negative and bottom positive, so this equals -top, the height above the
            // baseline. Subtracting it from pointY keeps the label above the line.
            float mTextOffsetY2 = Math.abs(fm.bottom - fm.top) - fm.bottom;
            String shuiweiDesc = "水位:" + mWaterHeight + "mm";
            float shuiweiDesc_W = mPaintText.measureText(shuiweiDesc);

            canvas.drawText(shuiweiDesc, (width / 2) - shuiweiDesc_W / 2, pointY - mTextOffsetY2, mPaintText);

            //画淤积
            if (mSediment == -1) {
                return;
            }

            pointCenterX = width / 2;
            pointCenterY = height / 2 + radius;
            pointY = pointCenterY - mSediment * scale;
            pointX1 = getMyX(true, pointY, width / 2, height / 2, radius);
            pointX4 = getMyX(false, pointY, width / 2, height / 2, radius);
            canvas.drawLine(pointX1, pointY, pointX4, pointY, mPaint);

            String yujiDesc = "淤积:" + mSediment + "mm";
            float yujiDesc_W = mPaintText.measureText(yujiDesc);
            // The sediment label is moved 15 px lower than the water label's placement rule, which
            // keeps the two labels apart when the heights are close.
            canvas.drawText(yujiDesc, (width / 2) - yujiDesc_W / 2, pointY - mTextOffsetY2 + 15, mPaintText);
        }

    }

    public void setData(int pipediameter, int df, int sediment) {
        mPipeDiameter = pipediameter;
        mWaterHeight = df;
        mSediment = sediment;
        long now = System.currentTimeMillis();
        // The values are always stored, but a redraw is only requested when 900 ms have passed
        // since the last one. A change inside that window is not shown until a later call passes
        // the check. mLastUpdateTime starts at 0, so the first call always redraws.
        if (now - mLastUpdateTime >= 900) {
            invalidate();
            mLastUpdateTime = System.currentTimeMillis();
        }
    }

    /**
     * Solves the circle equation for x: with radius a=150 and ypoint 90 px from the centre, the
     * half-chord is sqrt(150²-90²)=120, giving centerX-120 or centerX+120.
     */
    private float getMyX(boolean isLeft, float ypoint, float centerX, float centerY, float a) {
        float x1 = (float) Math.sqrt(Math.pow(a, 2) - Math.pow(ypoint - centerY, 2));
        if (isLeft) {
            return centerX - x1;
        } else {
            return centerX + x1;
        }
    }

    /**
     * Recursively moves x by step toward the horizontal centre until (x, y) lies strictly inside
     * the circle of radius r centred in the content area.
     */
    private float getX(float x, float y, float r, float step) {
        if (Math.pow(x - width / 2, 2) + Math.pow(y - height / 2, 2) >= Math.pow(r - 0, 2)) {
            if (x > width / 2) {
                return getX(x - step, y, r, step);
            } else {
                return getX(x + step, y, r, step);
            }

        } else {
            return x;
        }
    }

    /**
     * Like getX, but moves y toward the vertical centre with x fixed.
     */
    private float getY(float x, float y, float r, float step) {
        if (Math.pow(x - width / 2, 2) + Math.pow(y - height / 2, 2) >= Math.pow(r - 0, 2)) {
            if (y > height / 2) {
                return getY(x, y - step, r, step);
            } else {
                return getY(x, y + step, r, step);
            }

        } else {
            return y;
        }
    }
}
