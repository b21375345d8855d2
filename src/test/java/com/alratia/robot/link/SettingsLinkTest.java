/*
 * Opens SettingActivity against the RobotStandin that LinkTestSupport starts and waits until its
 * battery values and link state are shown.
 */
package com.alratia.robot.link;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alratia.robot.R;
import com.alratia.robot.ui.activitys.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The robot's status reaches the settings screen (DeviceStatePresenter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SettingsLinkTest extends LinkTestSupport {

    @Test
    public void statusReachesTheSettingsScreen() {
        // Set before the activity is built; 55 is the device battery and 70 crawler 1's, the same
        // order MainScreenLinkTest uses.
        robot.setBatteries(70, 60, 55);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = controller.get();
        try {
            waitFor("settings status", () -> "55%".equals(((TextView) a.findViewById(R.id.tv_deviceBattery)).getText().toString())
                    && "70%".equals(((TextView) a.findViewById(R.id.tv_crawler1Battery)).getText().toString())
                    && a.findViewById(R.id.img_connectedWarning).getVisibility() == View.GONE);
            // device type 1 (frame 105): a single-battery robot
            assertEquals(View.GONE, a.findViewById(R.id.tv_crawler2Battery).getVisibility());
        } finally {
            // In finally, so a failed wait still destroys the activity.
            controller.pause().stop().destroy();
        }
    }
}
