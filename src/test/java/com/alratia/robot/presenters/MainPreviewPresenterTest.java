/*
 * Runs MainActivity under Robolectric against a local HCNetSDK camera started with HkLoginArgs'
 * address and credentials, and checks preview, reconnect, capture and recording through the files
 * written under FileUtil.getFileSavePath. setUp mounts storage and registers free space for that
 * path before any screen starts. startPreview starts the camera before the screen and waits until
 * the surface is fitted to the stream. Results are read back from the save folders (newest file by
 * suffix), from the camera's counters and from dialogs found by tag. tearDown destroys the screen
 * before closing the camera.
 */
package com.alratia.robot.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alratia.robot.R;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.HkLoginArgs;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.ui.activitys.FilesTestSupport;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.dialogs.RecordHeadDialog;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.HkCamera;

/**
 * The main camera on the main screen: live preview through the Hikvision SDK with reconnect,
 * capture, record with its .xml and key frame. The camera is the loopback stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MainPreviewPresenterTest {
    /**
     * camera and controller stay null in tests that never start them, so tearDown checks each.
     */
    private HkCamera camera;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // the save path comes from the storage volumes (FileUtil.getFileSavePath)
        FilesTestSupport.mountStorage();
        // 8 GB free, so recording is allowed
        ShadowStatFs.registerStats(FileUtil.getFileSavePath(), 4 << 20, 2 << 20, 2 << 20);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (camera != null) {
            camera.close();
        }
    }

    private void startCamera() throws IOException {
        camera = HkCamera.start(HkLoginArgs.getInstance().getHk_ip(), HkLoginArgs.getInstance().getHk_account(),
                HkLoginArgs.getInstance().getHk_password());
    }

    private void startMainScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Polls every 50 ms with the main looper drained between tries; past timeoutMs it fails naming
     * what was awaited, and one more idle runs after success.
     */
    private static void waitFor(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The preview is up when the surface has been fitted to the stream's 1280x720 picture. */
    private boolean previewShown() {
        // False until the layout has the surface and HkArgs a non-negative port. The ratio allows
        // one pixel of height: 1280x720 gives 0, 1280x719 gives 1280 and passes, 1280x718 gives
        // 2560 and fails.
        SurfaceView surface = activity.findViewById(R.id.surfaceView_Hk);
        if (surface == null || HkArgs.getInstance().getM_iPort() < 0) return false;
        ViewGroup.LayoutParams p = surface.getLayoutParams();
        return p.width > 0 && p.height > 0 && Math.abs(p.width * 720 - p.height * 1280) <= 1280;
    }

    private void startPreview() throws Exception {
        startCamera();
        startMainScreen();
        waitFor("preview", 10000, this::previewShown);
    }

    private static File newest(String dir, String suffix) {
        // Files in the folder ending in suffix; an empty suffix matches all. On equal times the
        // later one listed wins; null if the folder is missing or nothing matches.
        File[] files = new File(FileUtil.getFileSavePath() + dir).listFiles((d, n) -> n.endsWith(suffix));
        File best = null;
        if (files != null) {
            for (File f : files) if (best == null || f.lastModified() >= best.lastModified()) best = f;
        }
        return best;
    }

    private static boolean startsWith(File f, String text) throws IOException {
        return startsWith(f, 0, text);
    }

    private static boolean startsWith(File f, int offset, String text) throws IOException {
        // One read of offset plus length bytes; a short file or short read gives false, and the
        // tail is compared as ISO-8859-1, one char per byte, so (8, "AVI ") checks bytes 8 to 11.
        byte[] b = new byte[offset + text.length()];
        try (InputStream in = new FileInputStream(f)) {
            return in.read(b) == b.length && new String(b, offset, text.length(), "ISO-8859-1").equals(text);
        }
    }

    private static boolean isJpeg(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            // FF D8 is the JPEG start-of-image marker.
            return in.read() == 0xFF && in.read() == 0xD8;
        }
    }

    /** a millisecond time of the recording's .xml */
    private static long xmlTime(String xml, String tag) {
        // Takes the first <tag>digits</tag>, whitespace allowed around the digits; the test fails
        // if the tag is absent.
        Matcher m = Pattern.compile("<" + tag + ">\\s*(\\d+)\\s*</" + tag + ">").matcher(xml);
        assertTrue(tag + " in " + xml, m.find());
        return Long.parseLong(m.group(1));
    }

    @Test
    public void previewStartsAndReconnectsWhenTheCameraComesUpLate() throws Exception {
        // No camera is running yet, so the preview's login fails.
        startMainScreen();
        // camera down: the login fails and is tried again after 5 s; record and capture are refused with a
        // message (the same message shows again only after 2 s), nothing is written
        activity.findViewById(R.id.tv_recordTime).performClick();
        assertEquals(activity.getString(R.string.hostNotConnect), FilesTestSupport.toast());
        int shown = ShadowToast.shownToastCount();
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes clicks again
        activity.findViewById(R.id.cmt_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one new toast: capture was refused with the same message.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.hostNotConnect), FilesTestSupport.toast());
        assertNull(newest("Videos/", ""));
        assertNull(newest("Pictures/", ""));
        // The login id stays -1 while the camera is down.
        assertEquals(-1, HkArgs.getInstance().getM_iLogID());
        startCamera();
        waitFor("preview after reconnect", 15000, this::previewShown);
        // Retries before the camera came up count for nothing: exactly one login reached it.
        assertEquals(1, camera.getLogins());
        assertTrue(HkArgs.getInstance().getM_iPlayID() >= 0);
    }

    @Test
    public void captureWritesAJpegAndOpensThePrompt() throws Exception {
        startPreview();
        // The PicEditRemindDialog tag appears once the capture is done; the newest .jpg must then
        // start with the JPEG marker.
        activity.findViewById(R.id.cmt_capture).performClick();
        waitFor("capture prompt", 5000,
                () -> activity.getSupportFragmentManager().findFragmentByTag("PicEditRemindDialog") != null);
        File pic = newest("Pictures/", ".jpg");
        assertNotNull(pic);
        assertTrue(isJpeg(pic));
        assertTrue(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PicEditRemindDialog"))
                .getDialog().isShowing());
    }

    @Test
    public void recordWritesAviAndXmlWithTheHeadAndCaptures() throws Exception {
        startPreview();
        activity.findViewById(R.id.cmt_headLineEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordHeadDialog head = (RecordHeadDialog) activity.getSupportFragmentManager().findFragmentByTag("RecordHeadDialog");
        RecordTaskInfo task = new RecordTaskInfo();
        task.setTask_name("Line 7");
        task.setTask_wellStart("W1");
        task.setTask_wellEnd("W2");
        // The head is committed straight through the dialog; its name and end well must come back
        // from the recording's .xml.
        head.commit(task);

        TextView recordTime = activity.findViewById(R.id.tv_recordTime);
        recordTime.performClick();
        // Waits until the on-screen time shows 2 s in TimeUtil's format, so the file has stream
        // data.
        String twoSeconds = TimeUtil.formatTime(2000L, true);
        waitFor("record time on screen", 5000, () -> twoSeconds.equals(recordTime.getText().toString()));
        // capture while recording (gamepad SELECT)
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_SELECT));
        waitFor("capture", 5000,
                () -> activity.getSupportFragmentManager().findFragmentByTag("PicEditRemindDialog") != null);
        // stop (gamepad START)
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START));
        waitFor("xml", 5000, () -> newest("Videos/", ".xml") != null);

        File avi = newest("Videos/", ".avi");
        assertNotNull(avi);
        // More than 10000 bytes, with RIFF at offset 0 and "AVI " at offset 8.
        assertTrue(avi.length() > 10000);
        assertTrue(startsWith(avi, "RIFF") && startsWith(avi, 8, "AVI "));
        // The .xml sits beside the .avi under the same name.
        VideoInfo info = PullXmlParseUtil.getVideoRecordXml(FileUtil.replacePostFix(avi.getAbsolutePath(), ".xml"));
        assertNotNull(info);
        assertEquals("Line 7", info.getRecordTaskInfo().getTask_name());
        assertEquals("W2", info.getRecordTaskInfo().getTask_wellEnd());
        // The capture taken while recording is listed once, and its file exists.
        assertEquals(1, info.getCapturePictures().size());
        assertTrue(new File(info.getCapturePictures().get(0).getFilename()).exists());
        // the recording's start and stop times (the player reads them; the parser above does not)
        String xml = new String(Files.readAllBytes(Paths.get(FileUtil.replacePostFix(avi.getAbsolutePath(), ".xml"))), StandardCharsets.UTF_8);
        assertTrue(xml, xmlTime(xml, "VideoStartTime") < xmlTime(xml, "VideoStopTime"));
        // nothing is written after the stop
        long size = avi.length();
        Thread.sleep(300);
        assertEquals(size, avi.length());
    }

    @Test
    public void recordAsksForAKeyFrame() throws Exception {
        startPreview();
        activity.findViewById(R.id.tv_recordTime).performClick();
        // Starting a recording asks the camera for exactly one key frame; the second click stops
        // it.
        waitFor("key frame request", 3000, () -> camera.getKeyFrameRequests() == 1);
        activity.findViewById(R.id.tv_recordTime).performClick();
    }

    /** the view goes while recording: the recording is stopped once and reported stopped */
    @Test
    public void releaseWhileRecordingReportsTheStop() throws Exception {
        startPreview();
        List<String> reports = new ArrayList<>();
        // A second presenter on the same activity; its listener logs start-or-stop and success for
        // each report.
        HkHkVideoCutPresenter cut = new HkHkVideoCutPresenter(activity, new HkHkVideoCutPresenter.OnHkRecordAndCaptureListener() {
            @Override
            public void record(int startOrStop, boolean isSuccess, String fileName) {
                reports.add(startOrStop + " " + isSuccess);
            }

            @Override
            public void capture(String filePath) {
            }
        });
        assertTrue(cut.record(new File(FilesTestSupport.dir("Videos"), "release").getPath()));
        cut.release();
        // Start reported as 0 and stop as 1, each once and each successful.
        assertEquals(Arrays.asList("0 true", "1 true"), reports);
    }
}
