/*
 * Wires the fragment's six setting buttons to TerminalSetFragment.onViewClicked and unwires them
 * again. The constructor finds each view in the inflated root by id, keeps it in a field and gives
 * it a debouncing listener that passes the clicked view on. unbind drops the target and clears
 * each listener and field. Build one binding per inflated view and unbind it exactly once, because
 * a second unbind throws.
 */
package com.alratia.robot.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class TerminalSetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeated call.
   */
  private TerminalSetFragment target;

  private View lightSetView;
  private View clockSetView;
  private View sysInfoSeeView;
  private View sysUpdateView;
  private View saveSetView;
  private View languageSetView;

  public TerminalSetFragment_ViewBinding(final TerminalSetFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the description naming the bound
    // method goes into the error message.
    view = Utils.findRequiredView(source, R.id.tv2Btn_lightSet, "method 'onViewClicked'");
    lightSetView = view;
    // ButterKnife's debouncing listener ignores clicks on any bound view until the main thread has
    // run the re-enable it posts, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_clockSet, "method 'onViewClicked'");
    clockSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_sysInfoSee, "method 'onViewClicked'");
    sysInfoSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_sysUpdate, "method 'onViewClicked'");
    sysUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_saveSet, "method 'onViewClicked'");
    saveSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_languageSet, "method 'onViewClicked'");
    languageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    lightSetView.setOnClickListener(null);
    lightSetView = null;
    clockSetView.setOnClickListener(null);
    clockSetView = null;
    sysInfoSeeView.setOnClickListener(null);
    sysInfoSeeView = null;
    sysUpdateView.setOnClickListener(null);
    sysUpdateView = null;
    saveSetView.setOnClickListener(null);
    saveSetView = null;
    languageSetView.setOnClickListener(null);
    languageSetView = null;
  }
}
