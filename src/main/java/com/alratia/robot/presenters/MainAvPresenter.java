/*
 * Acts as the presenter behind the main screen. At construction it registers one broadcast
 * receiver, which turns crawler, cable-car, phone battery, location and online-state broadcasts
 * into calls on the MainViewImpl and publishes the latest device data to AppEngin static fields.
 * Cable frames feed the shown distance (mAllDistance plus the live cable reading) and a
 * DistanceHelper that reports speed back to the view. Crawler frames drive the batteries, laser
 * reading, angle gauges and the tilt and air-pressure warnings, checked against limits in
 * SharedPreferences. release must be called to unregister the receiver and release the helper.
 */
package com.alratia.robot.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.helpers.DistanceHelper;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CableRobotInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.impl.MainAvPresentImpl;
import com.alratia.robot.ui.dialogs.ConnectStateDialog;
import com.alratia.robot.ui.fragments.AdvanceSetFragment;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;
import com.alratia.robot.ui.impl.MainViewImpl;
import com.alratia.robot.ui.views.MyPopupWindow;
import com.alratia.robot.utils.ByteUtil;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.ViewPicIdChooseUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 首页fragment逻辑
 */
public class MainAvPresenter implements MainAvPresentImpl {

    /**
     * Taken from the view and used both to register and to unregister the receiver, so both calls
     * act on the same object.
     */
    private Context context;
    private MainViewImpl mainView;

    private int mCarKind = 4;//小车的种类

    private boolean isDone = false;

    /**
     * Running total changed only by addDistance and clearAllDistance; the total shown on cable
     * frames adds the current cable reading on top of it.
     */
    private float mAllDistance;

    private boolean mIsOpenBigerM2;
    //"小车离信道口的距离(light)"
    private float mCurrentMiDistance;

    //"小车的角度"
    private float mPitchAngle;

    private int mLastLiftHeight;

    private DistanceHelper distanceHelper;
    private float mDistanceOffset;

    /**
     * Angles last pushed to the gauge views; a new reading redraws a gauge only when it differs
     * from these by at least 2, while the text views are refreshed on every frame.
     */
    private float mLastRollAngle;
    private float mLastPicthAngle;
    private float mLastPtzRollAngle;
    private float mLastPtzPicthAngle;

    /**
     * Seeded from BaseApplication in the constructor and overwritten by each online-state
     * broadcast; together they choose the success, warning or break-off indicator.
     */
    private boolean mIsCrawlerOnline;
    private boolean mIsCableOnline;

    /**
     * Stays null until showConnecState runs, so before that online changes reach only the main
     * view.
     */
    private ConnectStateDialog mConnectStateDialog;

    /**
     * Last cable frame, kept so crawler and cable broadcasts can both pass the latest pair to
     * setRemoteDeviceInfo; either may still be null before its first frame.
     */
    private CableInfo mCableCarInfo;

    private CrawlerInfo mCrawlerInfo;

    /**
     * Both windows are built on first show and reused for every later show.
     */
    private MyPopupWindow mPopupWindowAutoMove;
    private MyPopupWindow mPopupWindowAutoMoveBack;

    /**
     * summary　MainAvPresenter的构造函数
     */
    public MainAvPresenter(MainViewImpl mainView) {
        // Both fields are assigned before initBroadCast and the DistanceHelper are created,
        // because the receiver and the speed callback use them.
        this.mainView = mainView;
        context = mainView.getContext();

        //注册广播
        initBroadCast();

        // setXianlancheInfo and setXianlancheInfo2 pass each new cable distance to this helper,
        // and the speed it reports is forwarded to the view.
        distanceHelper = new DistanceHelper(new DistanceHelper.OnSpeedByDistanceListener() {
            @Override
            public void currentSpeed(float currentSpeed) {
                if (mainView != null)
                    mainView.setCurrentSpeed(currentSpeed);
            }
        });

        //更新连接状态
        mIsCableOnline = BaseApplication.context().ismIsCableOnline();
        // Reads the flags the application already holds, so the indicator is right before any
        // online broadcast arrives; the dialog is still null here, so only the main view changes.
        mIsCrawlerOnline = BaseApplication.context().ismIsCrawlerOnline();
        updateConnectStateDialog();
    }

