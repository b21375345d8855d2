/*
 * Holds the task header and captured pictures for one recording. capturePictures starts as an
 * empty list, but recordTaskInfo stays null unless it is set, so readers must handle a recording
 * without a header.
 */
package com.alratia.robot.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一段录像的记录（录像同名 .xml）：版头任务信息和录像中抓拍的图片
 */
public class VideoInfo implements Serializable {

    private RecordTaskInfo recordTaskInfo;
    private List<CapturePicture> capturePictures = new ArrayList<>();

    public RecordTaskInfo getRecordTaskInfo() {
        return recordTaskInfo;
    }

    public void setRecordTaskInfo(RecordTaskInfo recordTaskInfo) {
        this.recordTaskInfo = recordTaskInfo;
    }

    public List<CapturePicture> getCapturePictures() {
        return capturePictures;
    }

    public void setCapturePictures(List<CapturePicture> capturePictures) {
        this.capturePictures = capturePictures;
    }
}
