/*
 * Callback pair for a dialog: sure hands back a result object, and cancel carries nothing.
 */
package com.alratia.robot.base.impls;

/**
 * 对话框确定 / 取消回调
 */
public interface OnCancelSureListener {

    void sure(Object obj);

    void cancel();
}
