/*
 * Connects a RemindDialog to its layout. The constructor finds and casts the title, message and
 * two button views onto the dialog's fields, and it routes clicks on both buttons to the dialog's
 * onClick, which tells them apart by view id. unbind clears those fields and listeners once and
 * throws if called again.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class RemindDialog_ViewBinding implements Unbinder {
  private RemindDialog target;

  /**
   * Kept so unbind can remove the listeners, which hold the dialog, after the dialog's own button
   * fields are cleared.
   */
  private View tv2BtnCandelRemindView;

  private View tv2BtnSureRemindView;

  @UiThread
  public RemindDialog_ViewBinding(final RemindDialog target, View source) {
    this.target = target;

    View view;
    target.tvRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_remindTitle, "field 'tvRemindTitle'", TextView.class);
    target.tvRemindMessage = Utils.findRequiredViewAsType(source, R.id.tv_remindMessage, "field 'tvRemindMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv2Btn_candelRemind, "field 'tv2BtnCandelRemind' and method 'onClick'");
    target.tv2BtnCandelRemind = Utils.castView(view, R.id.tv2Btn_candelRemind, "field 'tv2BtnCandelRemind'", TextView.class);
    tv2BtnCandelRemindView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_sureRemind, "field 'tv2BtnSureRemind' and method 'onClick'");
    target.tv2BtnSureRemind = Utils.castView(view, R.id.tv2Btn_sureRemind, "field 'tv2BtnSureRemind'", TextView.class);
    tv2BtnSureRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindTitle = null;
    target.tvRemindMessage = null;
    target.tv2BtnCandelRemind = null;
    target.tv2BtnSureRemind = null;

    tv2BtnCandelRemindView.setOnClickListener(null);
    tv2BtnCandelRemindView = null;
    tv2BtnSureRemindView.setOnClickListener(null);
    tv2BtnSureRemindView = null;
  }
}
