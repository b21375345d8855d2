/*
 * Lays out recordings on mounted storage, runs the app's report jobs through its screens, then
 * opens the .docx written under Report/ as a zip and checks its package parts, text and embedded
 * pictures. setUp gives every test one video v1.mp4, its sidecar v1.xml and one captured picture
 * p1.jpg with defect notes. One test empties Videos and makes a live recording from MainActivity
 * against an HkCamera instead. report() requires exactly one .docx, so each test must produce a
 * single report.
 */
package com.alratia.robot.reports;

import static com.alratia.robot.ui.activitys.FilesTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.model.HkLoginArgs;
import com.alratia.robot.sonar.utils.SonarZKRecordUtil;
import com.alratia.robot.ui.activitys.FileVideoShowActivity;
import com.alratia.robot.ui.activitys.MainActivity;
import com.alratia.robot.ui.dialogs.ReportDataDialog;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.alratia.robot.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import standin.HkCamera;

/** Video and sonar reports (.docx) written from recordings laid out under the save path. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportJobsTest {
    /**
     * The Videos folder; one test empties it and the sonar test writes its P62 recording into it.
     */
    private File videos;

    /** A recording: v1.mp4, its sidecar v1.xml with the task head and one captured picture with its defect notes. */
    @Before
    public void setUp() throws Exception {
        // Runs first so the folders below are created on mounted storage.
        mountStorage();
        videos = dir("Videos");
        File pictures = dir("Pictures");
        File pic = jpg(pictures, "p1.jpg", 1000L);
        // The notes go into p1.xml next to the picture, the same name the sidecar gives as
        // DefectFilename through replacePostFix.
        write(pictures, "p1.xml", defectXml(pic.getPath(), "W1-W2", "0.5"), 1000L);
        // 5000 matches 6000 − 1000 from the sidecar's VideoTime, and the capture at 2000 lies
        // inside that span.
        writeMp4(videos, "v1.mp4", 5000);
        // The task fields here are among the strings assertVideoReport and the sonar test search
        // for in document.xml.
        write(videos, "v1.xml", "<?xml version='1.0' encoding='utf-8'?><VideoRecord><RecordTask><task_num>T1</task_num>"
                + "<task_name>东街管网</task_name><task_place>东街</task_place><task_wellStart>W1</task_wellStart>"
                + "<task_wellEnd>W2</task_wellEnd><task_meterials>PVC</task_meterials><task_pipeRadius>1000</task_pipeRadius>"
                + "<task_unit>检测一队</task_unit><task_inspector>张三</task_inspector><task_date>2024-05-06</task_date>"
                + "<pipeLength>30</pipeLength></RecordTask><VideoTime><VideoStartTime>1000</VideoStartTime>"
                + "<VideoStopTime>6000</VideoStopTime></VideoTime><CapturePicture><Filename>" + pic.getPath()
                + "</Filename><DefectFilename>" + FileUtil.replacePostFix(pic.getPath(), ".xml")
                + "</DefectFilename><CaptureTime>2000</CaptureTime></CapturePicture></VideoRecord>", 1000L);
    }

    private static String read(ZipFile zip, String name) throws Exception {
        ZipEntry e = zip.getEntry(name);
        // The entry name is the failure message, so a missing part is named.
        assertNotNull(name, e);
        try (InputStream in = zip.getInputStream(e)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; decoding once at the end
            // keeps multibyte characters split across buffers whole.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** The one report written under Report/, checked to be a Word package whose document.xml is well-formed. */
    private static ZipFile report() throws Exception {
        File[] docs = dir("Report").listFiles((d, n) -> n.endsWith(".docx"));
        // Exactly one .docx, so a stray or missing report fails here.
        assertEquals(1, docs.length);
        ZipFile zip = new ZipFile(docs[0]);
        // [Content_Types].xml must declare the main document type and _rels/.rels must point at
        // word/document.xml.
        assertTrue(read(zip, "[Content_Types].xml").contains("wordprocessingml.document.main+xml"));
        assertTrue(read(zip, "_rels/.rels").contains("word/document.xml"));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // A namespace-aware parse throws on malformed XML, so returning means document.xml is
        // well-formed; the zip is left open for the caller.
        f.newDocumentBuilder().parse(zip.getInputStream(zip.getEntry("word/document.xml")));
        return zip;
    }

    private static void assertVideoReport(ZipFile zip) throws Exception {
        String doc = read(zip, "word/document.xml");
        // W1--W2 is the start and end wells joined by two dashes; the rest are sidecar values or
        // defect-note text.
        for (String s : new String[]{"东街管网", "T1", "检测一队", "张三", "2024-05-06", "W1--W2", "Fracture", "0309"}) {
            assertTrue(s, doc.contains(s));
        }
        // The picture is referenced as rIdImg1, which the rels part must map to media/image1.png.
        assertTrue(doc.contains("r:embed=\"rIdImg1\""));
        assertTrue(read(zip, "word/_rels/document.xml.rels").contains("Id=\"rIdImg1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/image\" Target=\"media/image1.png\""));
        // The embedded entry has the same length as p1.jpg, even though it is stored under a .png
        // name.
        assertEquals(new File(FileUtil.getFileSavePath(), "Pictures/p1.jpg").length(), zip.getEntry("word/media/image1.png").getSize());
    }

    private FileVideoShowActivity videoListWithV1Chosen() {
        FileVideoShowActivity act = Robolectric.buildActivity(FileVideoShowActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recy_fileShow);
        // The list loads asynchronously; its single item is v1, the only video.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measured and laid out by hand so position 0 has a view holder; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        list.measure(1280, 700);
        list.layout(0, 0, 1280, 700);
        // The long click chooses v1 for the report actions.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        return act;
    }

    /** Jobs 1 and 3: video report from the video list; "see" opens it with a VIEW intent. */
    @Test
    public void videoReportFromTheVideoList_seeOpensIt() throws Exception {
        FileVideoShowActivity act = videoListWithV1Chosen();
        click(act.getWindow().getDecorView(), R.id.cit_report_video_flClick);
        // The file is checked only once RemindDialog is up.
        waitFor(() -> fragment(act, "RemindDialog") != null);
        ZipFile zip = report();
        assertVideoReport(zip);

        // Confirming the reminder is the "see" step; it must start an ACTION_VIEW intent with the
        // Word MIME type.
        confirm(act);
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        // Only the tail of the URI is compared, against the report's file name.
        assertTrue(view.getData().toString().endsWith(new File(zip.getName()).getName()));
    }

    /** The main screen's report dialog: confirm with nothing chosen (a message, the loading dialog closes), then with the first recording. */
    private static void reportFromTheMainScreen(MainActivity act) {
        click(act.getWindow().getDecorView(), R.id.cmt_reportWrite);
        ReportDataDialog dialog = (ReportDataDialog) fragment(act, "ReportDataDialog");
        dialogClick(dialog, R.id.tv_sureReportData);
        waitFor(() -> ShadowToast.getLatestToast() != null && !dialog.loadingDialog.isShowing());
        // With no row chosen, confirming only shows chooseItemAlarm; report() later still finds a
        // single file.
        assertEquals(act.getString(R.string.chooseItemAlarm), toast());
        RecyclerView list = dialog.getDialog().findViewById(R.id.recy_reportData);
        list.measure(1000, 600);
        list.layout(0, 0, 1000, 600);
        // The first row is chosen by clicking its cl_container.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_container).performClick();
        dialogClick(dialog, R.id.tv_sureReportData);
        waitFor(() -> fragment(act, "RemindDialog") != null);
    }

    /** From the main screen's report dialog: a defect noted during a recording on its captured picture, committed with a pipe id (the picture is renamed), is in the report. */
    @Test
    public void defectNotedDuringARecordingIsInTheReport() throws Exception {
        // Emptying Videos leaves the recording made below as the only one, so it is the first row
        // in the report dialog.
        for (File f : videos.listFiles()) f.delete();
        // Started with the address and account the app reads from HkLoginArgs, so MainActivity's
        // preview reaches it.
        HkCamera camera = HkCamera.start(HkLoginArgs.getInstance().getHk_ip(), HkLoginArgs.getInstance().getHk_account(),
                HkLoginArgs.getInstance().getHk_password());
        try {
            // The arguments are path, total, free and available blocks: 4 << 20 blocks in all with
            // 2 << 20 free.
            ShadowStatFs.registerStats(FileUtil.getFileSavePath(), 4 << 20, 2 << 20, 2 << 20); // room to record
            MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
            View screen = act.getWindow().getDecorView();
            TextView recordTime = act.findViewById(R.id.tv_recordTime);
            waitFor(() -> act.findViewById(R.id.surfaceView_Hk).getLayoutParams().width > 0); // the preview plays
            // Tapping the record time starts recording; the label must reach one second before the
            // capture.
            click(screen, R.id.tv_recordTime);
            waitFor(() -> TimeUtil.formatTime(1000L, true).equals(recordTime.getText().toString()));
            // The capture asks whether to edit; confirming opens PicEditDialog, whose add button
            // opens the defect form.
            click(screen, R.id.cmt_capture);
            waitFor(() -> fragment(act, "PicEditRemindDialog") != null);
            dialogClick(fragment(act, "PicEditRemindDialog"), R.id.tv2Btn_surePicEditRemind);
            Fragment editor = fragment(act, "PicEditDialog");
            dialogClick(editor, R.id.tv2Btn_add_picEdit);
            Fragment form = fragment(act, "DialogQuexianEditFragment");
            Dialog f = ((DialogFragment) form).getDialog();
            ((EditText) f.findViewById(R.id.edt_quexian_distance)).setText("3.5");
            // These fields are set by position through choose().
            choose(f.findViewById(R.id.edt_quexian_style), 1);
            choose(f.findViewById(R.id.edt_quexian_name), 0);
            choose(f.findViewById(R.id.ect_quexian_grade), 1);
            ((EditText) f.findViewById(R.id.edt_quexian_clock)).setText("0309");
            ((EditText) f.findViewById(R.id.edt_quexian_length)).setText("1");
            // Confirming the form returns to PicEditDialog, where pipe id W3-W4 is entered and
            // committed; the commit renames the picture with that id.
            dialogClick(form, R.id.tv2Btn_sureQuexianEdit);
            ((EditText) ((DialogFragment) editor).getDialog().findViewById(R.id.edt_pipeId)).setText("W3-W4");
            dialogClick(editor, R.id.tv2Btn_commit_pidEdit);
            // A second tap stops the recording, which must write its sidecar .xml.
            click(screen, R.id.tv_recordTime);
            waitFor(() -> videos.list((d, n) -> n.endsWith(".xml")).length == 1);

            reportFromTheMainScreen(act);
            File[] renamed = dir("Pictures").listFiles((d, n) -> n.endsWith("_W3-W4.jpg"));
            assertEquals(1, renamed.length);
            ZipFile zip = report();
            assertTrue(read(zip, "word/document.xml").contains("r:embed=\"rIdImg1\""));
            // Same length as the renamed picture, so the report embedded it after the rename.
            assertEquals(renamed[0].length(), zip.getEntry("word/media/image1.png").getSize());
        } finally {
            // In finally, so the camera is shut even when a step fails.
            camera.close();
        }
    }

    /** Sonar report with the settings dialog: sediment profile and sonar section pictures. */
    @Test
    public void sonarReportWithSettingsDialog() throws Exception {
        // the recorder of the app writes v1.P62: five turns of the head, one metre apart
        File p62 = new File(videos, "v1.P62");
        // startRecord and stopRecord are static calls bracketing the frames the instance below
        // records.
        SonarZKRecordUtil.startRecord(p62.getPath());
        SonarZKRecordUtil recorder = new SonarZKRecordUtil();
        recorder.setPipeWH(0, 1000);
        recorder.setRange(1);
        recorder.setLaserHeight(390);
        recorder.setSediment(150);
        // Each turn has 31 frames: steps 0 to 580 in twenties, then 598.
        for (int turn = 0; turn < 5; turn++) {
            recorder.setWireDistance(turn * 10);
            for (int k = 0; k <= 30; k++) {
                int step = k < 30 ? k * 20 : 598; // 598 of 800 steps is 359.1 degrees, where a turn ends
                List<Integer> frame = new ArrayList<>();
                int n = 100;
                // Head: 0xFE, two zeros, sample count and step each split into low 7 bits and the
                // rest, two zeros, 0xFD; step 598 becomes 86 and 4, since 4 × 128 + 86 = 598.
                int[] head = {0xFE, 0, 0, n & 0x7F, n >> 7, step & 0x7F, step >> 7, 0, 0, 0xFD};
                for (int h : head) frame.add(h);
                // 100 samples, all 0 except 200 at index 45.
                for (int i = 0; i < n; i++) frame.add(i == 45 ? 200 : 0);
                recorder.record(frame);
            }
        }
        SonarZKRecordUtil.stopRecord();

        // Set before the video list opens, ahead of using its sonar report button.
        SharedpreferenceUtils.setIsSonarHide(false);
        FileVideoShowActivity act = videoListWithV1Chosen();
        click(act.getWindow().getDecorView(), R.id.cit_report_sonar_flClick);
        Fragment set = fragment(act, "SonarReportSetDialog");
        ((EditText) ((DialogFragment) set).getDialog().findViewById(R.id.edt_picInterage)).setText("1");
        dialogClick(set, R.id.tv2Btn_sureSonarSet);
        waitFor(() -> fragment(act, "RemindDialog") != null);

        ZipFile zip = report();
        String doc = read(zip, "word/document.xml");
        String rels = read(zip, "word/_rels/document.xml.rels");
        // turns 2..5 are captured (rId18..21 -> image6..9), then the sediment profile (rId22 -> image10),
        // then the defect picture (rId23 -> image11)
        for (int id = 6; id <= 11; id++) {
            assertTrue("image" + id, zip.getEntry("word/media/image" + id + ".png").getSize() > 0);
            // rId is the image number plus 12 in this document, as the mapping above lists.
            assertTrue(doc.contains("r:embed=\"rId" + (id + 12) + "\""));
            assertTrue(rels.contains("Id=\"rId" + (id + 12) + "\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/image\" Target=\"media/image" + id + ".png\""));
        }
        // No image12, so images 6 to 11 are the last.
        assertNull(zip.getEntry("word/media/image12.png"));
        for (String s : new String[]{"东街管网", "管道W1-W2检测详情", "管道W1-W2声纳截图", "附件二：排水管道淤积断面图", "管道W1-W2视频截图", "Fracture/0309"}) {
            assertTrue(s, doc.contains(s));
        }
        // the cache pictures are removed, the recording's picture is kept
        assertEquals(0, new File("mnt/sdcard/Android/data/com.alratia.robot/cache/").list((d, n) -> n.startsWith("image") || n.startsWith("sediment")).length);
        // The recording's own picture survives the cache cleanup.
        assertTrue(new File(FileUtil.getFileSavePath(), "Pictures/p1.jpg").exists());
    }
}
