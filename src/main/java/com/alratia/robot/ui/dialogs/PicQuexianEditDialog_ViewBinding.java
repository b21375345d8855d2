/*
 * Binds a PicQuexianEditDialog to its layout. Twenty-one views are looked up in source and stored
 * in the dialog's fields, and four views (close, cancel, sure and clock example) forward clicks to
 * the dialog's onViewClicked. The fields cover the inputs for distance, clock, length and
 * description, three MySpinner selectors for style, name and grade, their companion text views,
 * the three button views and seven title labels. Binding happens in the constructor and must be
 * undone once with unbind, which nulls every field and removes the four listeners; a second unbind
 * throws.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.ui.views.MySpinner;

public class PicQuexianEditDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the marker that binding was already undone.
   */
  private PicQuexianEditDialog target;

  /**
   * The four View fields keep the click views reachable for unbind. clockExampleView is the only
   * route to its view, since the dialog has no field for it.
   */
  private View closeQuexianEditView;

  private View candelQuexianEditView;

  private View sureQuexianEditView;

  private View clockExampleView;

  public PicQuexianEditDialog_ViewBinding(PicQuexianEditDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws with a message naming both the field and onViewClicked, and castView
    // then requires an ImageView.
    view = Utils.findRequiredView(source, R.id.img2Btn_closeQuexianEdit, "field 'img2BtnCloseQuexianEdit' and method 'onViewClicked'");
    target.img2BtnCloseQuexianEdit = Utils.castView(view, R.id.img2Btn_closeQuexianEdit, "field 'img2BtnCloseQuexianEdit'", ImageView.class);
    closeQuexianEditView = view;
    // Each click listener is debounced, so a fast double tap reaches onViewClicked once, and all
    // four pass the tapped view to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtQuexianDistance = Utils.findRequiredViewAsType(source, R.id.edt_quexian_distance, "field 'edtQuexianDistance'", EditText.class);
    target.tv2imgQuexianDistance = Utils.findRequiredViewAsType(source, R.id.tv2img_quexianDistance, "field 'tv2imgQuexianDistance'", TextView.class);
    // The lookup requires the view with this id to be a MySpinner, and a layout with any other
    // view type here makes the constructor throw.
    target.spQuexianStyle = Utils.findRequiredViewAsType(source, R.id.edt_quexian_style, "field 'spQuexianStyle'", MySpinner.class);
    target.tv2imgQuexianStyle = Utils.findRequiredViewAsType(source, R.id.tv2img_quexianStyle, "field 'tv2imgQuexianStyle'", TextView.class);
    target.spQuexianName = Utils.findRequiredViewAsType(source, R.id.edt_quexian_name, "field 'spQuexianName'", MySpinner.class);
    target.tv2imgQuexianName = Utils.findRequiredViewAsType(source, R.id.tv2img_quexianName, "field 'tv2imgQuexianName'", TextView.class);
    // The same type check applies to the grade selector, so a mismatch throws during construction
    // rather than later on use.
    target.spQuexianGrade = Utils.findRequiredViewAsType(source, R.id.ect_quexian_grade, "field 'spQuexianGrade'", MySpinner.class);
    target.tv2imgQuexianGrade = Utils.findRequiredViewAsType(source, R.id.tv2img_quexianGrade, "field 'tv2imgQuexianGrade'", TextView.class);
    target.edtQuexianClock = Utils.findRequiredViewAsType(source, R.id.edt_quexian_clock, "field 'edtQuexianClock'", EditText.class);
    target.edtQuexianLength = Utils.findRequiredViewAsType(source, R.id.edt_quexian_length, "field 'edtQuexianLength'", EditText.class);
    target.edtQuexianDescription = Utils.findRequiredViewAsType(source, R.id.edt_quexian_description, "field 'edtQuexianDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv2Btn_candelQuexianEdit, "field 'tv2BtnCandelQuexianEdit' and method 'onViewClicked'");
    target.tv2BtnCandelQuexianEdit = Utils.castView(view, R.id.tv2Btn_candelQuexianEdit, "field 'tv2BtnCandelQuexianEdit'", TextView.class);
    candelQuexianEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_sureQuexianEdit, "field 'tv2BtnSureQuexianEdit' and method 'onViewClicked'");
    target.tv2BtnSureQuexianEdit = Utils.castView(view, R.id.tv2Btn_sureQuexianEdit, "field 'tv2BtnSureQuexianEdit'", TextView.class);
    sureQuexianEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven title labels are bound as fields only and take no clicks.
    target.tvDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tvDistanceTitle, "field 'tvDistanceTitle'", TextView.class);
    target.tvStyleTitle = Utils.findRequiredViewAsType(source, R.id.tvStyleTitle, "field 'tvStyleTitle'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvGradeTitle = Utils.findRequiredViewAsType(source, R.id.tvGradeTitle, "field 'tvGradeTitle'", TextView.class);
    target.tvClockTitle = Utils.findRequiredViewAsType(source, R.id.tvClockTitle, "field 'tvClockTitle'", TextView.class);
    target.tvLengthTitle = Utils.findRequiredViewAsType(source, R.id.tvLengthTitle, "field 'tvLengthTitle'", TextView.class);
    target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTitle, "field 'tvDescriptionTitle'", TextView.class);
    // Bound for clicks alone; no dialog field receives this view.
    view = Utils.findRequiredView(source, R.id.tv2Btn_clockExample, "method 'onViewClicked'");
    clockExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicQuexianEditDialog target = this.target;
    // Throws if unbind already ran, since the first call cleared target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-one fields leaves the dialog with no reference to the layout's views
    // after unbind.
    target.img2BtnCloseQuexianEdit = null;
    target.edtQuexianDistance = null;
    target.tv2imgQuexianDistance = null;
    target.spQuexianStyle = null;
    target.tv2imgQuexianStyle = null;
    target.spQuexianName = null;
    target.tv2imgQuexianName = null;
    target.spQuexianGrade = null;
    target.tv2imgQuexianGrade = null;
    target.edtQuexianClock = null;
    target.edtQuexianLength = null;
    target.edtQuexianDescription = null;
    target.tv2BtnCandelQuexianEdit = null;
    target.tv2BtnSureQuexianEdit = null;
    target.tvDistanceTitle = null;
    target.tvStyleTitle = null;
    target.tvNameTitle = null;
    target.tvGradeTitle = null;
    target.tvClockTitle = null;
    target.tvLengthTitle = null;
    target.tvDescriptionTitle = null;

    // Each listener is removed before its view reference is dropped, because these View fields are
    // the only route to the views here.
    closeQuexianEditView.setOnClickListener(null);
    closeQuexianEditView = null;
    candelQuexianEditView.setOnClickListener(null);
    candelQuexianEditView = null;
    sureQuexianEditView.setOnClickListener(null);
    sureQuexianEditView = null;
    clockExampleView.setOnClickListener(null);
    clockExampleView = null;
  }
}
