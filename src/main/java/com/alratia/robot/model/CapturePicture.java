/*
 * Pairs one captured image path with the path of its defect .xml and the playback time of the
 * capture. It is Serializable, so it can be put into an Intent or a Bundle.
 */
package com.alratia.robot.model;

import java.io.Serializable;

/**
 * 录像中抓拍的一张图片：图片路径和其缺陷记录 .xml 路径
 */
public class CapturePicture implements Serializable {

    private String filename;
    private String defectFilename;
    /** 抓拍时录像已播放的时间（毫秒） */
    private long captureTime;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDefectFilename() {
        return defectFilename;
    }

    public void setDefectFilename(String defectFilename) {
        this.defectFilename = defectFilename;
    }

    public long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
    }
}
