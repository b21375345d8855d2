package com.alratia.robot.utils;

import android.media.MediaMetadataRetriever;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** 日期，如 2026-12-12，用于每天的日志文件名 */
    public static String getTimeDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** 昨天的日期，格式同 getTimeDate */
    public static String getYesterdayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format("yyyy-MM-dd", calendar.getTimeInMillis());
    }

    /** 纯数字时间，用于文件名 */
    public static String getTimeNum() {
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    /** 精确到毫秒的纯数字时间 */
    public static String getTimeMsNum() {
        return format("yyyyMMddHHmmssSSS", System.currentTimeMillis());
    }

    /** 日志行的时间 */
    public static String getTimeNoCH() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** 精确到毫秒的时间 */
    public static String getTimeNoCH2() {
        return format("yyyy-MM-dd HH:mm:ss.SSS", System.currentTimeMillis());
    }

    /** 声纳记录中的时间格式（秒） */
    public static String getTimeNoCH2S(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /** 中文时间 */
    public static String getTimeHanZi() {
        return format("yyyy年MM月dd日 HH:mm:ss", System.currentTimeMillis());
    }

    /** 文件的修改时间 */
    public static String getTimeHanZiForFile(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** getTimeNoCH2 格式的时间转为毫秒，无法解析时为 0 */
    public static long getLongTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 两个声纳时间（yyyy-M-d H:m:s）相差的秒数，无法解析时为 0 */
    public static long subTimeStartAndEnd(String start, String end) {
        if (start == null || end == null) {
            return 0;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.getDefault());
            return (f.parse(end).getTime() - f.parse(start).getTime()) / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 毫秒转为 mm:ss，withHour 为 true 时为 HH:mm:ss
     */
    public static String formatTime(long time, boolean withHour) {
        long second = time / 1000;
        if (withHour) {
            return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
        }
        return String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
    }

    /** 视频文件的总时长（毫秒），读不出时为 0 */
    public static long getVideoAllTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
