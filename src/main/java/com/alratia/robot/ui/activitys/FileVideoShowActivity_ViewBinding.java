/*
 * Binds FileVideoShowActivity's view fields by id from a root view and routes seven clickable
 * views to its onViewClicked through debouncing listeners. The constructor does all lookups and
 * wiring, and unbind reverses them by nulling the activity's fields and removing each listener.
 * The clickable views are also kept in this object's own fields, so their listeners can still be
 * removed after the activity's fields are cleared. unbind may run only once, because the target
 * reference is cleared on the first call.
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

public class FileVideoShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a second call.
   */
  private FileVideoShowActivity target;

  /**
   * Holds the clickable views that received listeners so unbind can detach them; each pairs with
   * one id in the constructor.
   */
  private View viewAllChooseClick;
  private View viewDeleteClick;
  private View viewPicEditClick;
  private View viewEditCancelClick;
  private View viewReportVideoClick;
  private View viewReportSonarClick;
  private View viewGoBackClick;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public FileVideoShowActivity_ViewBinding(FileVideoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileVideoShowActivity_ViewBinding(final FileVideoShowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has a different
    // type, so the layout must contain all of these views.
    target.tvFileActivtyDiskSize = Utils.findRequiredViewAsType(source, R.id.tv_fileActivty_diskSize, "field 'tvFileActivtyDiskSize'", TextView.class);
    target.citFileAllChoose = Utils.findRequiredViewAsType(source, R.id.cit_file_all_choose, "field 'citFileAllChoose'", CompositeImageText.class);
    target.citFileDelete = Utils.findRequiredViewAsType(source, R.id.cit_file_delete, "field 'citFileDelete'", CompositeImageText.class);
    target.compositeImgTvPicEdit = Utils.findRequiredViewAsType(source, R.id.compositeImgTv_pic_edit, "field 'compositeImgTvPicEdit'", CompositeImageText.class);
    target.recyFileShow = Utils.findRequiredViewAsType(source, R.id.recy_fileShow, "field 'recyFileShow'", RecyclerView.class);
    // Each clickable view is looked up once, stored both as the activity field and here, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.cit_file_all_choose_flClick, "field 'citFileAllChooseFlClick' and method 'onViewClicked'");
    target.citFileAllChooseFlClick = Utils.castView(view, R.id.cit_file_all_choose_flClick, "field 'citFileAllChooseFlClick'", FrameLayout.class);
    viewAllChooseClick = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
    // does not trigger the same handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cit_file_delete_flClick, "field 'citFileDeleteFlClick' and method 'onViewClicked'");
    target.citFileDeleteFlClick = Utils.castView(view, R.id.cit_file_delete_flClick, "field 'citFileDeleteFlClick'", FrameLayout.class);
    viewDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.compositeImgTv_pic_edit_flClick, "field 'citImgTvPicEditFlClick' and method 'onViewClicked'");
    target.citImgTvPicEditFlClick = Utils.castView(view, R.id.compositeImgTv_pic_edit_flClick, "field 'citImgTvPicEditFlClick'", FrameLayout.class);
    viewPicEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel and report icons are bound as fields only; their FrameLayout wrappers are the
    // ones that take clicks.
    target.citFileEditCancel = Utils.findRequiredViewAsType(source, R.id.cit_file_edit_cancel, "field 'citFileEditCancel'", CompositeImageText.class);
    view = Utils.findRequiredView(source, R.id.cit_file_edit_cancel_flClick, "field 'citFileEditCancelFlClick' and method 'onViewClicked'");
    target.citFileEditCancelFlClick = Utils.castView(view, R.id.cit_file_edit_cancel_flClick, "field 'citFileEditCancelFlClick'", FrameLayout.class);
    viewEditCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.citReportVideo = Utils.findRequiredViewAsType(source, R.id.cit_report_video, "field 'citReportVideo'", CompositeImageText.class);
    view = Utils.findRequiredView(source, R.id.cit_report_video_flClick, "field 'citReportVideoFlClick' and method 'onViewClicked'");
    target.citReportVideoFlClick = Utils.castView(view, R.id.cit_report_video_flClick, "field 'citReportVideoFlClick'", FrameLayout.class);
    viewReportVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.citReportSonar = Utils.findRequiredViewAsType(source, R.id.cit_report_sonar, "field 'citReportSonar'", CompositeImageText.class);
    view = Utils.findRequiredView(source, R.id.cit_report_sonar_flClick, "field 'citReportSonarFlClick' and method 'onViewClicked'");
    target.citReportSonarFlClick = Utils.castView(view, R.id.cit_report_sonar_flClick, "field 'citReportSonarFlClick'", FrameLayout.class);
    viewReportSonarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no activity field and is held only here, so unbind can still remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.img2btn_gobackFileShow, "method 'onViewClicked'");
    viewGoBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before clearing it, so the nulling below still reaches the activity.
    FileVideoShowActivity target = this.target;
    // A second call throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's background listing loop sees recyFileShow as null, and
    // showVideoReportResult sees the label as null, so neither touches the views.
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
    target.citReportVideo = null;
    target.citReportVideoFlClick = null;
    target.citReportSonar = null;
    target.citReportSonarFlClick = null;

    // Removing each listener stops late clicks from calling onViewClicked after teardown.
    viewAllChooseClick.setOnClickListener(null);
    viewAllChooseClick = null;
    viewDeleteClick.setOnClickListener(null);
    viewDeleteClick = null;
    viewPicEditClick.setOnClickListener(null);
    viewPicEditClick = null;
    viewEditCancelClick.setOnClickListener(null);
    viewEditCancelClick = null;
    viewReportVideoClick.setOnClickListener(null);
    viewReportVideoClick = null;
    viewReportSonarClick.setOnClickListener(null);
    viewReportSonarClick = null;
    viewGoBackClick.setOnClickListener(null);
    viewGoBackClick = null;
  }
}
