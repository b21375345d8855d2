/*
 * Attaches views from the dialog layout to SonarSetDialog's fields and routes both button clicks
 * to its onViewClicked. The constructor looks up each view by id and requires it to exist, and
 * unbind later clears those fields and the two click listeners. unbind must run at most once per
 * instance, because a second call throws.
 */
package com.alratia.robot.sonar.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class SonarSetDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog; unbind sets it to null, which is how it detects a repeated call.
     */
    private SonarSetDialog target;

    /**
     * Keeps the cancel and sure button views so unbind can detach their click listeners.
     */
    private View view2131231027;
    private View view2131231026;

    public SonarSetDialog_ViewBinding(SonarSetDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in the message,
        // when the id is missing from the layout or the view is not of the given class.
        target.mspPipeRange = Utils.findRequiredViewAsType(source, R.id.msp_pipeRange, "field 'mspPipeRange'", Spinner.class);
        target.mspPulseLength = Utils.findRequiredViewAsType(source, R.id.msp_pulseLength, "field 'mspPulseLength'", Spinner.class);
        target.mspSonarFrequency = Utils.findRequiredViewAsType(source, R.id.msp_sonarFrequency, "field 'mspSonarFrequency'", Spinner.class);
        target.mspStartGain = Utils.findRequiredViewAsType(source, R.id.msp_startGain, "field 'mspStartGain'", Spinner.class);
        target.edtPipeDiameterSet = Utils.findRequiredViewAsType(source, R.id.edt_pipeDiameterSet, "field 'edtPipeDiameterSet'", EditText.class);
        target.edtMenxian = Utils.findRequiredViewAsType(source, R.id.edt_menxian, "field 'edtMenxian'", EditText.class);
        target.edtMiniRange = Utils.findRequiredViewAsType(source, R.id.edt_miniRange, "field 'edtMiniRange'", EditText.class);
        target.swUsePoumian = Utils.findRequiredViewAsType(source, R.id.sw_usePoumian, "field 'swUsePoumian'", Switch.class);
        target.swShowAllPoi = Utils.findRequiredViewAsType(source, R.id.sw_useAllPoi, "field 'swShowAllPoi'", Switch.class);
        target.swMakeLineSmoot = Utils.findRequiredViewAsType(source, R.id.sw_makeLineSmoot, "field 'swMakeLineSmoot'", Switch.class);
        target.swAuxiliaryGrash = Utils.findRequiredViewAsType(source, R.id.sw_auxiliaryGrash, "field 'swAuxiliaryGrash'", Switch.class);
        // The cancel button; DebouncingOnClickListener drops a repeat click that arrives before
        // its pending reset has run, so the dialog is not dismissed or notified twice.
        view = Utils.findRequiredView(source, R.id.tv2Btn_candelSonarSet, "method 'onViewClicked'");
        view2131231027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The sure button gets the same debounced routing; onViewClicked tells the two buttons
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.tv2Btn_sureSonarSet, "method 'onViewClicked'");
        view2131231026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SonarSetDialog target = this.target;
        // Throwing here stops a second unbind from clearing a dialog that may have been rebound
        // since.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mspPipeRange = null;
        target.mspPulseLength = null;
        target.mspSonarFrequency = null;
        target.mspStartGain = null;
        target.edtPipeDiameterSet = null;
        target.edtMenxian = null;
        target.edtMiniRange = null;
        target.swUsePoumian = null;
        target.swShowAllPoi = null;
        target.swMakeLineSmoot = null;
        target.swAuxiliaryGrash = null;

        // Removing the listeners drops their references to the dialog, so the buttons no longer
        // keep it alive.
        view2131231027.setOnClickListener(null);
        view2131231027 = null;
        view2131231026.setOnClickListener(null);
        view2131231026 = null;
    }
}
