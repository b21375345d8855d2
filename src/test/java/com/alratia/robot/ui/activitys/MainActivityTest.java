package com.alratia.robot.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.Constants;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Main screen: MainActivity as the app starts it, in landscape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** butterknife's debouncing click waits for the main looper to enable the next one */
    private static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    /** 4.1 landscape, with the PTZ pad, the drive stick and the status bar shown (a control missing from the layout fails its binding; a picture of the screen: StartApp) */
    @Test
    public void mainScreenShowsItsControls() {
        MainActivity a = start();
        View decor = a.getWindow().getDecorView();
        assertTrue(decor.getWidth() > decor.getHeight());
        assertTrue(a.cpvPtzControl.isShown() && a.rockerButtonMove.isShown() && a.tvTerminalBattery.isShown());
    }

    /** 4.2 settings open (the picture and video lists: SavedFilesTest, through FilesTestSupport.openFromMain); exit asks, then closes every activity */
    @Test
    public void navigationOpensScreensAndExitClosesAll() {
        MainActivity a = start();
        click(a.findViewById(R.id.img_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // another screen open underneath: exit closes it too
        Activity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(a.findViewById(R.id.img_exit));
        DialogFragment remind = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("RemindDialog");
        assertNotNull(remind);
        assertTrue(!a.isFinishing());
        click(remind.getDialog().findViewById(R.id.tv2Btn_sureRemind));
        assertTrue(a.isFinishing());
        assertTrue(other.isFinishing());
        assertTrue(Constants.isExitApp);
    }

    /** the exit question closes itself after its countdown, also while the screen is in the background */
    @Test
    public void exitQuestionClosesItselfInTheBackground() throws Exception {
        MainActivity a = start();
        click(a.findViewById(R.id.img_exit));
        controller.pause().saveInstanceState(new Bundle()).stop();
        Thread.sleep(7500);
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("RemindDialog"));
        assertTrue(!a.isFinishing());
    }

    /** 4.3 zoom, focus, light, extend buttons toggle their panels; test panel and specialist list */
    @Test
    public void panelsShowAndHide() {
        BaseApplication.getSharedPreferences().edit().putBoolean(DeviceStateSetFragment.KEY_IS_SPECIALIST_MODEL, true).commit();
        MainActivity a = start();
        int[][] pairs = {{R.id.cmt_zoomMain, R.id.rl_zoomContainer}, {R.id.cmt_focuseMain, R.id.rl_focuseContainer},
                {R.id.cmt_lightMain, R.id.ll_lightContainer}, {R.id.cmt_extendMain, R.id.ll_extentContainer},
                {R.id.img_pitchPic, R.id.ll_testBtnContainer}};
        for (int[] p : pairs) {
            View panel = a.findViewById(p[1]);
            assertEquals(View.GONE, panel.getVisibility());
            click(a.findViewById(p[0]));
            assertEquals(View.VISIBLE, panel.getVisibility());
            click(a.findViewById(p[0]));
            assertEquals(View.GONE, panel.getVisibility());
        }
        // specialist list: on from the settings, closed here, reopened by the test panel's switch
        assertEquals(View.VISIBLE, a.llTestDetailInfoContainer.getVisibility());
        click(a.tv2BtnCloseSpecialListModel);
        assertEquals(View.GONE, a.llTestDetailInfoContainer.getVisibility());
        assertTrue(!BaseApplication.getSharedPreferences().getBoolean(DeviceStateSetFragment.KEY_IS_SPECIALIST_MODEL, true));
        a.swTestDetail.setChecked(true);
        assertEquals(View.VISIBLE, a.llTestDetailInfoContainer.getVisibility());
    }

    /** 4.4 the tablet battery shows on the status bar */
    @Test
    public void tabletBatteryOnStatusBar() {
        MainActivity a = start();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra("level", 57);
        battery.putExtra("scale", 100);
        a.sendBroadcast(battery);
        idle();
        assertEquals("57%", ((TextView) a.findViewById(R.id.tv_terminalBattery)).getText().toString());
    }
}
