/*
 * Drives a camera head over one TCP socket to a fixed address by building raw byte commands for
 * zoom, focus, presets, the camera clock and on-screen text, and handing them to
 * SocketSimpleUsage. One shared instance holds the socket. Building it only creates the socket
 * object and its listener; connect() opens the link and starts an 18-second polling timer. The
 * first successful connection runs clearOsd, which resets the overlay, rewrites the time and title
 * block and recalls two presets. Command methods rebuild the socket object after release() but do
 * not reconnect it.
 */
package com.alratia.robot.helpers;

import com.torvatec.socketlibrary.SocketSimpleUsage;
import com.torvatec.socketlibrary.impl.OnSocketUsageResultListener;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.OsdText;
import com.alratia.robot.model.WwaTimeSetInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.SharedpreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 云台控制助手类,直接通过socket控制
 *
 * @desc 控制云台变焦、变倍等除PTZ之外的功能
 */
public class WwaPtzHelper {

    /**
     * The address is built once, when the singleton is created.
     */
    private final String sIp = AppEngin.DEVICE_NET + ".65";
    private final int sPort = 8100;

    // osd命令头及清空osd命令
    private final byte[] headBytes = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x11, (byte) 0xA8, 0x01, (byte) 0xA4};
    /**
     * Appended right after headBytes, making the 22-byte prefix that comes before the 68-byte text
     * records.
     */
    private final byte[] secondHeadBytes = {0x01, 0x06, 0x40, 0x01, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Starts with the same ten bytes as headBytes plus its own twelve-byte tail. clearOsd sends
     * it, and so do sendOsdShowByPost and onlyUpdateTime when isResend is true.
     */
    private final byte[] commandClearOsd = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x11, (byte) 0xA8, 0x01, (byte) 0xA4
            , (byte) 0x00, (byte) 0x06, (byte) 0x20, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};


    // 设置时间和标题命令头
    private final byte[] commandTimeAndTitleHead = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x11, (byte) 0x90, 0x00, 0x60};

    // 获取设备信息命令
    private final byte[] commandGetDeviceInfo = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x11, 0x01, 0x00};

    // 控制云台变焦变倍控制byte数组
    private final byte[] commandPtzControls = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            , 0x22, 0x31, 0x00, 0x03, 0x0C
            , 0x01 //  0停止动作,1是开始动作
            , 0x04 // 移动速度 0-8
    };

    /**
     * Null until initData runs, and again after release. checkTcpConnect and connect rebuild it;
     * clearOsd and getDeviceInfo just skip when it is null.
     */
    private SocketSimpleUsage socketSimpleUsage;

    /**
     * Holder class: the instance is created on the first getInstance call, and class
     * initialisation makes that happen once even across threads.
     */
    private static class INSTANCE {
        private static WwaPtzHelper instance = new WwaPtzHelper();
    }

    /**
     * Private, so getInstance is the only way in. Building the instance creates the socket object
     * and listener but opens no connection.
     */
    private WwaPtzHelper() {
        initData();
    }

    public static WwaPtzHelper getInstance() {
        return INSTANCE.instance;
    }

    /*
     * 控制osd显示
     */
    public void clearOsd() {

        // Before connect or after release there is nothing to send on, so the whole overlay reset
        // is skipped.
        if (socketSimpleUsage == null) {
            return;
        }

        socketSimpleUsage.sendData(commandClearOsd, true);

        // Defaults to showing the time when the preference was never written. The flag becomes the
        // first WwaTimeSetInfo argument as 1 or 0.
        boolean isShowTime = BaseApplication.getSharedPreferences().getBoolean(RecordHeadHelper.KEY_IS_SHOW_OSD_TIME, true);
        setTimeAndTitle(new WwaTimeSetInfo(isShowTime ? 1 : 0, 0, 1, 0, titleDistance, titleLocate, 14, 13, 0));

        // Both branches recall preset 88 first. The second preset is 104 with auto adjustment on
        // and 103 with it off. Both use isDirectSend false, unlike the other sends here, which
        // pass true.
        if (SharedpreferenceUtils.getIsOpenAutoFocuse()) {  // 开启自动调整
            BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    callPresetNum(88, false);  // 调用预置位88
                    callPresetNum(104, false);  // 调用预置位104
                }
            });
        } else {  // 关闭自动调整
            BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    callPresetNum(88, false);  // 调用预置位88
                    callPresetNum(103, false);  // 调用预置位103
                }
            });
        }
    }

    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * Each call creates a new Timer that runs getDeviceInfo at once and then every 18000 ms.
     * connect calls this every time it runs.
     */
    private void initDeviceInfoTimer() {

        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                getDeviceInfo();
            }
        };
        mTimer.schedule(mTimerTask, 0, 18000);
    }

    /**
     * Runs on the Timer thread. Nothing here reads a reply, since tcpGetData is empty.
     */
    private void getDeviceInfo() {
        if (socketSimpleUsage != null) {
            socketSimpleUsage.sendData(commandGetDeviceInfo, false);
        }
    }


    private void initData() {

        // Only builds the socket object and listener; the link is opened by initTcp and
        // connectSocket in connect.
        socketSimpleUsage = new SocketSimpleUsage(sIp, sPort);
        socketSimpleUsage.setOnSocketUsageResultListener(new OnSocketUsageResultListener() {
            @Override
            public void tcpConnectSuccess() {
                Debug.e("wwa tcp 连接成功！");
                // isFirstConn is never set back to true, even by release. So only the first
                // successful connection in the singleton's life runs clearOsd; later reconnects
                // leave the overlay as it is.
                if (isFirstConn) {
                    isFirstConn = false;
                    clearOsd();
                }
            }

            @Override
            public void tcpSendDataException() {

            }

            @Override
            public void tcpGetData(byte data) {
            }

            @Override
            public void tcpGetDataOutofTime() {
            }

            @Override
            public void udpGetData(byte[] data) {

            }
        });
    }

    public void connect() {
        // When the socket object is null, it is recreated first, then the TCP link is opened and
        // the timer started.
        if (socketSimpleUsage == null) {
            initData();
        }

        socketSimpleUsage.initTcp();
        socketSimpleUsage.connectSocket();
        Debug.e("连接tcp");
        // A new polling timer is started on every call, including repeated calls with no release
        // in between.
        initDeviceInfoTimer();
    }

    /**
     * Guards the one-time clearOsd in tcpConnectSuccess; it starts true and is only ever cleared.
     */
    private boolean isFirstConn = true;

    /**
     * Only recreates the socket object when release has nulled it. It does not call initTcp or
     * connectSocket, so connect is still needed after release.
     */
    private void checkTcpConnect() {
        if (socketSimpleUsage == null) {
            initData();
        }
    }

    /*
     * 发送build osd
     */
    public void sendOsdShowByPost(List<OsdText> osdList, OsdText osdText, boolean isResend) {
        checkTcpConnect();

        // With isResend false, only the time and title block below is rewritten, and the method
        // returns before building any text records.
        if (isResend) {
            socketSimpleUsage.sendData(commandClearOsd, true);
        }

        // A null or empty list exits before the time and title are touched, though a clear may
        // already have gone out.
        if (osdList == null || osdList.size() == 0) {
            return;
        }

        // The three cases differ only in the first and third WwaTimeSetInfo arguments: null sends
        // 0 and 0, state 0 sends 0 and 1, and any other state sends 1 and 1.
        if (osdText == null) {
            // 设置时间标题
            setTimeAndTitle(new WwaTimeSetInfo(0, 0, 0, 0, titleDistance, titleLocate, 14, 13, 0));
        } else {
            if (osdText.getState() == 0) {    // 预置位是远景
                // 设置时间标题
                setTimeAndTitle(new WwaTimeSetInfo(0, 0, 1, 0, titleDistance, titleLocate, 14, 13, 0));
            } else { // 指定位是近景
                // 设置时间标题
                setTimeAndTitle(new WwaTimeSetInfo(1, 0, 1, 0, titleDistance, titleLocate, 14, 13, 0));
            }
        }

        if (!isResend) {
            return;
        }

        // Frame layout is 10 bytes of headBytes, 12 of secondHeadBytes, then 68 bytes per OsdText.
        // With exactly six entries that is 22 + 6 × 68 = 430 bytes.
        List<Byte> bytesList = new ArrayList<>();
        for (int i = 0; i < headBytes.length; i++) {
            bytesList.add(headBytes[i]);
        }

        for (int i = 0; i < secondHeadBytes.length; i++) {
            bytesList.add(secondHeadBytes[i]);
        }

        // 不够6个，先加上
        if (osdList.size() < 6) {
            for (int i = osdList.size(); i < 6; i++) {
                osdList.add(new OsdText());
            }
        }


        String gbString;
        byte[] gbBytes;
        byte[] gbBytes64;


        // Each record is state, x, y, a zero byte, then 64 bytes of title.
        for (OsdText osdText1 : osdList) {
            int state = osdText1.getState();

            // State 1 is sent as 2; every other value passes through unchanged.
            if (state == 1) {
                state = 2;
            }

            bytesList.add((byte) state);
            // The byte cast keeps only the low 8 bits, so coordinates above 255 wrap; for example,
            // 300 becomes 44.
            bytesList.add((byte) osdText1.getOsdX());
            bytesList.add((byte) osdText1.getOsdY());
            bytesList.add((byte) 0);

            gbString = osdText1.getTitle();
            // A fresh, zero-filled buffer for each record, so if GB2312 encoding fails the title
            // goes out as 64 zero bytes.
            gbBytes64 = new byte[64];
            try {
                // Titles longer than 64 encoded bytes are cut at byte 64, which can split a
                // two-byte character. Shorter ones are zero-padded: a 5-byte title leaves bytes 5
                // to 63 at zero.
                gbBytes = gbString.getBytes("GB2312");

                for (int i = 0; i < 64; i++) {
                    if (i < gbBytes.length) {
                        gbBytes64[i] = gbBytes[i];
                    } else {  // 长度不够，补0
                        gbBytes64[i] = 0;
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < 64; i++) {
                bytesList.add(gbBytes64[i]);
            }

        }

        // 获取发送数据byte缓冲数组
        byte[] buf = new byte[bytesList.size()];

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            buf[i] = bytesList.get(i);
            builder.append(Integer.toHexString(buf[i] & 0XFF) + " ");
        }

        socketSimpleUsage.sendData(buf, true);
    }

    /**
     * 变倍缩小
     *
     * @param isDown 按键是否是按下时间
     * @param speed  速度0 ~ 8
     */
    public void zoomOut(boolean isDown, int speed) {
        checkTcpConnect();
        // commandPtzControls is one shared array. Byte 10 picks the action (0x0B here; 0x0C, 0x0D
        // and 0x0E in the other three methods), byte 11 is stop or start and byte 12 is the speed.
        // Each call overwrites these before sending.
        commandPtzControls[10] = 0x0B;
        // A speed outside 0 to 8 leaves byte 12 at the last valid value, which starts at 4.
        if (speed >= 0 && speed <= 8) {
            commandPtzControls[12] = (byte) speed;
        }
        if (!isDown) {
            commandPtzControls[11] = 0x00;
        } else {
            commandPtzControls[11] = 0x01;
        }

        socketSimpleUsage.sendData(commandPtzControls, true);
    }

    /**
     * 变倍放大
     *
     * @param isDown 按键是否是按下时间
     * @param speed  速度0 ~ 8
     */
    public void zoomIn(boolean isDown, int speed) {
        checkTcpConnect();
        // Same layout and shared array as zoomOut, with action byte 0x0C.
        commandPtzControls[10] = 0x0C;
        if (speed >= 0 && speed <= 8) {
            commandPtzControls[12] = (byte) speed;
        }
        if (!isDown) {
            commandPtzControls[11] = 0x00;
        } else {
            commandPtzControls[11] = 0x01;
        }
        socketSimpleUsage.sendData(commandPtzControls, true);
    }

    /**
     * 变焦缩小
     *
     * @param isDown 按键是否是按下时间
     * @param speed  速度0 ~ 8
     */
    public void focuseOut(boolean isDown, int speed) {
        checkTcpConnect();
        commandPtzControls[10] = 0x0D;
        if (speed >= 0 && speed <= 8) {
            commandPtzControls[12] = (byte) speed;
        }
        if (!isDown) {
            commandPtzControls[11] = 0x00;
        } else {
            commandPtzControls[11] = 0x01;
        }
        socketSimpleUsage.sendData(commandPtzControls, true);
    }

    /**
     * 变焦放大
     *
     * @param isDown 按键是否是按下时间
     * @param speed  速度0 ~ 8
     */
    public void focuseIn(boolean isDown, int speed) {
        checkTcpConnect();
        commandPtzControls[10] = 0x0E;
        if (speed >= 0 && speed <= 8) {
            commandPtzControls[12] = (byte) speed;
        }
        if (!isDown) {
            commandPtzControls[11] = 0x00;
        } else {
            commandPtzControls[11] = 0x01;
        }
        socketSimpleUsage.sendData(commandPtzControls, true);
    }

    /**
     * 设置相机端时间
     */
    public void setTime(long time) {
        checkTcpConnect();
        // Uses the default time zone, so the camera receives local wall-clock fields.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January (0) goes out as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        int millSecond = calendar.get(Calendar.MILLISECOND);


        // Fields go out in reverse order, second first and year last, one byte each; the year is
        // sent as year minus 1900.
        byte[] timeBytes = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x11, (byte) 0x89
                , 0x00, 0x06
                , (byte) second, (byte) minute, (byte) hour
                , (byte) day, (byte) month, (byte) (year - 1900)
        };

        socketSimpleUsage.sendData(timeBytes, true);
    }

    /**
     * 设置预置位
     *
     * @param num 位置 0 - 255
     */
    public void setPresetNum(int num) {
        checkTcpConnect();
        // num is cast to byte, so 0 to 255 map directly and larger values wrap; for example, 256
        // becomes preset 0. The set, delete and call frames differ only at byte 10.
        byte[] setBytes = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00
                , 0x22, 0x32, 0x00, 0x02, 0x08, (byte) num};
        socketSimpleUsage.sendData(setBytes, true);
    }

    /**
     * 删除预置位
     *
     * @param num 删除预置位置
     */
    public void deletePresetNum(int num) {
        checkTcpConnect();
        byte[] deleteBytes = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00
                , 0x22, 0x32, 0x00, 0x02, 0x09, (byte) num};
        socketSimpleUsage.sendData(deleteBytes, true);
    }

    /**
     * 调用预置位
     *
     * @param num 指定预置位
     */
    public void callPresetNum(int num, boolean isDirectSend) {
        checkTcpConnect();
        byte[] callBytes = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00
                , 0x22, 0x32, 0x00, 0x02, 0x27, (byte) num};
        // Unlike the other commands, the second sendData argument comes from the caller; clearOsd
        // passes false.
        socketSimpleUsage.sendData(callBytes, isDirectSend);
    }

    /**
     * 设置相机端OSD时间和标题
     *
     * @param timeSetInfo 不能为空
     */
    public void setTimeAndTitle(WwaTimeSetInfo timeSetInfo) {
        checkTcpConnect();

        // The frame has a fixed length: 10 header bytes, 4 flag bytes, two 32-byte text fields and
        // 13 position bytes, 91 bytes in all.
        List<Byte> bytesList = new ArrayList<>();
        for (int i = 0; i < commandTimeAndTitleHead.length; i++) {
            bytesList.add(commandTimeAndTitleHead[i]);
        }

        // 是否显示时间 模式  是否显示文字 是否显示变倍
        bytesList.add((byte) timeSetInfo.getIsShowTime());// 如果是0则不显示，
        bytesList.add((byte) timeSetInfo.getTimeModel());
        bytesList.add((byte) timeSetInfo.getIsShowText());// 是否显示文字
        bytesList.add((byte) timeSetInfo.getIsShowZoom());
        // Both texts are encoded as GB2312 and cut or zero-padded to 32 bytes. A failed encoding
        // leaves that field all zeros. A null text throws NullPointerException, since only
        // UnsupportedEncodingException is caught.
        String gbString1 = timeSetInfo.getTextBytes1();
        byte[] gbBytes1 = new byte[32];
        try {
            byte[] gbs1 = gbString1.getBytes("GB2312");
            for (int i = 0; i < 32; i++) {
                if (i < gbs1.length) {
                    gbBytes1[i] = gbs1[i];
                } else {  // 长度不够，补0
                    gbBytes1[i] = 0;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 32; i++) {
            bytesList.add(gbBytes1[i]);
        }

        String gbString2 = timeSetInfo.getTextBytes2();
        byte[] gbBytes2 = new byte[32];
        try {
            byte[] gbs2 = gbString2.getBytes("GB2312");
            for (int i = 0; i < 32; i++) {
                if (i < gbs2.length) {
                    gbBytes2[i] = gbs2[i];
                } else {  // 长度不够，补0
                    gbBytes2[i] = 0;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 32; i++) {
            bytesList.add(gbBytes2[i]);
        }

        // 字符显示位置和是否闪烁
        bytesList.add((byte) timeSetInfo.getTimePlace());
        bytesList.add((byte) 0);
        bytesList.add((byte) 0);
        bytesList.add((byte) 0);
        bytesList.add((byte) timeSetInfo.getText1Place());
        bytesList.add((byte) 0);
        bytesList.add((byte) 0);
        bytesList.add((byte) 0);
        bytesList.add((byte) timeSetInfo.getZoomPlace());
        bytesList.add((byte) 0);
        bytesList.add((byte) 0);
        bytesList.add((byte) 0);
        // 最后一字节沿用文字1位置
        bytesList.add((byte) timeSetInfo.getText1Place());
        // 获取发送数据byte缓冲数组
        byte[] buf = new byte[bytesList.size()];
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < buf.length; i++) {
            buf[i] = bytesList.get(i);
            builder.append(Integer.toHexString(buf[i] & 0XFF) + " ");
        }

        socketSimpleUsage.sendData(buf, true);
    }

    /**
     * Rewrites only the time and title block, with the same three-way choice on osdText as
     * sendOsdShowByPost and no text records. isResend still clears the overlay first.
     */
    public void onlyUpdateTime(OsdText osdText, boolean isResend) {
        checkTcpConnect();
        if (isResend) {
            socketSimpleUsage.sendData(commandClearOsd, true);
        }

        if (osdText == null) {
            // 设置时间标题
            setTimeAndTitle(new WwaTimeSetInfo(0, 0, 0, 0, titleDistance, titleLocate, 14, 13, 0));
        } else {
            if (osdText.getState() == 0) {    // 预置位是远景
                // 设置时间标题
                setTimeAndTitle(new WwaTimeSetInfo(0, 0, 1, 0, titleDistance, titleLocate, 14, 13, 0));
            } else { // 指定位是近景
                // 设置时间标题
                setTimeAndTitle(new WwaTimeSetInfo(1, 0, 1, 0, titleDistance, titleLocate, 14, 13, 0));
            }
        }
    }


    /**
     * Empty until set. Every WwaTimeSetInfo built in this class passes these two strings, so the
     * setters take effect on the next clearOsd, sendOsdShowByPost or onlyUpdateTime and send
     * nothing themselves.
     */
    private String titleDistance = "";
    private String titleLocate = "";

    public String getTitleDistance() {
        return titleDistance;
    }

    public void setTitleDistance(String titleDistance) {
        this.titleDistance = titleDistance;
    }

    public String getTitleLocate() {
        return titleLocate;
    }

    public void setTitleLocate(String titleLocate) {
        this.titleLocate = titleLocate;
    }

    /**
     * Cancels the polling timer, stops the socket and nulls both. A later connect rebuilds them,
     * but isFirstConn stays false, so clearOsd does not run again.
     */
    public void release() {
        // 定时器销毁
        if (mTimer != null) {
            mTimer.cancel();
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = null;
            mTimer = null;
        }
        // socket销毁
        if (socketSimpleUsage != null) {
            socketSimpleUsage.stopConnect();
            socketSimpleUsage = null;
        }

    }


}
