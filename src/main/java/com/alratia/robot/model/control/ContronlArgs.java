package com.alratia.robot.model.control;

/**
 * These codes overlap in value across groups (0 means off, stop and top light alike), so the
 * meaning of a number depends on the command it is sent with.
 */
public class ContronlArgs {
    //关
    public static final int OFF = 0;

    //开
    public static final int ON = 1;

    //水下机器人履带
    //履带停止
    public static final int MOVE_STOP = 0;
    //前进
    public static final int MOVE_TOP = 1;
    //后退
    public static final int MOVE_BOTTOM = 2;
    //左移
    public static final int MOVE_LEFT = 3;
    //右移
    public static final int MOVE_RIGHT = 4;
    //摇杆控制
    public static final int MOVE_Rocker = 0;
    //按钮控制
    public static final int MOVE_Button = 1;

    //履带车
    //履带静止
    public static final int CRAWLER_FAR_RANGE = 0;
    //履带航走
    public static final int CRAWLER_SHIP = 1;

    //水下机器人升降

    //升降停止
    public static final int LIFT_STOP = 0;
    //上升
    public static final int LIFT_RISE = 1;
    //下降
    public static final int LIFT_FALL = 2;


    //线缆车机器人收放电缆

    //线缆车机器人停止收放
    public static final int WIRE_STOP = 0;
    //线缆车机器人收缆
    public static final int WIRE_SHOU = 1;
    //线缆车机器人放缆
    public static final int WIRE_FANG = 2;


    //云台点位
    public static final int PTZ_RESET = 5;//初始点位
    /**
     * The preset points start at 5 and follow PTZ_RESET, so they don't collide with the movement
     * codes 0 to 4.
     */
    public static final int PTZ_SET_ROUND = 6;//预置位
    public static final int PTZ_SET_TOP = 7;//预置位
    public static final int PTZ_SET_LEFT = 8;//预置位
    public static final int PTZ_SET_RIGHT = 9;//预置位


    //灯光控制
    public static final int LIGHT_TOP = 0;
    public static final int LIGHT_BOTTOM = 1;
    public static final int LIGHT_BACK = 2;
}
