/*
 * Shows a picture from a file path in a dialog, and beside it a sonar picture when a matching
 * "_Sonar.jpg" file exists, and asks the user to confirm or cancel. getInstance stores the path in
 * the arguments. doAfterCreateDialog reads the path, loads both images and starts a one-second
 * countdown timer. The timer thread updates the cancel button's label through the UI thread and
 * dismisses the dialog once the count drops below zero, and doOnDismiss stops the timer. Button
 * clicks are reported to the listener set with setOnCancelSureListener, if there is one, and then
 * the dialog is dismissed.
 */
package com.alratia.robot.ui.dialogs;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.utils.FileUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class PicEditRemindDialog extends BaseDialogFragment {
    /**
     * Argument key made of the simple class name followed by pic_path.
     */
    private static final String KEY_PIC_PATH = PicEditRemindDialog.class.getSimpleName() +
                                               "pic_path";
    @BindView(R.id.img_picEditRemind)
    ImageView       imgPicEditRemind;
    @BindView(R.id.tv_remindTitle)
    TextView        tvRemindTitle;
    @BindView(R.id.img2Btn_closePicEditRemind)
    ImageView       img2BtnClosePicEditRemind;
    /**
     * Countdown in seconds, decremented by the timer thread once per tick.
     */
    private           int             mAllShowTime = 6;
    private           Timer           mTimer;
    private           TimerTask       mTimerTask;
    @BindView(R.id.tv2Btn_candelPicEditRemind)
    TextView        tv2BtnCandelPicEditRemind;
    @BindView(R.id.tv2Btn_surePicEditRemind)
    TextView        tv2BtnSurePicEditRemind;
    private           OnCancelSureListener onCancelSureListener;
    @BindView(R.id.img_picSonarRemind)
    ImageView       imgPicSonarRemind;
    private           String          mPicPath;

    /**
     * Passing the path through arguments rather than a field keeps it when the system re-creates
     * the fragment.
     */
    public static PicEditRemindDialog getInstance(String picPath) {
        PicEditRemindDialog dialog = new PicEditRemindDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PIC_PATH, picPath);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_picedit_remind;
    }

    @Override
    protected float setWidthScale() {
        return 0.75f;
    }

    @Override
    protected float setHeightScale() {
        return 0.85f;
    }

    /**
     * Touching outside the dialog does not close it, so it ends only through a button or the
     * countdown.
     */
    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void doAfterCreateDialog() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mPicPath = arguments.getString(KEY_PIC_PATH);
            Glide.with(getContext()).load(mPicPath).into(imgPicEditRemind);

            // The sonar image path comes from FileUtil.replacePostFix with the suffix _Sonar.jpg.
            // If no such file exists, the sonar view keeps its layout content.
            final String pathSonar = FileUtil.replacePostFix(mPicPath, "_Sonar.jpg");
            final File file = new File(pathSonar);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                imgPicSonarRemind.setImageURI(uri);
            }
        }
        // The timer starts even when no arguments were given; in that case mPicPath stays null and
        // sure reports null.
        initTimer();
    }

    @Override
    protected void doOnDismiss() {
        // Cancelling both the task and the timer stops the timer's thread, so no later tick
        // touches the dialog after it closes.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnClick({R.id.img2Btn_closePicEditRemind, R.id.tv2Btn_candelPicEditRemind, R.id.tv2Btn_surePicEditRemind})
    public void onViewClicked(View view) {
        // Close and cancel share one path and both report cancel, while sure passes on the picture
        // path. The dialog is dismissed in every case, whether or not a listener is set.
        switch (view.getId()) {
            case R.id.img2Btn_closePicEditRemind:
            case R.id.tv2Btn_candelPicEditRemind:
                if (onCancelSureListener != null) {
                    onCancelSureListener.cancel();
                }
                break;
            case R.id.tv2Btn_surePicEditRemind:
                if (onCancelSureListener != null) {
                    onCancelSureListener.sure(mPicPath);
                }
                break;
        }
        dismiss();
    }

    private void initTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                setCancelBtnText();
                // Starting from 6, the ticks at about 1 s, 2 s and so on bring it to 5, 4 and down
                // to 0. The seventh tick, at about 7 s, makes it -1, which dismisses the dialog.
                mAllShowTime -= 1;
                // getDialog is checked first because it may already be null if the fragment's
                // dialog is gone.
                if (mAllShowTime < 0 && getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        };

        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    private void setCancelBtnText() {
        if (tv2BtnCandelPicEditRemind != null) {
            // TimerTask runs on the timer's own thread, so the label change is posted to the
            // view's UI thread. The posted code reads mAllShowTime when it runs, which may be
            // after the decrement that follows.
            tv2BtnCandelPicEditRemind.post(new Runnable() {
                @Override
                public void run() {
                    String cancelStr = getString(R.string.cancel);

                    tv2BtnCandelPicEditRemind.setText(cancelStr.concat("(" + mAllShowTime + ")"));

                }
            });
        }
    }

    public void setOnCancelSureListener(OnCancelSureListener onCancelSureListener) {
        this.onCancelSureListener = onCancelSureListener;
    }
}
