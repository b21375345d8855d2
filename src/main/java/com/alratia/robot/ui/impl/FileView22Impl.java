/*
 * Callbacks that drive a video playback screen: play state, seek bar range and position, total
 * length, speed label, failure display, and pause, resume and replay.
 */
package com.alratia.robot.ui.impl;

import com.alratia.robot.base.BaseViewImpl;

public interface FileView22Impl extends BaseViewImpl {
    void isPlaying(boolean isPlaying);
    /**
     * The seek bar maximum is an int while progress and positions are longs.
     */
    void setSeekbarMax(int max);
    void setSeekbarProgress(long progress);
    void showAllPlayTime(long timeLength);
    void setPlayPlace(long progress);
    void showPlayFailed();
    void resetPlayView();
    void setSpeedTv(int speed);
    void pauseVideo();
    void resumeVideo();
    void rePlayVideo();
}
