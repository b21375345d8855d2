/*
 * Drives one fragment container that shows either an RTSP video stream (PlayFragment) or a sonar
 * view (SonarFragment), and toggles whether it is visible. playFrontCamera and playBackCamera
 * rebuild the stream fragment through reStartBackCamera, which removes the old fragment, creates a
 * new one and then calls addBackCamera; playSonar swaps the sonar fragment into the same
 * container. Three fields hold the shared state: mCurrentFragment is the fragment that belongs in
 * the container, mIsShowBack says whether it is visible, and mCurrentPlayObject stops the same
 * source from being reloaded. Sonar readings are passed to mSonarFragment. Recording callbacks
 * from the stream start and stop a one-second timer that updates the elapsed time on the main
 * thread.
 */
package com.alratia.robot.presenters;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.helpers.LogHelper;
import com.alratia.robot.presenters.impl.MainSubCameraPresentImpl;
import com.alratia.robot.ui.fragments.OnRecordOrCaptureListener;
import com.alratia.robot.ui.fragments.PlayFragment;
import com.alratia.robot.ui.fragments.SonarFragment;
import com.alratia.robot.ui.impl.MainViewImpl;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.TimeUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 副摄像头显示逻辑
 */
public class MainSubCameraPresenter implements MainSubCameraPresentImpl {
    private MainViewImpl mainView;
    private Fragment mCurrentFragment;
    public SonarFragment mSonarFragment;
    private FragmentManager mFragmentManager;   //fragment管理
    private boolean mIsShowBack;    //是否显示后摄
    private PlayFragment mPlayFragment;     //播放视频的fragment
    private boolean isInitBackCamera;       //后摄是否已初始化
    private long lastChanggeToBackCameTime; //最后一次改变后摄显示的时间
    private OnRecordOrCaptureListener onBackCameraPlayListener = new OnBackCameraPlayListener();    //后摄回调
    private String mRecordPath;             //录像路径
    private int mCurrentPlayObject = -1;    //当前后摄播放哪个摄像头：0:后摄，1:前摄，2:声纳
    private Timer recordTimer;
    private TimerTask recordTimerTask;
    private int recordTime;
    private String pipeShape;//声纳管道形状数据

    /**
     * The sonar fragment is created here, so the sonar setters work before playSonar is ever
     * called. The fragment manager is read once, so the view must already provide it.
     */
    public MainSubCameraPresenter(MainViewImpl mainView) {
        this.mainView = mainView;
        mSonarFragment = new SonarFragment(mainView);
        mFragmentManager = mainView.getMyFragmentManager();
    }

    @Override
    public void showSubCamera() {
        // Calls within 500 ms of the last accepted call are ignored. For example, if the last
        // accepted call was at 10000 ms, a call at 10400 returns and a call at 10501 goes ahead.
        // The timestamp changes only on accepted calls.
        if (System.currentTimeMillis() - lastChanggeToBackCameTime <= 500) {    //防止频繁切换
            return;
        }
        lastChanggeToBackCameTime = System.currentTimeMillis();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // On the first call nothing exists yet, so playBackCamera builds and adds the stream
        // itself, and the transaction begun above is never committed.
        if (mCurrentFragment == null) {     //还未初始化后摄
            playBackCamera();
        } else {
            // The container holds only one fragment. Any other occupant is removed and committed
            // at once, and a fresh transaction is then begun, because a committed transaction
            // cannot be reused.
            if (!mCurrentFragment.isAdded()) {
                //去除fragment中的其他fragment
                Fragment fragment = mFragmentManager.findFragmentById(R.id.fl_backCameraFragemtnContainer);
                if (fragment != null) {
                    ft.remove(fragment).commitNowAllowingStateLoss();
                    ft = mFragmentManager.beginTransaction();
                }
                ft.add(R.id.fl_backCameraFragemtnContainer, mCurrentFragment).show(mCurrentFragment);
                mIsShowBack = true;
                mainView.showFragmentClickContainer();
            } else if (mIsShowBack) {//已显示，就隐藏
                ft.hide(mCurrentFragment);
                mIsShowBack = false;
                mainView.hideFragmentClickContainer();
            } else {//已经隐藏，就显示
                ft.show(mCurrentFragment);
                mIsShowBack = true;
                mainView.showFragmentClickContainer();
            }
            // Committing synchronously makes isAdded report the new state on the next call, and
            // committing with state loss allowed avoids an exception after the activity state has
            // been saved.
            ft.commitNowAllowingStateLoss();
        }

    }

