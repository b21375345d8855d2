/*
 * Draws a circular direction pad and turns touches on it into direction and centre callbacks.
 * onDraw works out the padded size and any sizes left unset, then paints the pressed sector or
 * centre, the images and the outer ring. onTouchEvent sends DOWN and MOVE to getDirection, which
 * chooses centre or border by distance from the middle and then by angle. Each new selection fires
 * the click listener once and re-arms a 1.5 s long-press runnable. UP or CANCEL clears the state,
 * cancels the runnable and redraws. The width and height fields are set by onDraw and read by the
 * touch-hit tests.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alratia.robot.R;

/**
 * 方向控制盘 (车的)
 */
public class ControlPanelView extends View{

    /**
     * Used by onMeasure only when a dimension is measured as AT_MOST, such as wrap_content.
     */
    private int mDefaultWidth = 300;
    private int mDefaultHeight = 300;
    private Paint mPaint;
    /**
     * The ring colour also fills nothing while idle; mPressColor fills the pressed sector or
     * centre circle. Both can be replaced by the XML constructor.
     */
    private int mBorderColor = 0xFFFF9900;
    private int mPressColor = 0xFF7D5720;


    /**
     * Each image stays null when its attribute is absent, and the draw helpers then skip it.
     */
    private Bitmap mTopBitmap;
    private Bitmap mBottomBitmap;
    private Bitmap mLeftBitmap;
    private Bitmap mRightBitmap;
    private Bitmap mCenterBitmap;

    /**
     * Each rectangle is built on the first draw that needs it and then reused, so later changes to
     * size or padding do not move it.
     */
    private Rect mRectForImgTop;
    private Rect mRectForImgBottom;
    private Rect mRectForImgLeft;
    private Rect mRectForImgRight;
    private Rect mRectForImgCenter;

    private int mCenterBitmapPad = 5;   // 中心图片间距

    private int mBorderSize = 10;       // 圆环宽度
    private int mBorderSizeOffset = 5; // 扇形及图片区域相对圆环的偏移
    /**
     * A value of -1 here and in the two fields below means the size is derived from the drawable
     * width on the first onDraw.
     */
    private int mCenterSize = -1;       // 中心圆大小

    private int mBorderImgMargin = -1;   // 方向图片距离方向边缘间距
    private int mBorderImgSize = -1;     // 方向图片大小

    // 是否按下中心位置
    private boolean mIsPressCenter;
    // 是否按下了边
    private boolean mIsPress;
    // 中心是否可点击
    private boolean mIsCenterClickable = true;
    // 是否可点击中心按键，false时只响应外边沿的点击
    private boolean mIsNotClickCenterButton = true;
    // 当前点击的位置
    private int mCurrentClickDirection = -1; // -1 无点击， 0左，1上，2右，3下,4 中心


    private OnControlPanelClickListener onControlPanelClickListener;
    private OnControlPanelLongClickListener onControlPanelLongClickListener;
    /**
     * The bounds for the pressed sector, inset from the padded box by mBorderSize -
     * mBorderSizeOffset and kept after the first pressed draw.
     */
    private RectF mRectFArc;

    public ControlPanelView(Context context) {
        super(context);
        initDraw();
    }

