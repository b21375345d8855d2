/*
 * Finds the dialog's crawler-state and cable-state TextViews in the inflated view and stores them
 * in its fields. unbind nulls them again.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;

/**
 * Binds ConnectStateDialog's two state texts.
 */
public class ConnectStateDialog_ViewBinding implements Unbinder {
  private ConnectStateDialog target;

  public ConnectStateDialog_ViewBinding(ConnectStateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout change surfaces here.
    target.tvCrawlerState = Utils.findRequiredViewAsType(source, R.id.tv_crawlerConnectState, "field 'tvCrawlerState'", TextView.class);
    target.tvCableState = Utils.findRequiredViewAsType(source, R.id.tv_cableConnectState, "field 'tvCableState'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectStateDialog target = this.target;
    // A second unbind finds target already null and throws. Clearing target before the fields is
    // what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCrawlerState = null;
    target.tvCableState = null;
  }
}
