/*
 * Contract for fetching update information and delivering it to an UpdateInfoListener.
 */
package com.alratia.robot.model.model;

import com.alratia.robot.presenters.impl.UpdateInfoListener;

public interface UpdateMode {
    void getUpdateInfo(UpdateInfoListener listener);
}
