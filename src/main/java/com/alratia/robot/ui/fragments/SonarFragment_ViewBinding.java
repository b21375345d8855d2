/*
 * Binds the fragment's sonar view by ID when the view is created, and clears the reference on
 * unbind.
 */
package com.alratia.robot.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.sonar.view.DrowScaner;

public class SonarFragment_ViewBinding implements Unbinder {
  private SonarFragment target;

  public SonarFragment_ViewBinding(SonarFragment target, View source) {
    this.target = target;

    target.sonar2DView = Utils.findRequiredViewAsType(source, R.id.sonar_2dView, "field 'sonar2DView'", DrowScaner.class);
  }

  @Override
  public void unbind() {
    SonarFragment target = this.target;
    // Throws if unbind is called after the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sonar2DView = null;
  }
}
