/*
 * Shows a notice or confirmation dialog with a title, a message, and cancel and confirm buttons.
 * The static getInstance factories pack the texts, optional button labels and an auto-cancel flag
 * into the fragment arguments. doAfterCreateDialog reads them back, shows them and, when
 * auto-cancel is set, starts a one-second Timer that counts down on the cancel button and then
 * closes the dialog. The buttons, setMyDismiss and the countdown all report through the optional
 * OnCancelSureListener before dismissing, and doOnDismiss stops the Timer.
 */
package com.alratia.robot.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;

import java.util.Timer;
import java.util.TimerTask;

public class RemindDialog extends BaseDialogFragment {

    @BindView(R.id.tv_remindTitle)
    TextView tvRemindTitle;
    @BindView(R.id.tv_remindMessage)
    TextView tvRemindMessage;
    @BindView(R.id.tv2Btn_candelRemind)
    TextView tv2BtnCandelRemind;
    @BindView(R.id.tv2Btn_sureRemind)
    TextView tv2BtnSureRemind;

    /**
     * May stay null; every call on it is guarded, so the dialog still closes without a listener.
     */
    private OnCancelSureListener onCancelSureListener;
    /**
     * Copies of the texts held in the arguments, kept so onResume can reapply them to the views.
     */
    private String mTitle;
    private String mMsg;
    //定时关闭
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seconds left, decremented on the timer thread once per tick; starting from 6, the seventh
     * tick takes it to -1 and triggers the close.
     */
    private int mAllShowTime = 6;

    public void setOnCancelSureListener(OnCancelSureListener onCancelSureListener) {
        this.onCancelSureListener = onCancelSureListener;
    }

    /**
     * The factories use the keys "title", "message", "sureBtnText", "cancelBtnText" and
     * "isAutoCancel", which doAfterCreateDialog reads back, so both sides must stay in step. This
     * form leaves both buttons with their layout text.
     */
    public static RemindDialog getInstance(String title, String msg, boolean isAutoCancel) {
        RemindDialog alertDialog = new RemindDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("message", msg);
        bundle.putBoolean("isAutoCancel", isAutoCancel);
        alertDialog.setArguments(bundle);
        return alertDialog;

    }

    /**
     * Without "isAutoCancel" in the bundle the flag later reads as false, so this dialog stays
     * open until a button is pressed.
     */
    public static RemindDialog getInstance(String title, String msg, String sureBtn, String cancelBtn) {
        RemindDialog alertDialog = new RemindDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("message", msg);
        bundle.putString("sureBtnText", sureBtn);
        bundle.putString("cancelBtnText", cancelBtn);
        alertDialog.setArguments(bundle);
        return alertDialog;

    }

    public static RemindDialog getInstance(String title, String msg, String sureBtn, String cancelBtn, boolean isAutoCancel) {
        RemindDialog alertDialog = new RemindDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("message", msg);
        bundle.putString("sureBtnText", sureBtn);
        bundle.putString("cancelBtnText", cancelBtn);
        bundle.putBoolean("isAutoCancel", isAutoCancel);
        alertDialog.setArguments(bundle);
        return alertDialog;

    }

    /**
     * Closes from code the same way as the cancel button: the listener's cancel runs first, then
     * the dismiss.
     */
    public void setMyDismiss(){
        if(onCancelSureListener!=null){
            onCancelSureListener.cancel();
        }
        dismiss();
    }

    public static RemindDialog getInstance(String title, String msg) {
        RemindDialog alertDialog = new RemindDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("message", msg);
        bundle.putBoolean("isAutoCancel", false);
        alertDialog.setArguments(bundle);
        return alertDialog;
    }

    /**
     * Also writes the texts into the existing arguments, so a recreated dialog shows the latest
     * ones. Before the views are bound, only this storing happens. A null title or message is
     * stored, but the view keeps its current text.
     */
    public void setMessage(String title, String msg){
        mTitle = title;
        mMsg = msg;
        Bundle bundle = getArguments();
        bundle.putString("title",title);
        bundle.putString("message", msg);

        setArguments(bundle);

        if(tvRemindTitle==null){
            return;
        }
        if(title!=null){
            tvRemindTitle.setText(title);
        }
        if(msg!=null){
            tvRemindMessage.setText(msg);
        }
    }

