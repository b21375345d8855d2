/*
 * RecyclerView adapter that shows one text row per PipeDefectDetail, filling six text views with
 * the defect type, code, level, distance, clock expression and length. The backing list is held in
 * one field and replaced as a whole by setmPipeDefectDetails or resetAllData. Both call
 * notifyDataSetChanged, so the RecyclerView reads getItemCount again and rebinds every visible
 * row. The getter returns the live list, so edits made through it appear only after something
 * notifies the adapter.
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
public class PicQXShowAdapter extends RecyclerView.Adapter<PicQXShowAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until data is set.
     */
    private ArrayList<PipeDefectDetail> mPipeDefectDetails = new ArrayList<PipeDefectDetail>();

    public PicQXShowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the item layout is inflated without parent layout parameters, and
        // RecyclerView supplies its own defaults when it attaches the view.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pic_quexian_in_picshow, null));
        return holder;
    }

    /**
     * A field that is null or empty is shown as empty text, so a recycled row does not keep the
     * text of whatever item it showed before.
     */
    @Override
    public void onBindViewHolder(PicQXShowAdapter.ViewHolder holder, int position) {
        // Position is always below getItemCount, which reads the size of this same list, so the
        // lookup stays in range.
        PipeDefectDetail detail = mPipeDefectDetails.get(position);
        if (!StringUtils.isStringEmpty(detail.getDefectType())) {
            holder.tv_item_quexianStyle.setText(detail.getDefectType());
        } else {
            holder.tv_item_quexianStyle.setText("");
        }
        if (!StringUtils.isStringEmpty(detail.getDefectCode())) {
            // The defect code goes into the view named tv_item_quexianName, not a separate code
            // view.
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
        // Follows whichever list is current, so it drops to 0 right after resetAllData.
        return mPipeDefectDetails.size();
    }

    public ArrayList<PipeDefectDetail> getmPipeDefectDetails() {
        return mPipeDefectDetails;
    }

    public void setmPipeDefectDetails(ArrayList<PipeDefectDetail> mPipeDefectDetails) {
        // Keeps the caller's list reference rather than copying it, so later changes to that list
        // are shared with the adapter.
        this.mPipeDefectDetails = mPipeDefectDetails;
        notifyDataSetChanged();
    }

    public void resetAllData() {
        // Assigns a new empty list instead of clearing the old one, so a list handed in earlier or
        // obtained from the getter keeps its contents.
        mPipeDefectDetails = new ArrayList<PipeDefectDetail>();
        notifyDataSetChanged();
    }

    /**
     * Looks up the six text views once per inflated row, so binding a recycled row only sets their
     * text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_item_quexianStyle;
        private TextView tv_item_quexianName;
        private TextView tv_item_quexianGrade;
        private TextView tv_item_quexianDistance;
        private TextView tv_item_quexianClock;
        private TextView tv_item_quexianLength;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_quexianStyle = (TextView) itemView.findViewById(R.id.tv_item_quexianStyle);
            tv_item_quexianName = (TextView) itemView.findViewById(R.id.tv_item_quexianName);
            tv_item_quexianGrade = (TextView) itemView.findViewById(R.id.tv_item_quexianGrade);
            tv_item_quexianDistance = (TextView) itemView.findViewById(R.id.tv_item_quexianDistance);
            tv_item_quexianClock = (TextView) itemView.findViewById(R.id.tv_item_quexianClock);
            tv_item_quexianLength = (TextView) itemView.findViewById(R.id.tv_item_quexianLength);

        }
    }
}
