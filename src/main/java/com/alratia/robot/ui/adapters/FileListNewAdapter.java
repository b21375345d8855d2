/*
 * Backs a RecyclerView list of picture or video files on disk, showing for each row a thumbnail,
 * base name, modification time and size, plus marks for companion .xml and sonar files found next
 * to it. Two selection states share one file list: a single highlighted row held in mOneChoose,
 * moved by taps, lastItem/nextItem or setmOneChoose, and, while choose mode is on, a list of
 * selected positions. deleteFile removes the selected files from disk together with their
 * companions. setFiles only resets the highlight, so callers refresh the view themselves after it.
 * Changes are reported through OnClickChangeListener: a path when a file becomes highlighted, null
 * when the multi-selection changes.
 */
package com.alratia.robot.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.TimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 对应主界面-文件列表,用于判断选择项目
 */

public class FileListNewAdapter extends RecyclerView.Adapter<FileListNewAdapter.ViewHolder> {


    private static final String TAG = "FileListAdapter";//tag

    /**
     * Holds adapter positions, not files, so entries are only valid against the current order of
     * files; the same live list is handed out by getDeleteChooseList and getCopyPaths.
     */
    private List<Integer> deleteChooseList;//删除的选择项
    private List<File> files;//所有文件封装
    private boolean isChoose;//是否开启选择模式

    private Context context;//context
    private OnItemLongClickListener listener;//长按监听
    private OnClickChangeListener clickChangeListener;//点击监听
    /**
     * Chooses the picture branch (Pictures/ folder, "_Sonar.jpg" companion) or the video branch
     * (Videos/ folder, ".P62" companion) in binding and in companion deletion.
     */
    private boolean isPicture;//当前是否为图片文件夹

    //function-构造函数-值-是否为图片文件夹
    public FileListNewAdapter(Context context, boolean isPicture) {
        this.context = context;
        this.isPicture = isPicture;
        deleteChooseList = new ArrayList<>();
        files = new ArrayList<>();
    }

    //function-获取删除集合
    public List<Integer> getDeleteChooseList() {
        return deleteChooseList;
    }

    //function-设置是否开启删除模式
    public void setChoose(boolean isChoose) {
        // When choose mode starts, the currently highlighted row becomes the first selected entry,
        // so a selection can begin from the row the user was on.
        this.isChoose = isChoose;
        if (mOneChoose != -1)
            if (!deleteChooseList.contains(mOneChoose))
                deleteChooseList.add(mOneChoose);

        // A full refresh is cheaper than many single updates once most rows changed; with 10 items
        // and 6 selected, 6 > 5 triggers notifyDataSetChanged, while 3 selected sends three
        // notifyItemChanged calls.
        if (deleteChooseList.size() > getItemCount() / 2)
            notifyDataSetChanged();
        else
            for (Integer i : deleteChooseList)
                notifyItemChanged(i);
        // The clear comes after the notifications are posted, so when the mode is turned off the
        // affected rows rebind with an empty selection and lose their selected look.
        if (!isChoose)
            deleteChooseList.clear();
    }

    //function-设置长按监听
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    //function-设置文件列表
    public void setFiles(List<File> files) {
        // A null argument is replaced by an empty list, which keeps getItemCount and the other
        // methods that index files from needing null checks.
        if (files != null)
            this.files = files;
        else {
            this.files = null;
            this.files = new ArrayList<>();
        }
        // The old highlight index may not exist in the new list, so it is dropped; no notify is
        // sent here.
        mOneChoose = -1;

    }

