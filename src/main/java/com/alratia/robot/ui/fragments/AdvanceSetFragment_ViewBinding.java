/*
 * Connects the nine Switch fields of AdvanceSetFragment to views in its layout by id. There are no
 * click listeners here; the fragment attaches its own change listeners after binding. unbind sets
 * every field back to null and may run only once.
 */
package com.alratia.robot.ui.fragments;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class AdvanceSetFragment_ViewBinding implements Unbinder {
  private AdvanceSetFragment target;

  public AdvanceSetFragment_ViewBinding(AdvanceSetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not a Switch.
    target.swShowHeadFirstName = Utils.findRequiredViewAsType(source, R.id.sw_showHeadFirstName, "field 'swShowHeadFirstName'", Switch.class);
    target.swPtzAutoSpeed = Utils.findRequiredViewAsType(source, R.id.sw_ptzAutoSpeed, "field 'swPtzAutoSpeed'", Switch.class);
    target.swWifiAutoConnect = Utils.findRequiredViewAsType(source, R.id.sw_wifiAutoConnect, "field 'swWifiAutoConnect'", Switch.class);
    target.swRecordPause = Utils.findRequiredViewAsType(source, R.id.sw_recordPause, "field 'swRecordPause'", Switch.class);
    target.swShoeTimeOsd = Utils.findRequiredViewAsType(source, R.id.sw_shoeTimeOsd, "field 'swShoeTimeOsd'", Switch.class);
    target.swShowAlarm = Utils.findRequiredViewAsType(source, R.id.sw_showAlarm, "field 'swShowAlarm'", Switch.class);
    target.swMinorVideo = Utils.findRequiredViewAsType(source, R.id.sw_minorVideo, "field 'swMinorVideo'", Switch.class);
    target.swShowCrawlSpeed = Utils.findRequiredViewAsType(source, R.id.sw_showCrawlSpeed, "field 'swShowCrawlSpeed'", Switch.class);
    target.swOpenAutoFocuse = Utils.findRequiredViewAsType(source, R.id.sw_openAutoFocuse, "field 'swOpenAutoFocuse'", Switch.class);
  }

  @Override
  public void unbind() {
    AdvanceSetFragment target = this.target;
    // A second unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each switch field is null, so fragment code must not touch the switches once the
    // binding is cleared.
    target.swShowHeadFirstName = null;
    target.swPtzAutoSpeed = null;
    target.swWifiAutoConnect = null;
    target.swRecordPause = null;
    target.swShoeTimeOsd = null;
    target.swShowAlarm = null;
    target.swMinorVideo = null;
    target.swShowCrawlSpeed = null;
    target.swOpenAutoFocuse = null;
  }
}
