/*
 * Looks up the views of a PicEditDialog layout, stores five of them in the dialog's fields and
 * sends clicks from five views (close, add, change, delete, commit) to the dialog's single
 * onViewClicked handler. The constructor does all the binding at once. unbind must then be called
 * once to null the dialog's fields and detach the listeners, and a second call fails. The private
 * View fields exist so that unbind can reach the clicked views again, including the four buttons
 * that have no field on the dialog.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class PicEditDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PicEditDialog target;

  private View closePicEditView;

  private View addPicEditView;

  private View changePicEditView;

  private View deletePicEditView;

  private View commitPicEditView;

  public PicEditDialog_ViewBinding(PicEditDialog target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from source or the view has another
    // type, and the quoted text names the member in that error message.
    target.tvPicEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_picEditTitle, "field 'tvPicEditTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img2Btn_closePicEdit, "field 'img2BtnClosePicEdit' and method 'onViewClicked'");
    target.img2BtnClosePicEdit = Utils.castView(view, R.id.img2Btn_closePicEdit, "field 'img2BtnClosePicEdit'", ImageView.class);
    closePicEditView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onViewClicked twice. Every bound click view passes itself, so the one handler can
    // tell which view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPicEdit = Utils.findRequiredViewAsType(source, R.id.img_picEdit, "field 'imgPicEdit'", ImageView.class);
    target.edtPipeId = Utils.findRequiredViewAsType(source, R.id.edt_pipeId, "field 'edtPipeId'", EditText.class);
    target.recycleViewPicEdit = Utils.findRequiredViewAsType(source, R.id.recycleView_picEdit, "field 'recycleViewPicEdit'", RecyclerView.class);
    // The add, change, delete and commit views are only wired for clicks and are never stored on
    // the dialog.
    view = Utils.findRequiredView(source, R.id.tv2Btn_add_picEdit, "method 'onViewClicked'");
    addPicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_change_picEdit, "method 'onViewClicked'");
    changePicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_delete_picEdit, "method 'onViewClicked'");
    deletePicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_commit_pidEdit, "method 'onViewClicked'");
    commitPicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicEditDialog target = this.target;
    // Because target is cleared before the rest, a second unbind throws here rather than reaching
    // the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicEditTitle = null;
    target.img2BtnClosePicEdit = null;
    target.imgPicEdit = null;
    target.edtPipeId = null;
    target.recycleViewPicEdit = null;

    // Removing each listener drops the anonymous listener's reference to the dialog, so the views
    // no longer hold it.
    closePicEditView.setOnClickListener(null);
    closePicEditView = null;
    addPicEditView.setOnClickListener(null);
    addPicEditView = null;
    changePicEditView.setOnClickListener(null);
    changePicEditView = null;
    deletePicEditView.setOnClickListener(null);
    deletePicEditView = null;
    commitPicEditView.setOnClickListener(null);
    commitPicEditView = null;
  }
}
