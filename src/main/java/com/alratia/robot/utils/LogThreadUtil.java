/*
 * Queues an operator-log entry on BaseApplication.FILE_SENDER_EXECUTOR so the database write runs
 * off the calling thread.
 */
package com.alratia.robot.utils;

import com.alratia.myloglibrary.MyLogDbHelper;
import com.alratia.robot.base.BaseApplication;

/**
 * 操作日志：界面上的操作写入日志数据库的 OperatorInfo 表。
 * 数据库不能在主线程访问，所以由 BaseApplication.FILE_SENDER_EXECUTOR 的单个线程按调用顺序写入。
 */
public class LogThreadUtil {

    public static void writeActionLog(final String action) {
        // Taken when the call is made, not when the task runs, so the stored value marks the
        // moment of the action even if the write happens later.
        final long uid = System.currentTimeMillis();
        BaseApplication.FILE_SENDER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MyLogDbHelper.getInstance().writeOperatorInfoOnThread(uid, action, "");
                } catch (Throwable e) {
                    // Any Throwable from the write is caught and printed here instead of
                    // propagating from the task.
                    e.printStackTrace();
                }
            }
        });
    }
}
