package com.alratia.robot.sonar.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alratia.robot.R;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.HkLoginArgs;
import com.alratia.robot.sonar.model.SonarZkRecordInfo;
import com.alratia.robot.sonar.utils.SonarDataZkReadHelper;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.utils.FileUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.HkCamera;
import standin.ZkSonarStandin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live sonar jobs from the main screen, against the ZK sonar stand-in (pipe 1000 mm, water 500 mm,
 * sediment 150 mm; the head floats 60 mm under the surface, so the laser over it reads 39 cm to the crown).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
// the recording test runs first: after the first test, a recording in the same process does not start
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SonarJobsTest {
    /**
     * Started once for the class; every test talks to the same sonar.
     */
    private static ZkSonarStandin sonar;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @BeforeClass
    public static void sonarOn() throws Exception {
        sonar = new ZkSonarStandin(1000, 500, 150, 1);
        sonar.start();
    }

    @AfterClass
    public static void sonarOff() {
        sonar.stop();
    }

    @Before
    public void storage() {
        // the save path comes from the storage volumes (FileUtil.getFileSavePath); 8 GB free
        com.alratia.robot.ui.activitys.FilesTestSupport.mountStorage();
        // 2 << 20 = 2,097,152 available blocks of Robolectric's 4096-byte block size is 8 GiB
        // free. This must be registered after mountStorage, because the path comes from the
        // mounted volume.
        ShadowStatFs.registerStats(FileUtil.getFileSavePath(), 4 << 20, 2 << 20, 2 << 20);
        // job3 stores 1200, and job0 expects "1000" in its records, so the pipe shape is reset
        // before each test.
        SonarSharepreferencesUtil.setPipeShape("1000");
    }

    @After
    public void tearDown() {
        // Null when the test failed before the main screen was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** the main screen, with the laser height the robot's status reports */
    private void startMainScreen() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // 39 cm; the records store it as 390 (job0).
        activity.setTvLaserHeight(39);
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Unlike SettingsTestSupport.waitFor, this checks before idling and takes its own time limit.
     */
    private static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** draws the view at the given size */
    private static Bitmap render(View view, int w, int h) {
        // Exact specs force the size regardless of layout params. The view needs layout before
        // draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** whether a pixel near (x, y) is close to the colour */
    private static boolean colourNear(Bitmap b, float x, float y, int colour) {
        // Looks in a 7 x 7 square with less than 40 difference per channel. x and y must stay at
        // least 3 px inside the bitmap, or getPixel throws IllegalArgumentException.
        for (int i = (int) x - 3; i <= (int) x + 3; i++) {
            for (int j = (int) y - 3; j <= (int) y + 3; j++) {
                int c = b.getPixel(i, j);
                if (Math.abs(Color.red(c) - Color.red(colour)) < 40 && Math.abs(Color.green(c) - Color.green(colour)) < 40
                        && Math.abs(Color.blue(c) - Color.blue(colour)) < 40) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first TextView's text, depth first, or null when the tree has none.
     */
    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** straight down the head (440 mm over the floor) sees the sediment top 290 mm away: a profile point there */
    private static boolean floorPointDrawn(View profileView) {
        Bitmap b = render(profileView, 650, 650);
        // 650 / 13 * 5 = 250 px per metre, so 0.29 m lands 72.5 px under the centre: y = 397.5.
        return colourNear(b, 325, 325 + 0.29f * 650 / 13f * 5, Color.WHITE);
    }

    /** the pipe view's water and sediment lines at 500 and 150 mm (30 mm either way) */
    private static boolean pipeLinesDrawn(View pipeView) {
        Bitmap b = render(pipeView, 300, 300);
        int orange = Color.parseColor("#ff9900");
        // At 0.3 px per mm from the bottom, water is at y = 150 and sediment at y = 255. The
        // probes at 420 and 60 mm must find no orange, so a broad fill does not pass.
        return colourNear(b, 150, 300 - 500 * 0.3f, orange) && colourNear(b, 150, 300 - 150 * 0.3f, orange)
                && !colourNear(b, 150, 300 - 420 * 0.3f, orange) && !colourNear(b, 150, 300 - 60 * 0.3f, orange);
    }

    @Test
    public void job1_sonarOnDrawsProfileSedimentAndWater() throws Exception {
        startMainScreen();
        View profile = activity.findViewById(R.id.sonar_2dView);
        View pipe = activity.findViewById(R.id.myPipeView);
        click(activity.findViewById(R.id.img2BtnCameraSonar2)); // the profile window
        click(activity.findViewById(R.id.img2BtnCameraSonar));  // the sonar in the small window
        click(activity.findViewById(R.id.cmt_rearCmearMain));   // show the small window
        click(activity.findViewById(R.id.cmt_sonarPower2));     // draw it
        View scan = activity.findViewById(R.id.fl_backCameraFragemtnContainer).findViewById(R.id.sonar_2dView);
        assertNotNull(scan);
        // the first results come from half a sweep; those of whole ones follow
        waitFor(() -> AppEngin.mIsSonarConn && floorPointDrawn(profile) && pipeLinesDrawn(pipe) && floorPointDrawn(scan), 25000);
    }

    /** newest file in the save folder with that ending, written since the given time (other tests leave files there) */
    private static File newest(String dir, String suffix, long since) {
        // listFiles gives null when the folder does not exist yet. With >=, a later file with the
        // same time wins.
        File[] files = new File(FileUtil.getFileSavePath() + dir).listFiles((d, n) -> n.endsWith(suffix) && new File(d, n).lastModified() >= since);
        File best = null;
        if (files != null) {
            for (File f : files) if (best == null || f.lastModified() >= best.lastModified()) best = f;
        }
        return best;
    }

    @Test
    public void job0_recordingAlsoRecordsTheSonarToP62() throws Exception {
        // The camera has to be playing (a play ID of 0 or more) before a recording starts.
        HkCamera camera = HkCamera.start(HkLoginArgs.getInstance().getHk_ip(), HkLoginArgs.getInstance().getHk_account(),
                HkLoginArgs.getInstance().getHk_password());
        try {
            startMainScreen();
            waitFor(() -> AppEngin.mIsSonarConn && HkArgs.getInstance().getM_iPlayID() >= 0, 30000);
            Thread.sleep(2000); // two turns of the head: the sediment is worked out
            TextView recordTime = activity.findViewById(R.id.tv_recordTime);
            // Half a second back, so a file whose time is rounded down still counts.
            final long since = System.currentTimeMillis() - 500;
            click(recordTime);
            // More than 100 records of 152 bytes = 15,200 bytes.
            waitFor(() -> newest("Videos/", ".P62", since) != null && newest("Videos/", ".P62", since).length() > 100 * 152, 10000);
            File p62 = newest("Videos/", ".P62", since);

            click(recordTime);
            waitFor(() -> newest("Videos/", ".xml", since) != null, 5000);
            // The .xml appears when recording stops. After that the P62 must not grow for 200 ms.
            long stopped = p62.length();
            Thread.sleep(200);
            assertEquals(stopped, p62.length());
            // The P62 takes the .avi's name with only the ending changed.
            assertEquals(FileUtil.replacePostFix(newest("Videos/", ".avi", since).getPath(), ".P62"), p62.getPath());

            // playback reads it back; a record: 20-byte head, 2 sediment bytes, the frame from its 10th byte on
            SonarDataZkReadHelper reader = new SonarDataZkReadHelper(null, null);
            reader.getDataFromFile(p62.getPath());
            List<SonarZkRecordInfo> records = reader.getSonarList();
            // Records are 152 bytes each, so their count is the file length divided by 152.
            assertEquals(stopped / 152, records.size());
            SonarZkRecordInfo last = records.get(records.size() - 1);
            assertEquals(1, last.getMeasuringRange());
            assertEquals("1000", last.getPipeShape());
            // The 39 cm set in startMainScreen, in mm.
            assertEquals(390, last.getLaserFind());
            // Within 30 mm of the 150 mm sediment.
            assertEquals(150, last.getSediment(), 30);
        } finally {
            camera.close();
        }
    }

    @Test
    public void job3_settingsAreSavedAndSentInTheNextCommand() throws Exception {
        startMainScreen();
        click(activity.findViewById(R.id.img_sonarSet));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SonarSetDialog");
        // The dialog's root view is reached through its confirm button.
        View view = dialog.getDialog().findViewById(R.id.tv2Btn_sureSonarSet).getRootView();
        EditText diameter = view.findViewById(R.id.edt_pipeDiameterSet);

        // an illegal diameter is refused: the dialog stays and nothing is saved
        diameter.setText("12*");
        click(view.findViewById(R.id.tv2Btn_sureSonarSet));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("1000", SonarSharepreferencesUtil.getPipeShape());
        assertEquals(activity.getString(R.string.illegelPipeDiameter), textOf(ShadowToast.getLatestToast().getView()));

        diameter.setText("1200");
        ((EditText) view.findViewById(R.id.edt_menxian)).setText("300");
        ((EditText) view.findViewById(R.id.edt_miniRange)).setText("150");
        ((Spinner) view.findViewById(R.id.msp_pipeRange)).setSelection(2);
        ((Spinner) view.findViewById(R.id.msp_pulseLength)).setSelection(1);
        ((Spinner) view.findViewById(R.id.msp_sonarFrequency)).setSelection(2);
        ((Spinner) view.findViewById(R.id.msp_startGain)).setSelection(5);
        idle();
        click(view.findViewById(R.id.tv2Btn_sureSonarSet));
        assertFalse(dialog.isAdded());
        assertEquals("1200", SonarSharepreferencesUtil.getPipeShape());
        assertEquals(2, SonarSharepreferencesUtil.getSonarPipeDiameter());

        // the next command carries them: range 3 m, gain 24, pulse 1, threshold 300, minimum range 150, frequency 0xdd
        waitFor(() -> sonar.getLastCommand() != null && sonar.getLastCommand()[3] == 3, 7000);
        byte[] c = sonar.getLastCommand();
        assertArrayEquals(new byte[]{3, 24}, new byte[]{c[3], c[4]});
        assertEquals(1, c[16]);
        // The threshold is big-endian: 0x01, 0x2c = 256 + 44 = 300. The minimum range is 0x00,
        // 0x96, and (byte) 150 is needed because Java bytes are signed (-106).
        assertArrayEquals(new byte[]{1, 0x2c, 0, (byte) 150}, new byte[]{c[18], c[19], c[20], c[21]});
        assertEquals((byte) 0xdd, c[26]);
    }
}
