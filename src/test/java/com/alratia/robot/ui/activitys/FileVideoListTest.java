package com.alratia.robot.ui.activitys;

import static com.alratia.robot.ui.activitys.FilesTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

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

/** Job 11.3: the video list (FileVideoShowActivity, which needs the report classes to compile). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileVideoListTest {
    @Before
    public void setUp() {
        mountStorage();
    }


    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int visibility(View item, int id) {
        return item.findViewById(id).getVisibility();
    }

    @Test
    public void videoList_xmlAndSonarBadges_delete() throws Exception {
        File videos = dir("Videos");
        File v1 = writeMp4(videos, "v1.mp4", 5000);
        v1.setLastModified(2000_000L);
        File v1Xml = write(videos, "v1.xml", recordXml(new String[0], new long[0]), 1000L);
        File v1Sonar = write(videos, "v1.P62", "p62", 1000L);
        File v2 = writeMp4(videos, "v2.mp4", 5000);
        v2.setLastModified(1000_000L);
        File v2Xml = write(videos, "v2.xml", recordXml(new String[0], new long[0]), 1000L);

        FileVideoShowActivity act = openFromMain(R.id.img_playback, FileVideoShowActivity.class);
        waitFor(() -> act.recyFileShow.getAdapter().getItemCount() == 2);
        act.recyFileShow.measure(1280, 700);
        act.recyFileShow.layout(0, 0, 1280, 700);
        assertEquals(View.VISIBLE, visibility(item(act.recyFileShow, 0), R.id.img_reportRemind));
        assertEquals(View.VISIBLE, visibility(item(act.recyFileShow, 0), R.id.img_sonarRemind));
        assertEquals(View.GONE, visibility(item(act.recyFileShow, 1), R.id.img_sonarRemind));

        // a long press chooses v1 and enters choose mode; its .xml and .P62 go with it
        item(act.recyFileShow, 0).performLongClick();
        idle();
        click(act.getWindow().getDecorView(), R.id.cit_file_delete_flClick);
        confirm(act);
        assertFalse(v1.exists() || v1Xml.exists() || v1Sonar.exists());
        assertTrue(v2.exists() && v2Xml.exists());
    }
}
