/*
 * Settings screen with six buttons, each routed through onViewClicked to a dialog: screen
 * brightness, camera clock sync, system info, system update, storage path and language. Each
 * dialog is shown through FragmentUtil.showDialogFragment under a string tag, and the real work
 * happens in its confirm callback. Brightness writes the system setting and this window's
 * brightness, clock sync sends the current time through a short-lived PtzControlHelper, and update
 * opens UpdateActivity. Language stores the choice and restarts MainActivity in a fresh task. The
 * click wiring comes from TerminalSetFragment_ViewBinding.
 */
package com.alratia.robot.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.helpers.PtzControlHelper;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.activitys.UpdateActivity;
import com.alratia.robot.ui.dialogs.LanguageSetDialog;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.dialogs.SavePathChooseDialog;
import com.alratia.robot.ui.dialogs.SysInfoDialog;
import com.alratia.robot.ui.dialogs.SysLightDialog;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.LanguageUtil;
import com.alratia.robot.utils.LogThreadUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;

import java.util.Calendar;

public class TerminalSetFragment extends BaseFragment {

    private int defaultLanguage;

    @Override
    protected int getLayout() {
        return R.layout.fragment_terminal;
    }

    @Override
    protected void doAfterCreateView() {
        Debug.setDebugTag(getClass().getSimpleName());
    }


    @Override
    public void renewData() {

    }

    /**
     * Switches on the clicked view's id; the six ids in the annotation match the six cases, and
     * the binding class calls this method for each of them.
     */
    @OnClick({R.id.tv2Btn_lightSet, R.id.tv2Btn_clockSet, R.id.tv2Btn_sysInfoSee, R.id.tv2Btn_sysUpdate, R.id.tv2Btn_saveSet, R.id.tv2Btn_languageSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv2Btn_lightSet://亮度设置
                lightSet();
                break;
            case R.id.tv2Btn_clockSet://时间同步
                clockSet();
                break;
            case R.id.tv2Btn_sysInfoSee://系统信息
                showSysInfoDialog();
                break;
            case R.id.tv2Btn_sysUpdate://系统更新
                showSysUpdateDialog();
                break;
            case R.id.tv2Btn_saveSet://存储设置
                showSaveSetDialog();
                break;
            case R.id.tv2Btn_languageSet://语言设置
                // The dialog opens with the language currently stored by SharedpreferenceUtils
                // already selected.
                LanguageSetDialog dialog = LanguageSetDialog.getInstance(SharedpreferenceUtils.getSysLanguage());
                dialog.setOnLanguageChangeListener(new LanguageSetDialog.OnLanguageChangeListener(){
                    @Override
                    public void isZh(final int language) {
                        Activity activity = getActivity();
                        // The callback can arrive after the fragment has left its activity;
                        // getActivity() then returns null and nothing is restarted.
                        if(activity != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Order matters: the choice is stored and applied to the
                                    // application context before MainActivity is created, so the
                                    // new activity loads its resources in the new language. The
                                    // cast requires the host activity to extend BaseActivity.
                                    LanguageUtil.remenberLanguage(language);
                                    LanguageUtil.setLanguage(BaseApplication.context(),language);
                                    ((BaseActivity)getActivity()).removeOtherActivity();
                                    Intent intent = new Intent(getActivity(),MainActivity.class);
                                    // CLEAR_TASK only works together with NEW_TASK; it finishes
                                    // every activity in the task, including this fragment's host,
                                    // before MainActivity starts.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    // This action log entry is written only after a language is
                                    // confirmed, unlike the other buttons, which log when their
                                    // dialog opens.
                                    LogThreadUtil.writeActionLog("终端-语言设置");
                                }
                            });
                        }
                    }
                });
                FragmentUtil.showDialogFragment(getFragmentManager(),dialog,"LanguageSetDialog");
                break;

        }
    }


    private void showSysUpdateDialog() {
        // Confirming opens UpdateActivity; cancelling does nothing here, and this path writes no
        // action log.
        RemindDialog dialog = RemindDialog.getInstance(getString(R.string.isUpdateSystem),getString(R.string.remindUpdateAndClosePreview));
        dialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void sure(Object data) {
                startActivity(new Intent(getActivity(), UpdateActivity.class));
            }

            @Override
            public void cancel() {

            }
        });
        FragmentUtil.showDialogFragment(getFragmentManager(),dialog,"RemindDialog");
    }

    private void showSaveSetDialog() {
        // No listener is attached, so any choice made in the dialog is handled inside it; the log
        // line runs as soon as the dialog is shown.
        SavePathChooseDialog dialog = new SavePathChooseDialog();
        FragmentUtil.showDialogFragment(getFragmentManager(),dialog,"SavePathChooseDialog");
        LogThreadUtil.writeActionLog("终端-存储设置");
    }


    private void showSysInfoDialog() {
        SysInfoDialog dialog = new SysInfoDialog();
        FragmentUtil.showDialogFragment(getFragmentManager(),dialog,"SysInfoDialog");
        LogThreadUtil.writeActionLog("终端-系统信息");
    }

    private void clockSet() {
        RemindDialog dialog = RemindDialog.getInstance(getString(R.string.sys_clockSet),getString(R.string.clockMessage));
        dialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void sure(Object data) {
                // getTimeInMillis() gives milliseconds since the epoch in UTC, so the device's
                // time zone does not change the value sent.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // A new helper is created for each confirm and released right after its single
                // call, so none is kept between clicks.
                PtzControlHelper ptzControlHelper = new PtzControlHelper();
                ptzControlHelper.setCameraTime(timeInMillis);
                ptzControlHelper.release();
            }

            @Override
            public void cancel() {

            }
        });
        FragmentUtil.showDialogFragment(getFragmentManager(),dialog,"RemindDialog");
        // Logged when the dialog opens, whether or not the user confirms.
        LogThreadUtil.writeActionLog("终端-时间同步");
    }

    private void lightSet() {

        SysLightDialog dialog = new SysLightDialog();
        dialog.setOnCancelSureListener(new OnCancelSureListener() {
            @Override
            public void sure(Object data) {
                // The dialog's result must be a boxed Integer, since anything else fails the cast.
                // Values below 40 are raised to 40 (for example, 12 becomes 40), and there is no
                // upper clamp.
                int light = (int)data;
                if(light < 40){
                    light = 40;
                }
                // Writing system settings needs the WRITE_SETTINGS grant, otherwise putInt throws;
                // without the grant only the window brightness below is set.
                if (Settings.System.canWrite(getActivity())) {
                Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, light);

                // Reads back what the system stored, so the window follows the actual setting; -1
                // comes back if the key is missing.
                light = Settings.System.getInt(getActivity().getContentResolver(),Settings.System.SCREEN_BRIGHTNESS,-1);
                }

                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();

                // Maps the 0..255 setting onto the window's 0..1 scale: 40 gives about 0.157 and
                // 255 gives 1.0. A read-back of -1, or anything above 255, falls outside (0, 1],
                // so the window keeps its previous brightness.
                float screenBrightness = light / 255.0f;
                if(screenBrightness > 0 && screenBrightness <= 1.0){
                    params.screenBrightness = screenBrightness;
                }

                // A window's screenBrightness overrides the system brightness only while that
                // window is showing.
                getActivity().getWindow().setAttributes(params);
            }

            @Override
            public void cancel() {

            }
        });
        FragmentUtil.showDialogFragment(getFragmentManager(),dialog,"SysLightDialog");

        LogThreadUtil.writeActionLog("终端-亮度设置");
    }



}
