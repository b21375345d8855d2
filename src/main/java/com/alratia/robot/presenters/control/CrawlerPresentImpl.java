/*
 * Declares the crawler-side calls for drive, switches, PTZ, lift, lighting, firmware, pose and
 * register actions, which ControlPresenter implements by writing command buffer bytes. There,
 * setRegistCode returns false unless the code yields 12 bytes, and setTime resumes the time write.
 */
package com.alratia.robot.presenters.control;

public interface CrawlerPresentImpl {

    void moveButton(int action);

    void moveSpeed(int speedType);

    void moveRocker(int x, int y);

    void move_cluth(int action);

    void sonar_power(int action);

    void driver_power(int action);

    void laserOnOff(int action);

    void electLevel(int action);

    void ptz_move(int action);

    void ptz_light_LX(int action);

    void ptz_moveSpeed(int action);

    void ptz_lazer(int action);

    void ptz_heat(int action);

    void lift_move(int action);

    void light_switch(int position, int status);

    void firmwareUpgradeCrawler(int status);

    void poseCalibrate(int status);

    void setTime();
    boolean setRegistCode(String registCode);

    void getUid();
}
