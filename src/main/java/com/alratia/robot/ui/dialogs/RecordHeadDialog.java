/*
 * Shows a dialog form for a task header record: a list of saved task entries plus text boxes and
 * drop-down pickers for the current entry, with device status shown along the top. The list
 * buttons pass a RecordTaskInfo snapshot of the form to RecordHeadPresenter, which owns the list
 * adapter and calls back through initEdtData, scrollToPosition, runOnMainThread and commit.
 * DeviceStatePresenter is started when the dialog is created and released on dismiss, and it feeds
 * the battery, authority and connection setters at the bottom. For pipe kind and materials,
 * choosing the first picker entry shows a hidden text box, and the typed text is copied into the
 * picker when the box loses focus or Done is pressed.
 */
package com.alratia.robot.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.model.control.CableInfo;
import com.alratia.robot.model.control.CrawlerInfo;
import com.alratia.robot.presenters.DeviceStatePresenter;
import com.alratia.robot.presenters.RecordHeadPresenter;
import com.alratia.robot.presenters.impl.DeviceStatePresentImpl;
import com.alratia.robot.presenters.impl.RecordHeadPresentImpl;
import com.alratia.robot.ui.adapters.TaskListAdapter;
import com.alratia.robot.ui.impl.DeviceStateViewImpl;
import com.alratia.robot.ui.impl.RecordHeadViewImpl;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.ui.views.MySpinner;
import com.alratia.robot.ui.views.TextSpinnerAdapter;
import com.alratia.robot.utils.FragmentUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements both view interfaces so the two presenters can push data back into the dialog, and
 * also acts as focus and editor-action listener for the free-text boxes.
 */
