/*
 * Connects WifiListDialog's @BindView fields to views in the inflated layout and sends clicks on
 * the cancel, refresh and connect views to onViewClicked. The constructor finds each required view
 * by id and casts it to the field's type. It keeps the three clickable views in its own fields so
 * unbind can detach their listeners later. unbind clears the target fields and those listeners,
 * and it may run only once.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class WifiListDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so it doubles as the flag that binding is still active.
   */
  private WifiListDialog target;

  private View imgCancelOsdView;

  private View tv2BtnRefershView;

  private View tv2BtnConnectView;

  public WifiListDialog_ViewBinding(WifiListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_cancelOsd, "field 'imgCancelOsd' and method 'onViewClicked'");
    target.imgCancelOsd = Utils.castView(view, R.id.img_cancelOsd, "field 'imgCancelOsd'", ImageView.class);
    imgCancelOsdView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyWifiList = Utils.findRequiredViewAsType(source, R.id.recy_wifiList, "field 'recyWifiList'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv2Btn_refersh, "field 'tv2BtnRefersh' and method 'onViewClicked'");
    target.tv2BtnRefersh = Utils.castView(view, R.id.tv2Btn_refersh, "field 'tv2BtnRefersh'", TextView.class);
    tv2BtnRefershView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2Btn_connect, "field 'tv2BtnConnect' and method 'onViewClicked'");
    target.tv2BtnConnect = Utils.castView(view, R.id.tv2Btn_connect, "field 'tv2BtnConnect'", TextView.class);
    tv2BtnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_noDevice, "field 'tvNoDevice'", TextView.class);
  }

  @Override
  public void unbind() {
    WifiListDialog target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancelOsd = null;
    target.recyWifiList = null;
    target.llContainer = null;
    target.tv2BtnRefersh = null;
    target.tv2BtnConnect = null;
    target.tvNoDevice = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous click handlers.
    imgCancelOsdView.setOnClickListener(null);
    imgCancelOsdView = null;
    tv2BtnRefershView.setOnClickListener(null);
    tv2BtnRefershView = null;
    tv2BtnConnectView.setOnClickListener(null);
    tv2BtnConnectView = null;
  }
}
