/*
 * Flattens two device telemetry snapshots into one ordered list of SpecialistModelInfo rows. Each
 * row carries a group label, a field label and the value read from a matching getter. Cable data
 * comes first, then crawler data, and each sub-object is read in its own block. The single static
 * method keeps no state between calls, so each call builds a fresh list from whatever the two
 * snapshots hold at that moment.
 */
package com.alratia.robot.presenters.control;

import com.alratia.robot.model.SpecialistModelInfo;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the static method below and no fields, so calls from any caller need no setup.
 */
public class DeviceDataUtil {
    /**
     * Either argument may be null, and so may any of their sub-objects; a null source only drops
     * its block of rows. With both arguments null, the method returns an empty list, not null.
     * With every source present, it returns 58 rows: 12 from the cable side and 46 from the
     * crawler side. Every row passes the same trailing 0F, 0F, false, so rows differ only in their
     * labels and value.
     */
    public static List<SpecialistModelInfo> getSpecialistModelInfo(CrawlerInfo crawlerInfo, CableInfo cableInfo) {

        // The list is new on each call and is returned to the caller as is, so callers can change
        // it without touching another call's result.
        List<SpecialistModelInfo> specialistModelInfoList = new ArrayList<>();

        // Checking the outer object before its getters avoids a NullPointerException on the nested
        // getCable() and getDevice() calls below.
        if (cableInfo != null) {

            // getCable() is called again for every row rather than held in a local, so all nine
            // rows depend on it returning the same object each time.
            if (cableInfo.getCable() != null) {
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电池电量", cableInfo.getCable().getBatteryValue(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电池电压", cableInfo.getCable().getBatteryVoltage(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "计米器", cableInfo.getCable().getJcsCount(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电机电流", cableInfo.getCable().getMotorElectricity(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电机转速", cableInfo.getCable().getMotorRotateSpeed(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电机温度", cableInfo.getCable().getMotorTemp(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电机通信状态", cableInfo.getCable().getMotorCmStatus(), 0F, 0F, false));

                // These two status rows still belong to the same non-null cable block, giving nine
                // cable rows in all.
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电机驱动器状态", cableInfo.getCable().getDriverStatus(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "电池通讯状态", cableInfo.getCable().getBatteryCmStatus(), 0F, 0F, false));
            }

            // This block is independent of the one above. A cable snapshot with no getCable() data
            // but a device part still yields these three rows, and the reverse yields only the
            // nine above.
            if (cableInfo.getDevice() != null) {

                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "连接数量", cableInfo.getDevice().getConnectCount(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "连接IP", cableInfo.getDevice().getIpAddr(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("缆车", "版本号", cableInfo.getDevice().getVersion(), 0F, 0F, false));
            }
        }

        // The crawler side is handled after the cable side, so its rows always follow the cable
        // rows in the list. For example, with only getCable() present and crawlerInfo null, the
        // result is exactly those nine cable rows.
        if (crawlerInfo != null) {

            // The robot block is the largest, at 28 rows. Its four-motor fields are added by kind,
            // all currents, then all speeds, then all temperatures, rather than motor by motor,
            // and a reader that indexes rows by position depends on this order.
            if (crawlerInfo.getRobotInfo() != null) {
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "倾斜角度", crawlerInfo.getRobotInfo().getPoseSlant(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "横滚角度", crawlerInfo.getRobotInfo().getPoseRoll(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "航向角度", crawlerInfo.getRobotInfo().getDirection(), 0F, 0F, false));

                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "腔体压力", crawlerInfo.getRobotInfo().getCavityPressure(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "腔体温度", crawlerInfo.getRobotInfo().getCavityTemperature(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电池1电压", crawlerInfo.getRobotInfo().getBattery1Voltage(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电池2电压", crawlerInfo.getRobotInfo().getBattery2Voltage(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电池1电量", crawlerInfo.getRobotInfo().getBattery1Capacity(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电池2电量", crawlerInfo.getRobotInfo().getBattery2Capacity(), 0F, 0F, false));

                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机1电流", crawlerInfo.getRobotInfo().getMotor1Electric(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机2电流", crawlerInfo.getRobotInfo().getMotor2Electric(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机3电流", crawlerInfo.getRobotInfo().getMotor3Electric(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机4电流", crawlerInfo.getRobotInfo().getMotor4Electric(), 0F, 0F, false));

                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机1转速", crawlerInfo.getRobotInfo().getMotor1Rspeed(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机2转速", crawlerInfo.getRobotInfo().getMotor2Rspeed(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机3转速", crawlerInfo.getRobotInfo().getMotor3Rspeed(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机4转速", crawlerInfo.getRobotInfo().getMotor4Rspeed(), 0F, 0F, false));

                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机1温度", crawlerInfo.getRobotInfo().getMotor1Temp(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机2温度", crawlerInfo.getRobotInfo().getMotor2Temp(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机3温度", crawlerInfo.getRobotInfo().getMotor3Temp(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机4温度", crawlerInfo.getRobotInfo().getMotor4Temp(), 0F, 0F, false));

                // This single reading has its own group of one, placed between the motor
                // temperatures and the laser and battery-current rows.
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "测距距离", crawlerInfo.getRobotInfo().getRangeFinding(), 0F, 0F, false));

                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "激光强度", crawlerInfo.getRobotInfo().getLaserPower(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电池1电流", crawlerInfo.getRobotInfo().getBattery1Elect(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电池2电流", crawlerInfo.getRobotInfo().getBattery2Elect(), 0F, 0F, false));

