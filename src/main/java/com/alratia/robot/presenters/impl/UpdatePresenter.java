/*
 * Declares two no-argument operations with no results: downloadDate and realese.
 */
package com.alratia.robot.presenters.impl;

public interface UpdatePresenter {
    void downloadDate();

    void realese();
}
