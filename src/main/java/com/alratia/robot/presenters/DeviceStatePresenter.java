/*
 * Keeps a device-status view in sync with the crawler and the cable device by listening for system
 * and app broadcasts. initBroadCast registers one receiver for battery, online-state and
 * device-info actions, and release unregisters it, so the two calls must be paired in that order.
 * Incoming crawler and cable info updates battery readings on the view and is cached, so the
 * latest pair can be pushed together. Online flags are shared between the receiver, the
 * connect-state dialog and the view's connection indicator, and updateConnectStateDialog
 * reconciles all three.
 */
package com.alratia.robot.presenters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentManager;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.impl.DeviceStatePresentImpl;
import com.alratia.robot.ui.dialogs.ConnectStateDialog;
import com.alratia.robot.ui.impl.DeviceStateViewImpl;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.ViewPicIdChooseUtil;

/**
 * Latest crawler and cable info received by broadcast; either may still be null when the pair is
 * pushed to the view.
 */
public class DeviceStatePresenter implements DeviceStatePresentImpl {
    private CrawlerInfo mRemoteDeviceInfo;
    private CableInfo mCableCarInfo;

    private DeviceStateViewImpl deviceStateView;
    private Context context;
    private ConnectStateDialog mConnectStateDialog;
    /**
     * Seeded from the application's cable flag, while mIsBasePlateOnline is seeded from its
     * crawler flag.
     */
    private boolean mIsCarOnline;
    private boolean mIsBasePlateOnline;

    public DeviceStatePresenter(DeviceStateViewImpl deviceStateView){this.deviceStateView=deviceStateView;
        context=deviceStateView.getContext();
        mIsCarOnline = BaseApplication.context().ismIsCableOnline();
        mIsBasePlateOnline = BaseApplication.context().ismIsCrawlerOnline();
        // No dialog exists yet at this point, so this call only sets the view's connection
        // indicator from the seeded flags.
        updateConnectStateDialog();}



    @Override
    public void showConnecState(FragmentManager manager) {
        // A new dialog is built from the current flags on each call and kept, so later online
        // broadcasts can update it while it exists.
        mConnectStateDialog = ConnectStateDialog.getInstance(mIsCarOnline, mIsBasePlateOnline);
        FragmentUtil.showDialogFragment(manager, mConnectStateDialog, "ConnectStateDialog");
    }

    @Override
    public void release() {
        // initBroadCast must have run first, because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        context.unregisterReceiver(system_battery_receiver);
    }

    @Override
    public void initBroadCast() {
        Debug.e(getClass(),"initbrocast!!!");
        IntentFilter intentFilter = new IntentFilter();
        //注册广播接收者
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction("BROADCAST_KEY_GET_DEVICE_ONLINE");  // 获取 设备是否在线
        intentFilter.addAction("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER");
        intentFilter.addAction("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE");
        context.registerReceiver(system_battery_receiver, intentFilter);
        Debug.d("start register receiver");
    }

