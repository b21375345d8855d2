/*
 * Starts a local update server once for the class and passes its base URL through the
 * robot.update.server system property. The test registers an internal volume, has the server reply
 * with a version and serve an apk of random bytes, then opens UpdateActivity and waits for the new
 * version to appear. After tapping update now, it waits for a package-archive VIEW intent. Finally
 * it checks that exactly one saved file matches the served bytes and that the first request
 * carried a Range header starting at byte 0.
 */
package com.alratia.robot.settings;

import static com.alratia.robot.settings.SettingsTestSupport.app;
import static com.alratia.robot.settings.SettingsTestSupport.click;
import static com.alratia.robot.settings.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.TextView;

import com.alratia.robot.R;
import com.alratia.robot.ui.activitys.UpdateActivity;
import com.alratia.robot.utils.FileUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import standin.UpdateServer;

/** UpdateActivity checks the update server and downloads the new apk like the start-up update. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class UpdateActivityTest {
    private static UpdateServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new UpdateServer("127.0.0.30", 8080);
        // The property is set before any activity is built, so UpdateActivity sees this server
        // when it checks for an update.
        System.setProperty("robot.update.server", "http://127.0.0.30:8080");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void checksThenDownloadsAndOpensInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File internal = Environment.getExternalStorageDirectory();
        internal.mkdirs();
        shadowOf(app().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("internal", internal, "internal", UserHandle.CURRENT, "mounted").build());
        // 300 KiB of content from a Random seeded with 7, so the expected bytes are the same on
        // every run.
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        // The reply has code 0, a version num and a transurl, and the server also serves the apk
        // bytes under that same path.
        server.setVersion("{\"code\":0,\"data\":{\"num\":\"V9F1D20270101\",\"remark\":\"faster\",\"transurl\":\"/apk/gator.apk\"}}",
                "/apk/gator.apk", apk);

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_updateState);
        // The expected label is the updateToVersion string followed by num. The check is polled
        // until the state text matches it.
        String newVersion = activity.getString(R.string.updateToVersion) + "V9F1D20270101";
        waitFor("new version shown", () -> newVersion.equals(state.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv2Btn_updateNow).getVisibility());

        click(activity.getWindow().getDecorView(), R.id.tv2Btn_updateNow);
        // peek leaves the intent queued, so the next assertion can still take it and check its
        // MIME type.
        waitFor("installer opened", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        // Only files in the save path whose names end in the version plus ".apk" are counted.
        // Exactly one must exist and match the served bytes.
        File[] apks = new File(FileUtil.getFileSavePath()).listFiles((dir, name) -> name.endsWith("V9F1D20270101.apk"));
        assertEquals(1, apks.length);
        assertArrayEquals(apk, Files.readAllBytes(apks[0].toPath()));
        // ranges holds the Range headers the server received. The first one begins with
        // "bytes=0-", so the download started at offset zero.
        assertTrue(server.ranges.get(0).startsWith("bytes=0-"));
    }
}