    /**
     * The button labels go only into the arguments; the buttons themselves change only when
     * doAfterCreateDialog reads them.
     */
    public void setMessage(String title, String msg,String sureBtnText,String cancelBtnText){
        mTitle = title;
        mMsg = msg;
        Bundle bundle = getArguments();
        bundle.putString("title",title);
        bundle.putString("message", msg);
        bundle.putString("sureBtnText", sureBtnText);
        bundle.putString("cancelBtnText", cancelBtnText);

        setArguments(bundle);

        if(tvRemindTitle==null){
            return;
        }
        if(title!=null){
            tvRemindTitle.setText(title);
        }
        if(msg!=null){
            tvRemindMessage.setText(msg);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_remind;
    }


    @Override
    protected float setHeightScale() {
        return 0.5f;
    }

    @Override
    protected float setWidthScale() {
        return 0.4f;
    }

    /**
     * Reapplies the stored texts on each resume, which covers a setMessage call made while the
     * views were unbound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tvRemindTitle != null) {
            setMessage(mTitle,mMsg);
        }
    }

    /**
     * Returns early without arguments, leaving the layout's texts. Once the countdown ticks, it
     * replaces any custom cancel label with the cancel string plus the remaining count.
     */
    @Override
    protected void doAfterCreateDialog() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mTitle = arguments.getString("title");
        mMsg = arguments.getString("message");
        boolean isAutoCancel = arguments.getBoolean("isAutoCancel", false);
        setMessage(mTitle,mMsg);
        if (isAutoCancel) {
            initTimer();
        }
        String cancelStr = arguments.getString("cancelBtnText");
        String sureStr = arguments.getString("sureBtnText");
        if (sureStr != null) {
            tv2BtnSureRemind.setText(sureStr);
        }
        if (cancelStr != null) {
            tv2BtnCandelRemind.setText(cancelStr);
        }
    }

    /**
     * Both objects are null when auto-cancel was off, hence the checks. Cancelling the Timer ends
     * its background thread.
     */
    @Override
    protected void doOnDismiss() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Either button dismisses the dialog after notifying the listener; sure always receives null
     * from this dialog.
     */
    @OnClick({R.id.tv2Btn_candelRemind, R.id.tv2Btn_sureRemind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv2Btn_candelRemind:
                if (onCancelSureListener != null) {
                    onCancelSureListener.cancel();
                }
                break;
            case R.id.tv2Btn_sureRemind:
                if (onCancelSureListener != null) {
                    onCancelSureListener.sure(null);
                }
                break;
        }
        dismiss();
    }

    /**
     * 倒计时关闭
     */
    private void initTimer() {
        // The task runs on the Timer's own thread. With a first run after 1000 ms and a period of
        // 1000 ms, the count goes from 6 to -1 on the seventh tick, about seven seconds after
        // start.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                setCancelBtnText();
                mAllShowTime--;
                if (mAllShowTime < 0) {
                    // The countdown ends here; the close runs on the UI thread, and also while the
                    // screen is in the background.
                    cancel();
                    // cancel() stops only this task; the Timer itself is cancelled in doOnDismiss.
                    tv2BtnCandelRemind.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCancelSureListener != null) {
                                onCancelSureListener.cancel();
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }
        };
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Posts to the button because views may only be changed on the UI thread. The context check
     * skips the update once the fragment is detached, when getContext returns null.
     */
    private void setCancelBtnText() {
        if (tv2BtnCandelRemind != null) {
            tv2BtnCandelRemind.post(new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    if (context != null) {
                        String cancelStr = context.getString(R.string.cancel);
                        tv2BtnCandelRemind.setText(cancelStr + "(" + mAllShowTime + ")");
                    }
                }
            });
        }
    }
}