    @Override
    public void playFrontCamera() {
        // A repeated request for the same source leaves the running stream alone. The record
        // button is shown in either case.
        if (mCurrentPlayObject != 1) {
            mCurrentPlayObject = 1;
            reStartBackCamera("rtsp://<user>:<password>@" + AppEngin.DEVICE_NET + ".66:554/live/0/main", true);
        }
        mainView.showBackRecordBtn();
    }

    @Override
    public void playBackCamera() {
        if (mCurrentPlayObject != 0) {
            mCurrentPlayObject = 0;
            reStartBackCamera("rtsp://<user>:<password>@" + AppEngin.DEVICE_NET + ".88:554/live/0/main", true);
        }
        // Only the front stream offers the record button, so switching to the back stream stops
        // any elapsed-time timer and hides the button.
        stopRecordTimer();
        mainView.hideBcackRecordBtn();
    }

    @Override
    public void playSonar() {
        mainView.hideBcackRecordBtn();
        stopRecordTimer();
        // The button is hidden and the timer stopped even when sonar is already selected.
        if (mCurrentPlayObject == 2) {
            return;
        }
        mCurrentPlayObject = 2;


        if (mSonarFragment == null) {
            mSonarFragment = new SonarFragment(mainView);

        }
        // Applies the pipe shape cached by setPipeShapeNum, so a value that arrived earlier is not
        // lost.
        if (pipeShape != null)//声纳管道形状数据
        mSonarFragment.setpipeShape(pipeShape);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // mPlayFragment is null until playFrontCamera or playBackCamera runs; without it the sonar
        // fragment is only prepared here and shown by showSubCamera.
        if (mPlayFragment != null && mPlayFragment.isAdded()) {
            //去除fragment中的其他fragment
            Fragment fragment = mFragmentManager.findFragmentById(R.id.fl_backCameraFragemtnContainer);
            if (fragment != null) {
                ft.remove(fragment).commitNowAllowingStateLoss();
                ft = mFragmentManager.beginTransaction();
            }
            ft.add(R.id.fl_backCameraFragemtnContainer, mSonarFragment).show(mSonarFragment);
            mCurrentFragment = mSonarFragment;

            mIsShowBack = true;
            mainView.showFragmentClickContainer();
        } else {
            // The sonar fragment becomes mCurrentFragment, but mIsShowBack is left unchanged. The
            // transaction is committed only if the container is already visible.
            ft.add(R.id.fl_backCameraFragemtnContainer, mSonarFragment).show(mSonarFragment);
            mCurrentFragment = mSonarFragment;
        }
        // With no context the view is not ready, and the transaction is dropped. Because
        // mCurrentFragment already points at the sonar fragment, a later showSubCamera adds it.
        if (mainView.getContext() == null) {//判断没有初始化
            return;
        }
        if (mIsShowBack) {
            ft.commitNowAllowingStateLoss();
        }

    }

    /**
     * 声纳
     *
     * @param list
     * @param angle_step
     */
    @Override
    public void setSonarData(float[] list, float angle_step, float[] poisarray, int sedimentValue) {
        if (mSonarFragment != null) {
            mSonarFragment.resultFor2D(list, angle_step);
            if (poisarray != null) {
                mSonarFragment.setCenterPois(poisarray);
            }
            // A sediment value of -11 is not forwarded. Any other value is passed on.
            if(sedimentValue!=-11){
                mSonarFragment.setsediment(sedimentValue);
            }
        }
    }

    @Override
    public void setPipeShapeNum(String num) {
        // Cached so that playSonar can apply it again to the sonar fragment.
        pipeShape = num;//声纳管道形状数据
        if (mSonarFragment != null)
        mSonarFragment.setpipeShape(num);
    }

