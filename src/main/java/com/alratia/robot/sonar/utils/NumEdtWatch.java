/*
 * Checks the text after each edit and turns the EditText background red unless the text is empty
 * or a whole number within [min, max], both bounds inclusive.
 */
package com.alratia.robot.sonar.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alratia.robot.R;

/**
 * 数字输入框监听：不是整数或超出[min, max]时输入框变红，空时保持正常
 */
public class NumEdtWatch implements TextWatcher {
    private EditText editText;
    private int min;
    private int max;
    private Context context;

    public NumEdtWatch(EditText editText, int min, int max, Context context) {
        this.editText = editText;
        this.min = min;
        this.max = max;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = editable.toString();
        // Empty text counts as valid, so the field does not turn red while it is cleared.
        boolean isRight = TextUtils.isEmpty(string);
        if (!isRight) {
            try {
                // parseInt fails on "-", "1.5" or values beyond int range, all treated as invalid;
                // with min 1 and max 100, "150" parses but still turns the field red.
                int value = Integer.parseInt(string);
                isRight = value >= min && value <= max;
            } catch (NumberFormatException e) {
                isRight = false;
            }
        }
        editText.setBackground(context.getResources().getDrawable(isRight ? R.drawable.bg_edt : R.drawable.bg_edt_red));
    }
}
