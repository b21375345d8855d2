/*
 * RecyclerView adapter that shows a PipeDefectImage picture per row with a single chosen row, held
 * as a position in mOneChoose. Each bind colours the chosen row with the press colour and every
 * other row with the transparent colour, and loads the image file through Glide. Clicking a row
 * passes its position to the listener and stores it as the choice. Setting a new image list clears
 * the choice.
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
import com.alratia.robot.model.PipeDefectImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class QueXianPicListInVideoAdapter extends RecyclerView.Adapter<QueXianPicListInVideoAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<PipeDefectImage> mPipeDefectImages = new ArrayList<PipeDefectImage>();
    /**
     * -1 stands for no chosen row, so no bound position matches.
     */
    private int mOneChoose = -1;
    private OnListClickListener listener;

    public QueXianPicListInVideoAdapter(Context context) {
        mContext = context;
    }


    public int getmOneChoose() {
        return mOneChoose;
    }

    public void setmOneChoose(int mOneChoose) {
        this.mOneChoose = mOneChoose;
        // Rebinds all rows so the highlight follows the new value.
        notifyDataSetChanged();
    }

    public ArrayList<PipeDefectImage> getmPipeDefectImages() {
        return mPipeDefectImages;
    }

    public void setmPipeDefectImages(ArrayList<PipeDefectImage> mPipeDefectImages) {
        // Reset first so a position from the previous list does not mark a row of the new list.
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
    public void onBindViewHolder(QueXianPicListInVideoAdapter.ViewHolder holder, final int position) {
        if (mOneChoose == position) {
            holder.flBg.setBackgroundColor(mContext.getResources().getColor(R.color.colorPress));
        } else {
            holder.flBg.setBackgroundColor(mContext.getResources().getColor(R.color.colorLucency));
        }
        if(mPipeDefectImages.get(position) != null) {
            // No override size is given, so Glide sizes the image to the target view. Null entries
            // start no load.
            Glide.with(mContext).load(mPipeDefectImages.get(position).getFilename()).into(holder.pic);
        }
        // Rows bound while no listener is set get no click handler until they are bound again.
        if (listener != null) {
            holder.flBg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is called while mOneChoose still holds the old choice,
                            // and the new choice is drawn only after a later rebind such as
                            // setmOneChoose.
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
     * The position passed is the one captured when the row was last bound.
     */
    public interface OnListClickListener {
        void click(int position);
    }
}
