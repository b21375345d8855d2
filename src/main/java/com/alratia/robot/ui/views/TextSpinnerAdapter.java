/*
 * A BaseAdapter over a string array that supplies one text row per string for a MySpinner popup.
 * setStrings replaces the array and calls notifyDataSetChanged so an attached list redraws;
 * getCount, getItem and getView all read that same array.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alratia.robot.R;

/**
 * MySpinner 下拉列表的文字适配器
 */
public class TextSpinnerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Never null: it starts empty and setStrings maps null to an empty array, so getCount returns
     * 0 instead of failing.
     */
    private String[] strings = new String[0];

    public TextSpinnerAdapter(Context context) {
        mContext = context;
    }

    public void setStrings(String[] strings) {
        this.strings = strings == null ? new String[0] : strings;
        notifyDataSetChanged();
    }

    public String getString(int position) {
        return strings[position];
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it alter the adapter's data
     * directly; the list redraws only after notifyDataSetChanged.
     */
    public String[] getAllArrays() {
        return strings;
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public Object getItem(int position) {
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused and only its text rewritten; a row is inflated only when
            // there is none to recycle.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_text_spinner, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_spinnerItem)).setText(strings[position]);
        return convertView;
    }
}
