/*
 * Static helpers shared by the screen tests under Robolectric. mountStorage() must run before any
 * helper that calls FileUtil.getFileSavePath, dir() among them. The file builders lay out text,
 * JPEG, defect and record XML, and header-only MP4 files, setting modification times where a test
 * sorts by them. The looper helpers let posted and delayed main-thread work run. The UI helpers
 * click views, find fragments by tag, open screens from MainActivity, pick MySpinner entries and
 * confirm RemindDialog, idling after each action so its effects are visible.
 */
package com.alratia.robot.ui.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alratia.robot.R;
import com.alratia.robot.ui.views.MySpinner;
import com.alratia.robot.utils.FileUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Files laid out under the app's save path, and waiting for the screens' worker threads. */
public final class FilesTestSupport {
    /**
     * Holds static helpers only, so no instance is made.
     */
    private FilesTestSupport() {
    }

    /** The save path (FileUtil.getFileSavePath) comes from the mounted storage volumes. */
    public static void mountStorage() {
        // Sets the external state to mounted and adds a primary volume at the external storage
        // directory, which is where the save path is looked up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageManager sm = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
    }

    public static File dir(String name) {
        // mkdirs' result is ignored, so an existing folder is reused as is.
        File d = new File(FileUtil.getFileSavePath(), name);
        d.mkdirs();
        return d;
    }

    public static File write(File dir, String name, String text, long modified) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // Set after the stream is closed, so the write does not overwrite the chosen time.
        f.setLastModified(modified);
        return f;
    }

    /** A real (small) JPEG picture. */
    public static File jpg(File dir, String name, long modified) throws IOException {
        File f = new File(dir, name);
        // A 32 × 18 all-black RGB image written by ImageIO's JPEG writer.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        f.setLastModified(modified);
        return f;
    }

    /** Defect notes of a picture, in the form PullXmlParseUtil.writePicQueXianXml writes. */
    public static String defectXml(String pic, String section, String... lengths) {
        // Writes one PipeDefectDetail per length, with every other field fixed. With no lengths
        // only the file name and section are written.
        StringBuilder s = new StringBuilder("<?xml version='1.0' encoding='utf-8'?><PipeDefectImage><Filename>" + pic
                + "</Filename><PipeSection>" + section + "</PipeSection>");
        for (String length : lengths) {
            s.append("<PipeDefectDetail><Distance>3.5</Distance><DefectType>Structural defect</DefectType><DefectCode>Fracture"
                    + "</DefectCode><DefectLevel>2</DefectLevel><ClockExpression>0309</ClockExpression><DefectLength>")
                    .append(length).append("</DefectLength><DefectDescription>d</DefectDescription></PipeDefectDetail>");
        }
        return s.append("</PipeDefectImage>").toString();
    }

    /** Recording sidecar of a video (format at PullXmlParseUtil.getVideoRecordXml): captured pictures. */
    public static String recordXml(String[] pictures, long[] captureTimes) {
        // Task T1, pipe radius 600 and times 1000 to 11000 are fixed. captureTimes is read by the
        // index of pictures, so it must be at least as long.
        StringBuilder s = new StringBuilder("<?xml version='1.0' encoding='utf-8'?><VideoRecord><RecordTask><task_num>T1"
                + "</task_num><task_pipeRadius>600</task_pipeRadius></RecordTask><VideoTime><VideoStartTime>1000"
                + "</VideoStartTime><VideoStopTime>11000</VideoStopTime></VideoTime>");
        for (int i = 0; i < pictures.length; i++) {
            s.append("<CapturePicture><Filename>").append(pictures[i]).append("</Filename><DefectFilename>")
                    .append(FileUtil.replacePostFix(pictures[i], ".xml")).append("</DefectFilename><CaptureTime>")
                    .append(captureTimes[i]).append("</CaptureTime></CapturePicture>");
        }
        return s.append("</VideoRecord>").toString();
    }

    /** An MP4 that holds just its movie header: the given length in ms. */
    public static File writeMp4(File dir, String name, int durationMs) throws IOException {
        // 132 bytes: a 16-byte ftyp box (size, "ftyp", brand "isom", version 0) and a 116-byte
        // moov box holding a 108-byte mvhd.
        ByteBuffer b = ByteBuffer.allocate(16 + 8 + 108);
        b.putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0);
        b.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        // mvhd version and flags, creation and modification times, timescale 1000 and then the
        // duration, so the duration counts milliseconds. The other 80 bytes stay zero from
        // allocate.
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(durationMs);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    public static void idle() {
        // Runs only what is already due on the main looper; its clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads post their results to it). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 s of real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Moves the looper clock 10 ms per round so delayed posts fire; the 20 ms sleep gives
            // worker threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast (the app's toast layout, R.id.toast_tv); null while none was shown. */
    public static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        // Expects the app's toast layout; a toast without a view or without R.id.toast_tv throws
        // here.
        return latest == null ? null : ((TextView) latest.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static Fragment fragment(FragmentActivity activity, String tag) {
        // Idles first so pending fragment transactions are committed before the lookup.
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens a screen as the main screen does: its button, then the activity it starts. */
    public static <T extends Activity> T openFromMain(int buttonId, Class<T> screen) {
        // A fresh main screen each call. If its button starts nothing, next is null and the check
        // below throws NullPointerException.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), buttonId);
        Intent next = shadowOf(main).getNextStartedActivity();
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("main screen opened " + next.getComponent());
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Picks an entry of a defect form's drop-down as a tap on its list would. */
    public static void choose(View spinner, int position) throws Exception {
        // Reads MySpinner's private listener by reflection and calls it with null parent and view,
        // passing position as both position and id, so the listener must not use the first two.
        Field f = MySpinner.class.getDeclaredField("mOnItemClickListener");
        f.setAccessible(true);
        ((AdapterView.OnItemClickListener) f.get(spinner)).onItemClick(null, null, position, position);
        idle();
    }

    /** Clicks a view of a shown dialog fragment. */
    public static void dialogClick(Fragment dialog, int id) {
        ((DialogFragment) dialog).getDialog().findViewById(id).performClick();
        idle();
    }

    /** Confirms the RemindDialog the screens show before deleting. */
    public static void confirm(FragmentActivity activity) {
        // fragment() idles first, so the dialog just asked for is found before its confirm button
        // is clicked.
        dialogClick(fragment(activity, "RemindDialog"), R.id.tv2Btn_sureRemind);
    }
}
