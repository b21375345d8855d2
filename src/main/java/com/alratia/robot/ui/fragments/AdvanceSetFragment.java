/*
 * Shows a settings screen of switches, each saving a boolean preference, with extra effects for
 * some. doAfterCreateView creates a CgiHelper, attaches one shared change listener and then loads
 * the saved values into the switches. onCheckedChanged picks the action by view id, commits the
 * new value and, depending on the switch, writes an action log, stops the intent service, shows a
 * restart hint or sends preset commands. The auto-focus switch is stored through
 * SharedpreferenceUtils rather than directly, and toggling it calls CgiHelper preset methods plus
 * two WwaPtzHelper preset calls on BaseApplication.MAIN_EXECUTOR. The helper is released in
 * onDestroy.
 */
package com.alratia.robot.ui.fragments;

import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseFragment;
import com.alratia.robot.helpers.CgiHelper;
import com.alratia.robot.helpers.RecordHeadHelper;
import com.alratia.robot.helpers.WwaPtzHelper;
import com.alratia.robot.services.MyIntentService;
import com.alratia.robot.utils.LogThreadUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;

public class AdvanceSetFragment extends BaseFragment{

    /**
     * Keys are prefixed with the class's simple name, giving values like
     * AdvanceSetFragment.KEY_IS_SHOW_WARNING; renaming the class changes the keys and loses the
     * saved values.
     */
    public static final String KEY_IS_SHOW_WARNING = AdvanceSetFragment.class.getSimpleName() + ".KEY_IS_SHOW_WARNING";
    public static final String KEY_IS_AUTO_CONNECT_WIFI = AdvanceSetFragment.class.getSimpleName() + ".KEY_IS_AUTO_CONNECT_WIFI";
    public static final String KEY_IS_OPEN_VIDEO_MINOR = AdvanceSetFragment.class.getSimpleName() + ".KEY_IS_OPEN_VIDEO_MINOR";
    public static final String KEY_IS_OPEN_RECORD_PAUSE = AdvanceSetFragment.class.getSimpleName() + ".KEY_IS_OPEN_RECORD_PAUSE";
    @BindView(R.id.sw_showHeadFirstName)
    Switch swShowHeadFirstName;
    @BindView(R.id.sw_ptzAutoSpeed)
    Switch swPtzAutoSpeed;
    @BindView(R.id.sw_wifiAutoConnect)
    Switch swWifiAutoConnect;
    @BindView(R.id.sw_recordPause)
    Switch swRecordPause;
    @BindView(R.id.sw_shoeTimeOsd)
    Switch swShoeTimeOsd;
    @BindView(R.id.sw_showAlarm)
    Switch swShowAlarm;
    @BindView(R.id.sw_minorVideo)
    Switch swMinorVideo;
    @BindView(R.id.sw_showCrawlSpeed)
    Switch swShowCrawlSpeed;
    @BindView(R.id.sw_openAutoFocuse)
    Switch swOpenAutoFocuse;

    /**
     * Stays false until the first minor-video change in this fragment's life; that change only
     * sets it, and every later change shows the restart toast.
     */
    private boolean isFirst;

    private MySwitchOnCheckChangeListener listener;

