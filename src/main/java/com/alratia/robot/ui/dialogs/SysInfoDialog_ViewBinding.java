/*
 * Binds six required views of SysInfoDialog to its fields by id; there are no click handlers.
 * unbind nulls target first and then the fields, so a second call throws IllegalStateException.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class SysInfoDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the unbind check relies on.
     */
    private SysInfoDialog target;

    public SysInfoDialog_ViewBinding(SysInfoDialog target, View source) {
        this.target = target;

        // A missing id makes the lookup throw, naming the field.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvCrawlerUid = Utils.findRequiredViewAsType(source, R.id.tv_crawlerUid, "field 'tvCrawlerUid'", TextView.class);
        target.llCrawlerUid = Utils.findRequiredViewAsType(source, R.id.llCrawlerUid, "field 'llCrawlerUid'", LinearLayout.class);
        target.llRegisterStatus = Utils.findRequiredViewAsType(source, R.id.llRegisterStatus, "field 'llRegisterStatus'", LinearLayout.class);
        target.tvRegisterStatus = Utils.findRequiredViewAsType(source, R.id.tv_registerStatus, "field 'tvRegisterStatus'", TextView.class);
        target.tvRobotVersion = Utils.findRequiredViewAsType(source, R.id.tv_robot_version, "field 'tvRobotVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        SysInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvCrawlerUid = null;
        target.llCrawlerUid = null;
        target.llRegisterStatus = null;
        target.tvRegisterStatus = null;
        target.tvRobotVersion = null;
    }
}
