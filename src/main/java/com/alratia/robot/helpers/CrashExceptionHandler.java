/*
 * Installs itself as the process-wide default handler for uncaught exceptions and remembers the
 * handler it replaced. On a crash it turns the stack trace into text and writes it on a separate
 * thread to both the alarm log and the log database. It waits at most three seconds for that
 * thread, then passes the exception to the remembered handler.
 */
package com.alratia.robot.helpers;

import android.content.Context;

import com.alratia.myloglibrary.MyLogDbHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把异常堆栈写入报警日志文件和日志数据库的 BugInfo 表，再交给原来的处理器（系统照常结束程序）。
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashExceptionHandler INSTANCE = new CrashExceptionHandler();

    /**
     * The handler found at init; when it is null, nothing runs after the logging step.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashExceptionHandler() {
    }

    public static CrashExceptionHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // 重复 init 时不把自己当作原来的处理器
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        final String bug = writer.toString();
        // 数据库不能在主线程访问：另起线程写入，写完再往下走
        Thread logThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Any Throwable is caught, so a failing write cannot throw a second exception out
                // of the logging thread.
                try {
                    LogHelper.printAlarmLog(bug);
                    MyLogDbHelper.getInstance().writeLogBugOnThread(bug);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
        logThread.start();
        try {
            // Waits at most 3000 ms; if logging takes longer, the crash is handed on anyway, and
            // the write may be cut short when the process ends.
            logThread.join(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
