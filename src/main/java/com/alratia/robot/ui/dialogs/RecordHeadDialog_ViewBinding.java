/*
 * Connects a RecordHeadDialog to the views of its inflated layout and later disconnects it. The
 * constructor finds each required view in the given source view by id, casts it to the declared
 * type and stores it on the dialog's package-visible fields. It also gives twelve views a click
 * listener that forwards every click to the dialog's single onViewClicked, which therefore has to
 * tell the buttons apart by view id. unbind undoes all of this exactly once, clearing the dialog's
 * fields and the listener views kept here.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.ui.views.MySpinner;

/**
 * Holds the dialog and the twelve views that got click listeners. The views are kept here, not
 * only on the dialog, because seven of them have no dialog field and unbind still needs them to
 * remove their listeners.
 */
public class RecordHeadDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private RecordHeadDialog target;

  private View imgAuthorityView;

  private View imgConnectedStateView;

  private View imgExitView;

  private View tv2BtnClearAllItemView;

  private View tv2BtnFirstItemView;

  private View tv2BtnLastItemView;

  private View tv2BtnNextItemView;

  private View tv2BtnEndItemView;

  private View tv2BtnAddItemView;

  private View tv2BtnChangeItemView;

  private View tv2BtnDeleteItemView;

  private View cmtBackGoView;

  @UiThread
  public RecordHeadDialog_ViewBinding(RecordHeadDialog target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance is stored on the dialog and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.img_authority, "field 'imgAuthority' and method 'onViewClicked'");
    target.imgAuthority = Utils.castView(view, R.id.img_authority, "field 'imgAuthority'", ImageView.class);
    imgAuthorityView = view;
    // The debouncing listener drops a further click on any debounced view that arrives before the
    // main thread has moved past the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_connectedState, "field 'imgConnectedState' and method 'onViewClicked'");
    target.imgConnectedState = Utils.castView(view, R.id.img_connectedState, "field 'imgConnectedState'", ImageView.class);
    imgConnectedStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as the warning icon and the battery labels are looked up and cast in
    // one step and get no listener.
    target.imgConnectedWarning = Utils.findRequiredViewAsType(source, R.id.img_connectedWarning, "field 'imgConnectedWarning'", ImageView.class);
    target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_deviceBattery, "field 'tvDeviceBattery'", TextView.class);
    target.tvTerminalBattery = Utils.findRequiredViewAsType(source, R.id.tv_terminalBattery, "field 'tvTerminalBattery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_exit, "field 'imgExit' and method 'onViewClicked'");
    target.imgExit = Utils.castView(view, R.id.img_exit, "field 'imgExit'", ImageView.class);
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Form inputs for the record header. The ids and field names are used exactly as spelled in
    // the layout and the dialog, so renaming one side without the other makes this lookup throw at
    // bind time.
    target.edtTaskNmae = Utils.findRequiredViewAsType(source, R.id.edt_taskNmae, "field 'edtTaskNmae'", EditText.class);
    target.edtTaskNum = Utils.findRequiredViewAsType(source, R.id.edt_taskNum, "field 'edtTaskNum'", EditText.class);
    target.edtInspector = Utils.findRequiredViewAsType(source, R.id.edt_inspector, "field 'edtInspector'", EditText.class);
    // These are cast to the custom MySpinner class, so the layout must declare these ids with
    // MySpinner or a subclass.
    target.mSpTaskDerection = Utils.findRequiredViewAsType(source, R.id.mSp_taskDerection, "field 'mSpTaskDerection'", MySpinner.class);
    target.edtStartWell = Utils.findRequiredViewAsType(source, R.id.edt_startWell, "field 'edtStartWell'", EditText.class);
    target.mSpPipeKind = Utils.findRequiredViewAsType(source, R.id.mSp_pipeKind, "field 'mSpPipeKind'", MySpinner.class);
    target.mSpPipeMeterials = Utils.findRequiredViewAsType(source, R.id.mSp_pipeMeterials, "field 'mSpPipeMeterials'", MySpinner.class);
    target.mSpPlaceImportance = Utils.findRequiredViewAsType(source, R.id.mSp_placeImportance, "field 'mSpPlaceImportance'", MySpinner.class);
    target.mspSoidInfluence = Utils.findRequiredViewAsType(source, R.id.msp_soidInfluence, "field 'mspSoidInfluence'", MySpinner.class);
    target.edtTaskPlace = Utils.findRequiredViewAsType(source, R.id.edt_taskPlace, "field 'edtTaskPlace'", EditText.class);
    target.edtTaskUnit = Utils.findRequiredViewAsType(source, R.id.edt_taskUnit, "field 'edtTaskUnit'", EditText.class);
    target.endWell = Utils.findRequiredViewAsType(source, R.id.endWell, "field 'endWell'", EditText.class);
    target.edtPipeHeight = Utils.findRequiredViewAsType(source, R.id.edt_pipeHeight, "field 'edtPipeHeight'", EditText.class);
    target.edtPipeRadius = Utils.findRequiredViewAsType(source, R.id.edt_pipeRadius, "field 'edtPipeRadius'", EditText.class);
    target.pipeLength = Utils.findRequiredViewAsType(source, R.id.pipeLength, "field 'pipeLength'", EditText.class);
    target.edtLoadPower = Utils.findRequiredViewAsType(source, R.id.edt_loadPower, "field 'edtLoadPower'", EditText.class);
    // The list and its container are bound only as fields; nothing here sets an adapter or content
    // on them.
    target.recycleViewRBantou = Utils.findRequiredViewAsType(source, R.id.recycleView_rBantou, "field 'recycleViewRBantou'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cmt_backGo, "field 'cmtBackGo' and method 'onViewClicked'");
    target.cmtBackGo = Utils.castView(view, R.id.cmt_backGo, "field 'cmtBackGo'", CompositeImageText.class);
    cmtBackGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContainerRBantouMain = Utils.findRequiredViewAsType(source, R.id.rl_containerRBantouMain, "field 'rlContainerRBantouMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv2Btn_clearAllItem, "field 'tv2Btn_clearAllItem' and method 'onViewClicked'");
    target.tv2Btn_clearAllItem = Utils.castView(view, R.id.tv2Btn_clearAllItem, "field 'tv2Btn_clearAllItem'", TextView.class);
    tv2BtnClearAllItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPipeKind = Utils.findRequiredViewAsType(source, R.id.edt_pipeKind, "field 'edtPipeKind'", EditText.class);
    target.edtPipeMeterials = Utils.findRequiredViewAsType(source, R.id.edt_pipeMeterials, "field 'edtPipeMeterials'", EditText.class);
    target.tvCrawlerBattery1 = Utils.findRequiredViewAsType(source, R.id.tv_crawler1Battery, "field 'tvCrawlerBattery1'", TextView.class);
    target.tvCrawlerBattery2 = Utils.findRequiredViewAsType(source, R.id.tv_crawler2Battery, "field 'tvCrawlerBattery2'", TextView.class);
    target.tvCrawlerBattery1Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler1BatteryTitle, "field 'tvCrawlerBattery1Title'", TextView.class);
    target.tvCrawlerBattery2Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler2BatteryTitle, "field 'tvCrawlerBattery2Title'", TextView.class);
    // From here on, seven navigation and edit buttons are bound only for clicks. The dialog has no
    // field for them, so the fields of this class are the only references used to detach them.
    view = Utils.findRequiredView(source, R.id.tv2Btn_firstItem, "method 'onViewClicked'");
    tv2BtnFirstItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_lastItem, "method 'onViewClicked'");
    tv2BtnLastItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_nextItem, "method 'onViewClicked'");
    tv2BtnNextItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_endItem, "method 'onViewClicked'");
    tv2BtnEndItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_addItem, "method 'onViewClicked'");
    tv2BtnAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_changeItem, "method 'onViewClicked'");
    tv2BtnChangeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_deleteItem, "method 'onViewClicked'");
    tv2BtnDeleteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the dialog's fields below can
    // still be reached while this binding already reads as unbound.
    RecordHeadDialog target = this.target;
    // A second unbind fails fast here instead of calling through the view references already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the dialog, so the dialog stops referring to the
    // views of a layout it no longer uses.
    target.imgAuthority = null;
    target.imgConnectedState = null;
    target.imgConnectedWarning = null;
    target.tvDeviceBattery = null;
    target.tvTerminalBattery = null;
    target.imgExit = null;
    target.edtTaskNmae = null;
    target.edtTaskNum = null;
    target.edtInspector = null;
    target.mSpTaskDerection = null;
    target.edtStartWell = null;
    target.mSpPipeKind = null;
    target.mSpPipeMeterials = null;
    target.mSpPlaceImportance = null;
    target.mspSoidInfluence = null;
    target.edtTaskPlace = null;
    target.edtTaskUnit = null;
    target.endWell = null;
    target.edtPipeHeight = null;
    target.edtPipeRadius = null;
    target.pipeLength = null;
    target.edtLoadPower = null;
    target.recycleViewRBantou = null;
    target.cmtBackGo = null;
    target.rlContainerRBantouMain = null;
    target.tv2Btn_clearAllItem = null;
    target.edtPipeKind = null;
    target.edtPipeMeterials = null;
    target.tvCrawlerBattery1 = null;
    target.tvCrawlerBattery2 = null;
    target.tvCrawlerBattery1Title = null;
    target.tvCrawlerBattery2Title = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the dialog. All twelve click views are handled here, including the seven that have no
    // dialog field.
    imgAuthorityView.setOnClickListener(null);
    imgAuthorityView = null;
    imgConnectedStateView.setOnClickListener(null);
    imgConnectedStateView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
    cmtBackGoView.setOnClickListener(null);
    cmtBackGoView = null;
    tv2BtnClearAllItemView.setOnClickListener(null);
    tv2BtnClearAllItemView = null;
    tv2BtnFirstItemView.setOnClickListener(null);
    tv2BtnFirstItemView = null;
    tv2BtnLastItemView.setOnClickListener(null);
    tv2BtnLastItemView = null;
    tv2BtnNextItemView.setOnClickListener(null);
    tv2BtnNextItemView = null;
    tv2BtnEndItemView.setOnClickListener(null);
    tv2BtnEndItemView = null;
    tv2BtnAddItemView.setOnClickListener(null);
    tv2BtnAddItemView = null;
    tv2BtnChangeItemView.setOnClickListener(null);
    tv2BtnChangeItemView = null;
    tv2BtnDeleteItemView.setOnClickListener(null);
    tv2BtnDeleteItemView = null;
  }
}
