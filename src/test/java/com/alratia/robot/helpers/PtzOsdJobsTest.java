/*
 * Drives the main and settings screens under Robolectric against three local camera peers, a CGI
 * camera, a WWA PTZ peer and an HCNetSDK camera, and asserts the commands each one recorded. The
 * camera kind is a global value on BaseApplication (0, 1 or 2) that the screens and helpers read
 * when they send. setUp starts the CGI and WWA peers on the device net address ending in .65 and
 * clears what they logged. The SDK camera is started only by mainScreen(0) and closed in tearDown,
 * which also puts the kind back to 0. Commands arrive off the main thread, so most checks poll
 * with waitFor.
 */
package com.alratia.robot.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.HkLoginArgs;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.ui.activitys.FilesTestSupport;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.activitys.SettingActivity;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_SHOWSTRING_V30;
import com.hikvision.netsdk.NET_DVR_TIME;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import standin.CgiCamera;
import standin.HkCamera;
import standin.WwaPtzPeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Zoom/focus, presets, clock and the record head, for each camera kind (0 SDK, 1 CGI, 2 WWA),
 * asserting what the camera stand-ins received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PtzOsdJobsTest {
    /**
     * Peers the app talks to: cgi and wwa are set in every setUp, hk only once an SDK main screen
     * is first needed in a test.
     */
    private CgiCamera cgi;
    private WwaPtzPeer wwa;
    private HkCamera hk;
    /**
     * Every activity started through start, so mainScreen and tearDown can pause, stop and destroy
     * them in order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        cgi = CgiCamera.start(AppEngin.DEVICE_NET + ".65");
        wwa = WwaPtzPeer.start(AppEngin.DEVICE_NET + ".65");
        // Cleared so the assertions count only what the current test sends.
        cgi.clear();
        wwa.frames.clear();
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the SDK camera closes, and the kind is reset so the next
        // test starts from 0.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        if (hk != null) hk.close();
        BaseApplication.context().setbIsCameraHk(0);
    }

    /**
     * Runs the tasks queued on the main looper; Robolectric holds posted UI work until the looper
     * is idled.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms and drains the main looper between tries so results posted from background
     * threads reach the UI. It fails with "timed out" after 10 s, and an exception from the
     * condition propagates. The final idle lets follow-up UI work finish before the caller
     * asserts.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    private <T extends FragmentActivity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // teardown can end it.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** The main screen with camera kind k; for the SDK camera the preview must be up (it logs in). */
    private MainActivity mainScreen(int kind) throws Exception {
        // Earlier screens are stopped first, so only the screen built below is live while the kind
        // changes.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
        // Set before the screen is built, so the new screen starts with this kind.
        BaseApplication.context().setbIsCameraHk(kind);
        // The SDK camera is started once per test with HkLoginArgs' address and credentials, then
        // reused by later mainScreen(0) calls.
        if (kind == 0 && hk == null) {
            HkLoginArgs login = HkLoginArgs.getInstance();
            hk = HkCamera.start(login.getHk_ip(), login.getHk_account(), login.getHk_password());
        }
        MainActivity main = start(MainActivity.class);
        // A non-negative play id in HkArgs marks the SDK preview as up, which the SDK PTZ checks
        // depend on.
        if (kind == 0) waitFor(() -> HkArgs.getInstance().getM_iPlayID() >= 0);
        return main;
    }

    private static void touch(View root, int id, int action) {
        long now = SystemClock.uptimeMillis();
        // One event at (1, 1) in the view's own coordinates, dispatched straight to the view
        // without window hit testing, then recycled.
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        root.findViewById(id).dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * zoom in, zoom out, focus near, focus far: each held 150 ms (the CGI helper drops a command within 100 ms of the
     * one before); after each press and release `seen` waits for the camera's command
     */
    private static void holdEach(MainActivity main, Callable<?> seen) throws Exception {
        for (int id : new int[]{R.id.img_zoomIn, R.id.img_zoomOut, R.id.img_focus_near, R.id.img_focus_far}) {
            // The pause before each press also keeps it more than 100 ms after the previous
            // release.
            Thread.sleep(150);
            touch(main.getWindow().getDecorView(), id, MotionEvent.ACTION_DOWN);
            seen.call();
            Thread.sleep(150);
            touch(main.getWindow().getDecorView(), id, MotionEvent.ACTION_UP);
            seen.call();
        }
    }

    /** for holdEach: each call waits until the camera has one more command than at the call before */
    private static Callable<Object> oneMore(Callable<Integer> count) {
        // A one-element array lets the lambda raise its target on each call: the first call waits
        // for 1 command, the second for 2, and so on. The count starts at 0, so the camera's list
        // must be empty at the start, as setUp leaves it.
        int[] expected = {0};
        return () -> {
            expected[0]++;
            waitFor(() -> count.call() >= expected[0]);
            return null;
        };
    }

    /** WWA PTZ frames 22 31 00 03 <action> <start 1 / stop 0> <speed>, as "action start" hex */
    private List<String> wwaPtzActions() {
        List<String> actions = new ArrayList<>();
        // Byte 10 is the action and byte 11 start or stop, so action 0x0c started reads "0c01".
        for (byte[] frame : wwa.framesOf(0x22, 0x31)) actions.add(String.format("%02x%02x", frame[10], frame[11]));
        return actions;
    }

    @Test
    public void zoomAndFocusWhileHeld_eachCameraKind() throws Exception {
        MainActivity cgiMain = mainScreen(1);
        // On the CGI camera a press sends its command number and a release sends 0: zoom in 14,
        // zoom out 13, focus near 11, focus far 12.
        holdEach(cgiMain, oneMore(cgi.ptzCommands::size));
        assertEquals(Arrays.asList(14, 0, 13, 0, 11, 0, 12, 0), cgi.ptzCommands);
        // released within 100 ms of the press: the stop still reaches the camera
        Thread.sleep(150);
        touch(cgiMain.getWindow().getDecorView(), R.id.img_zoomIn, MotionEvent.ACTION_DOWN);
        touch(cgiMain.getWindow().getDecorView(), R.id.img_zoomIn, MotionEvent.ACTION_UP);
        // Ten commands: the eight above plus this press and its stop.
        waitFor(() -> cgi.ptzCommands.size() == 10);
        assertEquals(Arrays.asList(14, 0), cgi.ptzCommands.subList(8, 10));

        // A new WWA main screen; each pair ends 01 on press and 00 on release.
        holdEach(mainScreen(2), oneMore(() -> wwaPtzActions().size()));
        assertEquals(Arrays.asList("0c01", "0c00", "0b01", "0b00", "0e01", "0e00", "0d01", "0d00"), wwaPtzActions());

        // the SDK camera keeps only its last PTZ command: each press and release waits for the one expected
        Iterator<String> sdk = Arrays.asList("PTZ 12 0 0", "PTZ 12 1 0", "PTZ 11 0 0", "PTZ 11 1 0",
                "PTZ 14 0 0", "PTZ 14 1 0", "PTZ 13 0 0", "PTZ 13 1 0").iterator();
        // In the SDK strings the second field is 0 on press and 1 on release, so each step waits
        // for the exact string, not a count.
        holdEach(mainScreen(0), () -> {
            String next = sdk.next();
            waitFor(() -> next.equals(hk.getLastPtz()));
            return null;
        });
    }

    /** SDK camera: the PTZ pad turns the head right while pressed and stops it on release */
    @Test
    public void sdkPanStopsOnRelease() throws Exception {
        MainActivity main = mainScreen(0);
        // The pad sizes its sectors only when drawn, so it is drawn into a throwaway bitmap before
        // it is touched.
        View pad = main.findViewById(R.id.cpv_ptzControl);
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888))); // it sizes its sectors when drawn
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            // 12 px inside the right edge at mid height lands in the right sector.
            MotionEvent event = MotionEvent.obtain(now, now, action, pad.getWidth() - 12, pad.getHeight() / 2f, 0); // right sector
            pad.dispatchTouchEvent(event);
            event.recycle();
            String expected = action == MotionEvent.ACTION_DOWN ? "PTZ 24 0 4" : "PTZ 24 1 0";
            waitFor(() -> expected.equals(hk.getLastPtz()));
        }
    }

    /**
     * Preset frames whose byte 10 is 0x27 are preset calls; byte 11 is masked with 0xff so numbers
     * above 127 do not read negative.
     */
    private List<Integer> wwaPresetCalls() {
        List<Integer> calls = new ArrayList<>();
        for (byte[] frame : wwa.framesOf(0x22, 0x32)) {
            if (frame[10] == 0x27) calls.add(frame[11] & 0xff);
        }
        return calls;
    }

    /**
     * The first added, unhidden fragment that is not a dialog, in the fragment manager's order;
     * throws when the activity shows none.
     */
    private static View shownPage(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof DialogFragment) && f.isAdded() && !f.isHidden()) return f.getView();
        }
        throw new AssertionError("no page");
    }

    @Test
    public void presets_andAutoFocusSwitch() throws Exception {
        BaseApplication.context().setbIsCameraHk(1);
        // CGI kind: setPresetNum(5) shows up on the camera as preset 4, one lower than the number
        // given.
        PtzControlHelper cgiPtz = new PtzControlHelper();
        cgiPtz.setPresetNum(5);
        waitFor(() -> cgi.presets.contains(4));
        // Deleting the same number leaves the camera with no presets.
        cgiPtz.deletePresetNum(5);
        waitFor(() -> cgi.presets.isEmpty());

        // WWA: the reset calls preset 65; the link is up from here on
        BaseApplication.context().setbIsCameraHk(2);
        new PtzControlHelper().setPresetNum(1);
        waitFor(() -> wwaPresetCalls().contains(65));
        Thread.sleep(300); // preset calls of a first connection's OSD reset
        // Cleared so the auto-focus checks below count only their own preset calls.
        wwa.frames.clear();

        // advanced settings: the auto-focus switch stores preset 203 on the CGI camera and calls 88 and 104/103 on the WWA one
        SharedpreferenceUtils.setIsOpenAutoFocuse(false);
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.rbtn_advanceSet).performClick();
        idle();
        View autoFocus = shownPage(settings).findViewById(R.id.sw_openAutoFocuse);
        autoFocus.performClick();
        // Switching on gives CGI preset 202 and the WWA calls 88 then 104; switching off removes
        // 202 and adds 88 then 103.
        waitFor(() -> cgi.presets.contains(202) && wwaPresetCalls().size() >= 2);
        assertEquals(Arrays.asList(88, 104), wwaPresetCalls());
        autoFocus.performClick();
        waitFor(() -> !cgi.presets.contains(202) && wwaPresetCalls().size() >= 4);
        assertEquals(Arrays.asList(88, 104, 88, 103), wwaPresetCalls());
        // No CGI request over the whole test was rejected as unauthorized.
        assertEquals(0, cgi.unauthorized);

        // opening the settings with auto-focus stored on moves nothing
        SharedpreferenceUtils.setIsOpenAutoFocuse(true);
        wwa.frames.clear();
        // Opened with the stored value on: the switch must show checked without sending a preset.
        settings = start(SettingActivity.class);
        settings.findViewById(R.id.rbtn_advanceSet).performClick();
        idle();
        assertTrue(((Switch) shownPage(settings).findViewById(R.id.sw_openAutoFocuse)).isChecked());
        // Gives any command that setting up the switch might send 500 ms to arrive before the
        // empty checks.
        Thread.sleep(500);
        assertEquals(Arrays.asList(), wwaPresetCalls());
        assertTrue(cgi.presets.isEmpty());
    }

    /** Settings, terminal tab: clock sync; the dialog asks, and is confirmed. */
    private void syncClockFromSettings() {
        // The settings open on the page holding the clock button; the confirm dialog is found by
        // its RemindDialog tag and must carry the clock-set title before it is confirmed.
        SettingActivity settings = start(SettingActivity.class);
        shownPage(settings).findViewById(R.id.tv2Btn_clockSet).performClick();
        idle();
        DialogFragment remind = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("RemindDialog");
        assertEquals(settings.getString(R.string.sys_clockSet), ((TextView) remind.getDialog().findViewById(R.id.tv_remindTitle)).getText().toString());
        remind.getDialog().findViewById(R.id.tv2Btn_sureRemind).performClick();
        idle();
    }

    @Test
    public void cameraClockSync_eachCameraKind() throws Exception {
        BaseApplication.context().setbIsCameraHk(1);
        // Taken before the click so the time the CGI camera received must lie between this and the
        // check.
        long before = System.currentTimeMillis();
        syncClockFromSettings();
        waitFor(() -> !cgi.timeSets.isEmpty());
        assertTrue(cgi.timeSets.get(0) >= before && cgi.timeSets.get(0) <= System.currentTimeMillis());

        BaseApplication.context().setbIsCameraHk(2);
        syncClockFromSettings();
        waitFor(() -> !wwa.framesOf(0x11, 0x89).isEmpty());
        byte[] f = wwa.framesOf(0x11, 0x89).get(0);
        Calendar sent = Calendar.getInstance();
        // Read in Calendar.set order: byte 15 is the year less 1900, 14 the month counted from 1
        // (hence -1), then day, hour, minute and second down to byte 10.
        sent.set(f[15] + 1900, f[14] - 1, f[13], f[12], f[11], f[10]);
        // Within 3 s of now, allowing for the wait and the lost milliseconds.
        assertTrue(Math.abs(sent.getTimeInMillis() - System.currentTimeMillis()) < 3000);

        // SDK camera: logged in by the main screen's preview; its clock is set wrong first
        mainScreen(0);
        // The preview's SDK login, reused for the direct SDK calls.
        int login = HkArgs.getInstance().getM_iLogID();
        NET_DVR_TIME wrong = new NET_DVR_TIME();
        // A clock set far in the past so the year check below passes only after the sync.
        wrong.dwYear = 2001; wrong.dwMonth = 1; wrong.dwDay = 1;
        assertTrue(HCNetSDK.getInstance().NET_DVR_SetDVRConfig(login, HCNetSDK.NET_DVR_SET_TIMECFG, HkArgs.getInstance().getM_iChanNum(), wrong));
        syncClockFromSettings();
        waitFor(() -> {
            // Reads the camera time back through HkSetHelper on the same login and channel until
            // its year is this year.
            NET_DVR_TIME t = new HkSetHelper().getTime(login, HkArgs.getInstance().getM_iChanNum());
            return t.dwYear == Calendar.getInstance().get(Calendar.YEAR);
        });
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so the handlers it posts run before the next step.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void recordHead_rowsInDatabase_commitPutsHeadOnVideo() throws Exception {
        // Cleared here; the OSD check at the end expects the not-activated text.
        AppEngin.DEV_IS_REGISTER = false;
        // An empty table, so the row counts below start at 0.
        DbHelper.getDbUtils().deleteAll(RecordTaskInfo.class);
        MainActivity main = mainScreen(1);
        click(main.getWindow().getDecorView(), R.id.cmt_headLineEdit);
        // The record head dialog is found by its RecordHeadDialog tag; rows is its list of saved
        // rows.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RecordHeadDialog");
        View root = dialog.getDialog().findViewById(R.id.rl_containerRBantouMain);
        RecyclerView rows = root.findViewById(R.id.recycleView_rBantou);

        // pipe size check: a one-digit size is refused
        type(root, R.id.edt_taskNmae, "Nord");
        type(root, R.id.edt_taskNum, "T1");
        type(root, R.id.edt_pipeRadius, "5");
        click(root, R.id.tv2Btn_addItem);
        assertEquals(main.getString(R.string.illegelPipeDiameter), FilesTestSupport.toast());
        assertEquals(0, DbHelper.getDbUtils().findAll(RecordTaskInfo.class).size());

        // 300 and then 400*300 pass the size check; each add waits for the adapter to show the new
        // row.
        type(root, R.id.edt_pipeRadius, "300");
        click(root, R.id.tv2Btn_addItem);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        type(root, R.id.edt_taskNmae, "Sud");
        type(root, R.id.edt_taskNum, "T2");
        type(root, R.id.edt_pipeRadius, "400*300");
        click(root, R.id.tv2Btn_addItem);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, DbHelper.getDbUtils().findAll(RecordTaskInfo.class).size());

        // walk the rows
        click(root, R.id.tv2Btn_firstItem);
        waitFor(() -> "T1".equals(text(root, R.id.edt_taskNum)));
        click(root, R.id.tv2Btn_nextItem);
        waitFor(() -> "T2".equals(text(root, R.id.edt_taskNum)));

        // change the chosen row
        type(root, R.id.edt_taskPlace, "Hafenstrasse");
        click(root, R.id.tv2Btn_changeItem);
        waitFor(() -> {
            for (RecordTaskInfo info : DbHelper.getDbUtils().findAll(RecordTaskInfo.class)) {
                if ("Hafenstrasse".equals(info.getTask_place())) return true;
            }
            return false;
        });

        // delete the first row after confirming
        click(root, R.id.tv2Btn_firstItem);
        waitFor(() -> "T1".equals(text(root, R.id.edt_taskNum)));
        // Delete asks first; the row goes only after the RemindDialog is confirmed.
        click(root, R.id.tv2Btn_deleteItem);
        DialogFragment remind = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RemindDialog");
        remind.getDialog().findViewById(R.id.tv2Btn_sureRemind).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("T2", DbHelper.getDbUtils().findAll(RecordTaskInfo.class).get(0).getTask_num());

        // commit the remaining row: the head goes on the video
        click(root, R.id.tv2Btn_firstItem);
        waitFor(() -> "T2".equals(text(root, R.id.edt_taskNum)));
        click(root, R.id.cmt_backGo);
        waitFor(() -> "Sud/T2".equals(cgi.osd.get("OSD1Str")));
        assertTrue(cgi.osd.get("OSD2Str").contains("400*300mm"));
        assertEquals("Hafenstrasse", cgi.osd.get("OSD3Str").trim());

        // after the full head the normal OSD: "not activated", distance, speed and GPS
        BaseApplication.getSharedPreferences().edit().putBoolean("KEY_IS_DISPLAY_CRAWLER_SPEED", true).commit();
        main.setAllMiDistance(12.345f);
        main.setCurrentSpeed(0.25f);
        main.setLocation(31.2304, 121.4737);
        // Moves the main looper's clock on 10 s so delayed OSD updates come due and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String notActivated = main.getString(R.string.main_no_activation);
        String distance = main.getString(R.string.distance_e);
        waitFor(() -> notActivated.equals(cgi.osd.get("OSD1Str")) && cgi.osd.get("OSD2Str").contains(distance));
        String info = cgi.osd.get("OSD2Str");
        // 12.345 shows rounded as 12.35 with M; the location is given longitude first,
        // 121.4737,31.2304.
        assertTrue(info, info.startsWith("未激活 " + distance + "12.35M"));
        assertTrue(info, info.contains(main.getString(R.string.crawlerSpeed) + "0.25M/S"));
        assertTrue(info, info.endsWith(main.getString(R.string.location_e) + "121.4737,31.2304"));
    }

    private static String sdkOverlayLine(int slot) throws Exception {
        // Reads the SDK show-string config for the preview's login and channel. The slot's bytes
        // are decoded as GB2312 and NUL padding is removed, so an unused slot reads empty.
        NET_DVR_SHOWSTRING_V30 cfg = new NET_DVR_SHOWSTRING_V30();
        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(HkArgs.getInstance().getM_iLogID(), HCNetSDK.NET_DVR_GET_SHOWSTRING_V30,
                HkArgs.getInstance().getM_iChanNum(), cfg);
        return new String(cfg.struStringInfo[slot].sString, "GB2312").replace("\0", "");
    }

    /** SDK camera: each non-empty head line reaches its overlay slot, however short */
    @Test
    public void sdkHeadOverlay_keepsShortLines() throws Exception {
        MainActivity main = mainScreen(0);
        click(main.getWindow().getDecorView(), R.id.cmt_headLineEdit);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RecordHeadDialog");
        View root = dialog.getDialog().findViewById(R.id.rl_containerRBantouMain);
        // No task name is typed; slot 0 then holds the task number alone.
        type(root, R.id.edt_taskNum, "T2");
        type(root, R.id.edt_pipeRadius, "300");
        type(root, R.id.edt_taskPlace, "A");
        click(root, R.id.cmt_backGo);
        // not kept as a new row: committed as it is
        DialogFragment remind = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RemindDialog");
        // Cancelling the keep-as-row question commits the head without saving a row.
        remind.getDialog().findViewById(R.id.tv2Btn_candelRemind).performClick();
        // Slots 0 to 2 take number, pipe size and place; the one-letter place still reaches slot
        // 2.
        waitFor(() -> "A".equals(sdkOverlayLine(2)));
        assertEquals("T2", sdkOverlayLine(0));
        assertEquals("300mm", sdkOverlayLine(1).trim());

        // materials fill the pipe line (42 bytes and two spaces): the diameter goes to the place line
        click(main.getWindow().getDecorView(), R.id.cmt_headLineEdit);
        dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RecordHeadDialog");
        root = dialog.getDialog().findViewById(R.id.rl_containerRBantouMain);
        ((TextView) root.findViewById(R.id.mSp_pipeMeterials)).setText("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM");
        type(root, R.id.edt_pipeRadius, "300");
        type(root, R.id.edt_taskPlace, "A");
        click(root, R.id.cmt_backGo);
        remind = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RemindDialog");
        remind.getDialog().findViewById(R.id.tv2Btn_candelRemind).performClick();
        waitFor(() -> "300 A".equals(sdkOverlayLine(1))); // no task line: pipe and place move up
    }
}
