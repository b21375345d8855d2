/*
 * Draws a sonar scan as a square grid of ten by ten cells centred in the view, where one cell is
 * oneLength pixels and the centre-to-edge distance of five cells stands for mRangToCenter metres.
 * Data arrives in one of two forms: a flat array of normalised x,y pairs through setPoiList, or a
 * list of rows through updateSonarImage whose first two values are plotted and whose third picks a
 * colour. Each of these calls stores its data, switches the other form off (drowFlag,
 * poiRealDatas) and requests a redraw. onDraw rebuilds the layout from the current size, draws the
 * grid and axes, then the rows, and then, unless in sonar-only mode, the range labels, the pairs
 * and an optional pipe outline sized in millimetres by setPipeShapeNum. The paints are shared
 * between these steps, so onDraw restores mPaint after drawing the outline.
 */
package com.alratia.robot.sonar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alratia.robot.sonar.utils.DepositInSoner;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.utils.Debug;

import java.util.List;

public class DrowScaner extends View {
    private final int LIST_SIZE_MAX = 800;
    private int mPipeWidth;
    private int mPipeHeight;
    /**
     * Pixel size of the rectangular pipe outline, derived from mPipeWidth and mPipeHeight in
     * millimetres by getViewDistance and recomputed on every frame that draws the outline.
     */
    private float assistSRectWidth;
    private float assistSRectHeight;

    /**
     * 界面宽度
     */
    private int width;
    /**
     * 界面高度
     */
    private int height;
    private int padLeft;
    private int padRight;
    /**
     * x 轴 水平中心点
     */
    private float center_x;
    /**
     * Y 轴 上线中心点
     */
    private float center_y;
    /**
     * 画笔
     */
    private Paint mPaint = new Paint();
    private int mDefaultWidth = 300;
    private int mDefaultHeight = 100;
    private float radiu;
    private Paint mPaintLine = new Paint();
    private Paint mPaintText = new Paint();
    private Path mPath;
    /**
     * Rows passed to updateSonarImage, held by reference rather than copied, so setPoiList
     * clearing it empties the caller's list.
     */
    private List<double[]> pointValue;
    private Paint paint;
    /**
     * Pixel size of one grid cell, set only in onDraw; it is 0 until the first draw, so pixel
     * sizes derived from it before then are 0.
     */
    private float oneLength;
    /**
     * Colour of the last plotted row, kept across rows so that a row with intensity 0 or below
     * reuses the previous row's colour.
     */
    private int color2, color3, color4, color5, color6, color7, color;
    private boolean mIsOnlySonarPoint;
    /**
     * Flat x,y pairs in range units, where 1 lands on the grid edge; null while rows from
     * updateSonarImage are shown.
     */
    private float[] poiRealDatas;
    /**
     * 量程
     */
    private float mRangToCenter = 1.0F;
    private float mCurrentDistance;
    private int mPipeDiameter;
    private int mLaserTop;
    private float mDiameterTextSize = 40;
    private float mNormalTextSize = 30;
    private float mPaintBigStrokeWidth = 4.3F;
    private float mLineBigStrokeWidth = 3;
    private float mPaintSmallStrokeWidth = 2.3F;
    private float mLineSmallStrokeWidth = 1.5F;
    /**
     * Sediment value in millimetres, printed under the pipe outline.
     */
    private int mSediment;

    private float assistShapeCircleRadius = 100.0F;
    private int showSonerBili;
    /**
     * Offset of the pipe outline's centre in range units, read as [0] for x and [1] for y, so the
     * array needs at least two entries.
     */
    private float[] centerPois;
    public static final int NO_SHAPE = -1;
    public static final int CIRCLE = 0;
    public static final int RECT = 1;
    /**
     * One of NO_SHAPE, CIRCLE or RECT, chosen by setPipeShapeNum from the format of the pipe
     * string.
     */
    private int assistShape = NO_SHAPE;
    private boolean isShowAssistShape = false;
    private boolean canDrawNow = true;
    private int colorL;
    private String pipeShape = "";
    private boolean mIsOnPause;
    /**
     * True only after updateSonarImage and false after setPoiList; drowPoint draws nothing while
     * it is false.
     */
    private boolean drowFlag = false;
    private float ucRange = 1;


