/*
 * Writes a bitmap to a path as JPEG at quality 90, creating missing parent folders first;
 * try-with-resources closes the stream even when compress throws, and IOExceptions from opening
 * the file reach the caller.
 */
package com.alratia.robot.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** 保存为 jpg */
    public static void save(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
