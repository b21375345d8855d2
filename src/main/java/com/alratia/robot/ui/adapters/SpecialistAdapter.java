/*
 * Shows SpecialistModelInfo readings in a RecyclerView, one row per entry with device, data style,
 * current value, min/max bounds and a state label. onBindViewHolder chooses between two modes
 * using isNotShowMaxMin: a range check of the current value against min and max, or a message plus
 * an optional state string. It also shows or hides each row's set button from isShowSet. Taps on
 * that button send the row's data style to the listener registered through
 * setListSetMaxMinClickListener. The list is held by reference, so the caller must notify the
 * adapter after changing it.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.model.SpecialistModelInfo;

import java.util.ArrayList;
import java.util.List;

public class SpecialistAdapter extends RecyclerView.Adapter<SpecialistAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Rows in display order. getItemCount, every bind and every tap read this list directly, so
     * its size bounds the positions the adapter accepts.
     */
    private List<SpecialistModelInfo> list;
    /**
     * Stays null until a listener is set, and both tap handlers check for that, so taps before
     * registration do nothing.
     */
    private OnListSetMaxMinClickListener listSetMaxMinClickListener;

    public List<SpecialistModelInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list instance as is, with no copy and no refresh, so notifyDataSetChanged
     * must follow or the RecyclerView keeps showing the old rows.
     */
    public void setList(List<SpecialistModelInfo> list) {
        this.list = list;
    }

    public SpecialistAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public SpecialistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_specialist_model, null);
        SpecialistAdapter.ViewHolder holder = new SpecialistAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SpecialistAdapter.ViewHolder holder, int position) {

        SpecialistModelInfo adapter = list.get(position);


        // Parses the string form of the current value as a float, so a value whose text is not
        // numeric throws NumberFormatException here before any view is updated.
        float currentValue = Float.valueOf(String.valueOf(adapter.getCurrentValue()));
        float minValue = adapter.getMinValue();
        float maxValue = adapter.getMaxValue();
        holder.tvDevice.setText(adapter.getDevice());
        holder.valueStyle.setText(adapter.getDataStyle());
        // Range mode: the three numbers are shown and the state label comes from comparing them,
        // not from the model's own state.
        if (!adapter.isNotShowMaxMin()) {
            holder.tvCurrentValue.setText(String.valueOf(currentValue));
            holder.tvMinValue.setText(String.valueOf(minValue));
            holder.tvMaxValue.setText(String.valueOf(maxValue));
            // Both bounds are inclusive: with min 10 and max 20, a current value of 20 shows as
            // normal with the base dot, while 20.5 or 9.9 shows as abnormal with the red dot.
            if (currentValue >= minValue && currentValue <= maxValue) {
                holder.tvState.setText(R.string.normal);
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.poi_base);
                holder.tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                holder.tvState.setText(R.string.unNormal);
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.colorAlarm));
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.poi_red);
                holder.tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        } else {
            // Message mode: the min and max columns show "/" and the state comes from getStateStr
            // and isAbnormal instead of a numeric check.
            holder.tvCurrentValue.setText(adapter.getMessage());
            holder.tvMinValue.setText("/");
            holder.tvMaxValue.setText("/");
            if (adapter.getStateStr() != null) {
                holder.tvState.setText(adapter.getStateStr());
                if (adapter.isAbnormal()) {
                    holder.tvState.setTextColor(mContext.getResources().getColor(R.color.colorAlarm));
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.poi_red);
                    holder.tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    holder.tvState.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.poi_base);
                    holder.tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            } else {
                holder.tvState.setText("/");
                // Holders are recycled, so the dot icon is cleared explicitly or a row without a
                // state could keep the red or base dot of an earlier row.
                holder.tvState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        if (adapter.isShowSet()) {
            holder.tv2BtnSet.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's layout space while hiding it.
            holder.tv2BtnSet.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 设备
         */
        private TextView tvDevice;
        /**
         * 值类型
         */
        private TextView valueStyle;
        /**
         * 当前值
         */
        private TextView tvCurrentValue;
        /**
         * 最小值
         */
        private TextView tvMinValue;
        /**
         * 最大值
         */
        private TextView tvMaxValue;
        /**
         * 状态
         */
        private TextView tvState;

        private TextView tv2BtnSet;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDevice = (TextView) itemView.findViewById(R.id.tv_device_Specialist);
            valueStyle = (TextView) itemView.findViewById(R.id.tv_valueStyle_Specialist);
            tvCurrentValue = (TextView) itemView.findViewById(R.id.tv_currentValue_Specialist);
            tvMinValue = (TextView) itemView.findViewById(R.id.tv_min_Specialist);
            tvMaxValue = (TextView) itemView.findViewById(R.id.tv_max_Specialist);
            tvState = (TextView) itemView.findViewById(R.id.tv_state_Specialist);
            tv2BtnSet = (TextView) itemView.findViewById(R.id.tv_setMaxMin_Specialist);

            tv2BtnSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listSetMaxMinClickListener != null) {
                        // The adapter position is checked against the list size because the list
                        // can change between layout and the tap.
                        int position = getPosition();
                        if (list != null && list.size() > position) {
                            listSetMaxMinClickListener.click(list.get(position).getDataStyle());
                        }
                    }
                }
            });

            // This touch handler fires the callback on ACTION_DOWN and consumes that event, so the
            // click listener does not run again for the same tap.
            tv2BtnSet.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        if (listSetMaxMinClickListener != null) {
                            int position = getPosition();
                            if (list != null && list.size() > position) {
                                listSetMaxMinClickListener.click(list.get(position).getDataStyle());
                            }
                        }
                    }
                    // Only ACTION_DOWN is reported as handled. Move and up events return false and
                    // pass on to the view's default handling.
                    return ev.getAction() == MotionEvent.ACTION_DOWN;
                }
            });
        }
    }

    public void setListSetMaxMinClickListener(OnListSetMaxMinClickListener listSetMaxMinClickListener) {
        this.listSetMaxMinClickListener = listSetMaxMinClickListener;
    }

    /**
     * item设置按钮点击回调接口
     */
    public interface OnListSetMaxMinClickListener {
        /**
         * Receives the data style string of the row whose set button was tapped.
         */
        void click(String dataStyle);
    }


}
