package com.alratia.robot.common;

/**
 * Holds a static exit flag that ActivityManager.exit sets to true.
 */
public class Constants {

    /** 用户选择退出应用后为 true，下次打开页面时复位 */
    public static boolean isExitApp = false;
}