                // These three status rows close the robot block; any new robot field added after
                // them shifts the positions of every later block.
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "CAN通信状态", crawlerInfo.getRobotInfo().getCanCmStatus(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "驱动器状态", crawlerInfo.getRobotInfo().getDriverStatus(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("机器人", "电机状态", crawlerInfo.getRobotInfo().getMotorStatus(), 0F, 0F, false));
            }

            // Field labels such as pressure, temperature and status repeat across this block and
            // the two after it. Only the first string tells those rows apart, so it must stay
            // distinct per block.
            if (crawlerInfo.getPtzInfo() != null) {

                specialistModelInfoList.add(new SpecialistModelInfo("云台", "轴向角", crawlerInfo.getPtzInfo().getAxialAngle(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("云台", "径向角", crawlerInfo.getPtzInfo().getRadialAngle(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("云台", "气压", crawlerInfo.getPtzInfo().getAirPressure(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("云台", "温度", crawlerInfo.getPtzInfo().getTemperature(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("云台", "置位状态", crawlerInfo.getPtzInfo().getSetStatus(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("云台", "状态", crawlerInfo.getPtzInfo().getOnlineStatus(), 0F, 0F, false));
            }

            // The lift block adds five rows and, like the others, is skipped as a whole when
            // getLiftInfo() returns null.
            if (crawlerInfo.getLiftInfo() != null) {

                specialistModelInfoList.add(new SpecialistModelInfo("升降架", "高度", crawlerInfo.getLiftInfo().getHeight(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("升降架", "角度", crawlerInfo.getLiftInfo().getAngle(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("升降架", "气压", crawlerInfo.getLiftInfo().getAirPressure(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("升降架", "温度", crawlerInfo.getLiftInfo().getTemperature(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("升降架", "状态", crawlerInfo.getLiftInfo().getOnlineStatus(), 0F, 0F, false));
            }

            // The light block adds three rows, reusing the same pressure, temperature and status
            // field labels as the two blocks above.
            if (crawlerInfo.getLightInfo() != null) {

                specialistModelInfoList.add(new SpecialistModelInfo("大灯", "气压", crawlerInfo.getLightInfo().getAirPressure(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("大灯", "温度", crawlerInfo.getLightInfo().getTemperature(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("大灯", "状态", crawlerInfo.getLightInfo().getOnlineStatus(), 0F, 0F, false));
            }


            // Version, IP and connection-count labels also appear in the cable device block. Only
            // the group label separates the two sets, and this set always comes last in the list.
            if (crawlerInfo.getDeviceInfo() != null) {

                specialistModelInfoList.add(new SpecialistModelInfo("设备信息", "版本号", crawlerInfo.getDeviceInfo().getVersion(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("设备信息", "连接ip", crawlerInfo.getDeviceInfo().getIpAddr(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("设备信息", "设备类型", crawlerInfo.getDeviceInfo().getDeviceType(), 0F, 0F, false));
                specialistModelInfoList.add(new SpecialistModelInfo("设备信息", "连接数量", crawlerInfo.getDeviceInfo().getConnectCount(), 0F, 0F, false));
            }
        }

        // The rows follow a fixed order: cable, cable device, robot, PTZ, lift, light, device
        // info. Absent sources are left out with no placeholder rows, so positions shift whenever
        // a source is missing.
        return specialistModelInfoList;
    }

}
