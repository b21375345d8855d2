/*
 * Draws a sediment profile over a shared background bitmap. setSonarList stores the records and
 * their minimum and maximum distance. onDraw maps each record's distance to x and its sediment,
 * relative to pipe height, to y. It joins the points with quadratic segments and labels distances
 * spaced at least one fifteenth of the range apart. release stops all later drawing.
 */
package com.alratia.robot.sonar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.sonar.model.SonarZkRecordInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.NumberUtil;

import java.util.List;

public class MySedimentView extends View {
    private final String mBitmapKey = "p2Bitmap";
    private int mDefaultWidth = 300;
    private int mDefaultHeight = 100;
    private Paint mPaint = new Paint();
    private int width;
    private int height;
    private Paint mPaintText = new Paint();
    private List<SonarZkRecordInfo> sonarList;
    private float mMaxDistance;
    private float mMinDistance;
    private Bitmap bitmap;
    /**
     * Last sediment value accepted as valid. Rejected readings are replaced by it, and it carries
     * over between points and between redraws.
     */
    private float mLastSediment;
    private boolean flagStop;
    /**
     * Distance of the most recent label. onDraw resets it to -1 at the start of each pass.
     */
    private float mLastDistance = -1;

    public MySedimentView(Context context) {
        super(context);
        initDraw();
    }

