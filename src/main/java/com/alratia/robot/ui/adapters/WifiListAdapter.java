/*
 * Lists scanned Wi-Fi networks in a RecyclerView, showing each SSID, a signal icon chosen from its
 * power, and a connected or disconnected label. The selection is kept as an SSID string in
 * mChoosePosition. Tapping a row stores that row's SSID and redraws every row, and binding
 * highlights any row whose SSID matches and records its index in mPosition. setList ignores null,
 * replaces the list, resets mPosition to -1 and redraws.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.WifiInfo;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    private Context mContext;
    private List<WifiInfo> list = new ArrayList<>();
    /**
     * Holds an SSID, not an index, and is compared with each row's getSsid during binding.
     */
    private String mChoosePosition = "";

    /**
     * Row index of the highlighted network, or -1 for none. It is written only while binding a
     * matching row, so it reflects rows that have been bound since the last setList.
     */
    private int mPosition = -1;

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    private OnCancelSureListener listener;

    public void setListener(OnCancelSureListener listener) {
        this.listener = listener;
    }

    public String getmChoosePosition() {
        return mChoosePosition;
    }

    /**
     * Redraws every row so the highlight moves to the row with the new SSID.
     */
    public void setmChoosePosition(String mChoosePosition) {
        this.mChoosePosition = mChoosePosition;
        notifyDataSetChanged();
    }

    public WifiListAdapter(Context context) {
        mContext = context;
    }

    public List<WifiInfo> getList() {
        return list;
    }

    public void setList(List<WifiInfo> list) {
        // A null list leaves the current rows and mPosition untouched.
        if (list == null) return;
        this.list = list;
        // Reset because an index from the old list need not point at the same network in the new
        // one.
        mPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public WifiListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching lets the row keep the layout params from its
        // XML.
        WifiListAdapter.ViewHolder holder = new WifiListAdapter.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_wifi_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(WifiListAdapter.ViewHolder holder, int position) {
        // Because the selection is matched by SSID, it survives reordering, and every row sharing
        // that SSID is highlighted.
        if (mChoosePosition.equals(list.get(position).getSsid())) {
            holder.bg.setBackgroundColor(mContext.getResources().getColor(R.color
                    .colorPress));
            mPosition = position;
        } else {
            holder.bg.setBackgroundColor(mContext.getResources().getColor(R.color
                    .colorFloat));
            // Unselected rows replace the flat colour set just above with a state list: colorPress
            // while pressed, colorFloat when not focused, selected or pressed. The selected row
            // gets no press feedback.
            Drawable drawableNormal = mContext.getResources().getDrawable(R.color
                    .colorFloat);
            Drawable drawablePressed = mContext.getResources().getDrawable(R.color
                    .colorPress);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                    drawablePressed);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android
                    .R.attr.state_selected, -android.R.attr.state_pressed}, drawableNormal);
            holder.bg.setBackgroundDrawable(stateListDrawable);
        }
        holder.textView.setText(list.get(position).getSsid());
        int power = list.get(position).getWifiPower();
        // Power of 50 or more shows four bars, 30 to 49 shows three bars, and anything lower shows
        // one bar. For example, 45 gives three bars and 29 gives one.
        if (power >= 50) {
            holder.imgSign.setImageResource(R.mipmap.signal_wifi_4_bar);
        } else if (power >= 30) {
            holder.imgSign.setImageResource(R.mipmap.signal_wifi_3_bar);
        } else {
            holder.imgSign.setImageResource(R.mipmap.signal_wifi_1_bar);
        }
        // Only a connect state of 0 counts as disconnected. Any other value shows as connected in
        // opaque green (ARGB 0xFF00FF00).
        if (list.get(position).getConnectState() == 0) {
            holder.textState.setText(mContext.getString(R.string.disconnect));
            holder.textState.setTextColor(mContext.getResources().getColor(R.color.colorAlarm));
        } else {
            holder.textState.setText(mContext.getString(R.string.alreadyconnect));
            holder.textState.setTextColor(0xFF00FF00);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * wifi的名子
         */
        private TextView textView;
        /**
         * wifi连接状态
         */
        private TextView textState;
        //背景
        private RelativeLayout bg;

        private ImageView imgSign;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = (RelativeLayout) itemView.findViewById(R.id.wifiItem_container);
            textView = (TextView) itemView.findViewById(R.id.tv_ssid_wifiLisItem);
            textState = (TextView) itemView.findViewById(R.id.tv_state_wifiLisItem);
            imgSign = (ImageView) itemView.findViewById(R.id.img_wifiSignal);
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is used because it matches the row the user sees and
                    // tapped.
                    int position = getLayoutPosition();
                    mChoosePosition = list.get(position).getSsid();
                    // A full redraw is needed so the previously highlighted row returns to its
                    // normal background.
                    notifyDataSetChanged();
                }
            });
        }

    }

    private WifiListAdapter.OnDepositionAdapterListener onDepositionAdapterListener;

    public void setOnDepositionAdapterListener(WifiListAdapter.OnDepositionAdapterListener onDepositionAdapterListener) {
        this.onDepositionAdapterListener = onDepositionAdapterListener;
    }


    public interface OnDepositionAdapterListener {
        void onUpdateNeed();
    }
}
