/*
 * Makes the image fill the width and take all the height the text leaves over, in place of the
 * fixed 32dp square.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片加文字的组合按钮，图片随控件大小铺满剩余空间
 */
public class CompositeImageTextMatch extends CompositeImageText {

    public CompositeImageTextMatch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addImageView(ImageView imageView) {
        // A height of 0 with weight 1 gives the image the space remaining after the text's
        // wrap_content height.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }
}
