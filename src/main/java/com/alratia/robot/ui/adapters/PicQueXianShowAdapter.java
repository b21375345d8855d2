/*
 * RecyclerView adapter that shows a numbered text row per PipeDefectDetail: a 1-based sequence
 * number followed by defect type, code, level, distance, clock expression and length. The list
 * lives in a single field that setmPipeDefectDetails or resetAllData replace as a whole, each
 * followed by notifyDataSetChanged so every visible row is rebound. The getter hands out the live
 * list, so changes made through it show only once the adapter is notified.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.model.PipeDefectDetail;
import com.alratia.robot.utils.StringUtils;

import java.util.ArrayList;

/**
 * 显示图片瑕疵信息的adapter
 */
public class PicQueXianShowAdapter extends RecyclerView.Adapter<PicQueXianShowAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Empty until data is set, so no rows are shown and getItemCount returns 0.
     */
    private ArrayList<PipeDefectDetail> mPipeDefectDetails = new ArrayList<PipeDefectDetail>();

    public PicQueXianShowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so RecyclerView gives the row default layout parameters when
        // attaching it.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pic_quexian_show, null));
        return holder;
    }

    /**
     * Empty or null fields are shown blank, so a reused row shows no values from an earlier item.
     */
    @Override
    public void onBindViewHolder(PicQueXianShowAdapter.ViewHolder holder, int position) {
        // The number is derived from the adapter position and not stored in the detail. For
        // example, position 0 shows "1" and position 4 shows "5".
        holder.tv_item_xuhao.setText(String.valueOf(position+1));
        // Stays in range because getItemCount reports the size of this same list.
        PipeDefectDetail detail = mPipeDefectDetails.get(position);
        if (!StringUtils.isStringEmpty(detail.getDefectType())) {
            holder.tv_item_quexianStyle.setText(detail.getDefectType());
        } else {
            holder.tv_item_quexianStyle.setText("");
        }
        if (!StringUtils.isStringEmpty(detail.getDefectCode())) {
            // The defect code is shown in the view named tv_item_quexianName.
            holder.tv_item_quexianName.setText(detail.getDefectCode());
        } else {
            holder.tv_item_quexianName.setText("");
        }
        if (!StringUtils.isStringEmpty(detail.getDefectLevel())) {
            holder.tv_item_quexianGrade.setText(detail.getDefectLevel());
        } else {
            holder.tv_item_quexianGrade.setText("");
        }
        if (!StringUtils.isStringEmpty(detail.getDistance())) {
            holder.tv_item_quexianDistance.setText(detail.getDistance());
        } else {
            holder.tv_item_quexianDistance.setText("");
        }
        if (!StringUtils.isStringEmpty(detail.getClockExpression())) {
            holder.tv_item_quexianClock.setText(detail.getClockExpression());
        } else {
            holder.tv_item_quexianClock.setText("");
        }
        if (!StringUtils.isStringEmpty(detail.getDefectLength())) {
            holder.tv_item_quexianLength.setText(detail.getDefectLength());
        } else {
            holder.tv_item_quexianLength.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Reflects the list currently held, so it becomes 0 after resetAllData.
        return mPipeDefectDetails.size();
    }

    public ArrayList<PipeDefectDetail> getmPipeDefectDetails() {
        return mPipeDefectDetails;
    }

    public void setmPipeDefectDetails(ArrayList<PipeDefectDetail> mPipeDefectDetails) {
        // Stores the given list itself, not a copy, then rebinds all visible rows.
        this.mPipeDefectDetails = mPipeDefectDetails;
        notifyDataSetChanged();
    }

    public void resetAllData() {
        // Replaces the list with a new empty one rather than clearing it, so lists held elsewhere
        // keep their items.
        mPipeDefectDetails = new ArrayList<PipeDefectDetail>();
        notifyDataSetChanged();
    }

    /**
     * Caches the seven text views of one inflated row, including the sequence number view, so
     * rebinding needs no further view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item_xuhao;
        private TextView tv_item_quexianStyle;
        private TextView tv_item_quexianName;
        private TextView tv_item_quexianGrade;
        private TextView tv_item_quexianDistance;
        private TextView tv_item_quexianClock;
        private TextView tv_item_quexianLength;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_xuhao = (TextView) itemView.findViewById(R.id.tv_item_xuhao);
            tv_item_quexianStyle = (TextView) itemView.findViewById(R.id.tv_item_quexianStyle);
            tv_item_quexianName = (TextView) itemView.findViewById(R.id.tv_item_quexianName);
            tv_item_quexianGrade = (TextView) itemView.findViewById(R.id.tv_item_quexianGrade);
            tv_item_quexianDistance = (TextView) itemView.findViewById(R.id.tv_item_quexianDistance);
            tv_item_quexianClock = (TextView) itemView.findViewById(R.id.tv_item_quexianClock);
            tv_item_quexianLength = (TextView) itemView.findViewById(R.id.tv_item_quexianLength);

        }
    }
}
