package com.alratia.robot.utils.doc_utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 复制 .docx（zip）模版，替换其中一项并加入图片
 */
public class ZipUtils {

    public static ZipInputStream wrapZipInputStream(InputStream inputStream) {
        return new ZipInputStream(inputStream);
    }

    public static ZipOutputStream wrapZipOutputStream(OutputStream outputStream) {
        return new ZipOutputStream(outputStream);
    }

    /**
     * 把 input 复制到 output，其中 itemName 一项换成 itemInputStream 的内容，再加入 itemNames / itemStreams
     * 对应的各项（如 word/media/image1.png）。所有流在结束时关闭。
     */
    public static void replaceItems(ZipInputStream input, ZipOutputStream output, String itemName,
                                    InputStream itemInputStream, String[] itemNames, InputStream[] itemStreams)
            throws IOException {
        try {
            ZipEntry entry;
            while ((entry = input.getNextEntry()) != null) {
                String name = entry.getName();
                if (contains(itemNames, name)) {
                    continue;
                }
                output.putNextEntry(new ZipEntry(name));
                copy(name.equals(itemName) ? itemInputStream : input, output);
                output.closeEntry();
            }
            for (int i = 0; itemNames != null && i < itemNames.length && i < itemStreams.length; i++) {
                output.putNextEntry(new ZipEntry(itemNames[i]));
                copy(itemStreams[i], output);
                output.closeEntry();
            }
        } finally {
            close(input);
            close(itemInputStream);
            if (itemStreams != null) {
                for (InputStream in : itemStreams) {
                    close(in);
                }
            }
            output.close();
        }
    }

    private static boolean contains(String[] names, String name) {
        if (names != null) {
            for (String n : names) {
                if (name.equals(n)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private static void close(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ignored) {
        }
    }
}
