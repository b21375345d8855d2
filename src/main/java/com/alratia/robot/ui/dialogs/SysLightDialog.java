/*
 * Shows a vertical seek bar for screen brightness from 0 to 255, starting at the current system
 * SCREEN_BRIGHTNESS value. The dialog does not change the setting itself. When the user lifts a
 * finger, it passes the final progress as an Integer to the listener given through
 * setOnCancelSureListener.
 */
package com.alratia.robot.ui.dialogs;

import android.provider.Settings;
import android.widget.SeekBar;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.ui.views.Vertical_seekbar;

public class SysLightDialog extends BaseDialogFragment {

    @BindView(R.id.sb_sysLight)
    Vertical_seekbar sbSysLight;
    /**
     * May be null; in that case the final value is simply not reported.
     */
    private OnCancelSureListener onCancelSureListener;

    @Override
    protected int getLayout() {
        return R.layout.dialog_sys_light;
    }

    @Override
    protected float setWidthScale() {
        return 0.3f;
    }

    @Override
    protected float setHeightScale() {
        return 0.4f;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void doOnDismiss() {

    }


    @Override
    protected void doAfterCreateDialog() {
        // The maximum of 255 matches the brightness range, so progress maps directly to the
        // setting value.
        sbSysLight.setMax(255);
        int value = Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
        sbSysLight.setProgress(value);
        sbSysLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the value at release is reported; changes during the drag are not.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(onCancelSureListener!=null){
                    onCancelSureListener.sure(seekBar.getProgress());
                }
            }
        });
    }
    /**
     * Must be set before the user lets go of the bar, or that change is not reported.
     */
    public void setOnCancelSureListener(OnCancelSureListener onCancelSureListener){
        this.onCancelSureListener=onCancelSureListener;
    }
}
