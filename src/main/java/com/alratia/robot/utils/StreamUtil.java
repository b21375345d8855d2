package com.alratia.robot.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读写
 */
public class StreamUtil {

    /** 831A 声纳记录的固定长度 */
    private static final int SONAR_831A_RECORD = 800 * 4;

    /**
     * 写一行文字到文件（父目录须已存在），append 为 false 时覆盖
     */
    public static void writeWord2File(String word, String path, boolean append) {
        FileUtil.writeStringToFile(new File(path), append, word);
    }

    /** 字节写入文件（覆盖） */
    public static void getFileByBytes(byte[] bytes, String path) {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] readAll(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 .P62 中控声纳记录：每条 20 字节头（0xFE 开始，第 19 字节 0xFD，第 10、11 字节为 7 位的点数 N），
     * 2 字节沉积，N 个点值。不合格的字节被跳过。
     */
    public static List<byte[]> getZkSonarBytesFromFile(String path) {
        byte[] all = readAll(path);
        if (all == null) {
            return null;
        }
        List<byte[]> list = new ArrayList<>();
        int p = 0;
        while (p + 22 <= all.length) {
            if ((all[p] & 0xff) != 0xFE || (all[p + 19] & 0xff) != 0xFD) {
                p++;
                continue;
            }
            int n = (all[p + 10] & 0x7F) | (all[p + 11] & 0x7F) << 7;
            int len = Math.min(22 + n, all.length - p);
            byte[] record = new byte[len];
            System.arraycopy(all, p, record, 0, len);
            list.add(record);
            p += len;
        }
        return list;
    }

    /**
     * 读取 831A 声纳记录，每条 3200 字节
     */
    public static List<byte[]> getBytesFromFile(String path) {
        byte[] all = readAll(path);
        if (all == null) {
            return null;
        }
        List<byte[]> list = new ArrayList<>();
        for (int p = 0; p + SONAR_831A_RECORD <= all.length; p += SONAR_831A_RECORD) {
            byte[] record = new byte[SONAR_831A_RECORD];
            System.arraycopy(all, p, record, 0, SONAR_831A_RECORD);
            list.add(record);
        }
        return list;
    }
}
