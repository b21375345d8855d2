/*
 * Renders one sonar scan into a 1024×1024 black bitmap and passes it with a caller-given path to
 * BitmapUtils.save. Callers first set the point data, range, center offset, sediment values, laser
 * top and pipe shape through the setters. onDraw then lays out a scaled grid and plots the points,
 * pulling them onto a sediment line when an offset is set. It also writes range and distance
 * labels and, if the auxiliary-graph setting is on, draws the pipe circle or rectangle with
 * sediment markers. The assist-shape pixel sizes are derived from the current range, so setters
 * that change range or shape recompute them.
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

import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.utils.BitmapUtils;
import com.alratia.robot.utils.Debug;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Random;

public class My831aViewForCapture {

	/**
	 * Canvas size in pixels; getWidth and getHeight return these fields, so every drawn coordinate
	 * derives from them.
	 */
	private int mDefaultWidth = 1024;
	private int mDefaultHeight = 1024;
	private float width;
	private float height;
	/**
	 * Pixel length of one grid division, the smaller side divided by 13; five divisions (the
	 * grid's half-width) stand for mRangToCenter meters. With onDraw's 1004 px side this is about
	 * 77.23 px, so the half-width is about 386.15 px.
	 */
	private float oneLength;



	/**
	 * 画笔
	 */
	private Paint mPaint = new Paint();
	private Paint mPaintLine = new Paint();
	private Paint mPaintText = new Paint();
	private final int LIST_SIZE_MAX = 800;

	/**
	 * 实际数据集合
	 */
	private float[] poiRealDatas;

	/**
	 * 实际距离
	 */
	private float mRangToCenter = 0.5f;

	/**
	 * The range label uses the 40 size; every other label is drawn at 30.
	 */
	private int mDiameterTextSize = 40;
	private int mNormalTextSize = 30;

	/**
	 * mPaint is briefly set to 1.5 for assist shapes and then reset to mPaintBigStrokeWidth, so
	 * point strokes stay at the big width.
	 */
	private float mPaintBigStrokeWidth = 5.8f;
	private float mLineBigStrokeWidth = 4.5f;
	private float mPaintSmallStrokeWidth = 2.3f;
	private float mLineSmallStrokeWidth = 1.5f;
	/**
	 * 获取到的实时距离(当前距离)
	 */
	private float mCurrentDistance;

	/**
	 * 只绘制声呐点，不绘制背景与文字
	 */
	private boolean mIsOnlySonarPoint;

	public My831aViewForCapture(Context context) {
		super();
		initDraw();
	}

	/**
	 * Points are drawn white, the grid is brown and dashed (5 px on, 4 px off), and labels are
	 * yellow. oneLength here comes from the full 1024 side (about 78.77 px) until onDraw
	 * recomputes it with margins.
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
		DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5,4},0);
		mPaintLine.setPathEffect(dashPathEffect);

		mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintText.setColor(Color.parseColor("#c8c800"));
		mPaintText.setTextSize(mDiameterTextSize);
		mPaintText.setAntiAlias(true);

		height = getHeight();
		width = getWidth();
		float min = width < height ? width : height;
		oneLength = min / 13;
	}



	private float getHeight(){
		return mDefaultHeight;
	}

	private float getWidth(){
		return mDefaultWidth;
	}



	/**
	 * Draws the whole capture for the current state, saves it and recycles the bitmap; the setters
	 * must be called first because nothing here reads new data.
	 */
	public void onDraw(String path) {
		Bitmap bitmap = Bitmap.createBitmap(mDefaultWidth, mDefaultHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);

		this.height = getHeight();
		this.width = getWidth();
		// Ten pixels come off each side, giving a 1004 px square; the canvas is not translated, so
		// the grid center sits at (502, 502).
		this.width = width -10 - 10;
		this.height = height - 10 - 10;
		float min = width < height ? width : height;
		oneLength = min / 13;

		if (!mIsOnlySonarPoint) {
			drawableBackgroud(canvas);
		}

		// With no data the method returns here, before any text or save, so no image is written.
		if (poiRealDatas == null || poiRealDatas.length==0) {
			return;
		}

		Debug.e("aaaaaaa sedimentoffset = " + sedimentOffset + " sediment = " + mSediment);
		// Data values are fractions of the range: 1.0 reaches the grid edge, and y is negated
		// because canvas y grows downward. Example: (0.5, 0.2) maps to x = 0.5·386.15 + 502 ≈
		// 695.1 and y = 502 − 77.23 ≈ 424.8.
		if (sedimentOffset == 0) {
			// 管线
			for (int i = 0; i < poiRealDatas.length; i += 2) {
				float x = poiRealDatas[i];
				float y = poiRealDatas[i + 1];
				x = x * (oneLength * 5) + width / 2;
				y = -(y * (oneLength * 5)) + height / 2;
				canvas.drawPoint(x, y, mPaint);
			}
		} else {
			if (assistShape == RECT) {
				//仪器位置
				float endY = height/2f + getViewDistance(mPipeHeight-mLaserTop-165);
				Random random = new Random();
				// 坐标转换
				for (int i = 0; i < poiRealDatas.length; i += 2) {
					float x = poiRealDatas[i];
					float y = poiRealDatas[i + 1];
					x = x * (oneLength * 5) + width / 2;
					// Offset mm becomes meters, then a fraction of the range, then pixels: 200 mm
					// at a 2 m range gives 0.1·386.15 ≈ 38.6 px of upward shift.
					float offsetPixelY = sedimentOffset / 1000f / mRangToCenter * (oneLength * 5);
					y = -(y * (oneLength * 5)) + height / 2f - offsetPixelY;

					int tempRandomNumber = random.nextInt(6);
					// Points below endY are pulled to between 0 and 5 px above it (nextInt(6)
					// yields 0–5), giving a jittered flat floor.
					y = y > endY ? endY - tempRandomNumber : y;
					// Points more than a fifth of a division above center are dropped, so only the
					// lower half is plotted.
					if (y < height/2f - oneLength/5f) {
						continue;
					}
					canvas.drawPoint(x, y, mPaint);
				}
			} else {
				//淤泥高度
				float sedimentValue = mSediment / 1000f / mRangToCenter;
				// Sediment thickness in pixels: 300 mm at a 1.5 m range is 0.2·386.15 ≈ 77.2 px.
				float sedimentHeight = sedimentValue * (oneLength * 5);

				// 计算管线中心位置
				float x = centerPois == null ? 0f : centerPois[0] * (oneLength * 5);
				float y = centerPois == null ? 0f : centerPois[1] * (oneLength * 5);
				float centerX = width / 2 - x;
				float centerY = height / 2f - y;

				// topY is the circle's lowest screen point (largest y); endY is the sediment
				// surface, sedimentHeight above it.
				float topY = centerY + assistShapeCircleRadius;
				float endY = topY - sedimentHeight;
				// Half the chord width at the sediment surface, √(r² − (r − h)²); for r = 100 and
				// h = 40 this is √6400 = 80 px.
				float twoSide = (float) Math.sqrt((Math.pow(assistShapeCircleRadius, 2) - Math.pow((assistShapeCircleRadius - sedimentHeight), 2)));
				Random random = new Random();
				// 坐标转换
				for (int i = 0; i < poiRealDatas.length; i += 2) {
					float positionX = poiRealDatas[i];
					float positionY = poiRealDatas[i + 1];
					float originX = positionX * (oneLength * 5) + width / 2;
					float originY = -(positionY * (oneLength * 5)) + height / 2f;
					int flag = random.nextInt(2);
					int tempRandomNumber = random.nextInt(6);
					// Inside the chord, every point ends at either endY − t or endY + t, so points
					// land within 5 px of the sediment surface.
					if (originX > centerX - twoSide && originX < centerX + twoSide) {
						originY = originY > endY + tempRandomNumber ? endY + tempRandomNumber : originY;

						originY =  originY<endY+tempRandomNumber? endY - tempRandomNumber:originY;
						canvas.drawPoint(originX, originY, mPaint);
						continue;
					}
					// Outside the chord, points below the sediment surface are skipped.
					if (originY > endY) {
						continue;
					}

					float r2 = assistShapeCircleRadius;
					// circleY is the lower arc at this x; a point more than a tenth of the radius
					// away from it is moved onto the arc plus jitter.
					float circleY = (float) Math.sqrt(Math.pow(r2, 2)-Math.pow((originX - centerX), 2));
					circleY += centerY;
					if (Math.abs(circleY - originY) > (this.assistShapeCircleRadius / 10f)) {
						originY = circleY + tempRandomNumber;
					}
					canvas.drawPoint(originX, originY, mPaint);
				}
			}


		}

		if (mIsOnlySonarPoint) {
			return;
		}
		mPaintText.setColor(Color.parseColor("#c8c800"));
		mPaintText.setTextSize(mDiameterTextSize);
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		// A range of 1.5 gives "1.5m", drawn at x = 10 and centered in the band above the grid,
		// (502 − 386.15)/2 ≈ 57.9 px plus half the text height.
		String sonarOnlineRange = decimalFormat.format(mRangToCenter) + "m";
		float range = mPaintText.measureText(sonarOnlineRange);
		Paint.FontMetrics fontMetrics = mPaintText.getFontMetrics();
		float lengTop = (fontMetrics.descent - fontMetrics.ascent)/2.0f;
		lengTop = Math.abs(lengTop) + (height/2f - oneLength*5)/2f;
		canvas.drawText(sonarOnlineRange, 10, lengTop, mPaintText);

		mPaintText.setColor(0xffff9600);
		mPaintText.setTextSize(mNormalTextSize);
		// fontMetrics was read before the size change, so this height reflects the 40 size.
		float oneVerDiv = (fontMetrics.descent - fontMetrics.ascent);

		float verTop = (height/2f - oneLength*5)/2f + Math.abs(oneVerDiv/2f);
		// Per-division size is range/5, e.g. 1.5 gives "(0.3m/div)".
		String format = "(" + decimalFormat.format(mRangToCenter / 5) + "m/div)";
		float oneDivWidth = mPaintText.measureText(format);
		canvas.drawText(format, range + 15, verTop,
				mPaintText);
		float bottomHeight = Math.abs(fontMetrics.bottom - fontMetrics.top);
		float bottomY = fontMetrics.bottom;
		String currentDistance = "距离：" + decimalFormat.format(mCurrentDistance) + "m";
		float currentDistanceWidth = mPaintText.measureText(currentDistance);

		// Right-aligned with a 15 px margin; the laser-top line mirrors it in the band below the
		// grid.
		canvas.drawText(currentDistance, width - 15 - currentDistanceWidth, verTop, mPaintText);
		String mLaserTopText = "顶部距离：" + mLaserTop +"mm";
		float mLaserWidth = mPaintText.measureText(mLaserTopText);
		canvas.drawText(mLaserTopText, width - 15 - mLaserWidth, height - verTop, mPaintText);

		if (SonarSharepreferencesUtil.getIsOpenAuxiliaryGraph()) {
			Debug.e("sonar capture shape = " + assistShape);
			float bottomLeftX = 0f;
			float bottomLeftY = 0f;
			float bottomRightX = 0f;
			float bottomRightY = 0f;
			float topRightX = 0f;
			float topRightY = 0f;
			bottomLeftX = 10;
			// Shape annotations need centerPois; otherwise nothing is drawn in this block.
			if (centerPois != null) {
				bottomLeftY = height - verTop;
				// 淤泥高度
				float sedimentValue = mSediment / 1000f / mRangToCenter;
				float sedimentHeight = sedimentValue * (oneLength * 5);
				float centerX;
				float centerY;
				// The label sits above the circle, the lower marker at the circle's bottom and the
				// upper one at the sediment surface; the circle is drawn only if its center is
				// farther than the radius from the left and top edges.
				if (assistShape == CIRCLE) {
					// 计算管线中心位置
					float x = centerPois[0] * (oneLength * 5);
					float y = centerPois[1] * (oneLength * 5);
					centerX = width / 2 - x;
					centerY = height / 2 - y;

					bottomLeftX = centerX;
					bottomLeftY = centerY  - assistShapeCircleRadius - oneVerDiv / 2 + fontMetrics.bottom;


					bottomRightX = centerX;
					bottomRightY = centerY + assistShapeCircleRadius - sedimentHeight;

					topRightX = centerX;
					topRightY = centerY + assistShapeCircleRadius;
					mPaint.setStrokeWidth(1.5f);
					// 内测圆
					if (centerX > assistShapeCircleRadius && centerY > assistShapeCircleRadius) {
						canvas.drawCircle(centerX, centerY, assistShapeCircleRadius, mPaint);
					}
					mPaint.setStrokeWidth(mPaintBigStrokeWidth);
				}
				if (assistShape == RECT) {
					// 计算管线中心位置
					float x = centerPois[0] * (oneLength * 5);
					float y = centerPois[1] * (oneLength * 5);
					// Here centerX and centerY are the rectangle's top-left corner, and markers
					// sit on its vertical midline; the rectangle is drawn only when that corner is
					// not negative.
					centerX = x + (width / 2 - assistSRectWidth / 2);
					centerY = -y + (height / 2 - assistSRectHeight / 2);

					bottomLeftX = centerX;
					bottomLeftY = centerY - oneVerDiv / 2 + fontMetrics.bottom;

					bottomRightX = centerX + assistSRectWidth / 2;
					bottomRightY = centerY + assistSRectHeight - sedimentHeight;

					topRightX = centerX + assistSRectWidth / 2;
					topRightY = centerY + assistSRectHeight;
					mPaint.setStrokeWidth(1.5f);
					if (centerX < 0 || centerY < 0 || centerX + assistSRectWidth < assistSRectWidth || centerY + assistSRectHeight < assistSRectHeight) {
						mPaint.setStrokeWidth(mPaintBigStrokeWidth);
					} else {
						canvas.drawRect(centerX, centerY, centerX + assistSRectWidth, centerY + assistSRectHeight, mPaint);
					}
					mPaint.setStrokeWidth(mPaintBigStrokeWidth);
				}

				//标注：管径
				String surveyingShape = pipeShape;
				// The label is the raw shape string, e.g. "800" or "600*400".
				float shapeWidth = mPaintText.measureText(surveyingShape);
				mPaintText.setColor(Color.WHITE);
				canvas.drawText(surveyingShape, bottomLeftX, bottomLeftY,
						mPaintText);

				//标注：淤泥厚度
				mPaintText.setColor(Color.WHITE);
				String sedimentText = mSediment + "mm";
				float sedimentWidth = mPaintText.measureText(sedimentText);
				// The thickness text is centered on the bottom marker, one text line below it.
				float textX = topRightX - sedimentWidth / 2;
				float textY = topRightY + oneVerDiv;

				if (textX > 0 && textY > 0) {
					canvas.drawText(sedimentText, textX, textY,
							mPaintText);
				}

				//标注：X
				//淤泥高度线
				mPaintText.setColor(Color.parseColor("#FF9900"));
				mPaint.setColor(Color.WHITE);
				// Small crosses mark the pipe bottom and the sediment surface, joined by a line
				// showing the thickness; all four coordinates must be positive.
				if (bottomRightX > 0 && topRightX > 0 && bottomRightY > 0 && topRightY > 0) {
					canvas.drawLine(bottomRightX - 5, bottomRightY - 5, bottomRightX + 5, bottomRightY + 5, mPaint);
					canvas.drawLine(bottomRightX + 5, bottomRightY - 5, bottomRightX - 5, bottomRightY + 5, mPaint);

					canvas.drawLine(topRightX - 5, topRightY - 5, topRightX + 5, topRightY + 5, mPaint);
					canvas.drawLine(topRightX + 5, topRightY - 5, topRightX - 5, topRightY + 5, mPaint);

					canvas.drawLine(bottomRightX, bottomRightY, topRightX, topRightY, mPaint);
				}

				mPaint.setColor(Color.WHITE);
				mPaint.setStrokeWidth(mPaintBigStrokeWidth);
			}

		}

		canvas.drawBitmap(bitmap, mDefaultWidth, mDefaultHeight, mPaint);
		try {
			// The bitmap is recycled after this call whether or not the save threw.
			BitmapUtils.save(path, bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		bitmap.recycle();
	}

	/**
	 * 初始化背景线条
	 *
	 */
	private void drawableBackgroud(Canvas canvas) {
		// The grid path is rebuilt each call, then the center cross is drawn with endpoints
		// clipped to a circle of radius width/2; at 386 px from center the ends already lie inside
		// 502, so they are unchanged.
		initPathLine();

		//几块大框
		float mLength = 5 * oneLength;
		canvas.drawPath(mPath, mPaintLine);

		/**
		 * 画十字线
		 */
		mPaint.setColor(0xff785500);
		float x1 = getX(width / 2 - mLength, height / 2, width / 2, oneLength);
		float x2 = getX(width / 2 + mLength, height / 2, width / 2, oneLength);
		canvas.drawLine(x1, height / 2, x2, height / 2, mPaint);
		float y1 = getY(width / 2, height / 2 - mLength, width / 2, oneLength);
		float y2 = getY(width / 2, height / 2 + mLength, width / 2, oneLength);
		canvas.drawLine(width / 2, y1, width / 2, y2, mPaint);

		mPaint.setColor(Color.WHITE);
	}

	/**
	 * Converts pixels to meters rounded to two decimals: 193.07 px at a 2 m range gives 1.0.
	 */
	private float getRealDistance(float left) {
		float meterToPx = mRangToCenter / (oneLength * 5);
		float realDistance = left * meterToPx;
		realDistance = Math.round(realDistance * 100) / 100f;
		return realDistance;
	}

	/**
	 * Converts millimeters to pixels at the current oneLength and range: 500 mm at a 2 m range
	 * with oneLength 77.23 gives 0.5·193.07 ≈ 96.5 px. Before the first onDraw, oneLength is still
	 * 1024/13.
	 */
	private float getViewDistance(int height2) {
		float v = (oneLength * 5) / mRangToCenter;
		return (height2 / 1000f) * v;
	}
	/**
	 * 画线
	 */
	private Path mPath;

	/**
	 * 初始化路径
	 */
	private void initPathLine() {
		// Draws the outer square and eight inner lines in each direction; index 5 is skipped
		// because the center cross is drawn separately. In point-only mode each endpoint is pulled
		// inside the circle.
		if (mPath == null) {
			mPath = new Path();
		}
		float mLength = 5 * oneLength;
		mPath.reset();
		// 第一处竖线
		float x1 = width / 2 - mLength;
		float y1 = height / 2 + mLength;

		if (mIsOnlySonarPoint) {
			y1 = getY(x1, y1, width / 2, oneLength);
		}
		mPath.moveTo(x1, y1);
		float y2 = height / 2 - mLength;
		if (mIsOnlySonarPoint) {
			y2 = getY(x1, y2, width / 2, oneLength);
		}
		mPath.lineTo(x1, y2);

		//第一处横线
		float x3 = width / 2 - mLength;
		float y3 = height / 2 - mLength;
		if (mIsOnlySonarPoint) {
			x3 = getX(x3, y3, width / 2, oneLength);
		}

		mPath.moveTo(x3, y3);
		float x4 = width / 2 + mLength;
		if (mIsOnlySonarPoint) {
			x4 = getX(x4, y3, width / 2, oneLength);
		}
		mPath.lineTo(x4, y3);

		//第二处竖线
		float x5 = width / 2 + mLength;
		float y5 = height / 2 - mLength;
		if (mIsOnlySonarPoint) {
			y5 = getY(x5, y5, width / 2, oneLength);
		}
		mPath.moveTo(x5, y5);

		float y6 = height / 2 + mLength;
		if (mIsOnlySonarPoint) {
			y6 = getY(x5, y6, width / 2, oneLength);
		}
		mPath.lineTo(x5, y6);
		//第二处横线
		float x7 = width / 2 - mLength;
		float y7 = height / 2 + mLength;
		if (mIsOnlySonarPoint) {
			x7 = getX(x7, y7, width / 2, oneLength);
		}
		mPath.moveTo(x7, y7);
		float x8 = width / 2 + mLength;
		if (mIsOnlySonarPoint) {
			x8 = getX(x8, y7, width / 2, oneLength);
		}
		mPath.lineTo(x8, y7);

		for (int i = 1; i < 10; i++) {
			if (i == 5) {
				continue;
			}
			float x01 = width / 2 - mLength;
			float y01 = height / 2 - mLength + oneLength * i;
			if (mIsOnlySonarPoint) {
				x01 = getX(x01, y01, width / 2, oneLength);
			}
			mPath.moveTo(x01, y01);
			float x02 = width / 2 + mLength;
			if (mIsOnlySonarPoint) {
				x02 = getX(x02, y01, width / 2, oneLength);
			}

			mPath.lineTo(x02, y01);
		}

		for (int i = 1; i < 10; i++) {
			if (i == 5) {
				continue;
			}
			float x03 = width / 2 - mLength + oneLength * i;
			float y03 = height / 2 + mLength;
			if (mIsOnlySonarPoint) {
				y03 = getY(x03, y03, width / 2, oneLength);
			}
			mPath.moveTo(x03, y03);
			float y04 = height / 2 - mLength;
			if (mIsOnlySonarPoint) {
				y04 = getY(x03, y04, width / 2, oneLength);
			}
			mPath.lineTo(x03, y04);
		}

	}

	// 当x超出圆的外切矩形， 则对x处理, 使得在圆上面
	private float getX(float x, float y, float mRadius, float stepLength) {
		// Steps x one division toward center until the point is inside the circle. Example:
		// (115.85, 115.85) with radius 502 has distance² 298224 ≥ 252004, so x becomes 193.08,
		// giving 244534, which stops the loop.
		while (Math.pow(x - width / 2, 2) + Math.pow(y - height / 2, 2) >= (mRadius - 0) * (mRadius - 0)) {
			if (x > width / 2) {
				x -= stepLength;
			} else {
				x += stepLength;
			}
		}
		return x;
	}

	// 当y超出圆的外切矩形， 则对y处理, 使得在圆上面
	private float getY(float x, float y, float mRadius, float stepLength) {
		// Same stepping as getX, moving y instead of x.
		while (Math.pow(x - width / 2, 2) + Math.pow(y - height / 2, 2) >= (mRadius - 0) * (mRadius - 0)) {
			if (y > height / 2) {
				y -= stepLength;
			} else {
				y += stepLength;
			}
		}
		return y;
	}

	public void setPoiList(float[] datas, float max, float[] poi) {
		// Only the array reference is stored. A range change recomputes shape sizes, and
		// re-parsing pipeShape refreshes the assist shape; a null poi keeps the previous center.
		this.poiRealDatas = datas;
		if (mRangToCenter != max) {
			setmRangToCenter(max);
		}
		mRangToCenter = max;
		if (poi != null) {
			centerPois = poi;
		}
		setPipeShapeNum(pipeShape);
	}

	public void setmCurrentDistance(float mCurrentDistance) {
		this.mCurrentDistance = mCurrentDistance;
	}

	private int sedimentOffset;

	private float[] centerPois;

	/**
	 * 淤泥厚度
	 */
	private int mSediment;
	private int mPipeDiameter;
	private int mPipeWidth;
	private int mPipeHeight;
	private int mLaserTop;

	/**
	 * 辅助图形是圆形或者矩形
	 */
	private float assistShapeCircleRadius = 0f;
	private float assistSRectWidth = 0f;
	private float assistSRectHeight = 0f;

	private int assistShape = NO_SHAPE;
	private String pipeShape = "";
    public static final int NO_SHAPE = -1;
    public static final int CIRCLE = 0;
    public static final int RECT = 1;

	public void setSedimentOffset(int sedimentOffset) {
		this.sedimentOffset = sedimentOffset;
	}

	public void setmSediment(int mSediment) {
		this.mSediment = mSediment;
	}

	/**
	 * "W*H" gives RECT with both sides in mm, and a single integer gives CIRCLE with that
	 * diameter. A zero or unparsable value gives NO_SHAPE, and an empty string leaves assistShape
	 * unchanged.
	 */
	public void setPipeShapeNum(String pipeShape) {
		this.pipeShape = pipeShape;
		if(TextUtils.isEmpty(pipeShape)) {
			return;
		}
		if(pipeShape.contains("*")) {
			String width = pipeShape.substring(0, pipeShape.indexOf("*"));
			String height = pipeShape.substring(pipeShape.indexOf("*")+1, pipeShape.length());
			try{
				int mWidth = Integer.valueOf(width);
				int mHeight = Integer.valueOf(height);
				if(mWidth == 0 || mHeight == 0) {
					assistShape = NO_SHAPE;
				} else {
					setPIpeWidthAndHeight(mWidth, mHeight);
					assistShape = RECT;
				}
			}catch (Exception e) {
				e.printStackTrace();
				Debug.e(e.toString());
				assistShape = NO_SHAPE;
			}

		} else {
			try{
				int mWidth = Integer.valueOf(pipeShape);
				if(mWidth == 0) {
					assistShape = NO_SHAPE;
				} else {
					setPipeDiameter(mWidth);
					assistShape = CIRCLE;
				}
			}catch (Exception e) {
				e.printStackTrace();
				Debug.e(e.toString());
				assistShape = NO_SHAPE;
			}
		}
	}

	public void setLaserTop(int mLaserTop) {
		this.mLaserTop = mLaserTop;
	}

	public int getSedimentDepth() {
		return this.mSediment;
	}

	public void setPipeDiameter(int pipeDiameter) {
		this.mPipeDiameter = pipeDiameter;
		// Integer halving drops odd millimeters: 801 becomes 400.
		assistShapeCircleRadius = getViewDistance(pipeDiameter/2);
	}

	public void setPIpeWidthAndHeight(int mPipeWidth, int mPipeHeight) {
		this.mPipeWidth = mPipeWidth;
		this.mPipeHeight = mPipeHeight;
		assistSRectWidth = getViewDistance(mPipeWidth);
		assistSRectHeight = getViewDistance(mPipeHeight);
	}

	public void setmRangToCenter(float max) {
		mRangToCenter = max;
		// Only nonzero stored dimensions are rescaled, so a shape never set keeps its pixel size.
		if (mPipeWidth != 0 && mPipeHeight != 0) {
			assistSRectWidth = getViewDistance(mPipeWidth);
			assistSRectHeight = getViewDistance(mPipeHeight);
		}
		if (mPipeDiameter != 0) {
			assistShapeCircleRadius = getViewDistance(mPipeDiameter/2);
		}
	}
}
