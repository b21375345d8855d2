/*
 * Holds one static xUtils DbUtils for the file robot_task.db; init must run before getDbUtils,
 * which returns null until then.
 */
package com.alratia.robot.helpers;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 数据库助手类，BaseApplication.onCreate 中初始化，录像任务等实体保存在 xUtils 数据库中
 */
public class DbHelper {
    private static final String DB_NAME = "robot_task.db";
    private static DbUtils dbUtils;

    public static void init(Context context) {
        dbUtils = DbUtils.create(context, DB_NAME);
    }

    public static DbUtils getDbUtils() {
        return dbUtils;
    }
}
