/*
 * Appends the opening or closing HTML of a device-parameter log to a file named after the current
 * date in the Debug folder. Each call works out the file again from today's date, so a head and an
 * end written on different days land in different files.
 */
package com.alratia.robot.helpers;

import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.StreamUtil;
import com.alratia.robot.utils.TimeUtil;

import java.io.File;

/**
 * 专家模式的设备参数记录（html 文件，保存在存储路径的 Debug/ 下，每天一个文件）
 * 打开专家模式时写入文件头，关闭时写入文件尾。
 */
public class DeviceArgHelper {

    private static final String FILE_END = "DeviceArg.html";

    private static DeviceArgHelper instance;

    public static synchronized DeviceArgHelper getInstance() {
        if (instance == null) {
            instance = new DeviceArgHelper();
        }
        return instance;
    }

    private DeviceArgHelper() {
    }

    private File getFile() {
        // Creates the Debug directory on first use; mkdirs also creates any missing parent
        // directories.
        File dir = new File(FileUtil.getFileSavePath() + "Debug/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, TimeUtil.getTimeDate() + FILE_END);
    }

    /**
     * 写入 html 文件头（开启专家模式）
     */
    public void writeHtmlHead() {
        String head = "<html><head><meta charset=\"utf-8\"><title>" + TimeUtil.getTimeNoCH() + "</title></head><body>\n"
                + "<p>" + TimeUtil.getTimeNoCH() + "</p>\n"
                + "<table border=\"1\">\n";
        // Appends rather than overwrites, so several sessions on one day stack up in the same
        // file, each as its own head, table and end block.
        StreamUtil.writeWord2File(head, getFile().getAbsolutePath(), true);
    }

    /**
     * 写入 html 文件尾（关闭专家模式）
     */
    public void writeHtmlEnd() {
        String end = "</table>\n<p>" + TimeUtil.getTimeNoCH() + "</p></body></html>\n";
        StreamUtil.writeWord2File(end, getFile().getAbsolutePath(), true);
    }
}
