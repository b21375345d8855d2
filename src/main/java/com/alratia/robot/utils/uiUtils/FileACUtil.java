/*
 * Supports a file-browsing screen. It holds one reminder dialog that is built on construction and
 * reused, getting new text and a new listener on each show call. It tracks whether selection mode
 * and select-all are on, and leaving selection mode also clears select-all. It reports the
 * capacity of the disk holding the default save path, and lists files under a folder filtered by
 * ignore words, suffixes and base name.
 */
package com.alratia.robot.utils.uiUtils;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.dialogs.SavePathChooseDialog;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileComparator;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FileACUtil {
    private RemindDialog mRemindDialog;
    private boolean mIsChooseAllFile;
    private boolean mIsChooseModel;

    public FileACUtil() {
        initRemindDialog();
    }

    /**
     * 初始化提示窗口
     */
    private void initRemindDialog() {
        if (mRemindDialog == null) {
            // The dialog is built with an empty title and message, because real text is applied
            // just before each show.
            mRemindDialog = RemindDialog.getInstance("", "");
        }
    }

    /**
     * 显示提示窗口
     *
     * @param title                提示标题
     * @param message              提示内容
     * @param fragmentManager
     * @param onCancelSureListener
     */
    public void showRemindDialog(String title, String message, FragmentManager fragmentManager,
                                 OnCancelSureListener onCancelSureListener) {
        if (mRemindDialog == null) {
            initRemindDialog();
        }
        // The listener and text are applied to the one shared dialog before it is shown under the
        // tag "RemindDialog".
        mRemindDialog.setOnCancelSureListener(onCancelSureListener);
        mRemindDialog.setMessage(title, message);
        FragmentUtil.showDialogFragment(fragmentManager, mRemindDialog, "RemindDialog");
    }

    /**
     * 显示提示窗口
     *
     * @param title
     * @param message
     * @param sureText
     * @param cancelText
     * @param fragmentManager
     * @param onCancelSureListener
     */
    public void showRemindDialog(String title, String message, String sureText, String cancelText,
                                 FragmentManager fragmentManager, OnCancelSureListener onCancelSureListener) {
        if (mRemindDialog == null) {
            initRemindDialog();
        }
        mRemindDialog.setOnCancelSureListener(onCancelSureListener);
        mRemindDialog.setMessage(title, message, sureText, cancelText);
        FragmentUtil.showDialogFragment(fragmentManager, mRemindDialog, "RemindDialog");
    }

    public boolean ismIsChooseAllFile() {
        return mIsChooseAllFile;
    }

    public void setmIsChooseAllFile(boolean mIsChooseAllFile) {
        this.mIsChooseAllFile = mIsChooseAllFile;
    }

    public boolean ismIsChooseModel() {
        return mIsChooseModel;
    }

    /**
     * Turning the mode off also resets select-all. Both view lists are applied whatever the mode,
     * so callers pass the arrays that match the new state; neither array may be null.
     */
    public void setChooseModel(boolean model, View[] canShowViews, View[] canNotViews) {
        this.mIsChooseModel = model;
        if (!model) {
            this.mIsChooseAllFile = false;
        }
        for (View view : canShowViews)
            view.setVisibility(View.VISIBLE);
        for (View view : canNotViews)
            view.setVisibility(View.GONE);
    }


    /**
     * 获取磁盘可用空间
     */
    public String getDiskUsed(String[] diskNames) {
        StringBuilder stringBuilder = new StringBuilder();
        List<Float> capacitys = FileUtil.getDiskCapacity();
        if (capacitys == null) {
            return "";
        }
        List<String> paths = FileUtil.getRealExtSDCardPath(BaseApplication.context());
        //默认保存路径
        String defaultPath = BaseApplication.getSharedPreferences().getString(SavePathChooseDialog.KEY_DEFAULT_SAVE_PATH, FileUtil.getSDPath());
        // Ends as the index of the last mounted path that contains the default save path, and
        // stays 0, the first path, when none matches.
        int defaultPathIndex = 0;
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (path.contains(defaultPath)) {
                defaultPathIndex = i;
            }
        }
        // diskNames must line up index for index with the mounted paths; a missing or too-short
        // array yields an empty string.
        if (diskNames == null || diskNames.length == 0 || defaultPathIndex >= diskNames.length) {
            return "";
        }
        // Capacities are read by fixed position, index 2 before index 0. For example, name "SD"
        // with values 64.0 and 12.5 at those positions gives "SD\n12.5G/64.0G".
        String diskRemain = stringBuilder.append(diskNames[defaultPathIndex]).append("\n").append(capacitys.get(2)).append("G").append("/")
                .append(capacitys.get(0)).append("G").toString();
        return diskRemain;
    }

    /**
     * Gathers files from dirPath through FileUtil.getAllFile and keeps those that pass the dot,
     * ignore-word and suffix checks, keeping only the first file for each base name. The result is
     * sorted with FileComparator.
     */
    public List<File> getPicFile(String dirPath, String[] mFileIgnores, String... suffixs) {
        File file = new File(dirPath);
        List<File> fileList = new ArrayList<>();
        fileList = FileUtil.getAllFile(fileList, file);
        List<File> tempList = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        if (fileList != null && fileList.size() > 0) {
            for (File mFile : fileList) {
                String fileName = mFile.getName();
                // Files whose names contain no dot are skipped before any other check.
                if (!fileName.contains("."))
                    continue;
                boolean isIgnore = false;
                //判断是否需要忽略;
                if (mFileIgnores != null && mFileIgnores.length > 0) {
                    for (String igStr : mFileIgnores) {
                        // Matching is a substring test anywhere in the name, so the ignore word
                        // "tmp" drops both "tmp_1.jpg" and "a_tmp.png".
                        if (fileName.contains(igStr)) {
                            isIgnore = true;
                            break;
                        }
                    }
                }
                if (isIgnore) {
                    continue;
                }
                // With no suffixes given nothing is ever added, so the method returns an empty
                // list.
                if (suffixs != null && suffixs.length > 0) {
                    for (String filePrefix : suffixs) {
                        if (fileName.endsWith(filePrefix)) {
                            // The base name is the text before the first dot, so "a.b.jpg" and
                            // "a.png" both map to "a" and only the first one met is kept.
                            String fileNameNoSuffix = StringUtils.substringBefore(mFile.getName(), ".");
                            if (!fileNames.contains(fileNameNoSuffix)) {
                                tempList.add(mFile);
                                fileNames.add(fileNameNoSuffix);
                            }
                        }
                    }
                }
            }
            // If sorting throws, the error is logged and the list is returned as it stands.
            try {
                Collections.sort(tempList, new FileComparator());
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(e.toString());
            }
        }
        return tempList;
    }
}
