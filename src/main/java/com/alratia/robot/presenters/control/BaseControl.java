/*
 * Runs a background thread, started from the constructor, that calls sendCommand and then sleeps
 * mSendCommandTimeInteral milliseconds, repeating until release sets the stop flag. Because the
 * loop starts inside this constructor, the first sendCommand can run before a subclass constructor
 * has finished.
 */
package com.alratia.robot.presenters.control;

import com.alratia.robot.utils.ThreadUtil;

public abstract class BaseControl {
    private Thread sendThread;
    private volatile boolean mIsStop;
    // 发送Command 指令得时间片
    public int mSendCommandTimeInteral = 200;

    public BaseControl() {
        initSendCommandTimer();
    }

    /**
     * 初始化发送Command 指令Timer
     */
    private void initSendCommandTimer() {
        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mIsStop) {
                    sendCommand();

                    ThreadUtil.sleep(mSendCommandTimeInteral);

                }
            }
        });
        sendThread.start();
    }

    protected void release() {
        // The flag is only checked at the top of each cycle, so one more sendCommand may still run
        // after release returns.
        mIsStop = true;
    }

    /**
     * 具体发送 Command 指令
     */
    public abstract void sendCommand();
}