    private CgiHelper cgiHelper;
    @Override
    protected void doAfterCreateView() {

        cgiHelper = new CgiHelper(false, true);

        // Listeners are attached before the stored states are applied, so each setChecked below
        // that changes a switch runs the handler. That rewrites the same value and can log actions
        // on open; the auto-focus switch gets its listener after its state, so opening sends no
        // preset commands.
        listener = new MySwitchOnCheckChangeListener();
        swShowHeadFirstName.setOnCheckedChangeListener(listener);
        swPtzAutoSpeed.setOnCheckedChangeListener(listener);
        swWifiAutoConnect.setOnCheckedChangeListener(listener);
        swRecordPause.setOnCheckedChangeListener(listener);
        swShoeTimeOsd.setOnCheckedChangeListener(listener);
        swShowAlarm.setOnCheckedChangeListener(listener);
        swMinorVideo.setOnCheckedChangeListener(listener);
        swShowCrawlSpeed.setOnCheckedChangeListener(listener);

        // Defaults when nothing is saved: head first name, OSD time, alarm and auto-connect are
        // on; minor video, crawler speed and record pause are off.
        boolean isShowHeadName = BaseApplication.getSharedPreferences()
                .getBoolean(RecordHeadHelper.KEY_IS_SHOW_RECORD_HEAD_FIRSTNAME, true);
        swShowHeadFirstName.setChecked(isShowHeadName);
        boolean isShowTime = BaseApplication.getSharedPreferences().getBoolean(RecordHeadHelper.KEY_IS_SHOW_OSD_TIME, true);
        swShoeTimeOsd.setChecked(isShowTime);
        boolean isShowAlarm = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_SHOW_WARNING, true);
        swShowAlarm.setChecked(isShowAlarm);
        boolean isAutoConnectWifi = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_AUTO_CONNECT_WIFI, true);
        swWifiAutoConnect.setChecked(isAutoConnectWifi);
        boolean isOpenMinorVideo = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_OPEN_VIDEO_MINOR, false);
        swMinorVideo.setChecked(isOpenMinorVideo);
        // This literal key is also written in the listener; the two strings must stay identical or
        // the switch will not reflect its saved value.
        boolean isDisplayCrawlerSpeed = BaseApplication.getSharedPreferences().getBoolean("KEY_IS_DISPLAY_CRAWLER_SPEED", false);
        swShowCrawlSpeed.setChecked(isDisplayCrawlerSpeed);
        boolean isOpenRecordPause = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_OPEN_RECORD_PAUSE, false);
        swRecordPause.setChecked(isOpenRecordPause);

        boolean isOpenAutoFocuse = SharedpreferenceUtils.getIsOpenAutoFocuse();
        swOpenAutoFocuse.setChecked(isOpenAutoFocuse);
        swOpenAutoFocuse.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on doAfterCreateView having created cgiHelper before the fragment is destroyed.
        cgiHelper.release();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_advanceset;
    }



    @Override
    public void renewData() {

    }


    private class MySwitchOnCheckChangeListener implements CompoundButton.OnCheckedChangeListener{


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // One listener serves all the switches and picks the action by view id; an id with no
            // case here changes nothing.
            switch (buttonView.getId()){

                case R.id.sw_showHeadFirstName:
                    // commit writes synchronously on the calling thread, so any reader sees the
                    // new value as soon as this returns.
                    BaseApplication.getSharedPreferences().edit()
                            .putBoolean(RecordHeadHelper.KEY_IS_SHOW_RECORD_HEAD_FIRSTNAME, isChecked).commit();
                    break;

                case R.id.sw_wifiAutoConnect:
                    BaseApplication.getSharedPreferences().edit()
                            .putBoolean(KEY_IS_AUTO_CONNECT_WIFI, isChecked).commit();
                    // Turning auto-connect off stops MyIntentService; turning it on only saves the
                    // flag and starts nothing here.
                    if(!isChecked){
                        MyIntentService.stopIntentService(getContext());
                    }
                    LogThreadUtil.writeActionLog("高级设置-自动连接AP");
                    break;
                case R.id.sw_shoeTimeOsd:
                    BaseApplication.getSharedPreferences().edit()
                            .putBoolean(RecordHeadHelper.KEY_IS_SHOW_OSD_TIME, isChecked).commit();
                    LogThreadUtil.writeActionLog("高级设置-视频显示时间");
                    break;

                case R.id.sw_showAlarm:
                    BaseApplication.getSharedPreferences().edit()
                            .putBoolean(KEY_IS_SHOW_WARNING, isChecked).commit();
                    LogThreadUtil.writeActionLog("高级设置-显示警报");
                    break;

                case R.id.sw_minorVideo:
                    BaseApplication.getSharedPreferences().edit()
                            .putBoolean(KEY_IS_OPEN_VIDEO_MINOR, isChecked)
                            .commit();
                    if(!isFirst){
                        isFirst = true;
                    }else{
                        BaseApplication.toast(getString(R.string.reStartApp));
                    }
                    break;
                case R.id.sw_recordPause:
                    BaseApplication.getSharedPreferences().edit()
                            .putBoolean(KEY_IS_OPEN_RECORD_PAUSE, isChecked)
                            .commit();

                    LogThreadUtil.writeActionLog("高级设置-开启录像暂停");

                    break;

                case R.id.sw_showCrawlSpeed:
                    BaseApplication.getSharedPreferences().edit()
                            .putBoolean("KEY_IS_DISPLAY_CRAWLER_SPEED", isChecked)
                            .commit();
                    LogThreadUtil.writeActionLog("高级设置-显示爬行器速度");
                    break;
                case R.id.sw_openAutoFocuse:
                    SharedpreferenceUtils.setIsOpenAutoFocuse(isChecked);
                    if(isChecked){
                        // Checked sets preset 203 through cgiHelper and then calls presets 88 and
                        // 104; unchecked deletes 203 and calls 88 and then 103. Both branches call
                        // 88 before the other preset.
                        cgiHelper.setPresetNum(203);
                        // The two preset calls are queued on BaseApplication.MAIN_EXECUTOR, so
                        // they run in order after the click handler has returned.
                        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {
                                WwaPtzHelper.getInstance().callPresetNum(88, false);
                                WwaPtzHelper.getInstance().callPresetNum(104, false);
                            }
                        });
                    }else{
                        cgiHelper.deletePresetNum(203);
                        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
                            @Override
                            public void run() {
                                WwaPtzHelper.getInstance().callPresetNum(88, false);
                                WwaPtzHelper.getInstance().callPresetNum(103, false);
                            }
                        });
                    }
                    break;
            }

        }
    }
}
