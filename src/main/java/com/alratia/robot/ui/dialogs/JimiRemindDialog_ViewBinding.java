/*
 * Attaches a JimiRemindDialog to its layout. It finds, casts and stores the title, cancel and sure
 * views, and gives all three buttons, including add-offset, debounced listeners that pass the
 * clicked view to onClick. unbind nulls the dialog's fields, removes the three listeners, and
 * throws if called twice.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class JimiRemindDialog_ViewBinding implements Unbinder {
  private JimiRemindDialog target;

  private View tv2BtnCandelRemindView;
  private View tv2BtnSureRemindView;
  /**
   * Held only so unbind can detach its listener, because the dialog keeps no field for this
   * button.
   */
  private View tv2BtnAddOffsetView;

  public JimiRemindDialog_ViewBinding(JimiRemindDialog target, View source) {
    this.target = target;

    View view;
    target.tvRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_remindTitle, "field 'tvRemindTitle'", TextView.class);
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv2Btn_candelRemind, "field 'tv2BtnCandelRemind' and method 'onClick'");
    target.tv2BtnCandelRemind = Utils.castView(view, R.id.tv2Btn_candelRemind, "field 'tv2BtnCandelRemind'", TextView.class);
    tv2BtnCandelRemindView = view;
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
    // Only the listener is bound here; no field is assigned for this button.
    view = Utils.findRequiredView(source, R.id.tv2Btn_addOffset, "method 'onClick'");
    tv2BtnAddOffsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JimiRemindDialog target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindTitle = null;
    target.tv2BtnCandelRemind = null;
    target.tv2BtnSureRemind = null;

    tv2BtnCandelRemindView.setOnClickListener(null);
    tv2BtnCandelRemindView = null;
    tv2BtnSureRemindView.setOnClickListener(null);
    tv2BtnSureRemindView = null;
    // All three listeners are removed, so a click after unbind does not reach the dialog.
    tv2BtnAddOffsetView.setOnClickListener(null);
    tv2BtnAddOffsetView = null;
  }
}
