/*
 * Binds MsgDialog's title and message TextViews and wires the confirm button to onViewClicked.
 * unbind clears the fields and removes that listener.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class MsgDialog_ViewBinding implements Unbinder {
    private MsgDialog target;

    /**
     * The button is kept so unbind can detach its listener; otherwise the listener would keep a
     * reference to the dialog.
     */
    private View viewSure;

    public MsgDialog_ViewBinding(final MsgDialog target, View source) {
        this.target = target;

        View view;
        target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msgTitle, "field 'tvMsgTitle'", TextView.class);
        target.tvMsgMessage = Utils.findRequiredViewAsType(source, R.id.tv_msgMessage, "field 'tvMsgMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv2Btn_sureMsg, "method 'onViewClicked'");
        viewSure = view;
        // The ButterKnife debouncing listener drops repeated taps, so a quick double tap does not
        // call dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MsgDialog target = this.target;
        // Only the first unbind succeeds; a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsgTitle = null;
        target.tvMsgMessage = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
