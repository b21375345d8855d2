/*
 * A min/max range editor for one device-state item. doAfterCreateDialog matches the dataStyle
 * argument against three string resources to choose a pair of preference keys and default limits.
 * It then fills both fields from SharedPreferences. The confirm button parses both fields,
 * requires min < max, writes both ints under the chosen keys, logs the action and closes. An
 * unmatched dataStyle leaves the keys null, and confirm then just closes without saving.
 */
package com.alratia.robot.ui.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.ui.fragments.DeviceStateSetFragment;
import com.alratia.robot.utils.LogThreadUtil;

/**
 * 设备状态的最小值/最大值设置对话框
 * dataStyle 为专家模式列表中该行的数据类型文字（横滚倾覆角度、俯仰倾覆角度、腔体气压），
 * 确定后写入 DeviceStateSetFragment 的 KEY_MIN_* / KEY_MAX_* ，主界面警报和设置页列表都读这些值。
 */
public class ValueSetDialog extends BaseDialogFragment {

    @BindView(R.id.tv_valueSetTitle)
    TextView tvValueSetTitle;
    @BindView(R.id.edt_minValue)
    EditText edtMinValue;
    @BindView(R.id.edt_maxValue)
    EditText edtMaxValue;

    /**
     * All three are set in doAfterCreateDialog. mKeyMin and mKeyMax stay null when dataStyle
     * matches no known item, and the confirm handler relies on that.
     */
    private String mDataStyle;
    private String mKeyMin;
    private String mKeyMax;

    public static ValueSetDialog getInstance(String dataStyle) {
        ValueSetDialog dialog = new ValueSetDialog();
        Bundle bundle = new Bundle();
        bundle.putString("dataStyle", dataStyle);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_value_set;
    }

    @Override
    protected float setWidthScale() {
        return 0.45f;
    }

    @Override
    protected float setHeightScale() {
        return 0.5f;
    }

    @Override
    protected boolean canDismissByBackBtn() {
        return true;
    }

    @Override
    protected void doOnDismiss() {

    }

    @Override
    protected void doAfterCreateDialog() {
        // Missing arguments give a null dataStyle. That matches no branch below and shows an empty
        // title.
        mDataStyle = getArguments() == null ? null : getArguments().getString("dataStyle");
        tvValueSetTitle.setText(mDataStyle);

        //根据数据类型选择对应的存储键和默认值
        int defMin;
        int defMax;
        // The match compares against the current locale's resource text, so the caller must pass
        // exactly the same localized string.
        if (getString(R.string.Roll_capsizing_Angle).equals(mDataStyle)) {
            mKeyMin = DeviceStateSetFragment.KEY_MIN_ANGLE_QINGFU;
            mKeyMax = DeviceStateSetFragment.KEY_MAX_ANGLE_QINGFU;
            defMin = DeviceStateSetFragment.QINGFU_MIN;
            defMax = DeviceStateSetFragment.QINGFU_MAX;
        } else if (getString(R.string.Pitching_overturning_Angle).equals(mDataStyle)) {
            mKeyMin = DeviceStateSetFragment.KEY_MIN_ANGLE_PITCH_QINGFU;
            mKeyMax = DeviceStateSetFragment.KEY_MAX_ANGLE_PITCH_QINGFU;
            defMin = DeviceStateSetFragment.QINGFU_PITCH_MIN;
            defMax = DeviceStateSetFragment.QINGFU_PITCH_MAX;
        } else if (getString(R.string.air_presure).equals(mDataStyle)) {
            mKeyMin = DeviceStateSetFragment.KEY_MIN_AIRPRESURE;
            mKeyMax = DeviceStateSetFragment.KEY_MAX_AIRPRESURE;
            defMin = DeviceStateSetFragment.AIRPRESURE_MIN;
            defMax = DeviceStateSetFragment.AIRPRESURE_MAX;
        } else {
            // For an unknown type the edit fields stay empty and no keys are chosen.
            return;
        }
        // With nothing saved yet the defaults are shown; for example, the roll item shows
        // QINGFU_MIN and QINGFU_MAX.
        edtMinValue.setText(String.valueOf(BaseApplication.getSharedPreferences().getInt(mKeyMin, defMin)));
        edtMaxValue.setText(String.valueOf(BaseApplication.getSharedPreferences().getInt(mKeyMax, defMax)));
    }

    @OnClick({R.id.tv2Btn_cancelValueSet, R.id.tv2Btn_sureValueSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv2Btn_cancelValueSet:
                dismiss();
                break;
            case R.id.tv2Btn_sureValueSet:
                // No keys means there is nothing to save.
                if (mKeyMin == null) {
                    dismiss();
                    return;
                }
                String minStr = edtMinValue.getText().toString().trim();
                String maxStr = edtMaxValue.getText().toString().trim();
                int min;
                int max;
                try {
                    // An empty field or a value like "5.5" throws NumberFormatException. The user
                    // sees the toast and the dialog stays open for correction.
                    min = Integer.parseInt(minStr);
                    max = Integer.parseInt(maxStr);
                } catch (NumberFormatException e) {
                    BaseApplication.toast(getString(R.string.valueSetError));
                    return;
                }
                //最小值必须小于最大值
                if (min >= max) {
                    BaseApplication.toast(getString(R.string.valueSetError));
                    return;
                }
                // commit writes synchronously, so code reading these keys right after the dialog
                // closes already sees the new range.
                BaseApplication.getSharedPreferences().edit()
                        .putInt(mKeyMin, min)
                        .putInt(mKeyMax, max)
                        .commit();
                LogThreadUtil.writeActionLog("机身状态-" + mDataStyle + "范围设置 " + min + "~" + max);
                dismiss();
                break;
        }
    }
}
