/*
 * Finds the Vertical_seekbar with id sb_sysLight in the inflated view and stores it in the
 * dialog's sbSysLight field. unbind nulls the field and throws if it is called again.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.ui.views.Vertical_seekbar;

/**
 * Binds only the brightness bar, with no click handlers, so unbind just clears the field.
 */
public class SysLightDialog_ViewBinding implements Unbinder {
    private SysLightDialog target;

    public SysLightDialog_ViewBinding(SysLightDialog target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view is not a Vertical_seekbar.
        target.sbSysLight = Utils.findRequiredViewAsType(source, R.id.sb_sysLight, "field 'sbSysLight'", Vertical_seekbar.class);
    }

    @Override
    public void unbind() {
        SysLightDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbSysLight = null;
    }
}
