/*
 * Declares the cable operations a presenter implements; every method except cableZeroReset takes
 * one int, such as a command, speed or type.
 */
package com.alratia.robot.presenters.control;

public interface CablePresentImpl {
    //微调
    void cableWireMomental(int faceType);

    //主臂夹线
    void cableCluthSwitch(int switchCmd);

    //主臂转动
    void cableRotateSpeed(int speed);

    //主臂伸缩
    void cableWireMove(int wireMoveCmd);

    //固件升级
    void firmwareUpgradeCable(int type);

    void cableZeroReset();

    void cableDriverSwitch(int cmd);


}
