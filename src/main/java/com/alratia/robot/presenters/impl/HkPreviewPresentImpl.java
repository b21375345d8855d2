package com.alratia.robot.presenters.impl;

/**
 * 海康预览的P层接口
 */
public interface HkPreviewPresentImpl {
    /**
     * surface 添加视频源
     */
    void surfaceAddCallback();

    /**
     * surface 删除视频源
     */
    void removeSurfaceCallback();

    /**
     * 启动相机第二个
     */
    void startSingle();

    /**
     * 停止相机第二个
     */
    void stopSingle();

    /**
     * 释放资源
     */
    void release();
}
