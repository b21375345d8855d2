/*
 * Binds a PicEditRemindDialog to its layout. Six views are looked up in source and stored in the
 * dialog's fields, and the close, cancel and sure views forward their clicks to the dialog's
 * onViewClicked. Binding happens in the constructor, and unbind reverses it once by clearing the
 * fields and listeners; a repeated call throws.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class PicEditRemindDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private PicEditRemindDialog target;

  /**
   * Kept so that unbind can remove the listener without going through the dialog's fields, which
   * it nulls first.
   */
  private View closePicEditRemindView;

  private View candelPicEditRemindView;

  private View surePicEditRemindView;

  public PicEditRemindDialog_ViewBinding(PicEditRemindDialog target, View source) {
    this.target = target;

    target.tvRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_remindTitle, "field 'tvRemindTitle'", TextView.class);
    View view;
    // Fails with an error naming both the field and the click method if the id is missing, and
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img2Btn_closePicEditRemind, "field 'img2BtnClosePicEditRemind' and method 'onViewClicked'");
    target.img2BtnClosePicEditRemind = Utils.castView(view, R.id.img2Btn_closePicEditRemind, "field 'img2BtnClosePicEditRemind'", ImageView.class);
    closePicEditRemindView = view;
    // Debounced so that a quick double tap fires onViewClicked only once, which matters because
    // that handler dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPicEditRemind = Utils.findRequiredViewAsType(source, R.id.img_picEditRemind, "field 'imgPicEditRemind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv2Btn_candelPicEditRemind, "field 'tv2BtnCandelPicEditRemind' and method 'onViewClicked'");
    target.tv2BtnCandelPicEditRemind = Utils.castView(view, R.id.tv2Btn_candelPicEditRemind, "field 'tv2BtnCandelPicEditRemind'", TextView.class);
    candelPicEditRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_surePicEditRemind, "field 'tv2BtnSurePicEditRemind' and method 'onViewClicked'");
    target.tv2BtnSurePicEditRemind = Utils.castView(view, R.id.tv2Btn_surePicEditRemind, "field 'tv2BtnSurePicEditRemind'", TextView.class);
    surePicEditRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sonar image view is bound as a plain field with no click handler, and the dialog sets
    // its image only when the sonar file exists.
    target.imgPicSonarRemind = Utils.findRequiredViewAsType(source, R.id.img_picSonarRemind, "field 'imgPicSonarRemind'", ImageView.class);
  }

  @Override
  public void unbind() {
    PicEditRemindDialog target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindTitle = null;
    target.img2BtnClosePicEditRemind = null;
    target.imgPicEditRemind = null;
    target.tv2BtnCandelPicEditRemind = null;
    target.tv2BtnSurePicEditRemind = null;
    target.imgPicSonarRemind = null;

    // Detaching the listeners removes their references to the dialog from views that may outlive
    // it.
    closePicEditRemindView.setOnClickListener(null);
    closePicEditRemindView = null;
    candelPicEditRemindView.setOnClickListener(null);
    candelPicEditRemindView = null;
    surePicEditRemindView.setOnClickListener(null);
    surePicEditRemindView = null;
  }
}