public class RecordHeadDialog extends BaseDialogFragment implements View.OnFocusChangeListener,
        TextView.OnEditorActionListener, RecordHeadViewImpl, DeviceStateViewImpl {
    /**
     * Shows one of three authority icons, chosen by setHasAuthority, setAuthorityWarning and
     * setLoseAuthority.
     */
    @BindView(R.id.img_authority)
    ImageView imgAuthority;
    @BindView(R.id.img_connectedState)
    ImageView imgConnectedState;
    /**
     * Overlay shown only in the connection-warning state; the connected and disconnected states
     * hide it.
     */
    @BindView(R.id.img_connectedWarning)
    ImageView imgConnectedWarning;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(R.id.tv_crawler1Battery)
    TextView tvCrawlerBattery1;
    @BindView(R.id.tv_crawler2Battery)
    TextView tvCrawlerBattery2;
    /**
     * Its text switches between the crawler title and the battery1 title, depending on the flag
     * passed to setCrawlerBattery1.
     */
    @BindView(R.id.tvCrawler1BatteryTitle)
    TextView tvCrawlerBattery1Title;
    @BindView(R.id.tvCrawler2BatteryTitle)
    TextView tvCrawlerBattery2Title;
    @BindView(R.id.tv_deviceBattery)
    TextView tvDeviceBattery;
    @BindView(R.id.tv_terminalBattery)
    TextView tvTerminalBattery;

    /**
     * Clicking it sends the form to the presenter as the final commit.
     */
    @BindView(R.id.cmt_backGo)
    CompositeImageText cmtBackGo;
    @BindView(R.id.edt_inspector)
    EditText edtInspector;
    @BindView(R.id.edt_loadPower)
    EditText edtLoadPower;
    @BindView(R.id.edt_pipeHeight)
    EditText edtPipeHeight;
    /**
     * Hidden free-text box that appears when the first pipe-kind entry is chosen; its text is
     * copied into mSpPipeKind by dissmissEditext.
     */
    @BindView(R.id.edt_pipeKind)
    EditText edtPipeKind;
    /**
     * Free-text counterpart of mSpPipeMeterials, revealed and copied back the same way as
     * edtPipeKind.
     */
    @BindView(R.id.edt_pipeMeterials)
    EditText edtPipeMeterials;
    /**
     * Checked on every edit by the watcher from initPipeDiameterListenr, which only recolours the
     * background and never changes the text.
     */
    @BindView(R.id.edt_pipeRadius)
    EditText edtPipeRadius;
    @BindView(R.id.edt_startWell)
    EditText edtStartWell;
    @BindView(R.id.edt_taskNmae)
    EditText edtTaskNmae;
    @BindView(R.id.edt_taskNum)
    EditText edtTaskNum;
    @BindView(R.id.edt_taskPlace)
    EditText edtTaskPlace;
    @BindView(R.id.edt_taskUnit)
    EditText edtTaskUnit;
    @BindView(R.id.endWell)
    EditText endWell;
    @BindView(R.id.pipeLength)
    EditText pipeLength;

    /**
     * The displayed text of each picker is what getCurrentRecordTaskInfo stores, so typed free
     * text and chosen entries end up in the same place.
     */
    @BindView(R.id.mSp_pipeKind)
    MySpinner mSpPipeKind;
    @BindView(R.id.mSp_pipeMeterials)
    MySpinner mSpPipeMeterials;
    @BindView(R.id.mSp_placeImportance)
    MySpinner mSpPlaceImportance;
    @BindView(R.id.mSp_taskDerection)
    MySpinner mSpTaskDerection;
    @BindView(R.id.msp_soidInfluence)
    MySpinner mspSoidInfluence;


    /**
     * List of saved task entries; its adapter is created here but filled and moved by the
     * presenter.
     */
    @BindView(R.id.recycleView_rBantou)
    RecyclerView recycleViewRBantou;
    @BindView(R.id.rl_containerRBantouMain)
    RelativeLayout rlContainerRBantouMain;

    /**
     * Besides being a clear-all button, a null value here is treated in runOnMainThread as a sign
     * that the views are gone.
     */
    @BindView(R.id.tv2Btn_clearAllItem)
    TextView tv2Btn_clearAllItem;

    /**
     * Built in initAdapter from string arrays; the picker listeners look up the chosen label by
     * position in the matching adapter.
     */
    private TextSpinnerAdapter sortAdapter;
    private TextSpinnerAdapter directionAdapter;
    private TextSpinnerAdapter guanCaiAdapter;
    private TextSpinnerAdapter soilAdapter;
    private TextSpinnerAdapter regionalAdapter;

    /**
     * Created in initRecyclerView and receives every list-button action from onViewClicked.
     */
    private RecordHeadPresentImpl recordHeadPresent;

    /**
     * Told about the final record in commit() just before the dialog dismisses itself.
     */
    public OnRecordHeadCommitListener onRecordHeadCommitListener;
    /**
     * The free-text box most recently shown; onViewClicked closes it first so its text reaches the
     * picker before the form is read.
     */
    private TextView currentEdittext;
    private int mPopupDismissWho;
    /**
     * Created in doAfterCreateDialog and released in onDismiss.
     */
    private DeviceStatePresentImpl deviceStatePresent;

    @Override
    protected int getLayout() {
        return R.layout.record_bantou;
    }

    @Override
    protected void doOnDismiss() {

    }

    @Override
    protected void doAfterCreateDialog() {
        // initRecyclerView creates recordHeadPresent, and initSpinner builds the adapters the
        // picker listeners read, so both must run before any click can arrive.
        initRecyclerView();
        initSpinner();
        // Touching the list or the background pulls focus off an open text box, which fires
        // onFocusChange and copies its text; returning false leaves the touch free for scrolling
        // and child views.
        recycleViewRBantou.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocuse(v);
                return false;
            }
        });
        rlContainerRBantouMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getFocuse(v);
                return false;
            }
        });
        // Only the two boxes whose pickers offer free text at position 0 get these listeners.
        edtPipeKind.setOnFocusChangeListener(this);
        edtPipeKind.setOnEditorActionListener(this);
        edtPipeMeterials.setOnFocusChangeListener(this);
        edtPipeMeterials.setOnEditorActionListener(this);

        deviceStatePresent = new DeviceStatePresenter(this);
        // Starts the presenter's broadcast handling, which drives the status setters below until
        // release() in onDismiss.
        deviceStatePresent.initBroadCast();

        initPipeDiameterListenr();
    }

    /**
     * Recolours the diameter box as the user types, without blocking or changing the input.
     */
    private void initPipeDiameterListenr() {
        edtPipeRadius.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts either "width*height" or a single diameter; anything else is marked red
                Pattern patternHeng = Pattern.compile("[1-9][0-9]+[*][0-9]+");
                // Both patterns must match the whole text: "120*80" matches the first pattern and
                // "300" the second, while "8" or "08" match neither, because each number must
                // start with 1 to 9 and have at least two digits.
                Pattern patternShu = Pattern.compile("[1-9][0-9]+");
                String text = edtPipeRadius.getText().toString();
                Matcher matcherNeng = patternHeng.matcher(text);
                Matcher matcherShu = patternShu.matcher(text);
                boolean matchHeng = matcherNeng.matches();
                boolean isMatchShu = matcherShu.matches();

                // An empty box counts as valid, so a cleared field is not marked red.
                if (matchHeng || isMatchShu || TextUtils.isEmpty(text)) {
                    edtPipeRadius.setBackground(getResources().getDrawable(R.drawable.bg_edt));
                } else {
                    edtPipeRadius.setBackground(getResources().getDrawable(R.drawable.bg_edt_red));
                }
            }
        });
    }

    /**
     * The presenter is handed the adapter, so it controls the list contents while the dialog only
     * sets up layout.
     */
    private void initRecyclerView() {
        recycleViewRBantou.setLayoutManager(new LinearLayoutManager(getContext()));
        TaskListAdapter taskListAdapter = new TaskListAdapter(getContext());
        recycleViewRBantou.setAdapter(taskListAdapter);
        recordHeadPresent = new RecordHeadPresenter(taskListAdapter, this);
    }

    /**
     * Making the touched view focusable and asking for focus takes focus away from any open text
     * box; the keyboard is then hidden using that view's window token.
     */
    private void getFocuse(View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null)
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reacts only to losing focus; gaining focus needs no action.
        if (!hasFocus) {
            dissmissEditext((TextView) v);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On Done the keyboard is hidden and the text copied; returning false lets the default
        // editor handling continue.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null)
                mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dissmissEditext(v);
        }
        return false;
    }


    /**
     * Uses the root container's token because the box that opened the keyboard may already be
     * hidden.
     */
    private void dismissSoftInput() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null)
            mInputMethodManager.hideSoftInputFromWindow(rlContainerRBantouMain.getWindowToken(), 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with initBroadCast so status updates stop once the dialog is gone.
        deviceStatePresent.release();
    }

    /**
     * The isShown check makes repeat calls harmless: after Done hides the box, it loses focus and
     * onFocusChange calls this again, but the now hidden box is skipped.
     */
    private void dissmissEditext(TextView v) {
        if (v.isShown()) {
            v.setVisibility(View.GONE);
            // Picks the picker that matches the box's id and gives it the typed text; ids with no
            // match only hide the box.
            switch (v.getId()) {
                case R.id.edt_pipeKind:
                    mSpPipeKind.setText(v.getText().toString());
                    break;
                case R.id.edt_pipeMeterials:
                    mSpPipeMeterials.setText(v.getText().toString());
                    break;
                case R.id.edt_placeImportance:
                    mSpPlaceImportance.setText(v.getText().toString());
                    break;
                case R.id.edt_soidInfluence:
                    mspSoidInfluence.setText(v.getText().toString());
                    break;
                case R.id.edt_taskDerection:
                    mSpTaskDerection.setText(v.getText().toString());
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.tv2Btn_addItem, R.id.tv2Btn_deleteItem, R.id.tv2Btn_changeItem, R.id.tv2Btn_firstItem,
            R.id.tv2Btn_lastItem, R.id.tv2Btn_clearAllItem, R.id.tv2Btn_nextItem, R.id.tv2Btn_endItem,
            R.id.cmt_backGo, R.id.img_authority, R.id.img_connectedState, R.id.img_exit
    })
    public void onViewClicked(View v) {
        // Closing an open box here means a typed pipe kind reaches mSpPipeKind before
        // getCurrentRecordTaskInfo reads it for add, change or commit.
        if (currentEdittext != null && currentEdittext.isShown()) {
            dismissSoftInput();
            dissmissEditext(currentEdittext);
        }
        switch (v.getId()) {
            case R.id.tv2Btn_addItem:
                // Each add or change sends a new snapshot of the form, not a live link to the
                // views.
                recordHeadPresent.addItem(getCurrentRecordTaskInfo());
                break;
            case R.id.tv2Btn_deleteItem:
                recordHeadPresent.deleteItem();
                break;
            case R.id.tv2Btn_changeItem:
                recordHeadPresent.changeItem(getCurrentRecordTaskInfo());
                break;
            case R.id.tv2Btn_firstItem:
                recordHeadPresent.startItem();
                break;
            case R.id.tv2Btn_lastItem:
                recordHeadPresent.lastItem();
                break;
            case R.id.tv2Btn_clearAllItem:
                // The confirmation needs the activity's fragment manager, so nothing happens once
                // the fragment is detached.
                if (getActivity() == null) return;
                RemindDialog remindDialog = RemindDialog.getInstance(getString(R.string.remind)
                        , getString(R.string.isClearAllItem)
                        , true);
                remindDialog.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void sure(Object o) {
                        // The list is cleared only after the user confirms; cancel does nothing.
                        recordHeadPresent.deleteAllItem();
                    }

                    @Override
                    public void cancel() {
                    }
                });
                FragmentUtil.showDialogFragment(getActivity().getSupportFragmentManager(), remindDialog, "RemindDialog");
                break;
            case R.id.tv2Btn_nextItem:
                recordHeadPresent.nextItem();
                break;
            case R.id.tv2Btn_endItem:
                recordHeadPresent.endItem();
                break;
            case R.id.cmt_backGo:
                // Only hands the snapshot to the presenter; the dialog closes in commit() below.
                recordHeadPresent.commite(getCurrentRecordTaskInfo());
                break;
            case R.id.img_exit:
                RemindDialog instance = RemindDialog.getInstance(getString(R.string.exit)
                        , getString(R.string.isExitApp)
                        , true);
                instance.setOnCancelSureListener(new OnCancelSureListener() {
                    @Override
                    public void sure(Object o) {
                        ((BaseActivity) getActivity()).removeALLActivity(getClass());
                    }

                    @Override
                    public void cancel() {
                    }
                });
                FragmentUtil.showDialogFragment(getMyFragmentManager(), instance, "RemindDialog");
                break;
            case R.id.img_connectedState:
                // The presenter shows its connection-state view using the activity's fragment
                // manager.
                deviceStatePresent.showConnecState(getMyFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Pipe kind and materials treat position 0 as a free-text choice; the other three pickers use
     * every entry as a plain label.
     */
    private void initSpinner() {
        initAdapter();
        mSpPipeKind.setAdapter(sortAdapter);
        mSpTaskDerection.setAdapter(directionAdapter);
        mSpPipeMeterials.setAdapter(guanCaiAdapter);
        mSpPlaceImportance.setAdapter(regionalAdapter);
        mspSoidInfluence.setAdapter(soilAdapter);

        mSpPipeKind.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moving focus to the container first closes any box that is already open before
                // the new choice is applied.
                getFocuse(rlContainerRBantouMain);
                // Example: choosing position 0 closes the popup and shows, focuses and remembers
                // edtPipeKind; choosing position 3 writes sortAdapter's string 3 into the picker.
                if (position == 0) {
                    mSpPipeKind.dismissPop();
                    mPopupDismissWho = 0;
                    edtPipeKind.setVisibility(View.VISIBLE);
                    edtPipeKind.requestFocus();
                    currentEdittext = edtPipeKind;
                } else {
                    String text = sortAdapter.getString(position);
                    mSpPipeKind.setText(text);
                    mSpPipeKind.dismissPop();
                }
            }
        });

        mSpTaskDerection.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No position is special here, so every entry is written straight into the picker.
                getFocuse(rlContainerRBantouMain);
                String text = directionAdapter.getString(position);
                mSpTaskDerection.setText(text);
                mSpTaskDerection.dismissPop();
            }
        });

        mSpPipeMeterials.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getFocuse(rlContainerRBantouMain);
                // Same free-text path as the pipe-kind picker, using edtPipeMeterials.
                if (position == 0) {
                    mSpPipeMeterials.dismissPop();
                    mPopupDismissWho = 2;
                    edtPipeMeterials.setVisibility(View.VISIBLE);
                    edtPipeMeterials.requestFocus();
                    currentEdittext = edtPipeMeterials;
                } else {
                    String text = guanCaiAdapter.getString(position);
                    mSpPipeMeterials.setText(text);
                    mSpPipeMeterials.dismissPop();
                }
            }
        });

        mSpPlaceImportance.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getFocuse(rlContainerRBantouMain);
                String text = regionalAdapter.getString(position);
                mSpPlaceImportance.setText(text);
                mSpPlaceImportance.dismissPop();
            }
        });

        mspSoidInfluence.setOnItemSelectedListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getFocuse(rlContainerRBantouMain);
                String text = soilAdapter.getString(position);
                mspSoidInfluence.setText(text);
                mspSoidInfluence.dismissPop();
            }
        });
    }

    /**
     * Each picker gets its own adapter, so the label lookups by position never mix lists.
     */
    private void initAdapter() {
        sortAdapter = new TextSpinnerAdapter(getContext());
        directionAdapter = new TextSpinnerAdapter(getContext());
        guanCaiAdapter = new TextSpinnerAdapter(getContext());
        soilAdapter = new TextSpinnerAdapter(getContext());
        regionalAdapter = new TextSpinnerAdapter(getContext());

        // The order of each array decides what a position means; for the sort and guancai arrays,
        // entry 0 is the one that opens the free-text box.
        sortAdapter.setStrings(getResources().getStringArray(R.array.record_task_sort));
        directionAdapter.setStrings(getResources().getStringArray(R.array.record_task_direction));
        guanCaiAdapter.setStrings(getResources().getStringArray(R.array.record_task_guancai));
        soilAdapter.setStrings(getResources().getStringArray(R.array.record_task_soil_effect));
        regionalAdapter.setStrings(getResources().getStringArray(R.array.record_task_regional_important));
    }

    /**
     * Drops the runnable when the views or the activity are gone, so late presenter callbacks do
     * not touch a closed dialog.
     */
    @Override
    public void runOnMainThread(Runnable run) {
        if (tv2Btn_clearAllItem == null || getActivity() == null) return;
        getActivity().runOnUiThread(run);
    }

    /**
     * Needs the fragment to be attached, because it calls getSupportFragmentManager on
     * getActivity() directly.
     */
    @Override
    public FragmentManager getMyFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Fills the form field by field, mirroring getCurrentRecordTaskInfo; a null record or unbound
     * views leave the form as it is.
     */
    @Override
    public void initEdtData(RecordTaskInfo taskInfo) {
        if (taskInfo == null || edtTaskNmae == null) return;
        edtTaskNmae.setText(taskInfo.getTask_name());
        edtTaskNum.setText(taskInfo.getTask_num());
        edtInspector.setText(taskInfo.getTask_inspector());
        mSpTaskDerection.setText(taskInfo.getTask_direction());
        edtStartWell.setText(taskInfo.getTask_wellStart());
        mSpPipeKind.setText(taskInfo.getTask_pipeKind());
        mSpPipeMeterials.setText(taskInfo.getTask_meterials());
        mSpPlaceImportance.setText(taskInfo.getPlaceImportance());
        mspSoidInfluence.setText(taskInfo.getSoilInfluence());
        edtTaskPlace.setText(taskInfo.getTask_place());
        edtTaskUnit.setText(taskInfo.getTask_unit());
        endWell.setText(taskInfo.getTask_wellEnd());
        edtPipeHeight.setText(taskInfo.getWellHeight());
        edtPipeRadius.setText(taskInfo.getTask_pipeRadius());
        pipeLength.setText(taskInfo.getPipeLength());
        edtLoadPower.setText(taskInfo.getPowerState());
    }

    /**
     * Scrolls only to existing rows: with 5 items, position 4 scrolls and position 5 is ignored.
     */
    @Override
    public void scrollToPosition(int position) {
        if (recycleViewRBantou == null) return;
        if (((TaskListAdapter) recycleViewRBantou.getAdapter()).getItemCount() > position) {
            recycleViewRBantou.scrollToPosition(position);
        }
    }

    /**
     * Passes the record to the listener, if one is set, and then closes the dialog whether or not
     * a listener exists.
     */
    @Override
    public void commit(RecordTaskInfo taskInfo) {
        if (onRecordHeadCommitListener != null) {
            onRecordHeadCommitListener.commit(taskInfo);
        }
        dismiss();
    }

    /**
     * Builds a new record on each call from the current text of every box and picker; empty fields
     * become empty strings.
     */
    private RecordTaskInfo getCurrentRecordTaskInfo() {
        RecordTaskInfo taskInfo = new RecordTaskInfo();
        taskInfo.setTask_name(edtTaskNmae.getText().toString());
        taskInfo.setTask_num(edtTaskNum.getText().toString());
        taskInfo.setTask_inspector(edtInspector.getText().toString());
        taskInfo.setTask_direction(mSpTaskDerection.getText().toString());
        taskInfo.setTask_wellStart(edtStartWell.getText().toString());
        taskInfo.setTask_pipeKind(mSpPipeKind.getText().toString());
        taskInfo.setTask_meterials(mSpPipeMeterials.getText().toString());
        taskInfo.setPlaceImportance(mSpPlaceImportance.getText().toString());
        taskInfo.setSoilInfluence(mspSoidInfluence.getText().toString());
        taskInfo.setTask_place(edtTaskPlace.getText().toString());
        taskInfo.setTask_unit(edtTaskUnit.getText().toString());
        taskInfo.setTask_wellEnd(endWell.getText().toString());
        taskInfo.setWellHeight(edtPipeHeight.getText().toString());
        taskInfo.setTask_pipeRadius(edtPipeRadius.getText().toString());
        taskInfo.setPipeLength(pipeLength.getText().toString());
        taskInfo.setPowerState(edtLoadPower.getText().toString());
        return taskInfo;
    }

    /**
     * Setting this before the dialog commits decides who receives the final record.
     */
    public void setOnRecordHeadCommitListener(OnRecordHeadCommitListener onRecordHeadCommitListener) {
        this.onRecordHeadCommitListener = onRecordHeadCommitListener;
    }

    /**
     * Shows the percentage with a "%" suffix, on a background drawable chosen by the caller.
     */
    @Override
    public void setTeminalBattery(int percent, int drawableRes) {
        if (tvTerminalBattery == null) return;
        tvTerminalBattery.setText(percent + "%");
        tvTerminalBattery.setBackgroundResource(drawableRes);
    }

    /**
     * Same display format as the terminal battery, written into the device battery label.
     */
    @Override
    public void setDeviceBattery(int percent, int drawable) {
        if (tvTerminalBattery == null) return;
        tvDeviceBattery.setText(percent + "%");
        tvDeviceBattery.setBackgroundResource(drawable);
    }

    /**
     * Each of the three authority states only swaps the icon of imgAuthority.
     */
    @Override
    public void setHasAuthority() {
        if (imgAuthority == null) return;
        imgAuthority.setImageResource(R.mipmap.authority_has);
    }

    @Override
    public void setAuthorityWarning() {
        if (imgAuthority == null) return;
        imgAuthority.setImageResource(R.mipmap.authority_warning);
    }

    @Override
    public void setLoseAuthority() {
        if (imgAuthority == null) return;
        imgAuthority.setImageResource(R.mipmap.authority_no);
    }

    /**
     * Connected and warning share the connected icon and differ only in whether the warning
     * overlay is visible.
     */
    @Override
    public void setConnectSuccess() {
        if (imgConnectedState == null) return;
        imgConnectedState.setImageResource(R.mipmap.connect);
        imgConnectedWarning.setVisibility(View.GONE);
    }

    @Override
    public void setConnectWarning() {
        if (imgConnectedState == null) return;
        imgConnectedState.setImageResource(R.mipmap.connect);
        imgConnectedWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void setConnectBreakOff() {
        if (imgConnectedState == null) return;
        imgConnectedState.setImageResource(R.mipmap.disconnect);
        imgConnectedWarning.setVisibility(View.GONE);
    }

    /**
     * With isOnlyBabyCamera set, the second battery and its title are hidden and the first is
     * titled as the crawler; otherwise both show, with the first titled battery1.
     */
    @Override
    public void setCrawlerBattery1(int percent, int loadLevelResource, boolean isOnlyBabyCamera) {
        if (tvCrawlerBattery1 == null) return;
        tvCrawlerBattery1.setText(percent + "%");
        tvCrawlerBattery1.setBackgroundResource(loadLevelResource);
        if (isOnlyBabyCamera) {
            tvCrawlerBattery2.setVisibility(View.GONE);
            tvCrawlerBattery2Title.setVisibility(View.GONE);
            tvCrawlerBattery1Title.setText(R.string.crawler);
        } else {
            tvCrawlerBattery2.setVisibility(View.VISIBLE);
            tvCrawlerBattery2Title.setVisibility(View.VISIBLE);
            tvCrawlerBattery1Title.setText(R.string.battery1);
        }
    }

    /**
     * Updates only the second label; whether it is visible is set by setCrawlerBattery1.
     */
    @Override
    public void setCrawlerBattery2(int percent, int loadLevel) {
        if (tvCrawlerBattery2 == null) return;
        tvCrawlerBattery2.setText(percent + "%");
        tvCrawlerBattery2.setBackgroundResource(loadLevel);
    }

    @Override
    public void setRemoteDeviceInfo(CrawlerInfo crawlerInfo, CableInfo cableInfo) {

    }

    /**
     * Callback that receives the final record when the dialog commits.
     */
    public interface OnRecordHeadCommitListener {
        void commit(RecordTaskInfo taskInfo);
    }
}
