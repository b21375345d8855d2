/*
 * Lists defect details in a RecyclerView, one row per defect with a running number, and highlights
 * one chosen row. setList replaces the data and clears the highlight. setChooseByPosition only
 * moves the highlight, while tapping a row both moves it and reports that row's position to the
 * OnDataChooseListener.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 图片编辑界面的缺陷列表，点击选中一行
 */
public class PictureEditAdapter extends RecyclerView.Adapter<PictureEditAdapter.ViewHolder> {
    private Context mContext;
    private List<PipeDefectDetail> mList = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 for none; setChooseByPosition keeps it within 0..size-1.
     */
    private int mChoose = -1;
    private OnDataChooseListener onDataChooseListener;

    public interface OnDataChooseListener {
        void setData(int position);
    }

    public PictureEditAdapter(Context context) {
        mContext = context;
    }

    public void setOnDataChooseListener(OnDataChooseListener listener) {
        onDataChooseListener = listener;
    }

    /**
     * 保存一份副本：P层在其它线程改动它的列表，列表显示只在这里刷新
     */
    public void setList(List<PipeDefectDetail> list) {
        // A null list shows as empty, and the copy means later changes to the caller's list stay
        // unseen until setList is called again.
        mList = list == null ? new ArrayList<PipeDefectDetail>() : new ArrayList<>(list);
        mChoose = -1;
        notifyDataSetChanged();
    }

    /**
     * 高亮某一行（超出范围时不高亮）；点击一行时才通知选中
     */
    public void setChooseByPosition(int position) {
        // Any out-of-range index, including -1, clears the highlight; for example, with 3 rows,
        // position 3 becomes -1.
        mChoose = position >= 0 && position < mList.size() ? position : -1;
        // A full refresh redraws both the previously highlighted row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pic_quexian_show, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PipeDefectDetail detail = mList.get(position);
        // Numbering is 1-based, so the first defect shows "1".
        holder.tvXuhao.setText(String.valueOf(position + 1));
        holder.tvStyle.setText(detail.getDefectType());
        holder.tvName.setText(detail.getDefectCode());
        holder.tvGrade.setText(detail.getDefectLevel());
        holder.tvDistance.setText(detail.getDistance());
        holder.tvClock.setText(detail.getClockExpression());
        holder.tvLength.setText(detail.getDefectLength());
        // The background color is the only thing that marks the highlighted row.
        holder.itemView.setBackgroundColor(mContext.getResources().getColor(
                position == mChoose ? R.color.colorPress : R.color.colorLucency));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvXuhao, tvStyle, tvName, tvGrade, tvDistance, tvClock, tvLength;

        public ViewHolder(View itemView) {
            super(itemView);
            tvXuhao = itemView.findViewById(R.id.tv_item_xuhao);
            tvStyle = itemView.findViewById(R.id.tv_item_quexianStyle);
            tvName = itemView.findViewById(R.id.tv_item_quexianName);
            tvGrade = itemView.findViewById(R.id.tv_item_quexianGrade);
            tvDistance = itemView.findViewById(R.id.tv_item_quexianDistance);
            tvClock = itemView.findViewById(R.id.tv_item_quexianClock);
            tvLength = itemView.findViewById(R.id.tv_item_quexianLength);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no
                    // longer bound to an item; setChooseByPosition then clears the highlight, and
                    // the listener receives -1.
                    int position = getAdapterPosition();
                    setChooseByPosition(position);
                    if (onDataChooseListener != null) {
                        onDataChooseListener.setData(position);
                    }
                }
            });
        }
    }
}