    private BroadcastReceiver system_battery_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The actions are checked one by one rather than with else-if, but an intent carries
            // exactly one action, so only one branch runs.
            if (intent.getAction().equals("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER"))
            {
                CrawlerInfo craw_info = null;
                // A failed cast is caught and the message is ignored, which leaves the cached
                // crawler info unchanged.
                try{
                    craw_info  = (CrawlerInfo) intent.getSerializableExtra("KEY_RESULT_CRAWLER_INFO");
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(craw_info!=null) {
                    // Battery views are updated immediately, while the combined crawler and cable
                    // info is posted through the main executor.
                    setPaxingqiInfo(craw_info);//更新爬行器信息
                    mRemoteDeviceInfo = craw_info;
                    setDeviceResultInfo();
                }
            }
            if (intent.getAction().equals("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE")) {
                CableInfo pv_info = null;
                try{
                    pv_info  = (CableInfo) intent.getSerializableExtra("KEY_RESULT_CABLE_INFO");
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(pv_info!=null) {
                    setXianlancheInfo(pv_info);//更新线缆车信息
                    mCableCarInfo = pv_info;
                    setDeviceResultInfo();
                }
            }
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = ViewPicIdChooseUtil.getTerminalBattery(intent);
                // The helper returns -1 when the intent yields no usable level, so that case is
                // skipped.
                if(level != -1){
                    // 终端电量
                    deviceStateView.setTeminalBattery(level,ViewPicIdChooseUtil.getBatteryId(level));
                }
            }
            if(intent.getAction().equals("BROADCAST_KEY_GET_DEVICE_ONLINE")){
                // A missing extra defaults to false, which counts that device as offline.
                mIsCarOnline = intent.getBooleanExtra("KEY_IS_CABLE_ONLINE",false);
                mIsBasePlateOnline = intent.getBooleanExtra("KEY_IS_CRAWLER_ONLINE",false);
                Debug.e(DeviceStatePresenter.class,"666** mIsCableOnline =  "+mIsCarOnline+" mIsCrawlerOnline =  "+mIsBasePlateOnline);
                updateConnectStateDialog();

            }

        }
    };

    /**
     * The view receives both cached objects together, so a cable-only update still passes the last
     * crawler info, or null if none has arrived yet.
     */
    private void setDeviceResultInfo(){
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                deviceStateView.setRemoteDeviceInfo(mRemoteDeviceInfo, mCableCarInfo);
            }
        });
    }

    private void setXianlancheInfo(CableInfo c){
        // A cable info without a cable object is shown as 0 battery; for example, a value of 75
        // results in setDeviceBattery(75, getBatteryId(75)).
        int temp = 0;
        if(c.getCable() == null){
        }else{
            // set bettery
            temp = c.getCable().getBatteryValue();
        }
        deviceStateView.setDeviceBattery(temp,ViewPicIdChooseUtil.getBatteryId(temp));
    }

    private void setPaxingqiInfo(CrawlerInfo c){
        // bettery1 capacity
        int batteryTemp = c.getRobotInfo().getBattery1Capacity();
        // bettery2 capacity
        int batteryTemp2 = c.getRobotInfo().getBattery2Capacity();
        // is roboot
        boolean isRobot = false;
        if(null != c.getDeviceInfo()){
            // Only device type 1 marks the crawler as a robot; a missing device info or any other
            // type leaves it false.
            if(c.getDeviceInfo().getDeviceType() == 1){
                isRobot = true;
            }
        }

        deviceStateView.setCrawlerBattery1(batteryTemp,ViewPicIdChooseUtil.getBatteryId(batteryTemp),isRobot);
        deviceStateView.setCrawlerBattery2(batteryTemp2,ViewPicIdChooseUtil.getBatteryId(batteryTemp2));
    }

    private void updateConnectStateDialog() {
        // The dialog fields are updated only after showConnecState has created the dialog.
        if (mConnectStateDialog != null) {
            boolean crawler = mIsBasePlateOnline;
            boolean cable = mIsCarOnline;
            Debug.e(DeviceStatePresenter.class,"yyyyy $$updateConn  dialog : mIsBasePlateOnline = " + crawler + " mIsCarOnline = " + cable);
            mConnectStateDialog.setDeviceBaseState(mIsBasePlateOnline);
            mConnectStateDialog.setDeviceCarState(mIsCarOnline);
        }else {
            Debug.e(DeviceStatePresenter.class,"yyyyy $$updateConn  dialog : mConnectStateDialog = " + mConnectStateDialog);
        }

        if (deviceStateView != null && deviceStateView.getContext() != null) {
            deviceStateView.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Two online devices mean success and none online means break-off. For
                    // example, crawler online with cable offline falls through to the warning
                    // state.
                    if (mIsBasePlateOnline && mIsCarOnline) {
                        deviceStateView.setConnectSuccess();
                    } else if (!mIsBasePlateOnline && !mIsCarOnline) {
                        deviceStateView.setConnectBreakOff();
                    } else {
                        deviceStateView.setConnectWarning();
                    }
                }
            });
        }
    }
}
