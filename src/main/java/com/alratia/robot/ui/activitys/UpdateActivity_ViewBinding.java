/*
 * Connects UpdateActivity's annotated view fields to the views in its layout, and routes clicks on
 * the update and back buttons to onViewClicked. Create it once the content view has been set.
 * unbind reverses every assignment and may be called only once.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    private UpdateActivity target;

    private View tv2BtnUpdateNowView;
    private View img2BtnGobackView;

    public UpdateActivity_ViewBinding(UpdateActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout mismatch fails at bind time instead of surfacing later as a null field.
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_currentVersion, "field 'tvCurrentVersion'", TextView.class);
        target.tvUpdateState = Utils.findRequiredViewAsType(source, R.id.tv_updateState, "field 'tvUpdateState'", TextView.class);
        target.tvUpdateRemark = Utils.findRequiredViewAsType(source, R.id.tv_updateRemark, "field 'tvUpdateRemark'", TextView.class);
        target.pbUpdate = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'pbUpdate'", ProgressBar.class);
        target.tvUpdatePercent = Utils.findRequiredViewAsType(source, R.id.tv_updatePercent, "field 'tvUpdatePercent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv2Btn_updateNow, "field 'tv2BtnUpdateNow' and method 'onViewClicked'");
        target.tv2BtnUpdateNow = Utils.castView(view, R.id.tv2Btn_updateNow, "field 'tv2BtnUpdateNow'", TextView.class);
        // Kept so that unbind can remove the listener from the same view.
        tv2BtnUpdateNowView = view;
        // The debouncing listener drops a click that follows another too closely; this works
        // alongside the button hiding itself in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img2Btn_goback, "field 'img2BtnGoback' and method 'onViewClicked'");
        target.img2BtnGoback = Utils.castView(view, R.id.img2Btn_goback, "field 'img2BtnGoback'", ImageView.class);
        img2BtnGobackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateActivity target = this.target;
        // A second unbind fails immediately instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what makes the activity's UI-thread callbacks return early after
        // unbinding.
        target.tvCurrentVersion = null;
        target.tvUpdateState = null;
        target.tvUpdateRemark = null;
        target.pbUpdate = null;
        target.tvUpdatePercent = null;
        target.tv2BtnUpdateNow = null;
        target.img2BtnGoback = null;

        tv2BtnUpdateNowView.setOnClickListener(null);
        tv2BtnUpdateNowView = null;
        img2BtnGobackView.setOnClickListener(null);
        img2BtnGobackView = null;
    }
}
