/*
 * Connects FirstActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by ID and stores it into the activity's fields. It also attaches debounced
 * listeners to the update-now, skip and cancel buttons, all forwarding to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listeners, and the activity's null checks
 * on its views depend on that.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  private View view7f0902b5;

  private View view7f0902b4;

  private View view7f0902b3;

  public FirstActivity_ViewBinding(FirstActivity target) {
    // The window's decor view is used as the lookup root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FirstActivity_ViewBinding(final FirstActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the ID is missing or has a different type, so a
    // layout change that drops any of these views fails at bind time rather than later.
    target.firstContainer = Utils.findRequiredViewAsType(source, R.id.firstContainer, "field 'firstContainer'", RelativeLayout.class);
    target.tvNewAppVersion = Utils.findRequiredViewAsType(source, R.id.tvNewAppVersion, "field 'tvNewAppVersion'", TextView.class);
    target.tvNewAppMsg = Utils.findRequiredViewAsType(source, R.id.tvNewAppMsg, "field 'tvNewAppMsg'", TextView.class);
    target.llUpdateRemindContain = Utils.findRequiredViewAsType(source, R.id.llUpdateRemindContain, "field 'llUpdateRemindContain'", LinearLayout.class);
    target.updateProgressBar = Utils.findRequiredViewAsType(source, R.id.update_progressBar, "field 'updateProgressBar'", ProgressBar.class);
    target.tvUpdatePresent = Utils.findRequiredViewAsType(source, R.id.tvUpdatePresent, "field 'tvUpdatePresent'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.tvUpdateingVersion = Utils.findRequiredViewAsType(source, R.id.tvUpdateingVersion, "field 'tvUpdateingVersion'", TextView.class);
    target.llUpdatingContain = Utils.findRequiredViewAsType(source, R.id.llUpdatingContain, "field 'llUpdatingContain'", LinearLayout.class);
    // The button references are kept only so unbind can remove their listeners. The debounce
    // ignores a repeat tap until the main thread has handled the first, so a double tap does not
    // run onViewClicked twice.
    view7f0902b5 = Utils.findRequiredView(source, R.id.tv2btnUpdateNow, "method 'onViewClicked'");
    view7f0902b5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0902b4 = Utils.findRequiredView(source, R.id.tv2btnNotUpdate, "method 'onViewClicked'");
    view7f0902b4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view7f0902b3 = Utils.findRequiredView(source, R.id.tv2btnCancelUpdate, "method 'onViewClicked'");
    view7f0902b3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared fields make FirstActivity's null guards skip UI work that arrives after unbinding.
    target.firstContainer = null;
    target.tvNewAppVersion = null;
    target.tvNewAppMsg = null;
    target.llUpdateRemindContain = null;
    target.updateProgressBar = null;
    target.tvUpdatePresent = null;
    target.tvSpeed = null;
    target.tvUpdateingVersion = null;
    target.llUpdatingContain = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the activity.
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
  }
}
