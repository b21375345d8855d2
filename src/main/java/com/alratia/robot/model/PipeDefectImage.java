/*
 * Serializable holder tying an image file name and pipe section to its list of PipeDefectDetail
 * entries, plus two report numbers. The list starts empty, and addDefectDetail appends to it in
 * call order.
 */
package com.alratia.robot.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一张缺陷图片：文件名、管段号和其缺陷记录（图片同名 .xml）
 */
public class PipeDefectImage implements Serializable {

    private String filename;
    private String pipeSection;
    /**
     * This starts as an empty list. setPipeDefectDetails can replace it with null, which
     * addDefectDetail then repairs by creating a new list.
     */
    private ArrayList<PipeDefectDetail> pipeDefectDetails = new ArrayList<>();
    /** 报告中的图片编号 */
    private int mImgId;
    /** 报告中的记录编号 */
    private int mRid;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPipeSection() {
        return pipeSection;
    }

    public void setPipeSection(String pipeSection) {
        this.pipeSection = pipeSection;
    }

    /**
     * This returns the live list rather than a copy, so edits made by the caller change this
     * object.
     */
    public ArrayList<PipeDefectDetail> getPipeDefectDetails() {
        return pipeDefectDetails;
    }

    public void setPipeDefectDetails(ArrayList<PipeDefectDetail> pipeDefectDetails) {
        this.pipeDefectDetails = pipeDefectDetails;
    }

    public void addDefectDetail(PipeDefectDetail detail) {
        if (pipeDefectDetails == null) {
            pipeDefectDetails = new ArrayList<>();
        }
        pipeDefectDetails.add(detail);
    }

    public int getmImgId() {
        return mImgId;
    }

    public void setmImgId(int mImgId) {
        this.mImgId = mImgId;
    }

    public void setmRid(int mRid) {
        this.mRid = mRid;
    }
}
