/*
 * Shows a settings dialog for the sonar and saves its values through SonarSharepreferencesUtil
 * when the sure button is pressed. On creation it fills four spinners from string arrays, attaches
 * a validator to the pipe diameter box, and loads the stored thresholds and switch states. The
 * spinner positions are tracked in fields by onItemSelected and written back only in commitArgs.
 * The sure button saves only after the pipe diameter text passes isPipeDiameterRight; cancel
 * dismisses without saving. Both the text watcher and the pipe range spinner write the shared flag
 * AppEngin.KEY_SONAR_PIPEDIAMETER2.
 */
package com.alratia.robot.sonar.ui;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.common.AppEngin;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.ui.adapters.TestArrayAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SonarSetDialog extends BaseDialogFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Spinner positions as indices, not values; they are read from preferences, updated by
     * onItemSelected and persisted as-is by commitArgs, so they stay valid only while the string
     * arrays keep their order.
     */
    private int positionRange;
    private int positionFreq;
    private int positionPulse;
    private int positionStartGain;

    @BindView(R.id.msp_pipeRange)
    Spinner mspPipeRange;
    @BindView(R.id.msp_pulseLength)
    Spinner mspPulseLength;
    @BindView(R.id.msp_sonarFrequency)
    Spinner mspSonarFrequency;
    @BindView(R.id.msp_startGain)
    Spinner mspStartGain;
    @BindView(R.id.edt_pipeDiameterSet)
    EditText edtPipeDiameterSet;
    @BindView(R.id.edt_menxian)
    EditText edtMenxian;
    @BindView(R.id.edt_miniRange)
    EditText edtMiniRange;
    @BindView(R.id.sw_usePoumian)
    Switch swUsePoumian;
    @BindView(R.id.sw_useAllPoi)
    Switch swShowAllPoi;
    @BindView(R.id.sw_makeLineSmoot)
    Switch swMakeLineSmoot;
    @BindView(R.id.sw_auxiliaryGrash)
    Switch swAuxiliaryGrash;

    @Override
    public boolean needHIDE_NAVIGATION() {
        return false;
    }


    /**
     * The listener is optional; the click handlers null-check it before calling cancel or sure.
     */
    public void setOnCancelSureListener(OnCancelSureListener onCancelSureListener) {
        this.onCancelSureListener = onCancelSureListener;
    }

    /**
     * Spinners are set up first, then the pipe diameter watcher is attached before its text is
     * set, so loading the stored shape already runs the validator and colours the box.
     */
    @Override
    protected void doAfterCreateDialog() {
        initSpinner();
        addPipeDiameterListener();
        iniTestData();
    }

    /**
     * Loads the stored edtMenxian and edtMiniRange integers as text plus the four switch states;
     * commitArgs writes the same keys back.
     */
    private void iniTestData() {
        int pouMenxian = SonarSharepreferencesUtil.getPouMenxian();
        int pouMiniRange = SonarSharepreferencesUtil.getPouMiniRange();
        edtMenxian.setText(pouMenxian+"");
        edtMiniRange.setText(pouMiniRange+"");
        swUsePoumian.setChecked(SonarSharepreferencesUtil.getIsUsePoumian());
        swShowAllPoi.setChecked(SonarSharepreferencesUtil.getIsShowTopSonarHalf());
        swMakeLineSmoot.setChecked(SonarSharepreferencesUtil.getIsMakeLineSmoot());
        swAuxiliaryGrash.setChecked(SonarSharepreferencesUtil.getIsOpenAuxiliaryGraph());
    }

    private void addPipeDiameterListener() {
        edtPipeDiameterSet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Two or more digits with no leading zero, a star, then one or more digits:
                // "50*50" matches, "5*50" and "050*5" do not.
                Pattern compile_HengHeng = Pattern.compile("[1-9][0-9]+[*][0-9]+");//50*50
                // Two or more digits with no leading zero: "50" matches, "5" and "05" do not.
                Pattern compile_Yuan = Pattern.compile("[1-9][0-9]+");//50
                String string = edtPipeDiameterSet.getText().toString();
                Matcher matcher_HengHeng = compile_HengHeng.matcher(string);
                Matcher matcher_Yuan = compile_Yuan.matcher(string);
                boolean isHengHeng = matcher_HengHeng.matches();
                boolean isYuan = matcher_Yuan.matches();
                // Empty text keeps the normal background here, although isPipeDiameterRight
                // rejects it when sure is pressed.
                if (isHengHeng || isYuan || TextUtils.isEmpty(string)) {
                    edtPipeDiameterSet.setBackground((getResources().getDrawable(R.drawable.bg_edt)));
                } else {
                    edtPipeDiameterSet.setBackground((getResources().getDrawable(R.drawable.bg_edt_red)));
                }
                // Any edit to the diameter text, including the setText call below, clears the flag
                // that choosing a pipe range sets.
                AppEngin.KEY_SONAR_PIPEDIAMETER2 = false;
            }
        });
        // Runs afterTextChanged once, so the stored shape is validated and the flag cleared as the
        // dialog opens.
        edtPipeDiameterSet.setText(SonarSharepreferencesUtil.getPipeShape());
    }

    /**
     * Each adapter uses the platform simple item layout for the closed spinner and
     * R.layout.spinner_item for the drop-down list.
     */
    private void initSpinner() {
        Resources rs = getResources();
        TestArrayAdapter adapter_pipeRange = new TestArrayAdapter(getContext(), android.R.layout.simple_spinner_item, android.R.id.text1, rs.getStringArray(R.array.pipe_radius_choose_arrays),R.dimen.setting_tvSize);
        adapter_pipeRange.setDropDownViewResource(R.layout.spinner_item);
        TestArrayAdapter adapter_pulseType = new TestArrayAdapter(getContext(), android.R.layout.simple_spinner_item, android.R.id.text1, rs.getStringArray(R.array.pulseType),R.dimen.setting_tvSize);
        adapter_pulseType.setDropDownViewResource(R.layout.spinner_item);
        TestArrayAdapter adapter_freqType = new TestArrayAdapter(getContext(), android.R.layout.simple_spinner_item, android.R.id.text1, rs.getStringArray(R.array.freqType),R.dimen.setting_tvSize);
        adapter_freqType.setDropDownViewResource(R.layout.spinner_item);
        TestArrayAdapter adapter_startGain = new TestArrayAdapter(getContext(), android.R.layout.simple_spinner_item, android.R.id.text1, rs.getStringArray(R.array.startGain),R.dimen.setting_tvSize);
        adapter_startGain.setDropDownViewResource(R.layout.spinner_item);

        mspPipeRange.setAdapter(adapter_pipeRange);
        mspPulseLength.setAdapter(adapter_pulseType);
        mspSonarFrequency.setAdapter(adapter_freqType);
        mspStartGain.setAdapter(adapter_startGain);

        // Listeners are attached before the stored selections are applied, so setSelection can
        // reach onItemSelected and, for the pipe range, set KEY_SONAR_PIPEDIAMETER2.
        mspPipeRange.setOnItemSelectedListener(this);
        mspPulseLength.setOnItemSelectedListener(this);
        mspSonarFrequency.setOnItemSelectedListener(this);
        mspStartGain.setOnItemSelectedListener(this);

        // Stored indices are applied directly; an index outside an array's range is not clamped
        // here.
        positionRange = SonarSharepreferencesUtil.getSonarPipeDiameter();
        positionFreq = SonarSharepreferencesUtil.getSonarFrequency();
        positionPulse = SonarSharepreferencesUtil.getSonarPulselength();
        positionStartGain = SonarSharepreferencesUtil.getSonarStartgain();

        mspPipeRange.setSelection(positionRange, true);
        mspPulseLength.setSelection(positionPulse, true);
        mspSonarFrequency.setSelection(positionFreq, true);
        mspStartGain.setSelection(positionStartGain, true);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sonar_set;
    }

    @Override
    protected float setHeightScale() {
        //小屏时弹窗占满高度
        return getContext().getResources().getBoolean(R.bool.screen_small) ? 1.0f : 0.8f;
    }

    @Override
    protected float setWidthScale() {
        return 0.7f;
    }

    @Override
    protected void doOnDismiss() {
    }

    private OnCancelSureListener onCancelSureListener;

    @OnClick({R.id.tv2Btn_candelSonarSet, R.id.tv2Btn_sureSonarSet})
    public void onViewClicked(View view) {
        // Cancel only notifies and dismisses, so spinner, switch and text changes are discarded.
        switch (view.getId()) {
            case R.id.tv2Btn_candelSonarSet:
                if (onCancelSureListener != null) onCancelSureListener.cancel();
                dismiss();
                break;
            case R.id.tv2Btn_sureSonarSet:
                boolean isPipeDiameterRight = isPipeDiameterRight();
                // On invalid input only a toast appears and the dialog stays open, so nothing is
                // saved, including switch and spinner changes.
                if (isPipeDiameterRight) {
                    setSonarHelperPipeDiameter();
                    commitArgs();
                } else BaseApplication.toast(getContext().getString(R.string.illegelPipeDiameter));
                break;
        }
    }

    /**
     * Stores the raw text unchanged, for example "50*50"; validity was checked by the caller.
     */
    private void setSonarHelperPipeDiameter() {
        String text = edtPipeDiameterSet.getText().toString();
        SonarSharepreferencesUtil.setPipeShape(text);
    }

    /**
     * Returns false for empty text, so the sure button needs either a single diameter such as "80"
     * or a product such as "80*60".
     */
    private boolean isPipeDiameterRight() {
        //管径输入框兼容以下两种格式
        String pipeDiameter = edtPipeDiameterSet.getText().toString();
        if (!TextUtils.isEmpty(pipeDiameter)) {
            Pattern compile_HengHeng = Pattern.compile("[1-9][0-9]+[*][0-9]+");//50*50
            Pattern compile_Yuan = Pattern.compile("[1-9][0-9]+");//50
            Matcher matcher_HengHeng = compile_HengHeng.matcher(pipeDiameter);
            Matcher matcher_Yuan = compile_Yuan.matcher(pipeDiameter);
            boolean isHengHeng = matcher_HengHeng.matches();
            boolean isYuan = matcher_Yuan.matches();
            return isHengHeng || isYuan || TextUtils.isEmpty(pipeDiameter);
        }
        return false;
    }

    /**
     * The sure listener receives null and the dialog is dismissed only after every value has been
     * written.
     */
    private void commitArgs() {
        SonarSharepreferencesUtil.setIsMakeLineSmoot(swMakeLineSmoot.isChecked());
        SonarSharepreferencesUtil.setIsShowTopSonarHalf(swShowAllPoi.isChecked());
        SonarSharepreferencesUtil.setIsOpenAuxiliaryGraph(swAuxiliaryGrash.isChecked());
        SonarSharepreferencesUtil.setIsUsePoumian(swUsePoumian.isChecked());
        SonarSharepreferencesUtil.setSonarStartgain(positionStartGain);
        SonarSharepreferencesUtil.setSonarFrequency(positionFreq);
        SonarSharepreferencesUtil.setSonarPulselength(positionPulse);
        SonarSharepreferencesUtil.setSonarPipeDiameter(positionRange);
        String menxian = edtMenxian.getText().toString();
        String miniRange = edtMiniRange.getText().toString();
        // An empty threshold or minimum range box, or one whose text is not an integer, keeps the
        // old stored value.
        if (!TextUtils.isEmpty(menxian)) {
            try {
                SonarSharepreferencesUtil.setPouMenxian(Integer.valueOf(menxian));
            } catch (NumberFormatException ignored) {
            }
        }
        // Text such as "3000000000" exceeds the int range, throws NumberFormatException and also
        // leaves the stored value unchanged.
        if (!TextUtils.isEmpty(miniRange)) {
            try {
                SonarSharepreferencesUtil.setPouMiniRange(Integer.valueOf(miniRange));
            } catch (NumberFormatException ignored) {
            }
        }
        if (onCancelSureListener != null) onCancelSureListener.sure(null);
        dismiss();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * One handler serves all four spinners, choosing the field by the spinner's view id; only the
     * pipe range also sets the AppEngin flag.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.msp_pipeRange:
                positionRange = position;
                AppEngin.KEY_SONAR_PIPEDIAMETER2 = true;
                break;
            case R.id.msp_pulseLength:
                positionPulse = position;
                break;
            case R.id.msp_sonarFrequency:
                positionFreq = position;
                break;
            case R.id.msp_startGain:
                positionStartGain = position;
                break;
        }
    }


}
