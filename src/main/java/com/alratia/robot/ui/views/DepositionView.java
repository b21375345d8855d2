/*
 * Draws a pipe deposition inspection report as a custom Android View: a header table with the pipe
 * number, the start-end well label, the diameter and the inspection place, then a framed chart.
 * The chart shows a direction arrow, the diameter, a design slope line, a measured slope polyline
 * with dashed drop lines, and a table of per-point depth, percent of diameter, spacing and length
 * with averages. setData stores the inputs and calls invalidate, and draw recomputes the whole
 * layout from the current width and height on every pass. The three paints are built once in
 * initDraw; draw changes their size, style, colour and stroke width along the way and sets them
 * back. autoSplit wraps a string to a width, and textCenter stacks lines centred on a point.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alratia.robot.utils.NumberUtil;

import java.util.Arrays;

public class DepositionView extends View {
	private Paint mPaintBoder;
	private Paint mPaintText;
	private Paint mPaintDottLine;// 画虚线
	/**
	 * Size in pixels that onMeasure reports for a dimension whose spec is AT_MOST, as with
	 * wrap_content.
	 */
	private int mDefaultWidth = 300;
	private int mDefaultHeight = 300;

	private String mBorderColor = "#ff9900";
	private float mBorderWidth = 3f;
	/**
	 * The three text sizes: textSize for the header row, textSizeBig for the direction and
	 * diameter line, and textSizeSmall for the lower table and legends.
	 */
	private int textSize = 30;
	private int textSizeBig = 40;
	private int textSizeSmall = 25;
	private int textPadding = 5;
	private int textPaddingSmall = 2;
	private float mTextPaintWidth = 1.2f;
	private String mTextColor = "#ff9900";
	
	private String bgColor = "#1b1b1b";

	/**
	 * Inset of the outer frames from every edge of the view; every x and y in draw starts from it.
	 */
	private float borderPadding = 50;// 边框点与边的间距
	private float containPadding = 20; // 容器中点与中线之间的距离，与borderPadding不一样，这个针对的是第二个图，图所在的区域矩形，而不是这个图；
	/**
	 * Horizontal inset of the slope line endpoints from the inner rectangle sides, also used to
	 * place the legend titles below the rectangle top.
	 */
	private float drawPlacePadding = 25;
	
	// 第一行文字信息
	private String textPipeNo = "管段编号";
	private String textPipeDiameter = "管段直径";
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
	
	// 命名设计坡度
	private String textTitleDesign = "设计坡度";
	//命名测量坡度
	private String textTitleMeasure = "测量坡度";
	
	/**
	 * The three value fields are filled by setData; textPipeRadiusValue keeps the bare integer
	 * because draw parses it back with Integer.valueOf.
	 */
	private String textPipeDiameterValue = "";// 管段直径
	private String textPipePlaceValue = "";// 检测地点
	private String textPipeRadiusValue = "";// 管径值

	/**
	 * Shown in the spacing row's first value column; setData does not change it.
	 */
	private String textDistanceValue = "1";// 间距值
	private String textStartWell="";// 起始井号
	private String textEndWell="";// 终点井号

	/**
	 * 0 draws a right-pointing arrow, 1 a left-pointing one; any other value, including the
	 * initial -1, draws no arrow.
	 */
	private int mCheckDirection = -1;// 当前是上游到下游，还是下游到上游：0,1

	// 第二个图的数据，每个点为{位置, 角度}
	private float[][] depositionList;
	// 文字值字段的最大宽度
	private float textValueMaxWidth = 100;
	/**
	 * Both bounds are overwritten at the start of each draw from the view width, so the initial
	 * 100 only matters before the first draw.
	 */
	private float textValueMinWidth = 100; // 不够该长度，使用最小的显示

	/**
	 * Reassigned on each draw to one third of a chart column unit.
	 */
	private float textDigitDefaultWidth = 150;// 表格数值列的宽度

	private String colorDesignLine = "#0033ff";// 设计坡度线颜色
	private String colorMeasureLine = "#ff0033";// 检测坡度线颜色

	// 默认角度，即设计坡度，如果是负数，表示从下游到上游
	private float defaultAngle = 0;

	public DepositionView(Context context) {
		super(context);
		initDraw();
	}

	public DepositionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDraw();
	}

	public DepositionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDraw();
	}

	/**
	 * When neither spec is AT_MOST, the size from super.onMeasure stands. Example: wrap_content
	 * width with a 900 px exact height measures 300 x 900.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 测量模式
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		// 测量大小
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) { // 宽和高都是自适应
			setMeasuredDimension(mDefaultWidth, mDefaultHeight); // 区域默认大小
		} else if (widthSpecMode == MeasureSpec.AT_MOST) { // 宽度自适应，宽度为默认值，高度为测量的大小
			setMeasuredDimension(mDefaultWidth, heightSpecSize);
		} else if (heightSpecMode == MeasureSpec.AT_MOST) {// 高度自适应，高度为默认值，宽度为测量的大小
			setMeasuredDimension(widthSpecSize, mDefaultHeight);
		}
	}

	/**
	 * 初始化画笔
	 */
	private void initDraw() {
		// Border paint is an anti-aliased outline; text paint fills glyphs; the dotted paint
		// strokes 1 px dashes in the measured-line colour.
		mPaintBoder = new Paint();
		mPaintBoder.setColor(Color.parseColor(mBorderColor));
		mPaintBoder.setStrokeWidth(mBorderWidth);
		mPaintBoder.setAntiAlias(true);
		mPaintBoder.setStyle(Style.STROKE);

		mPaintText = new Paint();
		mPaintText.setColor(Color.parseColor(mTextColor));
		mPaintText.setStrokeWidth(mTextPaintWidth);
		mPaintText.setAntiAlias(true);
		mPaintText.setStyle(Style.FILL);
		mPaintText.setTextSize(textSize);

		mPaintDottLine = new Paint();
		mPaintDottLine.setStyle(Style.STROKE);
		mPaintDottLine.setAntiAlias(true);
		mPaintDottLine.setStrokeWidth(1);
		mPaintDottLine.setColor(Color.parseColor(colorMeasureLine));
		// Dash pattern of 4 px drawn, 4 px gap, starting at phase 0.
		float[] f = { 4, 4 };
		mPaintDottLine.setPathEffect(new DashPathEffect(f, 0));

	}

	/**
	 * Layout is computed here rather than cached, so any size change or setData call gives a fresh
	 * layout on the next draw.
	 */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		float width = this.getWidth();
		float height = this.getHeight();
		this.setBackgroundColor(Color.parseColor(bgColor));

		float x, y;
		y = borderPadding;
		x = borderPadding;
		// 画格子的第一条横线
		canvas.drawLine(x, y, width - borderPadding, y, mPaintBoder);
		// ========= 开始画第一条竖线 start =========
		mPaintText.setTextSize(textSize);
		// lineHeight is the y of the header row's bottom line: frame top plus one text line,
		// padding and border width. With a font height of 35 it is 50 + 35 + 5 + 3 = 93, and it
		// only grows later when a value wraps.
		FontMetrics fontMetrics = mPaintText.getFontMetrics();
		float fontHeight = fontMetrics.bottom - fontMetrics.top;
		float lineHeight = borderPadding + fontHeight + textPadding + mBorderWidth;// 第一行的高度

		// 求出各文字字段的宽度值
		float textPipeNoW = mPaintText.measureText(textPipeNo);
		float textPipeDiameterW = mPaintText.measureText(textPipeDiameter);
		float textPipePlaceW = mPaintText.measureText(textPipePlace);
		// 计算文字值字段最大宽度
		textValueMaxWidth = (width - mBorderWidth * 7 - borderPadding * 2 - textPipeNoW - textPipeDiameterW - textPipePlaceW - textPadding * 6) / 3;
		textValueMinWidth = 0.7f * textValueMaxWidth;

		// 判断是否有起始井号，否则使用最小值
		float tph1 = textValueMinWidth;
		// With both wells set the label is "start-end" and with only a start well it is that well
		// alone; when both are empty it stays null and the column keeps the minimum width.
		String startAndEnd = null;
		if (!TextUtils.isEmpty(textStartWell)) {
			startAndEnd = textStartWell;
		}
		if (!TextUtils.isEmpty(textEndWell)) {
			startAndEnd = startAndEnd + "-" + textEndWell;
		}
		if (!TextUtils.isEmpty(startAndEnd)) {// 起始井号-终点井号
			tph1 = mPaintText.measureText(startAndEnd);
			if (tph1 < textValueMinWidth) {// 少于最小值，按最小值显示
				tph1 = textValueMinWidth;
			}
		}

		// 其余的长度设置为最小的
		float tph2 = textValueMinWidth;
		float tph3 = textValueMinWidth;

		// Value columns take the measured width of their text but never less than the minimum.
		if (!TextUtils.isEmpty(textPipeDiameterValue)) {
			tph2 = mPaintText.measureText(textPipeDiameterValue);
			if (tph2 < textValueMinWidth) {// 少于最小值，按最小值显示
				tph2 = textValueMinWidth;
			}
		}
		if (!TextUtils.isEmpty(textPipePlaceValue)) {
			tph3 = mPaintText.measureText(textPipePlaceValue);
			if (tph3 < textValueMinWidth) {// 少于最小值，按最小值显示,
				tph3 = textValueMinWidth;
			}
		}

		String[] tph1s = null;
		if (!TextUtils.isEmpty(startAndEnd)) {
			tph1s = new String[] { startAndEnd };
			// An over-long well label is wrapped to the max width minus padding on both sides; the
			// row gains one font height per extra line and the column is fixed at the max.
			if (tph1 > textValueMaxWidth) { // 起始井号超长了，自动拆分
				tph1s = autoSplit(startAndEnd, mPaintText, textValueMaxWidth - textPadding * 2);
				lineHeight += (tph1s.length - 1) * fontHeight; // 增加高度
				tph1 = textValueMaxWidth; // 长度也变为最大值
			}
		}

		float tx, ty;
		// Column order from left to right: pipe number label, well label, diameter label, diameter
		// value, place label, place value; each boundary adds the content width, one padding and
		// one border width.
		float xw1 = x + textPipeNoW + textPadding + mBorderWidth;// 第一条竖线的位置
		float xw2 = xw1 + tph1 + textPadding + mBorderWidth;// 第二条竖线的位置
		float xw3 = xw2 + textPipeDiameterW + textPadding + mBorderWidth;// 第三条竖线的位置
		float xw4 = xw3 + tph2 + textPadding + mBorderWidth;// 第四条竖线的位置
		float xw5 = xw4 + textPipePlaceW + textPadding + mBorderWidth; // 第五条竖线的位置

		// 获取检测地点的长度（最长的放最后）
		float wPip3 = width - borderPadding - xw5;// 最长的坡度检测地点宽度
		String[] tph3s = new String[] { textPipePlaceValue };
		float wph3 = mPaintText.measureText(textPipePlaceValue);
		if (wph3 > wPip3) { // 超长的，要拆分
			// 自动换行
			tph3s = autoSplit(textPipePlaceValue, mPaintText, wPip3);
			float tt = borderPadding + textPadding + mBorderWidth + fontHeight * tph3s.length;
			// 需修改整个表格的高度
			if (tt > lineHeight) {
				lineHeight = tt;
			}
		}
		// Vertical centre of the header row, halfway between the frame top and lineHeight; every
		// header text is centred on it.
		ty = y + (lineHeight - y) / 2;

		// 开始画第一行文字
		if (tph1s != null) {
			tx = xw1 + (xw2 - xw1) / 2;
			ty = y + (lineHeight - y) / 2;
			textCenter(tph1s, mPaintText, canvas, tx, ty);
		}

		// 画检测地点的值 以距右侧为主
		tx = xw5 + (width - borderPadding - xw5) / 2;
		ty = y + (lineHeight - y) / 2;
		textCenter(tph3s, mPaintText, canvas, tx, ty);

		// 画管段编号文字
		tx = x + textPadding + (xw1 - borderPadding - textPadding) / 2;
		ty = y + (lineHeight - y) / 2;
		textCenter(new String[] { textPipeNo }, mPaintText, canvas, tx, ty);

		// 画第一行的底线
		x = borderPadding;
		y = lineHeight;
		canvas.drawLine(x, y, width - borderPadding, y, mPaintBoder);
		// 画左边的竖线
		x = borderPadding;
		canvas.drawLine(x, borderPadding, x, y, mPaintBoder);
		// 画右边的竖线
		x = width - borderPadding;
		canvas.drawLine(x, borderPadding, x, y, mPaintBoder);
        // 画第一个竖线
		x = xw1;
		canvas.drawLine(x, borderPadding, x, y, mPaintBoder);
		// 画第二竖线
		x = xw2;
		canvas.drawLine(x, borderPadding, x, y, mPaintBoder);
        //画分行的管段直径
        x = xw2 + textPadding + (xw3 - xw2 - textPadding) / 2;
        textCenter(new String[] { textPipeDiameter }, mPaintText, canvas, x, ty);
        // 画第三条竖线
        x = xw3;
        canvas.drawLine(x, borderPadding, x, y, mPaintBoder);

        // 画分行的管径值
        x = xw3 + textPadding + (xw4 - xw3 - textPadding) / 2;
        textCenter(new String[] { textPipeDiameterValue }, mPaintText, canvas, x, ty);
        // 画第四竖线
		x = xw4;
		canvas.drawLine(x, borderPadding, x, y, mPaintBoder);

		// 画分行的检测地址
		x = xw4 + textPadding + (xw5 - xw4 - textPadding) / 2;
		textCenter(new String[] { textPipePlace }, mPaintText, canvas, x, ty);

		// 画第五条竖线
		x = xw5;
		canvas.drawLine(x, borderPadding, x, y, mPaintBoder);

		// ========= 结束画第一条竖线 end =========

		// ========= 开始画第二条线 start =========
		x = borderPadding;
		// The lower frame starts 20 px below the header row, leaving a gap between the two frames.
		y = lineHeight + 20;
		canvas.drawLine(x, y, width - borderPadding, y, mPaintBoder);

		// ========= 开始画第三条竖线 start =========
		x = borderPadding;
		y = height - borderPadding;

		canvas.drawLine(x, y, width - borderPadding, y, mPaintBoder);// 底部线
		x = borderPadding;
		canvas.drawLine(x, lineHeight + 20, x, y, mPaintBoder); // 竖线-左
		x = width - borderPadding;
		canvas.drawLine(x, lineHeight + 20, x, y, mPaintBoder); // 竖线-右

		// ========= 第二个图的框结束 =========

		// 开始画第二个图中的文字
		float gh1 = (height - borderPadding - lineHeight - 20) * 0.2f;// 检测方向所在区域的高度
		float gw1 = (width - borderPadding * 2) / 6;// 将容器分成6分，每分一个单位

		// ======== 画检测方向 start ==========
		mPaintText.setTextSize(textSizeBig);
		mPaintText.setStrokeWidth(mTextPaintWidth + 1.5f);

		FontMetrics fms = mPaintText.getFontMetrics();
		float fmsh = fms.bottom - fms.top; // 一行的高度
		float strW = mPaintText.measureText(textDirection);// 检测方向的宽度
		float strW2 = mPaintText.measureText(textPipeRadius);// 管径文字的宽度
		// The direction label starts one unit plus containPadding plus a quarter unit in from the
		// left frame, so it lines up just inside the inner rectangle.
		tx = borderPadding + gw1 + containPadding + gw1 / 4;
		// Baseline sits half a row plus half a text line below the lower frame's top stroke.
		ty = (lineHeight + 20 + mBorderWidth) + gh1 / 2 + fmsh / 2;

		canvas.drawText(textDirection, tx, ty, mPaintText);
		x = tx + strW;
		// The arrow is drawn a third of a line height above the baseline, near the middle of the
		// glyphs.
		float arrowY = ty - fmsh / 3;// 箭头所在的高度
		tx = x + strW / 2;
		// FILL is needed so the triangle heads are solid; the style goes back to STROKE afterwards
		// so the frames and rectangle stay outlines.
		mPaintBoder.setStyle(Style.FILL);
		// Direction 0: a shaft half the label width long, then a triangle a quarter label wide and
		// 10 px tall pointing right. Direction 1: the triangle sits at the start pointing left,
		// and the shaft runs to a full label width.
		if (mCheckDirection == 0) { // 画从上游到下游的方向
			// 画线
			canvas.drawLine(x, arrowY, tx, arrowY, mPaintBoder);
			// 画箭头
			Path path = new Path();
			path.moveTo(tx + strW / 4, arrowY);
			path.lineTo(tx, arrowY - 5);
			path.lineTo(tx, arrowY + 5);
			path.lineTo(tx + strW / 4, arrowY);
			canvas.drawPath(path, mPaintBoder);
		} else if (mCheckDirection == 1) { // 画从下游到上游
			// 画箭头
			Path path = new Path();
			path.moveTo(x, arrowY);
			path.lineTo(x + strW / 4, arrowY - 5);
			path.lineTo(x + strW / 4, arrowY + 5);
			path.lineTo(x, arrowY);
			canvas.drawLine(x + strW / 4, arrowY, x + strW, arrowY, mPaintBoder);
			canvas.drawPath(path, mPaintBoder);
		}

		mPaintBoder.setStyle(Style.STROKE);
		// ======== 画检测方向 end ==========
		x = width - borderPadding * 2 - gw1 * 2;
		canvas.drawText(textPipeRadius, x, ty, mPaintText);
		// 画管径值，与文字对齐
		canvas.drawText(textPipeRadiusValue, x + textPadding + strW2, ty, mPaintText);

		// Inner rectangle: inset one unit plus containPadding from each side frame, top at the end
		// of the direction row, bottom containPadding above the frame bottom.
		float rx = width - borderPadding - gw1 - containPadding;// 矩形右边
		x = borderPadding + containPadding + gw1;// 矩形左边
		float rectTop = lineHeight + 20 + gh1;// 矩形上边
		y = height - borderPadding - containPadding;// 矩形下边
		// 画上面那条线
		canvas.drawLine(rx, rectTop, x, rectTop, mPaintBoder);
		// 画右边的竖线
		canvas.drawLine(rx, rectTop, rx, y, mPaintBoder);
		// 画左边的竖线
		canvas.drawLine(x, rectTop, x, y, mPaintBoder);
		// 画下面那条线
		canvas.drawLine(rx, y, x, y, mPaintBoder);

		// 表格与矩形上边的距离
		float dh = gh1 / 2 * 4.5f;

		mPaintText.setTextSize(textSizeSmall);
		mPaintText.setStrokeWidth(mTextPaintWidth);
		fms = mPaintText.getFontMetrics();
		fmsh = fms.bottom - fms.top; // 一行的高度
		float tw = fmsh;// 表格哪一行的行高

		float rlx1 = borderPadding + containPadding;// 表格的第一根竖线
		float rlx2 = width - borderPadding - containPadding;// 表格的最后一根竖线
		float rlyTop = rectTop + dh;// 第一条线
		float rlyBom = height - borderPadding - containPadding;// 最后一根线

		// The spacing and length rows each get one small text line plus border and padding; the
		// height above this line is split equally between the depth and percent rows.
		float rlyF1 = rlyBom - 2 * tw - 2 * mBorderWidth - 4 * textPaddingSmall;// 积深、百分比与间距、总长的分隔线

		// The first label column and the last average column are each one third of a unit wide, so
		// the label column's right edge sits one third unit left of the rectangle's left side.
		float dw = gw1 / 3;// 表格首列和末列的宽度
		textDigitDefaultWidth = dw;
		float rlX1 = rlx1 + gw1 - dw;// 左边第一列的右边线
		float rlX2 = rlx2 - dw;// 右边最后一列的左边线
		float rlyM1 = rlyTop + (rlyF1 - rlyTop) / 2;// 积深与百分比之间的线
		float rlyM2 = rlyF1 + (rlyBom - rlyF1) / 2;// 间距与总长之间的线

		// ========= 开始画表格 ========
		canvas.drawLine(rlx1, rlyTop, rlx2, rlyTop, mPaintBoder);
		canvas.drawLine(rlx1, rlyTop, rlx1, rlyBom, mPaintBoder);
		// The right border and the average column line stop at rlyF1, so the average block covers
		// only the depth and percent rows.
		canvas.drawLine(rlx2, rlyTop, rlx2, rlyF1, mPaintBoder);

		canvas.drawLine(rlx1, rlyBom, x, rlyBom, mPaintBoder);
		canvas.drawLine(rlx1, rlyF1, rlx2, rlyF1, mPaintBoder);
		canvas.drawLine(rlX1, rlyTop, rlX1, rlyBom, mPaintBoder);
		canvas.drawLine(rlX2, rlyTop, rlX2, rlyF1, mPaintBoder);

		canvas.drawLine(rlx1, rlyM1, rlx2, rlyM1, mPaintBoder);
		canvas.drawLine(rlx1, rlyM2, rx, rlyM2, mPaintBoder);

		// Centre points of the label column, the average header, the first value cell and the four
		// rows; all table text is centred on these.
		float centerX = rlx1 + (rlX1 - rlx1) / 2;// 第一列的中心
		float avgX = rx + (rlX2 - rx) / 2;// 平均值表头的中心
		float valueX = rlX1 + (x - rlX1) / 2;// 第一列右侧数值的中心
		float depoY = rlyTop + (rlyM1 - rlyTop) / 2;// 积深行的中心
		float percentY = rlyM1 + (rlyF1 - rlyM1) / 2;// 百分比行的中心
		float distanceY = rlyF1 + (rlyM2 - rlyF1) / 2;// 间距行的中心
		float lengthY = rlyM2 + (rlyBom - rlyM2) / 2;// 总长行的中心

		// 画第一列（积深（单位），百分比（单位）、间距（单位）、总长（单位））
		textCenter(new String[] { textDeposition, textUnitMM }, mPaintText, canvas, centerX, depoY);

		// The percent label stacks three lines, so it needs the extra row height given to the
		// upper half.
		textCenter(new String[] { textPipePercent, textPercent, textUnitPc }, mPaintText, canvas, centerX, percentY);

		textCenter(new String[] { textDistance + textUnitM, }, mPaintText, canvas, centerX, distanceY);

		textCenter(new String[] { textAllLength + textUnitM, }, mPaintText, canvas, centerX, lengthY);

		// 画平均积深和平均百分比的表头
		textCenter(new String[] { textAverage + textDeposition, textUnitMM }, mPaintText, canvas, avgX, depoY);

		textCenter(new String[] { textAverage + textPercent, textUnitPc }, mPaintText, canvas, avgX, percentY);

		// 画间距值
		textCenter(new String[] { textDistanceValue }, mPaintText, canvas, valueX, distanceY);

		// 起始井号和终点井号，画在表格上方
		float wellY = rlyTop - dh / 2;
		String[] texts = autoSplit(textStartWell, mPaintText, gw1 / 4 * 3);
		textCenter(texts, mPaintText, canvas, rlx1 + (x - rlx1) / 2, wellY);

		texts = autoSplit(textEndWell, mPaintText, gw1 / 4 * 3);
		textCenter(texts, mPaintText, canvas, rx + (rlx2 - rx) / 2, wellY);

		// The diameter in mm is the divisor for every percentage; if it is missing or zero, no
		// data, chart or values are drawn and only frames and labels remain.
		int xishu = 0;
		if (!TextUtils.isEmpty(textPipeRadiusValue)) {
			xishu = textPipeRadiusValue == null ? 0 : Integer.valueOf(textPipeRadiusValue);
		}
		// 开始画折线图
        if (depositionList != null && depositionList.length > 0 && xishu > 0) {
			float[][] toPointList = new float[depositionList.length][2];
			// 两点之间的距离 控制为矩形左右两边之间
			float tx1 = x + drawPlacePadding;// 第一个点
			float tx2 = rx - drawPlacePadding;// 第二个点
			// Total length is the last position minus the first, passed through
			// NumberUtil.getDecimalDit with 100, then shown in the length row.
			float totalLength = NumberUtil.getDecimalDit(depositionList[(depositionList.length - 1)][0] - depositionList[0][0], 100);
			textCenter(new String[] { totalLength + "" }, mPaintText, canvas, valueX, lengthY);
			float xwid = tx2 - tx1;// 左右宽度
			// Pixels per metre along the chart; a point's x is tx1 plus its distance from the
			// first position times this.
			float tph = xwid / totalLength;// 每单位长度对应的宽度

			float ty1 = 0;
			float ty2 = 0;
			// Screen y grows downward, so subtracting raises a point. A positive angle lifts the
			// right end by xwid * tan(angle), a negative one lifts the left end, and zero lies on
			// the table top. Example: xwid 600 at 1° gives about 600 * 0.01746 ≈ 10.5 px.
			if (defaultAngle < 0) {// 从下游到上游，需要改变对应的位置
				ty1 = rlyTop - (float) (xwid * Math.tan(Math.toRadians(-defaultAngle)));
				ty2 = rlyTop;
			} else if (defaultAngle > 0) {// 从上游到下游
				ty1 = rlyTop;
				ty2 = rlyTop - (float) (xwid * Math.tan(Math.toRadians(defaultAngle)));
			} else {
				ty1 = ty2 = rlyTop;
			}
			mPaintBoder.setColor(Color.parseColor(colorDesignLine));
			// The thicker stroke draws both the legend underline and the design line in the design
			// colour; both are restored right after.
			mPaintBoder.setStrokeWidth(mBorderWidth + 3);
			tx = x + drawPlacePadding;
			canvas.drawText(textTitleDesign, tx, rectTop + drawPlacePadding, mPaintText);

			// 下划线
			ty = rectTop + drawPlacePadding + fmsh;
			canvas.drawLine(tx, ty, tx + mPaintText.measureText(textTitleDesign), ty, mPaintBoder);
			// 画设计坡度线
			Path path = new Path();
			path.moveTo(tx1, ty1);
			path.lineTo(tx2, ty2);
			canvas.drawPath(path, mPaintBoder);

			mPaintBoder.setColor(Color.parseColor(mBorderColor));
			mPaintBoder.setStrokeWidth(mBorderWidth);
			// 每走一步
			float hall = 0;
			float theDepo = 0f;// 上一段的间距
			int theSum = 0; // 总的积深
			int tmplen = 0;// 临时积深
			int pianyiDistance = 0;// 累积的积深
			float offset = 0;// 测量线相对于表格顶线的累计高度
			for (int i = 0, j = depositionList.length; i < j; i++) {
				// The last point has no successor, so hall gets 1; it only reaches theDepo after
				// the last drawing, so it never shows.
				if (i == j - 1) {// 最后一次修正
					hall = 1;
				} else {
					hall = depositionList[i + 1][0] - depositionList[i][0];
				}

				// 算出测量线上当前点的高度
				float pointY;
				// The first measured point starts at the design line's left end. Each later point
				// rises by its pixel gap times tan of its own angle, summed in offset. Example: a
				// 2 m gap at 50 px/m and 1° adds about 100 * 0.01746 ≈ 1.75 px.
				if (i == 0) {
					offset = rlyTop - ty1;
					pointY = ty1;
				} else {
					offset = (float) (tph * theDepo * Math.tan(Math.toRadians(depositionList[i][1]))) + offset;
					pointY = rlyTop - offset;
				}

				// 根据测量角度与设计角度之差算出偏移量(mm)
				if (i == 0) {
					tmplen = 0;
				} else {
					// Depth deviation in mm: 1000 times the gap in metres times tan of measured
					// minus design angle, truncated to int. Example: a 2 m gap with 0.5°
					// difference gives 2000 * 0.008727 ≈ 17.45, so 17.
					tmplen = (int) (1000 * theDepo * Math.tan(Math.toRadians(depositionList[i][1] - defaultAngle)));
				}

				// 积累值
				tmplen = tmplen + pianyiDistance;
				pianyiDistance = tmplen;
				theSum = theSum + tmplen;// 实际的积深
				// 当前所在的点
				tx = tx1 + ((depositionList[i][0] - depositionList[0][0]) * tph);
				// 画积深
				textCenter(new String[] { String.valueOf(tmplen) }, mPaintText, canvas, tx, depoY);
				// 画百分比
				float bb = Math.round((float) tmplen / xishu * 100f * 100f) / 100f;
				textCenter(new String[] { String.valueOf(bb) }, mPaintText, canvas, tx, percentY);

				// 画总长
				float depust = NumberUtil.getDecimalDit(depositionList[i][0], 10);
				textCenter(new String[] { String.valueOf(depust) }, mPaintText, canvas, tx, lengthY);

				// 画间距
				float totalL = NumberUtil.getDecimalDit(theDepo, 10);
				textCenter(new String[] { String.valueOf(totalL) }, mPaintText, canvas, tx, distanceY);

				theDepo = hall;

				// Pixel positions are kept so the polyline and drop lines can be drawn after all
				// table text.
				toPointList[i][0] = tx;
				toPointList[i][1] = pointY;
			}

			// 平均积深
			float average = theSum / (float) depositionList.length;
			// 平均百分比
			float avverPer = NumberUtil.getDecimalDit(100 * average / xishu, 100);

			tx = rlX2 + (rlx2 - rlX2) / 2;
			textCenter(new String[] { "" + average }, mPaintText, canvas, tx, depoY);

			// 画平均百分比
			textCenter(new String[] { String.valueOf(NumberUtil.getDecimalDit(avverPer, 10)) }, mPaintText, canvas, tx, percentY);

			// 画测量值
			mPaintBoder.setColor(Color.parseColor(colorMeasureLine));
			mPaintBoder.setStrokeWidth(mBorderWidth + 3);
			// The measured legend sits one drawPlacePadding right of the design legend's text.
			tx = x + 2 * drawPlacePadding + mPaintText.measureText(textTitleDesign);
			canvas.drawText(textTitleMeasure, tx, rectTop + drawPlacePadding, mPaintText);
			// 下划线
			ty = rectTop + drawPlacePadding + fmsh;
			canvas.drawLine(tx, ty, tx + mPaintText.measureText(textTitleMeasure), ty, mPaintBoder);

			// 画测量坡度线以及每个点到表格的虚线
			Path measurePath = new Path();
			Path dottPath = new Path();
			measurePath.moveTo(toPointList[0][0], toPointList[0][1]);
			dottPath.moveTo(toPointList[0][0], toPointList[0][1]);
			dottPath.lineTo(toPointList[0][0], rlyM2);
			for (int i = 1; i < toPointList.length; i++) {
				measurePath.lineTo(toPointList[i][0], toPointList[i][1]);
				dottPath.moveTo(toPointList[i][0], toPointList[i][1]);
				dottPath.lineTo(toPointList[i][0], rlyM2);
			}
			canvas.drawPath(measurePath, mPaintBoder);
			canvas.drawPath(dottPath, mPaintDottLine);
			// The border paint is put back to its normal colour and width so the next draw starts
			// with the frame settings.
			mPaintBoder.setStrokeWidth(mBorderWidth);
			mPaintBoder.setColor(Color.parseColor(mBorderColor));
		}
	}

	/**
	 * 将字符串根据文字画笔自动拆分为多个
	 * 
	 * @param str
	 *            要拆分的文字
	 * @param paint
	 *            用于测量的画笔
	 * @param maxWidth
	 *            每段的最大宽度
	 * @return 拆分后的文字
	 */
	private String[] autoSplit(String str, Paint paint, float maxWidth) {
		// Grows a window one character at a time. A piece is cut when the window first measures
		// wider than maxWidth, and it includes the character that crossed; the rest becomes the
		// last piece. The array is sized ceil(total/max), e.g. 250 px at 100 gives 3, then trimmed
		// to the pieces filled. Text that fits is returned whole.
		int length = str.length();
		float wordWidth = paint.measureText(str);
		int count = (int) Math.ceil((wordWidth / maxWidth));
		int startTmp = 0;
		int endTmp = 1;
		int index = 0;
		if (wordWidth <= maxWidth) {
			return new String[] { str };
		}
		String[] result = new String[count];
		while (startTmp < length) {
			wordWidth = paint.measureText(str, startTmp, endTmp);
			if (wordWidth > maxWidth) {
				String subString = str.subSequence(startTmp, endTmp).toString();
				result[index] = subString;
				index++;
				startTmp = endTmp;
			}
			if (endTmp == length) {
				String subString1 = str.subSequence(startTmp, endTmp).toString();
				result[index] = subString1;
				break;
			}
			endTmp++;
		}
		return Arrays.copyOf(result, index + 1);
	}

	/**
	 * 画多行文字并居中
	 * 
	 * @param texts
	 *            文字
	 * @param mPaintText
	 *            文字画笔
	 * @param canvas
	 *            画布
	 * @param x
	 *            中心X值
	 * @param y
	 *            中心Y值
	 */
	private void textCenter(String[] texts, Paint mPaintText, Canvas canvas, float x, float y) {
		// Stacks lines so their block is centred vertically on y. Height is (n - 1) line spacings
		// plus one glyph height, and the last baseline is y + half that height - bottom. Example:
		// two lines with top -30, bottom 8, ascent -28, descent 7 give baselines at y - 9.5 and y
		// + 28.5. Each line is shifted left by half its width.
		FontMetrics fms = mPaintText.getFontMetrics();
		float top = fms.top;
		float bottom = fms.bottom;
		float singleHeight = -top + bottom; // 一行的高度
		float textHeight = (-fms.ascent + fms.descent); // 一个字的高度
		int nums = texts.length;
		float totalheight = singleHeight * (nums - 1) + textHeight; // 求出总的高度
		float theH = (totalheight / 2) - bottom;
		float tx = x;
		float ty = y;
		for (int i = 0; i < nums; i++) {
			tx = x - mPaintText.measureText(texts[i]) / 2;
			canvas.drawText(texts[i] + "", tx, -(nums - i - 1) * singleHeight + theH + ty, mPaintText);
		}
	}

	// depositionList 单位为m
	public void setData(float[][] deposition, int radius, String piePlatVal, int direction, String startWell,
			String endWell, float defangle) {
		// Angle and direction are always replaced. Null strings, a radius of 0 or less, and null
		// or empty data leave the earlier values in place, so a call can update only part of the
		// view. invalidate then schedules a redraw with the stored data.
		this.defaultAngle = defangle;
		// 添加检测地点
		if (piePlatVal != null) {
			textPipePlaceValue = piePlatVal;

		}
		if (startWell != null) {
			this.textStartWell = startWell;
		}
		if (endWell != null) {
			this.textEndWell = endWell;
		}
		this.mCheckDirection = direction;
		// 直径
		if (radius > 0) {
			textPipeRadiusValue = radius + "";
			textPipeDiameterValue = radius + "mm";
		}
		if (deposition != null && deposition.length > 0) {
			this.depositionList = deposition;
		}
		invalidate();
	}
}
