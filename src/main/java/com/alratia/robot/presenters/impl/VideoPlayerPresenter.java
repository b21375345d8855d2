/*
 * Declares control of video played from a set path: start, stop, seek by time, played and total
 * time, playCutPicture and edit mode.
 */
package com.alratia.robot.presenters.impl;

public interface VideoPlayerPresenter {
    void release();

    void setPlayPath(String path);

    void startPlayVideo();

    boolean isStartPlay();

    void playStart();

    void playStop();

    String getPlayedTimeEx();

    long getAllTime();

    boolean isPlaying();

    void setVideoViewAlpha0();

    void setPlayPlace(float time);

    void playCutPicture();

    void setEditModel(boolean b);
}
