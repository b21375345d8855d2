/*
 * Drives the settings screen under Robolectric at a landscape size of 1280 by 800 dp, covering tab
 * switching, the header's battery and link icons, exit and back, and the dialogs each tab opens
 * for brightness, system info, update, save path, language, device limits and advanced switches.
 * Each test gets a fresh activity from setUp and pumps the main looper after every click or
 * broadcast, through the shared helpers, so posted work has run before anything is asserted.
 * Device state reaches the screens only through app-wide broadcasts, which sendCrawlerFrame
 * builds. Some tests also start MainActivity to check that a setting changes what that screen
 * shows, and tearDown clears the static device fields that a test sets.
 */
package com.alratia.robot.settings;

import static com.alratia.robot.settings.SettingsTestSupport.app;
import static com.alratia.robot.settings.SettingsTestSupport.click;
import static com.alratia.robot.settings.SettingsTestSupport.dialog;
import static com.alratia.robot.settings.SettingsTestSupport.dialogView;
import static com.alratia.robot.settings.SettingsTestSupport.idle;
import static com.alratia.robot.settings.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.model.control.CrawlerRobotInfo;
import com.alratia.robot.services.MyIntentService;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.activitys.SettingActivity;
import com.alratia.robot.ui.activitys.UpdateActivity;
import com.alratia.robot.ui.dialogs.SavePathChooseDialog;
import com.alratia.robot.ui.fragments.AdvanceSetFragment;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;
import com.alratia.robot.ui.fragments.TerminalSetFragment;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