    public MySedimentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDraw();
    }

    public MySedimentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraw();

    }

    public List<SonarZkRecordInfo> getSonarList() {
        return sonarList;
    }

    public void setSonarList(List<SonarZkRecordInfo> sonarList) {
        this.sonarList = sonarList;
        // A null or empty list keeps the previous min and max; onDraw returns before using them in
        // that case.
        if (sonarList != null && sonarList.size() > 0) {
            mMinDistance = sonarList.get(0).getDistance();
            mMaxDistance = sonarList.get(0).getDistance();
            for (int i = 0; i < sonarList.size(); i++) {
                float distance = sonarList.get(i).getDistance();
                mMinDistance = Math.min(distance, mMinDistance);
                mMaxDistance = Math.max(distance, mMaxDistance);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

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
        mPaintText.setTextSize(22);
        mPaintText.setAntiAlias(true);

        // The bitmap is decoded at most once per key and then shared through the application-wide
        // map, so every instance draws the same object.
        bitmap = BaseApplication.bitmapMap.get(mBitmapKey);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.p2);
            BaseApplication.bitmapMap.put(mBitmapKey, bitmap);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flagStop) return;
        width = getWidth() - getPaddingLeft() - getPaddingRight();
        height = getHeight() - getPaddingTop() - getPaddingBottom();

        // A margin of 4/23 of the height is kept at the top and the bottom: for a height of 230
        // the margin is 40 and the plot height is 150.
        float offsetTop = height * 4f / 23f;
        float drawHeight = height - offsetTop * 2;

        Paint.FontMetrics fm = mPaintText.getFontMetrics();
        float mTextOffsetY2 = Math.abs(fm.bottom - fm.top) - fm.bottom;
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                // The bitmap is stretched over the area above one text-line height, which leaves
                // room for the distance labels along the bottom.
                canvas.drawBitmap(bitmap, null,
                        new RectF(0, 0, width, height - mTextOffsetY2), mPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sonarList == null || sonarList.size() == 0) {
            return;
        }

        Path path = new Path();
        path.reset();
        // The left margin is 68 px and the plot width is width-136+4. For width 500, min 0 and max
        // 10, a distance of 5 maps to 368/10*5+68=252.
        float offsetLeft = 60 + 8;
        float lastRealDistance = 0;
        mLastDistance = -1;
        float lastx = 0, lasty = 0;
        float categoryDistance = mMaxDistance - mMinDistance;
        // This is the minimum spacing between distance labels, one fifteenth of the full range.
        float distanceLevel = categoryDistance / 15f;
        for (int i = 0; i < sonarList.size(); i++) {
            SonarZkRecordInfo bean = sonarList.get(i);
            float distance = NumberUtil.getDecimalDit(bean.getDistance(), 10); //距离
            float y = height - offsetTop - mTextOffsetY2;
            // Points that do not advance past the previous distance are skipped, so the path only
            // moves to the right. A lastRealDistance of 0 means no point has been accepted yet.
            if (lastRealDistance != 0 && lastRealDistance >= distance) {
                continue;
            }

            {
                float body = bean.getPipeHeight();
                //底部到激光的距离
                float space2laser = body - bean.getLaserFind();
                // For a body of 600 and a laserFind of 100, max is 335. A sediment of 340 is at or
                // above the threshold, so it is replaced by the last accepted value.
                float max = space2laser - 165;
                float water = bean.getSediment();
                if (water >= (int) max - 0.06f) {
                    water = mLastSediment;
                } else {
                    mLastSediment = water;
                }
                float waterheight;
                if (body != 0 && drawHeight != 0) {
                    // The sediment is drawn as a fraction of the pipe height: 150 out of 600 with
                    // a plot height of 150 lifts the point 37.5 px above the baseline.
                    waterheight = water / body * drawHeight;
                } else {
                    waterheight = 0;
                }
                y = height - offsetTop - mTextOffsetY2 - waterheight;
            }
            float x = width - offsetLeft * 2 + 4;
            if (categoryDistance != 0) {
                float width_scale = x / categoryDistance;
                x = width_scale * (distance - mMinDistance) + 60 + 8;
            } else {
                x = 60 + 8;
            }

            String time = distance + "m";
            // A point at the last labelled distance is skipped entirely, curve segment included.
            if (mLastDistance == distance) {
                lastRealDistance = distance;
                continue;
            }
            float dWidth = mPaintText.measureText(time);
            Debug.e("yyyyyy  distance = " + distance + " max = " + mMaxDistance + "  min = " + mMinDistance);
            // The minimum-distance point starts the path and always gets a label. The maximum
            // point is joined and labelled only when the gap from the previous point is wider than
            // its label.
            if (distance == mMinDistance) {
                path.moveTo(x, y);
                canvas.drawText(time, x - (dWidth / 2), height - mTextOffsetY2 / 2, mPaintText);
                mLastDistance = distance;
            } else if (mMaxDistance != 0 && mMaxDistance == distance && x - lastx > dWidth) {
                float distanceWidth = x - lastx;
                path.quadTo(distanceWidth / 2 + lastx, lasty, x, y);
                canvas.drawText(time, x - (dWidth / 2), height - mTextOffsetY2 / 2, mPaintText);
            } else {
                // The control point keeps the previous y at the horizontal midpoint, so each
                // segment leaves the previous point flat. A point sharing x or y with the previous
                // point adds no segment.
                if (y != lasty && x != lastx) {
                    path.quadTo((x - lastx) / 2 + lastx, lasty, x, y);
                }
                //增加文字标注
                if (distance - mLastDistance >= distanceLevel) {
                    // A label is also withheld within one label spacing of the last record's
                    // distance, which leaves room for the maximum's label.
                    if (sonarList.get(sonarList.size() - 1).getDistance() - distance > distanceLevel) {
                        canvas.drawText(time, x - (dWidth / 2), height - mTextOffsetY2 / 2, mPaintText);
                        mLastDistance = distance;
                    }
                }
            }
            // lastx and lasty advance only when a segment could be drawn, so the next curve starts
            // from the last point actually joined.
            if (y != lasty && x != lastx) {
                lasty = y;
                lastx = x;


            }

            lastRealDistance = distance;
        }
        // The whole curve is stroked once, after the loop, with the same paint used for the
        // bitmap.
        canvas.drawPath(path, mPaint);
    }

    public void release() {
        // Nothing shown clears this flag, so once set, every later onDraw returns before drawing
        // anything.
        flagStop = true;
    }
}
