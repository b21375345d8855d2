/*
 * RecyclerView adapter that lists files by name and keeps a multi-row selection as a list of
 * positions. Tapping a row toggles its position in that list, and addChoosePosition and
 * clearChoosePosition change it from outside. Every change calls notifyDataSetChanged, so
 * onBindViewHolder repaints each row as selected, with the press colour, or unselected, with a
 * pressable background. The file list itself only changes through setList.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.impls.OnCancelSureListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportDataAdapter extends RecyclerView.Adapter<ReportDataAdapter.ViewHolder> {

    private Context mContext;
    private OnDepositionAdapterListener onDepositionAdapterListener;
    private List<File> list;
    private OnCancelSureListener listener;
    /**
     * Holds adapter positions, not files, and these are not cleared by setList, so after a new
     * list is set the same indices stay selected.
     */
    private List<Integer> mChoosePositionList = new ArrayList<Integer>();

    public ReportDataAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnCancelSureListener listener) {
        this.listener = listener;
    }

    public List<Integer> getmChoosePosition() {
        return mChoosePositionList;
    }

    public void addChoosePosition(int chooseItemPosition) {
        // Duplicates are ignored. A position is also ignored while no list is set or when it is at
        // or beyond the list size. For example, with 3 files, 3 is rejected and 2 is added.
        if (!mChoosePositionList.contains(chooseItemPosition)) {
            if (list != null && chooseItemPosition < list.size()) {
                mChoosePositionList.add(chooseItemPosition);
            }
        }
        // Runs even when nothing was added, so all rows are rebound on every call.
        notifyDataSetChanged();
    }

    public void clearChoosePosition() {
        mChoosePositionList.clear();
        notifyDataSetChanged();
    }

    public List<File> getList() {
        return list;
    }

    public void setList(List<File> data) {
        // A null argument is ignored and the previous list stays in place.
        if (data == null) {
            return;
        }
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_depositon, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Only the file's name is shown, not its path.
        viewHolder.textView.setText(list.get(i).getName());
        if (mChoosePositionList.contains(i)) {
            viewHolder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.colorPress));
        } else {
            viewHolder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.colorFloat));
            // A colour resource read as a drawable gives a plain colour drawable, one for each
            // state.
            Drawable normal = mContext.getResources().getDrawable(R.color.colorFloat);
            Drawable press = mContext.getResources().getDrawable(R.color.colorPress);
            StateListDrawable bg = new StateListDrawable();
            // StateListDrawable uses the first entry whose states match, so pressed is checked
            // first. The second entry applies only when the row is not focused, not selected and
            // not pressed.
            bg.addState(new int[]{android.R.attr.state_pressed}, press);
            bg.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, normal);
            viewHolder.bg.setBackgroundDrawable(bg);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setList has been given a list.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout bg;
        private ImageView imageView;
        private TextView textView;

        public ViewHolder(final View itemView) {
            super(itemView);
            bg = (FrameLayout) itemView.findViewById(R.id.cl_container);
            textView = (TextView) itemView.findViewById(R.id.tv_depositionData);
            imageView = (ImageView) itemView.findViewById(R.id.img_depositionData);

            // toggle selection of the tapped item
            bg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the position at tap time rather than capturing it at bind
                            // time, so the toggle hits the row as currently laid out.
                            int position = getLayoutPosition();
                            if (mChoosePositionList.contains(position)) {
                                // Removes by index found with indexOf. Passing the int position
                                // directly would call remove(int) and drop the element at that
                                // index instead of the matching value.
                                mChoosePositionList.remove(mChoosePositionList.indexOf(position));
                            } else {
                                mChoosePositionList.add(position);
                            }
                            notifyDataSetChanged();
                        }
                    }
            );
        }
    }

    public void setOnDepositionAdapterListener(OnDepositionAdapterListener onDepositionAdapterListener) {
        this.onDepositionAdapterListener = onDepositionAdapterListener;
    }

    /**
     * Callback that can be registered with setOnDepositionAdapterListener. The adapter stores it
     * but never calls it.
     */
    public interface OnDepositionAdapterListener {
        void onUpdateNeed();
    }
}
