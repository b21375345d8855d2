/*
 * Receives an UpdateInfo result, a finish notice, or a failure notice.
 */
package com.alratia.robot.presenters.impl;

import com.alratia.robot.model.UpdateInfo;

public interface UpdateInfoListener {

    void setUpdateInfo(UpdateInfo data);

    void finish();

    void UpdateFalse();
}
