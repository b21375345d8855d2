/*
 * Shows record tasks, by number and name, in a RecyclerView and keeps one row selected. Every way
 * of selecting funnels into setChooseByPosition: a tap, a position, a task id, or
 * first/last/previous/next navigation. That method ignores out-of-range positions. Otherwise it
 * marks the row, refreshes the list and reports the position to the OnDataChooseListener.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.model.RecordTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像版头任务列表：点击或首项/末项/上一项/下一项选中一行，并通过 OnDataChooseListener 告知选中的位置
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {
    private Context mContext;
    private List<RecordTaskInfo> list = new ArrayList<>();
    /**
     * 选中的行，-1 表示未选中
     */
    private int mChoosePosition = -1;
    private OnDataChooseListener onDataChooseListener;

    public TaskListAdapter(Context context) {
        mContext = context;
    }

    public void setOnDataChooseListener(OnDataChooseListener onDataChooseListener) {
        this.onDataChooseListener = onDataChooseListener;
    }

    /**
     * 新的列表不带选中行
     */
    public void setList(List<RecordTaskInfo> list) {
        // Held as given rather than copied, so changes the caller makes to the same list appear at
        // the next refresh.
        this.list = list == null ? new ArrayList<RecordTaskInfo>() : list;
        mChoosePosition = -1;
        notifyDataSetChanged();
    }

    public void setChooseByPosition(int position) {
        // On an empty list every selection call stops here, so nothing is selected and the
        // listener is not called.
        if (position < 0 || position >= list.size()) {
            return;
        }
        mChoosePosition = position;
        notifyDataSetChanged();
        // Also called when the position is already selected, so the listener can receive the same
        // position twice.
        if (onDataChooseListener != null) {
            onDataChooseListener.setData(position);
        }
    }

    public void setChooseByTaskId(int taskId) {
        for (int i = 0; i < list.size(); i++) {
            // The first row with a matching id wins; if no row matches, the selection stays
            // unchanged.
            if (list.get(i).getId() == taskId) {
                setChooseByPosition(i);
                return;
            }
        }
    }

    /**
     * 第一项
     */
    public void chooseFirstItem() {
        setChooseByPosition(0);
    }

    /**
     * 最后一项
     */
    public void chooseEndItem() {
        // With an empty list this asks for -1, which setChooseByPosition ignores.
        setChooseByPosition(list.size() - 1);
    }

    /**
     * 上一项，未选中时选最后一项
     */
    public void chooseLastItem() {
        if (mChoosePosition < 0) {
            chooseEndItem();
        } else if (mChoosePosition > 0) {
            setChooseByPosition(mChoosePosition - 1);
        }
    }

    /**
     * 下一项，未选中时选第一项
     */
    public void chooseNextItem() {
        if (mChoosePosition < 0) {
            chooseFirstItem();
        } else if (mChoosePosition < list.size() - 1) {
            setChooseByPosition(mChoosePosition + 1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_record_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        RecordTaskInfo info = list.get(position);
        holder.tvTaskNum.setText(info.getTask_num());
        holder.tvTaskName.setText(info.getTask_name());
        // setSelected drives the row's selector-based appearance.
        holder.itemView.setSelected(position == mChoosePosition);
        // The position is captured at bind time; every selection change and setList call
        // notifyDataSetChanged, which rebinds the visible rows with their current positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooseByPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTaskNum;
        TextView tvTaskName;

        ViewHolder(View itemView) {
            super(itemView);
            tvTaskNum = itemView.findViewById(R.id.tv_itemTaskNum);
            tvTaskName = itemView.findViewById(R.id.tv_itemTaskName);
        }
    }

    public interface OnDataChooseListener {
        void setData(int position);
    }
}
