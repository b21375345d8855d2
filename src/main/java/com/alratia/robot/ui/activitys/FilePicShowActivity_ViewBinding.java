/*
 * Connects FilePicShowActivity's fields to views in its layout and sends clicks from five views to
 * its onViewClicked. The constructor looks up each view by id, failing on a missing or wrongly
 * typed one, and keeps the clickable views in its own fields. unbind clears the activity's fields
 * and detaches those listeners, and may be called only once.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.ui.views.CompositeImageText;

public class FilePicShowActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private FilePicShowActivity target;

  /**
   * Click views are kept here, apart from the activity's fields, so unbind can still remove their
   * listeners after clearing those fields.
   */
  private View citFileAllChooseFlClickView;

  private View citFileDeleteFlClickView;

  private View citImgTvPicEditFlClickView;

  private View citFileEditCancelFlClickView;

  private View gobackFileShowView;

  public FilePicShowActivity_ViewBinding(FilePicShowActivity target) {
    // Binds against the window's decor view, so every id is searched for across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public FilePicShowActivity_ViewBinding(final FilePicShowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvFileActivtyDiskSize = Utils.findRequiredViewAsType(source, R.id.tv_fileActivty_diskSize, "field 'tvFileActivtyDiskSize'", TextView.class);
    target.citFileAllChoose = Utils.findRequiredViewAsType(source, R.id.cit_file_all_choose, "field 'citFileAllChoose'", CompositeImageText.class);
    target.citFileDelete = Utils.findRequiredViewAsType(source, R.id.cit_file_delete, "field 'citFileDelete'", CompositeImageText.class);
    target.compositeImgTvPicEdit = Utils.findRequiredViewAsType(source, R.id.compositeImgTv_pic_edit, "field 'compositeImgTvPicEdit'", CompositeImageText.class);
    target.recyFileShow = Utils.findRequiredViewAsType(source, R.id.recy_fileShow, "field 'recyFileShow'", RecyclerView.class);
    // Clickable containers are found once as plain views, cast for the activity field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.cit_file_all_choose_flClick, "field 'citFileAllChooseFlClick' and method 'onViewClicked'");
    target.citFileAllChooseFlClick = Utils.castView(view, R.id.cit_file_all_choose_flClick, "field 'citFileAllChooseFlClick'", FrameLayout.class);
    citFileAllChooseFlClickView = view;
    // DebouncingOnClickListener drops extra clicks arriving in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_file_delete_flClick, "field 'citFileDeleteFlClick' and method 'onViewClicked'");
    target.citFileDeleteFlClick = Utils.castView(view, R.id.cit_file_delete_flClick, "field 'citFileDeleteFlClick'", FrameLayout.class);
    citFileDeleteFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.compositeImgTv_pic_edit_flClick, "field 'citImgTvPicEditFlClick' and method 'onViewClicked'");
    target.citImgTvPicEditFlClick = Utils.castView(view, R.id.compositeImgTv_pic_edit_flClick, "field 'citImgTvPicEditFlClick'", FrameLayout.class);
    citImgTvPicEditFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.citFileEditCancel = Utils.findRequiredViewAsType(source, R.id.cit_file_edit_cancel, "field 'citFileEditCancel'", CompositeImageText.class);
    view = Utils.findRequiredView(source, R.id.cit_file_edit_cancel_flClick, "field 'citFileEditCancelFlClick' and method 'onViewClicked'");
    target.citFileEditCancelFlClick = Utils.castView(view, R.id.cit_file_edit_cancel_flClick, "field 'citFileEditCancelFlClick'", FrameLayout.class);
    citFileEditCancelFlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no activity field; only its click is wired, and this reference is the
    // only one kept.
    view = Utils.findRequiredView(source, R.id.img2btn_gobackFileShow, "method 'onViewClicked'");
    gobackFileShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilePicShowActivity target = this.target;
    // A second call fails fast because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this recyFileShow is null, which the picture-loading task in the activity checks
    // before posting its result.
    target.tvFileActivtyDiskSize = null;
    target.citFileAllChoose = null;
    target.citFileDelete = null;
    target.compositeImgTvPicEdit = null;
    target.recyFileShow = null;
    target.citFileAllChooseFlClick = null;
    target.citFileDeleteFlClick = null;
    target.citImgTvPicEditFlClick = null;
    target.citFileEditCancel = null;
    target.citFileEditCancelFlClick = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    citFileAllChooseFlClickView.setOnClickListener(null);
    citFileAllChooseFlClickView = null;
    citFileDeleteFlClickView.setOnClickListener(null);
    citFileDeleteFlClickView = null;
    citImgTvPicEditFlClickView.setOnClickListener(null);
    citImgTvPicEditFlClickView = null;
    citFileEditCancelFlClickView.setOnClickListener(null);
    citFileEditCancelFlClickView = null;
    gobackFileShowView.setOnClickListener(null);
    gobackFileShowView = null;
  }
}
