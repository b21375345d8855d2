/*
 * Central logging helper that owns one Room database and writes rows into its bug, run, settings,
 * delete, operator, record and device tables. Callers pass a context and app name to init first,
 * then get the single instance lazily through getInstance, which opens the database with those
 * values. Most writers trim the oldest rows of one table, by ascending uid, while the database
 * file is larger than MAX_FILE_SIZE, and insert a row keyed either by the caller's uid or by the
 * current millisecond time. Device details collect in one shared LogDevInfo object through the
 * write* setters and are stored as a row only when appExitOnThread runs.
 */
package com.alratia.myloglibrary;

import android.content.Context;

import com.alratia.myloglibrary.dao.LogBugInfoDao;
import com.alratia.myloglibrary.dao.LogDeleteInfoDao;
import com.alratia.myloglibrary.dao.LogDevInfoDao;
import com.alratia.myloglibrary.dao.LogOperatorInfoDao;
import com.alratia.myloglibrary.dao.LogRecordInfoDao;
import com.alratia.myloglibrary.dao.LogRunInfoDao;
import com.alratia.myloglibrary.dao.LogSetInfoDao;
import com.alratia.myloglibrary.orm.LogBugInfo;
import com.alratia.myloglibrary.orm.LogDeleteInfo;
import com.alratia.myloglibrary.orm.LogDevInfo;
import com.alratia.myloglibrary.orm.LogOperatorInfo;
import com.alratia.myloglibrary.orm.LogRecordInfo;
import com.alratia.myloglibrary.orm.LogRunInfo;
import com.alratia.myloglibrary.orm.LogSetInfo;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyLogDbHelper {
    /**
     * Set by init and read once, when the holder class below first builds the instance; values
     * from later init calls never reach an instance that already exists.
     */
    private static Context gContext;
    private static String gAppName;
    /**
     * Last bug text given to writeLogBugOnThread, used to skip storing the same text twice in a
     * row.
     */
    private String mLastBugStr;
    /**
     * Last operator action actually stored; writeOperatorInfoOnThread compares each new action
     * against it.
     */
    private String mlastOperateAction;
    private LogRoomDb logRoomDb;
    /**
     * Database file size limit in bytes: 1024 * 1024 * 150 = 157,286,400, about 150 MiB.
     */
    public final int MAX_FILE_SIZE = 1024 * 1024 * 150;
    /**
     * Device and session record filled in piece by piece by the write* setters and inserted as one
     * row by appExitOnThread.
     */
    private LogDevInfo gLogDevInfo = new LogDevInfo();

    private MyLogDbHelper(Context context, String appname) {
        logRoomDb = LogRoomDb.getInstance(context, appname);
    }

    public static void init(Context context, String appname) {
        gContext = context;
        gAppName = appname;
    }

    // 使用内部静态类（有效防止多线程问题）
    private static class INSTALL {
        /**
         * Built on the first getInstance call, so init must have run before then, or
         * LogRoomDb.getInstance receives a null context and app name.
         */
        private static MyLogDbHelper install = new MyLogDbHelper(gContext, gAppName);
    }

    public static MyLogDbHelper getInstance() {
        return INSTALL.install;
    }

    public LogRoomDb getLogRoomDb() {
        return logRoomDb;
    }

    public LogOperatorInfoDao getOperatorDao() {
        return logRoomDb.getOperatorDao();
    }

    public LogDevInfoDao getDevDao() {
        return logRoomDb.getDevDao();
    }

    public LogRunInfoDao getRunDao() {
        return logRoomDb.getRunDao();
    }

    public LogBugInfoDao getBugDao() {
        return logRoomDb.getBugDao();
    }

    public LogDeleteInfoDao getDeleteDao() {
        return logRoomDb.getDeleteDao();
    }

    public LogSetInfoDao getSetDao() {
        return logRoomDb.getSetDao();
    }

    public LogRecordInfoDao getrecordDao() {
        return logRoomDb.getRecordDao();
    }

    public void writeLogBugOnThread(String bugStr) {
        // Only consecutive duplicates are dropped: writing "E1", "E1", "E2" stores two rows, while
        // "E1", "E2", "E1" stores three.
        if (mLastBugStr == null || !mLastBugStr.equals(bugStr)) {
            long uid = System.currentTimeMillis();
            logRoomDb.getBugDao().insert(new LogBugInfo(
                    uid, getDate(uid), getTime(uid), bugStr
            ));
        }
        mLastBugStr = bugStr;
        // Unlike the other writers, trimming here follows the insert; each pass deletes the bug
        // row with the smallest uid, and the loop ends when the file is under the limit or
        // queryFirstLogInfo returns null on an empty table.
        while (getFileSize(logRoomDb.getDbFilePath()) > MAX_FILE_SIZE) {
            LogBugInfo delLogRunInfo = logRoomDb.getBugDao().queryFirstLogInfo();
            if (delLogRunInfo != null) {
                logRoomDb.getBugDao().deleteLogInfo(delLogRunInfo.getUid());
            } else {
                break;
            }
        }
    }

    public void writeRunInfoOnThread(long uid, String chars) {
        // Trim the oldest run rows until the file fits or no run rows remain, then insert under
        // the caller's uid.
        while (getFileSize(logRoomDb.getDbFilePath()) > MAX_FILE_SIZE) {
            LogRunInfo delLogRunInfo = logRoomDb.getRunDao().queryFirstLogInfo();
            if (delLogRunInfo != null) {
                logRoomDb.getRunDao().deleteLogInfo(delLogRunInfo.getUid());
            } else {
                break;
            }
        }
        logRoomDb.getRunDao().insert(
                new LogRunInfo(uid, getDate(uid), getTime(uid), chars)
        );
    }

    public void writeSetInfoOnThread(long uid, String chars) {
        // Same trim-then-insert order as the run writer, applied to the settings table.
        while (getFileSize(logRoomDb.getDbFilePath()) > MAX_FILE_SIZE) {
            LogSetInfo delLogSetInfo = logRoomDb.getSetDao().queryFirstLogInfo();
            if (delLogSetInfo != null) {
                logRoomDb.getSetDao().deleteLogInfo(delLogSetInfo.getUid());
            } else {
                break;
            }
        }
        logRoomDb.getSetDao().insert(
                new LogSetInfo(uid, getDate(uid), getTime(uid), chars)
        );
    }

    public void writeDeleteInfoOnThread(String deletePath, String fileName) {
        while (getFileSize(logRoomDb.getDbFilePath()) > MAX_FILE_SIZE) {
            LogOperatorInfo deleteLogOperatorInfo = logRoomDb.getOperatorDao().queryFirstLogInfo();
            if (deleteLogOperatorInfo != null) {
                logRoomDb.getOperatorDao().deleteLogInfo(deleteLogOperatorInfo.getUid());
            } else {
                break;
            }
        }
        // The key is the current time in milliseconds, so two deletions logged within the same
        // millisecond get the same uid.
        long uid = System.currentTimeMillis();
        logRoomDb.getDeleteDao().insert(
                new LogDeleteInfo(uid, getDate(uid), getTime(uid), deletePath, fileName)
        );
    }

    public void writeOperatorInfoOnThread(long uid, String operateAction, String info) {
        // An action equal to the last stored one is ignored entirely, including the size trim.
        if (mlastOperateAction == null || !mlastOperateAction.equals(operateAction)) {
            // When the previous and the new action both contain the fixed marker literal, the new
            // one is skipped too and mlastOperateAction keeps the earlier value, so a run of
            // differing actions that all carry the marker stores only its first entry.
            if (mlastOperateAction != null && mlastOperateAction.contains("设置力矩") && operateAction != null && operateAction.contains("设置力矩")) {
                // doNothing
            } else {
                while (getFileSize(logRoomDb.getDbFilePath()) > MAX_FILE_SIZE) {
                    LogOperatorInfo delLogOperatorInfo = logRoomDb.getOperatorDao().queryFirstLogInfo();
                    if (delLogOperatorInfo != null) {
                        logRoomDb.getOperatorDao().deleteLogInfo(delLogOperatorInfo.getUid());
                    } else {
                        break;
                    }
                }
                if (mlastOperateAction == null || !mlastOperateAction.equals(operateAction)) {
                    logRoomDb.getOperatorDao().insert(
                            new LogOperatorInfo(uid, getDate(uid), getTime(uid), operateAction, info)
                    );
                }
                // Updated only on the storing path, so a skipped action never becomes the
                // comparison value.
                mlastOperateAction = operateAction;
            }
        }
    }

    public void writeRecordInfoOnThread(String camUrl, String action, String flag, String note) {
        while (getFileSize(logRoomDb.getDbFilePath()) > MAX_FILE_SIZE) {
            LogRecordInfo delLogRecordInfo = logRoomDb.getRecordDao().queryFirstLogInfo();
            if (delLogRecordInfo != null) {
                logRoomDb.getRecordDao().deleteLogInfo(delLogRecordInfo.getUid());
            } else {
                break;
            }
        }
        // Record rows are keyed by the current millisecond time, taken after the trim.
        long uid = System.currentTimeMillis();
        logRoomDb.getRecordDao().insert(
                new LogRecordInfo(uid, getDate(uid), getTime(uid), camUrl, action, flag, note)
        );
    }

    public void appExitOnThread() {
        // Trims the device table before this session's row is added.
        while (getFileSize(logRoomDb.getDbFilePath()) > MAX_FILE_SIZE) {
            LogDevInfo delLogDevInfo = logRoomDb.getDevDao().queryFirstLogInfo();
            if (delLogDevInfo != null) {
                logRoomDb.getDevDao().deleteLogInfo(delLogDevInfo.getUid());
            } else {
                break;
            }
        }
        if (gLogDevInfo != null) {
            long uid = System.currentTimeMillis();
            // The shared object is reused, so a second appExitOnThread inserts it again with a
            // fresh uid and end time, carrying every field set so far.
            gLogDevInfo.setUid(uid);
            gLogDevInfo.setEdate(getDate(uid));
            gLogDevInfo.setEtime(getTime(uid));
            logRoomDb.getDevDao().insert(gLogDevInfo);
        }
    }

    public LogDevInfo getgLogDevInfo() {
        // Recreates the shared record if it has been cleared, so this getter never returns null.
        if (gLogDevInfo == null) {
            gLogDevInfo = new LogDevInfo();
        }
        return gLogDevInfo;
    }

    public void writeAppStartTime() {
        long uid = System.currentTimeMillis();
        gLogDevInfo.setSdate(getDate(uid));
        gLogDevInfo.setStime(getTime(uid));
    }

    public void writeWifiName(String wifiName) {
        gLogDevInfo.setEssid(wifiName);
    }

    public void writeAppVersion(String appVersion) {
        gLogDevInfo.setVersion(appVersion);
    }

    public void writeDevVersion(String devVersion) {
        // Only the first non-null device version is kept; later calls are ignored once one is set.
        if (gLogDevInfo.getBversion() == null) {
            gLogDevInfo.setBversion(devVersion);
        }
    }

    public void writeCamType(String camType) {
        gLogDevInfo.setCtype(camType);
    }

    public void writeCamCode(String camCode) {
        gLogDevInfo.setCid(camCode);
    }

    public void writeDevCode(String devCode) {
        // Like the device version, the device code keeps its first non-null value.
        if (gLogDevInfo.getDevcode() == null) {
            gLogDevInfo.setDevcode(devCode);
        }
    }

    public void writeDevValidTime(String vaildTime) {
        gLogDevInfo.setValidtime(vaildTime);
    }

    private String getDate(long originTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    private String getTime(long originTime) {
        // Time text uses 24-hour clock and millisecond precision, with a colon also before the
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss:SSS");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 取得文件大小
     */
    public static long getFileSize(String path) {
        // A missing file counts as size 0, so the trim loops do not run before the database file
        // exists.
        File f;
        f = new File(path);
        long size = 0;

        try {
            if (!f.exists()) {
                return 0;
            }
            FileInputStream fis = new FileInputStream(f);
            // available() gives the readable byte count; when it reports 0, the file length is
            // used instead.
            size = fis.available();
            if (size == 0) {
                size = f.length();
            }
            size = (size == 0) ? f.length() : size;
            fis.close();

        } catch (Exception e) {
            // On an I/O error the stack trace is printed and the size read so far is returned,
            // often 0, which ends a caller's trim loop.
            e.printStackTrace();
        }
        return size;
    }
}
