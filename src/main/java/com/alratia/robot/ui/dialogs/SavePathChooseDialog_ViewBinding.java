/*
 * Connects SavePathChooseDialog to its layout. The constructor stores the required RecyclerView in
 * recyclerPathChoose. It then gives the close image and the cancel, refresh and confirm texts each
 * a debouncing click listener, and every listener forwards to onViewClicked, which tells them
 * apart by view id. unbind clears the field, removes all four listeners and drops the held views;
 * it works only once, because target is nulled first.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class SavePathChooseDialog_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to tell whether it has already
     * run.
     */
    private SavePathChooseDialog target;

    private View view7f09011e;

    private View view7f0902d3;

    private View view7f0902fe;

    private View view7f090310;

    public SavePathChooseDialog_ViewBinding(SavePathChooseDialog target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the layout lacks this id.
        target.recyclerPathChoose = Utils.findRequiredViewAsType(source, R.id.recycler_pathChoose, "field 'recyclerPathChoose'", RecyclerView.class);
        view7f09011e = Utils.findRequiredView(source, R.id.img_cancelPathChoose, "method 'onViewClicked'");
        // Debouncing filters rapid repeat taps, so one tap does not dismiss or refresh twice.
        view7f09011e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f0902d3 = Utils.findRequiredView(source, R.id.tv_cancel_pahtSelect, "method 'onViewClicked'");
        view7f0902d3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f0902fe = Utils.findRequiredView(source, R.id.tv_refersh_pahtSelect, "method 'onViewClicked'");
        view7f0902fe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f090310 = Utils.findRequiredView(source, R.id.tv_sure_pahtSelect, "method 'onViewClicked'");
        view7f090310.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SavePathChooseDialog target = this.target;
        // A second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field releases the view held by the dialog.
        target.recyclerPathChoose = null;

        // Clearing each listener removes its reference to the dialog before the view field is
        // dropped.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
        view7f0902d3.setOnClickListener(null);
        view7f0902d3 = null;
        view7f0902fe.setOnClickListener(null);
        view7f0902fe = null;
        view7f090310.setOnClickListener(null);
        view7f090310 = null;
    }
}
