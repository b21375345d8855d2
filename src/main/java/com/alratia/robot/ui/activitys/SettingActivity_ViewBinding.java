/*
 * Binds SettingActivity's view fields to views found by id under a root view, and routes clicks on
 * the authority, connection, back and exit images to onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that root. A required view that cannot be found makes
 * its lookup fail, and the error carries the description string that names the field or method.
 * unbind nulls the activity's view fields and detaches the four click listeners, and it can
 * succeed only once.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * Kept only so that unbind can remove the click listeners attached in the constructor.
   */
  private View imgAuthorityView;
  private View imgConnectedStateView;
  private View img2BtnGobackView;
  private View imgExitView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Views that have both a field and a click handler are found once, cast into the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.img_authority, "field 'imgAuthority' and method 'onViewClicked'");
    target.imgAuthority = Utils.castView(view, R.id.img_authority, "field 'imgAuthority'", ImageView.class);
    imgAuthorityView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been let through, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_connectedState, "field 'imgConnectedState' and method 'onViewClicked'");
    target.imgConnectedState = Utils.castView(view, R.id.img_connectedState, "field 'imgConnectedState'", ImageView.class);
    imgConnectedStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that have no click handler are found and cast in one step.
    target.imgConnectedWarning = Utils.findRequiredViewAsType(source, R.id.img_connectedWarning, "field 'imgConnectedWarning'", ImageView.class);
    target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_deviceBattery, "field 'tvDeviceBattery'", TextView.class);
    target.tvTerminalBattery = Utils.findRequiredViewAsType(source, R.id.tv_terminalBattery, "field 'tvTerminalBattery'", TextView.class);
    target.rbtnTerminal = Utils.findRequiredViewAsType(source, R.id.rbtn_terminal, "field 'rbtnTerminal'", RadioButton.class);
    target.rbtnDeviceState = Utils.findRequiredViewAsType(source, R.id.rbtn_deviceState, "field 'rbtnDeviceState'", RadioButton.class);
    target.rbtnAdvanceSet = Utils.findRequiredViewAsType(source, R.id.rbtn_advanceSet, "field 'rbtnAdvanceSet'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragmentContainer, "field 'flFragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img2Btn_goback, "field 'img2BtnGoback' and method 'onViewClicked'");
    target.img2BtnGoback = Utils.castView(view, R.id.img2Btn_goback, "field 'img2BtnGoback'", ImageView.class);
    img2BtnGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCrawlerBattery1 = Utils.findRequiredViewAsType(source, R.id.tv_crawler1Battery, "field 'tvCrawlerBattery1'", TextView.class);
    target.tvCrawlerBattery2 = Utils.findRequiredViewAsType(source, R.id.tv_crawler2Battery, "field 'tvCrawlerBattery2'", TextView.class);
    target.tvCrawlerBattery1Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler1BatteryTitle, "field 'tvCrawlerBattery1Title'", TextView.class);
    target.tvCrawlerBattery2Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler2BatteryTitle, "field 'tvCrawlerBattery2Title'", TextView.class);
    // The exit image has no field on the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onViewClicked'");
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's header callbacks return early after
    // unbind.
    target.imgAuthority = null;
    target.imgConnectedState = null;
    target.imgConnectedWarning = null;
    target.tvDeviceBattery = null;
    target.tvTerminalBattery = null;
    target.rbtnTerminal = null;
    target.rbtnDeviceState = null;
    target.rbtnAdvanceSet = null;
    target.radiogroup = null;
    target.flFragmentContainer = null;
    target.img2BtnGoback = null;
    target.tvCrawlerBattery1 = null;
    target.tvCrawlerBattery2 = null;
    target.tvCrawlerBattery1Title = null;
    target.tvCrawlerBattery2Title = null;

    // Detaching the listeners stops clicks that arrive after unbind from reaching the activity.
    imgAuthorityView.setOnClickListener(null);
    imgAuthorityView = null;
    imgConnectedStateView.setOnClickListener(null);
    imgConnectedStateView = null;
    img2BtnGobackView.setOnClickListener(null);
    img2BtnGobackView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
  }
}
