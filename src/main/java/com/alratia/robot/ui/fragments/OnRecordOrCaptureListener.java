/*
 * Callbacks for player, recording and capture events. In this code HkPlayFragment calls
 * onPlaySuccess, onRecordBegin, onRecordDone and onCaptureDone.
 */
package com.alratia.robot.ui.fragments;

public interface OnRecordOrCaptureListener {

    void recordContinue();

    /**
     * 开始写入文件的状态
     */
    void onRecordBegin(String videoPath);

    /**
     * 录像完毕
     */
    void onRecordDone();

    /**
     * 截屏完毕
     */
    void onCaptureDone(String path);

    /**
     * 快接收到H264信息了
     */
    void onGetingH264();

    void reStartCamera();

    /**
     * 海康播放成功
     */
    void onPlaySuccess();

    /**
     * 海康播放失败
     * @param reTry 重试次数
     */
    void onPlayFail(int reTry);

}
