/*
 * Runs the settings screen: a radio group switches among three settings fragments in one
 * container, and a header shows battery, authority and connection state that a device-state
 * presenter pushes in through the view interface methods. Setup creates the presenter and runs its
 * broadcast setup, then checks the terminal tab and shows it, and only after that attaches the
 * change listener. Each fragment is created the first time its tab is chosen and then kept in a
 * field. Tab switches hide the current fragment and show or add the new one, so each fragment
 * keeps its state while hidden. The presenter is released in onDestroy.
 */
package com.alratia.robot.ui.activitys;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.SpecialistModelInfo;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.DeviceStatePresenter;
import com.alratia.robot.presenters.impl.DeviceStatePresentImpl;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.fragments.AdvanceSetFragment;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;
import com.alratia.robot.ui.fragments.TerminalSetFragment;
import com.alratia.robot.ui.impl.DeviceStateViewImpl;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FragmentUtil;
import com.alratia.robot.utils.LogThreadUtil;

import java.util.ArrayList;
import java.util.List;

/*系统设置*/
public class SettingActivity extends BaseActivity implements DeviceStateViewImpl {

    @BindView(R.id.img_authority)
    ImageView imgAuthority;
    @BindView(R.id.img_connectedState)
    ImageView imgConnectedState;
    @BindView(R.id.img_connectedWarning)
    ImageView imgConnectedWarning;
    @BindView(R.id.tv_deviceBattery)
    TextView tvDeviceBattery;
    @BindView(R.id.tv_terminalBattery)
    TextView tvTerminalBattery;

