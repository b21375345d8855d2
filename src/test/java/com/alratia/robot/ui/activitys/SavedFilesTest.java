/*
 * Robolectric tests for the saved-picture and saved-video screens, run on a 1280x800 landscape
 * configuration with native graphics. Each test first writes real pictures, videos and their .xml
 * and sonar companion files into folders through the static support helpers. It then opens a
 * screen directly or from the main screen and drives it with clicks, the main looper's clock and
 * the confirm dialog. The assertions check view visibility, list counts, player positions and
 * which files are left on disk.
 */
package com.alratia.robot.ui.activitys;

import static com.alratia.robot.ui.activitys.FilesTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.ui.adapters.FileListNewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 11.1-11.5: saved pictures and videos, their lists, viewer, player and the combined browser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedFilesTest {
    @Before
    public void setUp() {
        // Runs before every test, so each test starts from storage set up by the support helpers
        // before it writes its own folders.
        mountStorage();
    }


    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * callers measure and lay out the list first; otherwise this line throws a
     * NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the visibility of a child of a list row, used here for the report and sonar badges.
     */
    private static int visibility(View item, int id) {
        return item.findViewById(id).getVisibility();
    }

    @Test
    public void pictureList_badgesDiskUsage_chooseAndDeleteWithCompanions() throws Exception {
        File pics = dir("Pictures");
        // The last argument is taken as the file's age: a, at 2000_000, is expected at row 0
        // because the list is newest first, ahead of b at 1000_000.
        File a = jpg(pics, "a.jpg", 2000_000L);
        File aXml = write(pics, "a.xml", defectXml(a.getPath(), "W1-W2", "1"), 2000_000L);
        File aSonar = jpg(pics, "a_Sonar.jpg", 2000_000L);
        File b = jpg(pics, "b.jpg", 1000_000L);

        // Opens the list through the main screen's picture button rather than building the
        // activity, so the navigation path is exercised as well.
        FilePicShowActivity act = openFromMain(R.id.img_pictureBack, FilePicShowActivity.class);
        waitFor(() -> act.recyFileShow.getAdapter().getItemCount() == 2);
        // A raw 1280 passed as a measure spec has no mode bits, so it measures UNSPECIFIED with
        // size 1280; the layout call then creates the row holders that item() needs.
        act.recyFileShow.measure(1280, 700);
        act.recyFileShow.layout(0, 0, 1280, 700);
        // newest first; a has both badges, b none; the sonar picture itself is not listed
        assertEquals(View.VISIBLE, visibility(item(act.recyFileShow, 0), R.id.img_reportRemind));
        assertEquals(View.VISIBLE, visibility(item(act.recyFileShow, 0), R.id.img_sonarRemind));
        assertEquals(View.GONE, visibility(item(act.recyFileShow, 1), R.id.img_reportRemind));
        assertEquals(View.GONE, visibility(item(act.recyFileShow, 1), R.id.img_sonarRemind));
        // The disk label may hold any text, including line breaks because of (?s), followed by a
        // final line such as 1.5G/32G.
        assertTrue(act.tvFileActivtyDiskSize.getText().toString().matches("(?s).+\\n[0-9.]+G/[0-9.]+G"));
        // the layout it shares with the video list: no video report here
        assertEquals(View.GONE, act.findViewById(R.id.cit_report_video_flClick).getVisibility());

        // choose mode, choose all, then unchoose b and delete a after the confirm dialog
        click(act.getWindow().getDecorView(), R.id.compositeImgTv_pic_edit_flClick);
        assertEquals(View.VISIBLE, act.citFileDeleteFlClick.getVisibility());
        click(act.getWindow().getDecorView(), R.id.cit_file_all_choose_flClick);
        FileListNewAdapter adapter = (FileListNewAdapter) act.recyFileShow.getAdapter();
        assertEquals(2, adapter.getDeleteChooseList().size());
        // The list is laid out again so that row 1 has a bound holder to click after the
        // choose-all change.
        act.recyFileShow.measure(1280, 700);
        act.recyFileShow.layout(0, 0, 1280, 700);
        // In choose mode, clicking b's row unchooses it, so the chosen list drops from 2 to 1 and
        // only a is left for deletion.
        item(act.recyFileShow, 1).performClick();
        idle();
        assertEquals(1, adapter.getDeleteChooseList().size());
        click(act.getWindow().getDecorView(), R.id.cit_file_delete_flClick);
        // The delete button only opens the dialog; a is still on disk until confirm() accepts it.
        assertTrue(a.exists());
        confirm(act);
        // Deleting a also removes its report a.xml and its sonar picture a_Sonar.jpg.
        assertFalse(a.exists() || aXml.exists() || aSonar.exists());
        assertTrue(b.exists());
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void pictureViewer_showsDefectsFromXmlAndSonarPicture() throws Exception {
        File pics = dir("Pictures");
        File a = jpg(pics, "a.jpg", 1000L);
        write(pics, "a.xml", defectXml(a.getPath(), "W1-W2", "1", "2"), 1000L);
        jpg(pics, "a_Sonar.jpg", 1000L);

        PicShowActivity act = Robolectric.buildActivity(PicShowActivity.class,
                new Intent().putExtra("path", a.getPath())).setup().get();
        // The two values after the span in defectXml are expected to become two defect rows in the
        // viewer's list.
        waitFor(() -> act.recyPicQuexian.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, act.rlRightContainer.getVisibility());
        assertEquals(View.VISIBLE, act.llQuexianContainer.getVisibility());
        assertEquals(View.VISIBLE, act.pvSonar2dView.getVisibility());
    }

    @Test
    public void videoPlayer_playPauseSeekSpeedStop_andCapturedPictures() throws Exception {
        File pics = dir("Pictures");
        File p1 = jpg(pics, "p1.jpg", 1000L);
        File videos = dir("Videos");
        File v = writeMp4(videos, "v.mp4", 10000);
        // The record lists two captured pictures at 2000 and 4000 ms, but gone.jpg was never
        // written, so only p1 is expected in the list below.
        write(videos, "v.xml", recordXml(new String[]{p1.getPath(), pics + "/gone.jpg"}, new long[]{2000, 4000}), 1000L);

        VideoPlayActivity act = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("path", v.getPath())).setup().get();
        // the player prepares the file: its length from the mp4 header
        waitFor(() -> act.playerSeekbar.getMax() == 10000);
        // A 10000 ms length is formatted as minutes:seconds, giving 00:10.
        assertEquals("00:10", act.tvVideoAllTime.getText().toString());
        // the recording's captured pictures that still exist
        waitFor(() -> act.recyPicInVideo.getAdapter() != null && act.recyPicInVideo.getAdapter().getItemCount() == 1);

        long start = act.playerSurface.getCurrentPosition();
        // While playing, advancing the looper's virtual clock by 1500 ms moves the position by
        // exactly 1500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(start + 1500, act.playerSurface.getCurrentPosition());
        // play_start toggles playback, so this click pauses it and the next 1000 ms leave the
        // position unchanged.
        click(act.getWindow().getDecorView(), R.id.play_start); // pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(start + 1500, act.playerSurface.getCurrentPosition());

        act.playerSeekbar.setProgress(6000);
        // setProgress alone does not seek; the seek happens when the listener's
        // onStopTrackingTouch is called, as on a finger release.
        shadowOf(act.playerSeekbar).getOnSeekBarChangeListener().onStopTrackingTouch(act.playerSeekbar);
        idle();
        assertEquals(6000, act.playerSurface.getCurrentPosition());

        // Speed steps from 1X: fast gives 2X, then two slows give 1X and then 1/2X.
        click(act.getWindow().getDecorView(), R.id.play_fast);
        assertEquals("2X", act.tvVideoPlaySpeed.getText().toString());
        click(act.getWindow().getDecorView(), R.id.play_slow);
        click(act.getWindow().getDecorView(), R.id.play_slow);
        assertEquals("1/2X", act.tvVideoPlaySpeed.getText().toString());

        // Stop resets the speed to 1X, the time label to 00:00 and the position to 0.
        click(act.getWindow().getDecorView(), R.id.play_stop);
        assertEquals("1X", act.tvVideoPlaySpeed.getText().toString());
        assertEquals("00:00", act.tvVideoCurrentTime.getText().toString());
        assertEquals(0, act.playerSurface.getCurrentPosition());

        // play again to the end: completion stops and resets the view
        act.playerSeekbar.setMax(1);
        click(act.getWindow().getDecorView(), R.id.play_start);
        waitFor(() -> act.playerSeekbar.getMax() == 10000);
        // 10500 ms runs past the 10000 ms end, so completion fires and brings the progress and
        // position back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        assertEquals(0, act.playerSeekbar.getProgress());
        assertEquals(0, act.playerSurface.getCurrentPosition());
    }

    @Test
    public void fileBrowser_searchPrevNextDefects_editDelete_videoMarkers() throws Exception {
        File pics = dir("Pictures");
        File a = jpg(pics, "a.jpg", 3000_000L);
        write(pics, "a.xml", defectXml(a.getPath(), "W1-W2", "1"), 3000_000L);
        File b = jpg(pics, "b.jpg", 2000_000L);
        File c = jpg(pics, "c.jpg", 1000_000L);

        FileShowActivity act = Robolectric.buildActivity(FileShowActivity.class).setup().get();
        View root = act.getWindow().getDecorView();
        assertEquals(3, act.recyclerViewPic.getAdapter().getItemCount());
        // Searching for B keeps only b.jpg, so the match ignores case; clearing the text brings
        // back all three.
        act.searchEdit.setText("B");
        assertEquals(1, act.recyclerViewPic.getAdapter().getItemCount());
        act.searchEdit.setText("");
        assertEquals(3, act.recyclerViewPic.getAdapter().getItemCount());

        // next shows a with its defect list; next again b without one; previous back to a
        click(root, R.id.play_next);
        // Only a has an .xml, so the defect panel shows for a, with its span in the count text and
        // one row.
        assertEquals(View.VISIBLE, act.mLlContainerQuexianShow.getVisibility());
        assertTrue(act.mTvQuexianCount.getText().toString().contains("W1-W2"));
        assertEquals(1, act.mQuexianShow.getAdapter().getItemCount());
        click(root, R.id.play_next);
        assertEquals(View.GONE, act.mLlContainerQuexianShow.getVisibility());
        click(root, R.id.play_last);
        assertEquals(View.VISIBLE, act.mLlContainerQuexianShow.getVisibility());

        // edit mode: choose all, delete after the confirm dialog
        click(root, R.id.compositeImgTv_pic_edit_flClick);
        assertEquals(View.VISIBLE, act.mLl_file_edit.getVisibility());
        click(root, R.id.cit_file_all_choose_flClick);
        click(root, R.id.cit_file_delete_flClick);
        confirm(act);
        // With all three chosen, one confirmed delete removes every picture and empties the list.
        assertFalse(a.exists() || b.exists() || c.exists());
        assertEquals(0, act.recyclerViewPic.getAdapter().getItemCount());
        act.finish();

        // video mode: the recording's captured picture is a marker; playing over it shows its defects
        pics = dir("Pictures"); // deleting the last picture removed the folder
        File p = jpg(pics, "p.jpg", 1000L);
        write(pics, "p.xml", defectXml(p.getPath(), "W3-W4", "1", "2"), 1000L);
        File v = writeMp4(dir("Videos"), "v.mp4", 10000);
        write(dir("Videos"), "v.xml", recordXml(new String[]{p.getPath()}, new long[]{3000}), 1000L);
        FileShowActivity video = Robolectric.buildActivity(FileShowActivity.class,
                new Intent().putExtra("picture", false)).setup().get();
        video.recyclerViewPic.measure(360, 700);
        video.recyclerViewPic.layout(0, 0, 360, 700);
        // Clicking the only video starts it and shows its one captured picture as a marker.
        item(video.recyclerViewPic, 0).performClick();
        idle();
        assertEquals(View.VISIBLE, video.mRlContainerQueXianPic.getVisibility());
        assertEquals(1, video.mRecyPicQuexian.getAdapter().getItemCount());
        assertTrue(video.playerSurface.isPlaying());
        // Seeking to 3500 passes the marker at 3000, so p's .xml defects (span W3-W4, two rows)
        // are shown over the video.
        video.setPlayPlace(3500);
        idle();
        assertEquals(3500, video.playerSurface.getCurrentPosition());
        assertEquals(View.VISIBLE, video.mXmlInfoContainer.getVisibility());
        assertTrue(video.mTvXmlInfoShow.getText().toString().contains("W3-W4"));
        assertEquals(2, video.mRecyPicQuexianShowInVideo.getAdapter().getItemCount());
    }

    /** 11.3 */
    @Test
    public void videoList_xmlAndSonarBadges_delete() throws Exception {
        File videos = dir("Videos");
        File v1 = writeMp4(videos, "v1.mp4", 5000);
        // writeMp4 takes no age, so the modification time is set here to put v1 ahead of v2 in the
        // newest-first list.
        v1.setLastModified(2000_000L);
        File v1Xml = write(videos, "v1.xml", recordXml(new String[0], new long[0]), 1000L);
        // The .P62 file is v1's sonar companion; v2 has none, so only row 0 shows the sonar badge.
        File v1Sonar = write(videos, "v1.P62", "p62", 1000L);
        File v2 = writeMp4(videos, "v2.mp4", 5000);
        v2.setLastModified(1000_000L);
        File v2Xml = write(videos, "v2.xml", recordXml(new String[0], new long[0]), 1000L);

        FileVideoShowActivity act = openFromMain(R.id.img_playback, FileVideoShowActivity.class);
        waitFor(() -> act.recyFileShow.getAdapter().getItemCount() == 2);
        act.recyFileShow.measure(1280, 700);
        act.recyFileShow.layout(0, 0, 1280, 700);
        assertEquals(View.VISIBLE, act.findViewById(R.id.cit_report_video_flClick).getVisibility());
        assertEquals(View.VISIBLE, visibility(item(act.recyFileShow, 0), R.id.img_reportRemind));
        assertEquals(View.VISIBLE, visibility(item(act.recyFileShow, 0), R.id.img_sonarRemind));
        assertEquals(View.GONE, visibility(item(act.recyFileShow, 1), R.id.img_sonarRemind));

        // a long press chooses v1 and enters choose mode; its .xml and .P62 go with it
        item(act.recyFileShow, 0).performLongClick();
        idle();
        click(act.getWindow().getDecorView(), R.id.cit_file_delete_flClick);
        confirm(act);
        assertFalse(v1.exists() || v1Xml.exists() || v1Sonar.exists());
        // Only v1's companions go with it; v2 and its .xml remain.
        assertTrue(v2.exists() && v2Xml.exists());
    }

    /** a list screen closed before it shows: its loader ends with it, and nothing crashes */
    @Test
    public void listClosedBeforeItShows() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // A default handler collects exceptions thrown on any thread, including the list loaders,
        // instead of letting them end the run.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(FilePicShowActivity.class).create().destroy();
            Robolectric.buildActivity(FileVideoShowActivity.class).create().destroy();
            // The sleep gives a loader started in create time to run or fail after destroy.
            Thread.sleep(500);
        } finally {
            // The previous handler is restored even on failure, so later tests report crashes
            // normally.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing against an empty list makes a failure print the collected exceptions.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
