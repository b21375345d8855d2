/*
 * Binds the fragment's switch and list views by ID when the view is created, and clears them again
 * on unbind.
 */
package com.alratia.robot.ui.fragments;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class DeviceStateSetFragment_ViewBinding implements Unbinder {
  private DeviceStateSetFragment target;

  public DeviceStateSetFragment_ViewBinding(DeviceStateSetFragment target, View source) {
    this.target = target;

    target.switchOffset = Utils.findRequiredViewAsType(source, R.id.switch_offset, "field 'switchOffset'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceStateSetFragment target = this.target;
    // Unbinding a second time throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchOffset = null;
    target.recyclerView = null;
  }
}
