package com.alratia.robot.presenters.impl;

/**
 * Presenter for the file list: navigation, search, edit-mode selection, deletion and copying.
 */
public interface FilePresenter {
    /**
     * 初始化适配器参数
     */
    void initAdapter();

    /**
     * 下一个
     */
    int nextItem();

    /**
     * 上一个
     */
    int lastItem();

    /**
     * 是否跳转到某一页
     */
    boolean isGetShowFile();

    /**
     * 搜索
     *
     * @param text 搜索内容
     */
    void searching(String text);

    /**
     * 是否打开编辑模式
     *
     * @param bl true编辑模式，显示删除按钮，false则隐藏
     */
    void setEditModel(boolean bl);

    /**
     * 全选
     */
    void chooseAll();

    /**
     * 全不选
     */
    void cancelAll();

    /**
     * 删除数据
     */
    void deleteFile();

    /**
     * 复制文件
     *
     * @param title 试验标题
     */
    void copyFile(String title);
}
