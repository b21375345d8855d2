/*
 * Checks for a newer app version when constructed and downloads its package on request, reporting
 * each outcome to an update view. The constructor hands itself as listener to an UpdateModeImpl,
 * whose callbacks arrive in setUpdateInfo, finish or UpdateFalse. setUpdateInfo must run before
 * downloadDate does anything, since it stores the info and builds the DownFileUtil. A finished
 * download is renamed with an ".apk" suffix, and downloadDate reuses such a file instead of
 * downloading again. After realese the view is null, and every callback checks for that.
 */
package com.alratia.robot.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.alratia.robot.R;
import com.alratia.robot.model.UpdateInfo;
import com.alratia.robot.model.model.UpdateMode;
import com.alratia.robot.model.model.UpdateModeImpl;
import com.alratia.robot.presenters.impl.UpdateInfoListener;
import com.alratia.robot.presenters.impl.UpdatePresenter;
import com.alratia.robot.ui.impl.UpdateImpl;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.alratia.robot.utils.update_utils.DownFileUtil;

import java.io.File;

/**
 * 系统更新：创建时查询新版本，downloadDate 下载安装包（与启动时的更新相同：断点续传，完成后改名为 .apk）
 */
public class UpdatePresentImpl implements UpdatePresenter, UpdateInfoListener {

    private Context context;
    private UpdateImpl updateView;
    /**
     * Set only by setUpdateInfo; while it is null, downloadDate returns without doing anything.
     */
    private UpdateInfo mUpdateInfo;
    private DownFileUtil downFileUtil;

    public UpdatePresentImpl(Context context, String version, UpdateImpl updateView) {
        this.context = context;
        this.updateView = updateView;
        UpdateMode updateMode = new UpdateModeImpl(version);
        updateMode.getUpdateInfo(this);
    }

    @Override
    public void setUpdateInfo(UpdateInfo data) {
        mUpdateInfo = data;
        String fileName;
        // The flag only changes the file name: with app name A and version 2.3 the name is "A_2.3"
        // when true and "A_Sonar_2.3" when false.
        if (SharedpreferenceUtils.getIsSonarHideInDevice()) {
            fileName = context.getString(R.string.app_name) + "_" + data.getVersionNum();
        } else {
            fileName = context.getString(R.string.app_name) + "_Sonar" + "_" + data.getVersionNum();
        }
        // Built before the view is told about the update, so a download the view starts in
        // response already finds downFileUtil ready.
        initFileDownload(FileUtil.getFileSavePath(), fileName);
        if (updateView != null) updateView.getUpdateInfo(data);
    }

    @Override
    public void finish() {
        if (updateView != null) updateView.noData();
    }

    @Override
    public void UpdateFalse() {
        // Failures of the version query and of the download both reach the view as
        // connectNetFalse.
        if (updateView != null) updateView.connectNetFalse();
    }

    private void initFileDownload(String filePath, String fileName) {
        downFileUtil = new DownFileUtil(filePath, fileName, new DownFileUtil.OnFileDownListener() {
            @Override
            public void setFileMax(long max) {

            }

            @Override
            public void onDownloading(int rate) {
                if (updateView != null) updateView.showUpdateProgress(rate);
            }

            @Override
            public void onSuccess(String filePath) {
                // The downloader reports the path without a suffix; the rename produces the same
                // path that downloadDate later checks for.
                File file = new File(filePath);
                File file1 = new File(filePath + ".apk");
                file.renameTo(file1);
                if (updateView != null) updateView.downloadSuccess(file1.getAbsolutePath());
            }

            @Override
            public void onFailed() {
                if (updateView != null) updateView.connectNetFalse();
            }
        });
    }

    @Override
    public void downloadDate() {
        if (mUpdateInfo == null || downFileUtil == null || TextUtils.isEmpty(mUpdateInfo.getUrl())) {
            return;
        }
        //已经下载过的安装包直接安装
        File file = new File(downFileUtil.getFilePath() + ".apk");
        if (file.exists()) {
            Debug.e("update  file exists! " + file.getAbsolutePath());
            if (updateView != null) updateView.downloadSuccess(file.getAbsolutePath());
        } else {
            downFileUtil.downloadDate(mUpdateInfo.getUrl());
        }
    }

    @Override
    public void realese() {
        updateView = null;
    }
}
