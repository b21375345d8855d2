/*
 * Checks the app's Room log database through the MyLogDbHelper singleton. Each test clears every
 * table, drives a writer (a fragment click, the helper's write methods, an oversize insert or an
 * uncaught exception), then reads the rows back through the DAOs. Every database call goes through
 * off, which runs it on one shared background thread and waits for it, so each write finishes
 * before the read that follows.
 */
package com.alratia.myloglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.alratia.myloglibrary.orm.LogDevInfo;
import com.alratia.myloglibrary.orm.LogRecordInfo;
import com.alratia.robot.R;
import com.alratia.robot.helpers.CrashExceptionHandler;
import com.alratia.robot.ui.fragments.AdvanceSetFragment;
import com.alratia.robot.utils.LogThreadUtil;
import com.alratia.robot.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The log database (Room) that BaseApplication names at the app's start: writes land in their tables and read back. */
@RunWith(RobolectricTestRunner.class)
public class LogDbTest {
    static final String DB = "/mnt/sdcard/Alratia/Gator/Debug/Gator_Log";

    static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor();

    /**
     * Blocks the test thread until the callable has run; an exception thrown inside it comes back
     * from get wrapped in ExecutionException and fails the test.
     */
    static <T> T off(Callable<T> c) throws Exception { // Room refuses the main thread
        return DB_THREAD.submit(c).get();
    }

    MyLogDbHelper helper;

    @Before
    public void setUp() throws Exception {
        new File(DB).getParentFile().mkdirs(); // on the robot the app's save folders hold it
        helper = MyLogDbHelper.getInstance();
        off(() -> { helper.getLogRoomDb().clearAllTables(); return null; });
    }

    long count(String table) throws Exception {
        return off(() -> {
            // count(*) always yields one row, so moveToFirst lands on it and column 0 holds the
            // total; try-with-resources closes the cursor before the value leaves the background
            // thread.
            try (Cursor c = helper.getLogRoomDb().query("select count(*) from " + table, null)) {
                c.moveToFirst();
                return c.getLong(0);
            }
        });
    }

    @Test
    public void switchClickIsStoredInOperatorInfo() throws Exception {
        // A unique text each run makes the click below differ from the last logged action, so it
        // is not dropped as a repeat.
        LogThreadUtil.writeActionLog("logdb " + System.nanoTime()); // a repeat of the last action is not logged
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdvanceSetFragment fragment = new AdvanceSetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.sw_recordPause).performClick();
        boolean stored = false;
        // The row arrives asynchronously, so this polls up to 100 times at 20 ms (about two
        // seconds) for the action text the switch logs.
        for (int i = 0; i < 100 && !stored; i++) {
            Thread.sleep(20);
            stored = off(() -> helper.getOperatorDao().getAll()).stream().anyMatch(r -> "高级设置-开启录像暂停".equals(r.getOperateAction()));
        }
        assertTrue(stored);
        assertTrue(new File(DB + ".db").exists());
    }

    @Test
    public void eachWriterStoresItsRow() throws Exception {
        off(() -> {
            helper.writeRunInfoOnThread(1L, "run");
            helper.writeSetInfoOnThread(2L, "set");
            helper.writeDeleteInfoOnThread("/sdcard/Videos", "a.avi");
            helper.writeRecordInfoOnThread("rtsp://cam", "start", "1", "note");
            helper.writeLogBugOnThread("bug " + System.nanoTime());
            helper.writeAppVersion("V1F0");
            helper.appExitOnThread();
            return null;
        });
        assertEquals("run", off(() -> helper.getRunDao().queryFirstLogInfo()).getInfo());
        assertEquals("set", off(() -> helper.getSetDao().queryFirstLogInfo()).getInfo());
        assertEquals("a.avi", off(() -> helper.getDeleteDao().queryFirstLogInfo()).getFileName());
        LogRecordInfo rec = off(() -> helper.getrecordDao().queryFirstLogInfo());
        // Joining the four columns with | checks them all in one assertion, in the order they were
        // passed to writeRecordInfoOnThread.
        assertEquals("rtsp://cam|start|1|note", rec.getCamUrl() + "|" + rec.getAction() + "|" + rec.getFlag() + "|" + rec.getNote());
        assertTrue(off(() -> helper.getBugDao().getAll()).stream().anyMatch(r -> r.getBug().startsWith("bug ")));
        LogDevInfo dev = off(() -> helper.getDevDao().queryFirstLogInfo());
        assertEquals("V1F0", dev.getVersion());
        assertNotNull(dev.getEdate());
    }

    @Test
    public void overLimitTrimsOnlyTheOldestRows() throws Exception {
        // 152 rows of 1 MiB text: the file goes over the 150 MiB limit
        off(() -> {
            // Inserts uids 1 to 152 in one statement through a recursive count; hex of 524288 zero
            // bytes is 1048576 characters, so each row carries 1 MiB of text.
            helper.getLogRoomDb().getOpenHelper().getWritableDatabase().execSQL(
                    "WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < ?) "
                            + "INSERT INTO RunInfo SELECT i, 'd', 't', hex(zeroblob(524288)) FROM n", new Object[]{152});
            return null;
        });
        String file = helper.getLogRoomDb().getDbFilePath();
        assertTrue(MyLogDbHelper.getFileSize(file) > helper.MAX_FILE_SIZE);
        // After this one ordinary write the file must be back under the limit, so this write is
        // what measures the file and trims.
        off(() -> { helper.writeRunInfoOnThread(1000L, "new"); return null; });
        long rows = count("RunInfo");
        assertTrue(MyLogDbHelper.getFileSize(file) <= helper.MAX_FILE_SIZE);
        // Of the 153 rows, more than 140 remain, so only the oldest few went; for example 148 left
        // means uids 1 to 5 were deleted and the first row is uid 6.
        assertTrue("rows left: " + rows, rows > 140);
        // the oldest (153 - rows) rows went, from uid 1 up; the new row is stored
        assertEquals(153 - rows + 1, off(() -> helper.getRunDao().queryFirstLogInfo()).getUid());
        off(() -> { helper.getLogRoomDb().clearAllTables(); return null; });
    }

    @Test
    public void uncaughtExceptionIsStoredAsBugAndPassedOn() throws Exception {
        assertSame(CrashExceptionHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler()); // the app's start
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e)); // stands for the system's handler
        // init runs again after the recorder is installed, and passedOn receiving the exception
        // shows the handler hands it on to the default it found here.
        CrashExceptionHandler.getInstance().init(RuntimeEnvironment.getApplication());
        try {
            Thread t = new Thread(() -> { throw new IllegalStateException("crash-7"); });
            t.start();
            t.join();
        } finally {
            // Resets the process-wide default so later tests do not report into this list.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertTrue(off(() -> helper.getBugDao().getAll()).stream()
                .anyMatch(r -> r.getBug().startsWith("java.lang.IllegalStateException: crash-7")));
        assertEquals("crash-7", passedOn.get(0).getMessage());
        File alarm = new File("mnt/sdcard/Android/data/com.alratia.robot/log_gator", TimeUtil.getTimeDate() + "Alarmlog.txt");
        assertTrue(new String(Files.readAllBytes(alarm.toPath()), "UTF-8").contains("crash-7"));
    }
}