    /**
     * Only this constructor reads the custom attributes. The other two keep the field defaults,
     * which include a ring width of 10 instead of the attribute default of 8.
     */
    public ControlPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取自定义属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ControlPanelView);
        // The attributes are read by raw index into the styleable array, so these numbers must
        // follow the attribute order declared for ControlPanelView.
        int topImg = typedArray.getResourceId(12, 0);
        int bottomImg = typedArray.getResourceId(4, 0);
        int leftImg = typedArray.getResourceId(9, 0);
        int rightImg = typedArray.getResourceId(11, 0);
        int centerImg = typedArray.getResourceId(5, 0);

        if (topImg != 0) {
            mTopBitmap = BitmapFactory.decodeResource(getResources(), topImg);
            Log.e("aaaaaaa", "ControlPanelView: 000000 " + mTopBitmap);
        }
        if (bottomImg != 0) {
            mBottomBitmap = BitmapFactory.decodeResource(getResources(), bottomImg);
        }
        if (leftImg != 0) {
            mLeftBitmap = BitmapFactory.decodeResource(getResources(), leftImg);
        }
        if (rightImg != 0) {
            mRightBitmap = BitmapFactory.decodeResource(getResources(), rightImg);
        }
        if (centerImg != 0) {
            mCenterBitmap = BitmapFactory.decodeResource(getResources(), centerImg);
        }
        Log.e("aaaaaaa", "ControlPanelView: " + mTopBitmap);
        mBorderColor = typedArray.getColor(0, 0xFFFF9900);
        mPressColor = typedArray.getColor(10, 0xFF7D5720);
        mIsNotClickCenterButton = typedArray.getBoolean(8, true);
        // A missing attribute yields -1, which keeps the size derived at draw time.
        mCenterSize = typedArray.getDimensionPixelSize(7, -1);
        mCenterBitmapPad = typedArray.getDimensionPixelSize(6, 5);
        mBorderImgSize = typedArray.getDimensionPixelSize(2, -1);
        mBorderImgMargin = typedArray.getDimensionPixelSize(1, -1);
        mBorderSize = typedArray.getDimensionPixelSize(3, 8);
        // Recycling must come after all reads because the TypedArray cannot be used afterwards.
        typedArray.recycle();
        initDraw();
    }

    /**
     * This constructor ignores attrs, so XML images and colours are not applied when it is used.
     */
    public ControlPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDraw();
    }

    /**
     * Sets up the one Paint shared by all drawing. onDraw switches its style and colour for
     * pressed states and restores STROKE and the ring colour at the end.
     */
    private void initDraw() {
        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setColor(mBorderColor);
        mPaint.setStrokeWidth(mBorderSize);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The drawable size inside the padding, written by onDraw and read by getDirection and
     * isTouchOvalIn, so touch hit tests depend on a prior draw.
     */
    private int width, height;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = this.getWidth();
        height = this.getHeight();
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();
        int paddingRight = this.getPaddingRight();
        width = width - paddingLeft - paddingRight;
        height = height - paddingTop - paddingBottom;
        // These sizes are derived once. With a 300 px width, integer math gives 300/7*2 = 84 for
        // the centre and (150 - 30)/11 = 10 for the margin.
        if (mCenterSize == -1) {
            mCenterSize = (width) / 7 * 2;
        }
        if (mBorderImgMargin == -1) {
            mBorderImgMargin = (width / 2 - width / 10) / 11;
        }
        if (mBorderImgSize == -1) {
            // This depends on mCenterSize, so it must run after the line above. With 84 and a pad
            // of 5, it gives 28*2 - 1*2 = 54.
            mBorderImgSize = (mCenterSize / 3) * 2 - (mCenterBitmapPad / 3) * 2;
        }


        // The centre and radius come from the padded width only, so the ring is a circle of radius
        // width/2 even when the height differs.
        int centerWidth = width / 2 + paddingLeft;
        int centerHeight = height / 2 + paddingTop;
        int radius = width / 2;

        // A border press draws the sector and border images but not the centre image. A centre
        // press draws the filled circle and centre image but not the border images. Only the idle
        // state draws both image sets.
        if (mIsPress) {
            // 画按下的边
            mPaint.setColor(mPressColor);
            mPaint.setStyle(Paint.Style.FILL);

            // With mBorderSize 10 and offset 5, the arc box sits 5 px inside the padded bounds.
            if (mRectFArc == null) {
                int left = paddingLeft + mBorderSize - mBorderSizeOffset;
                int top = paddingTop + mBorderSize - mBorderSizeOffset;
                int right = ControlPanelView.this.getWidth() - paddingRight - mBorderSize + mBorderSizeOffset;
                int bottom = ControlPanelView.this.getHeight() - paddingBottom - mBorderSize + mBorderSizeOffset;
                mRectFArc = new RectF(left, top, right, bottom);
            }
            drawbleLeftSector(canvas, mRectFArc);
            drawableBorderBitmap(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, radius);
        } else if (mIsPressCenter) {
            // 画按下的中心
            mPaint.setColor(mPressColor);
            mPaint.setStyle(Paint.Style.FILL);
            // The fill radius is mCenterSize/2, the same threshold that getDirection uses to
            // accept a centre press.
            canvas.drawCircle(centerWidth, centerHeight, mCenterSize / 2, mPaint);
            drawableCenterBitmap(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, radius);
        } else {
            drawableCenterBitmap(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, radius);
            drawableBorderBitmap(canvas, paddingLeft, paddingTop, paddingRight, paddingBottom, radius);
        }

        // 画边框
        mPaint.setStyle(Paint.Style.STROKE);
        // The ring is drawn last and in STROKE style, so it stays on top of the fills and leaves
        // the paint reset for the next frame.
        mPaint.setColor(mBorderColor);
        canvas.drawCircle(centerWidth, centerHeight, radius, mPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            event.getPointerCount();
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 画边框图片
     *
     * @param canvas
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    private void drawableBorderBitmap(Canvas canvas, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int radius) {

        // 画左图片
        if (mRectForImgLeft == null) {
            // Each image rectangle is mBorderImgSize wide and sits mBorderImgMargin inward from
            // the ring edge on its side, centred on the cross axis.
            int left = paddingLeft + mBorderSize - mBorderSizeOffset + mBorderImgMargin;
            int top = paddingTop + mBorderSize - mBorderSizeOffset + radius - mBorderImgSize / 2;
            int right = left + mBorderImgSize;
            int bottom = getHeight() - paddingBottom - radius + mBorderImgSize / 2;
            mRectForImgLeft = new Rect(left, top, right, bottom);
        }
        if (mLeftBitmap != null) {
            canvas.drawBitmap(mLeftBitmap, null, mRectForImgLeft, mPaint);
        }


        // 画上图片
        if (mRectForImgTop == null) {
            // Example for width 300 with no padding, ring 10, offset 5, image 54 and margin 10:
            // left 128, top 15, right 182, bottom 69.
            int left = paddingLeft + mBorderSize - mBorderSizeOffset + width / 2 - mBorderImgSize / 2;
            int top = paddingTop + mBorderSize - mBorderSizeOffset + mBorderImgMargin;
            int right = paddingLeft + mBorderSize - mBorderSizeOffset + width / 2 + mBorderImgSize / 2;
            int bottom = top + mBorderImgSize;
            mRectForImgTop = new Rect(left, top, right, bottom);
        }
        if (mTopBitmap != null) {
            canvas.drawBitmap(mTopBitmap, null, mRectForImgTop, mPaint);
        }

        // 画右图片
        if (mRectForImgRight == null) {
            // The right and bottom rectangles are measured inward from the far edges using
            // getWidth() and getHeight(), which include the padding.
            int right = getWidth() - paddingRight - mBorderSize + mBorderSizeOffset - mBorderImgMargin;
            int left = right - mBorderImgSize;
            int top = paddingTop + mBorderSize - mBorderSizeOffset + height / 2 - mBorderImgSize / 2;
            int bottom = getHeight() - paddingBottom - mBorderSize + mBorderSizeOffset - height / 2 + mBorderImgSize / 2;
            mRectForImgRight = new Rect(left, top, right, bottom);
        }
        if (mRightBitmap != null) {
            canvas.drawBitmap(mRightBitmap, null, mRectForImgRight, mPaint);
        }

        // 画下图片
        if (mRectForImgBottom == null) {
            int left = paddingLeft + mBorderSize - mBorderSizeOffset + width / 2 - mBorderImgSize / 2;
            int right = paddingLeft + mBorderSize - mBorderSizeOffset + width / 2 + mBorderImgSize / 2;
            int bottom = getHeight() - paddingBottom - mBorderSize + mBorderSizeOffset - mBorderImgMargin;
            int top = bottom - mBorderImgSize;

            mRectForImgBottom = new Rect(left, top, right, bottom);
        }
        if (mBottomBitmap != null) {
            canvas.drawBitmap(mBottomBitmap, null, mRectForImgBottom, mPaint);
        }


    }

    /**
     * 画方向选择的扇形
     *
     * @param canvas
     * @param rectFArc
     */
    private void drawbleLeftSector(Canvas canvas, RectF rectFArc) {

        // The arc angles use Canvas degrees, starting at 3 o'clock and running clockwise. The left
        // sector spans 135 to 225, matching the ranges setPressBorder uses for each direction. Any
        // other value, including -1 or 4, draws nothing.
        switch (mCurrentClickDirection) {
            case 0:
                canvas.drawArc(rectFArc, 135, 90, true, mPaint);
                break;
            case 1:
                canvas.drawArc(rectFArc, 225, 90, true, mPaint);
                break;
            case 2:
                canvas.drawArc(rectFArc, 315, 90, true, mPaint);
                break;
            case 3:
                canvas.drawArc(rectFArc, 45, 90, true, mPaint);
                break;
            default:
                break;
        }


    }

    /**
     * 画中心图片
     *
     * @param canvas
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    private void drawableCenterBitmap(Canvas canvas, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int radius) {


        // Example for width 300, centre 84 and pad 5: left = 150 - 42 + 5 = 113 and right = 300 -
        // 150 + 42 - 5 = 187, giving a 74 px square inside the centre circle.
        if (mRectForImgCenter == null) {
            int left = paddingLeft + radius - mCenterSize / 2 + mCenterBitmapPad;
            int top = paddingTop + radius - mCenterSize / 2 + mCenterBitmapPad;
            int right = ControlPanelView.this.getWidth() - paddingRight - radius + mCenterSize / 2 - mCenterBitmapPad;
            int bottom = ControlPanelView.this.getHeight() - paddingBottom - radius + mCenterSize / 2 - mCenterBitmapPad;
            mRectForImgCenter = new Rect(left, top, right, bottom);
        }
        if (mCenterBitmap != null) {
            canvas.drawBitmap(mCenterBitmap, null, mRectForImgCenter, mPaint);
        }
    }

    /**
     * In EXACTLY or UNSPECIFIED modes the size set by super.onMeasure stands. Each AT_MOST side is
     * replaced by its 300 px default.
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

    /**
     * Returning true keeps this view as the touch target, so it keeps getting MOVE and UP. UP and
     * CANCEL are handled even when the view is disabled, so a press is always cleared.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 停止点击事件
            stopTouchEvent();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 开始点击事件
            if (isEnabled()) {
                touchEvent(event);
            }

        }
        return true;
    }

    /**
     * 开启长按线程
     */
    private void setLongClickTouch() {
        // The pending runnable is removed before reposting, so only the latest selection can fire
        // a long press.
        removeCallbacks(mLongClickRunnable);
        postCheckForLongTouch();
    }

    private void postCheckForLongTouch() {
        mLongClickRunnable.setCurrentClick(mCurrentClickDirection);
        // The direction is copied into the runnable now, so the long press reports the selection
        // made when it was armed.
        postDelayed(mLongClickRunnable, 1500);
    }

    /**
     * 长按检测
     */
    private ControlPanelView.MyLongClickRunnable mLongClickRunnable = new ControlPanelView.MyLongClickRunnable();

    /**
     * A single reused instance lets removeCallbacks cancel it by identity. If no long-click
     * listener is set, it does nothing.
     */
    private class MyLongClickRunnable implements Runnable {

        int currentClick;

        public void setCurrentClick(int currentClick) {
            this.currentClick = currentClick;
        }

        @Override
        public void run() {
            if (onControlPanelLongClickListener != null) {
                // Values outside 0 to 4 match no case and are ignored.
                switch (currentClick) {
                    case 0:
                        onControlPanelLongClickListener.leftClick();
                        break;

                    case 1:
                        onControlPanelLongClickListener.upClick();
                        break;

                    case 2:
                        onControlPanelLongClickListener.rightClick();
                        break;

                    case 3:
                        onControlPanelLongClickListener.bottomClick();
                        break;

                    case 4:
                        onControlPanelLongClickListener.centerClick();
                        break;
                }
            }
        }
    }

    /**
     * 开始触摸事件
     *
     * @param event
     */
    private void touchEvent(MotionEvent event) {
        getDirection(event.getX(), event.getY());
    }

    /**
     * 结束触摸事件
     */
    private void stopTouchEvent() {
        // mIsCenterClickable is reset so that the next touch may choose the centre again.
        mIsPress = false;
        mIsPressCenter = false;
        mIsCenterClickable = true;
        // This check must read mCurrentClickDirection before it is reset to -1 below. Releasing
        // from the centre skips unPress, and releasing with no selection still calls it.
        if (onControlPanelClickListener != null && mCurrentClickDirection != 4) {
            // 点击中心按键时不响应unPress方法
            onControlPanelClickListener.unPress();
        }
        removeCallbacks(mLongClickRunnable);
        mCurrentClickDirection = -1;
        invalidate();
    }

    /**
     * 是否是点在圆内或者圆外
     *
     * @param pressX
     * @param pressY
     */
    private void getDirection(final float pressX, final float pressY) {
        // A non-square pad first rejects points outside the inscribed ellipse, while a square pad
        // uses the circle test below. Before the first draw both fields are 0, so the square path
        // is taken.
        if (width != height && !isTouchOvalIn(pressX, pressY)) {
            return;
        }
        // The distance r is measured from the view's full-size middle. Any r up to mCenterSize/2
        // counts as the centre.
        float x = Math.abs(getWidth() / 2 - pressX);
        float y = Math.abs(getHeight() / 2 - pressY);

        float r = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        int rr = 0;
        if (width >= height) {
            rr = width / 2;
        } else {
            rr = height / 2;
        }
        // 大于大的方形范围内的触摸事件
        if (width == height) {
            // With width 300, rr is 150, so a touch 160 px from the middle is ignored without
            // changing the state.
            if (r > rr) {
                return;
            }
        }

        // Once a border press clears mIsCenterClickable, sliding into the centre keeps it a border
        // press and updates only the direction until release. When mIsNotClickCenterButton is
        // false, every accepted touch is a border press.
        if (mIsCenterClickable && mIsNotClickCenterButton) {
            // 点击中心,且不是不点击中心按钮
            if (r <= mCenterSize / 2) {
                // 中心按键
                setPressCenter(pressX, pressY);
            } else {
                // 大的外边沿
                setPressBorder(pressX, pressY);
            }
        } else {
            // 不点击中心按键
            setPressBorder(pressX, pressY);
        }

        // The redraw runs after every accepted DOWN or MOVE, even when the selection did not
        // change.
        invalidate();
    }

    /**
     * 按下中心的位置
     *
     * @param pressX
     * @param pressY
     */
    private void setPressCenter(float pressX, float pressY) {
        // Repeated MOVE events inside the centre only reassert the flags; the callback and timer
        // are not repeated.
        mIsPressCenter = true;
        mIsPress = false;
        // The centreClick callback and the long-click timer fire only on entering the centre.
        if (mCurrentClickDirection != 4) {
            mCurrentClickDirection = 4;
            setLongClickTouch();
            if (onControlPanelClickListener != null)
                onControlPanelClickListener.centerClick();
        }
    }

    /**
     * 按下边界
     *
     * @param pressX
     * @param pressY
     */
    private void setPressBorder(float pressX, float pressY) {


        // These locals shadow the width and height fields and use the full view size minus
        // padding, so the angle is taken about the drawn ring's centre.
        float width = this.getWidth();
        float height = this.getHeight();
        float paddingLeft = this.getPaddingLeft();
        float paddingRight = this.getPaddingRight();

        float paddingTop = this.getPaddingTop();
        float paddingBottom = this.getPaddingBottom();

        float drawWidth = width - paddingLeft - paddingRight;
        float drawHeight = height - paddingTop - paddingBottom;


        //1.求圆心坐标
        int centerX = (int) (drawWidth / 2 + paddingLeft);
        int centerY = (int) (drawHeight / 2 + paddingTop);

        //2.求角度
        int angle = (int) (Math.atan2(pressY - centerY, pressX - centerX) * 180 / Math.PI);

        //3.根据角度设置当前点击位置
        if (angle <= 0) {
            // atan2 works in screen coordinates where y grows downward, so 90 degrees is straight
            // below the centre. Negatives are shifted into the range 1 to 360, and an exact 0
            // becomes 360. A touch straight above gives -90 and then 270, which selects up.
            angle = 360 + angle;
        }

        // Each quarter is 90 degrees wide around its axis. Anything outside 45 to 315, including
        // 360, falls through to right. The listener, the direction and the long-press timer change
        // only when the quarter differs from the current one.
        if (angle >= 45 && angle < 135) {

            // 下
            if (mCurrentClickDirection != 3) {
                if (onControlPanelClickListener != null) onControlPanelClickListener.bottomClick();
                mCurrentClickDirection = 3;
                setLongClickTouch();
            }
        } else if (angle >= 135 && angle < 225) {
            // 左
            if (mCurrentClickDirection != 0) {
                if (onControlPanelClickListener != null) onControlPanelClickListener.leftClick();
                mCurrentClickDirection = 0;
                setLongClickTouch();
            }
        } else if (angle >= 225 && angle < 315) {
            // 上
            if (mCurrentClickDirection != 1) {
                if (onControlPanelClickListener != null) onControlPanelClickListener.upClick();
                mCurrentClickDirection = 1;
                setLongClickTouch();
            }
        } else {
            // 右
            if (mCurrentClickDirection != 2) {
                if (onControlPanelClickListener != null) onControlPanelClickListener.rightClick();
                mCurrentClickDirection = 2;
                setLongClickTouch();
            }
        }
        // Setting these after any border touch keeps the sector drawn and stops a later centre
        // selection until stopTouchEvent runs.
        mIsPress = true;
        mIsPressCenter = false;
        mIsCenterClickable = false;
    }

    /**
     * 是否点在椭圆中,只针对宽和高不一样的情况
     *
     * @param pressX
     * @param pressY
     * @return
     */
    private boolean isTouchOvalIn(float pressX, float pressY) {
        // Builds the ellipse inscribed in the padded box, with semi-major axis r1 along the longer
        // side.
        int centerX = width / 2 + getPaddingLeft();
        int centerY = height / 2 + getPaddingTop();
        boolean isCenterWide = width > height;

        int r1 = 0;
        int r2 = 0;
        if (isCenterWide) {
            r1 = width / 2;
            r2 = height / 2;
        } else {
            r1 = height / 2;
            r2 = width / 2;
        }

        // The focal distance is c = sqrt(r1² - r2²). For width 400 and height 200 it is sqrt(40000
        // - 10000) ≈ 173.2, with the foci at centreX ± 173.2.
        double c = Math.sqrt(Math.pow(r1, 2) - Math.pow(r2, 2));
        // 到两个焦点的距离之和不大于长轴长度 2a 时，点在椭圆内
        double jl1;
        double jl2;
        if (isCenterWide) {
            // x轴上的
            jl1 = getLengthBy2Dot(pressX, pressY, centerX - c, centerY);
            jl2 = getLengthBy2Dot(pressX, pressY, centerX + c, centerY);

        } else {
            // y轴上的
            jl1 = getLengthBy2Dot(pressX, pressY, centerX, centerY - c);
            jl2 = getLengthBy2Dot(pressX, pressY, centerX, centerY + c);
        }

        // A point is inside when its summed focal distances are at most 2·r1. In the example, the
        // exact centre gives 173.2 + 173.2 = 346.4, which is not more than 400, so it is accepted.
        if (jl1 + jl2 <= r1 * 2) {
            // allowed
            return true;
        } else {
            // not allowed

            return false;
        }
    }

    /**
     * Plain Euclidean distance; abs does not change the square.
     */
    private double getLengthBy2Dot(float pressX, float pressY, double centerX, double centerY) {

        return Math.sqrt(Math.pow(Math.abs(pressX - centerX), 2) + Math.pow(Math.abs(pressY - centerY), 2));
    }

    /**
     * 设置点击监听事件
     *
     * @param onControlPanelClickListener
     */
    public void setOnControlPanelClickListener(OnControlPanelClickListener onControlPanelClickListener) {
        // One listener at a time; a new call replaces the old one, and null disables the
        // callbacks.
        this.onControlPanelClickListener = onControlPanelClickListener;
    }

    public void setOnControlPanelLongClickListener(ControlPanelView.OnControlPanelLongClickListener onControlPanelLongClickListener) {
        this.onControlPanelLongClickListener = onControlPanelLongClickListener;
    }

    /**
     * Direction and centre methods fire once when a selection begins. unPress fires on release
     * unless the centre was held.
     */
    public interface OnControlPanelClickListener {

        void centerClick();

        void rightClick();

        void leftClick();

        void upClick();

        void bottomClick();

        void unPress();
    }

    /**
     * Called from the posted runnable 1.5 s after a selection if no release or other selection
     * came first.
     */
    public interface OnControlPanelLongClickListener {

        void centerClick();

        void rightClick();

        void leftClick();

        void upClick();

        void bottomClick();

    }
}