    public DrowScaner(Context context) {
        super(context);
        initDraw();
    }

    public DrowScaner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDraw();
    }

    public DrowScaner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraw();
    }

    /**
     * super.onMeasure already sets the measured size, so an EXACTLY or UNSPECIFIED spec keeps that
     * result, and each AT_MOST (wrap_content) side is replaced by the 300 by 100 default.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) { //处理wrap_content
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) { //处理 wrap_content 宽
            setMeasuredDimension(mDefaultWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) { //处理高
            setMeasuredDimension(widthSize, mDefaultHeight);
        }
    }

    /**
     * Sets up three paints: mPaint (solid white stroke) for axes, pairs and the outline;
     * mPaintLine (dashed brown) for the grid; and mPaintText for labels. color2 to color7 form the
     * intensity ramp used by drowPoint.
     */
    private void initDraw() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mPaintBigStrokeWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaintLine.setColor(0xff783200);
        mPaintLine.setStrokeWidth(mLineBigStrokeWidth);
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStyle(Paint.Style.STROKE);
        // 虚线：画 5 个像素，间隔 4 个像素，偏移量 0
        mPaintLine.setPathEffect(new DashPathEffect(new float[]{5, 4}, 0));
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.parseColor("#c8c800"));
        mPaintText.setTextSize(40);
        mPaintText.setAntiAlias(true);
        paint = new Paint();
        paint.setStrokeWidth(3);
        colorL = 0xff785500;
        color2 = Color.rgb(0, 44, 57);
        color3 = Color.rgb(0, 142, 49);
        color4 = Color.rgb(173, 158, 0);
        color5 = Color.rgb(255, 243, 0);
        color6 = Color.rgb(255, 255, 198);
        color7 = Color.rgb(255, 0, 255);

    }

    /**
     * 实现自己的需求画笔
     * 画点
     * 画x轴y轴
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While paused, nothing is drawn at all, not even the grid.
        if (mIsOnPause) return;
        height = this.getHeight();
        width = this.getWidth();
        padLeft = this.getPaddingLeft();
        padRight = this.getPaddingRight();
        int padTop = this.getPaddingTop();
        int padBottom = this.getPaddingBottom();
        // Padding is taken off the size used for layout, but drawing coordinates are not shifted
        // by padLeft or padTop.
        width = width - padLeft - padRight;
        height = height - padTop - padBottom;
        center_x = width / 2f;
        center_y = height / 2f;
        final float mitHeight;
        /**
         * 每个格子宽度
         */
        mitHeight = width>=height?height:width;
        // Using the smaller side keeps the ten-cell grid square with a margin of one and a half
        // cells on each side; for example, 1080 by 1300 gives oneLength 1080/13 ≈ 83.1 and a grid
        // of about 831 px.
        oneLength = mitHeight / 13;
        // Truncated to int; with ucRange 1 it equals 5 * oneLength, for example 500 when oneLength
        // is 100.
        showSonerBili = (int) ((10 * oneLength) / (ucRange * 2));
        drawableBackgroud(canvas);
        drowPoint(canvas);
        if (mIsOnlySonarPoint) return;
        mPaintText.setColor(0xffff9600);
        mPaintText.setTextSize(30);
        String text = mRangToCenter + "m";
        float measureText1 = mPaintText.measureText(text);
        Paint.FontMetrics fontMetrics2 = mPaintText.getFontMetrics();
        // The baseline sits half a text height below the middle of the top margin, which is
        // (height/2 - 5*oneLength)/2 pixels down.
        canvas.drawText(text, 10, Math.abs(fontMetrics2.descent - fontMetrics2.ascent) / 2 + (height / 2 - (5 * oneLength)) / 2, mPaintText);

        // Each of the five cells from the centre to the edge covers a fifth of the range; a range
        // of 2.0 prints "(0.4m/div)".
        text = "(" + mRangToCenter / 5 + "m/div" + ")";
        float measureText = mPaintText.measureText(text);
        Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();
        float textHeight = Math.abs(fontMetrics.descent - fontMetrics.ascent);
        float textY = textHeight / 2 + (height / 2 - (5 * oneLength)) / 2;
        canvas.drawText(text, measureText1 + 15, textY, mPaintText);

        text = "距离：" + mCurrentDistance + "m";
        float measureText2 = mPaintText.measureText(text);

        // The pairs and the pipe outline are drawn only when the array has data, so clear() and
        // updateSonarImage hide both.
        if (poiRealDatas != null && poiRealDatas.length != 0) {

            for (int k = 0; k < poiRealDatas.length; k++) {
                float i = poiRealDatas[k];
                // Entries are read two at a time as (x, y), with k advanced once here and once by
                // the loop, so the array length must be even.
                float t = poiRealDatas[k + 1];
                // y is negated so that positive values plot above the centre; a pair (0.5, 0.5)
                // with oneLength 100 lands 250 px right of and 250 px above the centre.
                canvas.drawPoint((i * 5 * oneLength) + width / 2f, -(t * 5 * oneLength) + height / 2f, mPaint);
                k++;
            }
            // The outline needs both the flag from setAssistShape and the stored auxiliary-graph
            // preference.
            if (isShowAssistShape && SonarSharepreferencesUtil.getIsOpenAuxiliaryGraph()) {
                float mTextPosX = 0;
                float mTextPosY = height - textY;
                float mSedPosX = 0;
                float mSedPosY = 0;
                if (centerPois != null) {
                    if (assistShape == CIRCLE) {
                        // Recomputed here because oneLength is known only during drawing; the
                        // diameter is halved with integer division, so 801 mm gives a radius of
                        // 400 mm.
                        assistShapeCircleRadius = getViewDistance(mPipeDiameter / 2);
                        // The circle subtracts the x offset while the rectangle below adds it;
                        // both subtract the y offset, so positive y moves the shape up.
                        float circleCenterX = width / 2f - (centerPois[0] * 5 * oneLength);
                        float circleCenterY = height / 2f - (centerPois[1] * 5 * oneLength);
                        mTextPosX = circleCenterX;
                        // The pipe label's baseline is placed just above the top of the circle.
                        mTextPosY = circleCenterY - assistShapeCircleRadius - textHeight / 2 + fontMetrics.bottom;
                        mSedPosX = circleCenterX;
                        mSedPosY = circleCenterY + assistShapeCircleRadius;
                        mPaint.setStrokeWidth(1.5F);
                        // A thin stroke is used unless the centre lies farther than one radius
                        // from both the left and top edges.
                        if (circleCenterX > assistShapeCircleRadius && circleCenterY > assistShapeCircleRadius) {
                            mPaint.setStrokeWidth(mPaintBigStrokeWidth);
                        }
                        canvas.drawCircle(circleCenterX, circleCenterY, assistShapeCircleRadius, mPaint);
                    }
                    if (assistShape == RECT) {
                        assistSRectWidth = getViewDistance(mPipeWidth);
                        assistSRectHeight = getViewDistance(mPipeHeight);
                        float rectLeftTopX = width / 2 - (assistSRectWidth / 2) + (centerPois[0] * 5 * oneLength);
                        float rectLeftTopY = height / 2 - (assistSRectHeight / 2) - (centerPois[1] * 5 * oneLength);
                        mTextPosX = rectLeftTopX;
                        mTextPosY = rectLeftTopY - textHeight / 2 + fontMetrics.bottom;
                        mSedPosX = rectLeftTopX + assistSRectWidth / 2;
                        mSedPosY = rectLeftTopY + assistSRectHeight;
                        mPaint.setStrokeWidth(1.5F);
                        // The rectangle is drawn only when its top-left corner has non-negative
                        // coordinates; the other two checks hold whenever the sizes are
                        // non-negative.
                        if (rectLeftTopX >= 0 && rectLeftTopY >= 0 && (rectLeftTopX + assistSRectWidth) >= assistSRectWidth && (rectLeftTopY + assistSRectHeight) >= assistSRectHeight) {
                            canvas.drawRect(rectLeftTopX, rectLeftTopY, rectLeftTopX + assistSRectWidth, rectLeftTopY + assistSRectHeight, mPaint);
                        }
                    }
                }
                mPaintText.setColor(Color.WHITE);
                // The label is drawn only strictly inside the view; with no centerPois its x stays
                // 0 and it is skipped.
                if (mTextPosX > 0 && mTextPosY > 0 && mTextPosX < this.getWidth() && mTextPosY < this.getHeight()) {
                    mPaintText.setColor(Color.WHITE);
                    canvas.drawText(pipeShape + "mm", mTextPosX, mTextPosY, mPaintText);
                }
                text = mSediment + "mm";
                measureText2 = mPaintText.measureText(text);
                // Centres the sediment text under the shape's bottom midpoint, one text height
                // lower.
                mSedPosX = mSedPosX - measureText2 / 2;
                mSedPosY = mSedPosY + textHeight;
                if (mSedPosX > 0 && mSedPosY > 0 && mSedPosX < this.getWidth() && mSedPosY < this.getHeight()) {
                    mPaintText.setColor(Color.parseColor("#ff9900"));
                    canvas.drawText(text, mSedPosX, mSedPosY, mPaintText);
                }
                // Restores the colour and width that the grid axes and pairs expect on the next
                // frame, which also undoes a small stroke set by setDrawOrNot(false).
                mPaint.setColor(Color.WHITE);
                mPaint.setStrokeWidth(mPaintBigStrokeWidth);
            }
        }
    }

    /**
     * 视图中的距离转换成实际距离
     *
     * @param distance 视图中的距离
     * @return 实际距离，保留两位小数
     */
    private float getRealDistance(float distance) {
        // 5 * oneLength pixels equal mRangToCenter metres; with oneLength 100 and range 2, 250 px
        // gives 250*2/500 = 1.0.
        float f = Math.round(distance * mRangToCenter / (5 * oneLength) * 100) / 100f;
        return f;
    }

    /**
     * 根据实际距离返回在视图中的大小
     *
     * @param realDistance 距离（毫米）
     * @return 视图中的长度
     */
    private float getViewDistance(int realDistance) {
        // Converts millimetres to metres, then to pixels; 400 mm with range 2 and oneLength 100
        // gives 0.4*500/2 = 100 px.
        return ((float) realDistance / 1000) * (5 * oneLength) / mRangToCenter;
    }

    public void setmSediment(int pSediment) {
        mSediment = pSediment;
    }

    /**
     * "W*H" selects a rectangle and a plain number selects a circle; a zero value or text that
     * does not parse as an integer selects NO_SHAPE. The raw string is kept as the label, so
     * "600*400" prints "600*400mm".
     */
    public void setPipeShapeNum(String num) {
        pipeShape = num;
        // A null or empty string returns before assistShape is touched, so the previous shape
        // stays selected.
        if (TextUtils.isEmpty(pipeShape)) return;
        if (pipeShape.contains("*")) {
            String substring = pipeShape.substring(0, pipeShape.indexOf("*"));
            String substring1 = pipeShape.substring(pipeShape.indexOf("*") + 1, pipeShape.length());
            int height = 0;
            int width = 0;
            try {
                width = Integer.valueOf(substring);
                height = Integer.valueOf(substring1);
                if (width != 0 && height != 0) {
                    setPIpeWidthAndHeight(width, height);
                    assistShape = RECT;
                } else {
                    assistShape = NO_SHAPE;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(My831aView.class, e.toString());
                assistShape = NO_SHAPE;
            }

        } else {
            int r = 0;
            try {
                r = Integer.valueOf(num);
                if (r != 0) {
                    setPipeDiameter(r);
                    assistShape = CIRCLE;
                } else {
                    assistShape = NO_SHAPE;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(My831aView.class, e.toString());
                assistShape = NO_SHAPE;
            }
        }
    }

    public void setLaserTop(int top) {
        mLaserTop = top;
    }

    public void setAssistShape(boolean showAssitShape) {
        this.isShowAssistShape = showAssitShape;
    }

    /**
     * Switches between small and large stroke widths and dash patterns, which take effect on the
     * next draw; choosing true sets a 4,3 dash rather than the 5,4 dash set up in initDraw.
     */
    public void setDrawOrNot(boolean canDraw) {
        canDrawNow = canDraw;
        if (!canDrawNow) {
            Debug.e(My831aView.class, "yyyiuiyii   candraw not !!!!");
            mDiameterTextSize = 16;
            mNormalTextSize = 12;
            mPaint.setStrokeWidth(mPaintSmallStrokeWidth);
            mPaintLine.setStrokeWidth(mLineSmallStrokeWidth);
            mPaintLine.setPathEffect(new DashPathEffect(new float[]{2, 1}, 0));
        } else {
            mDiameterTextSize = 40;
            mNormalTextSize = 30;
            mPaint.setStrokeWidth(mPaintBigStrokeWidth);
            mPaintLine.setStrokeWidth(mLineBigStrokeWidth);
            mPaintLine.setPathEffect(new DashPathEffect(new float[]{4, 3}, 0));
        }
    }

    /**
     * 设置点集
     * 刷新视图
     *
     * @param pointList
     * @param range
     */
    public void setPoiList(float[] pointList, float range) {
        // Switches the view to pair mode: drowFlag false stops row drawing, and the range is
        // stored and passed on to the DepositInSoner singleton.
        drowFlag = false;
        if (pointValue != null) {
            pointValue.clear();
        }
        poiRealDatas = pointList;
        // Rescales any stored pipe sizes to the new range before it is assigned.
        if (mRangToCenter != range) {
            setmRangToCenter(range);
        }
        mRangToCenter = range;
        DepositInSoner.getDepositInSoner().setMRangToCenter(mRangToCenter);
        // postInvalidate may be called from a non-UI thread, unlike invalidate.
        postInvalidate();
    }

    public void setmCurrentDistance(float distance) {
        mCurrentDistance = distance;
    }


    public void setPipeDiameter(int pPipeDiameter) {
        mPipeDiameter = pPipeDiameter;
        assistShapeCircleRadius = getViewDistance(mPipeDiameter / 2);
    }

    public void setPIpeWidthAndHeight(int width, int height) {
        mPipeWidth = width;
        mPipeHeight = height;
        assistSRectWidth = getViewDistance(mPipeWidth);
        assistSRectHeight = getViewDistance(mPipeHeight);
    }

    public void setmRangToCenter(float mRangToCenter) {
        this.mRangToCenter = mRangToCenter;
        if (mPipeWidth != 0 && mPipeHeight != 0) {
            assistSRectWidth = getViewDistance(mPipeWidth);
            assistSRectHeight = getViewDistance(mPipeHeight);
        }
        if (mPipeDiameter != 0) {
            assistShapeCircleRadius = getViewDistance(mPipeDiameter / 2);
        }
    }

    /**
     * 设置是否只绘制声纳获取的点
     *
     * @param pIsOnlySonarPoint
     */
    public void setmIsOnlySonarPoint(boolean pIsOnlySonarPoint) {
        mIsOnlySonarPoint = pIsOnlySonarPoint;
    }

    public void onPause() {
        mIsOnPause = true;
    }

    public void onResume() {
        mIsOnPause = false;
        invalidate();
    }

    public void clear() {
        // An empty array hides the pairs and the outline; range 0 makes the labels read "0.0m".
        setPoiList(new float[0], 0);
        invalidate();
    }

    public void setCenterPois(float[] centerPois) {
        this.centerPois = centerPois;
    }

    /**
     * 画点
     *
     * @param canvas
     */
    private void drowPoint(Canvas canvas) {
        // Plots rows only in row mode; each row's [0] and [1] are scaled like pairs, and [2],
        // truncated to int, picks the colour.
        if (!drowFlag) return;
        if (pointValue != null && pointValue.size() > 0) {
            for (int i = 0; i < pointValue.size(); i++) {
                double[] datas = pointValue.get(i);
                if (datas == null) continue;
                float dis = (float) datas[0];
                float ang = (float) datas[1];
                int iqValue = (int) datas[2];
                // Intensity buckets: up to 50, 100, 150, 180, 240 and above 240; for example, 120
                // gets color4, and 50.9 truncates to 50 and gets color2.
                if (iqValue > 0 && iqValue <= 50) {
                    color = color2;
                } else if (iqValue > 50 && iqValue <= 100) {
                    color = color3;
                } else if (iqValue > 100 && iqValue <= 150) {
                    color = color4;
                } else if (iqValue > 150 && iqValue <= 180) {
                    color = color5;
                } else if (iqValue > 180 && iqValue <= 240) {
                    color = color6;
                } else if (iqValue > 240) {
                    color = color7;
                }
                paint.setColor(color);
                // Unlike the pairs in onDraw, the second value is not negated, so positive values
                // plot below the centre.
                canvas.drawPoint((dis * 5 * oneLength) + width / 2f, (ang * 5 * oneLength) + height / 2f, paint);
            }
        }
    }


    private void drawableBackgroud(Canvas canvas) {
        // The grid path is rebuilt on each frame because the size and mode can change between
        // frames.
        initPathLine();
        float len = 5 * oneLength;
        canvas.drawPath(mPath, mPaintLine);
        mPaint.setColor(colorL);
        float startX = width / 2 - len;
        float startY = height / 2;
        if (mIsOnlySonarPoint) {
            // In sonar-only mode, each axis end is pulled in along its line until it falls inside
            // the circle of radius width/2 around the centre.
            startX = getX(width / 2 - len, height / 2, width / 2, oneLength);
        }
        float stopX = width / 2 + len;
        float stopY = height / 2;
        if (mIsOnlySonarPoint) {
            stopX = getX(width / 2 + len, height / 2, width / 2, oneLength);
        }
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        float startVX = width / 2;
        float startVY = height / 2 - len;
        if (mIsOnlySonarPoint) {
            startVY = getY(width / 2, height / 2 - len, width / 2, oneLength);
        }
        float stopVX = width / 2;
        float stopVY = height / 2 + len;
        if (mIsOnlySonarPoint) {
            stopVY = getY(width / 2, height / 2 + len, width / 2, oneLength);
        }
        canvas.drawLine(startVX, startVY, stopVX, stopVY, mPaint);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * 绘制矩形背景
     */
    private void initPathLine() {
        // The path object is reused; reset() is needed so that the lines of earlier frames do not
        // accumulate.
        if (mPath == null) {
            mPath = new Path();
        }
        float len = 5 * oneLength;
        mPath.reset();
        float startY = height / 2f + len;
        if (mIsOnlySonarPoint) {
            startY = getY(width / 2f - len, height / 2f + len, width / 2, oneLength);
        }
        mPath.moveTo(width / 2f - len, startY);
        float endY = height / 2f - len;
        if (mIsOnlySonarPoint) {
            endY = getY(width / 2f - len, height / 2f - len, width / 2, oneLength);
        }
        mPath.lineTo(width / 2f - len, endY);
        float startX = width / 2f - len;
        if (mIsOnlySonarPoint) {
            startX = getX(width / 2f - len, height / 2f - len, width / 2, oneLength);
        }
        /**
         * 水平方向
         */
        mPath.moveTo(startX, height / 2f - len);
        float stopX = width / 2f + len;
        if (mIsOnlySonarPoint) {
            stopX = getX(width / 2f + len, height / 2f - len, width / 2, oneLength);
        }
        mPath.lineTo(stopX, height / 2f - len);
        /**
         *
         * 垂直方向
         *
         */
        float startVY = height / 2f - len;
        if (mIsOnlySonarPoint) {
            startVY = getY(width / 2f + len, height / 2f - len, width / 2, oneLength);
        }
        mPath.moveTo(width / 2f + len, startVY);
        float endVY = height / 2f + len;
        if (mIsOnlySonarPoint) {
            endVY = getY(width / 2f + len, height / 2f + len, width / 2, oneLength);
        }
        mPath.lineTo(width / 2f + len, endVY);
        /**
         *  水平方向
         */
        float startWX = width / 2f - len;
        if (mIsOnlySonarPoint) {
            startWX = getX(width / 2f - len, height / 2f + len, width / 2, oneLength);
        }
        mPath.moveTo(startWX, height / 2f + len);
        float stopWX = width / 2f + len;
        if (mIsOnlySonarPoint) {
            stopWX = getX(width / 2f + len, height / 2f + len, width / 2, oneLength);
        }
        mPath.lineTo(stopWX, height / 2f + len);
        /**
         *  水平线
         */
        for (int i = 1; i < 10; i++) {
            if (i == 5) continue;
            float startHY = width / 2f - len;
            float startHX = height / 2f - len + (i * oneLength);
            if (mIsOnlySonarPoint) {
                startHY = getX(startHY, startHX, width / 2, oneLength);
            }
            mPath.moveTo(startHY, startHX);
            float endHX = width / 2f + len;
            if (mIsOnlySonarPoint) {
                endHX = getX(endHX, startHX, width / 2, oneLength);
            }
            mPath.lineTo(endHX, startHX);
        }
        /**
         * 垂直线
         */
        for (int i = 1; i < 10; i++) {
            if (i == 5) continue;
            float startHY = width / 2f - len + (i * oneLength);
            float startHX = height / 2f + len;
            if (mIsOnlySonarPoint) {
                startHX = getY(startHY, height / 2f + len, width / 2, oneLength);
            }
            mPath.moveTo(startHY, startHX);
            float endHX = height / 2f - len;
            if (mIsOnlySonarPoint) {
                endHX = getY(startHY, endHX, width / 2, oneLength);
            }
            mPath.lineTo(startHY, endHX);
        }

    }


    /**
     * @param x      点的x
     * @param y      点的y
     * @param radius 半径
     * @param len    偏移像素
     * @return 返回X
     */
    private float getX(float x, float y, float radius, float len) {
        // Steps x toward the centre by len until the point is strictly inside the circle. The loop
        // can end only if the y offset alone is below radius; callers keep y within 5*oneLength of
        // the centre, which is under width/2. For example, width and height 1300, point (150,
        // 150), radius 650 and len 100 stop at x = 250.
        while ((Math.pow(x - width / 2, 2) + Math.pow(y - height / 2, 2) >= (radius - 0) * (radius - 0))) {
            if (x > width / 2) {
                x = x - len;
            } else {
                x = x + len;
            }
        }
        return x;
    }

    /**
     * @param x      点的x
     * @param y      点的y
     * @param radius 半径
     * @param len    偏移像素
     * @return 返回Y
     */
    private float getY(float x, float y, float radius, float len) {
        // Mirror of getX for y; it ends only when the x offset alone is below radius.
        while ((Math.pow(x - width / 2, 2) + Math.pow(y - height / 2, 2) >= (radius - 0) * (radius - 0))) {
            if (y > height / 2) {
                y = y - len;
            } else {
                y = y + len;
            }
        }
        return y;
    }


    /**
     * Switches to row mode: a null list is ignored and leaves everything unchanged; otherwise the
     * range is stored directly, the pairs are dropped and sonar-only mode is turned off.
     */
    public void updateSonarImage(List<double[]> pointValue, float rang) {
        if (pointValue == null) {
            return;
        }
        this.mRangToCenter = rang;
        this.poiRealDatas = null;
        this.pointValue = pointValue;
        mIsOnlySonarPoint = false;
        drowFlag = true;
        postInvalidate();
    }
}
