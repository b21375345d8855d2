package com.alratia.robot.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.helpers.CrashExceptionHandler;
import com.alratia.robot.helpers.DbHelper;
import com.alratia.robot.model.AppUpdateInfo;
import com.alratia.robot.ui.activitys.FilesTestSupport;
import com.alratia.robot.ui.activitys.FirstActivity;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.activitys.WelcomeActivity;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.update_utils.UpdateCheckUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.UpdateServer;

/**
 * The app's start and the update check, download and install, with the update server stand-in
 * (robot.update.server points the app at 127.0.0.1:UPDATE_PORT, see the pom).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StartTest {

    /**
     * Shared with StartApp, so both talk to the server on the same port.
     */
    static final int UPDATE_PORT = 18080;
    /**
     * Relative path sent as transurl; the app turns it into a full URL on the server, as the
     * update test asserts.
     */
    private static final String APK_PATH = "/download/gator.apk";
    private UpdateServer server;

    @Before
    public void setUp() throws Exception {
        server = new UpdateServer("127.0.0.1", UPDATE_PORT);
        FilesTestSupport.mountStorage();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the server's version reply, e.g. reply("V1F0D20261212") gives code 0, that num,
     * remark "faster link" and transurl APK_PATH.
     */
    private static String reply(String num) {
        return "{\"code\":0,\"data\":{\"num\":\"" + num + "\",\"remark\":\"faster link\",\"transurl\":\"" + APK_PATH + "\"}}";
    }

    @Test
    public void appStartRunsWhatBaseApplicationCalls() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.context());
        assertNotNull(DbHelper.getDbUtils());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashExceptionHandler);
    }

    @Test
    public void noUpdateEntersMainScreen() throws Exception {
        // The same version the app has, so there is no update and an empty APK is enough.
        server.setVersion(reply("V1F0D20261212"), APK_PATH, new byte[0]);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), next(6000).getComponent().getClassName());
        // The first version query the server saw must begin with the device type.
        assertTrue(server.versionQueries.get(0).startsWith("type=gator-s1"));
    }

    @Test
    public void serverDownEntersMainScreen() throws Exception {
        // Stopped before the app starts, so the check fails; 9 s allows for the failed connection
        // before the app moves on.
        server.stop();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), next(9000).getComponent().getClassName());
    }

    @Test
    public void updateShowsVersionDownloadsAndInstalls() throws Exception {
        byte[] apk = new byte[300000];
        // Bytes cycle through 0 to 255, so a truncated or shifted download fails the byte
        // comparison below.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        // Same main number but second number 3 against 0, so an update is offered.
        server.setVersion(reply("V1F3D20270101"), APK_PATH, apk);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent first = next(6000);
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
        AppUpdateInfo info = (AppUpdateInfo) first.getSerializableExtra("data");
        assertEquals("http://127.0.0.1:" + UPDATE_PORT + APK_PATH, info.getData().getTransurl());

        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, first).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tvNewAppVersion)).getText().toString().endsWith("V1F3D20270101"));
        assertTrue(((TextView) activity.findViewById(R.id.tvNewAppMsg)).getText().toString().endsWith("faster link"));
        activity.findViewById(R.id.tv2btnUpdateNow).performClick();
        Intent install = next(10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.alratia.peekR2.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is looked up under the save path by the install URI's last segment.
        File file = new File(FileUtil.getFileSavePath(), install.getData().getLastPathSegment());
        assertTrue(file.getName().endsWith("V1F3D20270101.apk"));
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(file.toPath())));
        assertEquals(100, ((android.widget.ProgressBar) activity.findViewById(R.id.update_progressBar)).getProgress());
        // The first Range header the server received asks for the whole file from byte 0.
        assertEquals("bytes=0-", server.ranges.get(0));
    }

    @Test
    public void notNowCancelAndFailedDownloadEnterMainScreen() throws Exception {
        // Main number 2 against 1, so FirstActivity opens; the 10-byte APK is never fetched for
        // the first two buttons.
        server.setVersion(reply("V2F0D20270101"), APK_PATH, new byte[10]);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent first = next(6000);
        // Each button gets a fresh FirstActivity from the same intent, and each must lead to the
        // main screen.
        for (int button : new int[]{R.id.tv2btnNotUpdate, R.id.tv2btnCancelUpdate}) {
            FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, first).setup().get();
            activity.findViewById(button).performClick();
            assertEquals(MainActivity.class.getName(), next(3000).getComponent().getClassName());
        }
        // With the server down the download fails, and the app still goes to the main screen.
        server.stop();
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, first).setup().get();
        activity.findViewById(R.id.tv2btnUpdateNow).performClick();
        assertEquals(MainActivity.class.getName(), next(6000).getComponent().getClassName());
    }

    /** UpdateCheckUtil compares "V<main>F<second>D..." with the app's version V1F0D20261212 */
    @Test
    public void versionComparison() throws Exception {
        // V2F0 and V1F1 are newer in the main or second number; V1F0D20991231 expects no update,
        // so only V and F count; V0F9 is older; 1.0.1 is not in the form. No case expects
        // "failed".
        String[][] cases = {{"V2F0D1", "update"}, {"V1F1D1", "update"}, {"V1F0D20991231", "none"},
                {"V0F9D1", "none"}, {"V1F0D1", "none"}, {"1.0.1", "none"}};
        for (String[] c : cases) {
            server.setVersion(reply(c[0]), APK_PATH, new byte[0]);
            final CountDownLatch done = new CountDownLatch(1);
            final AtomicReference<String> result = new AtomicReference<>();
            // Only the constructor is called; the test relies on it starting the check itself.
            new UpdateCheckUtil("V1F0D20261212", new UpdateCheckUtil.OnUpdateCheckListener() {
                // netOk leaves the latch alone; only the three other callbacks end the wait.
                public void netOk() {
                }

                public void netFailed() {
                    result.set("failed");
                    done.countDown();
                }

                public void hasUpdate(AppUpdateInfo appUpdateInfo) {
                    result.set("update");
                    done.countDown();
                }

                public void noUpdate() {
                    result.set("none");
                    done.countDown();
                }
            });
            // The latch and AtomicReference carry the result from whichever thread calls the
            // listener.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            // The version string is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], result.get());
        }
    }

    /** the next activity the app starts, within timeoutMs */
    static Intent next(long timeoutMs) throws Exception {
        // Polls Robolectric's queue of started activities; getNextStartedActivity takes the next
        // intent off it. Between polls run(100) lets the app work, and AssertionError is thrown
        // once the time is up.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            run(100);
        }
        throw new AssertionError("no activity started in " + timeoutMs + " ms");
    }

    /** lets the app run for ms: real time for its threads and sockets, the same on the main looper's clock */
    static void run(long ms) throws InterruptedException {
        // Steps of 50 ms, so a length that is not a multiple rounds up: run(120) lasts 150 ms.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            // The looper clock moves as far as the real sleep, so delayed posts fire in step with
            // the app's threads and sockets.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