    @Override
    public void setCurrentMiDistance(float distance) {
        if (mSonarFragment != null)
        mSonarFragment.setCurrentMiDistance(distance);
    }

    @Override
    public void release() {
        // Only clears the visibility flag. The stream, the fragments and the timer are left as
        // they are.
        mIsShowBack = false;
    }

    /**
     * 激光高度
     *
     * @param value
     */
    @Override
    public void seLaserHeight(int value) {
        if (mSonarFragment != null)
        mSonarFragment.seLaserHeight(value);
    }

    @Override
    public int getPlayObject() {
        return mCurrentPlayObject;
    }

    @Override
    public void recordBackVideo(String path) {
        // A null mPlayFragment means no stream has been created yet. Otherwise this call toggles
        // recording: it stops a recording in progress or starts one after checking free space.
        if (mPlayFragment == null) {
            BaseApplication.toast(mainView.getContext().getString(R.string.hostNotConnect));
            Debug.e(MainPreviewPresenter.class, "录像错误，主机未连接！");
        } else {
            if (mPlayFragment.isReocrding()) {
                mPlayFragment.stopRecord();
            } else {
                //检查内存再录制背屏
                float disk = (float) FileUtil.getDiskCapacity().get(1);
                // Uses the value getDiskCapacity returns at index 1. For example, 0.8 shows a
                // warning with 0.8 * 1024 = 819.2 and still records, 0.4 refuses to record, and 1
                // or more records without a message.
                if (disk > 0.5 && disk < 1) {
                    BaseApplication.toast(mainView.getContext().getString(R.string.storageRemindFirst) + disk * 1024 + mainView.getContext().getString(R.string.storageRemindSecond));
                } else if (disk <= 0.5) {
                    BaseApplication.toast(mainView.getContext().getString(R.string.noStorageToRecord));
                    return;
                }
                mPlayFragment.onRecordOrStop(path);
                Debug.e("yyyyyyyy path = " + path);
            }
        }
    }
    @Override
    public void showFusion(List<Integer> points) {
        // These methods do not check mSonarFragment for null. The constructor sets it, and this
        // class never clears it.
        mSonarFragment.setShowPoint(points);
    }

    @Override
    public void setIsDrowFlag(boolean value) {
        mSonarFragment.setIsDrowFlag(value);
    }

    @Override
    public void clearSonar() {
        mSonarFragment.clearSonar();
    }

