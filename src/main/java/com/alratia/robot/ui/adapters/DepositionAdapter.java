/*
 * Lists files by name in a RecyclerView, lets the user select one row, and offers deletion through
 * a popup on long press. mChoosePosition holds the selected index, or -1 for none; it is set by a
 * tap or by setmChoosePosition, after which every row is rebound. Deleting removes the file from
 * storage, calls FileUtil.updateSystemLibFile with its path and clears the selection, but leaves
 * the list itself untouched. The OnDepositionAdapterListener is then told through onUpdateNeed
 * that new data is needed.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.utils.FileUtil;

import java.io.File;
import java.util.List;

public class DepositionAdapter extends RecyclerView.Adapter<DepositionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Selected row index, or -1 for none. It is cleared after a delete but not when setList
     * replaces the data.
     */
    private int mChoosePosition = -1;
    private List<File> list;
    private OnCancelSureListener listener;
    private OnDepositionAdapterListener onDepositionAdapterListener;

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

    public List<File> getList() {
        return list;
    }

    public void setList(List<File> list) {
        // A null list is ignored, so the adapter keeps its previous data. list must hold a
        // non-null value before the first bind or getItemCount call.
        if (list == null) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public DepositionAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating against the parent with attachToRoot false keeps the item's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_depositon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        File file = list.get(i);
        viewHolder.textView.setText(file.getName());
        // The selected row gets a fixed colorPress background. Every other row gets a state list
        // that shows colorPress only while pressed and colorFloat otherwise, so taps give visual
        // feedback. A fresh StateListDrawable is built for each bind, so rows never share one
        // drawable's state.
        if (mChoosePosition == i) {
            viewHolder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.colorPress));
        } else {
            viewHolder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.colorFloat));
            Drawable transparentDrawable = mContext.getResources().getDrawable(R.color.colorFloat);
            Drawable selectedDrawable = mContext.getResources().getDrawable(R.color.colorPress);
            StateListDrawable stateListDrawable = new StateListDrawable();
            //点击按钮
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
            //未点击时
            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused, -android.R.attr.state_selected}, transparentDrawable);
            viewHolder.bg.setBackgroundDrawable(stateListDrawable);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imageView;
        private FrameLayout bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bg = (FrameLayout) itemView.findViewById(R.id.cl_container);
            textView = (TextView) itemView.findViewById(R.id.tv_depositionData);
            imageView = (ImageView) itemView.findViewById(R.id.img_depositionData);
            bg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read once, when the long press happens, and is reused later
                    // by the delete tap.
                    final int position = getLayoutPosition();
                    final PopupWindow popupWindow = new PopupWindow();
                    popupWindow.setOutsideTouchable(true);
                    // The popup has a fixed size of 150 by 80 pixels and is shown just below the
                    // pressed row through showAsDropDown.
                    popupWindow.setWidth(150);
                    popupWindow.setHeight(80);
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_rectangle));
                    textView.setText(mContext.getString(R.string.delete));
                    textView.setClickable(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The absolute path is taken before delete, so it can still be passed
                            // to FileUtil.updateSystemLibFile after the file is gone. The boolean
                            // result of delete is not checked.
                            String path = list.get(position).getAbsolutePath();
                            list.get(position).delete();
                            FileUtil.updateSystemLibFile(path);
                            // The selection is cleared without calling notifyDataSetChanged. Rows
                            // are redrawn only when onUpdateNeed leads the host to supply new
                            // data, for example through setList.
                            mChoosePosition = -1;
                            if (onDepositionAdapterListener != null) {
                                onDepositionAdapterListener.onUpdateNeed();
                            }
                            if (popupWindow != null) popupWindow.dismiss();
                        }
                    });
                    popupWindow.setContentView(textView);
                    popupWindow.showAsDropDown(bg);
                    // Returning false leaves the long press unconsumed, so lifting the finger can
                    // also fire the click listener below and select this row.
                    return false;
                }
            });

            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the row as currently shown, and the full refresh
                    // moves the colorPress highlight to it. Example: with 1 selected, tapping row
                    // 3 gives 3, and row 1 goes back to its pressed-state background.
                    mChoosePosition = getLayoutPosition();
                    notifyDataSetChanged();
                }
            });

        }
    }

    public void setOnDepositionAdapterListener(OnDepositionAdapterListener onDepositionAdapterListener) {
        this.onDepositionAdapterListener = onDepositionAdapterListener;
    }

    /**
     * Callback that lets the host reload the file list after a deletion, since the adapter does
     * not remove the entry itself.
     */
    public interface OnDepositionAdapterListener {
        void onUpdateNeed();
    }
}
