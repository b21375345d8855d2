/*
 * View contract that reports either an available version number or an error message.
 */
package com.alratia.robot.ui.impl;

public interface UpdateViewImpl {

    void update(String versionNum);

    void showError(String errorMsg);

}
