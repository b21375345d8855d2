package com.alratia.robot.helpers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.ui.dialogs.RecordHeadDialog;
import com.alratia.robot.ui.dialogs.RemindDialog;
import com.alratia.robot.ui.fragments.AdvanceSetFragment;
import com.alratia.robot.utils.SharedpreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import standin.CgiCamera;
import standin.WwaPtzPeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Camera jobs of issue 8 against the CGI camera and WWA PTZ stand-ins: what the camera side receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PtzOsdJobsTest {
    private CgiCamera cgi;
    private WwaPtzPeer wwa;

    @Before
    public void setUp() throws Exception {
        AppEngin.DEVICE_NET = "127.0.0";
        cgi = CgiCamera.start(AppEngin.DEVICE_NET + ".65");
        wwa = WwaPtzPeer.start(AppEngin.DEVICE_NET + ".65");
        cgi.clear();
        wwa.frames.clear();
    }

    private static void kind(int kind) {
        BaseApplication.context().setbIsCameraHk(kind);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** zoom in, zoom out, focus near, focus far: each pressed, held, released */
    private static void holdEach(PtzControlHelper ptz) throws InterruptedException {
        for (boolean isZoom : new boolean[]{true, false}) {
            for (int direction = 0; direction < 2; direction++) {
                if (isZoom) ptz.ptzZoom(direction);
                else ptz.ptzFocuse(direction);
                Thread.sleep(150);
                ptz.ptzStop(isZoom, direction);
                Thread.sleep(150);
            }
        }
    }

    /** WWA PTZ frames 22 31 00 03 <action> <start/stop> <speed>: "action start" pairs in hex */
    private List<String> wwaPtzActions() {
        List<String> actions = new ArrayList<>();
        for (byte[] frame : wwa.framesOf(0x22, 0x31)) {
            actions.add(String.format("%02x%02x", frame[10], frame[11]));
        }
        return actions;
    }

    @Test
    public void zoomAndFocusWhileHeld_eachCameraKind() throws Exception {
        kind(1);
        holdEach(new PtzControlHelper());
        waitFor(() -> cgi.ptzCommands.size() >= 8);
        assertEquals(Arrays.asList(14, 0, 13, 0, 11, 0, 12, 0), cgi.ptzCommands);

        kind(2);
        holdEach(new PtzControlHelper());
        waitFor(() -> wwaPtzActions().size() >= 8);
        assertEquals(Arrays.asList("0c01", "0c00", "0b01", "0b00", "0e01", "0e00", "0d01", "0d00"), wwaPtzActions());
    }

    private List<Integer> wwaPresetCalls() {
        List<Integer> calls = new ArrayList<>();
        for (byte[] frame : wwa.framesOf(0x22, 0x32)) {
            if (frame[10] == 0x27) calls.add(frame[11] & 0xff);
        }
        return calls;
    }

    @Test
    public void presets_andAutoFocusSwitch() throws Exception {
        kind(1);
        PtzControlHelper ptz = new PtzControlHelper();
        ptz.setPresetNum(5);
        waitFor(() -> cgi.presets.contains(4));
        ptz.deletePresetNum(5);
        waitFor(() -> cgi.presets.isEmpty());

        kind(2);
        new PtzControlHelper().setPresetNum(1);
        waitFor(() -> wwaPresetCalls().contains(65));
        Thread.sleep(300); // preset calls of a first connection's OSD reset

        SharedpreferenceUtils.setIsOpenAutoFocuse(false);
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdvanceSetFragment fragment = new AdvanceSetFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Switch autoFocus = fragment.getView().findViewById(R.id.sw_openAutoFocuse);
        wwa.frames.clear();
        autoFocus.setChecked(true);
        waitFor(() -> cgi.presets.contains(202) && wwaPresetCalls().size() >= 2);
        assertEquals(Arrays.asList(88, 104), wwaPresetCalls());
        autoFocus.setChecked(false);
        waitFor(() -> !cgi.presets.contains(202) && wwaPresetCalls().size() >= 4);
        assertEquals(Arrays.asList(88, 104, 88, 103), wwaPresetCalls());
        assertEquals(0, cgi.unauthorized);
    }

    @Test
    public void cameraClockSync_eachCameraKind() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JUNE, 3, 10, 20, 30);
        final long time = c.getTimeInMillis();

        kind(1);
        PtzControlHelper ptz = new PtzControlHelper();
        ptz.setCameraTime(time);
        ptz.release();
        waitFor(() -> cgi.timeSets.contains(time));
        long read = new PtzControlHelper().getCameraTime();
        assertTrue(read - time >= 0 && read - time < 5000);

        kind(2);
        ptz = new PtzControlHelper();
        ptz.setCameraTime(time);
        waitFor(() -> !wwa.framesOf(0x11, 0x89).isEmpty());
        byte[] frame = wwa.framesOf(0x11, 0x89).get(0);
        // seconds, minutes, hours, day, month, year - 1900
        assertEquals("1e140a03067c", String.format("%02x%02x%02x%02x%02x%02x",
                frame[10], frame[11], frame[12], frame[13], frame[14], frame[15]));
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void recordHead_rowsInDatabase_commitPutsHeadOnVideo() throws Exception {
        kind(1);
        AppEngin.DEV_IS_REGISTER = false;
        DbHelper.getDbUtils().deleteAll(RecordTaskInfo.class);
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final RecordTaskInfo[] committed = new RecordTaskInfo[1];
        RecordHeadDialog dialog = new RecordHeadDialog();
        dialog.setOnRecordHeadCommitListener(taskInfo -> committed[0] = taskInfo);
        dialog.show(activity.getSupportFragmentManager(), "RecordHeadDialog");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getDialog().findViewById(R.id.rl_containerRBantouMain);
        RecyclerView rows = root.findViewById(R.id.recycleView_rBantou);

        // pipe size check: a one-digit size is refused
        type(root, R.id.edt_taskNmae, "Nord");
        type(root, R.id.edt_taskNum, "T1");
        type(root, R.id.edt_pipeRadius, "5");
        click(root, R.id.tv2Btn_addItem);
        assertEquals(activity.getString(R.string.illegelPipeDiameter), ShadowToast.getTextOfLatestToast());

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
        click(root, R.id.tv2Btn_deleteItem);
        RemindDialog remind = (RemindDialog) activity.getSupportFragmentManager().findFragmentByTag("RemindDialog");
        remind.getDialog().findViewById(R.id.tv2Btn_sureRemind).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("T2", DbHelper.getDbUtils().findAll(RecordTaskInfo.class).get(0).getTask_num());

        // commit the remaining row: the head goes on the video
        click(root, R.id.tv2Btn_firstItem);
        waitFor(() -> "T2".equals(text(root, R.id.edt_taskNum)));
        click(root, R.id.cmt_backGo);
        assertEquals("T2", committed[0].getTask_num());

        RecordHeadHelper head = new RecordHeadHelper(new Handler(Looper.getMainLooper()), activity);
        head.setCameraKind(1);
        String task = HkTitleHelper.getRecordHeadTask(committed[0]);
        String pipe = HkTitleHelper.getRecordHeadPipe(committed[0]);
        String place = HkTitleHelper.getRecordHeadPlace(committed[0]);
        head.showAllRecordHead(task, pipe, place);
        waitFor(() -> "Sud/T2".equals(cgi.osd.get("OSD1Str")));
        assertTrue(cgi.osd.get("OSD2Str").contains("400*300mm"));
        assertEquals("Hafenstrasse", cgi.osd.get("OSD3Str").trim());

        // after the full head the normal OSD: distance, speed, GPS and "not activated"
        head.setmTitle1(task);
        head.setmDistanceStr("12.345");
        head.setmLatitude(31.2304);
        head.setmLontitude(121.4737);
        BaseApplication.getSharedPreferences().edit().putBoolean("KEY_IS_DISPLAY_CRAWLER_SPEED", true).commit();
        head.setmDisatancSpeed(0.25f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String notActivated = activity.getString(R.string.main_no_activation);
        waitFor(() -> notActivated.equals(cgi.osd.get("OSD1Str")) && cgi.osd.containsValue("Sud/T2"));
        String info = null;
        for (String value : cgi.osd.values()) {
            if (value.contains(activity.getString(R.string.distance_e))) info = value;
        }
        assertTrue(info, info.startsWith("未激活 " + activity.getString(R.string.distance_e) + "12.35M"));
        assertTrue(info, info.contains(activity.getString(R.string.crawlerSpeed) + "0.25M/S"));
        assertTrue(info, info.endsWith(activity.getString(R.string.location_e) + "121.4737,31.2304"));
        assertFalse(cgi.osd.containsKey("unknown"));
        head.release();
    }
}
