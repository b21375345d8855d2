/*
 * Declares the callbacks a file-browsing screen implements. They cover picture and video lists,
 * edit mode and select-all, delete button visibility, copy progress, video playback state, seekbar
 * and speed, play failure, and showing a picture's defect information.
 */
package com.alratia.robot.ui.impl;

import com.alratia.robot.base.BaseViewImpl;
import com.alratia.robot.model.PipeDefectImage;

/**
 * 文件浏览界面（图片/视频列表、图片显示、视频播放）
 */
public interface FileViewImpl extends BaseViewImpl {
    /**
     * 视频截图完成，图片为path + createTime + ".jpg"
     */
    void capturePicture(String path, String createTime);

    void pictureClick(String path);

    void setEmptyPicture();

    void setEditModel(boolean isSelected);

    void setAllChooseBtn(boolean isAll);

    void isBtnDeleteShow(boolean isShow);

    void startShowCopy(int count);

    void copyWhichFile(int fileNum);

    void copyFinish();

    void isPlaying(boolean isPlaying);

    void setSeekbarMax(int max);

    void setSeekbarProgress(int progress);

    void showAllPlayTime(String allPlayTime);

    void setPlayPlace(int place);

    void showPlayFailed();

    void resetPlayView();

    void setSpeedTv(int speed);

    /**
     * 播放到视频中截图的位置时，显示该图片及其缺陷信息
     */
    void showPicXmlInfo(PipeDefectImage pipeDefectImage);
}
