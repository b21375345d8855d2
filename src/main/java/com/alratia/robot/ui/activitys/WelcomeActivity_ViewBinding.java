/*
 * Binds three views of the welcome layout onto WelcomeActivity's fields and throws if an id is
 * missing or has the wrong type. unbind clears those fields and may run only once. Once they are
 * cleared, the activity's null checks on them stop its delayed callbacks from acting.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.llCheckingContain = Utils.findRequiredViewAsType(source, R.id.llCheckingContain, "field 'llCheckingContain'", LinearLayout.class);
    target.tvUpdateCheck = Utils.findRequiredViewAsType(source, R.id.tv_updateCheck, "field 'tvUpdateCheck'", TextView.class);
    target.firstContainer = Utils.findRequiredViewAsType(source, R.id.firstContainer, "field 'firstContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCheckingContain = null;
    target.tvUpdateCheck = null;
    target.firstContainer = null;
  }
}
