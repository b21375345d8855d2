/*
 * Declares operations on a list of RecordTaskInfo items: loading, stepping to the next or previous
 * item, editing, committing, and fetching by position.
 */
package com.alratia.robot.presenters.impl;

import com.alratia.robot.model.RecordTaskInfo;

/**
 * 点击抬头文件上面的功能Presenter层的接口
 */

public interface RecordHeadPresentImpl {
    /**
     * 初始化试验内容
     */
    void initRecyData();

    /**
     * 下一项
     */
    void nextItem();

    /**
     * 上一项
     */
    void lastItem();

    /**
     * 编辑界面添加按钮
     */
    void addItem(RecordTaskInfo recordTaskInfo);

    /**
     * 编辑界面修改按钮
     */
    void changeItem(RecordTaskInfo recordTaskInfo);

    /**
     * 编辑界面删除按钮
     */
    void deleteItem();

    /**
     * 编辑界面删除全部按钮
     */
    void deleteAllItem();

    /**
     * 编辑界面提交按钮
     */
    void commite(RecordTaskInfo recordTaskInfo);

    /**
     * 获取数据
     */
    void getDbData(int Location);

    /**
     * startItem and endItem take no arguments and return nothing.
     */
    void startItem();

    void endItem();

}