/** Jobs 14.1-14.9: the settings screen, its three tabs and the dialogs they open (14.3, the clock sync: PtzOsdJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume to a visible state, and the
        // idle call then runs any work it posted, such as fragment commits, before a test begins.
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // These AppEngin fields are static and outlive the test instance, so the values
        // systemInfoShowsVersionsUidAndActivation sets would otherwise leak into later tests.
        AppEngin.DEV_CRAWLER_VERSION = 0;
        AppEngin.DEV_UID = null;
    }

    /**
     * Picks the first added, non-hidden fragment that is not a dialog, which is taken to be the
     * current tab page. It returns null when none matches, and page() would then throw.
     */
    private Fragment shownPage() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DialogFragment) && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    private View page() {
        return shownPage().getView();
    }

    /**
     * Sends one crawler frame with the given roll, a cavity pressure of 10 and battery 1 at 70.
     * The device-limit tests pass a roll of 40, which falls outside the default roll range and
     * inside the widened range of -45 to 45.
     */
    private static void sendCrawlerFrame(float roll) {
        CrawlerRobotInfo robot = new CrawlerRobotInfo();
        robot.setPoseRoll(roll);
        robot.setCavityPressure(10);
        robot.setBattery1Capacity(70);
        CrawlerInfo info = new CrawlerInfo();
        info.setRobotInfo(robot);
        app().sendBroadcast(new Intent("BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER")
                .putExtra("KEY_RESULT_CRAWLER_INFO", info));
    }

    // 14.1
    @Test
    public void tabsBatteryLinkIconsBackAndExit() {
        // The terminal tab is the page shown on open. Each radio click is followed by idle so the
        // tab's fragment transaction commits before shownPage inspects the manager.
        assertTrue(shownPage() instanceof TerminalSetFragment);
        activity.findViewById(R.id.rbtn_deviceState).performClick();
        idle();
        assertTrue(shownPage() instanceof DeviceStateSetFragment);
        activity.findViewById(R.id.rbtn_advanceSet).performClick();
        idle();
        assertTrue(shownPage() instanceof AdvanceSetFragment);
        activity.findViewById(R.id.rbtn_terminal).performClick();
        idle();
        assertTrue(shownPage() instanceof TerminalSetFragment);

        // The broadcast is sticky, so a receiver registered after it is sent still gets it. A
        // level of 80 on a scale of 100 must read as "80%".
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle();
        assertEquals("80%", ((TextView) activity.findViewById(R.id.tv_terminalBattery)).getText().toString());

        // With the cable online and the crawler offline, the warning icon shows. With both online,
        // it hides and the state icon switches to the connect mipmap.
        View warning = activity.findViewById(R.id.img_connectedWarning);
        app().sendBroadcast(new Intent("BROADCAST_KEY_GET_DEVICE_ONLINE")
                .putExtra("KEY_IS_CABLE_ONLINE", true).putExtra("KEY_IS_CRAWLER_ONLINE", false));
        idle();
        assertEquals(View.VISIBLE, warning.getVisibility());
        app().sendBroadcast(new Intent("BROADCAST_KEY_GET_DEVICE_ONLINE")
                .putExtra("KEY_IS_CABLE_ONLINE", true).putExtra("KEY_IS_CRAWLER_ONLINE", true));
        idle();
        assertEquals(View.GONE, warning.getVisibility());
        assertEquals(R.mipmap.connect, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.img_connectedState)).getDrawable()).getCreatedFromResId());

        // Cancelling the remind dialog must leave the activity running, and only confirming
        // finishes it.
        click(activity.getWindow().getDecorView(), R.id.img_exit);
        click(dialogView(activity, "RemindDialog"), R.id.tv2Btn_candelRemind);
        assertFalse(activity.isFinishing());
        click(activity.getWindow().getDecorView(), R.id.img_exit);
        click(dialogView(activity, "RemindDialog"), R.id.tv2Btn_sureRemind);
        assertTrue(activity.isFinishing());

        // A second activity is built because the first is already finishing. Its back button
        // finishes it directly, with no dialog.
        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(second.getWindow().getDecorView(), R.id.img2Btn_goback);
        assertTrue(second.isFinishing());
    }

    // 14.2
    @Test
    public void brightnessDialogSetsSystemAndWindowBrightness() {
        // Progress 100, applied on stop-tracking, writes 100 to the system SCREEN_BRIGHTNESS and
        // sets the window brightness to 100/255, about 0.392.
        click(page(), R.id.tv2Btn_lightSet);
        SeekBar bar = dialogView(activity, "SysLightDialog").findViewById(R.id.sb_sysLight);
        bar.setProgress(100);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(100, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(100 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // without the WRITE_SETTINGS grant only the window follows; below 40 is raised to 40
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ERRORED);
        bar.setProgress(5);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // The system value still reads the 100 written earlier, which shows the second move wrote
        // nothing there, while the window got 40/255, about 0.157.
        assertEquals(100, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(40 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    // 14.4
    @Test
    public void systemInfoShowsVersionsUidAndActivation() {
        // With a crawler version of 1 and this UID set, the dialog is expected to show the UID
        // row. A negative DEV_LEFT_TIME of -3 is paired with the main_inactive status text.
        AppEngin.DEV_CRAWLER_VERSION = 1;
        AppEngin.DEV_UID = "305419896";
        AppEngin.DEV_LEFT_TIME = -3;
        BaseApplication.robotVersion = "R2.0.1";
        click(page(), R.id.tv2Btn_sysInfoSee);
        View v = dialogView(activity, "SysInfoDialog");
        assertEquals(activity.getVersion(), ((TextView) v.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("R2.0.1", ((TextView) v.findViewById(R.id.tv_robot_version)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.llCrawlerUid).getVisibility());
        assertEquals("305419896", ((TextView) v.findViewById(R.id.tv_crawlerUid)).getText().toString());
        assertEquals(activity.getString(R.string.main_inactive), ((TextView) v.findViewById(R.id.tv_registerStatus)).getText().toString());
    }

    // 14.5 (UpdateActivity itself: UpdateActivityTest)
    @Test
    public void systemUpdateOpensUpdateActivityAfterConfirm() {
        // Only after the remind dialog is confirmed is UpdateActivity started.
        // getNextStartedActivity also removes that intent from the shadow's queue.
        click(page(), R.id.tv2Btn_sysUpdate);
        click(dialogView(activity, "RemindDialog"), R.id.tv2Btn_sureRemind);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    // 14.6
    @Test
    public void savePathListsVolumesWithSizesAndSavesChoice() throws Exception {
        // Two mounted volumes are registered with the shadow StorageManager: the external storage
        // directory and a folder under the cache dir. The dialog then has exactly two rows to
        // list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File internal = Environment.getExternalStorageDirectory();
        internal.mkdirs();
        File card = new File(app().getCacheDir(), "usbcard");
        card.mkdirs();
        StorageManager sm = app().getSystemService(StorageManager.class);
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("internal", internal, "internal", android.os.UserHandle.CURRENT, "mounted").build());
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("card", card, "card", android.os.UserHandle.CURRENT, "mounted").build());

        click(page(), R.id.tv2Btn_saveSet);
        View v = dialogView(activity, "SavePathChooseDialog");
        RecyclerView list = v.findViewById(R.id.recycler_pathChoose);
        // The RecyclerView is measured and laid out by hand at 1000 by 1000 so it creates its
        // child rows. Without this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is the card volume, labelled outStorage, with a total capacity text
        // ending in "G".
        View row = list.getChildAt(1);
        assertEquals(activity.getString(R.string.outStorage), ((TextView) row.findViewById(R.id.tv_placeStyle)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_allCapacity)).getText().toString().endsWith("G"));
        // Tapping the default marker on the first row opens a MsgDialog that shows the internal
        // path followed by "/Alratia/Gator/".
        list.getChildAt(0).findViewById(R.id.tv_placeDefault).performClick();
        View msg = dialogView(activity, "MsgDialog");
        assertEquals(internal.getAbsolutePath() + "/Alratia/Gator/", ((TextView) msg.findViewById(R.id.tv_msgMessage)).getText().toString());
        click(msg, R.id.tv2Btn_sureMsg);
        // Selecting the card row and confirming stores its absolute path under
        // KEY_DEFAULT_SAVE_PATH. FileUtil.getFileSavePath then returns that path with a trailing
        // slash.
        row.findViewById(R.id.ll_container_pathChoose).performClick();
        idle();
        click(dialogView(activity, "SavePathChooseDialog"), R.id.tv_sure_pahtSelect);
        assertEquals(card.getAbsolutePath(), BaseApplication.getSharedPreferences().getString(SavePathChooseDialog.KEY_DEFAULT_SAVE_PATH, null));
        assertEquals(card.getAbsolutePath() + "/", FileUtil.getFileSavePath());
    }

    // 14.7
    @Test
    public void languageChoiceRestartsMainScreenInThatLanguage() {
        click(page(), R.id.tv2Btn_languageSet);
        View v = dialogView(activity, "LanguageSetDialog");
        // Choosing English and dismissing the dialog must store language 1 and restart
        // MainActivity. The flag is tested as a bit because other flags may be set alongside it.
        v.findViewById(R.id.rbtn_en).performClick();
        dialog(activity, "LanguageSetDialog").dismiss();
        idle();
        assertEquals(1, SharedpreferenceUtils.getSysLanguage());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // An activity created after the choice labels the terminal tab "Terminal", so the stored
        // language is applied when a screen is created.
        SettingActivity english = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Terminal", ((TextView) english.findViewById(R.id.rbtn_terminal)).getText().toString());
    }

    /** The main screen under the settings, as the app runs them. */
    private ActivityController<MainActivity> startMain() {
        // MainActivity is created and resumed first, so it is alive to receive the crawler frames
        // the test sends and to show their effect.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /**
     * True only when the warning view is visible and its text contains main_qingfuWarning. Either
     * condition alone is not enough.
     */
    private static boolean warningShown(MainActivity main) {
        TextView warning = main.findViewById(R.id.tv_warningShow);
        return warning.getVisibility() == View.VISIBLE
                && warning.getText().toString().contains(main.getString(R.string.main_qingfuWarning));
    }

    // 14.8
    @Test
    public void deviceLimitsTableAndSetDialogDriveMainScreenWarning() {
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        activity.findViewById(R.id.rbtn_deviceState).performClick();
        idle();
        final RecyclerView list = page().findViewById(R.id.recyclerView);
        sendCrawlerFrame(40f);
        // Polled because the table fills only after the frame is handled. Four rows is the
        // expected size of the specialist table.
        waitFor("specialist rows", () -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Row 0 is the roll row. A roll of 40 shows as "40.0", is marked unNormal, and turns on
        // the warning on the main screen.
        View roll = list.getChildAt(0);
        assertEquals("40.0", ((TextView) roll.findViewById(R.id.tv_currentValue_Specialist)).getText().toString());
        assertEquals(activity.getString(R.string.unNormal), ((TextView) roll.findViewById(R.id.tv_state_Specialist)).getText().toString());
        assertTrue(warningShown(main));

        // The set dialog opens with a minimum of -35. Entering -45 and 45 and confirming must
        // store 45 under KEY_MAX_ANGLE_QINGFU.
        roll.findViewById(R.id.tv_setMaxMin_Specialist).performClick();
        View d = dialogView(activity, "ValueSetDialog");
        assertEquals("-35", ((EditText) d.findViewById(R.id.edt_minValue)).getText().toString());
        ((EditText) d.findViewById(R.id.edt_minValue)).setText("-45");
        ((EditText) d.findViewById(R.id.edt_maxValue)).setText("45");
        click(d, R.id.tv2Btn_sureValueSet);
        assertEquals(45, BaseApplication.getSharedPreferences().getInt(DeviceStateSetFragment.KEY_MAX_ANGLE_QINGFU, 0));

        // The same roll of 40 now lies inside -45 to 45, so the row must read normal and the main
        // warning clear. Layout runs inside the loop because the rows are rebound when the frame
        // arrives.
        sendCrawlerFrame(40f);
        waitFor("row back in range", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            TextView state = list.getChildAt(0).findViewById(R.id.tv_state_Specialist);
            return activity.getString(R.string.normal).equals(state.getText().toString());
        });
        assertFalse(warningShown(main));
        // MainActivity is run through pause, stop and destroy so it does not stay alive into later
        // tests.
        mainController.pause().stop().destroy();
    }

    // 14.9
    @Test
    public void advancedSwitchesStoreAndReadersFollow() {
        ActivityController<MainActivity> mainController = startMain();
        activity.findViewById(R.id.rbtn_advanceSet).performClick();
        idle();
        // sw_showAlarm is switched off here. The default of true in the read means a false result
        // proves the stored write, and a roll of 40 must then leave the main warning hidden.
        click(page(), R.id.sw_showAlarm);
        assertFalse(BaseApplication.getSharedPreferences().getBoolean(AdvanceSetFragment.KEY_IS_SHOW_WARNING, true));
        sendCrawlerFrame(40f);
        idle();
        assertFalse(warningShown(mainController.get()));

        // Turning Wi-Fi auto-connect off must store false and stop MyIntentService.
        click(page(), R.id.sw_wifiAutoConnect);
        assertFalse(BaseApplication.getSharedPreferences().getBoolean(AdvanceSetFragment.KEY_IS_AUTO_CONNECT_WIFI, true));
        Intent stopped = shadowOf(BaseApplication.context()).getNextStoppedService();
        assertEquals(MyIntentService.class.getName(), stopped.getComponent().getClassName());
        mainController.pause().stop().destroy();
    }
}
