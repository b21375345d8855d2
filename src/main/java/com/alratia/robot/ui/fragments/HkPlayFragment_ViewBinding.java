/*
 * Binds the fragment's SurfaceView by ID when the view is created, and clears the reference on
 * unbind.
 */
package com.alratia.robot.ui.fragments;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class HkPlayFragment_ViewBinding implements Unbinder {
  private HkPlayFragment target;

  public HkPlayFragment_ViewBinding(HkPlayFragment target, View source) {
    this.target = target;

    target.surfaceViewHk = Utils.findRequiredViewAsType(source, R.id.surfaceView_Hk, "field 'surfaceViewHk'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    HkPlayFragment target = this.target;
    // Throws if unbind is called after the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceViewHk = null;
  }
}
