/*
 * Appends timestamped lines to one log file per day in a fixed log_gator directory, keeps a
 * separate daily alarm file there, and deletes log files that carry neither today's nor
 * yesterday's date.
 */
package com.alratia.robot.helpers;

import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.StreamUtil;
import com.alratia.robot.utils.TimeUtil;

import java.io.File;

public class LogHelper
{
    private final static String BASE_DIR = "log_gator";
    private final static String LOG_BASE = "log.txt";

    /**
     * Each line is TimeUtil.getTimeNoCH, a colon and the text, appended to a file named from
     * TimeUtil.getTimeDate plus log.txt. The directory is created on first use and reported
     * through FileUtil.updateSystemDirFile.
     */
    public static void printLog(final String log)
    {
        String dateName = TimeUtil.getTimeDate();
        String logStr = TimeUtil.getTimeNoCH() + ": " + log;

        File dir = new File("mnt/sdcard/Android/data/com.alratia.robot/", BASE_DIR);
        if (!dir.exists())
        {
            dir.mkdirs();
            FileUtil.updateSystemDirFile(dir.getAbsolutePath());
        }

        File file = new File(dir, dateName + LOG_BASE);
        StreamUtil.writeWord2File(logStr, file.getAbsolutePath(), true);
    }

    public static void printAlarmLog(final String log)
    {
        String dateName = TimeUtil.getTimeDate();
        String logStr = TimeUtil.getTimeNoCH() + ": " + log;

        File dir = new File("mnt/sdcard/Android/data/com.alratia.robot/", BASE_DIR);
        if (!dir.exists())
        {
            dir.mkdirs();
            FileUtil.updateSystemDirFile(dir.getAbsolutePath());
        }

        // The Alarm infix keeps these lines apart from printLog's file, and since the name still
        // ends in log.txt, deleteOtherLog handles both kinds alike.
        File file = new File(dir, dateName + "Alarm" + LOG_BASE);
        StreamUtil.writeWord2File(logStr, file.getAbsolutePath(), true);
    }

    public static void deleteOtherLog()
    {
        String dateName = TimeUtil.getTimeDate();
        String dateYesterday = TimeUtil.getYesterdayDate();

        File dir = new File("mnt/sdcard/Android/data/com.alratia.robot/", BASE_DIR);
        if (!dir.exists()) return;
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) return;

        for (File file : files)
        {
            if (!file.getName().endsWith(LOG_BASE)) continue;
            // Files whose name holds today's or yesterday's date are kept. Every other name ending
            // in log.txt is deleted, and each deletion is reported through
            // FileUtil.updateSystemLibFile.
            if (file.getName().contains(dateName) || file.getName().contains(dateYesterday)) continue;

            file.delete();
            FileUtil.updateSystemLibFile(file.getAbsolutePath());
        }
    }
}
