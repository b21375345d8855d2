/*
 * Renders a pipe sediment inspection report into a fixed 1707×1217 bitmap and writes it to a file.
 * setData stores the pipe description, inspection direction, well names and an array of {position,
 * depth} readings. draw then lays out a header row, a direction arrow, a framed plot of the depth
 * profile, and a table of per-point depth, percent of diameter, spacing, cumulative length and
 * sediment volume, with averages and totals. Every coordinate is derived inside draw from the
 * bitmap size and measured text, and private helpers center multi-line or rotated text. The shared
 * Paint objects change size, style and color during draw, so each drawing step depends on the
 * settings left by the step before.
 */
package com.alratia.robot.sonar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alratia.robot.utils.BitmapUtils;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.PipeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the layout constants, label texts and the last data passed to setData. draw can run more
 * than once because each call creates, saves and recycles its own bitmap.
 */
public class DepositionV {

    //默认宽高
    private int mDefaultWidth = 1707;
    /**
     * Bitmap size in pixels; getWidth and getHeight return these, so every layout coordinate in
     * draw is relative to them.
     */
    private int mDefaultHeight = 1217;

    /**
     * Shared by frame lines, table lines, the arrow and the profile curve; draw switches it to
     * FILL for the arrow head and recolors it for the profile, then restores both.
     */
    private Paint mPaintBoder = new Paint();
    private String mBorderColor = "#000000";
    private float mBorderWidth = 3;

    /**
     * Dashed paint, red with 4/4 dashes after initDraw; draw recolors it black and swaps in a 10/1
     * dash for the allowed-depth line before putting the 4/4 dash back for the measurement
     * verticals.
     */
    private Paint mPaintDottLine = new Paint();

    private Paint mPaintText = new Paint();
    /**
     * textSize is used for the header, textSizeBig for the direction and diameter line,
     * textSizeSmall for table labels, and textSize - 12 for per-point values.
     */
    private int textSize = 30;
    private int textSizeBig = textSize + 10;
    private int textSizeSmall = 25;
    private int textPadding = 5;
    private int textPaddingSmall = 2;
    private float mTextPaintWidth = 1.2f;
    private String mTextColor = "#000000";


    private String bgColor = "#1b1b1b";

    /**
     * Margin between the bitmap edge and the outer frames on all four sides.
     */
    private float borderPadding = 20;

    private float containPadding = 20;

    /**
     * Inset applied on both sides of the plotted profile, and also the pixel height of a full
     * diameter when only one reading exists.
     */
    private float drawPlacePadding = 25;

    private String textPipeNo = "管段编号";
    private String textPipeDiameter = "管径";
    private String textPipePlace = "检测地点";
    private String textDirection = "检测方向：";
    private String textPipeRadius = "管径：";
    private String textDeposition = "积深";
    private String textAverage = "平均";
    private String textUnitMM = "(mm)";
    private String textUnitPc = "(%)";
    private String textUnitM = "(m)";
    private String textPercent = "百分比";
    private String textPipePercent = "占管径";
    private String textDistance = "间距";
    private String textAllLength = "总长";

    /**
     * Set by setData from PipeUtil; pipeDiameterValue scales depths and percentages, and a nonzero
     * pipeRectWidth selects the width-times-depth volume formula instead of circular segments.
     */
    private int pipeDiameterValue = 0;
    private int pipeRectWidth = 0;
    private String textPipePlaceValue = "";
    private String textPipeRadiusValue = "";
    private String textDistanceValue = "5";
    private String textStartWell = "";
    private String textEndWell = "";
    /**
     * 0 draws an arrow pointing right, 1 an arrow pointing left; the default -1 and any other
     * value draw no arrow.
     */
    private int mCheckDirection = -1;

    /**
     * Recomputed at the start of draw as one third of the header width left after the fixed
     * labels; the minimum is then set to 70% of it.
     */
    private float textValueMaxWidth = 100;
    private float textValueMinWidth = 100;
    private float textDigitDefaultWidth = 150;

    private String colorDesignLine = "#0033ff";
    private String colorMeasureLine = "#ff0033";


    private String textYujiLiang = "淤积量";

    private float mSedimentV = 0;


    /**
     * Rows of {position, depth}; rows whose length is not 2 are skipped when plotting.
     */
    private float[][] depositionList;

    public DepositionV(Context context) {
        // Every constructor only configures the paints; readings and texts must still be supplied
        // through setData before draw can plot anything.
        initDraw();
    }

    public DepositionV(Context context, AttributeSet attrs) {
        initDraw();
    }

    public DepositionV(Context context, AttributeSet attrs, int defStyleAttr) {
        initDraw();
    }

