package com.alratia.robot.sonar.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

/**
 * Binds the dialog's three views and its two buttons from the inflated layout. Both buttons call
 * target.onViewClicked through debouncing listeners, so the click handler tells them apart by view
 * id. unbind reverses this by nulling the target's view fields and detaching the listeners. It may
 * run only once per binding.
 */
public class SonarReportSetDialog_ViewBinding implements Unbinder {
  private SonarReportSetDialog target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View view7f090294;
  private View view7f0902af;

  public SonarReportSetDialog_ViewBinding(SonarReportSetDialog target, View source) {
    this.target = target;

    View view;
        // The required lookups throw if the id is missing or has the wrong type, so the layout
        // must contain all three views.
        target.tvDiameter=Utils.findRequiredViewAsType(source, R.id.msp_pipeDiameter, "field 'tvDiameter'", TextView.class);
        target.edtSedimentOffset=Utils.findRequiredViewAsType(source, R.id.edt_sedimentOffset, "field 'edtSedimentOffset'", EditText.class);
        target.edtPicInterage=Utils.findRequiredViewAsType(source, R.id.edt_picInterage, "field 'edtPicInterage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv2Btn_candelSonarSet, "method 'onViewClicked'");
    view7f090294 = view;
    // A debouncing listener ignores a rapid second click, so one tap leads to a single call of
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_sureSonarSet, "method 'onViewClicked'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SonarReportSetDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.tvDiameter = null;
        target.edtSedimentOffset = null;
        target.edtPicInterage = null;

    // Removing the listeners drops their references to the dialog, so a retained button no longer
    // holds on to it.
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
  }
}
