/*
 * Lets the user enter or edit one pipe defect record in a dialog and passes the result to a
 * listener. A factory stores an existing record, an edit-or-add flag and a cable distance in the
 * arguments. On creation the dialog loads the defect catalogue from a locale-specific XML asset,
 * wires three cascading spinners (type, then name, then grade) and prefills the form from the
 * record. The selected indices mStyle_id, mName_id and mGrade_id index into that catalogue and are
 * shared by the spinner listeners, the prefill code and the commit step. A text watcher keeps
 * isColockTrue in step with the clock field, and confirming validates the form, builds a new
 * record and calls save or update before dismissing.
 */
package com.alratia.robot.ui.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.model.PipeDefectDetail;
import com.alratia.robot.model.QueXianInfo;
import com.alratia.robot.model.QueXian_GradeInfo;
import com.alratia.robot.model.QueXian_StyleInfo;
import com.alratia.robot.ui.views.MySpinner;
import com.alratia.robot.ui.views.TextSpinnerAdapter;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.LanguageUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.StringUtils;

import java.io.IOException;
import java.util.List;

public class PicQuexianEditDialog extends BaseDialogFragment {
    /**
     * Argument bundle keys written by getInstance and read back in doAfterCreateDialog.
     */
    private static final String KEY_CABLE_DISTANCE = "KEY_CABLE_DISTANCE";
    private static final String KEY_ISCHANGE_DATA = "KEY_ISCHANGE_DATA";
    private static final String KEY_PIPEDEFECTDETAIL = "KEY_PIPEDEFECTDETAIL";
    @BindView(R.id.img2Btn_closeQuexianEdit)
    ImageView img2BtnCloseQuexianEdit;
    @BindView(R.id.tv2Btn_candelQuexianEdit)
    TextView tv2BtnCandelQuexianEdit;
    @BindView(R.id.tv2Btn_sureQuexianEdit)
    TextView tv2BtnSureQuexianEdit;
    @BindView(R.id.edt_quexian_style)
    MySpinner spQuexianStyle;
    @BindView(R.id.edt_quexian_name)
    MySpinner spQuexianName;
    @BindView(R.id.ect_quexian_grade)
    MySpinner spQuexianGrade;
    @BindView(R.id.edt_quexian_clock)
    EditText edtQuexianClock;
    @BindView(R.id.edt_quexian_length)
    EditText edtQuexianLength;
    @BindView(R.id.edt_quexian_distance)
    EditText edtQuexianDistance;
    @BindView(R.id.edt_quexian_description)
    EditText edtQuexianDescription;
    /**
     * Record passed in by getInstance; when non-null, initData prefills the form from it. It is
     * only read here, because commitData always builds a fresh record.
     */
    private PipeDefectDetail mPipeDefectDetail;
    /**
     * Type labels shown in the type spinner, indexed by the same position as mQuexianList, so the
     * resource array and the XML catalogue must list types in the same order.
     */
    private String[] mArray_style;
    private TextSpinnerAdapter mQuexianNameAdapter;
    private TextSpinnerAdapter mGradeAdapter;
    private TextSpinnerAdapter mStyleAdapter;
    /**
     * Selected positions in the catalogue, with -1 meaning nothing chosen. A change at a higher
     * level resets the lower levels to -1. The name and grade listeners index the catalogue with
     * these, so a name can only be resolved after a type is set.
     */
    private int mStyle_id = -1;
    private int mGrade_id = -1;
    private int mName_id = -1;
    @BindView(R.id.tv2img_quexianStyle)
    TextView tv2imgQuexianStyle;
    @BindView(R.id.tv2img_quexianName)
    TextView tv2imgQuexianName;
    @BindView(R.id.tv2img_quexianGrade)
    TextView tv2imgQuexianGrade;
    @BindView(R.id.tv2img_quexianDistance)
    TextView tv2imgQuexianDistance;
    @BindView(R.id.tvStyleTitle)
    TextView tvStyleTitle;
    @BindView(R.id.tvNameTitle)
    TextView tvNameTitle;
    @BindView(R.id.tvGradeTitle)
    TextView tvGradeTitle;
    @BindView(R.id.tvDistanceTitle)
    TextView tvDistanceTitle;
    @BindView(R.id.tvClockTitle)
    TextView tvClockTitle;
    @BindView(R.id.tvLengthTitle)
    TextView tvLengthTitle;
    @BindView(R.id.tvDescriptionTitle)
    TextView tvDescriptionTitle;
    /**
     * Defect catalogue parsed from the XML asset: each entry is a type holding named defects, and
     * each defect holds grades carrying a level and a content text.
     */
    private List<QueXianInfo> mQuexianList;
    /**
     * Chooses whether commitData reports through save (false) or update (true).
     */
    private boolean isChangeInfo;
    private OnDataChangeListener listener;
    /**
     * Distance supplied by the caller. It is shown only when non-empty and is overridden by the
     * record's own distance when a record is given.
     */
    private String mCableDistance;