    //初始化
    private void initDraw() {
        // The border paint strokes outlines by default; draw relies on STROKE being restored after
        // the filled arrow head.
        mPaintBoder.setColor(Color.parseColor(mBorderColor));
        mPaintBoder.setStrokeWidth(mBorderWidth);
        mPaintBoder.setAntiAlias(true);
        mPaintBoder.setStyle(Paint.Style.STROKE);

        mPaintText.setColor(Color.parseColor(mTextColor));
        mPaintText.setStrokeWidth(mTextPaintWidth);
        mPaintText.setAntiAlias(true);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTextSize(textSize);


        mPaintDottLine.setStyle(Paint.Style.STROKE);
        mPaintDottLine.setAntiAlias(true);
        mPaintDottLine.setStrokeWidth(1);
        mPaintDottLine.setColor(Color.parseColor(colorMeasureLine));
        mPaintDottLine.setPathEffect(new DashPathEffect(new float[]{4f, 4f}, 0));
    }

    /**
     * Builds the report top to bottom in one pass: header row, image frame, direction and diameter
     * line, plot frame and table, then the data-dependent profile and values, and finally saves
     * and recycles the bitmap. With no readings, or an empty or non-positive diameter, only the
     * empty form is drawn.
     */
    public void draw(String savePath) {
        //创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(mDefaultWidth, mDefaultHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        float h, w;
        w = getWidth();
        h = getHeight();
        float startY = 0;

        //背景
        canvas.drawColor(Color.WHITE);

        //TOP Line
        canvas.drawLine(borderPadding, borderPadding, w - borderPadding, borderPadding, mPaintBoder);

        mPaintText.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // Header height for one text line: margin + font height + padding + border width; it grows
        // later if the well names or the place text wrap.
        startY = borderPadding + fontHeight + textPadding + mBorderWidth;

        //计算宽度
        float widthLength = mPaintText.measureText(textPipeNo);
        float widthDiame = mPaintText.measureText(textPipeDiameter);
        float widthPlace = mPaintText.measureText(textPipePlace);
        // Width left after 7 borders, both margins, the three labels and 6 paddings, split across
        // the three value cells. If the labels measure 300 px together: (1707 - 21 - 40 - 300 -
        // 30) / 3 ≈ 438.7 px maximum, then 307.1 px minimum.
        textValueMaxWidth = textValueMinWidth = (w - mBorderWidth * (8 - 1) - borderPadding * 2 - widthLength - widthDiame - widthPlace - textPadding * 6) / 3f;
        textValueMinWidth = textValueMaxWidth * 0.7f;

        // Joins start and end wells as "start-end"; when both are empty it stays null and the well
        // cell is left blank.
        String textStartEnd = null;
        if (!TextUtils.isEmpty(textStartWell)) {
            textStartEnd = textStartWell;
        }
        if (!TextUtils.isEmpty(textEndWell)) {
            textStartEnd += "-" + textEndWell;
        }

        // Each value cell takes its measured text width, but never less than textValueMinWidth, so
        // short or empty values keep a usable cell.
        float wellStart = textValueMinWidth;
        if (!TextUtils.isEmpty(textStartEnd)) {
            wellStart = mPaintText.measureText(textStartEnd);
            if (wellStart < textValueMinWidth) {
                wellStart = textValueMinWidth;
            }
        }

        float pipeRadiusWidth = textValueMinWidth;
        if (!TextUtils.isEmpty(textPipeRadiusValue)) {
            pipeRadiusWidth = mPaintText.measureText(textPipeRadiusValue);
            if (pipeRadiusWidth < textValueMinWidth) {
                pipeRadiusWidth = textValueMinWidth;
            }
        }
        float pipePlaceWidth = textValueMinWidth;
        if (!TextUtils.isEmpty(textPipePlaceValue)) {
            pipePlaceWidth = mPaintText.measureText(textPipePlaceValue);
            if (pipePlaceWidth < textValueMinWidth) {
                pipePlaceWidth = textValueMinWidth;
            }
        }


        //计算是否需要换行
        String[] text = null;
        // Only the well text wraps here: if wider than textValueMaxWidth it is split to fit inside
        // the cell's padding, the header grows one font height per extra line, and the cell is
        // capped at the maximum width.
        if (!TextUtils.isEmpty(textStartEnd)) {
            text = new String[1];
            text[0] = textStartEnd;
            if (wellStart > textValueMaxWidth) {
                float spaceW = textValueMaxWidth - textPadding * 2;
                text = autoSplit(textStartEnd, mPaintText, spaceW);
                startY += fontHeight * (text.length - 1);
                wellStart = textValueMaxWidth;
            }
        }

        //分割线
        float lengthX = borderPadding + widthLength + textPadding + mBorderWidth;
        float startPipeDiame = lengthX + mBorderWidth + wellStart + textPadding;
        float radiusX = startPipeDiame + mBorderWidth + widthDiame + textPadding;
        float placeX = radiusX + mBorderWidth + pipeRadiusWidth + textPadding;
        float endPipeX = placeX + mBorderWidth + widthPlace + textPadding;
        //计算检测地点高度
        float endX = w - borderPadding - endPipeX;
        float widthEnd = mPaintText.measureText(textPipePlaceValue);
        String[] textEnd = new String[1];
        textEnd[0] = textPipePlaceValue;
        if (widthEnd > endX) {
            textEnd = autoSplit(textEnd[0], mPaintText, endX);
            float textY = borderPadding + textPadding + mBorderWidth + fontHeight * textEnd.length;
            if (textY > startY) {
                startY = textY;
            }
        }
        //分割文字center
        float lineCenter = (startY - borderPadding) / 2.0f;
        //管段编号
        if (text != null) {
            float textCenter = (startPipeDiame - lengthX) / 2.0f;
            textCenter(text, mPaintText, canvas, lengthX + textCenter, borderPadding + lineCenter);
        }

        //检测地点
        float lengthCenter = (w - borderPadding - endPipeX) / 2.0f;
        textCenter(textEnd, mPaintText, canvas, endPipeX + lengthCenter, borderPadding + lineCenter);

        //管段编号
        textCenter(new String[]{textPipeNo}, mPaintText, canvas, borderPadding + textPadding + (lengthX - borderPadding - textPadding) / 2.0f, borderPadding + lineCenter);

        //底部
        canvas.drawLine(borderPadding, startY, w - borderPadding, startY, mPaintBoder);
        //左侧
        canvas.drawLine(borderPadding, borderPadding, borderPadding, startY, mPaintBoder);
        //右侧
        canvas.drawLine(w - borderPadding, borderPadding, w - borderPadding, startY, mPaintBoder);

        //分割线
        canvas.drawLine(lengthX, borderPadding, lengthX, startY, mPaintBoder);

        //管径
        //分割线
        canvas.drawLine(startPipeDiame, borderPadding, startPipeDiame, startY, mPaintBoder);
        textCenter(new String[]{textPipeDiameter}, mPaintText, canvas, startPipeDiame + textPadding + (radiusX - startPipeDiame - textPadding) / 2, borderPadding + lineCenter);
        canvas.drawLine(radiusX, borderPadding, radiusX, startY, mPaintBoder);

        //半径
        //文字
        textCenter(new String[]{textPipeRadiusValue}, mPaintText, canvas, radiusX + textPadding + (placeX - radiusX - textPadding) / 2f, borderPadding + lineCenter);
        canvas.drawLine(placeX, borderPadding, placeX, startY, mPaintBoder);
        //文字
        textCenter(new String[]{textPipePlace}, mPaintText, canvas, placeX + textPadding + (endPipeX - placeX - textPadding) / 2f, borderPadding + lineCenter);

        //end
        canvas.drawLine(endPipeX, borderPadding, endPipeX, startY, mPaintBoder);


        //分割
        float startImageY = startY + 20;
        canvas.drawLine(borderPadding, startImageY, w - borderPadding, startImageY, mPaintBoder);
        //下
        canvas.drawLine(borderPadding, h - borderPadding, w - borderPadding, h - borderPadding, mPaintBoder);
        //左
        canvas.drawLine(borderPadding, startImageY, borderPadding, h - borderPadding, mPaintBoder);
        //右
        canvas.drawLine(w - borderPadding, startImageY, w - borderPadding, h - borderPadding, mPaintBoder);


        float heightImage = h - borderPadding - startImageY;
        //图形的高度
        float heightParent = heightImage * 0.16f;
        //宽度
        float widthParent = (w - borderPadding * 2) / 10.0f;
        mPaintText.setTextSize(textSizeBig);
        mPaintText.setStrokeWidth(mTextPaintWidth + 1.5f);
        fontMetrics = mPaintText.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        float textWidth = mPaintText.measureText(textDirection);
        float textWidthRadius = mPaintText.measureText(textPipeRadius);
        //计算图形所处高度
        float textStartY = mBorderWidth + startImageY + heightParent / 2.0f + textHeight / 2.0f;
        float textStartX = borderPadding + widthParent + containPadding + widthParent / 4.0f;
        // 检测方向
        canvas.drawText(textDirection, textStartX, textStartY, mPaintText);
        textStartX += textWidth;
        float endX1 = textStartX + textWidth / 2.0f;
        float startY2 = textStartY - textHeight / 3.0f;
        // FILL lets the triangular arrow head render solid; STROKE is restored right after the
        // branch because later lines must be outlines.
        mPaintBoder.setStyle(Paint.Style.FILL);
        // Direction 0: shaft from the label end, then a head pointing right whose tip lies a
        // quarter label width beyond the shaft.
        if (mCheckDirection == 0) {
            canvas.drawLine(textStartX, startY2, endX1, startY2, mPaintBoder);
            Path mPath = new Path();
            float midX;
            midX = endX1 + textWidth / 4f;
            mPath.moveTo(midX, startY2);
            mPath.lineTo(endX1, startY2 - 5);
            mPath.lineTo(endX1, startY2 + 5);
            mPath.lineTo(midX, startY2);
            canvas.drawPath(mPath, mPaintBoder);
        } else if (mCheckDirection == 1) {
            Path mPath1 = new Path();
            float xx = textStartX;
            float yy = startY2;
            mPath1.moveTo(xx, yy);
            mPath1.lineTo(xx + textWidth / 4f, yy - 5);
            mPath1.lineTo(xx + textWidth / 4f, yy + 5);
            mPath1.lineTo(xx, yy);
            canvas.drawLine(xx + textWidth / 4f, yy, xx + textWidth, yy, mPaintBoder);
            canvas.drawPath(mPath1, mPaintBoder);
        }
        mPaintBoder.setStyle(Paint.Style.STROKE);

        //管径：
        textStartX = w - borderPadding * 2 - widthParent * 2;
        canvas.drawText(textPipeRadius, textStartX, textStartY, mPaintText);
        canvas.drawText(textPipeRadiusValue, textStartX + textPadding + textWidthRadius, textStartY, mPaintText);

        //图形边框
        //右
        float borderRX = w - borderPadding - widthParent - containPadding;
        //左
        float borderLX = borderPadding + containPadding + widthParent;
        //上
        float borderTY = startImageY + heightParent;
        //下
        float borderBY = h - borderPadding - containPadding;
        canvas.drawLine(borderRX, borderTY, borderLX, borderTY, mPaintBoder);
        canvas.drawLine(borderRX, borderTY, borderRX, borderBY, mPaintBoder);
        canvas.drawLine(borderLX, borderTY, borderLX, borderBY, mPaintBoder);
        canvas.drawLine(borderRX, borderBY, borderLX, borderBY, mPaintBoder);

        //图形块高度
        float imageHeight = heightParent / 3 * 4;
        //画管顶线
        mPaintText.setTextSize(textSizeSmall);
        mPaintText.setStrokeWidth(mTextPaintWidth);
        fontMetrics = mPaintText.getFontMetrics();
        float textStartHeight = fontMetrics.bottom - fontMetrics.top;
        //表格
        float tableLX = borderPadding + containPadding;
        float tableRX = w - borderPadding - containPadding;
        float tableTY = borderTY + imageHeight;
        float tableBY = h - borderPadding - containPadding;
        //内容高度 = 11 行文字高度 + 边框 + 间距
        float contentHeight = tableBY - textStartHeight * 11 - mBorderWidth * 2 - textPaddingSmall * (12 - 8);
        //分割线
        textDigitDefaultWidth = widthParent / 2.5f;
        float divide1 = tableLX + widthParent - textDigitDefaultWidth;
        textDigitDefaultWidth = widthParent / 2.0f;
        float divide2 = tableRX - textDigitDefaultWidth;

        //第一行分割线
        float X1y1 = contentHeight + (tableBY - contentHeight) / 3.0f;
        //第二行分割线
        float X2y2 = tableTY + (contentHeight - tableTY) / 2.0f;
        //第三行分割线
        float X3y3 = X1y1 + (tableBY - X1y1) / 2.0f;


        //管顶限制线
        mPaintDottLine.setColor(Color.BLACK);
        // The allowed-depth line sits 80% down the plot band, below the pipe-top line at borderTY;
        // the 10/1 dash applies only to this line.
        float pipeHeight = imageHeight * 0.8f;
        mPaintDottLine.setPathEffect(new DashPathEffect(new float[]{10f, 1f}, 0));
        canvas.drawLine(borderLX, borderTY + pipeHeight, borderRX, borderTY + pipeHeight, mPaintDottLine);
        mPaintDottLine.setPathEffect(new DashPathEffect(new float[]{4f, 4f}, 0));

        //表格边框
        canvas.drawLine(tableLX, tableTY, tableRX, tableTY, mPaintBoder);
        canvas.drawLine(tableLX, tableTY, tableLX, tableBY, mPaintBoder);
        canvas.drawLine(tableRX, tableTY, tableRX, contentHeight, mPaintBoder);
        canvas.drawLine(tableLX, tableBY, borderLX, tableBY, mPaintBoder);
        canvas.drawLine(tableLX, contentHeight, tableRX, contentHeight, mPaintBoder);
        //竖线
        canvas.drawLine(divide1, tableTY, divide1, tableBY, mPaintBoder);
        canvas.drawLine(divide2, tableTY, divide2, contentHeight, mPaintBoder);

        //横向线
        canvas.drawLine(tableLX, X2y2, tableRX, X2y2, mPaintBoder);
        canvas.drawLine(tableLX, X1y1, borderRX, X1y1, mPaintBoder);
        canvas.drawLine(tableLX, X3y3, borderRX, X3y3, mPaintBoder);

        //限制文字
        fontMetrics = mPaintText.getFontMetrics();
        // Same centering formula as textCenter for a single line, used to place the two captions
        // against their lines.
        float heightZ = -fontMetrics.top + fontMetrics.bottom + (-fontMetrics.ascent + fontMetrics.descent);
        float startSY = heightZ / 2.0f - fontMetrics.bottom;
        canvas.drawText("（管顶线）", borderLX, borderTY + startSY, mPaintText);
        canvas.drawText("(允许淤积深度线)", (borderRX - borderLX) / 5f + borderLX, borderTY + pipeHeight - startSY / 2.0f, mPaintText);

        //淤积深度
        textStartX = tableLX + (divide1 - tableLX) / 2.0f;
        float textStartY1 = tableTY + (X2y2 - tableTY) / 2.0f;
        textCenter(new String[]{textDeposition, textUnitMM}, mPaintText, canvas, textStartX, textStartY1);
        //平均淤积深度
        textStartX = borderRX + (divide2 - borderRX) / 2.0f;
        textCenter(new String[]{textAverage, textDeposition, textUnitMM}, mPaintText, canvas, textStartX, textStartY1);

        //淤积百分比
        textStartX = tableLX + (divide1 - tableLX) / 2.0f;
        float textStartY2 = X2y2 + (contentHeight - X2y2) / 2.0f;
        textCenter(new String[]{textPipePercent, textPercent, textUnitPc}, mPaintText, canvas, textStartX, textStartY2);
        //平均淤积百分比
        textStartX = borderRX + (divide2 - borderRX) / 2.0f;
        textCenter(new String[]{textAverage, textPercent, textUnitPc}, mPaintText, canvas, textStartX, textStartY2);

        //间距
        textStartX = tableLX + (divide1 - tableLX) / 2.0f;
        float textStartY3 = contentHeight + (X1y1 - contentHeight) / 2.0f;
        textCenter(new String[]{textDistance + textUnitM}, mPaintText, canvas, textStartX, textStartY3);
        //总长
        textStartX = tableLX + (divide1 - tableLX) / 2.0f;
        float textStartY4 = X1y1 + (X3y3 - X1y1) / 2.0f;
        textCenter(new String[]{textAllLength + textUnitM}, mPaintText, canvas, textStartX, textStartY4);

        //淤积量
        textStartX = tableLX + (divide1 - tableLX) / 2.0f;
        float textStartY5 = X3y3 + (tableBY - X3y3) / 2.0f;
        textCenter(new String[]{textYujiLiang, "(m³)"}, mPaintText, canvas, textStartX, textStartY5);


        // Well names are wrapped to three quarters of widthParent and centered in the side margins
        // beside the plot band.
        String textStart = textStartWell;
        String[] textArrays = autoSplit(textStart, mPaintText, widthParent / 4.0f * 3);
        //开始文字
        textStartX = tableLX + (borderLX - tableLX) / 2.0f;
        textCenter(textArrays, mPaintText, canvas, textStartX, tableTY - imageHeight / 2.0f);

        //结束文字
        textArrays = autoSplit(textEndWell, mPaintText, widthParent / 4.0f * 3);
        textStartX = borderRX + (tableRX - borderRX) / 2.0f;
        textCenter(textArrays, mPaintText, canvas, textStartX, tableTY - imageHeight / 2.0f);


        //画淤积线、每米淤积平均淤积线
        mPaintText.setTextSize(textSize - 12);
        // The graph needs a non-empty diameter text as well as a positive parsed diameter.
        int pipeDiamePaint = 0;
        if (!TextUtils.isEmpty(textPipeRadiusValue)) {
            pipeDiamePaint = pipeDiameterValue;
        }

        if (depositionList != null && depositionList.length > 0 && pipeDiamePaint > 0) {
            List<float[]> rectList = new ArrayList<>();
            float[][] sedimentList = new float[depositionList.length][2];
            float widthOffset = drawPlacePadding;//偏移量
            float sum = 0;
            // Span from the first to the last position; positions are expected in ascending order
            // for x and spacing to grow left to right.
            float sumBig = depositionList[depositionList.length - 1][0] - depositionList[0][0];
            int unit = 100;
            float bigCount = NumberUtil.getDecimalDit(sumBig, unit);
            // Minimum advance before another point gets value labels; if bigCount is 70, a point
            // is labeled only when it lies more than 2 past the last labeled one.
            float otherWidth = bigCount / 35.0f;
            float pageWidth = bigCount;

            //总长
            float textStartX1 = divide1 + (borderLX - divide1) / 2.0f;
            // Rotating 90° about the anchor and back around each draw makes the label read
            // vertically while later drawing stays unrotated.
            canvas.save();
            canvas.rotate(90, textStartX1, textStartY4);
            textForRotate("" + pageWidth, mPaintText, canvas, textStartX1, textStartY4);
            canvas.save();
            canvas.rotate(-90, textStartX1, textStartY4);


            //每米对应的像素宽度
            float h_px = pageWidth > 0 ? (borderRX - widthOffset - (borderLX + widthOffset + drawPlacePadding)) / pageWidth : 0;
            mPaintBoder.setColor(Color.parseColor(mBorderColor));
            mPaintBoder.setStrokeWidth(mBorderWidth);
            float textHeightValue;
            float heightPropoty;//图形比例
            // With several readings a depth equal to the diameter reaches the pipe-top line; a
            // single reading is squeezed into 25 px.
            if (depositionList.length > 1) {
                heightPropoty = imageHeight;
            } else {
                heightPropoty = drawPlacePadding;
            }

            if (pipeDiamePaint != 0) {
                textHeightValue = heightPropoty / (float) pipeDiamePaint;
            } else {
                textHeightValue = 0;
            }
            float sy;
            float tmpSYValue = 0;
            float totalSedimentNum = 0;
            int tmpSYSum = 0;
            int numberAccount = 0;
            int totalNumber = 0;
            for (int i = 0; i < depositionList.length; i++) {
                if (depositionList[i].length == 2) {
                    float offset;
                    if (i != (depositionList.length - 1)) {
                        offset = depositionList[i + 1][0];
                    } else {
                        offset = depositionList[i][0];
                    }

                    // Depth is truncated to whole millimetres before it is plotted, summed,
                    // averaged or used for volume.
                    sy = depositionList[i][1];
                    int tmpSy = (int) sy;
                    totalNumber += tmpSy;
                    sy = tmpSy * textHeightValue;
                    float textY = tableTY - sy;

                    //计算  算平均值
                    if (pipeRectWidth != 0 || i == 0) {
                        tmpSYSum += tmpSy;
                        numberAccount++;
                    } else {
                        //圆管：按两点平均淤积深度计算弓形面积
                        tmpSYValue = (tmpSy + (int) depositionList[i - 1][1]) / 2.0f;
                        float midRadius = pipeDiamePaint / 2.0f / 1000.0f;
                        float depthM = tmpSYValue / 1000.0f;
                        boolean overFlag = depthM > midRadius;
                        float absMmOffset = Math.abs(midRadius - depthM);
                        double radiusD = midRadius;
                        float areaC = (float) (Math.PI * radiusD * radiusD);
                        float segmentLength = depositionList[i][0] - depositionList[i - 1][0];
                        // Depth exactly at the center fills half the circle.
                        if (absMmOffset == 0) {
                            totalSedimentNum += areaC / 2.0f * segmentLength;
                        } else {
                            float angle = (float) Math.toDegrees(Math.acos(absMmOffset / midRadius)) * 2.0f;
                            double chord = Math.sqrt(Math.pow(radiusD, 2) - Math.pow(absMmOffset, 2)) * 2;
                            float triangle = (float) (chord * absMmOffset / 2.0);
                            float areaCC;
                            // Above the center the filled part is the circle minus the empty
                            // segment over it, i.e. the larger sector plus the triangle.
                            if (overFlag) {
                                //大于半径
                                areaCC = (360.0f - angle) / 360.0f * areaC + triangle;
                            } else {
                                areaCC = angle / 360.0f * areaC - triangle;
                            }
                            totalSedimentNum += areaCC * segmentLength;
                        }
                    }
                    // The first point lands 50 px right of borderLX; the last ends 25 px short of
                    // borderRX.
                    float x1 = borderLX + (h_px * (depositionList[i][0] - depositionList[0][0])) + widthOffset + drawPlacePadding;
                    float distance = depositionList[i][0] - sum;
                    // The first point is always labeled; later points only when far enough past
                    // the last labeled one, so labels do not overlap.
                    if (i == 0 || distance > otherWidth) {
                        canvas.save();
                        canvas.rotate(90, x1, textStartY1);
                        textForRotate(String.valueOf(tmpSy), mPaintText, canvas, x1, textStartY1);
                        canvas.save();
                        canvas.rotate(-90, x1, textStartY1);

                        // Percent of diameter with two decimals: 250 mm in 1000 mm gives 0.25 →
                        // 2500 → 25.0.
                        float sumhh = (float) tmpSy / (float) pipeDiamePaint;
                        sumhh = Math.round(sumhh * 100 * 100);
                        sumhh = sumhh / 100.0f;
                        float count1 = NumberUtil.getDecimalDit(sumhh, 10);

                        canvas.save();
                        canvas.rotate(90, x1, textStartY2);
                        textForRotate(String.valueOf(count1), mPaintText, canvas, x1, textStartY2);
                        canvas.save();
                        canvas.rotate(-90, x1, textStartY2);

                        //总长
                        canvas.save();
                        canvas.rotate(90, x1, textStartY4);
                        float lengthValue = NumberUtil.getDecimalDit(depositionList[i][0], 10);
                        textForRotate(String.valueOf(lengthValue), mPaintText, canvas, x1, textStartY4);
                        canvas.save();
                        canvas.rotate(-90, x1, textStartY4);
                        //间距
                        canvas.save();
                        canvas.rotate(90, x1, textStartY3);
                        String distanceText = String.valueOf(NumberUtil.getDecimalDit(distance, 10));
                        if (i == 0) {
                            distanceText = "0.0";
                        }
                        textForRotate(distanceText, mPaintText, canvas, x1, textStartY3);
                        canvas.save();
                        canvas.rotate(-90, x1, textStartY3);

                        //计算淤积量
                        float everyValueSum = (float) tmpSYSum / numberAccount;
                        everyValueSum = everyValueSum / 1000.0f;
                        everyValueSum = everyValueSum * distance;
                        if (pipeRectWidth != 0 && i != 0) {
                            totalSedimentNum += everyValueSum * pipeRectWidth / 1000f;
                        }
                        canvas.save();
                        canvas.rotate(90, x1, textStartY5);
                        String sedimentText = String.valueOf(NumberUtil.getDecimalDit(totalSedimentNum, 1000));
                        if (i == 0) {
                            sedimentText = "0.0";
                        }
                        textForRotate(sedimentText, mPaintText, canvas, x1, textStartY5);
                        canvas.save();
                        canvas.rotate(-90, x1, textStartY5);
                        // Remembers this labeled position for the next spacing and restarts the
                        // depth average.
                        sum = depositionList[i][0];
                        rectList.add(new float[]{x1, textY});
                        tmpSYSum = 0;
                        numberAccount = 0;
                    }

                    //曲线点
                    sedimentList[i][0] = x1;
                    sedimentList[i][1] = textY;
                }

            }

            //淤积总量
            canvas.save();
            canvas.rotate(90, textStartX1, textStartY5);
            textForRotate("" + NumberUtil.getDecimalDit(totalSedimentNum, 1000), mPaintText, canvas, textStartX1, textStartY5);

            canvas.save();
            canvas.rotate(-90, textStartX1, textStartY5);

            // Average depth divides the summed truncated depths by the total row count; the
            // percent is that average over the diameter × 100.
            float radius = (float) totalNumber / (float) depositionList.length;
            float allRadius = radius * 100;
            allRadius = allRadius / pipeDiamePaint;
            allRadius = NumberUtil.getDecimalDit(allRadius, 100);

            //求平均淤积值 和 平均百分比，再绘制
            textStartX = divide2 + (tableRX - divide2) / 2.0f;
            canvas.save();
            canvas.rotate(90, textStartX, textStartY1);
            textForRotate(NumberUtil.getDecimalDit(radius, 10) + "", mPaintText, canvas, textStartX, textStartY1);
            canvas.save();
            canvas.rotate(-90, textStartX, textStartY1);

            canvas.save();
            canvas.rotate(90, textStartX, textStartY2);
            textForRotate(String.valueOf(NumberUtil.getDecimalDit(allRadius, 10)), mPaintText, canvas, textStartX, textStartY2);
            canvas.save();
            canvas.rotate(-90, textStartX, textStartY2);


            //折线
            //测量线
            mPaintBoder.setColor(Color.parseColor(colorMeasureLine));
            mPaintBoder.setStrokeWidth(mBorderWidth);
            // mDottPath is the depth profile; mPath holds vertical lines from the first point and
            // from each labeled point down to the table bottom.
            Path mPath = new Path(), mDottPath = new Path();
            mDottPath.moveTo(sedimentList[0][0], sedimentList[0][1]);

            mPath.moveTo(sedimentList[0][0], sedimentList[0][1]);
            mPath.lineTo(sedimentList[0][0], tableBY);
            // The first segment bends from point 0 with point 1 as control and ends at point 2;
            // each later segment starts at its own control point, so it runs straight from point i
            // to point i + 1.
            for (int i = 1; i < sedimentList.length; i++) {
                if ((i + 1) < sedimentList.length) {
                    mDottPath.quadTo(sedimentList[i][0], sedimentList[i][1], sedimentList[i + 1][0], sedimentList[i + 1][1]);
                    mDottPath.moveTo(sedimentList[i + 1][0], sedimentList[i + 1][1]);
                }
            }
            //测量线
            for (int i = 0; i < rectList.size(); i++) {
                float tmep2 = rectList.get(i)[0];
                mPath.moveTo(tmep2, rectList.get(i)[1]);
                mPath.lineTo(tmep2, tableBY);
            }

            // Both paths are drawn in black; the verticals use the restored 4/4 dash at 2 px.
            mPaintBoder.setColor(Color.BLACK);
            mPaintDottLine.setColor(Color.BLACK);
            canvas.drawPath(mDottPath, mPaintBoder);
            mPaintDottLine.setStrokeWidth(2);
            canvas.drawPath(mPath, mPaintDottLine);
            mPaintBoder.setStrokeWidth(mBorderWidth);
            mPaintBoder.setColor(Color.parseColor(mBorderColor));
        }

        canvas.drawBitmap(bitmap, mDefaultWidth, mDefaultHeight, mPaintBoder);
        //保存图片
        try {
            // A save failure is only printed, so the caller gets no signal that the file was not
            // written.
            BitmapUtils.save(savePath, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled after saving and is not kept between calls.
        bitmap.recycle();
    }

    private float getHeight() {
        return mDefaultHeight;
    }

    private float getWidth() {
        return mDefaultWidth;
    }

    /**
     * Cuts text into rows by growing a substring one character at a time and closing a row once it
     * exceeds width, so each row keeps the character that pushed it over. With 10 px characters
     * and width 25, "ABCDEFG" gives 3 rows: "ABC", "DEF", "G".
     */
    private String[] autoSplit(String content, Paint p, float width) {
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width) {
            return new String[]{content};
        }

        int rowCount = (int) Math.ceil(textWidth / width); // 计算行数
        String[] rows = new String[rowCount];

        int index = 0;
        int pos = 0;
        for (int i = 1; i <= length; i++) {
            String text = content.subSequence(pos, i).toString();
            float textWith = p.measureText(text);
            if (textWith > width) {//不能超出控件宽度
                String text1 = (String) content.subSequence(pos, i);
                rows[index] = text1;
                pos = i;
                index++;
            }
            if (i == length) { // 这里主要是把最后一组字符放入到数组当中
                String text1 = (String) content.subSequence(pos, i);
                rows[index] = text1;
            }
        }
        return rows;
    }

    /**
     * Draws a block of lines centered horizontally on requestWidth and vertically on
     * requestHeight; the last line is lowest and each earlier one sits one top-to-bottom font
     * height higher. Null entries are skipped but keep their slot.
     */
    private void textCenter(String[] text, Paint textPaint, Canvas m_Canvas, float requestWidth, float requestHeight) {
        Paint.FontMetrics mf = new Paint.FontMetrics();
        textPaint.getFontMetrics(mf);
        float top = mf.top;
        float bottom = mf.bottom;
        int size = text.length;
        float heightSum = -top + bottom;
        float heightZ = (size - 1) * heightSum + (-mf.ascent + mf.descent);
        float startY = heightZ / 2.0f - bottom;
        for (int i = 0; i < size; i++) {
            if (text[i] == null) {
                continue;
            }
            int height1 = size - i - 1;
            float y = requestHeight;
            float lengthf = textPaint.measureText(text[i]);
            float lengthi = requestWidth - lengthf / 2;
            m_Canvas.drawText(text[i] + "", lengthi, -height1 * heightSum + startY + y, textPaint);
        }
    }

    /**
     * Same vertical layout as textCenter, but each line is right-aligned to end 5 px left of
     * requestWidth.
     */
    private void textLeft(String[] text, Paint textPaint, Canvas m_Canvas, float requestWidth, float requestHeight) {
        Paint.FontMetrics mf = new Paint.FontMetrics();
        textPaint.getFontMetrics(mf);
        float top = mf.top;
        float bottom = mf.bottom;
        int size = text.length;
        float heightSum = -top + bottom;
        float heightZ = (size - 1) * heightSum + (-mf.ascent + mf.descent);
        float startY = heightZ / 2.0f - bottom;
        for (int i = 0; i < size; i++) {
            if (text[i] == null) {
                continue;
            }
            int height1 = size - i - 1;
            float y = requestHeight;
            float lengthf = textPaint.measureText(text[i]);
            float lengthi = requestWidth - lengthf - 5;
            m_Canvas.drawText(text[i] + "", lengthi, -height1 * heightSum + startY + y, textPaint);
        }
    }


    /**
     * Centers one line horizontally on the anchor in the current, usually rotated, frame and
     * offsets it from the anchor by the font metrics; the offset comes from mPaintText, which all
     * callers pass as textPaint anyway.
     */
    private void textForRotate(String text, Paint textPaint, Canvas m_Canvas, float requestWidth, float requestHeight) {
        Paint.FontMetrics mf = new Paint.FontMetrics();
        mPaintText.getFontMetrics(mf);
        float bottom = mf.bottom;
        float top = mf.top;
        float startY = (Math.abs(bottom - top) - bottom) / 2.0f;
        float y = requestHeight + startY + (mf.ascent - mf.top) * 4.0f;
        float lengthf = textPaint.measureText(text);
        float lengthi = (float) (requestWidth - lengthf / 2);
        m_Canvas.drawText(text, lengthi, y, textPaint);
    }

    /**
     * @param deposition 淤积数据
     * @param radius 管径
     * @param place   管段检测位置
     * @param directon 检测方向
     * @param wellStart 起始井
     * @param wellEnd 结束井
     */
    public void setData(float[][] deposition, String radius, String place, int directon, String wellStart,
                        String wellEnd) {
        // Null arguments keep the previous value, while the direction is always overwritten.
        if (place != null) {
            this.textPipePlaceValue = place;
        }

        if (wellStart != null) {
            this.textStartWell = wellStart;
        }

        if (wellEnd != null) {
            this.textEndWell = wellEnd;
        }

        mCheckDirection = directon;
        // The diameter text is parsed by PipeUtil into a diameter and a width, both used by draw
        // for scaling and volume.
        if (radius != null) {
            this.textPipeRadiusValue = radius;
            //获取管径
            pipeDiameterValue = PipeUtil.getDiameter(textPipeRadiusValue);
            pipeRectWidth = PipeUtil.getWidth(textPipeRadiusValue);
        }

        // A null or empty array keeps the earlier readings.
        if (deposition != null && deposition.length > 0) {
            depositionList = deposition;
            Debug.e("sediment  list size = " + depositionList.length);
        }


    }
}