    @BindView(R.id.rbtn_terminal)
    RadioButton rbtnTerminal;
    @BindView(R.id.rbtn_deviceState)
    RadioButton rbtnDeviceState;
    @BindView(R.id.rbtn_advanceSet)
    RadioButton rbtnAdvanceSet;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.fl_fragmentContainer)
    FrameLayout flFragmentContainer;
    @BindView(R.id.img2Btn_goback)
    ImageView img2BtnGoback;

    @BindView(R.id.tv_crawler1Battery)
    TextView tvCrawlerBattery1;
    @BindView(R.id.tv_crawler2Battery)
    TextView tvCrawlerBattery2;
    @BindView(R.id.tvCrawler1BatteryTitle)
    TextView tvCrawlerBattery1Title;
    @BindView(R.id.tvCrawler2BatteryTitle)
    TextView tvCrawlerBattery2Title;


    /**
     * Created in doAfterContentView and released in onDestroy; every click and header update goes
     * through it or comes from it.
     */
    private DeviceStatePresentImpl deviceStatePresent;
    /**
     * Fragment now visible in the container, null until the first replaceFragment call;
     * replaceFragment compares against it and hides it.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    /**
     * Created on first use of their tab and reused afterwards instead of being rebuilt.
     */
    private BaseFragment mTerminalSetFragemnt, mAdvanceSetFragment;
    /**
     * Kept with its concrete type because setRemoteDeviceInfo passes it the alarm list; it stays
     * null until the device-state tab is first opened, and until then that list is not delivered.
     */
    private DeviceStateSetFragment mDeviceStateSetFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        Debug.setDebugTag(getClass().getSimpleName());

        // Must be set before initRadioGroup, which adds the first fragment through this manager.
        mFragmentManager = getSupportFragmentManager();
        deviceStatePresent = new DeviceStatePresenter(this);
        deviceStatePresent.initBroadCast();
        initRadioGroup();
    }

    private void initRadioGroup() {
        // The terminal button is checked before the listener is attached, so this check does not
        // reach the listener; the terminal fragment is shown by the direct call on the next line
        // instead.
        radiogroup.check(R.id.rbtn_terminal);
        addTerminalFragment();
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
                Fragment fragment = mFragmentManager.findFragmentById(R.id.fl_fragmentContainer);
                // Each button id maps to one fragment; any other id leaves the container as it is.
                switch (checkedId) {
                    case R.id.rbtn_terminal://终端属性设置页面
                        addTerminalFragment();
                        break;
                    case R.id.rbtn_deviceState://机身状态设置
                        addDeviceStateFragment();
                        break;
                    case R.id.rbtn_advanceSet://进多层级被之间切换的设置
                        addAdvanceSetFragment();
                        break;
                }

                beginTransaction.commit();
            }
        });


    }

    /**
     * 主页面
     */
    private void addTerminalFragment() {
        if (mTerminalSetFragemnt == null) {
            mTerminalSetFragemnt = new TerminalSetFragment();
        }
        replaceFragment(mTerminalSetFragemnt, "TerminalSetFragment");
    }

    /**
     * 报警信息设置
     */
    private void addDeviceStateFragment() {
        if (mDeviceStateSetFragment == null) {
            mDeviceStateSetFragment = new DeviceStateSetFragment();
        }
        replaceFragment(mDeviceStateSetFragment, "TerminalSetFragment");
    }

    /**
     * 进多层级被之间切换的设置
     */
    private void addAdvanceSetFragment() {
        if (mAdvanceSetFragment == null) {
            mAdvanceSetFragment = new AdvanceSetFragment();
        }
        replaceFragment(mAdvanceSetFragment, "TerminalSetFragment");

    }

    /**
     * Shows the given fragment without destroying the current one. A fragment never added is added
     * under the tag, and the current one is hidden first. A fragment already added is shown again
     * while the current one is hidden. Passing the fragment that is already current does nothing.
     * Example: terminal, then device state, then terminal adds terminal; then hides terminal and
     * adds device state; then hides device state and shows terminal again.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        if (mCurrentFragment != fragment) {
            Debug.e("currentFragment != fragment");
            FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
            // isAdded tells a first display from a return to a tab, because adding the same
            // fragment to the manager twice throws an IllegalStateException.
            if (!fragment.isAdded()) {
                Debug.e("fragment is adding");
                // On the very first call nothing has been shown yet, so there is nothing to hide.
                if (null != mCurrentFragment) {
                    beginTransaction.hide(mCurrentFragment);
                }
                beginTransaction.add(R.id.fl_fragmentContainer, fragment, tag).show(fragment);
            } else {
                Debug.e("currentFragment is hide,fragemnt is showing");
                // This branch hides mCurrentFragment without a null check, relying on it having
                // been set by an earlier add through this method.
                beginTransaction.hide(mCurrentFragment).show(fragment);
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, but then the change is not part of that saved state.
            beginTransaction.commitAllowingStateLoss();

            //更新当前的fragment
            mCurrentFragment = (BaseFragment) fragment;
        }
    }


    @OnClick({R.id.img_authority, R.id.img_connectedState, R.id.img_exit, R.id.img2Btn_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_connectedState://连接状态显示
                deviceStatePresent.showConnecState(getSupportFragmentManager());
                break;
            case R.id.img_exit:
                // Only the sure callback acts here, closing the activities through
                // removeALLActivity; cancel does nothing in this code.
                RemindDialog dialog = RemindDialog.getInstance(getString(R.string.exit), getString(R.string.isExitApp), true);
                dialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void sure(Object data) {
                        removeALLActivity(SettingActivity.class);
                    }
                });
                FragmentUtil.showDialogFragment(getSupportFragmentManager(), dialog, "RemindDialog");
                break;
            case R.id.img2Btn_goback://返回
                removeActivity();
                // The back action is logged after removeActivity has been called.
                LogThreadUtil.writeActionLog("设置-返回");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it set up in doAfterContentView, including the work
        // started by initBroadCast.
        deviceStatePresent.release();
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        // Lets the presenter post view updates from other threads onto the UI thread.
        runOnUiThread(runnable);
    }

    @Override
    public Context getContext() {
        return context();
    }

    @Override
    public FragmentManager getMyFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * This and the other header callbacks return early when their bound view is null, which is the
     * state after the binding's unbind clears the fields. Example: battery 57 shows "57%" on the
     * background resource chosen by the presenter.
     */
    @Override
    public void setTeminalBattery(int battery, int resourcesID) {
        if (tvTerminalBattery == null) return;
        String batteryString = battery + "%";
        tvTerminalBattery.setText(batteryString);
        tvTerminalBattery.setBackgroundResource(resourcesID);
    }

    @Override
    public void setDeviceBattery(int battery, int resourcesID) {
        if (null == tvTerminalBattery) return;
        String batteryString = battery + "%";
        tvDeviceBattery.setText(batteryString);
        tvDeviceBattery.setBackgroundResource(resourcesID);
    }

    @Override
    public void setHasAuthority() {
        if (imgAuthority != null) {
            imgAuthority.setImageResource(R.mipmap.authority_has);
        }
    }

    @Override
    public void setAuthorityWarning() {
        if (imgAuthority != null) {
            imgAuthority.setImageResource(R.mipmap.authority_warning);
        }
    }

    @Override
    public void setLoseAuthority() {
        if (imgAuthority != null) {
            imgAuthority.setImageResource(R.mipmap.authority_no);
        }
    }


    /**
     * The warning overlay is a separate image. It is visible only in the warning state, and both
     * success and break-off hide it.
     */
    @Override
    public void setConnectSuccess() {
        if (imgConnectedState != null) {
            imgConnectedState.setImageResource(R.mipmap.connect);
            imgConnectedWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void setConnectWarning() {
        if (imgConnectedState != null) {
            imgConnectedState.setImageResource(R.mipmap.connect);
            imgConnectedWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setConnectBreakOff() {
        if (null == imgConnectedState) return;

        imgConnectedState.setImageResource(R.mipmap.disconnect);
        imgConnectedWarning.setVisibility(View.GONE);
    }

    /**
     * Builds the readings shown on the device-state tab, in this order: roll angle, pitch angle,
     * cavity pressure and cavity temperature, each with its alarm limits. Nothing is built when
     * crawlerInfo or its robot info is null. The method also returns early when the header views
     * have been unbound.
     */
    @Override
    public void setRemoteDeviceInfo(final CrawlerInfo crawlerInfo, final CableInfo cableInfo) {
        if (null == imgConnectedState) return;
        // Final so that the runnable posted to the UI thread can capture it.
        final List<SpecialistModelInfo> list = new ArrayList<>();
        if (crawlerInfo != null) {
            boolean hasCrawler = crawlerInfo.getRobotInfo() != null;
            if (hasCrawler) {
                final float rollAngle = crawlerInfo.getRobotInfo() == null ? 0.0f : crawlerInfo.getRobotInfo().getPoseRoll();
                String rollAngleLimitString = context().getString(R.string.Roll_capsizing_Angle);
                // Limits are read from shared preferences under the keys that
                // DeviceStateSetFragment defines. Example: with nothing stored, the roll row gets
                // -35 and 35; a stored minimum of -20 replaces only the lower bound.
                int minRoll = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_ANGLE_QINGFU, -35);
                int maxRoll = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_ANGLE_QINGFU, 35);
                list.add(new SpecialistModelInfo(getString(R.string.DeviceName), rollAngleLimitString, rollAngle, minRoll, maxRoll, true));

                final float slantAngle = crawlerInfo.getRobotInfo() == null ? 0.0f : crawlerInfo.getRobotInfo().getPoseSlant();
                String slantAngleLimitString = context().getString(R.string.Pitching_overturning_Angle);
                int minSlant = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_ANGLE_PITCH_QINGFU, -35);
                int maxSlant = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_ANGLE_PITCH_QINGFU, 35);
                list.add(new SpecialistModelInfo(getString(R.string.DeviceName), slantAngleLimitString, slantAngle, minSlant, maxSlant, true));

                final float airPresure = crawlerInfo.getRobotInfo() != null ? crawlerInfo.getRobotInfo().getCavityPressure() : 0.0f;
                String airPresureString = context().getString(R.string.air_presure);
                // The pressure limits default to 0 and 25 when nothing is stored.
                int airMinLimit = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MIN_AIRPRESURE, 0);
                int airMaxLimit = BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_AIRPRESURE, 25);
                list.add(new SpecialistModelInfo(getString(R.string.DeviceName), airPresureString, airPresure, airMinLimit, airMaxLimit, true));

                final int temperature = crawlerInfo.getRobotInfo() != null ? crawlerInfo.getRobotInfo().getCavityTemperature() : 0;
                String temperatrueString = context().getString(R.string.temperature);
                // Temperature is the only row with fixed limits of 0 to 80 rather than stored
                // ones, and the only row built with false as its last argument.
                list.add(new SpecialistModelInfo(getString(R.string.DeviceName), temperatrueString, temperature, 0.0f, 80.0f, false));
                // The list is handed over on the UI thread. If the device-state tab was never
                // opened, the fragment is null and the list is dropped.
                if (mDeviceStateSetFragment != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mDeviceStateSetFragment != null) {
                                mDeviceStateSetFragment.setAdapterList(list);
                            }
                        }
                    });
                }
            }
        }


    }

    @Override
    public void setCrawlerBattery1(int battery, int resID, boolean hasSingleCrawler) {
        if (null == tvCrawlerBattery1) return;

        String batteryString = battery + "%";
        tvCrawlerBattery1.setText(batteryString);
        tvCrawlerBattery1.setBackgroundResource(resID);
        if (hasSingleCrawler) {
            tvCrawlerBattery2.setVisibility(View.GONE);
            tvCrawlerBattery2Title.setVisibility(View.GONE);
            tvCrawlerBattery1Title.setText(R.string.crawler);
        } else {
            tvCrawlerBattery2.setVisibility(View.VISIBLE);
            tvCrawlerBattery2Title.setVisibility(View.VISIBLE);
            tvCrawlerBattery1Title.setText(R.string.battery1);
        }
    }

    @Override
    public void setCrawlerBattery2(int battery, int resID) {
        if (null == tvCrawlerBattery2) return;

        String batteryString = battery + "%";
        tvCrawlerBattery2.setText(batteryString);
        tvCrawlerBattery2.setBackgroundResource(resID);

    }
}