    /**
     * Callback for the confirmed record: save is called when adding and update when editing, and
     * both receive a newly built record.
     */
    public interface OnDataChangeListener {
        void save(PipeDefectDetail pipeDefectDetail);

        void update(PipeDefectDetail pipeDefectDetail);
    }

    /**
     * Builds the dialog with its inputs stored in the arguments bundle, so they are read again
     * from there in doAfterCreateDialog. The record must be Serializable to go into the bundle.
     */
    public static PicQuexianEditDialog getInstance(boolean isChangeDdata, PipeDefectDetail pipeDefectDetail, String cable_distance) {
        PicQuexianEditDialog quexianEdisDialog = new PicQuexianEditDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_ISCHANGE_DATA, isChangeDdata);
        bundle.putSerializable(KEY_PIPEDEFECTDETAIL, pipeDefectDetail);
        bundle.putString(KEY_CABLE_DISTANCE, cable_distance);
        quexianEdisDialog.setArguments(bundle);
        return quexianEdisDialog;
    }

    @Override
    protected void doAfterCreateDialog() {
        // The order matters here: the catalogue and adapters must exist before initSpinner and
        // initData index into them, and initData runs after the cable distance is set so that a
        // record's distance wins.
        mPipeDefectDetail = (PipeDefectDetail) getArguments().getSerializable(KEY_PIPEDEFECTDETAIL);
        isChangeInfo = getArguments().getBoolean(KEY_ISCHANGE_DATA);
        mCableDistance = getArguments().getString(KEY_CABLE_DISTANCE);
        if (!TextUtils.isEmpty(mCableDistance)) {
            edtQuexianDistance.setText(mCableDistance);
        }
        getXmlData();
        initAdapter();
        initSpinner();
        if (mPipeDefectDetail != null) {
            initData();
        }
        // Validates the clock field on every edit and records the outcome in isColockTrue, which
        // commitData checks before accepting the form. An invalid value turns the field red.
        edtQuexianClock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String time = edtQuexianClock.getText().toString();
                // An empty clock counts as valid; the clock is also cleared when the no-defect
                // type is chosen.
                if (TextUtils.isEmpty(time)) {
                    isColockTrue = true;
                    String[] strings = mStyleAdapter.getAllArrays();
                    if (strings != null && strings.length > 0 && strings[0] != null && strings[0].equals(spQuexianStyle.getText().toString())) {
                        edtQuexianClock.setBackground(getResources().getDrawable(R.drawable.bg_edt_float));
                    } else {
                        edtQuexianClock.setBackground(getResources().getDrawable(R.drawable.bg_edt_float));
                    }
                    return;
                } else if (time.length() != 4) {
                    isColockTrue = false;
                    edtQuexianClock.setBackground(getResources().getDrawable(R.drawable.bg_edt_red));
                } else {
                    // The four characters split into two two-digit halves: "0312" gives hours 3
                    // and minutes 12.
                    String hours = time.substring(0, 2);
                    String minute = time.substring(2, time.length());

                    try {
                        int h = Integer.valueOf(hours);
                        int m = Integer.valueOf(minute);
                        // Each half must be at most 12 and they may not both be zero: "0312"
                        // passes, while "1300" and "0000" fail.
                        if (h > 12 || m > 12 || h == 0 && m == 0) {
                            isColockTrue = false;
                            edtQuexianClock.setBackground(getResources().getDrawable(R.drawable.bg_edt_red));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Debug.e("时钟表示转换出错：" + e.toString());
                    }
                    isColockTrue = true;
                    edtQuexianClock.setBackground(getResources().getDrawable(R.drawable.bg_edt_float));
                }
            }
        });
    }

    /**
     * Loads the type labels from resources and the catalogue from the assets, choosing
     * DefectTypes.xml when LanguageUtil.isZhRcn is true and DefectTypes_en.xml otherwise, so
     * catalogue names follow the app language.
     */
    private void getXmlData() {
        mArray_style = getActivity().getResources().getStringArray(R.array.que_xian_style);
        try {
            if (LanguageUtil.isZhRcn(getContext())) {
                mQuexianList = PullXmlParseUtil.parseQueXianXml(getActivity().getAssets().open("DefectTypes.xml"));
            } else {
                mQuexianList = PullXmlParseUtil.parseQueXianXml(getActivity().getAssets().open("DefectTypes_en.xml"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the type adapter gets items here; the name and grade adapters stay empty until a type
     * and then a name are picked.
     */
    private void initAdapter() {
        mQuexianNameAdapter = new TextSpinnerAdapter(getActivity());
        mGradeAdapter = new TextSpinnerAdapter(getActivity());
        mStyleAdapter = new TextSpinnerAdapter(getActivity());
        spQuexianGrade.setAdapter(mGradeAdapter);
        spQuexianName.setAdapter(mQuexianNameAdapter);
        spQuexianStyle.setAdapter(mStyleAdapter);
        mStyleAdapter.setStrings(mArray_style);
    }

    /**
     * Shows the choose prompt in the type spinner when it has no text, then registers the
     * cascading selection listeners.
     */
    private void initSpinner() {
        if (TextUtils.isEmpty(spQuexianStyle.getText().toString())) {
            spQuexianStyle.setText(getResources().getString(R.string.pleaseChoose));
        }
        // Selecting a type fills the name list for it and resets name and grade. Position 0 is the
        // no-defect type: setNameAdapter disables the other fields and the required-field markers
        // are hidden.
        spQuexianStyle.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mStyle_id stores the position in the resource array, and the name and grade
                // listeners reuse it to index mQuexianList.
                spQuexianStyle.setText(mArray_style[position]);
                mStyle_id = position;
                // setNameAdapter clears the name and grade text through setEditText, so the prompt
                // below must be set after it.
                setNameAdapter(position);
                if (position != 0) {
                    spQuexianName.setText(getResources().getString(R.string.pleaseChoose));
                    tv2imgQuexianName.setVisibility(View.VISIBLE);
                    tv2imgQuexianGrade.setVisibility(View.VISIBLE);
                    // Empties the grade list because grades belong to a name that has not been
                    // chosen yet.
                    mGradeAdapter.setStrings(new String[0]);
                } else {
                    tv2imgQuexianName.setVisibility(View.INVISIBLE);
                    tv2imgQuexianGrade.setVisibility(View.INVISIBLE);
                }
                mName_id = -1;
                mGrade_id = -1;
                spQuexianStyle.dismissPop();
            }
        });
        // Selecting a name resolves it in the catalogue under the current type, loads its grades
        // and resets the grade to the prompt.
        spQuexianName.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mName_id = position;
                spQuexianName.setText(mQuexianList.get(mStyle_id).getStyleList().get(position).getName());
                setGradeAdapter(position);
                spQuexianGrade.setText(getResources().getString(R.string.pleaseChoose));
                mGrade_id = -1;
                spQuexianName.dismissPop();
            }
        });
        // Selecting a grade shows its numeric level. For any type but 0 it also copies that
        // grade's content into the description, replacing what the user typed.
        spQuexianGrade.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGrade_id = position;
                spQuexianGrade.setText(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().get(mGrade_id).getLevel() + "");
                if (mStyle_id != 0) {
                    String toString = mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().get(mGrade_id).getContent();
                    edtQuexianDescription.setText(toString);
                }
                spQuexianGrade.dismissPop();
            }
        });
    }

    /**
     * Fills the name list for a type position from the catalogue and enables or disables the
     * dependent fields. Only positions 1 and 2 load names, position 0 disables the fields, and any
     * other position leaves the name list as it was.
     */
    private void setNameAdapter(int position) {
        switch (position) {
            case 0:
                //当选择无缺陷时，要把等级，、缺陷情况，、缺陷评述等置空
                setEditText(false);

                break;
            case 1:
                setEditText(true);
                // Names are copied in catalogue order, so a list position equals mName_id.
                String[] strings = new String[mQuexianList.get(1).getStyleList().size()];
                for (int i = 0; i < strings.length; i++) {
                    strings[i] = mQuexianList.get(1).getStyleList().get(i).getName();
                }
                mQuexianNameAdapter.setStrings(strings);
                break;
            case 2:
                setEditText(true);
                String[] strings_2 = new String[mQuexianList.get(2).getStyleList().size()];
                for (int i = 0; i < strings_2.length; i++) {
                    strings_2[i] = mQuexianList.get(2).getStyleList().get(i).getName();
                }
                mQuexianNameAdapter.setStrings(strings_2);
                break;
            default:
                break;

        }
    }

    /**
     * Enables or disables the name, grade, clock, length and description inputs and clears the
     * name and grade text either way. Disabling also greys their titles and clears the
     * description, clock and length. Enabling restores the title colour but keeps those values,
     * which initData relies on.
     */
    private void setEditText(boolean b) {
        spQuexianName.setEnabled(b);
        spQuexianGrade.setEnabled(b);
        edtQuexianClock.setEnabled(b);
        edtQuexianLength.setEnabled(b);
        edtQuexianDescription.setEnabled(b);
        spQuexianName.setText("");
        spQuexianGrade.setText("");
        if (!b) {
            tvNameTitle.setTextColor(getActivity().getResources().getColor(R.color.gray_10));
            tvClockTitle.setTextColor(getActivity().getResources().getColor(R.color.gray_10));
            tvGradeTitle.setTextColor(getActivity().getResources().getColor(R.color.gray_10));
            tvLengthTitle.setTextColor(getActivity().getResources().getColor(R.color.gray_10));
            tvDescriptionTitle.setTextColor(getActivity().getResources().getColor(R.color.gray_10));
            edtQuexianDescription.setText("");
            edtQuexianClock.setText("");
            edtQuexianLength.setText("");
        } else {
            tvNameTitle.setTextColor(getActivity().getResources().getColor(R.color.colorBase));
            tvClockTitle.setTextColor(getActivity().getResources().getColor(R.color.colorBase));
            tvGradeTitle.setTextColor(getActivity().getResources().getColor(R.color.colorBase));
            tvLengthTitle.setTextColor(getActivity().getResources().getColor(R.color.colorBase));
            tvDescriptionTitle.setTextColor(getActivity().getResources().getColor(R.color.colorBase));
        }
    }

    /**
     * Fills the grade list with the levels, as text, of the given name under the current type. For
     * type 0 nothing changes, since that type has no names to grade.
     */
    private void setGradeAdapter(int position) {
        if (mStyle_id != 0) {
            String[] strings = new String[mQuexianList.get(mStyle_id).getStyleList().get(position).getGradeList().size()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = mQuexianList.get(mStyle_id).getStyleList().get(position).getGradeList().get(i).getLevel() + "";
            }
            mGradeAdapter.setStrings(strings);
        }
    }

    /**
     * Restores a saved record into the form by matching its stored text to catalogue entries: type
     * and name by name, grade by numeric level. If several entries match, the last one wins. When
     * the type matches index 0 or nothing, only the distance and the type text are restored.
     */
    private void initData() {
        edtQuexianDistance.setText(mPipeDefectDetail.getDistance());
        for (int i = 0; i < mQuexianList.size(); i++) {
            if (mQuexianList.get(i).getName().equals(mPipeDefectDetail.getDefectType())) {
                spQuexianStyle.setText(mQuexianList.get(i).getName());
                mStyle_id = i;
            }
        }
        if (mStyle_id > 0) {
            for (int i = 0; i < mQuexianList.get(mStyle_id).getStyleList().size(); i++) {
                if (mQuexianList.get(mStyle_id).getStyleList().get(i).getName().equals(mPipeDefectDetail.getDefectCode())) {
                    spQuexianName.setText(mQuexianList.get(mStyle_id).getStyleList().get(i).getName());
                    mName_id = i;
                }
            }

            if (mName_id != -1) {
                for (int i = 0; i < mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().size(); i++) {
                    // A non-empty stored level must be an integer string, since Integer.valueOf
                    // parses it for the comparison.
                    if (!TextUtils.isEmpty(mPipeDefectDetail.getDefectLevel())) {
                        if (mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().get(i).getLevel() == Integer.valueOf(mPipeDefectDetail.getDefectLevel())) {
                            spQuexianGrade.setText(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().get(i).getLevel() + "");
                            mGrade_id = i;
                        }
                    }
                }
            }
            // Clock, length and description are set before setNameAdapter below; it enables these
            // fields without clearing them, so the values survive.
            edtQuexianClock.setText(mPipeDefectDetail.getClockExpression());
            edtQuexianLength.setText(mPipeDefectDetail.getDefectLength());
            edtQuexianDescription.setText(mPipeDefectDetail.getDefectDescription());

            // Rebuilds the spinner state in cascade order. setNameAdapter clears the name and
            // grade text, so each level's text is written again after the level above it has been
            // rebuilt, ending with the grade.
            if (mStyle_id > -1) {
                mStyleAdapter.setStrings(mArray_style);
                // The label comes from the resource array at the catalogue index, which relies on
                // both listing types in the same order.
                spQuexianStyle.setText(mArray_style[mStyle_id]);
                setNameAdapter(mStyle_id);
                spQuexianName.setText(getResources().getString(R.string.pleaseChoose));
            }

            if (mName_id > -1) {
                spQuexianName.setText(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getName());
                setGradeAdapter(mName_id);
                spQuexianGrade.setText(getResources().getString(R.string.pleaseChoose));
            }
            if (mGrade_id > -1) {
                setGradeAdapter(mName_id);
                spQuexianGrade.setText(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().get(mGrade_id).getLevel() + "");
            }
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_quexian_add;
    }

    @Override
    protected void doOnDismiss() {
    }

    /**
     * Set by the clock watcher: true until an invalid clock is typed, and checked by commitData.
     */
    private boolean isColockTrue = true;

    /**
     * Close and cancel both dismiss without notifying the listener, the example button opens a
     * clock illustration, and confirm validates and commits.
     */
    @OnClick({R.id.img2Btn_closeQuexianEdit, R.id.tv2Btn_candelQuexianEdit, R.id.tv2Btn_clockExample, R.id.tv2Btn_sureQuexianEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img2Btn_closeQuexianEdit:
                //取消修改
                dismiss();
                break;
            case R.id.tv2Btn_candelQuexianEdit:
                //取消修改
                dismiss();
                break;
            case R.id.tv2Btn_clockExample:
                ClockShow_Dialog clockShow_dialog = new ClockShow_Dialog(getContext());
                //显示钟表
                clockShow_dialog.show();
                break;
            case R.id.tv2Btn_sureQuexianEdit:
                //保存修改
                commitData();
                break;
        }
    }

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; it is used to
     * show the validation toasts.
     */
    private Handler handler = new Handler();

    /**
     * Validates the form, builds a new record from the visible text and hands it to the listener.
     * The Runnable is run directly on the calling thread, not posted.
     */
    private void commitData() {
        Runnable commit = new Runnable() {
            @Override
            public void run() {
                // A type must be chosen (neither empty nor the prompt) and a distance entered;
                // otherwise a choose-type toast is shown and the dialog stays open.
                if (!TextUtils.isEmpty(spQuexianStyle.getText().toString()) && !spQuexianStyle.getText().equals(getString(R.string.pleaseChoose)) && !TextUtils.isEmpty(edtQuexianDistance.getText().toString())) {
                    if (!isColockTrue) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                BaseApplication.toast(getResources().getString(R.string.illegelColock));
                            }
                        });
                        return;
                    }
                    // Unless the type text is the no-defect label, both a name and a grade must be
                    // chosen, meaning neither is empty or still shows the prompt.
                    if (!spQuexianStyle.getText().equals(getString(R.string.noFlaw))) {
                        if (StringUtils.isStringEmpty(spQuexianName.getText().toString())
                                || StringUtils.isStringEmpty(spQuexianGrade.getText().toString())
                                || spQuexianName.getText().toString().equals(getString(R.string.pleaseChoose))
                                || spQuexianGrade.getText().toString().equals(getString(R.string.pleaseChoose))) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    BaseApplication.toast(getResources().getString(R.string.chooseQuexianSort));
                                }
                            });
                            return;
                        }
                    }
                    // The constructor takes the displayed text in this order: distance, type,
                    // name, grade, clock, length, description.
                    final PipeDefectDetail detail = new PipeDefectDetail(edtQuexianDistance.getText().toString(), spQuexianStyle.getText().toString(), spQuexianName.getText().toString(), spQuexianGrade.getText().toString(), edtQuexianClock.getText().toString(), edtQuexianLength.getText().toString(), edtQuexianDescription.getText().toString());
                    // Any level with no selection is blanked, so prompt text never reaches the
                    // record.
                    if (mStyle_id == -1) {
                        detail.setDefectType("");
                    }
                    if (mName_id == -1) {
                        detail.setDefectCode("");
                    }
                    if (mGrade_id == -1) {
                        detail.setDefectLevel("");
                    }
                    //记录缺陷信息
                    switch (mStyle_id) {
                        // Type 0 never carries a code or level. Types 1 and 2 overwrite the
                        // displayed text with the catalogue values for the selected indices, and
                        // the grade is stored as its numeric level in text, e.g. level 3 becomes
                        // "3".
                        case 0:
                            detail.setDefectLevel("");
                            detail.setDefectCode("");
                            break;
                        case 1:
                            if (mName_id >= 0) {
                                detail.setDefectCode(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getName());
                                if (mGrade_id >= 0) {
                                    detail.setDefectLevel(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().get(mGrade_id).getLevel() + "");
                                }
                            }
                            break;
                        case 2:
                            if (mName_id >= 0) {
                                detail.setDefectCode(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getName());
                                if (mGrade_id >= 0) {
                                    detail.setDefectLevel(mQuexianList.get(mStyle_id).getStyleList().get(mName_id).getGradeList().get(mGrade_id).getLevel() + "");
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    // With no listener registered the record is discarded, but the dialog still
                    // closes.
                    if (!isChangeInfo) {
                        if (listener != null) {
                            listener.save(detail);
                        }
                    } else {
                        if (listener != null) {
                            listener.update(detail);
                        }
                    }
                    dismiss();
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseApplication.toast(getResources().getString(R.string.chooseQuexianSort));
                        }
                    });
                }
            }
        };
        commit.run();

    }

    /**
     * Must be set before confirm is pressed for the result to be delivered.
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.listener = listener;
    }

}
