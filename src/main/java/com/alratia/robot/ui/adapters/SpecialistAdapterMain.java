/*
 * Binds SpecialistModelInfo entries into a compact RecyclerView row showing only device, data
 * style, and either the current value or a message. Entries given to addList are pinned: each
 * later setList call inserts them at the front of the list it receives. For pinning to apply,
 * addList must be called before setList, and the caller must notify the adapter after setList.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.model.SpecialistModelInfo;

import java.util.ArrayList;
import java.util.List;

public class SpecialistAdapterMain extends RecyclerView.Adapter<SpecialistAdapterMain.ViewHolder> {
    private Context mContext;
    private List<SpecialistModelInfo> list;
    //置顶显示的多个设备
    private List<SpecialistModelInfo> listMac;
    private SpecialistAdapterMain.OnListSetMaxMinClickListener listSetMaxMinClickListener;

    public List<SpecialistModelInfo> getList() {
        return list;
    }

    /**
     * Edits the caller's list in place by inserting the pinned entries at index 0. For example,
     * [A, B] with pinned [X] becomes [X, A, B]. Passing that same instance again gives [X, X, A,
     * B], because nothing here removes earlier copies.
     */
    public void setList(List<SpecialistModelInfo> list) {
        this.list = list;
        if (listMac != null && listMac.size() > 0) {
            list.addAll(0, listMac);
        }
    }

    /**
     * Only stores the pinned entries. The current list is unchanged until the next setList call.
     */
    public void addList(List<SpecialistModelInfo> list) {
        this.listMac = list;
    }

    public SpecialistAdapterMain(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public SpecialistAdapterMain.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_test_detail_item, null);
        SpecialistAdapterMain.ViewHolder holder = new SpecialistAdapterMain.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SpecialistAdapterMain.ViewHolder holder, int position) {

        final SpecialistModelInfo adapter = list.get(position);

        adapter.getMinValue();
        adapter.getMaxValue();
        holder.tvDevice.setText(adapter.getDevice());
        holder.valueStyle.setText(adapter.getDataStyle());
        // Mirrors the two modes of the full adapter: the raw current value as text, or the model's
        // message when min/max display is turned off.
        if (!adapter.isNotShowMaxMin()) {
            holder.tvCurrentValue.setText(String.valueOf(adapter.getCurrentValue()));
        } else {
            holder.tvCurrentValue.setText(adapter.getMessage());
            adapter.getStateStr();
        }

        adapter.isShowSet();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds only the three text views this compact row layout shows.
     */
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

        public ViewHolder(View itemView) {
            super(itemView);
            tvDevice = (TextView) itemView.findViewById(R.id.tv_device_Specialist);
            valueStyle = (TextView) itemView.findViewById(R.id.tv_valueStyle_Specialist);
            tvCurrentValue = (TextView) itemView.findViewById(R.id.tv_currentValue_Specialist);
        }
    }

    public void setListSetMaxMinClickListener(SpecialistAdapterMain.OnListSetMaxMinClickListener listSetMaxMinClickListener) {
        this.listSetMaxMinClickListener = listSetMaxMinClickListener;
    }

    /**
     * item设置按钮点击回调接口
     */
    public interface OnListSetMaxMinClickListener {
        void click(String dataStyle);
    }


}
