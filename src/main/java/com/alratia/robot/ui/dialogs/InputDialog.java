/*
 * Shows a text-input dialog whose title, prefilled text, input type, button labels and optional
 * auto-close come from an argument Bundle filled by one of three getInstance factories. Once the
 * base class has created the dialog, doAfterCreateDialog applies those arguments to the bound
 * views and, when isAutoCancel is set, starts a java.util.Timer countdown. Either button, or the
 * countdown running out, reports to the OnCancelSureListener if one is set and then dismisses. The
 * sure button also hands over the current EditText text. doOnDismiss stops the timer so that no
 * later tick runs.
 */
package com.alratia.robot.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.utils.Debug;

import java.util.Timer;
import java.util.TimerTask;

public class InputDialog extends BaseDialogFragment {
    @BindView(R.id.tv_remindTitle)
    TextView tvRemindTitle;
    @BindView(R.id.edt_remindMessage)
    EditText tvRemindMessage;

    @BindView(R.id.tv2Btn_candelRemind)
    TextView tv2BtnCandelRemind;
    @BindView(R.id.tv2Btn_sureRemind)
    TextView tv2BtnSureRemind;

    /**
     * Optional callback. Every use is null-checked, so a dialog without one simply closes.
     */
    private OnCancelSureListener onCancelSureListener;

    public void setOnCancelSureListener(OnCancelSureListener onCancelSureListener) {
        this.onCancelSureListener = onCancelSureListener;
    }

    /**
     * Factory for a plain input dialog. With isAutoCancel true, the dialog cancels itself when the
     * initTimer countdown ends.
     */
    public static InputDialog getInstance(String title, String message, boolean isAutoCancel) {
        InputDialog mDialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putBoolean("isAutoCancel", isAutoCancel);
        mDialog.setArguments(bundle);
        return mDialog;
    }
    /**
     * Factory with custom button labels. isAutoCancel is not stored here, so getBoolean falls back
     * to false and no countdown starts.
     */
    public static InputDialog getInstance(String title, String message, String sureBtnText,String cancelBtnText) {
        InputDialog mDialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("sureBtnText",sureBtnText);
        bundle.putString("cancelBtnText",cancelBtnText);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    /**
     * 取消该对话框
     */
    public void setMyDismiss() {
        // Reports cancel before closing, which a bare dismiss() call does not do.
        if (onCancelSureListener != null) {
            onCancelSureListener.cancel();
        }
        dismiss();
    }

    /**
     * Also sets the EditText input type (InputType flags) and forces isAutoCancel off.
     */
    public static InputDialog getInstance(String title, String message, int minEms, int maxEms, int inputType) {
        InputDialog mDialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putInt("minEms", minEms);
        bundle.putInt("maxEms", maxEms);
        bundle.putInt("inputType", inputType);
        bundle.putBoolean("isAutoCancel", false);
        mDialog.setArguments(bundle);
        return mDialog;
    }

    @Override
    protected float setHeightScale() {
        return (float) 0.5;
    }

    @Override
    protected float setWidthScale() {
        return (float) 0.4;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_input;
    }

    @Override
    protected boolean canDismissByBackBtn() {
        return true;
    }

    @Override
    protected void doOnDismiss() {
        // Cancels and nulls both the task and the Timer so that a pending tick cannot touch the
        // views or call dismiss again. When no countdown was started, this does nothing.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void doAfterCreateDialog() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        String title = bundle.getString("title");
        String msg = bundle.getString("message");
        boolean isAutoCancel = bundle.getBoolean("isAutoCancel", false);
        if (title != null) {
            tvRemindTitle.setText(title);
        }
        if (msg != null) {
            tvRemindMessage.setText(msg);
        }
        // -1 means "not given". Only the five-argument factory stores inputType, so the other
        // factories keep the EditText's own type.
        int inputType = bundle.getInt("inputType", -1);
        if (inputType != -1) {
            tvRemindMessage.setInputType(inputType);
        }
        if (isAutoCancel) {
            initTimer();
        }
        String canelstring = bundle.getString("cancelBtnText");
        String sureString = bundle.getString("sureBtnText");
        if (sureString!=null){
            tv2BtnSureRemind.setText(sureString);
        }
        if (canelstring!=null){
            tv2BtnCandelRemind.setText(canelstring);
        }

    }

    @OnClick({R.id.tv2Btn_candelRemind, R.id.tv2Btn_sureRemind})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv2Btn_candelRemind:
                if (onCancelSureListener != null) {
                    onCancelSureListener.cancel();
                }
                break;
            case R.id.tv2Btn_sureRemind:
                if (onCancelSureListener != null) {
                    // Sends the text as it is at click time.
                    onCancelSureListener.sure(tvRemindMessage.getText().toString());
                }
                break;
            default:
                break;
        }
        // Runs after either button, so the dialog closes whether or not a listener is set.
        dismiss();
    }

    //------------ 取消显示时间 ---------------
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seconds left in the auto-cancel countdown, decremented once per tick.
     */
    private int mAllShowTime = 6;

    /**
     * Ticks once a second, starting one second after the call. Starting from 6, ticks 1 to 6 bring
     * the count down to 0, and tick 7 takes it to -1, so cancel() and dismiss() run about seven
     * seconds after initTimer.
     */
    private void initTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The label update is posted to the UI thread, while this code runs on the Timer
                // thread.
                setCancelBtnText();
                mAllShowTime--;
                if (mAllShowTime < 0) {
                    if (onCancelSureListener != null) {
                        onCancelSureListener.cancel();
                    }
                    // A null context means the fragment is detached, so dismissing is skipped. An
                    // exception from dismiss() is logged here rather than left to end the Timer
                    // thread.
                    Context context = getContext();
                    if (context != null) {
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Debug.e(e.toString());
                        }
                    }
                }
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Shows the localized cancel string plus the remaining seconds in parentheses, for example the
     * cancel text followed by "(3)". It is skipped once the button field is cleared or the
     * fragment is detached.
     */
    private void setCancelBtnText() {
        if (tv2BtnCandelRemind != null) {
            tv2BtnCandelRemind.post(new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    if (context != null) {
                        String cancel = context.getString(R.string.cancel);
                        tv2BtnCandelRemind.setText(cancel + "(" + mAllShowTime + ")");
                    }
                }
            });
        }
    }
}
