package com.alratia.robot.sonar.utils.docInfo;

import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.sonar.model.CapturePicSonar;
import com.alratia.robot.sonar.model.SonarZkRecordInfo;
import java.util.List;

/**
 * 声纳报告中的一段管道：版头、缺陷截图、声纳截图、淤积断面图及其图片编号
 */
public class DocPipeInfo {
    private VideoInfo videoInfo;
    private List<PipeDefectImage> pipeDefectList;
    private List<SonarZkRecordInfo> sonarList;
    private List<CapturePicSonar> capturePicSonars;
    private String sedimentPicPath;
    private int mRid;
    private int mImgId;

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public List<PipeDefectImage> getPipeDefectList() {
        return pipeDefectList;
    }

    public void setPipeDefectList(List<PipeDefectImage> pipeDefectList) {
        this.pipeDefectList = pipeDefectList;
    }

    public void setSonarList(List<SonarZkRecordInfo> sonarList) {
        this.sonarList = sonarList;
    }

    public List<CapturePicSonar> getCapturePicSonars() {
        return capturePicSonars;
    }

    public void setCapturePicSonars(List<CapturePicSonar> capturePicSonars) {
        this.capturePicSonars = capturePicSonars;
    }

    public String getSedimentPicPath() {
        return sedimentPicPath;
    }

    public void setSedimentPicPath(String sedimentPicPath) {
        this.sedimentPicPath = sedimentPicPath;
    }

    public int getmRid() {
        return mRid;
    }

    public void setmRid(int mRid) {
        this.mRid = mRid;
    }

    public int getmImgId() {
        return mImgId;
    }

    public void setmImgId(int mImgId) {
        this.mImgId = mImgId;
    }
}
