package com.alratia.robot.presenters.impl;

/**
 * 海康视频录制接口
 */
public interface HkVideoCutPresentImpl {
    /**
     * 截图
     *
     * @param recordTitle 试验标题
     */
    void capture(String recordTitle);

    /**
     * 录制
     *
     * @return true 录制  false关闭录制
     */
    boolean record(String recordTitle);

    /**
     * 释放
     */
    void release();
}
