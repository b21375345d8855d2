/*
 * Shows a list of CapacityInfo rows (style, total and remaining capacity) in a RecyclerView and
 * keeps at most one selected row. mChoosePosition holds the selected index, or -1 for none.
 * Tapping a row's container toggles it, and setmChoosePosition sets it from outside; each change
 * calls notifyDataSetChanged so every visible row is rebound with selected or unselected colors.
 * Tapping a row's tv_placeDefault text reports that row's index to the OnCancelSureListener
 * through sure.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.CapacityInfo;

import java.util.List;

public class CapacityAdapter extends RecyclerView.Adapter<CapacityAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Index of the highlighted row, where -1 means no row is selected. It is not checked against
     * the list size, and setList does not reset it.
     */
    private int mChoosePosition = -1;
    private List<CapacityInfo> list;
    /**
     * Optional receiver of sure(position) when a row's tv_placeDefault is tapped; while it is null
     * the tap does nothing.
     */
    private OnCancelSureListener listener;


    public void setListener(OnCancelSureListener listener) {
        this.listener = listener;
    }

    public int getmChoosePosition() {
        return mChoosePosition;

    }

    public void setmChoosePosition(int mChoosePosition) {
        this.mChoosePosition = mChoosePosition;
        notifyDataSetChanged();
    }

    public List<CapacityInfo> getList() {
        return list;
    }

    /**
     * Replaces the whole data set by reference, without copying, and redraws all rows.
     */
    public void setList(List<CapacityInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CapacityAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_savepath_choose, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The list must be set before the adapter is bound, since both this method and
        // getItemCount read it directly.
        CapacityInfo capacityInfo = list.get(i);
        viewHolder.tv_placeStyle.setText(capacityInfo.getStyle());
        viewHolder.tv_allCapacity.setText(capacityInfo.getAllCapacity());
        viewHolder.tv_leaveCapacity.setText(capacityInfo.getLeaveCapacity());
        viewHolder.tv_placeDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is captured when the row is bound. A later bind of this reused holder installs
                // a new listener, so the reported index always follows the current binding.
                if (listener != null) listener.sure(i);
            }
        });
        // Both branches set every color because holders are reused, and a holder that last showed
        // the selected row must be reset. Example: with row 2 selected, rows 0, 1 and 3 get the
        // background color with colorBase text, while row 2 gets a colorBase background with black
        // text.
        if (mChoosePosition != i) {
            ((ViewHolder) viewHolder).container.setBackgroundColor(mContext.getResources().getColor(R.color.background));
            ((ViewHolder) viewHolder).tv_placeStyle.setTextColor(mContext.getResources().getColor(R.color.colorBase));
            ((ViewHolder) viewHolder).tv_allCapacity.setTextColor(mContext.getResources().getColor(R.color.colorBase));
            ((ViewHolder) viewHolder).tv_leaveCapacity.setTextColor(mContext.getResources().getColor(R.color.colorBase));
            ((ViewHolder) viewHolder).tv_placeDefault.setTextColor(mContext.getResources().getColor(R.color.colorBase));

        } else {
            ((ViewHolder) viewHolder).container.setBackgroundColor(mContext.getResources().getColor(R.color.colorBase));
            ((ViewHolder) viewHolder).tv_placeStyle.setTextColor(Color.BLACK);
            ((ViewHolder) viewHolder).tv_allCapacity.setTextColor(Color.BLACK);
            ((ViewHolder) viewHolder).tv_leaveCapacity.setTextColor(Color.BLACK);
            ((ViewHolder) viewHolder).tv_placeDefault.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView tv_placeStyle, tv_allCapacity, tv_leaveCapacity, tv_placeDefault;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_container_pathChoose);
            tv_placeStyle = (TextView) itemView.findViewById(R.id.tv_placeStyle);
            tv_allCapacity = (TextView) itemView.findViewById(R.id.tv_allCapacity);
            tv_leaveCapacity = (TextView) itemView.findViewById(R.id.tv_leaveCapacity);
            tv_placeDefault = (TextView) itemView.findViewById(R.id.tv_placeDefault);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected row clears the selection to -1, and tapping any
                    // other row moves the selection there. The full refresh then repaints both the
                    // old and the new row. Example: with 2 selected, tapping row 2 gives -1, and
                    // tapping row 4 gives 4.
                    int position = getPosition();
                    if (mChoosePosition == position) {
                        mChoosePosition = -1;
                        notifyDataSetChanged();
                    } else {
                        mChoosePosition = position;
                        notifyDataSetChanged();
                    }

                }
            });
        }
    }
}
