/*
 * Decodes binary status packets from a crawler robot and a cable unit into model objects and hands
 * them to subclass callbacks. parseResultBytes finds the last 0x7A 0xA7 header and reads the
 * big-endian frame length after it. It then walks the sub-frames that follow and routes each one
 * by its type byte to a field parser, which fills a shared CrawlerInfo or CableInfo. Both models,
 * either possibly null, then go to parseResult. parseData is a separate entry for packets
 * beginning 165, 90, 46; it reads fixed offsets into a CableRobotInfo and passes that to
 * parseResultCable. Most multi-byte values are big-endian pairs, but the two 4-byte counters are
 * little-endian.
 */
package com.alratia.robot.presenters.control;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.control.CableDeviceInfo;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CableRobotInfo;
import com.alratia.robot.model.control.CrawlerDeviceInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.model.control.CrawlerLiftInfo;
import com.alratia.robot.model.control.CrawlerLightInfo;
import com.alratia.robot.model.control.CrawlerPtzInfo;
import com.alratia.robot.model.control.CrawlerRegisterInfo;
import com.alratia.robot.model.control.CrawlerRobotInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.HEXArray;
import com.alratia.robot.utils.LogUtil;
import com.alratia.robot.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseParse {

    private boolean isparse = true;


    /**
     * 解析控制数据结果
     */
    public void parseResultBytes(byte[] receiverBytes, String ip) {
        // Null or empty input is logged and dropped, and parseResult is not called.
        if (receiverBytes == null || receiverBytes.length == 0) {
            log("Control parse control result data fail! error: data is null or zero!!!");
            return;
        }

        //找到帧的起始位
        int framePosition = getFrameHeadPosition(receiverBytes, ip);
        // -1 means either no header was found or fewer than six bytes exist from the header
        // onward; getFrameHeadPosition has already logged the reason.
        if (framePosition == -1) {
            return;
        }
        //获得当前控制包里面的每个子包的起始位
        List<Integer> subFrameHeadList = getSubFrameHeadList(receiverBytes, framePosition);
        // Every failure path in getSubFrameHeadList returns null rather than an empty list; the
        // size test is a second guard.
        if (subFrameHeadList == null || subFrameHeadList.size() == 0) {
            Debug.e(BaseParse.class, "Control parseData head is null----");
            return;
        }
        // Each model is created only when the first sub-frame of its kind appears, so parseResult
        // receives null for any kind missing from this packet. The receive timestamp for that kind
        // is therefore set at most once per packet.
        CrawlerInfo crawlerInfo = null;
        CableInfo cableInfo = null;
        for (int i = 0; i < subFrameHeadList.size(); i++) {
            int headPosition = subFrameHeadList.get(i);
            // Sub-frame layout is one byte not read here, the type at +1, the payload length at
            // +2, then the payload. getSubFrameHeadList only records starts whose +2 index lies
            // inside the array.
            int length = receiverBytes[headPosition + 2] & 0xff;
            int dataFrameType = receiverBytes[headPosition + 1] & 0xff;

            // 201、202 为线缆子帧，其余为爬行器子帧
            if (dataFrameType == 201 || dataFrameType == 202) {
                if (cableInfo == null) {
                    cableInfo = new CableInfo();
                    BaseApplication.context().setmLastGetCarDataTime(System.currentTimeMillis());
                }
            } else {
                // Every type other than 201 or 202 creates crawlerInfo, including types that
                // parseSubFrame ignores, so parseResult can receive a CrawlerInfo with nothing
                // set.
                if (crawlerInfo == null) {
                    crawlerInfo = new CrawlerInfo();
                    BaseApplication.context().setmLastGetDeviceDataTime(System.currentTimeMillis());
                }
            }

            // Passing the position of the length byte puts payload byte n at headPosition + n in
            // every field parser. For example, a sub-frame starting at 10 has its length byte at
            // 12 and its first payload byte at 13.
            parseSubFrame(headPosition + 2, length, dataFrameType, receiverBytes, crawlerInfo, cableInfo);

        }
        // Called even when every sub-frame failed its bounds check, so a model can arrive created
        // but with no parts filled in.
        parseResult(crawlerInfo, cableInfo);
    }

    /**
     * Types 101 to 106 fill crawlerInfo and 201 to 202 fill cableInfo; any other type does
     * nothing. parseResultBytes creates the matching model before calling here, so the model each
     * handled type uses is never null.
     */
    private void parseSubFrame(int headPosition, int length, int dataFrameType, byte[] frame, CrawlerInfo crawlerInfo, CableInfo cableInfo) {
        if (dataFrameType == 101) {
            parseCrawlerRobot(headPosition, length, frame, crawlerInfo);
        } else if (dataFrameType == 102) {
            parseCrawlerPtz(headPosition, length, frame, crawlerInfo);
        } else if (dataFrameType == 103) {
            parseCrawlerLift(headPosition, length, frame, crawlerInfo);
        } else if (dataFrameType == 104) {
            parseCrawlerLight(headPosition, length, frame, crawlerInfo);
        } else if (dataFrameType == 105) {
            parseCrawlerDevice(headPosition, length, frame, crawlerInfo);
        } else if (dataFrameType == 201) {
            parseCableRobot(headPosition, length, frame, cableInfo);
        } else if (dataFrameType == 202) {
            parseCableDevice(headPosition, length, frame, cableInfo);
        } else if (dataFrameType == 106) {
            // The flag is set before any length or bounds check, so it becomes 1 even if the
            // register-code sub-frame is then rejected.
            AppEngin.crawlerCommandsIsPassword = 1;
            parseCrawlerRegistCode(headPosition, length, frame, crawlerInfo);
        }
    }

    // 解析注册码
    private void parseCrawlerRegistCode(int headPosition, int length, byte[] frame, CrawlerInfo crawlerInfo) {
        // Unlike the other parsers, a wrong length stops parsing here; the bounds check then
        // requires payload bytes +1 through +11 to exist.
        if (length != 11) {
            log("Control parse crawler registCode data failed! error: subFrame length is " + length + " != " + 6);
            return;
        }
        if (!isInFrame(frame, headPosition, 11)) {
            return;
        }
        CrawlerRegisterInfo crawlerRegisterInfo = new CrawlerRegisterInfo();
        // Byte +1 is stored as the data type, and bytes +2 to +11 are copied as a ten-byte block.
        int dataType = frame[headPosition + 1] & 0xff;
        byte[] data = new byte[]{frame[headPosition + 2], frame[headPosition + 3], frame[headPosition + 4], frame[headPosition + 5],
                frame[headPosition + 6], frame[headPosition + 7],
                frame[headPosition + 8], frame[headPosition + 9], frame[headPosition + 10], frame[headPosition + 11]};
        LogUtil.e("crawlerRegisterInfo2222", "" + HEXArray.byteToHex(data, data.length));
        crawlerRegisterInfo.setDataType(dataType);
        crawlerRegisterInfo.setData(data);
        crawlerRegisterInfo.setdVersion(1f);
        crawlerInfo.setCrawlerRegisterInfo(crawlerRegisterInfo);
    }

    private void parseCableDevice(int headPosition, int length, byte[] frame, CableInfo cableInfo) {
        // A length other than 10 is only logged; whether parsing goes on depends on isInFrame
        // finding the bytes up to +9.
        if (length != 10) {
            log("Control parse cable device data failed! error: subFrame length is " + length + " != " + 10);
        }
        if (!isInFrame(frame, headPosition, 9)) {
            return;
        }
        CableDeviceInfo cableDeviceInfo = new CableDeviceInfo();

        String version = "" + (frame[headPosition + 1] & 0xff) +
                ((frame[headPosition + 2] & 0xff) + "." +
                        (frame[headPosition + 3] & 0xff) + "." +
                        (frame[headPosition + 4] & 0xff));
        cableDeviceInfo.setVersion(version);

        String ipAddr = (frame[headPosition + 5] & 0xff) + "." +
                (frame[headPosition + 6] & 0xff) + "." +
                (frame[headPosition + 7] & 0xff) + "." +
                (frame[headPosition + 8] & 0xff);
        cableDeviceInfo.setIpAddr(ipAddr);

        // Single unsigned byte, so the count ranges from 0 to 255.
        int connectCount = frame[headPosition + 9] & 0xff;
        cableDeviceInfo.setConnectCount(connectCount);

        cableInfo.setDevice(cableDeviceInfo);
    }

    private void parseCableRobot(int headPosition, int length, byte[] frame, CableInfo cableInfo) {
        // A length other than 20 is only logged; isInFrame then requires index +20 to exist before
        // any field is read.
        if (length != 20) {
            log("Control parse cable robot data failed! error: subFrame length is " + length + " != " + 20);
        }
        if (!isInFrame(frame, headPosition, 20)) {
            return;
        }
        CableRobotInfo cableRobotInfo = new CableRobotInfo();

        // 小端序 4 字节计数
        int jcsCount = frame[headPosition + 1] & 0xff | (frame[headPosition + 2] & 0xff) << 8
                | (frame[headPosition + 3] & 0xff) << 16 | (frame[headPosition + 4] & 0xff) << 24;
        // The count assembled above takes +1 as its lowest byte, e.g. 10 27 00 00 gives 0x2710 =
        // 10000. Being a signed int, a top byte of 0x80 or more makes it negative.
        cableRobotInfo.setJcsCount(jcsCount);

        int batteryValue = frame[headPosition + 5] & 0xff;
        cableRobotInfo.setBatteryValue(batteryValue);

        // Voltage is a big-endian 16-bit value in tenths, e.g. 0x01 0x0E is 270, which gives 27.0.
        float batteryVoltage = getHexFromHighAndLow(frame[headPosition + 6] & 0xff, frame[headPosition + 7] & 0xff) / 10f;
        cableRobotInfo.setBatteryVoltage(batteryVoltage);

        int motorElectricity = getHexFromHighAndLow(frame[headPosition + 8] & 0xff, frame[headPosition + 9] & 0xff);
        cableRobotInfo.setMotorElectricity(motorElectricity);

        int motorRotateSpeed = getHexFromHighAndLow(frame[headPosition + 10] & 0xff, frame[headPosition + 11] & 0xff);
        cableRobotInfo.setMotorRotateSpeed(motorRotateSpeed);

        int motorTemp = frame[headPosition + 12] & 0xff;
        cableRobotInfo.setMotorTemp(motorTemp);

        // Bytes +13 to +19 are not read. In this status byte, bits 0-1 go to setMotorCmStatus,
        // bits 2-3 to setDriverStatus and bits 4-5 to setBatteryCmStatus, each 0 to 3, while bits
        // 6-7 are dropped. For example, 0x2D gives 1, 3 and 2.
        int state = frame[headPosition + 20] & 0xff;
        int motorCmStatus = state & 0x03;  //00000011,0x03取出第7-8位
        cableRobotInfo.setMotorCmStatus(motorCmStatus);
        int driverStatus = (state & 0x0C) >> 2; // 00001100     右移两位
        cableRobotInfo.setDriverStatus(driverStatus);
        int batteryCmStatus = (state & 0x30) >> 4; // 00110000    右移四位
        cableRobotInfo.setBatteryCmStatus(batteryCmStatus);

        cableInfo.setCable(cableRobotInfo);
    }

    /**
     * 解析爬行机器人设备信息
     */
    private void parseCrawlerDevice(int headPosition, int length, byte[] frame, CrawlerInfo crawlerInfo) {
        // A length other than 10 is only logged; isInFrame must find index +10, the device type
        // byte, before parsing.
        if (length != 10) {
            log("Control parse crawler device data failed! error: subFrame length is " + length + " != " + 10);
        }
        if (!isInFrame(frame, headPosition, 10)) {
            return;
        }
        CrawlerDeviceInfo crawlerDeviceInfo = new CrawlerDeviceInfo();

        String version = "" + (frame[headPosition + 1] & 0xff) +
                ((frame[headPosition + 2] & 0xff) + "." +
                        (frame[headPosition + 3] & 0xff) + "." +
                        (frame[headPosition + 4] & 0xff));
        crawlerDeviceInfo.setVersion(version);

        // Same dotted-decimal address layout as the cable device, taken from +5 to +8.
        String ipAddr = (frame[headPosition + 5] & 0xff) + "." +
                (frame[headPosition + 6] & 0xff) + "." +
                (frame[headPosition + 7] & 0xff) + "." +
                (frame[headPosition + 8] & 0xff);
        crawlerDeviceInfo.setIpAddr(ipAddr);

        int connectCount = frame[headPosition + 9] & 0xff;
        crawlerDeviceInfo.setConnectCount(connectCount);

        // The device type is the last byte of a length-10 payload.
        int deviceType = frame[headPosition + 10] & 0xff;
        crawlerDeviceInfo.setDeviceType(deviceType);

        crawlerInfo.setDeviceInfo(crawlerDeviceInfo);
    }

    /**
     * 解析爬行机器人照明信息
     */
    private void parseCrawlerLight(int headPosition, int length, byte[] frame, CrawlerInfo crawlerInfo) {
        // A length other than 10 is only logged. Only +1, +2 and +10 are read, so bytes +3 to +9
        // are skipped.
        if (length != 10) {
            log("Control parse crawler light data failed! error: subFrame length is " + length + " != " + 10);
        }
        if (!isInFrame(frame, headPosition, 10)) {
            return;
        }
        CrawlerLightInfo crawlerLightInfo = new CrawlerLightInfo();

        int airPressure = frame[headPosition + 1] & 0xff;
        crawlerLightInfo.setAirPressure(airPressure);

        int temperature = frame[headPosition + 2] & 0xff;
        crawlerLightInfo.setTemperature(temperature);

        // The online status sits at +10, the last payload byte, so this check needs that index to
        // exist.
        int onlineStatus = frame[headPosition + 10] & 0xff;
        crawlerLightInfo.setOnlineStatus(onlineStatus);

        crawlerInfo.setLightInfo(crawlerLightInfo);
    }

    /**
     * 解析爬行机器人升降信息
     */
    private void parseCrawlerLift(int headPosition, int length, byte[] frame, CrawlerInfo crawlerInfo) {
        // A length other than 10 is only logged; parsing needs index +10 to exist.
        if (length != 10) {
            log("Control parse crawler lift data failed! error: subFrame length is " + length + " != " + 10);
        }
        if (!isInFrame(frame, headPosition, 10)) {
            return;
        }
        CrawlerLiftInfo crawlerLiftInfo = new CrawlerLiftInfo();

        // Height is the byte at offset 1, and angle uses offsets 2 and 3.
        int height = frame[headPosition + 1] & 0xff;
        crawlerLiftInfo.setHeight(height);

        // Unscaled unsigned value from 0 to 65535, e.g. 0x00 0x5A gives 90.
        int angle = getHexFromHighAndLow(frame[headPosition + 2] & 0xff, frame[headPosition + 3] & 0xff);
        crawlerLiftInfo.setAngle(angle);

        int airPressure = frame[headPosition + 4] & 0xff;
        crawlerLiftInfo.setAirPressure(airPressure);

        int temperature = frame[headPosition + 5] & 0xff;
        crawlerLiftInfo.setTemperature(temperature);

        // Bytes +6 to +9 are skipped; the online status is the last payload byte.
        int onlineStatus = frame[headPosition + 10] & 0xff;
        crawlerLiftInfo.setOnlineStatus(onlineStatus);

        crawlerInfo.setLiftInfo(crawlerLiftInfo);
    }

    /**
     * 解析爬行机器人云台信息
     */
    private void parseCrawlerPtz(int headPosition, int length, byte[] frame, CrawlerInfo crawlerInfo) {
        // A length other than 10 is only logged; parsing needs index +10 to exist.
        if (length != 10) {
            log("Control parse crawler Ptz data failed! error: subFrame length is " + length + " != " + 10);
        }
        if (!isInFrame(frame, headPosition, 10)) {
            return;
        }
        CrawlerPtzInfo crawlerPtzInfo = new CrawlerPtzInfo();

        // 云台轴向角
        int axialAngle = getHexFromHighAndLow(frame[headPosition + 1] & 0xff, frame[headPosition + 2] & 0xff);
        // Both angles are unsigned big-endian 16-bit values taken without scaling, so neither can
        // be negative.
        crawlerPtzInfo.setAxialAngle(axialAngle);

        // 云台径向角
        int radialAngle = getHexFromHighAndLow(frame[headPosition + 3] & 0xff, frame[headPosition + 4] & 0xff);
        crawlerPtzInfo.setRadialAngle(radialAngle);

        // 舱内气压
        int airPressure = frame[headPosition + 5] & 0xff;
        crawlerPtzInfo.setAirPressure(airPressure);

        //舱内温度
        int temperature = frame[headPosition + 6] & 0xff;
        crawlerPtzInfo.setTemperature(temperature);

        //设置状态
        int setStatus = frame[headPosition + 7] & 0xff;
        // Bytes +8 and +9 are not read; the next field read is the last payload byte.
        crawlerPtzInfo.setSetStatus(setStatus);

        //在线状态
        int onlineStatus = frame[headPosition + 10] & 0xff;
        crawlerPtzInfo.setOnlineStatus(onlineStatus);

        crawlerInfo.setPtzInfo(crawlerPtzInfo);
    }

    /**
     * 解析爬行机器人信息
     *
     * @param length       帧长
     */
    private void parseCrawlerRobot(int headPosition, int length, byte[] frame, CrawlerInfo crawlerInfo) {
        // A length other than 42 is only logged; isInFrame then requires index +42, the status
        // byte, to exist.
        if (length != 42) {
            log("Control parse crawler robot data failed! error: subFrame length is " + length + " != " + 42);
        }
        if (!isInFrame(frame, headPosition, 42)) {
            return;
        }
        CrawlerRobotInfo crawlerRobotInfo = new CrawlerRobotInfo();
        // 姿态倾斜角
        float CM_POSE_LEAN = getHexFromHighAndLow(frame[headPosition + 1] & 0xff, frame[headPosition + 2] & 0xff) / 128f - 200;
        // Tilt and roll are offset and scaled as raw / 128 - 200. For example, raw 26240 gives 205
        // - 200 = 5.0, so raw values 0 to 65535 span -200 to just under 312.
        crawlerRobotInfo.setPoseSlant(NumberUtil.getDecimalDit(CM_POSE_LEAN, 10));

        // 姿态滚转角
        float CM_POSE_ROLL = getHexFromHighAndLow(frame[headPosition + 3] & 0xff, frame[headPosition + 4] & 0xff) / 128f - 200;
        crawlerRobotInfo.setPoseRoll(NumberUtil.getDecimalDit(CM_POSE_ROLL, 10));

        //舱体航向角
        int DIRECTION = getHexFromHighAndLow(frame[headPosition + 5] & 0xff, frame[headPosition + 6] & 0xff);
        // Heading is an unscaled unsigned 16-bit value.
        crawlerRobotInfo.setDirection(DIRECTION);

        //腔体气压
        int CAVITY_PRESSURE = frame[headPosition + 7] & 0xff;
        crawlerRobotInfo.setCavityPressure(CAVITY_PRESSURE);

        //腔体温度
        int CAVITY_TEMPERATURE = frame[headPosition + 8] & 0xff;
        crawlerRobotInfo.setCavityTemperature(CAVITY_TEMPERATURE);

        //电池1电压
        float BATTERY1_VOLTAGE = (frame[headPosition + 9] & 0xff) / 10.0f;
        // Each battery voltage is a single byte in tenths, e.g. 125 gives 12.5, so the largest
        // value is 25.5.
        crawlerRobotInfo.setBattery1Voltage(BATTERY1_VOLTAGE);

        //电池2电压
        float BATTERY2_VOLTAGE = (frame[headPosition + 10] & 0xff) / 10.0f;
        crawlerRobotInfo.setBattery2Voltage(BATTERY2_VOLTAGE);

        //电池1容量
        int BATTERY1_CAPACITY = frame[headPosition + 11] & 0xff;
        crawlerRobotInfo.setBattery1Capacity(BATTERY1_CAPACITY);

        //电池2容量
        int BATTERY2_CAPACITY = frame[headPosition + 12] & 0xff;
        crawlerRobotInfo.setBattery2Capacity(BATTERY2_CAPACITY);

        //电机1电流
        int MOTOR1_ELECTRIC = getHexFromHighAndLow(frame[headPosition + 13] & 0xff, frame[headPosition + 14] & 0xff);
        // Bytes +13 to +28 hold eight big-endian pairs, the four motor currents followed by the
        // four motor speeds.
        crawlerRobotInfo.setMotor1Electric(MOTOR1_ELECTRIC);

        //电机2电流
        int MOTOR2_ELECTRIC = getHexFromHighAndLow(frame[headPosition + 15] & 0xff, frame[headPosition + 16] & 0xff);
        crawlerRobotInfo.setMotor2Electric(MOTOR2_ELECTRIC);

        //电机3电流
        int MOTO3_ELECTRIC = getHexFromHighAndLow(frame[headPosition + 17] & 0xff, frame[headPosition + 18] & 0xff);
        crawlerRobotInfo.setMotor3Electric(MOTO3_ELECTRIC);

        //电机4电流
        int MOTO4_ELECTRIC = getHexFromHighAndLow(frame[headPosition + 19] & 0xff, frame[headPosition + 20] & 0xff);
        crawlerRobotInfo.setMotor4Electric(MOTO4_ELECTRIC);

        //电机1转速
        int MOTOR1_RSPEED = getHexFromHighAndLow(frame[headPosition + 21] & 0xff, frame[headPosition + 22] & 0xff);
        crawlerRobotInfo.setMotor1Rspeed(MOTOR1_RSPEED);

        //电机2转速
        int MOTOR2_RSPEED = getHexFromHighAndLow(frame[headPosition + 23] & 0xff, frame[headPosition + 24] & 0xff);
        crawlerRobotInfo.setMotor2Rspeed(MOTOR2_RSPEED);

        //电机3转速
        int MOTOR3_RSPEED = getHexFromHighAndLow(frame[headPosition + 25] & 0xff, frame[headPosition + 26] & 0xff);
        crawlerRobotInfo.setMotor3Rspeed(MOTOR3_RSPEED);

        //电机4转速
        int MOTOR4_RSPEED = getHexFromHighAndLow(frame[headPosition + 27] & 0xff, frame[headPosition + 28] & 0xff);
        crawlerRobotInfo.setMotor4Rspeed(MOTOR4_RSPEED);

        //电机1温度
        int MOTOR1_TEMP = frame[headPosition + 29] & 0xff;
        // The four motor temperatures are single unsigned bytes at +29 to +32.
        crawlerRobotInfo.setMotor1Temp(MOTOR1_TEMP);

        //电机2温度
        int MOTOR2_TEMP = frame[headPosition + 30] & 0xff;
        crawlerRobotInfo.setMotor2Temp(MOTOR2_TEMP);

        //电机3温度
        int MOTOR3_TEMP = frame[headPosition + 31] & 0xff;
        crawlerRobotInfo.setMotor3Temp(MOTOR3_TEMP);

        //电机4温度
        int MOTOR4_TEMP = frame[headPosition + 32] & 0xff;
        crawlerRobotInfo.setMotor4Temp(MOTOR4_TEMP);

        //测距
        int RANGE_FINDING = getHexFromHighAndLow(frame[headPosition + 33] & 0xff, frame[headPosition + 34] & 0xff);
        crawlerRobotInfo.setRangeFinding(RANGE_FINDING);

        //激光功率
        int LASER_POWER = getHexFromHighAndLow(frame[headPosition + 35] & 0xff, frame[headPosition + 36] & 0xff);
        crawlerRobotInfo.setLaserPower(LASER_POWER);

        // Bytes +37 to +40 give two more big-endian values. Byte +41 is not read, and +42 holds
        // the status.
        int BATTERY1_ELECT = getHexFromHighAndLow(frame[headPosition + 37] & 0xff, frame[headPosition + 38] & 0xff);
        crawlerRobotInfo.setBattery1Elect(BATTERY1_ELECT);

        int BATTERY2_ELECT = getHexFromHighAndLow(frame[headPosition + 39] & 0xff, frame[headPosition + 40] & 0xff);
        crawlerRobotInfo.setBattery2Elect(BATTERY2_ELECT);

        //在线状态 + 数据状态
        int onlineStatus = frame[headPosition + 42] & 0xff;
        crawlerRobotInfo.setOnlineStatus(onlineStatus);

        // The whole status byte is stored above, and it is also split here. Bits 0-1 and 2-3 are
        // two-bit fields, as in the cable status byte, but the upper nibble is taken whole as 0 to
        // 15. For example, 0xA6 gives 2, 1 and 10.
        int motorCmStatus = onlineStatus & 0x03;  //00000011,0x03取出第7-8位
        crawlerRobotInfo.setCanCmStatus(motorCmStatus);
        int driverStatus = (onlineStatus & 0x0C) >> 2; // 00001100     右移两位
        crawlerRobotInfo.setDriverStatus(driverStatus);
        int batteryCmStatus = (onlineStatus & 0xF0) >> 4; // 11110000    右移四位
        crawlerRobotInfo.setMotorStatus(batteryCmStatus);

        crawlerInfo.setRobotInfo(crawlerRobotInfo);
    }

    /**
     * 解析结果
     *
     * @param crawlerInfo 爬行机器人信息
     * @param cableInfo   线缆信息
     */
    public abstract void parseResult(CrawlerInfo crawlerInfo, CableInfo cableInfo);

    /**
     * The frame length is the big-endian pair at header +2 and +3, counted from header +2, so the
     * frame ends at head + length + 2. For example, head 0 with length 30 needs at least 32 bytes.
     * The caller has already ensured that +2 and +3 exist.
     */
    private List<Integer> getSubFrameHeadList(byte[] frame, int headPosition) {
        int frameLength = getHexFromHighAndLow(frame[headPosition + 2] & 0xff, frame[headPosition + 3] & 0xff);

        int byteSize = frame.length;
        int endPosition = headPosition + frameLength + 2;
        List<Integer> subFrameHeadList = null;
        //数据长度 小于上面解析的帧长度，说明数据有误
        if (byteSize < endPosition) {
            log("Control parse control result data fail! error: data length is not enough2!!!" +
                    " frameHeadPosition = " + headPosition + " frameLength = " + frameLength +
                    " endPosition = " + endPosition + " byteSize = " + byteSize);
            return null;
        }

        //获得每个子包的起始位
        int frameTailPosition = headPosition + frameLength + 2;
        // The walk starts at header +4. The length byte at i + 2 sets the next start at i + length
        // + 3, the +2 below plus the loop's increment, e.g. a start of 4 with length 10 puts the
        // next start at 17.
        for (int i = headPosition + 4; i < frameTailPosition; i++) {
            if (i + 2 >= frame.length) {
                break;
            }
            int offset = frame[i + 2] & 0xff;
            // The walk stops at the frame end, at the array end or on a zero length byte, so any
            // sub-frames after a zero length are dropped.
            if (i + 2 >= frameTailPosition || offset == 0) {
                break;
            }
            if (subFrameHeadList == null) {
                subFrameHeadList = new ArrayList<>();
            }
            subFrameHeadList.add(i);
            i = i + offset + 2;
        }

        // When nothing was found the result is null, never an empty list.
        if (subFrameHeadList == null) {
            return null;
        }

        if (subFrameHeadList.size() == 0) {
            log("Control parse control result data interrupt! error: subframe is zero! ");
            return null;
        }

        return subFrameHeadList;

    }

    /**
     * The whole array is scanned and the last 0x7A 0xA7 pair wins, so if one buffer holds two
     * packets only the later one is parsed.
     */
    private int getFrameHeadPosition(byte[] receiverBytes, String ip) {
        int framePosition = -1;
        for (int i = 0; i < receiverBytes.length; i++) {
            if ((receiverBytes[i] & 0xff) == HEAD_FIRST) {
                if ((i + 1) < receiverBytes.length && (receiverBytes[i + 1] & 0xff) == HEAD_SECOND) {
                    framePosition = i;
                }
            }
        }

        // The raw bytes are logged as unpadded hex next to the source ip, which only serves to
        // show what arrived.
        if (framePosition == -1) {
            log("Control parse control result data fail! error:can't found frameHead!!!");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < receiverBytes.length; i++) {
                stringBuilder.append(Integer.toHexString(receiverBytes[i] & 0xff));
                stringBuilder.append("  ");
            }
            log("" + ip + "  " + stringBuilder.toString());
            return -1;
        }
        // Index head + 5 must exist, which covers the length pair read at +2 and +3 by
        // getSubFrameHeadList.
        if (receiverBytes.length <= framePosition + 5) {
            log("Control parse control result data fail! error: data length is not enough!!!" +
                    " framePosition = " + framePosition + " bytesSize = " + receiverBytes.length);
            return -1;
        }
        return framePosition;
    }

    /**
     * The two-byte frame marker, compared against each byte after masking it to an unsigned value.
     */
    public static final int HEAD_FIRST = 0x7A;
    public static final int HEAD_SECOND = 0xA7;

    private void log(String msg) {
        Debug.e(BaseParse.class, msg);
    }

    /**
     * Checks that headPosition + lastOffset is a valid array index. Each caller passes the highest
     * offset it reads, e.g. 42 for the robot sub-frame and 9 for the cable device.
     */
    private boolean isInFrame(byte[] frame, int headPosition, int lastOffset) {
        if (headPosition < 0 || headPosition + lastOffset >= frame.length) {
            log("Control parse subFrame failed! error: data length is not enough!!!" +
                    " headPosition = " + headPosition + " bytesSize = " + frame.length);
            return false;
        }
        return true;
    }


    /**
     * The parseData offsets are chained, each built from the one before, giving 7, 11, 19, 27, 33
     * and 41.
     */
    int shouxianPosition = 7;//受限位置
    int jimiqiPosition = 4 + shouxianPosition;//计米器的位置
    int carDynamoStatePosition = 8 + jimiqiPosition;//发电机位置
    int carStatePosition = 8 + carDynamoStatePosition;//电池状态的位置
    int carMainJimiControl = 6 + carStatePosition;//主机控制状态
    int carMainJimiData = 8 + carMainJimiControl;//主机的数据部分
    /**
     * Handles a packet with no sub-frame structure. A packet of 39 bytes or fewer, or one not
     * starting with 165, 90, 46, is ignored without logging, and parseResultCable is not called.
     * The highest index read is 39, carMainJimiControl + 6.
     */
    public void parseData(byte[] receiverBytes) {
        if (receiverBytes.length <= carMainJimiControl + 6) {
            return;
        }
        if ((receiverBytes[0] & 0xff) == 165 &&
                (receiverBytes[1] & 0xff) == 90 &&
                (receiverBytes[2] & 0xff) == 46) {
            CableRobotInfo cableRobotInfo = new CableRobotInfo();

            //计数器（小端序 4 字节）
            int jimiqiCount = receiverBytes[jimiqiPosition + 3] & 0xff | (receiverBytes[jimiqiPosition + 4] & 0xff) << 8
                    | (receiverBytes[jimiqiPosition + 5] & 0xff) << 16 | (receiverBytes[jimiqiPosition + 6] & 0xff) << 24;
            // The counter above is built from indexes 14 to 17, lowest byte first, like jcsCount
            // in parseCableRobot.
            int battery = receiverBytes[jimiqiPosition + 2] & 0xff;
            cableRobotInfo.setJcsCount(jimiqiCount);
            // Index 13 always feeds setBatteryValue, but it only reaches setBatteryCmStatus when
            // below 254, so 254 and 255 leave that status unset.
            if (battery < 254) {
                cableRobotInfo.setBatteryCmStatus(battery);
            }

            cableRobotInfo.setBatteryValue(receiverBytes[jimiqiPosition + 2] & 0xff);//电压数据
            //carGenerator
            int centreDataCount = receiverBytes[carDynamoStatePosition + 2] & 0xff; //电发数据
            int rotationNumber = receiverBytes[carDynamoStatePosition + 3] & 0xff; //转速
            int powerState = receiverBytes[carDynamoStatePosition + 5]; //通讯状态
            int generatorState = receiverBytes[carDynamoStatePosition + 6]; //自检状态

            // Index 21 is treated as tenths and truncated to an int, e.g. 123 gives 12. Index 22
            // is multiplied by 50, e.g. 30 gives 1500.
            cableRobotInfo.setMotorElectricity((int) (centreDataCount / 10f));
            cableRobotInfo.setMotorRotateSpeed(rotationNumber * 50);

            StringBuilder model1 = new StringBuilder();
            model1.append((receiverBytes[carMainJimiControl + 3] & 0xff));
            model1.append(".");
            model1.append((receiverBytes[carMainJimiControl + 4] & 0xff));
            model1.append(".");
            model1.append((receiverBytes[carMainJimiControl + 5] & 0xff));
            model1.append(".");
            model1.append((receiverBytes[carMainJimiControl + 6] & 0xff));

            parseResultCable(cableRobotInfo);
        }
    }
    /**
     * 解析结果
     *
     * @param data
     */
    public abstract void parseResultCable(CableRobotInfo data);

    /**
     * Joins two unsigned bytes big-endian into a value from 0 to 65535, e.g. 0x01 and 0x2C give
     * 300. Callers mask with 0xff first, because a negative byte would otherwise set the upper
     * bits.
     */
    private int getHexFromHighAndLow(int high, int low) {
        return high << 8 | low;
    }
}
