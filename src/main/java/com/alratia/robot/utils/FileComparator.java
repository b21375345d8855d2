/*
 * Orders files newest first by modification time, breaking ties by case-sensitive name order;
 * File.lastModified returns 0 for a missing file, so such files sort after all existing ones.
 */
package com.alratia.robot.utils;

import java.io.File;
import java.util.Comparator;

/**
 * 文件排序：按修改时间从新到旧，时间相同时按文件名
 */
public class FileComparator implements Comparator<File> {
    @Override
    public int compare(File f1, File f2) {
        int byTime = Long.compare(f2.lastModified(), f1.lastModified());
        if (byTime != 0) {
            return byTime;
        }
        return f1.getName().compareTo(f2.getName());
    }
}
