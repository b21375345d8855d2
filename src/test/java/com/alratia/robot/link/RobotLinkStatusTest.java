package com.alratia.robot.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.DeviceStatePresenter;
import com.alratia.robot.presenters.MainAvPresenter;
import com.alratia.robot.ui.dialogs.SysInfoDialog;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;
import com.alratia.robot.ui.impl.DeviceStateViewImpl;
import com.alratia.robot.ui.impl.MainViewImpl;
import com.alratia.robot.utils.ByteUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 5: the link to the robot stand-in and the status it reports, through the app's presenters. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowParcelingContextImpl.class)
public class RobotLinkStatusTest extends LinkTestSupport {
    private final ViewRecorder view = new ViewRecorder();
    private MainAvPresenter av;

    private MainAvPresenter mainAv() {
        av = new MainAvPresenter(view.as(MainViewImpl.class));
        return av;
    }

    @Override
    public void stopLink() {
        if (av != null) av.release();
        super.stopLink();
    }

    private String text(AppCompatActivity a, String tag, int id) {
        return ((TextView) ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void linkComesUpAndCrawlerDropsWhenRobotStops() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mainAv();
        waitFor("both links", () -> "setConnectSuccess".equals(view.lastOf("setConnectSuccess", "setConnectWarning", "setConnectBreakOff")));
        av.showConnecState(activity.getSupportFragmentManager());
        waitFor("dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("ConnectStateDialog") != null);
        String online = activity.getString(R.string.connectStateOnline);
        assertEquals(online, text(activity, "ConnectStateDialog", R.id.tv_crawlerConnectState));
        assertEquals(online, text(activity, "ConnectStateDialog", R.id.tv_cableConnectState));

        robot.stop();
        // the crawler's UDP link times out; the cable car's TCP link has no offline report in the app
        waitFor("crawler offline", () -> "setConnectWarning".equals(view.lastOf("setConnectSuccess", "setConnectWarning", "setConnectBreakOff")));
        assertEquals(activity.getString(R.string.connectStateOffline), text(activity, "ConnectStateDialog", R.id.tv_crawlerConnectState));
    }

    @Test
    public void crawlerStatusAndWarningsOnMainScreen() {
        BaseApplication.getSharedPreferences().edit().putInt(DeviceStateSetFragment.KEY_MAX_ANGLE_QINGFU, 20).commit();
        mainAv();
        robot.setPose(-10, 25);
        robot.setBatteries(64, 33, 90);
        control.laserOnOff(1);
        waitFor("status", () -> view.called("setTvLaserHeight") && (int) view.arg("setTvLaserHeight", 0) == 450
                && (float) view.arg("setRollAngleTv", 0) == 25f);
        assertEquals(-10f, (float) view.arg("setPicthAngleTv", 0), 0.01);
        assertEquals(64, view.arg("setCrawlerBattery1", 0));
        assertEquals(33, view.arg("setCrawlerBattery2", 0));
        // roll 25 is past the 20 set in settings: warning and stop
        assertEquals("showQingfuWarning", view.lastOf("showQingfuWarning", "hideQingfuWarning"));
        assertTrue(view.called("stopMove"));
        assertEquals("hideQiyaWarning", view.lastOf("showQiyaWarning", "hideQiyaWarning"));

        robot.setPose(0, 0);
        robot.setCavityPressure(40);
        waitFor("pressure warning", () -> "showQiyaWarning".equals(view.lastOf("showQiyaWarning", "hideQiyaWarning"))
                && "hideQingfuWarning".equals(view.lastOf("showQingfuWarning", "hideQingfuWarning")));
        CrawlerInfo info = (CrawlerInfo) view.arg("setRemoteDeviceInfo", 0);
        assertEquals(40, info.getRobotInfo().getCavityPressure());
        assertEquals(0f, (float) view.arg("setPtzColockNumTv", 0), 0.01);
    }

    @Test
    public void cableMeterCountZeroAndOffset() {
        mainAv();
        robot.setCableMeterMm(12345);
        waitFor("distance", () -> view.called("setCurrentMiDistance") && (float) view.arg("setCurrentMiDistance", 0) == 12.345f);
        assertEquals(12.345f, (float) view.arg("setAllMiDistance", 0), 0.001);
        assertEquals(90, view.arg("setDeviceBattery", 0));

        control.cableZeroReset();
        av.clearAllDistance();
        waitFor("zeroed", () -> (float) view.arg("setCurrentMiDistance", 0) == 0f);
        av.addDistance(2.5f);
        waitFor("offset", () -> (float) view.arg("setAllMiDistance", 0) == 2.5f);
        robot.setCableMeterMm(1000);
        waitFor("offset kept", () -> (float) view.arg("setAllMiDistance", 0) == 3.5f);
    }

    @Test
    public void statusReachesDeviceStateViews() {
        ViewRecorder settings = new ViewRecorder();
        DeviceStatePresenter presenter = new DeviceStatePresenter(settings.as(DeviceStateViewImpl.class));
        presenter.initBroadCast();
        try {
            robot.setBatteries(70, 60, 55);
            waitFor("settings status", () -> settings.called("setRemoteDeviceInfo") && settings.arg("setRemoteDeviceInfo", 1) != null
                    && Integer.valueOf(55).equals(settings.arg("setDeviceBattery", 0))
                    && "setConnectSuccess".equals(settings.lastOf("setConnectSuccess", "setConnectWarning", "setConnectBreakOff")));
            assertEquals(70, settings.arg("setCrawlerBattery1", 0));
            assertEquals(true, settings.arg("setCrawlerBattery1", 2));
            assertEquals(60, settings.arg("setCrawlerBattery2", 0));
        } finally {
            presenter.release();
        }
    }

    @Test
    public void deviceVersionAndUidReachSystemInfo() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mainAv();
        control.getUid();
        String uid = ByteUtil.bytes2IntString(robot.getUid(), 10);
        waitFor("uid", () -> uid.equals(AppEngin.DEV_UID) && "12.3.4".equals(BaseApplication.robotVersion));
        assertEquals(uid, view.arg("showUid", 0));

        new SysInfoDialog().show(activity.getSupportFragmentManager(), "SysInfoDialog");
        waitFor("dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("SysInfoDialog") != null);
        assertEquals("12.3.4", text(activity, "SysInfoDialog", R.id.tv_robot_version));
        assertEquals(uid, text(activity, "SysInfoDialog", R.id.tv_crawlerUid));
    }
}
