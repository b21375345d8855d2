/*
 * Drives MainActivity against a RobotStandin on LinkTestSupport.NET and checks the link in both
 * directions. The screen's rocker, buttons, seek bars, switches and gamepad input must show up as
 * bytes in the crawler or cable car frames the RobotStandin records. The status it sends back must
 * reach the screen's text views and dialogs. Each test starts the RobotStandin in start() and
 * opens the activity through open(), which waits until a status frame has been applied. Answers
 * are found by polling, with LinkTestSupport.waitFor or with the await methods and a 3000 ms
 * limit; stop() destroys the activity first and then stops the RobotStandin.
 */
package com.alratia.robot.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.ui.activitys.FilesTestSupport;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.dialogs.SysInfoDialog;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;
import com.alratia.robot.ui.fragments.PlayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.RobotStandin;

/**
 * Robot links and controls from the main screen: MainActivity as the app starts it, with the robot stand-in on loopback.
 * Asserts what the robot receives after the screen's controls and what the screen shows from its answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MainScreenLinkTest {
    /**
     * Start offsets of the command blocks in a crawler frame, as RobotControlsTest lists them; C1
     * + n is read from whichever kind of frame the await method returns, crawler or cable car.
     */
    private static final int C1 = 7, C2 = 17, C3 = 27, C4 = 37;
    private RobotStandin robot;
    private ActivityController<MainActivity> controller;
    /**
     * Set by open(); text(), click(), touch(int, int) and dialogView() all read from it, so none
     * of them may run before open().
     */
    private MainActivity a;

    @Before
    public void start() throws Exception {
        // The AppEngin statics are process-wide, so they are reset before each test; DEV_LEFT_TIME
        // starts at 0 so the -3 that registrationUidRefusedCodeAndSystemInfo waits for cannot be
        // left over from an earlier test.
        AppEngin.DEVICE_NET = LinkTestSupport.NET;
        AppEngin.DEV_LEFT_TIME = 0;
        AppEngin.crawlerCommandsIsPassword = 0;
        robot = new RobotStandin(LinkTestSupport.NET, true, true, false);
        // Pitch -10 and roll 25: statusWarningsAndDistanceCounter reads them back as the pitch and
        // roll texts, and the roll of 25 is above the 20 it stores under KEY_MAX_ANGLE_QINGFU.
        robot.setPose(-10, 25);
        // The third value is what tv_deviceBattery shows (90%) and the first is crawler 1's (64%);
        // the second is not asserted.
        robot.setBatteries(64, 33, 90);
        // Started before any activity exists, so the robot is already running when MainActivity is
        // built.
        robot.start();
    }

    private void open() {
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully on
        // when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        // The 90% is the RobotStandin's own value, so seeing it shows a status frame was applied;
        // the warning check alone would not prove that.
        LinkTestSupport.waitFor("link", () -> a.findViewById(R.id.img_connectedWarning).getVisibility() == View.GONE
                && text(R.id.tv_deviceBattery).equals("90%"));
    }

    @After
    public void stop() {
        // controller is still null when a test fails before open(), as
        // statusWarningsAndDistanceCounter can while writing preferences.
        if (controller != null) controller.pause().stop().destroy();
        robot.stop();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // performClick returns true only when a click listener is attached, so the assertion also
        // catches an id whose view has none.
        assertTrue(a.findViewById(id).performClick());
        // Runs the posted main-looper work, such as dialog fragments being added, before the
        // caller looks for the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void touch(int id, int action) {
        // Touches at (1, 1), just inside the top-left corner, which is enough for buttons that act
        // on press and release.
        touch(a.findViewById(id), action, 1, 1);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and meta state is 0; DOWN and UP are
        // separate calls, each with its own time.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void slide(SeekBar bar, int progress) {
        // setProgress reports the change with fromUser false; calling onStopTrackingTouch by hand
        // plays the finger lifting off the bar, as a real drag would end.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private View dialogView(String tag, int id) {
        // Waits because showing a DialogFragment is asynchronous; the lookup then goes through the
        // fragment's Dialog, whose content view holds the id.
        LinkTestSupport.waitFor(tag, () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    /**
     * Fills the shared InputDialog and confirms it without idling; callers wait for the effect
     * with waitFor instead.
     */
    private void input(String value) {
        ((EditText) dialogView("InputDialog", R.id.edt_remindMessage)).setText(value);
        dialogView("InputDialog", R.id.tv2Btn_sureRemind).performClick();
    }

    private static int u(byte[] b, int i) {
        // Masks off the sign so a frame byte reads as 0..255, e.g. (byte) 0xBF gives 191 instead
        // of -65.
        return b[i] & 0xff;
    }

    @Test
    public void statusWarningsAndDistanceCounter() {
        // commit() writes synchronously, so the limit of 20 is stored before open() builds the
        // screen.
        BaseApplication.getSharedPreferences().edit().putInt(DeviceStateSetFragment.KEY_MAX_ANGLE_QINGFU, 20).commit();
        open();
        // The laser height is reported once the laser is on, so the wait below follows this click.
        click(R.id.cmt_laser);
        LinkTestSupport.waitFor("crawler status", () -> text(R.id.tv_laserHeight).equals(a.getString(R.string.main_laserHeightValue, 450)));
        assertEquals(a.getString(R.string.main_rollValue, 25f), text(R.id.tv_rollArgs));
        assertEquals(a.getString(R.string.main_pitchValue, -10f), text(R.id.tv_pitchingAngle));
        assertEquals("64%", text(R.id.tv_crawler1Battery));
        assertEquals(a.getString(R.string.main_qingfuWarning), text(R.id.tv_warningShow)); // roll 25 > 20 set
        // This ConnectStateDialog stays open for the rest of the test and is read again after the
        // robot stops.
        click(R.id.img_connectedState);
        assertEquals(a.getString(R.string.connectStateOnline), ((TextView) dialogView("ConnectStateDialog", R.id.tv_cableConnectState)).getText().toString());

        // 12345 mm must be shown as 12.345 through main_currentDistanceValue.
        robot.setCableMeterMm(12345);
        LinkTestSupport.waitFor("meter count", () -> text(R.id.tv_miCurrentDistance).equals(a.getString(R.string.main_currentDistanceValue, 12.345f)));
        click(R.id.cmt_mileageMain);
        // The wait checks both the RobotStandin's own meter and the screen's added distance, so it
        // fails if only one side resets.
        dialogView("JimiRemindDialog", R.id.tv2Btn_sureRemind).performClick(); // zero
        LinkTestSupport.waitFor("zeroed", () -> robot.getCableMeterMm() == 0
                && text(R.id.tv_miAddDistance).equals(a.getString(R.string.main_meterValue, 0f)));
        click(R.id.cmt_mileageMain);
        dialogView("JimiRemindDialog", R.id.tv2Btn_addOffset).performClick();
        input("2.5");
        LinkTestSupport.waitFor("offset", () -> text(R.id.tv_miAddDistance).equals(a.getString(R.string.main_meterValue, 2.5f)));

        robot.stop(); // the crawler's link times out, and the cable car's data stops as long
        // The views are fetched once from the dialog opened earlier and then polled; the dialog is
        // not reopened.
        TextView crawler = (TextView) dialogView("ConnectStateDialog", R.id.tv_crawlerConnectState);
        TextView cable = (TextView) dialogView("ConnectStateDialog", R.id.tv_cableConnectState);
        String offline = a.getString(R.string.connectStateOffline);
        // Offline shows only after the link times out, so this relies on waitFor's full allowance.
        LinkTestSupport.waitFor("crawler and cable car offline", () -> crawler.getText().toString().equals(offline)
                && cable.getText().toString().equals(offline));
        assertEquals(View.GONE, a.findViewById(R.id.img_connectedWarning).getVisibility()); // the warning is for one of the two
    }

    @Test
    public void driveLiftWireLightsSwitchesFromTheScreen() {
        open();
        View rocker = a.findViewById(R.id.rockerButton_move);
        long t = SystemClock.uptimeMillis();
        // Presses the rocker at its topmost centre point; 191 at C1 + 6 is the same value the
        // gamepad's full-up stick sends in gamepadThroughTheScreen, and 5 at C1 + 4 is the speed.
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, 0, 0));
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 6) == 191 && u(b, C1 + 4) == 5, 3000)); // speed 5 of 10
        LinkTestSupport.waitFor("driving", () -> robot.getCrawlerSpeed() > 0);
        // Same down time t, 100 ms later, so the release belongs to the same gesture; 128 at C1 +
        // 6 is the value RobotControlsTest's stop also expects.
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, rocker.getWidth() / 2f, 0, 0));
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 6) == 128, 3000));
        // One step up from speed 5 must give 6 at C1 + 4.
        click(R.id.img2Btn_carSpeedAdd);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 4) == 6, 3000));

        // Lift is held, not toggled: press sends 1 at C3 + 1 and release sends 0.
        touch(R.id.tv2Btn_liftUp, MotionEvent.ACTION_DOWN);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C3 + 1) == 1, 3000));
        // The screen's height must leave its zero text and the RobotStandin's lift must pass 10,
        // so both the command and the status answer are proven.
        LinkTestSupport.waitFor("lift", () -> !text(R.id.tv_liftHeight).equals(a.getString(R.string.main_liftHeightValue, 0))
                && robot.getLiftHeight() > 10);
        touch(R.id.tv2Btn_liftUp, MotionEvent.ACTION_UP);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C3 + 1) == 0, 3000));

        touch(R.id.cmt_takeUpWire, MotionEvent.ACTION_DOWN);
        // Awaited on cable car frames, where C1 + 1 sits in the cable car's first block.
        assertNotNull(robot.awaitCableCommand(b -> u(b, C1 + 1) == 1, 3000)); // 1 takes up, as reversing with auto wire
        touch(R.id.cmt_takeUpWire, MotionEvent.ACTION_UP);
        assertNotNull(robot.awaitCableCommand(b -> u(b, C1 + 1) == 0, 3000));

        SeekBar far = a.findViewById(R.id.sb_farLight);
        // The same steps as slide(): far light level 7 must reach C4 + 1.
        far.setProgress(7);
        shadowOf(far).getOnSeekBarChangeListener().onStopTrackingTouch(far);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C4 + 1) == 7, 3000));

        // The clutch change is judged against this last frame's bits, because its starting state
        // is whatever the screen had.
        int bits = u(robot.lastCrawlerCommand(), C1 + 7);
        click(R.id.img_clutch);
        Switch driver = a.findViewById(R.id.swTestDriver);
        // Flipping from the current state works whichever way the switch started; driverBits is
        // expected in the low two bits of the crawler's C1 + 7 and as the whole cable car byte.
        driver.setChecked(!driver.isChecked());
        int driverBits = driver.isChecked() ? 1 : 0;
        // Bits 0x30 must differ from before the clutch click and the low bits must carry the new
        // driver state, both in one frame.
        byte[] c = robot.awaitCrawlerCommand(b -> (u(b, C1 + 7) & 0x30) != (bits & 0x30) && (u(b, C1 + 7) & 0x03) == driverBits, 3000);
        assertNotNull(c);
        assertNotNull(robot.awaitCableCommand(b -> u(b, C1 + 7) == driverBits, 3000));
    }

    @Test
    public void registrationUidRefusedCodeAndSystemInfo() {
        open();
        // start() set 0, so reaching -3 with main_notRegister shown comes from this test's link.
        LinkTestSupport.waitFor("not activated", () -> AppEngin.DEV_LEFT_TIME == -3
                && text(R.id.tvRegistAlaram).equals(a.getString(R.string.main_notRegister)));
        click(R.id.cmt_registGetUid);
        String uid = "185286135691038916"; // the stand-in's UID bytes 12 34 56 01 23 45 67 08 09 10, each as an unsigned decimal
        LinkTestSupport.waitFor("uid", () -> text(R.id.tvRegistAlaram).equals(a.getString(R.string.main_uid, uid)));

        // The 24-character code is refused, which shows both as the registFail toast and as one
        // entry in the RobotStandin's refused list.
        click(R.id.cmt_registNow);
        input("0123456789ABCDEF01234567");
        LinkTestSupport.waitFor("refused", () -> a.getString(R.string.main_registFail).equals(FilesTestSupport.toast()));
        assertEquals(1, robot.refusedRegisterCodes().size());

        // Shown directly, not through a screen control; its UID must match the one the
        // registration panel showed.
        new SysInfoDialog().show(a.getSupportFragmentManager(), "SysInfoDialog");
        assertEquals("12.3.4", ((TextView) dialogView("SysInfoDialog", R.id.tv_robot_version)).getText().toString());
        assertEquals(uid, ((TextView) dialogView("SysInfoDialog", R.id.tv_crawlerUid)).getText().toString());
    }

    @Test
    public void gamepadThroughTheScreen() {
        open();
        // One pointer with default properties; only AXIS_RZ is set, so every other axis reads 0.
        MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords stick = new MotionEvent.PointerCoords();
        stick.setAxisValue(MotionEvent.AXIS_RZ, -1f); // right stick full up
        // SOURCE_JOYSTICK makes this a gamepad motion rather than a touch, and it enters through
        // the activity's dispatchGenericMotionEvent.
        a.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{p},
                new MotionEvent.PointerCoords[]{stick}, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_JOYSTICK, 0));
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 6) == 191, 3000));
        key(KeyEvent.KEYCODE_BUTTON_Y);
        // Y must set the far light to 1 on the robot and move the seek bar to match.
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C4 + 1) == 1, 3000));
        assertEquals(1, ((SeekBar) a.findViewById(R.id.sb_farLight)).getProgress());
        // R2 shows the small window's camera
        key(KeyEvent.KEYCODE_BUTTON_R2);
        // Checked right after key() idles the main looper, with no further wait.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fl_backCameraFragemtnContainer) instanceof PlayFragment);
    }

    private void key(int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        // Down then up is a full button press, so handlers acting on either edge see it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void statusReachesTheRecordHeadDialog() {
        open();
        click(R.id.cmt_headLineEdit);
        robot.setBatteries(50, 40, 80); // after it opens: what it shows comes from its own DeviceStatePresenter
        LinkTestSupport.waitFor("record head status", () -> "80%".equals(((TextView) dialogView("RecordHeadDialog", R.id.tv_deviceBattery)).getText().toString())
                && "50%".equals(((TextView) dialogView("RecordHeadDialog", R.id.tv_crawler1Battery)).getText().toString()));
        // The warning stays hidden while the link is up.
        assertEquals(View.GONE, dialogView("RecordHeadDialog", R.id.img_connectedWarning).getVisibility());
        assertEquals(View.GONE, dialogView("RecordHeadDialog", R.id.tv_crawler2Battery).getVisibility()); // type 1: one battery
    }

    @Test
    public void ptzPanelPresetsAndSpeedFromTheScreen() {
        open();
        // Speed 3 must then appear at C2 + 3 in the turn command.
        slide(a.findViewById(R.id.sb_ptzSpeed), 3);
        View pad = a.findViewById(R.id.cpv_ptzControl);
        pad.draw(new Canvas(Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888))); // it sizes its sectors when drawn
        // Twelve pixels in from the right edge, halfway down, lands in the right sector; 2 at C2 +
        // 1 is what that sector sends.
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() - 12, pad.getHeight() / 2f); // right sector
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C2 + 1) == 2 && u(b, C2 + 3) == 3, 3000));
        String home = a.getString(R.string.main_ptzAngleValue, 0f, 0f);
        // The RobotStandin's axial angle must reach 20 and the screen must leave the 0, 0 text, so
        // the answer came back.
        LinkTestSupport.waitFor("ptz turns", () -> robot.getAxialAngle() >= 20 && !text(R.id.tv_ptzAngle).equals(home));
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() - 12, pad.getHeight() / 2f);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C2 + 1) == 0, 3000));
        click(R.id.cmt_ptzPresetLeft);
        // Preset and reset are single clicks sending 8 and 5 at C2 + 1; reset must also bring the
        // text back to home.
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C2 + 1) == 8, 3000));
        click(R.id.cmtPtzReset);
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C2 + 1) == 5, 3000));
        LinkTestSupport.waitFor("ptz home", () -> text(R.id.tv_ptzAngle).equals(home));
    }

    @Test
    public void wireSpeedAndAutoWireFromTheScreen() {
        open();
        // Slider 8 becomes 3200 = 8 × 400, high byte first at C1 + 2 and C1 + 3 (12 and 128).
        slide(a.findViewById(R.id.sb_wireSpeed), 8);
        assertEquals("8", text(R.id.tv_wireSpeedNum));
        assertNotNull(robot.awaitCableCommand(b -> (u(b, C1 + 2) << 8 | u(b, C1 + 3)) == 3200, 3000));
        // Each click toggles between inching and auto; the chosen mode's label takes the colour
        // 0xFFFF9900.
        click(R.id.ll_containerTankePayWireChoose); // inching -> auto: reversing takes up wire
        assertEquals(0xFFFF9900, ((TextView) a.findViewById(R.id.tv_auto)).getCurrentTextColor());
        View rocker = a.findViewById(R.id.rockerButton_move);
        // Three quarters down the rocker is halfway between centre and bottom, so y must fall
        // between 64 and 128.
        touch(rocker, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, rocker.getHeight() * 3 / 4f); // half back
        // y is taken from the first reversing frame; the cable speed below scales 3200 by how far
        // y is under 128 with integer division, e.g. y 96 gives 3200 × 32 / 128 = 800.
        int y = u(robot.awaitCrawlerCommand(b -> u(b, C1 + 6) < 128, 3000), C1 + 6);
        assertTrue("y " + y, y > 64 && y < 128);
        // the wire goes faster the faster the crawler reverses
        assertNotNull(robot.awaitCableCommand(b -> u(b, C1 + 1) == 1 && (u(b, C1 + 2) << 8 | u(b, C1 + 3)) == 3200 * (128 - y) / 128, 3000));
        touch(rocker, MotionEvent.ACTION_UP, rocker.getWidth() / 2f, rocker.getHeight() * 3 / 4f);
        // Release stops the wire and restores the slider's full 3200.
        assertNotNull(robot.awaitCableCommand(b -> u(b, C1 + 1) == 0 && (u(b, C1 + 2) << 8 | u(b, C1 + 3)) == 3200, 3000));
        click(R.id.ll_containerTankePayWireChoose); // back to inching: reversing leaves the wire alone
        assertEquals(0xFFFF9900, ((TextView) a.findViewById(R.id.tv_inching)).getCurrentTextColor());
        // Full back at the bottom edge; in inching the cable car must not take up.
        touch(rocker, MotionEvent.ACTION_DOWN, rocker.getWidth() / 2f, rocker.getHeight());
        assertNotNull(robot.awaitCrawlerCommand(b -> u(b, C1 + 6) < 128, 3000));
        int n = robot.crawlerCommandCount();
        // More than three further crawler frames leave time for any take-up command to have been
        // sent before the last cable frame is checked for 0.
        LinkTestSupport.waitFor("commands", () -> robot.crawlerCommandCount() > n + 3);
        assertEquals(0, u(robot.lastCableCommand(), C1 + 1));
    }
}
