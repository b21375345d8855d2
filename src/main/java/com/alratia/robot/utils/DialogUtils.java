/*
 * Builds a title-less dialog whose only content is a spinning ProgressBar; setCancelable(false)
 * means the back key does not close it, only the caller's dismiss.
 */
package com.alratia.robot.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class DialogUtils {

    /**
     * 创建加载中对话框（不显示，由调用者 show / dismiss）
     */
    public static Dialog showLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
