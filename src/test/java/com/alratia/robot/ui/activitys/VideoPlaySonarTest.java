package com.alratia.robot.ui.activitys;

import static com.alratia.robot.ui.activitys.FilesTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.View;

import com.alratia.robot.sonar.utils.SonarZKRecordUtil;
import com.alratia.robot.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

/** The video player plays the recording's sonar (.P62) in step with the video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlaySonarTest {
    /** The texts the view draws, and "echo" if a strong echo (a magenta point) shows. */
    private static String drawn(View view) {
        StringBuilder texts = new StringBuilder();
        // Drawn into a bitmap for the pixel check. The Canvas subclass records each text instead
        // of drawing it.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text).append('|');
            }
        });
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Only an exact Color.MAGENTA pixel counts as the echo.
        return texts + (Arrays.stream(px).anyMatch(p -> p == Color.MAGENTA) ? "echo" : "");
    }

    /** Runs what threads post to the main looper (the clock moves just 1 ms a frame). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 s of real time and polls every 20 ms.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    @Test
    public void sonarFromP62FollowsTheVideo() throws Exception {
        mountStorage();
        // With 1 ms frames, the sonar view's animation steps the clock only a little per frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
        File v = writeMp4(dir("Videos"), "v.mp4", 4000);
        // the app's recorder writes v.P62 in three seconds of the clock: 50, 300, 250 frames at 1, 2, 3 m
        SonarZKRecordUtil.startRecord(FileUtil.replacePostFix(v.getPath(), ".P62"));
        SonarZKRecordUtil recorder = new SonarZKRecordUtil();
        recorder.setRange(1);
        recorder.setLaserHeight(39); // cm
        long first = 0;
        for (int s = 0, frames[] = {50, 300, 250}; s < 3; s++) {
            // Sleeps to 20 ms past the next whole second: at x.400 it sleeps 620 ms. This keeps
            // each batch within its own second of the clock.
            Thread.sleep(1020 - System.currentTimeMillis() % 1000);
            // Rounded down to the whole second the first batch falls in.
            if (s == 0) first = System.currentTimeMillis() / 1000 * 1000;
            recorder.setWireDistance(10 * (s + 1));
            // step moves by 4 a frame and wraps at 800, e.g. frame 200 → 0.
            for (int k = 0, step = 0, n = 100; k < frames[s]; k++, step = k * 4 % 800) {
                // n and step are split into low 7 bits and the rest. n = 100 gives 100, 0, and
                // step = 404 gives 20, 3.
                List<Integer> frame = new ArrayList<>(Arrays.asList(0xFE, 0, 0, n & 0x7F, n >> 7, step & 0x7F, step >> 7, 0, 0, 0xFD));
                for (int i = 0; i < n; i++) frame.add(i == 45 ? 250 : 0); // a strong echo at 0.48 of the range
                recorder.record(frame);
            }
        }
        SonarZKRecordUtil.stopRecord();
        // the video was started one second before the sonar's first frame
        write(dir("Videos"), "v.xml", recordXml(new String[0], new long[0])
                .replace(">1000<", ">" + (first - 1000) + "<"), 1000L);

        org.robolectric.android.controller.ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(
                VideoPlayActivity.class, new Intent().putExtra("path", v.getPath())).setup();
        VideoPlayActivity act = screen.get();
        // 50 + 300 + 250 = 600 frames recorded.
        until(() -> act.mySedimentView.getSonarList().size() == 600 && act.playerSeekbar.getMax() == 4000);
        // at 2.4 s of the video the sonar's second second shows, at 3.4 s its third
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        until(() -> drawn(act.sonar2DView).contains("距离：2.0m|顶部距离：390|"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        until(() -> drawn(act.sonar2DView).contains("距离：3.0m"));
        // back to 2.5 s: by the seekbar's share (62.5 %: frame 375) the third second, by the video's time the second
        act.playerSeekbar.setProgress(2500);
        shadowOf(act.playerSeekbar).getOnSeekBarChangeListener().onStopTrackingTouch(act.playerSeekbar);
        until(() -> drawn(act.sonar2DView).contains("距离：2.0m"));
        // The seek position may differ from 2500 by up to 100 ms.
        assertEquals(2500, act.playerSurface.getCurrentPosition(), 100);
        until(() -> drawn(act.sonar2DView).endsWith("echo"));
        screen.pause().stop().destroy(); // ends the player's and the sonar's threads
    }
}