    //初始化后置摄像头
    private void initFragemntBackCamera(String RTSPAddr) {
        // Set to true on every initialisation and cleared by onPlaySuccess. addBackCamera reads
        // it.
        isInitBackCamera = true;
        //日志中不输出地址里的账号密码
        LogHelper.printLog("back camera addr:" + (RTSPAddr == null ? null : RTSPAddr.replaceAll("//[^/@]*@", "//")));
        //后摄监听返回事件
        ResultReceiver receiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
            }
        };
        // If the address is null, mPlayFragment keeps its previous value, but mCurrentFragment is
        // still set to it below.
        if (RTSPAddr != null) {
            mPlayFragment = PlayFragment.newInstance(RTSPAddr, 1, receiver, R.mipmap.bg_gator_back);
        }
        if (RTSPAddr != null) {
            mPlayFragment.setOnRecordOrCaptureListener(onBackCameraPlayListener);
        }
        mCurrentFragment = mPlayFragment;
    }

    //重新启动后摄
    private void reStartBackCamera(String newAddr, boolean addAfterRemove) {
        if (mPlayFragment == null) {
            initFragemntBackCamera(newAddr);
        } else {
            // Detaches the listener first, so the outgoing fragment's record callbacks no longer
            // reach this presenter.
            mPlayFragment.setOnRecordOrCaptureListener(null);
            removeBackCamera();
            initFragemntBackCamera(newAddr);
        }
        if (addAfterRemove) {
            addBackCamera();
        }
    }

    //去除后摄
    private void removeBackCamera() {
        // A fragment is released only if it was attached. Exceptions are logged and swallowed, so
        // initialisation still creates the replacement fragment.
        if (mPlayFragment.isAdded()) {
            try {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.remove(mPlayFragment);
                ft.commitNowAllowingStateLoss();
                if (null != mPlayFragment) {
                    mPlayFragment.release();
                }
            } catch (Exception e) {
                String error = e.toString();
                Debug.e(MainPreviewPresenter.class, "remove back camera fragment error:" + error);
            }
        }
    }

    //在fragment中显示后摄
    private void addBackCamera() {
        //只要执行了去除摄像头的操作，就代表需要再次添加回去，特殊操作：如当本机连接成功后，需要这样操作，否则录像功能需要重连
        //第一次连接后摄时，后摄mIsShowBack的值为false
        if (!isInitBackCamera && !mIsShowBack) {    //若第一次连接后摄失败，状态值不会改变mIsShowBack值
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // A new, unattached fragment evicts the current occupant, for example the sonar view, and
        // is added visible. An attached but hidden fragment is simply shown.
        if (!mPlayFragment.isAdded()) {
            //去除fragment中的其他fragment
            Fragment fragment = mFragmentManager.findFragmentById(R.id.fl_backCameraFragemtnContainer);
            if (fragment != null) {
                ft.remove(fragment).commitNowAllowingStateLoss();
                ft = mFragmentManager.beginTransaction();
            }
            ft.add(R.id.fl_backCameraFragemtnContainer, mPlayFragment).show(mPlayFragment);
            mIsShowBack = true;
            mainView.showFragmentClickContainer();
        } else if (!mIsShowBack) {//已经隐藏，就显示
            ft.show(mPlayFragment);
            mIsShowBack = true;
            mainView.showFragmentClickContainer();
        }
        // Without a context the pending transaction is dropped, just as in playSonar.
        if (mainView.getContext() == null) {//判断没有初始化
            return;
        }
        if (mIsShowBack) {
            ft.commitNowAllowingStateLoss();
        }
    }

    /**
     * onRecordBegin and onRecordDone drive the elapsed-time timer, and onPlaySuccess clears
     * isInitBackCamera. The other callbacks do nothing.
     */
    private class OnBackCameraPlayListener implements OnRecordOrCaptureListener {
        @Override
        public void onRecordBegin(String path) {
            mRecordPath = path;
            initRecordTimer();
        }

        @Override
        public void onRecordDone() {
            stopRecordTimer();
            //同步到相册
            if (mRecordPath != null) {
                FileUtil.updateSystemLibFile(mRecordPath);
            }
        }

        @Override
        public void onCaptureDone(String path) {

        }

        @Override
        public void onPlaySuccess() {
            isInitBackCamera = false;
        }

        @Override
        public void onPlayFail(int errorMsg) {
        }

        @Override
        public void onGetingH264() {

        }

        @Override
        public void reStartCamera() {

        }

        @Override
        public void recordContinue() {

        }
    }

    //初始化录像定时器
    private void initRecordTimer() {
        // The task runs on the Timer's own thread, first at once and then every 1000 ms. Each
        // label is built from recordTime before the increment, so the ticks show 0, 1, 2 seconds.
        // The count advances only while isRecordStartSet is true.
        recordTimer = new Timer();
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                final String timeStr = TimeUtil.formatTime(recordTime * 1000L, true);
                if (mPlayFragment == null ? false : mPlayFragment.isRecordStartSet()) {
                    recordTime++;
                }
                // Posted because the view may only be updated on the main thread.
                mainView.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mPlayFragment != null) {
                            mainView.setbackRecordTime(timeStr);
                        }


                    }
                });
            }
        };
        recordTimer.schedule(recordTimerTask, 0, 1000);
    }

    //停止录像定时器
    private void stopRecordTimer() {
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        // Reset so that the next recording counts from zero. The view update is posted to the main
        // thread whatever thread calls this method.
        recordTime = 0;
        mainView.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mainView.setStopBackRecord();
            }
        });
    }
}
