/*
 * Drives the file browser for either pictures or videos. initAdapter wires the adapter callbacks
 * and loads the folder into mAllFiles. searching filters that master list into the adapter, and
 * deleteFile confirms and then removes the chosen files from both the adapter and the master list.
 * A click opens a file only outside edit mode, while a long click enters edit mode and marks that
 * row. mShowPath records the file on display; it is cleared whenever the list is replaced or files
 * are deleted, and isGetShowFile reports it.
 */
package com.alratia.robot.presenters;

import android.content.Context;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.presenters.impl.FilePresenter;
import com.alratia.robot.presenters.impl.VideoPlayerPresenter;
import com.alratia.robot.ui.adapters.FileListNewAdapter;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.impl.FileViewImpl;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.uiUtils.FileACUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件浏览界面的P层：文件列表、上一个/下一个、搜索、编辑模式（选择、全选、删除）
 */
public class FilePresenterImpl implements FilePresenter {
    private FileListNewAdapter mAdapter;
    /**
     * Set once in the constructor, this chooses the folder, the extensions listed and whether a
     * click shows a picture or plays a video.
     */
    private boolean isPicture;
    private FileViewImpl fileView;
    private Context mContext;
    /**
     * This may be null, and every use checks it first.
     */
    private VideoPlayerPresenter videoPlayerPresenter;
    private FileACUtil fileACUtil = new FileACUtil();
    //文件夹中的全部文件，搜索在其中进行
    private List<File> mAllFiles = new ArrayList<>();
    private boolean isEditModel;
    //当前显示的文件
    private String mShowPath;

    public FilePresenterImpl(FileListNewAdapter adapter, boolean isPicture, FileViewImpl fileView, Context context,
                             VideoPlayerPresenter videoPlayerPresenter) {
        this.mAdapter = adapter;
        this.isPicture = isPicture;
        this.fileView = fileView;
        this.mContext = context;
        this.videoPlayerPresenter = videoPlayerPresenter;
    }

    @Override
    public void initAdapter() {
        mAdapter.setOnClickChangeListener(new FileListNewAdapter.OnClickChangeListener() {
            @Override
            public void Click(String path) {
                // Clicks are ignored while editing, so selecting rows never opens a file.
                if (isEditModel || path == null) {
                    return;
                }
                showFile(path);
            }

            @Override
            public void longClick(int position) {
                // The long-pressed row is marked before edit mode turns on, so it is already
                // chosen when the selection view appears. Both the presenter flag and the view are
                // switched.
                mAdapter.addDeleteChooseList(position, true);
                setEditModel(true);
                fileView.setEditModel(true);
            }

            @Override
            public void chooseAll() {
                fileView.setAllChooseBtn(true);
            }

            @Override
            public void chooseNull() {
                fileView.setAllChooseBtn(false);
            }

            @Override
            public void cancelLongClick() {
            }
        });
        // For pictures, .jpg and .jpeg are passed together with a list holding Sonar.jpg. For
        // videos, .avi and .mp4 are passed with a null list.
        String dir = FileUtil.getFileSavePath() + (isPicture ? "Pictures/" : "Videos/");
        if (isPicture) {
            mAllFiles = fileACUtil.getPicFile(dir, new String[]{"Sonar.jpg"}, ".jpg", ".jpeg");
        } else {
            mAllFiles = fileACUtil.getPicFile(dir, null, ".avi", ".mp4");
        }
        // The loaded list becomes mAllFiles, the master set that searching filters and deleteFile
        // trims.
        setFiles(mAllFiles);
    }

    private void setFiles(List<File> files) {
        // Replacing the list drops the shown file, so isGetShowFile returns false until another
        // file is clicked.
        mShowPath = null;
        mAdapter.setFiles(files);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A running video is stopped before the new path is set and played, so two playbacks never
     * overlap. With no video presenter, a video click only records the path.
     */
    private void showFile(String path) {
        mShowPath = path;
        if (isPicture) {
            fileView.pictureClick(path);
        } else if (videoPlayerPresenter != null) {
            if (videoPlayerPresenter.isStartPlay()) {
                videoPlayerPresenter.playStop();
            }
            videoPlayerPresenter.setPlayPath(path);
            videoPlayerPresenter.startPlayVideo();
        }
    }

    @Override
    public int nextItem() {
        return mAdapter.nextItem();
    }

    @Override
    public int lastItem() {
        return mAdapter.lastItem();
    }

    @Override
    public boolean isGetShowFile() {
        return mShowPath != null;
    }

    /**
     * 按文件名（不分大小写）过滤列表，空文字时显示全部
     */
    @Override
    public void searching(String text) {
        List<File> result = new ArrayList<>();
        // Example: the text " Pipe " becomes the key "pipe" and matches a file named
        // "A_PIPE_01.jpg". Null or blank text gives an empty key, so all of mAllFiles is listed.
        String key = text == null ? "" : text.trim().toLowerCase();
        for (File file : mAllFiles) {
            if (key.isEmpty() || file.getName().toLowerCase().contains(key)) {
                result.add(file);
            }
        }
        // Only the adapter gets the filtered result. mAllFiles stays whole, so a later, shorter
        // search can bring files back.
        setFiles(result);
        fileView.setEmptyPicture();
    }

    @Override
    public void setEditModel(boolean bl) {
        // Three states are kept in step here: this flag that blocks clicks, the adapter's choose
        // state, and the video presenter when one is present.
        isEditModel = bl;
        mAdapter.setChoose(bl);
        if (videoPlayerPresenter != null) {
            videoPlayerPresenter.setEditModel(bl);
        }
    }

    @Override
    public void chooseAll() {
        mAdapter.chooseAll();
    }

    @Override
    public void cancelAll() {
        mAdapter.cancelAll();
    }

    /**
     * 确认后删除所选文件（连同其.xml和声呐文件）
     */
    @Override
    public void deleteFile() {
        // The size is taken as the count of chosen items. With none chosen, a toast asks for a
        // selection and no dialog opens.
        if (mAdapter.getListSize() == 0) {
            BaseApplication.toast(mContext.getString(R.string.chooseItemAlarm));
            return;
        }
        RemindDialog dialog = RemindDialog.getInstance(mContext.getString(R.string.remind),
                mContext.getString(R.string.isDeleteAllFile));
        dialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void sure(Object obj) {
                // Playback is stopped first so the file being played is not deleted under the
                // player.
                if (videoPlayerPresenter != null && videoPlayerPresenter.isStartPlay()) {
                    videoPlayerPresenter.playStop();
                }
                // The chosen File objects are collected while the indexes still refer to the
                // adapter's current list, before mAdapter.deleteFile changes it.
                List<File> deleted = new ArrayList<>();
                for (Integer i : mAdapter.getDeleteChooseList()) {
                    deleted.add(mAdapter.getfiles().get(i));
                }
                mAdapter.deleteFile(null);
                // Without this step, a later search would bring the deleted files back from
                // mAllFiles.
                mAllFiles.removeAll(deleted);
                // The shown file may be among those deleted, so it is forgotten, the all-choose
                // button is reset and the empty view is refreshed.
                mShowPath = null;
                fileView.setAllChooseBtn(false);
                fileView.setEmptyPicture();
            }

            @Override
            public void cancel() {
            }
        });
        // This only shows the dialog. The deletion happens later in sure, and cancel leaves
        // everything unchanged.
        FragmentUtil.showDialogFragment(fileView.getMyFragmentManager(), dialog, "RemindDialog");
    }

    /**
     * 复制：没有调用方，不做处理
     */
    @Override
    public void copyFile(String title) {
    }
}