    //function-创建item item-item-父级-类型
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.file_item_new, null);
        return new ViewHolder(view);
    }

    //function-绑定数据 item-holder-标签位置
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row position is stored on the background view under R.id.item so it can be read back
        // from the view later.
        holder.bg.setTag(R.id.item, position);
        // Outside choose mode only the single highlighted row gets the pressed colour and the
        // check image stays hidden; in choose mode each row in deleteChooseList gets both the
        // check and the pressed colour.
        if (files != null && files.size() > 0)
            if (!isChoose) {
                holder.chooseImg.setVisibility(View.GONE);
                if (mOneChoose == position)
                    holder.bg.setBackgroundColor(context.getResources().getColor(R.color.colorPress));
                else
                    holder.bg.setBackgroundColor(context.getResources().getColor(R.color.colorLucency));
            } else {
                if (deleteChooseList != null && deleteChooseList.contains(position)) {
                    holder.chooseImg.setVisibility(View.VISIBLE);
                    Log.d(TAG, "onBindViewHolder: " + position);
                    holder.bg.setBackgroundColor(context.getResources().getColor(R.color.colorPress));
                } else {
                    holder.chooseImg.setVisibility(View.GONE);
                    holder.bg.setBackgroundColor(context.getResources().getColor(R.color.colorLucency));
                }
            }

        if (isPicture)//判断是否为图片
        {
            // Each mark icon is tagged with the row position it is being bound for, and the
            // visibility updates below only run when the tag matches that position.
            holder.xmlRemind.setTag(R.id.img_reportRemind, position);//设置标签
            holder.sonarRemind.setTag(R.id.img_sonarRemind, position);
            String name = files.get(position).getName();
            String replacePostFix = FileUtil.replacePostFix(name, ".xml");
            String replacePostFix1 = FileUtil.replacePostFix(name, "_Sonar.jpg");
            // Cuts at the first dot, so "img.2.jpg" shows as "img"; a name starting with a dot,
            // such as ".x.jpg", becomes empty here.
            if (name.contains("."))
                name = name.substring(0, name.indexOf("."));

            // Companion files are looked up in the fixed Pictures/ folder under the app save path,
            // not in the file's own folder.
            File xmlFile = new File(FileUtil.getFileSavePath() + "Pictures/", replacePostFix);//xml
            File sonarFile = new File(FileUtil.getFileSavePath() + "Pictures/", replacePostFix1);

            if (position == (int) holder.xmlRemind.getTag(R.id.img_reportRemind)) {
                if (!xmlFile.exists()) {
                    holder.xmlRemind.setVisibility(View.GONE);
                } else {
                    holder.xmlRemind.setVisibility(View.VISIBLE);
                }
            }
            if (position == (int) holder.sonarRemind.getTag(R.id.img_sonarRemind)) {
                if (!sonarFile.exists()) {
                    holder.sonarRemind.setVisibility(View.GONE);
                } else {
                    holder.sonarRemind.setVisibility(View.VISIBLE);
                }
            }

            // Size formatting may throw; the text then keeps only the time, with no size after it.
            String time = TimeUtil.getTimeHanZiForFile(files.get(position).lastModified());
            try {
                time += "  " + FileUtil.FormetFileSize(FileUtil.getFileSize(files.get(position)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvDate.setText(time);
            try {

                // The placeholder is set first so a recycled row never shows the previous row's
                // image while Glide loads.
                holder.img.setImageResource(R.mipmap.pic_d);


                // Pictures load through a ViewTarget bound to the row image into a 320x180 override with a 10%
                // thumbnail; the drawable is only set once the resource is ready.
                Glide.with(context)
                        .load(files.get(position).getAbsolutePath())
                        .thumbnail(0.1f)
                        .override(320, 180)
                        .placeholder(R.mipmap.pic_d)

                        .into(new ViewTarget<ImageView, GlideDrawable>(holder.img) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                holder.img.setImageDrawable(resource);
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
                holder.img.setImageResource(R.mipmap.picture_item);
            }
            holder.text.setText(name);

        } else
        {
            try {
                holder.img.setImageResource(R.mipmap.pic_d);

                // Video rows decode a frame at 640x360 with a 1% thumbnail first and cache only
                // the transformed result on disk; the play icon is shown once the request is set
                // up.
                Glide.with(context)
                        .load(files.get(position).getAbsoluteFile())
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .crossFade()
                        .override(640, 360)
                        .thumbnail(0.01f)
                        .placeholder(R.mipmap.pic_d)
                        .into(holder.img);
                holder.videoIcon.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(e.toString());
                holder.img.setImageResource(R.mipmap.pic_d);
                holder.videoIcon.setVisibility(View.GONE);
            }


            String time = TimeUtil.getTimeHanZiForFile(files.get(position).lastModified());
            try {
                time += "  " + FileUtil.FormetFileSize(FileUtil.getFileSize(files.get(position)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvDate.setText(time);

            holder.xmlRemind.setTag(R.id.img_reportRemind, position);//设置标签
            holder.sonarRemind.setTag(R.id.img_sonarRemind, position);
            String name = files.get(position).getName();
            String replacePostFix = FileUtil.replacePostFix(name, ".xml");
            // Video rows look for a ".P62" companion to show the sonar mark; deletion removes it
            // too.
            String replacePostFix1 = FileUtil.replacePostFix(name, ".P62");
            // Unlike the picture branch this requires the dot to be past index 0, so ".clip.mp4"
            // keeps its full name instead of becoming empty.
            if (name.contains(".") && name.indexOf(".") > 0) {
                name = name.substring(0, name.indexOf("."));
            }

            holder.text.setText(name);
            // Video companions are looked up in the Videos/ folder under the save path.
            File xmlFile = new File(FileUtil.getFileSavePath() + "Videos/", replacePostFix);//xml
            File sonarFile = new File(FileUtil.getFileSavePath() + "Videos/", replacePostFix1);
            if (position == (int) holder.xmlRemind.getTag(R.id.img_reportRemind)) {
                if (!xmlFile.exists()) {
                    holder.xmlRemind.setVisibility(View.GONE);
                } else {
                    holder.xmlRemind.setVisibility(View.VISIBLE);
                }
            }
            if (position == (int) holder.sonarRemind.getTag(R.id.img_sonarRemind)) {
                if (!sonarFile.exists()) {
                    holder.sonarRemind.setVisibility(View.GONE);
                } else {
                    holder.sonarRemind.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    //function-全部选择
    public void chooseAll() {
        // Adds every index from 0 to size-1 that is not already present, so calling it twice
        // leaves no duplicates; listeners get Click(null) because no single file is highlighted.
        for (int i = 0; i < files.size(); i++) {
            if (!deleteChooseList.contains(i))
                deleteChooseList.add(i);
        }
        notifyDataSetChanged();
        if (clickChangeListener != null)
            clickChangeListener.Click(null);
    }

    //function-取消选择
    public void cancelAll() {
        // Clears both the multi-selection and the highlight, then redraws all rows.
        deleteChooseList.clear();
        mOneChoose = -1;
        notifyDataSetChanged();
    }

    //function-删除选择
    public int deleteFile(Runnable runnable) {
        // Returns the number of entries removed, 0 when nothing is selected; the runnable is not
        // called in that case.
        if (deleteChooseList == null || deleteChooseList.size() == 0)
            return 0;
        int i1 = deleteChooseList.size();
        //降序排列，从后往前删除以免下标错位
        Collections.sort(deleteChooseList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                if (o2 > o1)
                    return 1;
                else if (o2 < o1)
                    return -1;
                else return 0;
            }
        });
        for (Integer i : deleteChooseList) {
            // Companions are removed before the main file, using its path while it is still in the
            // list.
            deleteXmlFile(files.get(i).getAbsolutePath());
            File parentFile = files.get(i).getParentFile();
            files.get(i).delete();
            // A folder left empty by the delete is removed too; listFiles returning null is
            // handled the same way as an empty folder.
            File[] files1 = parentFile.listFiles();
            if (files1 == null || files1.length == 0) {
                parentFile.delete();
            }
            //通知媒体库更新
            FileUtil.updateSystemLibFile(files.get(i).getAbsolutePath());
            // Removes by object rather than by index, so the first equal File in the list is the
            // one dropped.
            files.remove(files.get(i));

        }
        // Positions are meaningless once rows shift, so the selection is emptied before the full
        // refresh.
        deleteChooseList.clear();
        notifyDataSetChanged();
        if (runnable != null)
            runnable.run();

        return i1;
    }

    /**
     * Deletes the companion files that share the base name: a .xml file in the same folder, plus
     * "_Sonar.jpg" for pictures or ".P62" for videos. Paths without a dot are skipped entirely.
     */
    private void deleteXmlFile(String picPath)
    {
        if (!picPath.contains(".")) return;
        // The base path ends at the last dot, so "/d/Pictures/a.b.jpg" gives
        // "/d/Pictures/a.b.xml"; the .xml is looked for in the file's own folder.
        String basePath = picPath.substring(0, picPath.lastIndexOf("."));
        String xmlPath = basePath + ".xml";
        File xmlFile = new File(xmlPath);
        if (xmlFile.exists()) {
            xmlFile.delete();
            //通知媒体库更新
            FileUtil.updateSystemLibFile(xmlFile.getAbsolutePath());
        }

        String sonarPath;
        if (isPicture) {
            sonarPath = FileUtil.replacePostFix(picPath, "_Sonar.jpg");
        } else {
            sonarPath = FileUtil.replacePostFix(picPath, ".P62");
        }
        File sonarFile = new File(sonarPath);
        if (sonarFile.exists()) {
            sonarFile.delete();
            //通知媒体库更新
            FileUtil.updateSystemLibFile(sonarFile.getAbsolutePath());
        }
    }

    //function-获取list大小（删除list
    public int getListSize() {
        return deleteChooseList.size();
    }

    /**
     * -1 means no highlighted row; it is used as a position in binding and in the click and
     * navigation methods.
     */
    private int mOneChoose = -1;

    //function-切换至上一个item，到头后回到最后一个
    public int lastItem() {
        // Returns -1 with no change when there are no files.
        if (files == null)
            return -1;
        else if (files.size() == 0)
            return -1;
        // Wraps at the top: from 0, and also from -1 with nothing highlighted, it jumps to the
        // last row; with 5 files, 0 becomes 4 and 3 becomes 2.
        if (mOneChoose <= 0) {
            mOneChoose = files.size() - 1;
        } else
            this.mOneChoose = --mOneChoose;

        notifyDataSetChanged();
        if (clickChangeListener != null)
            clickChangeListener.Click(files.get(mOneChoose).getAbsolutePath());
        return mOneChoose;

    }

    //function-切换至下一个
    public int nextItem() {
        // Returns -1 with no change when there are no files.
        if (files == null)
            return -1;
        else if (files.size() == 0)
            return -1;
        // Wraps at the bottom: with 5 files, 4 becomes 0; from -1 the increment gives 0, so the
        // first press highlights the first row.
        if (mOneChoose == files.size() - 1) {
            mOneChoose = 0;
        } else
            this.mOneChoose = ++mOneChoose;

        notifyDataSetChanged();
        if (clickChangeListener != null)
            clickChangeListener.Click(files.get(mOneChoose).getAbsolutePath());
        return mOneChoose;

    }

    //function-获取删除的List
    public List<Integer> getCopyPaths() {
        // Returns the same live selection list as getDeleteChooseList, not a copy of paths.
        return deleteChooseList;
    }

    //function-获取所有文件
    public List<File> getfiles() {
        return files;
    }

    //function-获取list大小（所有文件）
    @Override
    public int getItemCount() {
        // Relies on setFiles never leaving files null.
        return files.size();
    }

    //function-把元素添加到List
    public void addDeleteChooseList(int i, boolean isNotify) {
        // Duplicate positions are ignored and then no refresh is sent; a new one triggers a
        // single-row update only when isNotify is true.
        if (!deleteChooseList.contains(i)) {
            deleteChooseList.add(i);
            if (isNotify)
                notifyItemChanged(i);
        }
    }

    //class-item控制函数类
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;//预览图
        private TextView text;//文件名
        private TextView tvDate;//文件创建时间
        private RelativeLayout bg;//背景
        private ImageView chooseImg;//是否选中
        private ImageView videoIcon, sonarRemind, xmlRemind;//视频标志，声呐数据标志，xml数据标志
        //class-构造函数-view
        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_img);
            text = (TextView) view.findViewById(R.id.item_text);
            tvDate = (TextView) view.findViewById(R.id.item_text_date);
            bg = (RelativeLayout) view.findViewById(R.id.item);
            chooseImg = (ImageView) view.findViewById(R.id.item_choose);
            videoIcon = (ImageView) view.findViewById(R.id.item_videoIcon);
            sonarRemind = (ImageView) view.findViewById(R.id.img_sonarRemind);
            xmlRemind = (ImageView) view.findViewById(R.id.img_reportRemind);

            // Taps go through the row background, so the whole row is the tap target.
            bg.setOnClickListener(new View.OnClickListener() {
                //接口-删除-监听是否点击
                @Override
                public void onClick(View v) {
                    // Any tap within 1000 ms of the previous accepted one is ignored in both
                    // modes, which also drops fast taps on different rows.
                    if (System.currentTimeMillis() - mLastClickTime < 1000)
                        return;
                    mLastClickTime = System.currentTimeMillis();
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after rows move.
                    int i = getAdapterPosition();
                    if (!isChoose) {
                        // Both the old and the new highlighted rows are refreshed so only one row
                        // shows the pressed colour.
                        int mLastChoose = mOneChoose;
                        mOneChoose = i;
                        if (mLastChoose != -1)
                            notifyItemChanged(mLastChoose);
                        notifyItemChanged(mOneChoose);
                        if (clickChangeListener != null)
                            clickChangeListener.Click(files.get(i).getAbsolutePath());
                    } else {
                        if (deleteChooseList.contains(i)) {
                            // Removes by index lookup because remove(Integer) on a List<Integer>
                            // would be taken as remove(int index).
                            deleteChooseList.remove(deleteChooseList.indexOf(i));//移除
                            if (clickChangeListener != null)
                                clickChangeListener.Click(null);
                            // After a deselection that leaves fewer entries than files, listeners
                            // are told the selection is no longer complete and the highlight is
                            // reset; the reset only happens when a listener is set.
                            if (deleteChooseList.size() != files.size())
                                if (clickChangeListener != null) {
                                    clickChangeListener.chooseNull();
                                    mOneChoose = -1;
                                }

                            notifyItemChanged(i);
                        } else {
                            deleteChooseList.add(i);
                            // Reaching as many selected entries as files reports chooseAll, so a
                            // toggle can follow the state.
                            if (deleteChooseList.size() == files.size())
                                if (clickChangeListener != null)
                                    clickChangeListener.chooseAll();


                            notifyItemChanged(i);
                        }
                    }
                }
            });
            bg.setOnLongClickListener(new View.OnLongClickListener() {
                /**
                 * 接口-长按-参数
                 * 监听是否长按
                 */
                @Override
                public boolean onLongClick(View v) {
                    // Long presses are always consumed, so they never also fire the tap; they are
                    // forwarded only outside choose mode and only to clickChangeListener.
                    int i = getAdapterPosition();
                    if (!isChoose)
                        if (clickChangeListener != null)
                            clickChangeListener.longClick(i);
                    return true;
                }
            });
        }
    }

    /**
     * Time of the last accepted tap, shared by every row's click listener in this adapter.
     */
    private long mLastClickTime;
    //接口-选择项目-带删除挂载
    public interface OnItemLongClickListener {
        void longClick(int position);
    }

    //接口-选择项目-带删除
    public interface OnClickChangeListener {
        void Click(String path);

        void longClick(int position);

        void chooseAll();

        void chooseNull();

        void cancelLongClick();
    }

    //function-给删除界面设置点击选择
    public void setOnClickChangeListener(OnClickChangeListener listener) {
        clickChangeListener = listener;
    }

    public void setmOneChoose(int mNowChoose) {
        // Both the previous and the new rows are updated without checking range, so callers pass a
        // position valid for the current files.
        int mLastChoose = this.mOneChoose;
        this.mOneChoose = mNowChoose;
        this.notifyItemChanged(mLastChoose);
        this.notifyItemChanged(mOneChoose);

    }

}
