/*
 * A message dialog built by getInstance, which stores title and message in the fragment arguments.
 * Once the base class creates the dialog, doAfterCreateDialog copies them into the two bound
 * TextViews. Tapping outside, pressing back or pressing the confirm button all close it.
 */
package com.alratia.robot.ui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;

/**
 * 只显示标题和一段消息的对话框，确定按钮关闭
 */
public class MsgDialog extends BaseDialogFragment {

    @BindView(R.id.tv_msgTitle)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msgMessage)
    TextView tvMsgMessage;

    /**
     * The arguments Bundle is kept by the fragment framework, so the texts survive the fragment
     * being recreated, unlike constructor fields.
     */
    public static MsgDialog getInstance(String title, String msg) {
        MsgDialog dialog = new MsgDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", msg);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_msg;
    }

    @Override
    protected float setWidthScale() {
        return 0.45f;
    }

    @Override
    protected float setHeightScale() {
        return 0.4f;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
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
        Bundle arguments = getArguments();
        // With no arguments (the dialog was not made by getInstance), the texts stay whatever the
        // layout defines.
        if (arguments == null) {
            return;
        }
        tvMsgTitle.setText(arguments.getString("title"));
        tvMsgMessage.setText(arguments.getString("message"));
    }

    /**
     * The confirm button's click listener is set in MsgDialog_ViewBinding, which routes it here.
     */
    @OnClick(R.id.tv2Btn_sureMsg)
    public void onViewClicked(View view) {
        dismiss();
    }
}
