/*
 * Checks the dated text logs in the app's log_gator folder. The app's start leaves an "app start"
 * line in today's log. deleteOtherLog removes dated logs older than yesterday and keeps today's,
 * yesterday's and files not named as logs.
 */
package com.alratia.robot.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alratia.robot.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** LogHelper's text logs: the app's start writes today's log; deleteOtherLog keeps today's and yesterday's. */
@RunWith(RobolectricTestRunner.class)
public class LogHelperTest {
    static final File DIR = new File("mnt/sdcard/Android/data/com.alratia.robot/", "log_gator");

    @Test
    public void dailyLogAndDeleteOtherLog() throws Exception {
        File today = new File(DIR, TimeUtil.getTimeDate() + "log.txt");
        String log = new String(Files.readAllBytes(today.toPath()), "UTF-8").trim();
        assertTrue(log.endsWith(": app start")); // written by the app's start, just now
        // A change within the last minute means the line comes from this run's start, not an
        // earlier one.
        assertTrue(System.currentTimeMillis() - today.lastModified() < 60000);

        File old = new File(DIR, "1999-01-01log.txt");
        File oldAlarm = new File(DIR, "1999-01-01Alarmlog.txt");
        File yesterday = new File(DIR, TimeUtil.getYesterdayDate() + "Alarmlog.txt");
        File other = new File(DIR, "1999-01-01.dat");
        for (File f : new File[]{old, oldAlarm, yesterday, other}) {
            f.createNewFile();
        }
        LogHelper.deleteOtherLog();
        assertFalse(old.exists() || oldAlarm.exists());
        assertTrue(today.exists() && yesterday.exists() && other.exists());
        // Removes the kept files the test created, so the next run starts without them.
        yesterday.delete();
        other.delete();
    }
}
