/*
 * Callbacks that GamePadHelper calls to act on the robot and its UI: car and pan-tilt motion, zoom
 * and focus start/stop pairs, light levels read and written, camera and recording actions, plus a
 * Context for string resources and on-screen text.
 */
package com.alratia.robot.helpers;

import android.content.Context;

public interface GamePadImpl {
    void startRecord();

    void startCapture();

    void ptzReset();

    void clickImgClutch();

    int getBackLightSb();

    int getFarLightSbNum();

    void setBackLight(int progress);

    void setBackLightSb(int progress);

    Context getContextGamePad();

    void showText(String string);

    void zoomIn();

    void zoomInStop();

    void zoomOut();

    void zoomOutStop();

    void focusNear();

    void focusNearStop();

    void focusFar();

    void focusFarStop();

    void changeRearCamera();

    void liftStop();

    void liftDown();

    void liftUp();

    void setFarLight(int progress);

    void setFarLightSb(int progress);

    int getNearLightSb();

    void setNearLightSb(int progress);

    void setNearLight(int progress);

    void carMoveRight();

    void carMoveStop();

    void carMoveLeft();

    void carMoveBottom();

    void carMoveUp();

    void ptzMoveBottom();

    void ptzMoveLeft();

    void ptzMoveRight();

    void ptzMoveTop();

    void ptzMoveStop();

    /**
     * Receives analog car coordinates centred on 128 and capped at 255.
     */
    void carmoveXy(int x, int y);
}
