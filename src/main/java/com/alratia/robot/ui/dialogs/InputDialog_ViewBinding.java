/*
 * Connects an InputDialog to its inflated layout. The constructor finds each required view by id,
 * casts it and stores it in the dialog's fields, and routes clicks on both buttons to
 * InputDialog.onClick. unbind reverses all of this.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View tv2BtnCandelRemindView;
  private View tv2BtnSureRemindView;

  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout lacks the id or the
    // view has another type.
    target.tvRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_remindTitle, "field 'tvRemindTitle'", TextView.class);
    target.tvRemindMessage = Utils.findRequiredViewAsType(source, R.id.edt_remindMessage, "field 'tvRemindMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv2Btn_candelRemind, "field 'tv2BtnCandelRemind' and method 'onClick'");
    target.tv2BtnCandelRemind = Utils.castView(view, R.id.tv2Btn_candelRemind, "field 'tv2BtnCandelRemind'", TextView.class);
    // The view is kept here so that unbind can remove its listener after the dialog's field is
    // nulled.
    tv2BtnCandelRemindView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not report to the
    // listener twice.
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
  public void unbind() {
    InputDialog target = this.target;
    // target doubles as the "bound" flag: a second unbind throws instead of clearing nothing.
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
