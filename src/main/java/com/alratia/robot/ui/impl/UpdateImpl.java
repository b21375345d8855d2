/*
 * Callbacks for checking and downloading an update: info found, no data, network failure, progress
 * value, and the path of the downloaded file.
 */
package com.alratia.robot.ui.impl;

import com.alratia.robot.model.UpdateInfo;

public interface UpdateImpl {
    void getUpdateInfo(UpdateInfo info);
    void noData();
    void connectNetFalse();
    void showUpdateProgress(int p);
    void downloadSuccess(String filePath);
}
