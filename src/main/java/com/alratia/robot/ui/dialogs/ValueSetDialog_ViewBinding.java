/*
 * Binds ValueSetDialog's title and its min and max edit fields, and wires both the cancel and the
 * confirm button to the same onViewClicked. That method tells them apart by view id. unbind clears
 * the three fields and detaches both listeners.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class ValueSetDialog_ViewBinding implements Unbinder {
    private ValueSetDialog target;

    /**
     * Both buttons are kept so unbind can remove their listeners; otherwise those listeners would
     * keep referencing the dialog after unbinding.
     */
    private View viewCancel;
    private View viewSure;

    public ValueSetDialog_ViewBinding(final ValueSetDialog target, View source) {
        this.target = target;

        View view;
        target.tvValueSetTitle = Utils.findRequiredViewAsType(source, R.id.tv_valueSetTitle, "field 'tvValueSetTitle'", TextView.class);
        target.edtMinValue = Utils.findRequiredViewAsType(source, R.id.edt_minValue, "field 'edtMinValue'", EditText.class);
        target.edtMaxValue = Utils.findRequiredViewAsType(source, R.id.edt_maxValue, "field 'edtMaxValue'", EditText.class);
        // The view from findRequiredView is passed to onViewClicked, so the switch there sees
        // R.id.tv2Btn_cancelValueSet.
        view = Utils.findRequiredView(source, R.id.tv2Btn_cancelValueSet, "method 'onViewClicked'");
        viewCancel = view;
        // Debouncing drops repeated taps, so a fast double tap on confirm does not save and
        // dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2Btn_sureValueSet, "method 'onViewClicked'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ValueSetDialog target = this.target;
        // unbind works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvValueSetTitle = null;
        target.edtMinValue = null;
        target.edtMaxValue = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
