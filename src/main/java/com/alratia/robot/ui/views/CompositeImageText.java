/*
 * A vertical, clickable LinearLayout holding an ImageView above a single-line, centered TextView,
 * configured from the android:src, text, textColor and textSize attributes. The constructor adds
 * the image through the overridable addImageView, so subclasses decide its size, and then adds the
 * text. With no src, the image is hidden until setImage is called.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alratia.robot.R;

/**
 * 图片加文字的组合按钮（图片在上，文字在下）
 * 布局中用 android:src、android:text、android:textColor、android:textSize 设置
 */
public class CompositeImageText extends LinearLayout {

    protected ImageView mImageView;
    protected TextView mTextView;

    public CompositeImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine(true);
        // The image is added before the text, which is what puts it on top in the vertical layout.
        addImageView(mImageView);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompositeImageText);
        // A src of 0 means the attribute was absent, which the check below uses to hide the image.
        int imgRes = typedArray.getResourceId(R.styleable.CompositeImageText_android_src, 0);
        CharSequence text = typedArray.getText(R.styleable.CompositeImageText_android_text);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.CompositeImageText_android_textColor);
        // -1 marks the size as unset. getDimensionPixelSize already converts sp or dp to pixels,
        // hence COMPLEX_UNIT_PX below.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.CompositeImageText_android_textSize, -1);
        typedArray.recycle();

        if (imgRes != 0) {
            mImageView.setImageResource(imgRes);
        } else {
            mImageView.setVisibility(GONE);
        }
        if (text != null) {
            mTextView.setText(text);
        }
        // Without a textColor attribute the text is opaque white rather than the TextView default.
        mTextView.setTextColor(textColor != null ? textColor : ColorStateList.valueOf(0xFFFFFFFF));
        if (textSize > 0) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 图片的放置方式，子类可改
     */
    protected void addImageView(ImageView imageView) {
        // Called from the superclass constructor, so an override runs before any subclass field
        // initializers. 32dp becomes 64px at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        addView(imageView, new LayoutParams(size, size));
    }

    public void setImage(int resId) {
        // Makes the image visible again in case it was hidden because the layout had no src.
        mImageView.setVisibility(VISIBLE);
        mImageView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
