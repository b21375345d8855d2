/*
 * Connects ReportDataDialog to its layout. The constructor finds three required views and stores
 * them in the dialog's fields. It then finds the two cancel controls and the confirm control and
 * gives each a debouncing click listener that forwards to onViewClicked, which switches on the
 * view id. unbind undoes all of this and may run only once.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class ReportDataDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here marks the bindings as
     * already released.
     */
    private ReportDataDialog target;

    private View view7f0902d2;

    private View view7f09030f;

    private View view7f090107;

    public ReportDataDialog_ViewBinding(ReportDataDialog target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout, so layout and fields must stay in step.
        target.rlContainBtn = Utils.findRequiredViewAsType(source, R.id.rl_containBtn, "field 'rlContainBtn'", RelativeLayout.class);
        target.tvTitleReport = Utils.findRequiredViewAsType(source, R.id.tv_titleReport, "field 'tvTitleReport'", TextView.class);
        target.recyReportData = Utils.findRequiredViewAsType(source, R.id.recy_reportData, "field 'recyReportData'", RecyclerView.class);
        view7f0902d2 = Utils.findRequiredView(source, R.id.tv_cancelReportData, "method 'onViewClicked'");
        // The debouncing listener filters rapid repeat taps, so one tap on confirm does not queue
        // the report twice.
        view7f0902d2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f09030f = Utils.findRequiredView(source, R.id.tv_sureReportData, "method 'onViewClicked'");
        view7f09030f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view7f090107 = Utils.findRequiredView(source, R.id.img2Btn_cancelDialog, "method 'onViewClicked'");
        view7f090107.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReportDataDialog target = this.target;
        // A second unbind throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the dialog keeps no views after its layout is released.
        target.rlContainBtn = null;
        target.tvTitleReport = null;
        target.recyReportData = null;

        // Removing the listeners drops their references to target as well.
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
        view7f09030f.setOnClickListener(null);
        view7f09030f = null;
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
    }
}
