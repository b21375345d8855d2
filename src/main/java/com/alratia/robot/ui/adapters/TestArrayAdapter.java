/*
 * Backs a Spinner-style ArrayAdapter over a fixed String array. The selected item is drawn with a
 * caller-chosen layout, text view id and text size, and drop-down items use a fixed layout. Both
 * views reuse convertView when one is given and read the label from the array by position.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alratia.robot.R;

public class TestArrayAdapter extends ArrayAdapter {
    private LayoutInflater infalter;
    /**
     * 布局ID
     */
    private int resource;
    /**
     * 适配器中的ID
     */
    private int textViewResourceId;
    /**
     * 适配器的数据源
     */
    private String[] target;

    /**
     * A dimension resource id, not a pixel count; getView resolves it to pixels on every call.
     */
    private int tvSize;

    public TestArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects, int size) {
        super(context, resource, textViewResourceId, objects);
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.target = objects;
        tvSize = size;
        infalter = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when present and inflates the caller's layout only for new
        // rows.
        if (convertView == null) {
            convertView = infalter.inflate(resource, null);
        }
        TextView tv = (TextView) convertView.findViewById(textViewResourceId);
        // The position must be within the array passed to the constructor, since the label is read
        // from it directly.
        String temp = target[position];
        tv.setText(temp);
        tv.setTextColor(getContext().getResources().getColor(R.color.colorBase));
        // The unit is pixels because getDimensionPixelSize already converted the dimension, so a
        // scaled unit here would apply density twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(tvSize));
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Drop-down rows always use this fixed layout and text view and keep that layout's own
            // text size, whatever the constructor received.
            convertView = infalter.inflate(R.layout.spinner_item2, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.spinner_itemName);
        String temp = target[position];
        tv.setText(temp);
        tv.setTextColor(getContext().getResources().getColor(R.color.colorBase));
        return convertView;
    }
}
