/*
 * Holds a video's start and stop times as strings plus a list of PauseTime entries, all set and
 * read back through plain accessors with no parsing.
 */
package com.alratia.robot.model;

import java.util.List;

public class VedioTimeInfo {
    private String VideoStartTime;
    private String VideoStopTime;
    /**
     * Stays null until setPauseTimeList is called, and the setter keeps the caller's list
     * reference itself.
     */
    private List<PauseTime> pauseTimeList;

    public void setVideoStartTime(String videoStartTime) {
        VideoStartTime = videoStartTime;
    }

    public void setVideoStopTime(String videoStopTime) {
        VideoStopTime = videoStopTime;
    }

    public void setPauseTimeList(List<PauseTime> pauseTimeList) {
        this.pauseTimeList = pauseTimeList;
    }

    public String getVideoStartTime() {
        return VideoStartTime;
    }

    public String getVideoStopTime() {
        return VideoStopTime;
    }

    public List<PauseTime> getPauseTimeList() {
        return pauseTimeList;
    }
}
