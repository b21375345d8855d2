/*
 * Declares four no-argument operations on QX items: add, change, delete and commit.
 */
package com.alratia.robot.presenters.impl;

/**
 * 图片编辑的P层接口
 */
public interface PicEditPresentImpl {
    void addQX();

    void commit();

    void deleteQX();

    void changeQX();
}
