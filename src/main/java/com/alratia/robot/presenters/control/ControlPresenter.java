/*
 * Turns UI control actions for a cable car and a tracked crawler into bytes in command buffers
 * inherited from BaseSend, and rebroadcasts parsed device status as Android broadcasts. Each
 * control method picks a slot offset from a command group base and merges a value into it through
 * operatorCable or operatorCrawler. BaseApplication.cableCarType chooses between the cable and
 * snake layouts. Crawler motion and cable wire feed are coupled: moveRocker and moveButton record
 * the motion direction in mMoveAction and, in auto wire mode, stop or scale the wire. sendCommand
 * adds a periodic time write that setRegistCode and getUid pause and setTime resumes.
 */
package com.alratia.robot.presenters.control;

import android.content.Intent;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CableRobotInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.HEXArray;
import com.alratia.robot.utils.HkUtils;
import com.alratia.robot.utils.LogThreadUtil;
import com.alratia.robot.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ControlPresenter extends BaseSend implements CablePresentImpl, CrawlerPresentImpl {

    /**
     * Gear table for cableRotateSpeed when cableCarType is 0: the index is the gear 0 to 10, and
     * the value is the wire speed sent, rising by 400 up to 4000.
     */
    public static final int[] cableRotateSpeedArrays = {0, 400, 800, 1200, 1600, 2000, 2400, 2800, 3200, 3600, 4000};
    /**
     * Same gear table for any other cableCarType, rising by 300 up to 3000.
     */
    public static final int[] cableRotateSpeedArraysXL = {0, 300, 600, 900, 1200, 1500, 1800, 2100, 2400, 2700, 3000};
    /**
     * Set to 1 by moveButton actions 1 to 4 and back to 0 by moveRocker; the stop action leaves it
     * as it was.
     */
    private int moveModel = 0;//0=码盘模式 1= 超声传感模式
    /**
     * Crawler motion from the last stick or stop: 0 stopped, 1 stick above centre (y > 128), 2 any
     * other off-centre position; cableRotateSpeed and the auto wire logic read it.
     */
    private int mMoveAction = 0;
    /**
     * Speed handed to the HkUtils PTZ calls; ptz_moveSpeed sets it to its action plus one.
     */
    private int mPtzSpeed = 4;
    private boolean mCanUpdateUtc = true;
    /**
     * Value cableZeroReset sends next; it flips between 1 and 0 on each call, starting at 1.
     */
    private int zeroResetValue = 1;
    /**
     * Each intent is reused: the extra is put, broadcast, then removed, so the next broadcast does
     * not carry a stale payload.
     */
    private final Intent mBroadCastIntentCrawler = new Intent("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER");
    private final Intent mBroadCastIntentCable = new Intent("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE");
    private final Intent mBroadCastIntentCable2 = new Intent("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE2");
    /**
     * Time of the last UTC write; since it starts at 0, the first eligible sendCommand writes at
     * once.
     */
    private long mLastChangeUtcTime;
    /**
     * Last gear speed looked up by cableRotateSpeed, kept so the wire speed can be restored or
     * scaled when the crawler stops or moves.
     */
    private int cableWireSpeed;
    private boolean mIsAutoPutWire;
    /**
     * Crawler speed from moveSpeed; moveRocker scales the stick by maxSpeed × 12.8, so 10 gives
     * the full ±128 range and 0 holds the stick at centre.
     */
    private int maxSpeed;

    public ControlPresenter() {
    }

    @Override
    public void sendCommand() {
        super.sendCommand();
        // The time is rewritten at most once every 5 seconds, only while crawlerCommandsIsPassword
        // is 1 and no register or UID request has paused it.
        if (AppEngin.crawlerCommandsIsPassword == 1 && System.currentTimeMillis() - mLastChangeUtcTime >= 5 * 1000 && mCanUpdateUtc) {
            mLastChangeUtcTime = System.currentTimeMillis();
            updateUtcTime();
        }
    }

    /**
     * Writes year, month and day into register slots crawlerCommand6 + 2 to + 4, writing 0 into
     * slot + 1 before them and 1 after them.
     */
    private void updateUtcTime() {
        final Calendar date = Calendar.getInstance();//年月日时分
        // A nonzero GPS time replaces the device clock as the source.
        if (AppEngin.GPS_TIME != 0) date.setTime(new Date(AppEngin.GPS_TIME));
        int year = date.get(Calendar.YEAR);
        // Years before 2000 clamp to 2000, so year 2000 + n is sent as n.
        if (year < 2000) year = 2000;
        // Calendar.MONTH counts from 0, hence the + 1: January is sent as 1.
        final byte[] utcs = {(byte) (year - 2000 < 0 ? 0 : year - 2000), (byte) (date.get(Calendar.MONTH) + 1),
                (byte) date.get(Calendar.DAY_OF_MONTH), (byte) date.get(Calendar.HOUR_OF_DAY), (byte) date.get(Calendar.MINUTE)};
        operatorCrawler(crawlerCommand6 + 1, 0, 0);
        operatorCrawler(crawlerCommand6 + 2, 0, utcs[0]);
        operatorCrawler(crawlerCommand6 + 3, 0, utcs[1]);
        operatorCrawler(crawlerCommand6 + 4, 0, utcs[2]);
        operatorCrawler(crawlerCommand6 + 1, 0, 1);
    }

    @Override
    public void parseResult(CrawlerInfo crawlerInfo, CableInfo cableInfo) {
        // A null info skips only its own broadcast, so crawler and cable status can arrive
        // separately.
        if (mBroadCastIntentCrawler != null && crawlerInfo != null) {
            try {
                mBroadCastIntentCrawler.putExtra("KEY_RESULT_CRAWLER_INFO", crawlerInfo);
                BaseApplication.context().sendBroadcast(mBroadCastIntentCrawler);
                mBroadCastIntentCrawler.removeExtra("KEY_RESULT_CRAWLER_INFO");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (cableInfo != null && mBroadCastIntentCable != null) {
            try {
                mBroadCastIntentCable.putExtra("KEY_RESULT_CABLE_INFO", cableInfo);
                BaseApplication.context().sendBroadcast(mBroadCastIntentCable);
                mBroadCastIntentCable.removeExtra("KEY_RESULT_CABLE_INFO");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void parseResultCable(CableRobotInfo cableRobotInfo) {
        mBroadCastIntentCable2.putExtra("KEY_RESULT_CABLE_INFO_CABLE", cableRobotInfo);
        BaseApplication.context().sendBroadcast(mBroadCastIntentCable2);
        mBroadCastIntentCable2.removeExtra("KEY_RESULT_CABLE_INFO_CABLE");
    }

    public int getMoveModel() {
        return moveModel;
    }

    public void setIsAutoPutWire(boolean mIsAutoPutWire) {
        this.mIsAutoPutWire = mIsAutoPutWire;
    }

    /**
     * ----------------------线缆车控制----------------------------------
     */
    @Override
    public void cableWireMove(int direct) {
        // Stop writes 0; directions 1 and 2 write 1 and 2 for cableCarType 0, or 17 and 33 into
        // the snake slot otherwise; any other value writes nothing.
        switch (direct) {
            case 0:
                operatorCable(cableCommand1 + 1, 0, 0);
                break;
            case 1:
                if (BaseApplication.cableCarType == 0) {
                    operatorCable(cableCommand1 + 1, 0, 1);
                } else {
                    operatorCable(snakeCommands1 + 1, 0, 17);
                }
                break;
            case 2:
                if (BaseApplication.cableCarType == 0) {
                    operatorCable(cableCommand1 + 1, 0, 2);
                } else {
                    operatorCable(snakeCommands1 + 1, 0, 33);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void cableRotateSpeed(int speed) {//0-10档
        if (BaseApplication.cableCarType == 0) {
            cableWireSpeed = cableRotateSpeedArrays[speed];
        } else {
            cableWireSpeed = cableRotateSpeedArraysXL[speed];
        }
        // The speed is always remembered but only sent when auto wire feed is off or the crawler
        // is stopped; while it moves in auto mode, moveRocker sends it instead.
        if (!mIsAutoPutWire || mMoveAction == 0) {
            if (BaseApplication.cableCarType == 0) {//收放速度
                operatorCable(cableCommand1 + 2, 0, getHighHex(cableWireSpeed));
                operatorCable(cableCommand1 + 3, 0, getLowHex(cableWireSpeed));
            } else {//收放速度
                // The snake layout stores the low byte first; the other layout stores the high
                // byte first.
                operatorCable(snakeCommands3 + 1, 0, getLowHex(cableWireSpeed));
                operatorCable(snakeCommands3 + 2, 0, getHighHex(cableWireSpeed));
            }
        }
    }

    /**
     * Raw speed with no gear lookup. It uses the same slots as cableRotateSpeed. Sent in every state: while
     * reversing in auto wire feed moveRocker scales it by the stick.
     */
    public void cableRotateSpeed3000(int speed) {//直接设置收放速度
        if (BaseApplication.cableCarType == 0) {
            operatorCable(cableCommand1 + 2, 0, getHighHex(speed));
            operatorCable(cableCommand1 + 3, 0, getLowHex(speed));
        } else {
            operatorCable(snakeCommands3 + 1, 0, getLowHex(speed));
            operatorCable(snakeCommands3 + 2, 0, getHighHex(speed));
        }
    }

    @Override
    public void cableWireMomental(int direction) {//点动
        operatorCable(cableCommand1 + 4, 0, direction);
    }

    @Override
    public void cableZeroReset() {//归零
        // With bitAnd 0 the slot is replaced by the value: the first call sends 1, the next 0, and
        // so on.
        operatorCable(cableCommand1 + 5, 0, zeroResetValue);
        if (zeroResetValue == 0) zeroResetValue = 1;
        else zeroResetValue = 0;
    }

    @Override
    public void cableCluthSwitch(int status) {//离合
        // Only 0 and 1 are written; any other status leaves the slot unchanged. The driver and
        // firmware switches below follow the same rule.
        switch (status) {
            case 0:
                operatorCable(cableCommand1 + 6, 0, 0);
                break;
            case 1:
                operatorCable(cableCommand1 + 6, 0, 1);
                break;
        }
    }

    @Override
    public void cableDriverSwitch(int status) {//驱动
        switch (status) {
            case 0:
                operatorCable(cableCommand1 + 7, 0, 0);
                break;
            case 1:
                operatorCable(cableCommand1 + 7, 0, 1);
                break;
        }
    }

    @Override
    public void firmwareUpgradeCable(int status) {//线缆固件升级
        switch (status) {
            case 0:
                operatorCable(cableCommand2 + 1, 0, 0);
                break;
            case 1:
                operatorCable(cableCommand2 + 1, 0, 1);
                break;
        }
    }

    /**
     * ----------------------履带车控制----------------------------------
     */
    @Override
    public void moveButton(int action) {//行进模式
        // Action 0 stops: mode byte 0, both stick bytes centred at 128 and, in auto wire mode, the
        // wire stopped with its full gear speed restored. Actions 1 to 4 select mode 1 and write
        // the action itself into slot + 2.
        switch (action) {
            case 0:
                operatorCrawler(crawlerCommand1 + 2, 0, 0);
                operatorCrawler(crawlerCommand1 + 5, 0, 128);
                operatorCrawler(crawlerCommand1 + 6, 0, 128);
                mMoveAction = 0;
                if (mIsAutoPutWire) {
                    cableWireMove(0);
                    cableRotateSpeed3000(cableWireSpeed);
                }
                break;
            case 1:
                moveModel = 1;
                operatorCrawler(crawlerCommand1 + 1, 0, 1);
                operatorCrawler(crawlerCommand1 + 2, 0, 1);
                break;
            case 2:
                moveModel = 1;
                operatorCrawler(crawlerCommand1 + 1, 0, 1);
                operatorCrawler(crawlerCommand1 + 2, 0, 2);
                break;
            case 3:
                moveModel = 1;
                operatorCrawler(crawlerCommand1 + 1, 0, 1);
                operatorCrawler(crawlerCommand1 + 2, 0, 3);
                break;
            case 4:
                moveModel = 1;
                operatorCrawler(crawlerCommand1 + 1, 0, 1);
                operatorCrawler(crawlerCommand1 + 2, 0, 4);
                break;

            default:
                break;
        }
    }

    @Override
    public void moveSpeed(int speedType) {//速度
        maxSpeed = speedType;
        // Sent as two bytes, high then low; for example, 10 gives 0 and 10.
        operatorCrawler(crawlerCommand1 + 3, 0, getHighHex(speedType));
        operatorCrawler(crawlerCommand1 + 4, 0, getLowHex(speedType));
    }

    @Override
    public void moveRocker(int x, int y) {
        LogThreadUtil.writeActionLog("爬行器动作： x= " + x + " + y= " + y);
        Debug.d("control 爬行器动作：x = " + x + " y = " + y);
        // Stick input is centred at 128, so (v − 128) / 128 maps 0..255 to −1 up to about 0.99.
        float moveXReal = (x - 128) / 128f;
        float moveYReal = (y - 128) / 128f;
        // Example: maxSpeed 5 gives max 64, so y 0 becomes 64 and y 255 becomes (int)(128 + 63.5)
        // = 191.
        int max = (int) (maxSpeed * 12.8f);
        if (max == 0) {
            x = 128;
            y = 128;
        } else {
            x = (int) (128 + max * moveXReal);
            y = (int) (128 + max * moveYReal);
        }
        // Rocker driving resets moveModel to 0 and writes mode byte 0, replacing any mode chosen
        // by moveButton.
        moveModel = 0;
        operatorCrawler(crawlerCommand1 + 1, 0, 0);
        operatorCrawler(crawlerCommand1 + 5, 0, x);
        operatorCrawler(crawlerCommand1 + 6, 0, y);
        // At centre the wire stops in auto mode and its full speed is restored; y above centre
        // sets action 1 and leaves the wire commands as they were.
        if (x == 128 && y == 128) {
            mMoveAction = 0;
            if (mIsAutoPutWire) {
                cableWireMove(0);
                cableRotateSpeed3000(cableWireSpeed);
            }
        } else if (y > 128) {
            mMoveAction = 1;
        } else {
            // Any other off-centre position, including y exactly 128 with x off centre, counts as
            // action 2.
            mMoveAction = 2;
            if (mIsAutoPutWire) {
                // The wire speed scales with how far y sits below centre: with gear speed 1200 and
                // y 64, 1200 × 64 / 128 = 600, while y 128 gives 0. The multiplication comes
                // before the integer division.
                cableRotateSpeed3000(cableWireSpeed * (128 - y) / 128);
                cableWireMove(1);
            }
        }
    }

    @Override
    public void move_cluth(int action) {//履带车离合
        switch (action) {
            case 0:
                // Slot crawlerCommand1 + 7 is shared by several switches, and each mask keeps the
                // other switches' bits: 207 (0xCF) clears bits 0x30, and 16 sets 0x10.
                operatorCrawler(crawlerCommand1 + 7, 207, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand1 + 7, 207, 16);
                break;
        }
    }

    @Override
    public void sonar_power(int action) {//超声
        switch (action) {
            case 0:
                // Mask 63 (0x3F) clears the top two bits; 64 sets 0x40.
                operatorCrawler(crawlerCommand1 + 7, 63, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand1 + 7, 63, 64);
                break;
        }
    }

    @Override
    public void driver_power(int action) {//驱动
        switch (action) {
            case 0:
                // Mask 252 (0xFC) clears the low two bits; 1 sets 0x01.
                operatorCrawler(crawlerCommand1 + 7, 252, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand1 + 7, 252, 1);
                break;
        }
    }

    @Override
    public void laserOnOff(int action) {//激光
        switch (action) {
            case 0:
                // Mask 243 (0xF3) clears bits 0x0C; 4 sets 0x04.
                operatorCrawler(crawlerCommand1 + 7, 243, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand1 + 7, 243, 4);
                break;
        }
    }

    @Override
    public void electLevel(int action) {//电操
        operatorCrawler(crawlerCommand1 + 8, 0, action);
    }

    /**
     * ----------------------爬行器云台控制----------------------------------
     */
    @Override
    public void ptz_move(int action) {
        // Each case writes a code into crawlerCommand2 + 1. Stop, the four directions and reset
        // also drive the camera PTZ through HkUtils with the current play ID. The byte codes
        // differ from the action numbers (up 3, down 4, left 1, right 2), and actions 6 to 9 only
        // write the byte.
        switch (action) {
            case 0:
                Debug.d("control 云台动作：MOVE_STOP");
                operatorCrawler(crawlerCommand2 + 1, 0, 0);
                HkUtils.ptzStop(HkArgs.getInstance().getM_iPlayID());
                break;
            case 1:
                Debug.d("control 云台动作：MOVE_TOP");
                operatorCrawler(crawlerCommand2 + 1, 0, 3);
                HkUtils.ptzMoveTop(HkArgs.getInstance().getM_iPlayID(), mPtzSpeed);
                break;
            case 2:
                Debug.d("control 云台动作：MOVE_BOTTOM");
                operatorCrawler(crawlerCommand2 + 1, 0, 4);
                HkUtils.ptzMoveDown(HkArgs.getInstance().getM_iPlayID(), mPtzSpeed);
                break;
            case 3:
                Debug.d("control 云台动作：MOVE_LEFT");
                operatorCrawler(crawlerCommand2 + 1, 0, 1);
                HkUtils.ptzMoveLeft(HkArgs.getInstance().getM_iPlayID(), mPtzSpeed);
                break;
            case 4:
                Debug.d("control 云台动作：MOVE_RIGHT");
                operatorCrawler(crawlerCommand2 + 1, 0, 2);
                HkUtils.ptzMoveRight(HkArgs.getInstance().getM_iPlayID(), mPtzSpeed);
                break;
            case 5:
                Debug.d("control 云台动作：PTZ_RESET");
                operatorCrawler(crawlerCommand2 + 1, 0, 5);
                HkUtils.ptzReset(HkArgs.getInstance().getM_iPlayID());
                break;
            case 6:
                operatorCrawler(crawlerCommand2 + 1, 0, 6);
                break;
            case 7:
                operatorCrawler(crawlerCommand2 + 1, 0, 7);
                break;
            case 8:
                operatorCrawler(crawlerCommand2 + 1, 0, 8);
                break;
            case 9:
                operatorCrawler(crawlerCommand2 + 1, 0, 9);
                break;
            default:
                break;
        }
    }

    @Override
    public void ptz_light_LX(int action) {//照明  补充照明
        operatorCrawler(crawlerCommand2 + 2, 0, action);//不直接发送
    }

    @Override
    public void ptz_moveSpeed(int action) {//速度
        // The buffer gets action and the PTZ calls get action + 1; for example, action 3 writes 3
        // and sets mPtzSpeed to 4.
        mPtzSpeed = action + 1;
        operatorCrawler(crawlerCommand2 + 3, 0, action);
    }

    @Override
    public void ptz_lazer(int action) {//激光
        switch (action) {
            case 0:
                // Slot crawlerCommand2 + 4 is shared with ptz_heat: mask 15 keeps the low nibble,
                // and 16 sets 0x10 in the high one.
                operatorCrawler(crawlerCommand2 + 4, 15, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand2 + 4, 15, 16);
                break;
        }
    }

    @Override
    public void ptz_heat(int action) {//加热
        switch (action) {
            case 0:
                // Mask 240 keeps the high nibble, which holds the laser bit; 1 sets 0x01.
                operatorCrawler(crawlerCommand2 + 4, 240, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand2 + 4, 240, 1);
                break;
        }

    }

    /**
     * ----------------------升降平台控制----------------------------------
     */
    @Override
    public void lift_move(int action) {//行进模式
        // Only actions 0 to 2 are written; any other action leaves the slot as it was.
        switch (action) {
            case 0:
                operatorCrawler(crawlerCommand3 + 1, 0, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand3 + 1, 0, 1);
                break;
            case 2:
                operatorCrawler(crawlerCommand3 + 1, 0, 2);
                break;
        }
    }

    /**
     * ------------------------其他部分----------------------------
     */
    @Override
    public void light_switch(int position, int status) {//照明  0：前照明 1：后照明 2：补充
        // position picks slot + 1 to + 3, and status is written unchanged; other positions are
        // ignored.
        switch (position) {
            case 0:
                operatorCrawler(crawlerCommand4 + 1, 0, status);
                break;
            case 1:
                operatorCrawler(crawlerCommand4 + 2, 0, status);
                break;
            case 2:
                operatorCrawler(crawlerCommand4 + 3, 0, status);
                break;
        }
    }

    @Override
    public void firmwareUpgradeCrawler(int status) {//履带车固件升级
        switch (status) {
            case 0:
                operatorCrawler(crawlerCommand5 + 1, 0, 0);
                break;
            case 1:
                operatorCrawler(crawlerCommand5 + 1, 0, 1);
                break;
        }
    }

    @Override
    public void poseCalibrate(int status) {//姿态检测
        if (status == 0) {
            operatorCrawler(crawlerCommand5 + 3, 0, 0);
        } else if (status == 1) {
            operatorCrawler(crawlerCommand5 + 3, 0, 1);
        }
    }

    @Override
    public boolean setRegistCode(String registCode) {
        // UTC writes are paused before validation, so they stay paused until setTime even when the
        // code is rejected.
        mCanUpdateUtc = false;
        // Each pair of characters is parsed as a hex byte. A pair that does not parse, or a lone
        // last character, becomes 0.
        String upCode = registCode.toUpperCase();
        List<char[]> bytes = new ArrayList<>();
        char[] charArray = upCode.toCharArray();
        // Characters are paired from the front: 24 characters give 12 bytes, and 23 characters
        // also give 12 because the lone last pair becomes 0.
        for (int i = 0; i < charArray.length; i = i + 2) {
            char[] c = new char[2];
            c[0] = charArray[i];
            if (i + 1 < charArray.length) c[1] = charArray[i + 1];
            bytes.add(c);
        }
        byte[] byteCodes = new byte[bytes.size()];
        for (int i = 0; i < bytes.size(); i++) {
            String hex = new String(bytes.get(i));
            int integer;
            try {
                integer = Integer.parseInt(hex, 16);
            } catch (Exception e) {
                integer = 0;
                Debug.e("device registCode turn to number wrong! " + hex);
            }
            byteCodes[i] = (byte) integer;
        }
        LogUtil.e("byteCodes", "" + HEXArray.byteToHex(byteCodes, byteCodes.length));
        int length = byteCodes.length;
        // Only 12 bytes are accepted; otherwise nothing is written to the buffers.
        if (length != 12) {
            Debug.e("device registCode length is wrong! length = " + length);
            return false;
        }
        for (int i = 0; i < byteCodes.length; i++) {
            // The 12 bytes fill slots crawlerCommand6 + 2 to + 13, and slot + 1 gets 2 after them.
            operatorCrawler(crawlerCommand6 + i + 2, 0, byteCodes[i]);
        }
        operatorCrawler(crawlerCommand6 + 1, 0, 2);
        return true;
    }

    @Override
    public void getUid() {
        // Pauses UTC writes, which also use slot + 1, and then puts 3 in that slot.
        mCanUpdateUtc = false;
        operatorCrawler(crawlerCommand6 + 1, 0, 3);
    }

    @Override
    public void setTime() {
        // Only re-enables the periodic time write; it is sent by the next sendCommand at least 5
        // seconds after the last write.
        mCanUpdateUtc = true;
    }

    private void operatorCable(int position, int bitAnd, int command) {//处理线缆车字节
        int b;
        // The new byte is (old & bitAnd) | command; every call here passes bitAnd 0, so the slot
        // simply becomes the command value cut to a byte.
        b = cableCommands[position] & 0xff;
        if (BaseApplication.cableCarType == 0)
            cableCommands[position] = (byte) (b & bitAnd | command);
        else snakeCommands[position] = (byte) (b & bitAnd | command);
    }

    /**
     * Same merge as operatorCable, (old & bitAnd) | command, so bitAnd selects which existing bits
     * survive.
     */
    private void operatorCrawler(int position, int bitAnd, int command) {
        int b;
        // Both crawler buffers take the byte, so what was set before the robot's first 106 frame
        // switches to password mode is still sent. The 56-byte frame has no register block
        // (crawlerCommand6).
        if (position < crawlerCommands.length) {
            b = crawlerCommands[position] & 0xff;
            crawlerCommands[position] = (byte) (b & bitAnd | command);
        }
        b = crawlerCommands2[position] & 0xff;
        crawlerCommands2[position] = (byte) (b & bitAnd | command);
    }

    @Override
    public void release() {
        super.release();
    }

    private int getHighHex(int speed) {
        // Keeps bits 8 to 15 only, so 1200 (0x04B0) gives 4; bits above 15 are dropped.
        int high = (speed & 0xff00) >> 8;
        return high;
    }

    private int getLowHex(int speed) {
        // Keeps the low 8 bits, so 1200 gives 176.
        return speed & 0xff;
    }


}
