package com.alratia.robot.sonar.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alratia.robot.R;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.sonar.model.SonarZkRecordInfo;
import com.alratia.robot.sonar.ui.SonarSetDialog;
import com.alratia.robot.sonar.utils.SonarDataZkReadHelper;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.sonar.utils.SonarZKRecordUtil;
import com.alratia.robot.sonar.view.My831aView;
import com.alratia.robot.sonar.view.MyPipeView;
import com.alratia.robot.ui.fragments.SonarFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.ZkSonarStandin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live sonar jobs against the ZK sonar stand-in (pipe 1000 mm, water 500 mm, sediment 150 mm).
 * The app keeps one SonarControl for its life (its socket is never closed), so the tests share one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SonarJobsTest {
    private static ZkSonarStandin sonar;
    private static SonarControl control;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void powerOn() throws Exception {
        System.setProperty("robot.device.net", "127.0.0");
        AppEngin.DEVICE_NET = "127.0.0";
        sonar = new ZkSonarStandin(1000, 500, 150, 1);
        sonar.start();
    }

    @AfterClass
    public static void powerOff() {
        if (control != null) {
            control.stop();
        }
        sonar.stop();
    }

    /** what MainActivity does on power on (once the application is up: frames read the preferences) */
    private static void setUpControl() {
        if (control == null) {
            control = new SonarControl();
        }
        control.resetDataArgs();
        control.setPipeShape("1000");
        control.setLaserHeight(39);
        control.setCableWireDistance(123);
    }

    private static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** draws the view at the size of the test */
    private static Bitmap render(View view) {
        int w = view instanceof MyPipeView ? 300 : 650;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, w);
        Bitmap bitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** whether a pixel near (x, y) is close to the colour */
    private static boolean colourNear(Bitmap b, float x, float y, int colour) {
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

    @Test
    public void job1_powerOnDrawsProfileSedimentAndWater() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        My831aView profileView = new My831aView(activity);
        MyPipeView pipeView = new MyPipeView(activity);
        root.addView(profileView, new FrameLayout.LayoutParams(650, 650));
        root.addView(pipeView, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(root);
        SonarFragment fragment = new SonarFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setIsDrowFlag(true);
        setUpControl();

        AtomicReference<float[]> profile = new AtomicReference<>();
        AtomicReference<Float> range = new AtomicReference<>();
        control.setOnSonarDataResultListener(new SonarControl.OnSonarDataResultListener() {
            @Override
            public void resultFor2D(float[] result, float rangeIndex) {
                profile.set(result);
                range.set(rangeIndex);
            }

            @Override
            public void showFusion(List<Integer> data) {
            }

            @Override
            public void resultForCapture(float[] result, float rangeIndex, float[] ranges, int waterPointY) {
            }

            @Override
            public void resultForPoiOnly(float[] result, float rangToCenter) {
            }
        });
        // the first results come from half a sweep; wait for those of whole ones
        waitFor(() -> AppEngin.mIsSonarConn && profile.get() != null
                && Math.abs(control.getSediment() - 150) <= 30 && Math.abs(control.getWaterHeight() - 500) <= 30, 25000);
        assertEquals(1f, range.get(), 0f);

        // the profile: straight down the head (440 mm up) sees the sediment top 290 mm away
        float[] points = profile.get();
        Bitmap empty = render(profileView);
        profileView.setPoiList(points, range.get());
        Bitmap drawn = render(profileView);
        float unit = 650 / 13f * 5; // pixels per range
        assertFalse(colourNear(empty, 325, 325 + 0.29f * unit, Color.WHITE));
        assertTrue(colourNear(drawn, 325, 325 + 0.29f * unit, Color.WHITE));

        // the pipe view: water and sediment lines at their heights
        pipeView.setData(1000, control.getWaterHeight(), control.getSediment());
        Bitmap pipe = render(pipeView);
        int orange = Color.parseColor("#ff9900");
        assertTrue(colourNear(pipe, 150, 300 - control.getWaterHeight() * 0.3f, orange));
        assertTrue(colourNear(pipe, 150, 300 - control.getSediment() * 0.3f, orange));

        // the small window's scan
        fragment.resultFor2D(points, range.get());
        Bitmap scan = render(fragment.getView().findViewById(R.id.sonar_2dView));
        assertTrue(colourNear(scan, 325, 325 + 0.29f * unit, Color.WHITE));
    }

    @Test
    public void job2_recordingWritesTheFramesToP62() throws Exception {
        setUpControl();
        File p62 = new File(tmp.getRoot(), "video1.P62");
        SonarZKRecordUtil.startRecord(p62.getPath());
        waitFor(() -> p62.length() > 100 * 152, 10000);

        SonarZKRecordUtil.setRecordPause();
        Thread.sleep(50);
        long paused = p62.length();
        Thread.sleep(300);
        assertEquals(paused, p62.length());

        SonarZKRecordUtil.setRecordResume();
        Thread.sleep(1500);
        assertTrue(p62.length() > paused);
        SonarZKRecordUtil.stopRecord();
        long stopped = p62.length();
        Thread.sleep(200);
        assertEquals(stopped, p62.length());

        // playback reads it back
        SonarDataZkReadHelper reader = new SonarDataZkReadHelper(null, null);
        reader.getDataFromFile(p62.getPath());
        List<SonarZkRecordInfo> records = reader.getSonarList();
        // a record: 20-byte head, 2 sediment bytes, the frame from its 10th byte on (140-byte frames at 1 m)
        assertEquals(stopped / 152, records.size());
        SonarZkRecordInfo last = records.get(records.size() - 1);
        assertEquals(1, last.getMeasuringRange());
        assertEquals("1000", last.getPipeShape());
        assertEquals(390, last.getLaserFind());
        assertEquals(12.3f, last.getDistance(), 0.01f);
        assertEquals(150, last.getSediment(), 30);
    }

    @Test
    public void job3_settingsAreSavedAndSentInTheNextCommand() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SonarSetDialog dialog = new SonarSetDialog();
        dialog.show(activity.getSupportFragmentManager(), "sonarSet");
        shadowOf(getMainLooper()).idle();
        View view = dialog.getDialog().findViewById(R.id.tv2Btn_sureSonarSet).getRootView();
        EditText diameter = view.findViewById(R.id.edt_pipeDiameterSet);

        // an illegal diameter is refused: the dialog stays and nothing is saved
        diameter.setText("12*");
        view.findViewById(R.id.tv2Btn_sureSonarSet).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("800", SonarSharepreferencesUtil.getPipeShape());
        assertEquals(activity.getString(R.string.illegelPipeDiameter), textOf(ShadowToast.getLatestToast().getView()));

        diameter.setText("1000");
        ((EditText) view.findViewById(R.id.edt_menxian)).setText("300");
        ((EditText) view.findViewById(R.id.edt_miniRange)).setText("150");
        ((Spinner) view.findViewById(R.id.msp_pipeRange)).setSelection(2);
        ((Spinner) view.findViewById(R.id.msp_pulseLength)).setSelection(1);
        ((Spinner) view.findViewById(R.id.msp_sonarFrequency)).setSelection(2);
        ((Spinner) view.findViewById(R.id.msp_startGain)).setSelection(5);
        shadowOf(getMainLooper()).idle();
        view.findViewById(R.id.tv2Btn_sureSonarSet).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertEquals("1000", SonarSharepreferencesUtil.getPipeShape());
        assertEquals(2, SonarSharepreferencesUtil.getSonarPipeDiameter());

        // the next command carries them
        control.resetDataArgs();
        waitFor(() -> sonar.getLastCommand() != null && sonar.getLastCommand()[3] == 3, 7000);
        byte[] c = sonar.getLastCommand();
        assertArrayEquals(new byte[]{3, 24}, new byte[]{c[3], c[4]});
        assertEquals(1, c[16]);
        assertArrayEquals(new byte[]{1, 0x2c, 0, (byte) 150}, new byte[]{c[18], c[19], c[20], c[21]});
        assertEquals((byte) 0xdd, c[26]);
    }
}
