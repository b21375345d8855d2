/*
 * A clickable text view that opens a ListPopupWindow list anchored to itself when tapped. The
 * adapter and item-click listener can be set at any time: they are kept in fields and copied into
 * the popup when showPop first builds it, then forwarded straight to it once it exists. Item
 * clicks go only to the caller's listener; the view itself changes neither its text nor the
 * popup's visibility, so the caller does that with setText and dismissPop.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * 文字下拉选择框：显示当前文字，点击后在下方弹出列表，选中哪项由调用者处理（setText、dismissPop）
 */
public class MySpinner extends TextView {
    /**
     * Built lazily by the first showPop that finds items, then reused for every later open.
     */
    private ListPopupWindow mPopupWindow;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        if (mPopupWindow != null) {
            mPopupWindow.setAdapter(adapter);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mPopupWindow != null) {
            mPopupWindow.setOnItemClickListener(listener);
        }
    }

    /**
     * 弹出下拉列表；没有内容时不弹出
     */
    public void showPop() {
        if (!isEnabled() || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new ListPopupWindow(getContext());
            mPopupWindow.setAnchorView(this);
            mPopupWindow.setModal(true);
            mPopupWindow.setAdapter(mAdapter);
            mPopupWindow.setOnItemClickListener(mOnItemClickListener);
        }
        // Width is reset on every open, so the list follows the view's current width even after a
        // layout change.
        mPopupWindow.setWidth(getWidth());
        mPopupWindow.show();
    }

    public void dismissPop() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
