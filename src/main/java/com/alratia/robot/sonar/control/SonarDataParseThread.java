/*
 * A background loop that every 50 ms hands the latest frame given to setDatas to its own
 * Sonar831aDataParse, whose output goes to the listener passed in. release ends the loop after its
 * current pass.
 */
package com.alratia.robot.sonar.control;

import java.util.List;

/**
 * 用于解析声纳返回的数据的多线程
 */
public class SonarDataParseThread extends Thread {
    private List<Integer> dataList;
    private Runnable runnable;
    private Sonar831aDataParse sonar831aDataParse;
    private boolean mIsParsing;
    private OnSonarDataParseListener onSonarDataParseListener;
    private boolean mIsStop;


    public SonarDataParseThread(OnSonarDataParseListener onSonarDataParseListener) {
        super();
        this.onSonarDataParseListener = onSonarDataParseListener;
        sonar831aDataParse = new Sonar831aDataParse(onSonarDataParseListener);
    }

    public void setDatas(List<Integer> dataList) {
        // A frame handed in while a parse is running is dropped rather than queued.
        if (!mIsParsing) {
            this.dataList = dataList;
        }
    }

    @Override
    public void run() {
        super.run();
        while (!mIsStop) {
            synchronized (this) {
                if (null != dataList) {
                    mIsParsing = true;
                    sonar831aDataParse.parseData(dataList);
                    // Clearing dataList after parsing makes each frame parse only once; the loop
                    // then idles until setDatas supplies another.
                    dataList = null;
                    mIsParsing = false;
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        mIsStop = true;
    }

}
