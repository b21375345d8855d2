/*
 * Plots sonar returns on a square dashed grid centred in the view, with labels for the metres per
 * division, the current distance and the laser top value, plus an optional pipe outline (circle or
 * rectangle) marked with the sediment height. Callers push state through setters: setPoiList for
 * x,y pairs and the range, setSize for colour-coded point lists, and setCenterPois,
 * setPipeShapeNum and setmSediment for the pipe overlay. onDraw reads all of this state again on
 * every frame. Scale comes from oneLength, one sixth-and-a-half of the smaller content side's
 * half, so five cells from centre to edge equal mRangToCenter metres. Only setSize, clear and
 * setSonerClear request a redraw themselves.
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
import com.alratia.robot.ui.activitys.VideoPlayActivity;
import com.alratia.robot.utils.Debug;

import java.util.List;

import static java.lang.Math.pow;

public class My831aView extends View {

    /**
     * When true, grid and axis endpoints are pulled inside a circle of radius width/2 by
     * getX/getY, and drowText draws nothing.
     */
    private boolean mIsOnlySonarPoint;

    public My831aView(Context context) {
        super(context);
        initDraw();
    }

    public My831aView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDraw();
    }

    public My831aView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraw();
    }

    /**
     * Pipe centre [x, y] in the same units as the sonar points, where 1.0 reaches the grid edge;
     * while null, no pipe shape or markers are drawn.
     */
    private float[] centerPois;//中心点的坐标[x,y]

    private int mDefaultWidth = 300;//默认宽
    private int mDefaultHeight = 100;//默认高
    /**
     * Printed as-is in the bottom-right label, with no unit conversion.
     */
    private int mLaserTop;//激光顶部距离液面的距离

    /**
     * A wrap_content side (AT_MOST) falls back to the defaults, so both sides AT_MOST gives 300 x
     * 100 px; EXACTLY or UNSPECIFIED on both sides keeps the size super.onMeasure set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, mDefaultHeight);
        }
    }

    private int height, width, padLeft, padRight;
    private float center_x, center_y;

    private Paint mPaint = new Paint();//画Poi点的画笔
    private Paint mPaintLine = new Paint();//画线的画笔
    private Paint mPaintText = new Paint();//写字的画笔

    /**
     * Five grid cells span centre to edge, so one cell is mRangToCenter / 5, e.g. 0.5 m gives 0.1
     * m/div.
     */
    private float mRangToCenter = 0.5f;//量程（即：我们所表示的距离，多少米只能显示到屏幕中心处）（单位：m）
    private float mCurrentDistance;//距离（即：声纳指向的位置距离我们有多远）（单位：m）
    /**
     * Runs from every constructor after the field initializers, so the stroke widths and text size
     * it reads are already set. mPaint draws points, axes and outlines, mPaintLine draws the
     * dashed grid, and mPaintText and pointTXT draw labels.
     */
    private void initDraw() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(mPaintBigStrokeWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaintLine.setColor((0xff783200));
        mPaintLine.setStrokeWidth(mLineBigStrokeWidth);
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setPathEffect(new android.graphics.DashPathEffect(new float[]{5, 4}, 0));//虚线（5表示5个像素， 4表示空隙4个像素）
        // Replaces the Paint created by the field initializer, so only this anti-aliased instance
        // is configured and used.
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaintText.setColor(Color.parseColor("#c8c800"));
        mPaintText.setTextSize(mDiameterTextSize);
        mPaintText.setAntiAlias(true);

        paint = new Paint();
        paint.setStrokeWidth(3f);
        pointTXT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        pointTXT.setColor(Color.parseColor("#c8c800"));
        pointTXT.setTextSize(20);
        pointTXT.setStrokeWidth(10f);

        // colorL colours the solid axes; color2 to color7 are the signal-strength bands picked in
        // drowPoint.
        colorL = 0xff785500;

        color1 = Color.rgb(255, 88, 255);
        color2 = Color.rgb(0, 44, 57);
        color3 = Color.rgb(0, 142, 49);
        color4 = Color.rgb(173, 158, 0);
        color5 = Color.rgb(255, 243, 0);
        color6 = Color.rgb(255, 255, 198);
        color7 = Color.rgb(255, 0, 255);
    }

    private int color;
    private int color1;
    private int color2;
    private int color3;
    private int color4;
    private int color5;
    private int color6;
    private int color7;
    private int colorL;
    private float radiu;//半径
    private float oneLength;//每格刻度对应的长度

    private final int LIST_SIZE_MAX = 800;//画点个数最大值

    private float mDiameterTextSize = 40.0f;//距离字体的大小
    private float mNormalTextSize = 30.0f;//普通字体大小

    private float mPaintBigStrokeWidth = (float) 4.3;//画笔宽度（普通界面）
    private float mLineBigStrokeWidth = 3f;

    private float mPaintSmallStrokeWidth = (float) 2.3;//画笔宽度（平板或者分割界面）
    private float mLineSmallStrokeWidth = (float) 1.5;

    //（此Path在onDraw中只需创建一次就好，以节约资源）
    private Path mPath;

    private int mPipeDiameter;//圆 直径 管道设置形状 单位mm
    private int mPipeWidth;//矩形 宽
    private int mPipeHeight;//矩形 高
    private float assistShapeCircleRadius = 100f;//辅助绘制圆弧的半径
    private float assistSRectWidth = 50f;//辅助绘制矩形 宽 (单位 自定义像素)
    private float assistSRectHeight = 50f;//辅助绘制矩形 高 (单位 自定义像素

    /**
     * Set only by setPipeShapeNum, from the shape string's format.
     */
    private int assistShape = -1;// 辅助图形 -1 不画 0 画圆 1 画矩形
    private boolean isShowAssistShape;//是否显示辅助线标志

    public static final int NO_SHAPE = -1;
    public static final int CIRCLE = 0;
    public static final int RECT = 1;

    private boolean canDrawNow = true;//是否要画图
    /**
     * Sediment height in mm; onDraw converts it to pixels for the marker and prints it as "<n>mm".
     */
    private int mSediment;

    /**
     * Raw shape text, such as "300*200" or "300", which is also drawn verbatim as the label next
     * to the outline.
     */
    private String pipeShape = "";

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is recomputed each frame because size and padding can change between frames.
        // The grid is 10 cells, i.e. 10/13 of the smaller content side, leaving 1.5 cells of
        // margin on that side.
        height = getHeight();
        width = getWidth();
        padLeft = getPaddingLeft();
        padRight = getPaddingRight();
        int padTop = getPaddingTop();
        int padBottom = getPaddingBottom();
        width = width - padLeft - padRight;
        height = height - padTop - padBottom;
        center_x = width / 2.0f;
        center_y = height / 2.0f;
        // Example: 650 x 390 content gives oneLength 30, so the grid is a 300 px square centred at
        // (325, 195) and 5 * oneLength = 150 px equals the range.
        oneLength = (width >= height ? height : width) / 13.0f;
        drawableBackgroud(canvas);
        drowPoint(canvas);

        //绘制量程标尺值
        mPaintText.setColor(Color.parseColor("#c8c800"));
        mPaintText.setTextSize(mDiameterTextSize);
        String rangeStr = mRangToCenter + "m";
        float paintrangLen = mPaintText.measureText(rangeStr);
        Paint.FontMetrics fm = mPaintText.getFontMetrics();//我们所绘制文字的所占高度（即：画笔的宽）

        // Labels are vertically centred in the strip between the view top and the grid top, which
        // is height/2 - 5*oneLength tall; with height 390 and oneLength 30 that strip is 45 px.
        canvas.drawText(rangeStr, 10, ((height / 2 - oneLength * 5) / 2) + Math.abs(fm.descent - fm.ascent) / 2, pointTXT);
        mPaintText.setColor(0xffff9600);
        mPaintText.setTextSize(mNormalTextSize);
        // Per-division value is range / 5; clear() sets the range to 0, which shows "(0.0m/div)".
        String ctoucStr = "(" + mRangToCenter / 5 + "m/div)";
        float normalfontsize = Math.abs(fm.descent - fm.ascent);
        canvas.drawText(ctoucStr, paintrangLen + 20, ((height / 2 - oneLength * 5) / 2) + normalfontsize / 2, pointTXT);
        String dis = "距离：" + mCurrentDistance + "m";

        // Text is placed from the right edge using twice its width as measured by mPaintText at
        // the normal text size.
        float despreadLen = mPaintText.measureText(dis) * 2;
        canvas.drawText(dis, width - 15 - despreadLen, ((height / 2 - oneLength * 5) / 2) + normalfontsize / 2, pointTXT);

        String topDis = "顶部距离：" + mLaserTop;
        despreadLen = mPaintText.measureText(topDis) * 2;
        // Mirrors the top-strip formula to centre this label in the strip below the grid.
        canvas.drawText(topDis, width - 15 - despreadLen, height - ((height / 2 - oneLength * 5) / 2) - normalfontsize / 2, pointTXT);
        //绘制声纳数据
        if (poiRealDatas != null && poiRealDatas.length != 0) {
            if (poiRealDatas != null && poiRealDatas.length > 0) {
                // Data is interleaved x0, y0, x1, y1, and so on. y is subtracted so positive
                // values go up. With oneLength 30 in a 650 x 390 view, the pair (0.5, 0.2) lands
                // at (400, 165).
                for (int i = 0; i < poiRealDatas.length; i += 2) {
                    if (poiRealDatas == null) {
                        return;
                    } else if (i < poiRealDatas.length) {
                        float x = poiRealDatas[i];
                        float y = poiRealDatas[i + 1];
                        //计算实际值转换为view中的值
                        canvas.drawPoint(width / 2.0f + x * (oneLength * 5), height / 2.0f - y * (oneLength * 5), mPaint);
                    }
                }
            }

            // The overlay needs both the view flag and the stored preference. Because it sits
            // inside the non-empty poiRealDatas check, nothing is drawn after setSize nulls that
            // array.
            if(isShowAssistShape && SonarSharepreferencesUtil.getIsOpenAuxiliaryGraph()) {//将「辅助图形画线」的按钮加入判断

                float textHeight1 = normalfontsize;//我们所绘制文字的所占高度（即：画笔的宽）
                float textSize = textHeight1 / 2f;

                float top = height - ((height / 2 - oneLength * 5) / 2) - textSize;
                // Sediment height in pixels: mm to m, divided by the range, times 5*oneLength; 100
                // mm at range 0.5 with oneLength 30 gives 0.2 * 150 = 30 px.
                float tops = mSediment / 1000f / mRangToCenter * (oneLength * 5);

                //明确 x y坐标为左上方的坐标,宽和高表明范围
                float textX = 10;//文字描述的横坐标
                float textY = top;//文字描述的纵坐标
                //辅助图形中心点坐标
                float assistX0 = 0;
                float assistX1 = 0;
                float assistY0 = 0;
                float assistY1 = 0;
                if (centerPois != null) {
                    if (assistShape == CIRCLE) {
                        //计算圆弧半径
                        assistShapeCircleRadius = getViewDistance(mPipeDiameter / 2);
                        //将原始中心点坐标按比例换算成屏幕坐标 绘制
                        float x = centerPois[0];
                        float y = centerPois[1] * (oneLength * 5);

                        // x is negated here, so the circle is mirrored horizontally, unlike the
                        // rectangle branch below; y is subtracted so positive y is upward.
                        x = width / 2.0f + (-x) * (oneLength * 5);// 坐标x（向圆心移动）
                        y = height / 2.0f + (-y);// 坐标y（向圆心移动）

                        textX = x;
                        // Label sits above the top of the circle, raised by half a text height and
                        // shifted by the font's bottom metric.
                        textY = y - assistShapeCircleRadius - textSize + fm.bottom;
                        assistX0 = x;
                        // Y1 is the bottom of the circle and Y0 is the sediment surface, tops
                        // pixels above it.
                        assistY0 = y + assistShapeCircleRadius - tops;
                        assistX1 = x;
                        assistY1 = y + assistShapeCircleRadius;
                        mPaint.setStrokeWidth(1.5f);
                        // The circle is drawn only when its centre is more than one radius from
                        // the left and top edges; the right and bottom edges are not checked.
                        if (x > assistShapeCircleRadius && y > assistShapeCircleRadius) {
                            canvas.drawCircle(x, y, assistShapeCircleRadius, mPaint);
                        }
                        // Restores the thick stroke after the 1.5 px outline so later points keep
                        // the normal width.
                        mPaint.setStrokeWidth(mPaintBigStrokeWidth);
                    }
                    if (assistShape == RECT) {
                        //计算矩形的长宽 （换算成自定义像素）
                        assistSRectWidth = getViewDistance(mPipeWidth);
                        assistSRectHeight = getViewDistance(mPipeHeight);

                        //将原始中心点坐标按比例换算成屏幕坐标 绘制
                        float x = centerPois[0];
                        float y = centerPois[1] * (oneLength * 5);

                        // Converts the centre to the top-left corner by subtracting half the size;
                        // width/2 and height/2 are integer divisions of the int fields.
                        x = width / 2 - assistSRectWidth / 2f + x * (oneLength * 5);// 坐标x（向圆心移动）
                        y = height / 2 - assistSRectHeight / 2f + (-y);// 坐标y（向圆心移动）
                        textX = x;
                        textY = y - textSize + fm.bottom;
                        assistX0 = x + assistSRectWidth / 2f;
                        assistY0 = y + assistSRectHeight - tops;

                        assistX1 = x + assistSRectWidth / 2f;
                        assistY1 = y + assistSRectHeight;
                        mPaint.setStrokeWidth(1.5f);
                        // The last two conditions hold for any non-negative size, so in effect the
                        // top-left corner must be at or past the origin.
                        if (x >= 0f && y >= 0 && x + assistSRectWidth >= assistSRectWidth && y + assistSRectHeight >= assistSRectHeight) {
                            canvas.drawRect(x, y, x + assistSRectWidth, y + assistSRectHeight, mPaint);
                        }
                    }
                }

                String shape = pipeShape;
                mPaintText.setColor(Color.WHITE);
                // Labels are drawn only when their anchor is inside the full view bounds, padding
                // included.
                if (textX > 0f && textY > 0 && textX < getWidth() && textY < getHeight()) {
                    canvas.drawText(shape, textX, textY, mPaintText);
                }

                mPaintText.setColor(Color.WHITE);
                String sediment = mSediment+"mm";

                //沉积物高度

                float textX1 = assistX1 - mPaintText.measureText(sediment) / 2;
                float textY1 = assistY1 + textHeight1;

                if (textX1 > 0f && textY1 > 0 && textX1 < getWidth()  && textY1 < getHeight()) {
                    canvas.drawText(sediment, textX1, textY1, mPaintText);
                }

                mPaintText.setColor(Color.parseColor("#ff9900"));
                //绘制辅助线 x1 x1 x2 x2 x1  [x:中心 0，1 辅助线交点 0，1]
                mPaint.setColor(Color.WHITE);

                // Draws a 10 px X at both marker points and a line between them. It is skipped if
                // any coordinate is 0 or less, which includes the no-shape default.
                if (assistX0 > 0f && assistX1 > 0f && assistY0 > 0 && assistY1 > 0) {
                    canvas.drawLine(assistX0 - 5, assistY0 - 5, assistX0 + 5, assistY0 + 5, mPaint);
                    canvas.drawLine(assistX0 + 5, assistY0 - 5, assistX0 - 5, assistY0 + 5, mPaint);
                    canvas.drawLine(assistX1 - 5, assistY1 - 5, assistX1 + 5, assistY1 + 5, mPaint);
                    canvas.drawLine(assistX1 + 5, assistY1 - 5, assistX1 - 5, assistY1 + 5, mPaint);
                    canvas.drawLine(assistX0, assistY0, assistX1, assistY1, mPaint);
                }

                mPaint.setColor(Color.WHITE);
                // Resets the stroke after the rectangle branch, which leaves mPaint at 1.5 px.
                mPaint.setStrokeWidth(mPaintBigStrokeWidth);
            }
        }
    }

    /**
     * 画标尺文字
     *
     * @param canvas
     */
    private void drowText(final Canvas canvas) {

        // Draws nothing in the sonar-point-only mode or before any point list has been set by
        // setSize.
        if (mIsOnlySonarPoint) {
            return;
        }
        if (planeListPoint == null) {
            return;
        }
        //绘制量程标尺值
        Paint.FontMetrics fm = mPaintText.getFontMetrics();//我们所绘制文字的所占高度（即：画笔的宽）
        // Reads the range from the DepositInSoner singleton, which setPoiList updates, rather than
        // from this view's field.
        float ctocenterSie = DepositInSoner.getDepositInSoner().getMRangToCenter() / 5;
        float normalfontsize = Math.abs(fm.descent - fm.ascent);
        canvas.drawText("(" + ctocenterSie + "m/div)", center_x - 45, ((height / 2 - oneLength * 5) / 2) + Math.abs(normalfontsize / 4), pointTXT);

    }

    /**
     * 将屏幕视距转化为真实视距
     *
     * @param l
     * @return
     */
    private float getRealDistance(float l) {
        // Inverse of getViewDistance, rounded to two decimals: 100 px at range 0.5 with oneLength
        // 20 gives 100 * 0.5 / 100 = 0.5 m.
        return (float) (Math.round((l * mRangToCenter / (5 * oneLength)) * 100) / 100f);
    }

    /**
     * Function: 将视图中实际距离 转换为 自定义像素
     */
    private float getViewDistance(int l) {
        // Converts mm to metres, divides by the range and scales by 5*oneLength; 250 mm at range
        // 0.5 with oneLength 20 gives 0.25 / 0.5 * 100 = 50 px. With a zero range, the float
        // division yields infinity or NaN instead of throwing.
        return (l / 1000f * (5 * oneLength)) / mRangToCenter;
    }

    public void setmSediment(int mSediment) {
        this.mSediment = mSediment;
    }

    /**
     * 设置管道形状："宽*高" 为矩形，单个数值为圆的直径（单位mm）
     *
     * @param pipeShape
     */
    public void setPipeShapeNum(String pipeShape) {
        // The string is stored before validation because onDraw prints it as-is as the shape
        // label.
        this.pipeShape = pipeShape;
        // An empty string returns early and leaves assistShape at its previous value.
        if (TextUtils.isEmpty(pipeShape)) {
            return;
        }
        // "300*200" gives a 300 x 200 rectangle. "300*200*5" fails to parse its height part
        // "200*5" and falls to NO_SHAPE. A zero dimension or zero diameter also gives NO_SHAPE.
        if (pipeShape.contains("*")) {
            String widthStr = pipeShape.substring(0, pipeShape.indexOf("*"));
            String heightStr = pipeShape.substring(pipeShape.indexOf("*") + 1, pipeShape.length());
            try {
                int pipeWidth = Integer.valueOf(widthStr);
                int pipeHeight = Integer.valueOf(heightStr);
                if (pipeWidth != 0 && pipeHeight != 0) {
                    setPIpeWidthAndHeight(pipeWidth, pipeHeight);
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
            try {
                int diameter = Integer.valueOf(pipeShape);
                if (diameter != 0) {
                    setPipeDiameter(diameter);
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

    public void setLaserTop(int mLaserTop) {
        this.mLaserTop = mLaserTop;
    }

    public void setAssistShape(boolean isShowAssistShape) {
        this.isShowAssistShape = isShowAssistShape;
    }

    /**
     * 切换普通界面与小界面的字体和画笔宽度
     *
     * @param canDrawNow
     */
    public void setDrawOrNot(boolean canDrawNow) {
        // New text sizes reach mPaintText only on the next onDraw, which reapplies them. mPaint's
        // stroke set here is reassigned to the big width inside onDraw's overlay branch.
        this.canDrawNow = canDrawNow;
        if (!canDrawNow) {
            Debug.e(My831aView.class, "yyyiuiyii   candraw not !!!!");
            mDiameterTextSize = 16.0f;
            mNormalTextSize = 12.0f;
            mPaint.setStrokeWidth(mPaintSmallStrokeWidth);
            mPaintLine.setStrokeWidth(mLineSmallStrokeWidth);
            mPaintLine.setPathEffect(new DashPathEffect(new float[]{2, 1}, 0));
        } else {
            mDiameterTextSize = 40.0f;
            mNormalTextSize = 30.0f;
            mPaint.setStrokeWidth(mPaintBigStrokeWidth);
            mPaintLine.setStrokeWidth(mLineBigStrokeWidth);
            mPaintLine.setPathEffect(new DashPathEffect(new float[]{4, 3}, 0));
        }
    }

    /**
     * 画虚线（声纳背景）
     *
     */
    private void drawableBackgroud(Canvas canvas) {
        // Uses a software layer for the dashed grid.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 虚线

        initPathLine();//绘画Line之前做初始化

        float initLen = oneLength * 5;//量程对应的视图距离（上下左右距离）
        // The dashed grid is drawn first so the solid axes and points paint over it.
        canvas.drawPath(mPath, mPaintLine);//绘画线

        //画横纵中线；
        mPaint.setColor(colorL);//画笔色为绿
        float x0 = width / 2 - initLen;
        float y0 = height / 2;
        // Each axis endpoint is moved along its own axis only, so the axes stay straight while
        // being clipped.
        if (mIsOnlySonarPoint) {
            x0 = getX(x0, y0, width / 2, oneLength);
        }

        float x1 = width / 2 + initLen;
        float y1 = height / 2;
        if (mIsOnlySonarPoint) {

            x1 = getX(x1, y1, width / 2, oneLength);
        }

        canvas.drawLine(x0, y0, x1, y1, mPaint);

        float x2 = width / 2;
        float y2 = height / 2 - initLen;
        if (mIsOnlySonarPoint) {
            y2 = getY(x2, y2, width / 2, oneLength);
        }

        float x3 = width / 2;
        float y3 = height / 2 + initLen;
        if (mIsOnlySonarPoint) {
            y3 = getY(x3, y3, width / 2, oneLength);
        }


        canvas.drawLine(x2, y2, x3, y3, mPaint);

        mPaint.setColor(Color.WHITE);
    }

    /**
     * 为drawBackground做初始化绘制的线
     */
    private void initPathLine() {
        //初始化
        if (mPath == null) {
            mPath = new Path();
        }
        // radiu matches the 5-cell range distance used for the points, so the grid edge is exactly
        // one range from centre.
        radiu = oneLength * 5;//半径
        //重置
        mPath.reset();
        //绘制
        float x0 = width / 2.0f - radiu;
        float y0 = height / 2.0f + radiu;

        if (mIsOnlySonarPoint) {
            y0 = getY(x0, y0, width / 2, oneLength);
        }
        // The border is built as four separate segments: the left side bottom to top, then the
        // top, right and bottom sides. Each segment's endpoints are clipped along that segment's
        // direction.
        mPath.moveTo(x0, y0);

        float x1 = width / 2.0f - radiu;
        float y1 = height / 2.0f - radiu;

        if (mIsOnlySonarPoint) {
            y1 = getY(x1, y1, width / 2, oneLength);
        }
        mPath.lineTo(x1, y1);

        float x2 = width / 2.0f - radiu;
        float y2 = height / 2.0f - radiu;


        if (mIsOnlySonarPoint) {
            x2 = getX(x2, y2, width / 2, oneLength);
        }

        mPath.moveTo(x2, y2);
        float x3 = width / 2.0f + radiu;
        float y3 = height / 2.0f - radiu;
        if (mIsOnlySonarPoint) {

            x3 = getX(x3, y3, width / 2, oneLength);
        }


        mPath.lineTo(x3, y3);

        float x4 = width / 2.0f + radiu;
        float y4 = height / 2.0f - radiu;

        if (mIsOnlySonarPoint) {
            y4 = getY(x4, y4, width / 2, oneLength);
        }

        mPath.moveTo(x4, y4);

        float x5 = width / 2.0f + radiu;
        float y5 = height / 2.0f + radiu;

        if (mIsOnlySonarPoint) {
            y5 = getY(x5, y5, width / 2, oneLength);
        }

        mPath.lineTo(x5, y5);
        float x6 = width / 2.0f - radiu;
        float y6 = height / 2.0f + radiu;

        if (mIsOnlySonarPoint) {
            x6 = getX(x6, y6, width / 2, oneLength);
        }

        mPath.moveTo(x6, y6);

        float x7 = width / 2.0f + radiu;
        float y7 = height / 2.0f + radiu;
        if (mIsOnlySonarPoint) {
            x7 = getX(x7, y7, width / 2, oneLength);
        }
        mPath.lineTo(x7, y7);

        // i = 5 is skipped because the solid axis drawn in drawableBackgroud lies there; i = 10
        // coincides with the bottom border, or with the right border in the vertical loop below.
        for (int i = 1; i < 11; i++) {//灰色横线
            if (i != 5) {
                float x8 = width / 2.0f - radiu;
                float y8 = height / 2.0f - radiu + i * oneLength;
                if (mIsOnlySonarPoint) {
                    x8 = getX(x8, y8, width / 2, oneLength);
                }

                mPath.moveTo(x8, y8);
                float x9 = width / 2.0f + radiu;
                float y9 = height / 2.0f - radiu + i * oneLength;
                if (mIsOnlySonarPoint) {
                    x9 = getX(x9, y9, width / 2, oneLength);
                }
                mPath.lineTo(x9, y9);// 灰色横线
            }
        }
        for (int i = 1; i < 11; i++) {//灰色竖线
            if (i != 5) {
                float x10 = width / 2.0f - radiu + i * oneLength;
                float y10 = height / 2.0f + radiu;
                if (mIsOnlySonarPoint) {
                    y10 = getY(x10, y10, width / 2, oneLength);
                }
                mPath.moveTo(x10, y10);
                float x11 = width / 2.0f - radiu + i * oneLength;
                float y11 = height / 2.0f - radiu;
                if (mIsOnlySonarPoint) {
                    y11 = getY(x11, y11, width / 2, oneLength);
                }
                mPath.lineTo(x11, y11);// 灰色竖线
            }
        }
    }

    /**
     * 如果超过屏幕范围
     *
     * @param x
     * @param y
     * @param i
     * @param len
     * @return
     */
    private float getX(float x, float y, float i, float len) {
        // Steps x one len toward the centre until (x, y) lies strictly inside the circle of radius
        // i around the content centre. In a 260 x 260 view with len 20, the corner (30, 30) moves
        // to x = 50, since 80² + 100² = 16400 < 130². The loop ends only once the point is inside,
        // so y alone must already be within i of the centre.
        while (pow((x - width / 2), 2) + pow(y - height / 2, 2) - pow(0 - 0, 2) >= pow(i - 0, 2)) {
            if (x > width / 2) {
                x -= len;
            } else {
                x += len;
            }
        }

        return x;
    }

    /**
     * Same as getX but moves y, so x alone must already lie within i of the centre.
     */
    private float getY(float x, float y, float i, float len) {
        while (pow((x - width / 2), 2) + pow(y - height / 2, 2) - pow(0 - 0, 2) >= pow(i - 0, 2)) {
            if (y > height / 2) {
                y -= len;
            } else {
                y += len;
            }
        }

        return y;
    }

    private float[] poiRealDatas;//画点集合(真实坐标)

    /**
     * 初始化数据(接收从视图上下发的声纳数据)
     *
     * @param floats
     * @param rang
     */
    public void setPoiList(float[] floats, float rang) {

        // Empties the list object that setSize stored (the caller's list itself, not a copy), so
        // the colour-coded points vanish on the next draw.
        if (planeListPoint != null) {
            planeListPoint.clear();
        }

        this.poiRealDatas = floats;
        // setmRangToCenter rescales any pipe sizes already set. The range is then shared through
        // DepositInSoner for drowText. Nothing is invalidated here, so the caller must trigger a
        // redraw.
        if (mRangToCenter != rang) {
            setmRangToCenter(rang);
        }
        mRangToCenter = rang;
        DepositInSoner.getDepositInSoner().setMRangToCenter(mRangToCenter);
    }

    public void setmCurrentDistance(float mCurrentDistance) {
        this.mCurrentDistance = mCurrentDistance;
    }

    /**
     * Function: 设置从界面获得的管径
     *
     * @param mPipeDiameter 单位mm
     */
    public void setPipeDiameter(int mPipeDiameter) {
        this.mPipeDiameter = mPipeDiameter;

        //转换成自定义像素（屏幕 界面上像素）
        assistShapeCircleRadius = getViewDistance(mPipeDiameter / 2);
    }

    /**
     * Function: 设置从界面获得的 矩形的 长宽
     *
     * @param mPipeWidth  宽
     * @param mPipeHeight 高
     */
    public void setPIpeWidthAndHeight(int mPipeWidth, int mPipeHeight) {
        this.mPipeWidth = mPipeWidth;
        this.mPipeHeight = mPipeHeight;
        //换算成 自定义像素
        assistSRectWidth = getViewDistance(mPipeWidth);
        assistSRectHeight = getViewDistance(mPipeHeight);
    }

    public void setmRangToCenter(float rang) {
        this.mRangToCenter = rang;
        // Only dimensions that have been set are rescaled; zero means no pipe of that kind has
        // been set.
        if (mPipeWidth != 0 && mPipeHeight != 0) {
            assistSRectWidth = getViewDistance(mPipeWidth);
            assistSRectHeight = getViewDistance(mPipeHeight);
        }
        if (mPipeDiameter != 0) {
            assistShapeCircleRadius = getViewDistance(mPipeDiameter / 2);
        }
    }

    public void setmIsOnlySonarPoint(boolean mIsOnlySonarPoint) {
        this.mIsOnlySonarPoint = mIsOnlySonarPoint;
    }

    private boolean mIsOnPause;

    /**
     * 手机将要停止
     */
    public void onPause() {
        mIsOnPause = true;
    }

    /*
     * 恢复时调用
     */
    public void onResume() {
        mIsOnPause = false;
    }

    /**
     * 清空画点记录
     */
    public void clear() {

        // An empty array with range 0 skips the sonar and overlay block in onDraw, and a null list
        // skips drowPoint, so only the grid and labels remain.
        setPoiList(new float[0], 0);
        setSonerClear(null, null);
        postInvalidate();
    }

    /**
     * 接收中心点坐标集合
     *
     * @param pois 中心点坐标集合[x,y]
     */
    public void setCenterPois(float[] pois) {
        // Stored by reference; onDraw reads it on every frame until replaced.
        centerPois = pois;
    }

    /**
     * 点
     */
    private Paint paint;
    private Paint pointTXT;//写标尺文字的画笔
    private float x = 0f, y = 0f;
    private double[] point;
    private int c;

    /**
     * 画点
     *
     * @param canvas
     */
    private synchronized void drowPoint(Canvas canvas) {
        // Synchronized with setSize, so planeListPoint cannot be swapped while this loop is
        // running.
        paint.setStrokeWidth(3f);
        //通过view外部接口传递的数据进行画点
        if (planeListPoint != null) {
            for (int i = 0; i < planeListPoint.size(); i++) {
                if (i < planeListPoint.size()) {
                    double[] ds = planeListPoint.get(i);
                    point = ds;
                    if (ds != null) {
                        x = (float) ds[0];
                        y = (float) ds[1];
                        c = (int) ds[2];
                        // Each entry is [x, y, strength]. For example, strength 120 picks color4.
                        // A strength of 0 or less leaves color at whatever the previous point, or
                        // previous frame, used.
                        if (c > 0 && c <= 50) {
                            color = color2;
                        } else if (c > 50 && c <= 100) {
                            color = color3;
                        } else if (c > 100 && c <= 150) {
                            color = color4;
                        } else if (c > 150 && c <= 180) {
                            color = color5;
                        } else if (c > 180 && c <= 240) {
                            color = color6;
                        } else if (c > 240) {
                            color = color7;
                        }
                        // Unlike poiRealDatas, y is added rather than subtracted, so positive y
                        // here points down the screen.
                        x = x * (oneLength * 5);
                        y = y * (oneLength * 5);
                        //所画点的位置，总是以屏幕的中心点为原点
                        x = width / 2.0f + x;// 坐标x（向圆心移动）
                        y = height / 2.0f + y;// 坐标y（向圆心移动）
                        paint.setColor(color);
                        canvas.drawPoint(x, y, paint);
                    }
                }
            }
        }
    }

    private List<double[]> planeListPoint;//画点集合

    /**
     * 接收信号→以及将数据源置空
     *
     * @param lists
     * @param rangtocenter
     */
    public synchronized void setSize(List<double[]> lists, float rangtocenter) {
        // A null or empty list is ignored, so clearing goes through setSonerClear instead.
        // poiRealDatas is nulled, which hides the raw points and the pipe overlay until setPoiList
        // supplies new data. The range is written directly, bypassing the pipe-size rescaling.
        if (lists != null && lists.size() > 0) {
            //将外部底层接口传递的数据置空
            poiRealDatas = null;
            planeListPoint = lists;
            mRangToCenter = rangtocenter;
            mIsOnPause = true;
            postInvalidate();
        }
    }

    private void setSonerClear(List<double[]> lists, VideoPlayActivity videoPlayActivity) {
        // Unlike setSize, this accepts null, which is how clear() removes the colour-coded points.
        planeListPoint = lists;
        mIsOnPause = true;
        postInvalidate();
    }

}
