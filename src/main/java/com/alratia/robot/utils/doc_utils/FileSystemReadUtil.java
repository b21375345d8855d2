package com.alratia.robot.utils.doc_utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用系统中的其它应用打开文件
 */
public class FileSystemReadUtil {

    private static final String WORD_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

    /**
     * 用 VIEW 意图打开文件（.docx 按 Word 类型），文件不存在或没有可打开的应用时返回 false
     */
    public static boolean openAndroidFile(String path, Context context) {
        File file = new File(path);
        if (context == null || !file.exists()) {
            return false;
        }
        Uri uri = FileProvider.getUriForFile(context, "com.alratia.peekR2.fileProvider", file.getAbsoluteFile());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, path.endsWith(".docx") ? WORD_TYPE : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
