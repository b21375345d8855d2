/*
 * Shows a reminder dialog with a title and three buttons: cancel, sure and add-offset. The title
 * and optional button labels are read from the argument Bundle after the base class creates the
 * dialog. Each button calls the matching OnJimiListener method, if a listener is set, and then
 * dismisses the dialog. JimiRemindDialog_ViewBinding wires the views and click handling.
 */
package com.alratia.robot.ui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;

public class JimiRemindDialog extends BaseDialogFragment {
    @BindView(R.id.tv_remindTitle)
    TextView tvRemindTitle;

    @BindView(R.id.tv2Btn_candelRemind)
    TextView tv2BtnCandelRemind;
    @BindView(R.id.tv2Btn_sureRemind)
    TextView tv2BtnSureRemind;



    @Override
    protected float setHeightScale() {
        return (float) 0.5;
    }

    @Override
    protected float setWidthScale() {
        return (float)0.55;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_jimi_zero_add;
    }

    @Override
    protected boolean canDismissByBackBtn() {
        return true;
    }

    @Override
    protected void doOnDismiss() {

    }

    @Override
    protected void doAfterCreateDialog() {
        // Without arguments, the layout's own texts stay.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        String title = bundle.getString("title");
        String msg = bundle.getString("message");
        boolean isAutoCancel = bundle.getBoolean("isAutoCancel", false);

        if (title != null) {
            tvRemindTitle.setText(title);
        }

        String canelstring = bundle.getString("cancelBtnText");
        String sureString = bundle.getString("sureBtnText");
        // A label is replaced only when its key is present in the Bundle.
        if (sureString!=null){
            tv2BtnSureRemind.setText(sureString);
        }
        if (canelstring!=null){
            tv2BtnCandelRemind.setText(canelstring);
        }
    }

    /**
     * The add-offset button has no field, only this click binding.
     */
    @OnClick({R.id.tv2Btn_candelRemind, R.id.tv2Btn_sureRemind, R.id.tv2Btn_addOffset})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv2Btn_candelRemind:
                //取消
                if (listener!=null)
                    listener.cancel();
                break;
            case R.id.tv2Btn_addOffset:
                if (listener!=null)
                    listener.addOffset();
                break;
            case R.id.tv2Btn_sureRemind:
                if (listener!=null)
                    listener.sure();
                break;
            default:
                break;
        }
        // Every branch, including clicks with no listener set, ends by closing the dialog.
        dismiss();
    }

    private OnJimiListener listener;

    public void setListener(OnJimiListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the three buttons. Each method matches exactly one button id.
     */
    public interface OnJimiListener{
        void cancel();
        void sure();
        void addOffset();
    }
}
