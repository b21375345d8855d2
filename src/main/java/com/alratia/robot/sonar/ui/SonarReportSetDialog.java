/*
 * Dialog that edits two report settings for a given pipe diameter: a sediment offset and a picture
 * interval. getInstance packs the three starting values into the fragment arguments, and
 * doAfterCreateDialog reads them back, fills the fields and attaches input watchers. On confirm,
 * onViewClicked parses and range-checks both fields, then passes {offset, interval} to the
 * listener before dismissing.
 */
package com.alratia.robot.sonar.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.sonar.utils.NumEdtWatch;
import com.alratia.robot.utils.Debug;

public class SonarReportSetDialog extends BaseDialogFragment
{
    @BindView(R.id.edt_sedimentOffset)  EditText edtSedimentOffset;
    @BindView(R.id.edt_picInterage)  EditText edtPicInterage;
    @BindView(R.id.msp_pipeDiameter)    TextView tvDiameter;
    private OnCancelSureListener onCancelSureListener;
    private int mDiameter;
    private int mSedimentOffset;
    private int mRangetInterage;

    /**
     * The arguments must be set here, because doAfterCreateDialog reads them back by the same
     * three keys; a dialog made any other way would call getInt on null arguments.
     */
    public static SonarReportSetDialog getInstance(int diameter,int sedimentOffset, int rangeInterage)
    {
        SonarReportSetDialog fragment = new SonarReportSetDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("diameter", diameter);
        bundle.putInt("sedimentOffset", sedimentOffset);
        bundle.putInt("rangeInterage", rangeInterage);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCancelSureListener(OnCancelSureListener onCancelSureListener) {
        this.onCancelSureListener = onCancelSureListener;
    }

    /**
     * Nothing has to be released when the dialog closes.
     */
    @Override
    protected void doOnDismiss()
    {

    }

    @Override
    protected void doAfterCreateDialog()
    {
        // The diameter is kept so that both the watcher and the confirm check can bound the offset
        // to plus or minus this value.
        mDiameter = getArguments().getInt("diameter");
        mSedimentOffset = getArguments().getInt("sedimentOffset");
        mRangetInterage = getArguments().getInt("rangeInterage");
        tvDiameter.setText(String.valueOf(mDiameter));
        edtSedimentOffset.setText(String.valueOf(mSedimentOffset));
        edtPicInterage.setText(String.valueOf(mRangetInterage));
        // The offset field is bounded by minus and plus the diameter, and the interval field by 1
        // to 100. These are the same limits the confirm handler checks again.
        edtSedimentOffset.addTextChangedListener(new NumEdtWatch(edtSedimentOffset,-mDiameter,mDiameter,getContext()));
        edtPicInterage.addTextChangedListener(new NumEdtWatch(edtPicInterage,1,100,getContext()));
    }

    @Override
    protected int getLayout()
    {
        return R.layout.dialog_sonar_report_set;
    }

    @Override
    protected float setHeightScale()
    {
        // Small screens get 65 percent of the height instead of 50 percent.
        if (getContext().getResources().getBoolean(R.bool.screen_small))
            return 0.65f;
        return 0.5f;
    }

    @Override
    protected float setWidthScale()
    {
        return 0.6f;
    }


    /**
     * Cancel notifies the listener, if one is set, and always dismisses. Confirm dismisses only
     * after both fields pass validation.
     */
    @OnClick({R.id.tv2Btn_candelSonarSet, R.id.tv2Btn_sureSonarSet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv2Btn_candelSonarSet:
                if(onCancelSureListener!=null)
                {
                    onCancelSureListener.cancel();
                }
                dismiss();
                break;
            case R.id.tv2Btn_sureSonarSet:
                String  offset = edtSedimentOffset.getText().toString();
                String  interage = edtPicInterage.getText().toString();
                // Empty input shows the illegal-arguments toast and keeps the dialog open.
                if(TextUtils.isEmpty(offset)
                        ||TextUtils.isEmpty(interage)
                        )
                {
                    BaseApplication.toast(getString(R.string.illegelArgs));
                    return;
                }
                int offsetMm = 0;
                int interageMm = 0;
                // If parsing fails, the values stay 0. The interval is parsed second, so it is
                // still 0 whichever field failed, and the range check below rejects it.
                try
                {
                    offsetMm = Integer.valueOf(offset);
                    interageMm = Integer.valueOf(interage);
                }
                catch (Exception e)
                {
                    Debug.e(e.toString());
                    e.printStackTrace();
                }
                // With diameter 300, offsets from -300 to 300 and intervals from 1 to 100 pass,
                // while offset 301 or interval 0 shows the toast and keeps the dialog open.
                if(offsetMm<-mDiameter||offsetMm>mDiameter||interageMm<1||interageMm>100) {
                    BaseApplication.toast(getString(R.string.illegelArgs));
                    return;
                }
                if(onCancelSureListener!=null)
                {
                    // Array order is offset first, then interval.
                    onCancelSureListener.sure(new int[]{offsetMm, interageMm});
                }
                dismiss();
                break;
        }
    }
}
