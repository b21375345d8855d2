/*
 * RecyclerView adapter that shows a CapturePicture thumbnail per row and highlights at most one
 * row, the position stored in mOneChoose. Binding colours the chosen row with the press colour and
 * all others with the transparent colour, then loads the picture file through Glide. A row click
 * reports its position to the listener and records it as chosen. Replacing the picture list resets
 * the choice to none.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.model.CapturePicture;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<CapturePicture> mPipeDefectImages = new ArrayList<CapturePicture>();
    /**
     * -1 means no row is chosen; any value that is not a bound position highlights nothing.
     */
    private int mOneChoose = -1;
    private OnListClickListener listener;

    public PicVideoAdapter(Context context) {
        mContext = context;
    }


    public int getmOneChoose() {
        return mOneChoose;
    }

    public void setmOneChoose(int mOneChoose) {
        this.mOneChoose = mOneChoose;
        // Rebinds every row so the old highlight is cleared and the new one drawn.
        notifyDataSetChanged();
    }

    public ArrayList<CapturePicture> getmPipeDefectImages() {
        return mPipeDefectImages;
    }

    public void setmPipeDefectImages(ArrayList<CapturePicture> mPipeDefectImages) {
        // The choice is cleared before the list is swapped, so an index from the old list cannot
        // highlight a row of the new one.
        mOneChoose = -1;
        this.mPipeDefectImages = mPipeDefectImages;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic_quexian_list, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(PicVideoAdapter.ViewHolder holder, final int position) {
        // Exactly one bound row can match, since mOneChoose holds a single position.
        if (mOneChoose == position) {
            holder.flBg.setBackgroundColor(mContext.getResources().getColor(R.color.colorPress));
        } else {
            holder.flBg.setBackgroundColor(mContext.getResources().getColor(R.color.colorLucency));
        }
        if(mPipeDefectImages.get(position) != null) {
            // Glide loads the file named by getFilename and resizes it to 640 by 360 pixels before
            // placing it in the image view. Null entries are skipped.
            Glide.with(mContext).load(mPipeDefectImages.get(position).getFilename()).override(640,360).into(holder.pic);
        }
        // The click handler is attached only when a listener is already set at bind time, so rows
        // bound before setListener get one only when they are rebound.
        if (listener != null) {
            holder.flBg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener runs before mOneChoose changes, so during the callback
                            // getmOneChoose still returns the previous choice. No rebind follows
                            // here, so the highlight moves only on the next rebind, for example
                            // after setmOneChoose.
                            listener.click(position);
                            mOneChoose = position;
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        return mPipeDefectImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView pic;
        private RelativeLayout bg;
        private FrameLayout flBg;

        public ViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_quexianPic_item);
            bg = (RelativeLayout) itemView.findViewById(R.id.rl_container_quexianPic);
            flBg = itemView.findViewById(R.id.fl_container_quexianPic_item);
        }
    }

    public void setListener(OnListClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface OnListClickListener {
        void click(int position);
    }
}
