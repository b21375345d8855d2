/*
 * Drives MainActivity's small camera window in landscape, with two RtspCameraStandin instances
 * started once for the whole class as the front and back cameras. Each test calls start(), which
 * registers a mounted storage volume and then builds the activity, and click() drains the main
 * looper after every tap so fragment changes are already applied when the asserts run. shown()
 * reads whatever fragment currently sits in the small-window container, and awaitPicture() polls
 * that fragment's player view until a frame has been decoded. The recording test changes
 * AppEngin.DEVICE_NET and the StatFs figures to reach each refusal before it makes a real
 * recording.
 */
package com.alratia.robot.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alratia.robot.R;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.ui.fragments.PlayFragment;
import com.alratia.robot.ui.fragments.SonarFragment;
import com.alratia.robot.utils.FileUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;

import standin.RtspCameraStandin;

/**
 * Small camera window: front / back RTSP cameras from the stand-ins, the sonar panel, recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainSubCameraTest {

    private static RtspCameraStandin front, back;
    private ActivityController<MainActivity> controller;
    private MainActivity a;

    @BeforeClass
    public static void cameras() throws Exception {
        front = new RtspCameraStandin("127.0.0", 66);
        back = new RtspCameraStandin("127.0.0", 88);
        front.start();
        back.start();
    }

    @AfterClass
    public static void stopCameras() {
        front.stop();
        back.stop();
    }

    /**
     * DEVICE_NET is reset first because smallWindowRecording points it at another net, and a later
     * test would otherwise play from a host with no camera.
     */
    @After
    public void tearDown() {
        AppEngin.DEVICE_NET = "127.0.0";
        if (controller != null) controller.pause().stop().destroy();
    }

    private void start() {
        // the tablet's storage, where the app saves (FileUtil.getFileSavePath)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File internal = Environment.getExternalStorageDirectory();
        internal.mkdirs();
        // The volume is registered before buildActivity, so the path the app saves to already
        // resolves when the activity sets itself up.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("internal", internal, "internal", UserHandle.CURRENT, "mounted").build());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    /**
     * Returns null until some camera or sonar fragment has been added, which sonarBeforeAnyCamera
     * relies on.
     */
    private Fragment shown() {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_backCameraFragemtnContainer);
    }

    /** waits (real time, the camera streams over TCP) until the player has drawn a picture */
    private void awaitPicture() throws InterruptedException {
        ImageView picture = shown().getView().findViewById(R.id.img_playView);
        // At most 100 rounds of 50 ms, about five seconds, with the looper drained each round so
        // the player's posted updates reach the ImageView.
        for (int i = 0; i < 100 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
    }

    /** 9.1 front camera, back camera or sonar panel in the small window; a tap hides and shows it */
    @Test
    public void smallWindowShowsCamerasAndSonar() throws Exception {
        start();
        // Read before the tap, so a larger count afterwards shows that this tap pulled frames from
        // the front camera and not from an earlier test.
        int frontFrames = front.getFramesSent();
        click(a.img2BtnCameraFront);
        assertTrue(shown() instanceof PlayFragment);
        assertEquals(View.VISIBLE, a.flBackCameraForClick.getVisibility());
        assertEquals(View.VISIBLE, a.tvBackRecordTime.getVisibility());
        awaitPicture();
        assertTrue(front.getFramesSent() > frontFrames);

        int backFrames = back.getFramesSent();
        click(a.img2BtnCameraBack);
        assertTrue(shown() instanceof PlayFragment);
        // The record label that the front camera shows is hidden again once the back camera is
        // chosen.
        assertEquals(View.GONE, a.tvBackRecordTime.getVisibility());
        awaitPicture();
        assertTrue(back.getFramesSent() > backFrames);

        click(a.img2BtnCameraSonar);
        assertTrue(shown() instanceof SonarFragment);

        // a tap on the window hides it, the small-window button shows it again (taps 500 ms apart, real time)
        Thread.sleep(600);
        click(a.flBackCameraForClick);
        assertTrue(shown().isHidden());
        assertEquals(View.GONE, a.flBackCameraForClick.getVisibility());
        Thread.sleep(600);
        click(a.findViewById(R.id.cmt_rearCmearMain));
        assertFalse(shown().isHidden());
        assertEquals(View.VISIBLE, a.flBackCameraForClick.getVisibility());
    }

    /** sonar chosen before any camera played: no crash (playSonar read the missing player), the window shows it */
    @Test
    public void sonarBeforeAnyCamera() {
        start();
        click(a.img2BtnCameraSonar);
        // Choosing sonar with no player yet adds nothing to the container; the small-window button
        // later adds the SonarFragment itself.
        assertNull(shown());
        click(a.findViewById(R.id.cmt_rearCmearMain));
        assertTrue(shown() instanceof SonarFragment);
        assertEquals(View.VISIBLE, a.flBackCameraForClick.getVisibility());
    }

    /** 9.2 recording of the small window: starts, counts, stops, leaves the file under Videos/; refused when the camera is down or storage is short */
    @Test
    public void smallWindowRecording() throws Exception {
        start();
        String savePath = FileUtil.getFileSavePath();
        File videos = new File(savePath + "Videos/");
        videos.mkdirs();
        // front camera down (none on this net), 2 GB free: refused with a message, no file
        AppEngin.DEVICE_NET = "127.0.9";
        click(a.img2BtnCameraFront);
        // ShadowStatFs uses 4096-byte blocks, so 524288 free blocks × 4096 = 2 GiB, enough that
        // storage is not the reason for the refusal.
        ShadowStatFs.registerStats(savePath, 1 << 20, 1 << 19, 1 << 19);
        click(a.tvBackRecordTime);
        assertEquals(a.getString(R.string.hostNotConnect), FilesTestSupport.toast());
        assertFalse(((PlayFragment) shown()).isReocrding());
        assertEquals(0, listVideos(videos));
        AppEngin.DEVICE_NET = "127.0.0";
        // Choosing back and then front again makes the front player start anew from the restored
        // net, which awaitPicture then confirms.
        click(a.img2BtnCameraBack);
        click(a.img2BtnCameraFront);
        awaitPicture();

        // 0.3 GB free: refused
        ShadowStatFs.registerStats(savePath, 1 << 20, 78643, 78643);
        click(a.tvBackRecordTime);
        assertEquals(a.getString(R.string.noStorageToRecord), FilesTestSupport.toast());
        assertFalse(((PlayFragment) shown()).isReocrding());
        assertEquals(0, listVideos(videos));

        // 2 GB free: records
        ShadowStatFs.registerStats(savePath, 1 << 20, 1 << 19, 1 << 19);
        click(a.tvBackRecordTime);
        PlayFragment player = (PlayFragment) shown();
        assertTrue(player.isReocrding());
        // Polls for up to 60 × 100 ms, about six seconds, until the counter text ends in "02", so
        // the file holds at least two seconds of stream.
        for (int i = 0; i < 60 && !a.tvBackRecordTime.getText().toString().endsWith("02"); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(a.tvBackRecordTime.getText().toString(), a.tvBackRecordTime.getText().toString().endsWith("02"));

        click(a.tvBackRecordTime);
        assertFalse(player.isReocrding());
        // Waits for the label to return to main_record, so the recorder has closed the file before
        // the folder is listed.
        FilesTestSupport.waitFor(() -> a.getString(R.string.main_record).equals(a.tvBackRecordTime.getText().toString()));
        File[] files = videos.listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        // The single file must exceed 2 × 28808 = 57616 bytes, so an empty or header-only file
        // fails.
        assertTrue(files[0].length() > 2 * 28808);
    }

    private static int listVideos(File dir) {
        // listFiles returns null for a missing or unreadable folder, which is counted as no
        // videos.
        File[] files = dir.listFiles();
        return files == null ? 0 : files.length;
    }
}
