/*
 * Drives the sonar over UDP. The constructor creates the parser, opens the socket and loads stored
 * settings into commandBytes; sendCommand transmits that command, and each reply frame is checked,
 * parsed and passed to the abstract parseResult. The setters and getters read and write single
 * bytes of commandBytes, so a change takes effect on the next sendCommand. The connected flag in
 * Sonar831aRecordHelper is set on each good frame and cleared on a socket error or release.
 */
package com.alratia.robot.sonar.control;

import com.alratia.robot.common.AppEngin;
import com.alratia.robot.helpers.LogHelper;
import com.alratia.robot.presenters.control.BaseControl;
import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.Sonar831aRecordHelper;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.UdpSocketUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class Sonar831aSend extends BaseControl {
    /**
     * This command template is sent as-is; resetDataArgs and setPipeRadius overwrite bytes 3, 8,
     * 9, 10, 14, 15, 23, 24 and 25, and the other bytes stay fixed.
     */
    protected byte[] commandBytes =
            new byte[]{(byte)0xFE,(byte)0x44,(byte)0x10,(byte)0x04,
                    (byte)0x00,(byte)0x00,(byte)0x43,(byte)0x02,
                    (byte)0x14,(byte)0x01,(byte)0xAA,(byte)0x3C,
                    (byte)0x78,(byte)0x03,(byte)0x01,(byte)0x0A,
                    (byte)0x00,(byte)0x00,(byte)0x00,(byte)0x19,
                    (byte)0x10,(byte)0x00,(byte)0x01,(byte)0x00,
                    (byte)0x00,(byte)0x64,(byte)0xFD};
    /**
     * These timestamps limit the receive and send log lines to one per 15000 ms.
     */
    private long mLastGetLogTime;
    private long mLastSendLogTime;
    private Sonar831aDataParse sonar831aDataParse;
    private UdpSocketUtil udpSocketUtil;

    public Sonar831aSend() {
        super();
        // The parser is created before the socket, so a reply arriving right after socketLogin
        // finds it non-null.
        initParseThread();
        mSendCommandTimeInteral = 500;
        udpSocketUtil = new UdpSocketUtil();
        // The 813 here equals the frame length accepted in result.
        udpSocketUtil.socketLogin(AppEngin.DEVICE_NET + ".9", 20108, 813, 20108);
        udpSocketUtil.setOnCommandResultListener(new UdpSocketUtil.OnCommandResultListener() {
            @Override
            public void result(byte[] readBuf, String hostAddr) {
                if (System.currentTimeMillis() - mLastGetLogTime >= 15000) {
                    LogHelper.printLog("sonar get data; length = " + (readBuf == null ? "null" : readBuf.length));
                    mLastGetLogTime = System.currentTimeMillis();
                }
                Debug.d(" \n<<<<<<<<<<<<<<<<<<<<<<sonar解析开始<<<<<<<<<<<<<<<<<<<<<<");
                // Only non-null frames of exactly 813 bytes are parsed; anything else is logged
                // and dropped.
                if (readBuf != null && readBuf.length == 813) {
                    List<Integer> dataList = new ArrayList<>();
                    for (byte b : readBuf) {
                        // Masking with 0xFF stores each byte as 0..255, which the bit arithmetic
                        // in Sonar831aDataParse relies on.
                        dataList.add(b & 0xFF);
                    }
                    // A frame counts as valid only when its first three values are 73, 83 and 88;
                    // only then is the sonar marked connected and the raw frame stored.
                    if ((dataList.get(0) & 0XFF) == 73 && (dataList.get(1) & 0XFF) == 83 && (dataList.get(2) & 0XFF) == 88) {
                        if (null != sonar831aDataParse) {
                            // Parsing runs inside this callback, so the result reaches parseResult
                            // before the frame is stored in Sonar831aRecordHelper.
                            sonar831aDataParse.parseData(dataList);
                        } else {
                            Debug.e(Sonar831aSend.class, "sonar result111 sonarDataParseThread is null");
                            LogHelper.printLog("sonar result111 sonarDataParseThread is null");
                        }
                        Sonar831aRecordHelper.getInstance().setmIsSonarConnected(true);
                        Sonar831aRecordHelper.getInstance().setSonar813Data(readBuf);
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("sonar 声纳数据解析出错,字节头错误！ ");
                        stringBuilder.append(Integer.toHexString(dataList.get(0)) + " ");
                        stringBuilder.append(Integer.toHexString(dataList.get(1)) + " ");
                        stringBuilder.append(Integer.toHexString(dataList.get(2)) + " ");
                        stringBuilder.append((dataList.get(0) == 73) + "  ");
                        stringBuilder.append((dataList.get(1) == 83) + "  ");
                        stringBuilder.append((dataList.get(2) == 88));
                        Debug.e(Sonar831aSend.class, stringBuilder.toString());

                        LogHelper.printLog("sonar 数据解析出错,字节头错误！ " + Integer.toHexString(dataList.get(0)) + " " + Integer.toHexString(dataList.get(1)) + " " + Integer.toHexString(dataList.get(2)) + " " + (dataList.get(0) == 73) + "  " + (dataList.get(1) == 83) + "  " + (dataList.get(2) == 88));

                        // Dumps the whole rejected frame as two-digit hex; for example, 0x0A is
                        // written as 0a.
                        StringBuilder stringBuilder1 = new StringBuilder();
                        for (int i = 0; i < readBuf.length; i++) {
                            String value = Integer.toHexString(readBuf[i] & 0xFF);
                            if (value.length() == 1) {
                                value = "0" + value;
                            }
                            stringBuilder1.append(value);
                            stringBuilder1.append(" ");
                        }
                        String s = stringBuilder1.toString();
                        Debug.e(Sonar831aSend.class, "sonar " + hostAddr + "   " + s);
                    }

                } else {
                    Debug.e(Sonar831aSend.class, "sonar 声纳数据解析出错1！");
                    LogHelper.printLog("sonar 数据解析出错1！");
                }
            }

            @Override
            public void connectException(String message) {
                Debug.e(Sonar831aSend.class, "sonar  socket connect error:" + message);
                // A socket error clears the connected flag that good frames set.
                Sonar831aRecordHelper.getInstance().setmIsSonarConnected(false);
                LogHelper.printLog("sonar  socket connect error:" + message);
            }
        });
        resetDataArgs();
    }

    private void initParseThread() {
        sonar831aDataParse = new Sonar831aDataParse(new OnSonarDataParseListener() {
            @Override
            public void dataResult(List<PointAngle> pointAngleResultList, int waterPointY, float[] ranges, float range, float rangeIndex, int waterHeight) {
                // waterHeight is not forwarded to parseResult, and dataOnly is ignored.
                parseResult(pointAngleResultList, waterPointY, ranges, range, rangeIndex);
            }

            @Override
            public void dataOnly(List<PointAngle> pointAngleResultList, float rangToCenter) {
            }
        });
    }

    @Override
    protected void release() {
        super.release();
        // The socket is released after the base class, and the connected flag is cleared even when
        // no socket exists.
        if (udpSocketUtil != null) {
            udpSocketUtil.release();
        }
        Sonar831aRecordHelper.getInstance().setmIsSonarConnected(false);
    }

    /**
     * Subclasses receive each parsed frame here: the points, the water position, the 400 ranges,
     * the largest range and the center distance from byte 7.
     */
    public abstract void parseResult(List<PointAngle> pointAngleResultList, int waterPointY, float[] ranges, float range, float rangeIndex);

    @Override
    public void sendCommand() {
        // Sends the current commandBytes, so setter changes apply here; the command is logged as
        // hex at most once every 15 seconds.
        if (udpSocketUtil != null) {
            udpSocketUtil.sendCommands(commandBytes);
            if (System.currentTimeMillis() - mLastSendLogTime >= 15000) {
                StringBuilder stringBuilder = new StringBuilder();
                for (byte b : commandBytes) {
                    stringBuilder.append(" 0x");
                    stringBuilder.append(Integer.toHexString(b & 0xFF));
                }
                LogHelper.printLog(stringBuilder.toString());
                Debug.e("sonar send = " + stringBuilder.toString());
                mLastSendLogTime = System.currentTimeMillis();
            }
        }
    }

    protected void setStartGain(int gain) {
        // Setters keep only the low 8 bits, so 300 is stored as 44; getters mask with 0xFF so they
        // return 0..255.
        commandBytes[8] = (byte) gain;
    }

    protected void setLogf(int logf) {
        commandBytes[9] = (byte) logf;
    }

    protected void setAbsoration(int absoration) {
        commandBytes[10] = (byte) absoration;
    }

    protected void setPulseLength(int pulseLength) {
        commandBytes[14] = (byte) pulseLength;
    }

    protected void setMiniRange(int miniRange) {
        commandBytes[15] = (byte) miniRange;
    }

    protected void setCalibrate(int calibrate) {
        commandBytes[23] = (byte) calibrate;
    }

    protected void setSwitchDelay(int switchDelay) {
        commandBytes[24] = (byte) switchDelay;
    }

    protected void setFrequency(int frequency) {
        commandBytes[25] = (byte) frequency;
    }

    protected int getStartGain() {
        return commandBytes[8] & 0xFF;
    }

    protected int getLogf() {
        return commandBytes[9] & 0xFF;
    }

    protected int getAbsoration() {
        return commandBytes[10] & 0xFF;
    }

    protected int getPulseLength() {
        return commandBytes[14] & 0xFF;
    }

    protected int getMiniRange() {
        return commandBytes[15] & 0xFF;
    }

    protected int getCalibrate() {
        return commandBytes[23] & 0xFF;
    }

    protected int getSwitchDelay() {
        return commandBytes[24] & 0xFF;
    }

    protected int getFrequency() {
        return commandBytes[25] & 0xFF;
    }

    /**
     * 设置当前使用的管半径
     */
    public void setPipeRadius(int index) {
        int value = 0;
        // Indices 1 to 8 map to 6, 8, 10, 20, 30, 40, 50 and 60; any other index, including 0 or a
        // negative one, writes 4 into byte 3.
        switch (index) {
            case 1:
                value = 6;
                break;
            case 2:
                value = 8;
                break;
            case 3:
                value = 10;
                break;
            case 4:
                value = 20;
                break;
            case 5:
                value = 30;
                break;
            case 6:
                value = 40;
                break;
            case 7:
                value = 50;
                break;
            case 8:
                value = 60;
                break;
            default:
                value = 4;
        }
        commandBytes[3] = (byte) value;
    }

    /**
     * 重新设置声纳参数
     */
    public void resetDataArgs() {
        // Reloads every adjustable byte from SonarSharepreferencesUtil; call it after stored
        // settings change, since sendCommand only reads commandBytes. The stored pipe diameter is
        // used as the setPipeRadius index.
        setStartGain(SonarSharepreferencesUtil.getSonarStartgain());
        setLogf(SonarSharepreferencesUtil.getSonarLogf());
        setAbsoration(SonarSharepreferencesUtil.getSonarAbsoration());
        setCalibrate(SonarSharepreferencesUtil.getSonarCalibrate());
        setFrequency(SonarSharepreferencesUtil.getSonarFrequency());
        setMiniRange(SonarSharepreferencesUtil.getSonarMinirange());
        setSwitchDelay(SonarSharepreferencesUtil.getSonarSwitchdelay());
        setPulseLength(SonarSharepreferencesUtil.getSonarPulselength());
        setPipeRadius(SonarSharepreferencesUtil.getSonarPipeDiameter());
    }
}