    /**
     * summary 注册广播
     */
    private void initBroadCast() {
        // One filter covers every action the receiver tests; the custom action strings must match
        // the ones the senders use.
        IntentFilter filter = new IntentFilter();
        //系统电池电量广播
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(LocatePresenter.BROADCAST_LOCATE);
        filter.addAction("BROADCAST_KEY_GET_DEVICE_ONLINE");
        //注册机器人通信协议解析广播
        filter.addAction("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER");
        filter.addAction("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE");
        filter.addAction("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE2");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; release undoes this
        // registration.
        ContextCompat.registerReceiver(context, system_battery_receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 接收设备信息、电池电量、定位及设备在线状态广播
     */
    private BroadcastReceiver system_battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each action gets its own if rather than else-if, but an intent carries one action,
            // so at most one branch runs.
            if (intent.getAction().equals("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER")) {
                CrawlerInfo info = null;
                // A missing extra leaves info null, and a wrongly typed one fails the cast inside
                // the try; either way the frame is dropped.
                try {
                    info = (CrawlerInfo) intent.getSerializableExtra("KEY_RESULT_CRAWLER_INFO");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != null) {
                    // The field must be set before setPaxingqiInfo runs, because that method reads
                    // the register info from mCrawlerInfo rather than from its argument.
                    mCrawlerInfo = info;
                    //更新到主界面
                    mainView.setRemoteDeviceInfo(mCrawlerInfo, mCableCarInfo);
                    setPaxingqiInfo(info);
                }
            }

            if (intent.getAction().equals("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE")) {
                CableInfo info = null;
                try {
                    info = (CableInfo) intent.getSerializableExtra("KEY_RESULT_CABLE_INFO");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != null) {
                    mCableCarInfo = info;

                    //更新到主界面
                    mainView.setRemoteDeviceInfo(mCrawlerInfo, mCableCarInfo);

                    setXianlancheInfo(info);
                }
            }
            // This frame type updates only distance and device battery; mCableCarInfo and
            // AppEngin.DEV_CABLE_INFO keep their previous values.
            if (intent.getAction().equals("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE2")) {
                CableRobotInfo info2 = null;
                try {
                    info2 = (CableRobotInfo) intent.getSerializableExtra("KEY_RESULT_CABLE_INFO_CABLE");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info2 != null) {
                    setXianlancheInfo2(info2);
                }
            }

            /**
             * 电池电量（手机电池电量）
             */
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                //电池的剩余电量
                int level = ViewPicIdChooseUtil.getTerminalBattery(intent);
                // A level of -1 from getTerminalBattery is skipped, so the last shown phone
                // battery stays on screen.
                if (level != -1)
                    mainView.setTeminalBattery(level, ViewPicIdChooseUtil.getBatteryId(level));
            }

            /**
             * 定位信息
             */
            if (intent.getAction().equals(LocatePresenter.BROADCAST_LOCATE)) {
                // When an extra is missing, -1000 is what reaches setLocation.
                double latitude = intent.getDoubleExtra(LocatePresenter.KEY_LATITUDE, -1000);
                double longitude = intent.getDoubleExtra(LocatePresenter.KEY_LONTITUDE, -1000);
                mainView.setLocation(latitude, longitude);
            }

            /**
             * 设备是否在线
             */
            if (intent.getAction().equals("BROADCAST_KEY_GET_DEVICE_ONLINE")) {
                // Missing extras count as offline.
                mIsCableOnline = intent.getBooleanExtra("KEY_IS_CABLE_ONLINE", false);
                mIsCrawlerOnline = intent.getBooleanExtra("KEY_IS_CRAWLER_ONLINE", false);

                //更新连接状态
                updateConnectStateDialog();
            }

        }
    };

    /**
     * summary 设置云台小车相关数据
     *
     */
    private void setXianlancheInfo(CableInfo info) {

        if (info == null) {
            return;
        }

        // The cable count is divided by 1000, so a count of 2500 becomes 2.5; a frame with no
        // cable object reads as 0.
        mCurrentMiDistance = info.getCable() == null ? 0 : info.getCable().getJcsCount() / 1000.0F;

        if (distanceHelper != null) {
            distanceHelper.setmCurrentDistance(mCurrentMiDistance);
        }
        // mPitchAngle comes from the latest crawler frame, so it is 0 until one has arrived.
        mainView.setCurrentMiDistance(mCurrentMiDistance, mPitchAngle);
        // With mAllDistance at 10.0 and a current reading of 2.5, the view shows 12.5.
        float allMiDistance = mAllDistance + mCurrentMiDistance;
        mainView.setAllMiDistance(allMiDistance);

        //电量
        int deviceBattery = info.getCable() == null ? 0 : info.getCable().getBatteryValue();
        mainView.setDeviceBattery(deviceBattery, ViewPicIdChooseUtil.getBatteryId(deviceBattery));

        // Published statically so other code can read the latest full cable frame.
        AppEngin.DEV_CABLE_INFO = info;


    }

    private void setXianlancheInfo2(CableRobotInfo info2) {
        if (info2 == null) {
            return;
        }
        // Same scaling as the cable frame: the count divided by 1000 gives the current distance.
        mCurrentMiDistance = info2 == null ? 0 : info2.getJcsCount() / 1000.0F;

        if (distanceHelper != null) {
            distanceHelper.setmCurrentDistance(mCurrentMiDistance);
        }
        mainView.setCurrentMiDistance(mCurrentMiDistance, mPitchAngle);
        float allMiDistance = mAllDistance + mCurrentMiDistance;
        mainView.setAllMiDistance(allMiDistance);

        //电量
        int deviceBattery = info2 == null ? 0 : info2.getBatteryValue();
        mainView.setDeviceBattery(deviceBattery, ViewPicIdChooseUtil.getBatteryId(deviceBattery));

    }

    //获取机器人注册的时间
    private long getRegistTime(byte[] data) {

        //注册时间是date 数据为空则不显示，不为空则显示
        int year = data[0] & 0xFF;
        // Masking with 0xFF reads each byte as 0 to 255 rather than as a signed value.
        int month = data[1] & 0xFF;
        int day = data[2] & 0xFF;
        //如果年月日都是0
        if (year == 0 && month == 0 && day == 0) {
            // An all-zero date returns 0, which callers treat as no date to show.
            return 0;
        }
        if (year == 1 && month == 2 && day == 3) {
            // The triple 1, 2, 3 returns 123 directly, without parsing.
            return 123;
        }
        // A year byte of 23 yields the prefix "2023"; the yy field of SimpleDateFormat takes a
        // year of more than two digits literally, so it is parsed as a four-digit year.
        String date = "20" + year + "-" + month + "-" + day;
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure also returns 0, the same result as an empty date.
        return 0;
    }


    /**
     * summary 设置爬行器相关数据
     *
     */
    private void setPaxingqiInfo(CrawlerInfo info) {

        // Register info with a nonzero dVersion sets version 1 and selects an action by dataType;
        // otherwise the version is set to 0 and no action is taken.
        if (mCrawlerInfo.getCrawlerRegisterInfo() != null
                && mCrawlerInfo.getCrawlerRegisterInfo().getdVersion() != 0) {

            AppEngin.DEV_CRAWLER_VERSION = 1;

            //申请小车设置类型
            int dataType = mCrawlerInfo.getCrawlerRegisterInfo().getDataType();
            byte[] data = mCrawlerInfo.getCrawlerRegisterInfo().getData();

            // A dataType outside 0 to 3 matches no case and does nothing.
            switch (dataType) {
                case 0:
                    //获取当前时间
                    if (mainView != null) mainView.sendTimeNow();
                    break;
                case 1:
                    //显示报警日期
                    Debug.e("getRegistTime \u65f6\u95f4\u8fd4\u56de" + ByteUtil.bytes2HexString(data, data.length));
                    long registTime = getRegistTime(data);
                    if (mainView != null)
                        mainView.showAlarmDate(registTime);
                    break;
                case 2:
                    //获取注册时间
                    registTime = getRegistTime(data);
                    if (mainView != null) mainView.showRegistResult(registTime);
                    break;
                case 3:
                    //获取uid
                    String uid = ByteUtil.bytes2IntString(data, data.length);
                    // The uid is shown and stored, and then the current time is sent, as in case
                    // 0.
                    mainView.showUid(uid);
                    AppEngin.DEV_UID = uid;

                    if (mainView != null) mainView.sendTimeNow();
                    break;
            }

        } else {
            AppEngin.DEV_CRAWLER_VERSION = 0;
        }
        // Published on every crawler frame, whether or not register info was present.
        AppEngin.DEV_CRAWLER_INFO = mCrawlerInfo;

        //****爬行器的俯仰角度和横滚角度******
        float roll = info.getRobotInfo() == null ? 0 : info.getRobotInfo().getPoseRoll();
        float picth = info.getRobotInfo() == null ? 0 : info.getRobotInfo().getPoseSlant();

        //****云台的俯仰方向和横向angle******
        float ptzRoll = info.getPtzInfo() == null ? 0 : info.getPtzInfo().getAxialAngle();
        float ptzPicth = info.getPtzInfo() == null ? 0 : info.getPtzInfo().getRadialAngle();

        //****电池剩余****
        int batteryLeft = info.getRobotInfo() == null ? 0 : info.getRobotInfo().getBattery1Capacity();
        int batteryRight = info.getRobotInfo() == null ? 0 : info.getRobotInfo().getBattery2Capacity();

        int batteryLed = info.getDeviceInfo() == null ? 0 : info.getDeviceInfo().getDeviceType();
        // Left null when the frame carries no device info.
        BaseApplication.robotVersion = info.getDeviceInfo() == null ? null : info.getDeviceInfo().getVersion();

        // The battery LED flag is true only for device type 0x01.
        boolean ledStats = batteryLed == 0x01 ? true : false;

        mainView.setCrawlerBattery1(batteryLeft, ViewPicIdChooseUtil.getBatteryId(batteryLeft), ledStats);
        mainView.setCrawlerBattery2(batteryRight, ViewPicIdChooseUtil.getBatteryId(batteryRight));

        //***激光测距***
        mainView.setTvLaserHeight(info.getRobotInfo() == null ? 0 : info.getRobotInfo().getRangeFinding() * 10);

        // 清腹警告
        setQingfuWarning(roll, picth);

        // 气压警告
        float airPresure = info.getRobotInfo() == null ? 0 : info.getRobotInfo().getCavityPressure();
        setQiyaWarning(airPresure);

        // Stored so later cable frames can pass it with the distance.
        mPitchAngle = picth;
        mainView.setRollAngleTv(roll);
        // If the last drawn roll is 10, a reading of 11.5 updates only the text; a reading of 12
        // also redraws the gauge and becomes the new reference.
        if (Math.abs(roll - mLastRollAngle) >= 2) {
            //抑制重复
            mainView.setRollAngle(roll);
            mLastRollAngle = roll;
        }

        mainView.setPicthAngleTv(picth);
        if (Math.abs(picth - mLastPicthAngle) >= 2) {
            //抑制重复
            mainView.setPicthAngle(picth);
            mLastPicthAngle = picth;
        }

        mainView.setPtzColockNumTv(ptzRoll, ptzPicth);
        // The PTZ pair is redrawn together when either angle moves by 2 or more, and both
        // references are replaced at once.
        if (Math.abs(ptzRoll - mLastPtzRollAngle) >= 2 || Math.abs(ptzPicth - mLastPtzPicthAngle) >= 2) {
            mainView.setPtzColockNum(ptzRoll, ptzPicth);
            mLastPtzRollAngle = ptzRoll;
            mLastPtzPicthAngle = ptzPicth;
        }

    }

    //气压小于最小值或气压大于最大值则需要显示警告
    //（最小气压在前，最大气压在后）
    private void setQiyaWarning(float airPresuse) {
        // The limits come from settings, with defaults 0 and 25, and both ends count as in range;
        // a pressure of 30 is out of range, while 25 is not.
        int minAir = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_AIRPRESURE, 0);
        int maxAir = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_AIRPRESURE, 25);

        if (!(airPresuse >= minAir && airPresuse <= maxAir)) {
            //如果气压不在范围内
            //判断设置是否警报
            boolean isShowWaring = BaseApplication.getSharedPreferences().getBoolean(AdvanceSetFragment.KEY_IS_SHOW_WARNING, true);

            if (isShowWaring) {
                mainView.showQiyaWarning();
            } else {
                mainView.hideQiyaWarning();
            }

        } else {
            mainView.hideQiyaWarning();
        }
    }


    private void setQingfuWarning(float roll, float pitch) {
        boolean isHengzhuaixiangWarning = false;
        boolean isFuyangjiaoWarning = false;

        //横摔角度
        final int minAngle = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_ANGLE_QINGFU, -35);
        final int maxAngle = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_ANGLE_QINGFU, 35);
        if (roll >= minAngle && roll <= maxAngle) {
            //清腹
            isHengzhuaixiangWarning = false;
        } else {
            isHengzhuaixiangWarning = true;
        }

        //俯仰角度
        final int minPitchAngle = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_ANGLE_PITCH_QINGFU, -35);
        final int maxPitchAngle = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_ANGLE_PITCH_QINGFU, 35);
        if (pitch >= minPitchAngle && pitch <= maxPitchAngle) {
            isFuyangjiaoWarning = false;
        } else {
            isFuyangjiaoWarning = true;
        }

        // Either axis out of range triggers the warning; for example, roll 40 with pitch 0 shows
        // it and calls stopMove. With warnings switched off, movement is not stopped.
        if (isHengzhuaixiangWarning || isFuyangjiaoWarning) {
            //判断设置是否警报
            boolean isShowWaring = BaseApplication.getSharedPreferences().getBoolean(AdvanceSetFragment.KEY_IS_SHOW_WARNING, true);

            if (isShowWaring) {
                mainView.showQingfuWarning();

                //如果有爬行器警报
                mainView.stopMove();
            } else {
                mainView.hideQingfuWarning();
            }


        } else {
            mainView.hideQingfuWarning();
        }
    }

    @Override
    public void showAutoMove(View anchor, Runnable runnable) {
        //初始化popupWindow
        if (mPopupWindowAutoMove == null) {
            initPopupWindowAutoMove(runnable);
        }
        // Only the runnable passed on the first call is bound to the OK button; later calls reuse
        // the window built then.
        mPopupWindowAutoMove.showUpGoneView(anchor);
    }

    private void initPopupWindowAutoMove(final Runnable runnable) {
        // Width comes from main_right_height and height from main_liftView_height, converted from
        // dimension resources to pixels.
        final int width = NumberUtil.dipId2pxInt(mainView.getContext(),
                R.dimen.main_right_height);
        int height = NumberUtil.dipId2pxInt(mainView.getContext(),
                R.dimen.main_liftView_height);
        LayoutInflater inflater = LayoutInflater.from(mainView.getContext());
        View view = inflater.inflate(R.layout.popup_auto_move, null);
        final ImageView cancle = (ImageView) view.findViewById(R.id.img_autoMoveCancel);
        ImageView ok = (ImageView) view.findViewById(R.id.img_autoMoveRight);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowAutoMove.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs before the window is dismissed.
                runnable.run();
                mPopupWindowAutoMove.dismiss();
            }
        });
        // The click listeners read this field; it is assigned here, before the window can be shown
        // or clicked.
        mPopupWindowAutoMove = new MyPopupWindow(view, width, height, true, 0, 0);
    }


    @Override
    public void showAutoMoveBack(View anchor, Runnable runnable) {
        //初始化popupWindow
        if (mPopupWindowAutoMoveBack == null) {
            initPopupWindowAutoMoveBack(runnable);
        }
        // Same layout and sizing as the auto-move window, with its own field, so the two popups
        // keep separate runnables.
        mPopupWindowAutoMoveBack.showUpGoneView(anchor);
    }

    private void initPopupWindowAutoMoveBack(final Runnable runnable) {
        final int width = NumberUtil.dipId2pxInt(mainView.getContext(),
                R.dimen.main_right_height);
        int height = NumberUtil.dipId2pxInt(mainView.getContext(),
                R.dimen.main_liftView_height);
        LayoutInflater inflater = LayoutInflater.from(mainView.getContext());
        View view = inflater.inflate(R.layout.popup_auto_move, null);
        final ImageView cancle = (ImageView) view.findViewById(R.id.img_autoMoveCancel);
        ImageView ok = (ImageView) view.findViewById(R.id.img_autoMoveRight);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowAutoMoveBack.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runnable.run();
                mPopupWindowAutoMoveBack.dismiss();
            }
        });
        mPopupWindowAutoMoveBack = new MyPopupWindow(view, width, height, true, 0, 0);
    }


    /**
     * summary 结束
     */
    @Override
    public void release() {
        Debug.e(MainAvPresenter.class, "MainAVPresenter release!!!");
        // Pairs with the registration in the constructor; Android's unregisterReceiver throws
        // IllegalArgumentException if the receiver is no longer registered, so release should run
        // once.
        context.unregisterReceiver(system_battery_receiver);
        if (distanceHelper != null) distanceHelper.release();
    }

    @Override
    public void showConnecState(FragmentManager fragmentManager) {
        // A new dialog is built from the current flags on every call; the field then receives
        // later online updates through updateConnectStateDialog.
        mConnectStateDialog = ConnectStateDialog.getInstance(mIsCableOnline, mIsCrawlerOnline);
        FragmentUtil.showDialogFragment(fragmentManager, mConnectStateDialog, "ConnectStateDialog");
    }

    private void updateConnectStateDialog() {
        //更新连接状态
        if (mConnectStateDialog != null) {
            // The crawler flag drives the base state and the cable flag drives the car state.
            mConnectStateDialog.setDeviceBaseState(mIsCrawlerOnline);
            mConnectStateDialog.setDeviceCarState(mIsCableOnline);
        }

        // The choice among the three indicators is posted through runOnMainThread and skipped when
        // the view or its context is null.
        if (mainView != null && mainView.getContext() != null) mainView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Crawler online with cable offline falls through to the warning branch; only both
                // offline reaches break-off.
                if (mIsCrawlerOnline && mIsCableOnline) {
                    //爬行器云台都在线
                    mainView.setConnectSuccess();
                } else if (mIsCableOnline || mIsCrawlerOnline) {
                    //爬行器或者云台只有一个在线
                    mainView.setConnectWarning();
                } else if (!mIsCableOnline && !mIsCrawlerOnline) {
                    //都不在线
                    mainView.setConnectBreakOff();
                }
            }
        });
    }


    @Override
    public void setOffsetDistance(float offset) {
    }

    @Override
    public void addDistance(float miValue) {
        // Logs the thread id and the values before and after the update.
        long id = Thread.currentThread().getId();
        float alldistance = mAllDistance;
        float offset = mDistanceOffset;
        Debug.e(MainAvPresenter.class, id + " miValue = " + miValue + " mAllDistance = " + alldistance + "  offset = " + offset);

        // After adding, the total is passed through NumberUtil.getDecimalDit with 100 before it is
        // shown; the total shown here leaves out the current cable reading until the next cable
        // frame adds it back.
        mAllDistance += miValue;

        mAllDistance = NumberUtil.getDecimalDit(mAllDistance, 100);

        long id2 = Thread.currentThread().getId();
        float alldistance2 = mAllDistance;
        Debug.e(MainAvPresenter.class, id2 + " mallDistance = " + alldistance2);

        mainView.setAllMiDistance(mAllDistance);
    }

    @Override
    public void setActionName(String actionName, boolean isStrart) {

    }

    /**
     * 清除累计的距离
     */
    @Override
    public void clearAllDistance() {
        // Only the field is reset; the view keeps the old total until the next addDistance call or
        // cable frame.
        mAllDistance = 0;
    }
}
