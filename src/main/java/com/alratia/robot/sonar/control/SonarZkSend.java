/*
 * Drives a sonar head over UDP by building a parser whose point results go to the abstract
 * callbacks, then opening the socket and installing a listener that rebuilds frames. Incoming
 * bytes are added as unsigned values to allDataList and cut into frames. Each frame goes to the
 * parser and then to parseFusion. sendCommand sends commandBytes, whose fields at fixed indices
 * are overwritten from saved preferences by resetDataArgs and setPipeShape and mirrored to the
 * parser. release stops the socket and clears the shared connection flag that the listener sets on
 * the first packet.
 */
package com.alratia.robot.sonar.control;

import com.torvatec.socketlibrary.SocketSimpleUsage;
import com.torvatec.socketlibrary.impl.OnSocketUsageResultUdpListener;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.presenters.control.BaseControl;
import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.PipeUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SonarZkSend extends BaseControl {

    /**
     * Sent as is by sendCommand, except that the setters below overwrite indices 3, 4, 16, 18 to
     * 21 and 26.
     */
    private byte[] commandBytes = {(byte) 0xfe,
            (byte) 0x00,
            (byte) 0x23,
            (byte) 0x01,                      /*传感器量程*/
            (byte) 0x14,                      /*开始增益*/
            (byte) 0x28,
            (byte) 0x0A,
            0x01,
            (byte) 0x05,
            (byte) 0xDC,
            (byte) 0x00,
            (byte) 0x00,
            0x0E,
            0x10,
            0x03,
            (byte) 0xE8,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,                      /*门限*/
            (byte) 0xC8,
            (byte) 0x00,
            0x78,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0xFD};
    private SocketSimpleUsage socketSimpleUsage;

    private SonarZkDataParse zkDataParse;

    /**
     * Sets the inherited send interval field to 5000 and builds the parser with range 1 and sound
     * speed 1500; setSonarRange later replaces that range.
     */
    SonarZkSend() {
        mSendCommandTimeInteral = 5000;
        Debug.e("aasdssd  初始化发送类");
        zkDataParse = new SonarZkDataParse(new OnSonarDataParseListener() {
            @Override
            public void dataResult(List<PointAngle> mapList, int layer, float[] depthEnegyLevel, float barValueFrom1, float barValueFrom2, int sediment) {
                SonarZkSend.this.parseResult(mapList, layer, depthEnegyLevel, barValueFrom1, barValueFrom2, sediment);
            }

            @Override
            public void dataOnly(List<PointAngle> mapList, float pipeRadius) {
                SonarZkSend.this.parseResultPoi(mapList, pipeRadius);
            }
        }, 1, 1500);
        // Targets host .10 on AppEngin.DEVICE_NET at port 23, sets up UDP with 1500 and 20110, and
        // connects before the listener is attached.
        socketSimpleUsage = new SocketSimpleUsage(AppEngin.DEVICE_NET + ".10", 23);
        socketSimpleUsage.initUdp(1500, 20110);
        socketSimpleUsage.connectSocket();
        socketSimpleUsage.setOnSocketUsageResultListener(new OnSocketUsageResultUdpListener() {
            @Override
            public void udpGetData(byte[] updData) {
                // The first packet marks the sonar as connected; release clears the flag again.
                if (!AppEngin.mIsSonarConn) {
                    AppEngin.mIsSonarConn = true;
                }
                if (updData != null && updData.length != 0) {
                    for (int i = 0; i < updData.length; i++) {
                        if (allDataList == null) {
                            allDataList = new ArrayList<>();
                        }
                        // Bytes are stored as 0 to 255 and added after any tail left from earlier
                        // packets, so one frame may span several packets.
                        int singleBit = updData[i] & 0xff;
                        allDataList.add(singleBit);
                    }
                    if (allDataList.size() < 3) {
                        return;
                    }
                    // A buffer that begins with 73, 83, 88 is passed on whole as one frame; any
                    // other buffer is scanned for frames bounded by 254 and 253.
                    if (allDataList.get(0) != 73 || allDataList.get(1) != 83 || allDataList.get(2) != 88) {
                        int allDataListSize = allDataList.size();
                        boolean isClearAllList = true;
                        // Each start position needs eight bytes in view: 254 at the start and 253
                        // seven bytes later mark a frame header.
                        for (int allIndex = 0; allIndex < allDataListSize; allIndex++) {
                            int index = allDataList.get(allIndex);
                            if (allIndex + 7 < allDataListSize) {
                                int index7 = allDataList.get(allIndex + 7) & 0xff;
                                if (index == 254 && index7 == 253) {
                                    // Length is a 14-bit value from offset 4 (high) and offset 3
                                    // (low), plus 10; values 16 and 0 give a 26-byte frame.
                                    int dataLength = ((allDataList.get(allIndex + 4) & 0x7f) << 7 | (allDataList.get(allIndex + 3) & 0x7f)) + 10;
                                    int endIndex = allIndex + dataLength - 1;
                                    if (endIndex < allDataListSize) {
                                        List<Integer> ints = new ArrayList<>();
                                        for (int j = allIndex; j < allIndex + dataLength; j++) {
                                            ints.add(allDataList.get(j));
                                        }
                                        if (zkDataParse != null) {
                                            // Each complete frame goes to the parser for points,
                                            // then to parseFusion as raw data.
                                            zkDataParse.parseData(ints);
                                            parseFusion(ints);
                                        }
                                        // Jumping to the frame's last byte lets the loop increment
                                        // resume right after it.
                                        allIndex = endIndex;
                                        continue;
                                    } else {
                                        // 数据不完整，保留剩余部分等下一包
                                        myError();
                                        // A frame whose end has not arrived is kept from its start
                                        // byte onward, and earlier bytes are dropped, so the next
                                        // packet can complete it.
                                        byte[] remainingList = new byte[allDataListSize - allIndex];
                                        for (int j = 0, k = allIndex; k < allDataListSize; k++, j++) {
                                            remainingList[j] = (byte) (allDataList.get(k).intValue());
                                        }
                                        allDataList.clear();
                                        for (int j = 0; j < remainingList.length; j++) {
                                            allDataList.add(remainingList[j] & 0xff);
                                        }
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                // Fewer than eight remaining bytes cannot hold a header, so they
                                // are kept as the start of the next buffer.
                                myError();
                                byte[] remainingList = new byte[allDataListSize - allIndex];
                                for (int j = 0, k = allIndex; k < allDataListSize; k++, j++) {
                                    remainingList[j] = (byte) (allDataList.get(k).intValue());
                                }
                                allDataList.clear();
                                for (int j = 0; j < remainingList.length; j++) {
                                    allDataList.add(remainingList[j] & 0xff);
                                }
                            }

                            // Reached only from the two keep-tail branches, whose kept tail must
                            // not be cleared below.
                            isClearAllList = false;
                            break;
                        }

                        // True only when the loop ran off the end, which happens when a complete
                        // frame ends on the last byte, so nothing is left to keep.
                        if (isClearAllList) {
                            allDataList.clear();
                        }
                    } else {
                        // A copy is needed because allDataList is cleared before the frame is
                        // parsed.
                        List<Integer> frame = new ArrayList<>(allDataList);
                        allDataList.clear();
                        zkDataParse.parseData(frame);
                        parseFusion(frame);
                    }

                }
                else {
                    myError();

                }


            }
        });
    }

    private void myError() {
    }

    /**
     * 重写父类方法，处理一些释放操作
     */
    @Override
    protected void release() {
        // The base release runs first, then the socket is stopped and the connection flag reset.
        super.release();
        if (socketSimpleUsage != null) {
            socketSimpleUsage.stopConnect();
        }
        AppEngin.mIsSonarConn = false;
    }

    /**
     * 发送命令
     */
    @Override
    public void sendCommand() {
        // Does nothing without a socket; bytes 18 and 19 are logged in hex before the whole frame
        // is sent.
        if (socketSimpleUsage != null) {
            Debug.e("aasdssd  发送命令 bit18 = " + Integer.toHexString(commandBytes[18] & 0xff) + "  bit19 = " + Integer.toHexString(commandBytes[19] & 0xff));
            socketSimpleUsage.sendData(commandBytes, false);
        }

    }

    /**
     * 按保存的配置重新设置声纳命令参数
     */
    public void resetDataArgs() {
        // Until this runs, sendCommand sends the initial table values; each saved setting is
        // written into its command bytes, and range, gain and frequency also reach the parser.
        int pipeDiameter = SonarSharepreferencesUtil.getSonarPipeDiameter();
        int pulse = SonarSharepreferencesUtil.getSonarPulselength();
        int sonarFreq = SonarSharepreferencesUtil.getSonarFrequency();
        int sonarStartGain = SonarSharepreferencesUtil.getSonarStartgain();
        int pouMenxianValue = SonarSharepreferencesUtil.getPouMenxian();
        int miniRangeValue = SonarSharepreferencesUtil.getPouMiniRange();
        setMenxianValue(pouMenxianValue);
        setMiniRAngeValue(miniRangeValue);
        setSonarRange(pipeDiameter);
        setSonarPulse(pulse);
        setSonarFreq(sonarFreq);
        setSonarStartGain(sonarStartGain);
    }

    private void setMiniRAngeValue(int miniRangeValue) {
        // Splits the value into a high byte at index 20 and a low byte at index 21; 300 gives 0x01
        // and 0x2C, and bits above 16 are lost in the cast.
        int bit20 = miniRangeValue >> 8;
        int bit21 = miniRangeValue & 0xff;
        commandBytes[20] = (byte) bit20;
        commandBytes[21] = (byte) bit21;
    }

    private void setMenxianValue(int pouMenxianValue) {
        // Uses the same high and low split into indices 18 and 19, the bytes that sendCommand
        // logs.
        int bit18 = pouMenxianValue >> 8;
        int bit19 = pouMenxianValue & 0xff;
        commandBytes[18] = (byte) bit18;
        commandBytes[19] = (byte) bit19;
    }

    private void setSonarStartGain(int sonarStartGain) {
        // Works out to (gain + 1) * 4 after float truncation, so gain 4 gives 20; the same value
        // goes to the parser's record.
        int value = (int) (((float) (sonarStartGain + 1) * 10 / 100) * 40);
        commandBytes[4] = (byte) value;
        if (null != zkDataParse) {
            zkDataParse.setStartGain(value);
        }
    }

    /**
     * 设置声纳的发射频率
     *
     * @param sonarFreq 频率档位：0、1、2
     */
    private void setSonarFreq(int sonarFreq) {
        // Levels other than 0, 1 and 2 leave freqByte at 0, which is still written to index 26 and
        // sent to the parser.
        int freqByte = 0;
        switch (sonarFreq) {
            case 0:
                freqByte = 0;
                break;
            case 1:
                freqByte = 0x44;
                break;
            case 2:
                freqByte = 0xdd;
                break;
        }
        commandBytes[26] = (byte) freqByte;

        if (null != zkDataParse) {
            zkDataParse.setFreq(freqByte);
        }
    }

    /**
     * 设置声纳发射脉冲
     *
     * @param pulse 发射脉冲
     */
    private void setSonarPulse(int pulse) {
        // Levels other than 0, 1 and 2 leave index 16 unchanged.
        switch (pulse) {
            case 0:
                commandBytes[16] = 0;
                break;
            case 1:
                commandBytes[16] = 1;
                break;
            case 2:
                commandBytes[16] = 2;
                break;
        }
    }

    /**
     * 设置声纳量程
     *
     * @param pipeDiameter 保存的管径档位，发送给声纳的值为档位加一
     */
    private void setSonarRange(int pipeDiameter) {
        // The byte and the parser range are both the saved level plus one, so level 2 sets range
        // 3, which the parser uses for point scaling.
        commandBytes[3] = (byte) (pipeDiameter + 1);
        if (null != zkDataParse) {
            zkDataParse.setRange((pipeDiameter + 1));
        }
    }

    // 设置声纳激光器高度
    public void setLaserHeight(int height) {
        // Only forwarded; the parser keeps it tenfold for sediment and passes the raw value to its
        // record.
        if (null != zkDataParse) {
            zkDataParse.setLaserHeight(height);
        }
    }

    // 设置钢丝绳距离
    public void setCableWireDistance(int distance) {
        if (null != zkDataParse) {
            zkDataParse.setWireDistance(distance);
        }
    }

    // 设置管型，并根据管型设置管径
    public void setPipeShape(String pipeShape) {
        if (null != zkDataParse) {
            zkDataParse.setPipeShape(pipeShape);
        }
        // Uses the larger of diameter and width, each divided by 1000, to choose the range level.
        float pipeDiameter = Math.max(PipeUtil.getDiameter(pipeShape) / 1000f, PipeUtil.getWidth(pipeShape) / 1000f);
        // keyset 管径
        int range = getFitRange(pipeDiameter);
        // When the flag is false the fitted level is lowered by one before it is saved and
        // applied, and setSonarRange adds one back, so a 2.5 pipe fits 3, saves 2 and sends 3;
        // when true the range is left as it was.
        if (!AppEngin.KEY_SONAR_PIPEDIAMETER2) {
            // 声纳管径量程比计算的小一级
            range = range - 1;
            SonarSharepreferencesUtil.setSonarPipeDiameter(range);
            setSonarRange(range);
        }


    }

    private int getFitRange(float pipeDiameter) {
        int range;
        // Rounds up to a whole level from 1 to 8: 1 or less gives 1, 2.5 gives 3, and anything
        // above 7 gives 8.
        if (pipeDiameter <= 1f) {
            range = 1;
        } else if (1 < pipeDiameter && pipeDiameter <= 2f) {
            range = 2;

        } else if (2 < pipeDiameter && pipeDiameter <= 3f) {

            range = 3;

        } else if (3 < pipeDiameter && pipeDiameter <= 4f) {

            range = 4;

        } else if (4 < pipeDiameter && pipeDiameter <= 5f) {

            range = 5;

        } else if (5 < pipeDiameter && pipeDiameter <= 6f) {

            range = 6;

        } else if (6 < pipeDiameter && pipeDiameter <= 7f) {

            range = 7;

        } else {
            range = 8;
        }
        return range;
    }

    /**
     * Holds unparsed bytes carried between packets; the listener creates it on first use.
     */
    private List<Integer> allDataList;

    /**
     * 传递解析完的数据
     *
     * @param mapList    拟合之后的点数据集合，传递出去可以自己需求换成UI对象展示
     * @param pipeRadius 量程
     * @param barValue   数组数据
     * @param barValue1  页面上用于显示的数据
     * @param barValue2  页面上用于显示的数据
     * @param anInt      整型数据
     */
    public abstract void parseResult(List<PointAngle> mapList, int pipeRadius, float[] barValue, float barValue1, float barValue2, int anInt);

    /**
     * 点到点数据
     *
     * @param mapData    点数据集合
     * @param pipeRadius 量程
     */
    public abstract void parseResultPoi(List<PointAngle> mapData, float pipeRadius);

    /**
     * 把收到的原始数据传递出去
     *
     * @param originData 收到的数据
     */
    public abstract void parseFusion(List<Integer> originData);
}
