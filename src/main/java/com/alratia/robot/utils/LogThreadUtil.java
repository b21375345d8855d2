package com.alratia.robot.utils;

import com.alratia.myloglibrary.MyLogDbHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 操作日志：界面上的操作写入日志数据库的 OperatorInfo 表。
 * 数据库不能在主线程访问，所以由一个单独的线程按调用顺序写入。
 */
public class LogThreadUtil {

    private static final ExecutorService LOG_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void writeActionLog(final String action) {
        final long uid = System.currentTimeMillis();
        LOG_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MyLogDbHelper.getInstance().writeOperatorInfoOnThread(uid, action, "");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
