/*
 * Lets the user pick one of three language codes (0, 1 or 2), each tied to a radio button,
 * starting from the code given to getInstance. mKey keeps the starting code, and mBaseLanguage
 * follows the current selection through the RadioGroup listener. On dismiss, the listener receives
 * the new code only if it differs from the starting one. Tapping outside also closes the dialog.
 */
package com.alratia.robot.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;

public class LanguageSetDialog extends BaseDialogFragment {
    @BindView(R.id.rbtn_zh)
    RadioButton rbtnZh;
    @BindView(R.id.rbtn_en)
    RadioButton rbtnEn;
    @BindView(R.id.radio_groud)
    RadioGroup radioGroud;
    @BindView(R.id.rbtn_zhRw)
    RadioButton rbtnZhRw;
    /**
     * 当前选中的语言
     */
    private int mBaseLanguage;
    /**
     * Code the dialog opened with. onDismiss compares it with mBaseLanguage.
     */
    private int mKey;

    public static LanguageSetDialog getInstance(int baseLanguage) {
        LanguageSetDialog languageSetDialog = new LanguageSetDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("language", baseLanguage);
        languageSetDialog.setArguments(bundle);
        return languageSetDialog;
    }


    @Override
    protected void doOnDismiss() {

    }

    @Override
    protected void doAfterCreateDialog() {
        Bundle bundle = getArguments();
        // A code other than 0, 1 or 2 checks no button and leaves mKey at 0.
        int language = bundle.getInt("language");
        if (language == 0) {
            mKey = 0;
            rbtnZh.setChecked(true);
        } else if (language == 1) {
            mKey = 1;
            rbtnEn.setChecked(true);
        }else if (language == 2){
            mKey = 2;
            rbtnZhRw.setChecked(true);
        }
        mBaseLanguage = language;

        // Attached after the initial setChecked, so only the user's later choices change
        // mBaseLanguage.
        radioGroud.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_zh:
                        mBaseLanguage = 0;
                        break;
                    case R.id.rbtn_en:
                        mBaseLanguage = 1;
                        break;
                    case R.id.rbtn_zhRw:
                        mBaseLanguage = 2;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected float setHeightScale() {
        return (float) 0.3;
    }

    @Override
    protected float setWidthScale() {
        return (float) 0.4;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_sys_language;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Example: opened with 1, the user checks rbtnZh, so mBaseLanguage is 0. On dismiss, mKey
        // 1 differs, so isZh(0) is called. Picking another button and then returning to the
        // starting one sends nothing.
        if (onLanguageChangeListener!=null){
            if (mKey == 0 && mBaseLanguage != 0 || (mKey == 1 && mBaseLanguage != 1) || (mKey == -1 && mBaseLanguage != -1)||(mKey == 2 && mBaseLanguage != 2)){
                onLanguageChangeListener.isZh(mBaseLanguage);
            }
        }
    }

    private OnLanguageChangeListener onLanguageChangeListener;

    public void setOnLanguageChangeListener(OnLanguageChangeListener onLanguageChangeListener) {
        this.onLanguageChangeListener = onLanguageChangeListener;
    }

    public interface OnLanguageChangeListener{
        /**
         * Receives the newly selected code.
         */
        void isZh(int language);
    }
}
