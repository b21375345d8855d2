/*
 * A settings page with a persisted mode switch and a list of value rows. Toggling the switch calls
 * DeviceArgHelper's head or end write and then stores the switch state in shared preferences.
 * Tapping a row's max/min action opens a ValueSetDialog for that row's action type. Outside
 * callers push list data through setAdapterList. Redraws are held back while the list is dragged
 * or settling, and one full refresh runs when scrolling stops.
 */
package com.alratia.robot.ui.fragments;

import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseFragment;
import com.alratia.robot.helpers.DeviceArgHelper;
import com.alratia.robot.model.SpecialistModelInfo;
import com.alratia.robot.ui.adapters.SpecialistAdapter;
import com.alratia.robot.ui.dialogs.ValueSetDialog;
import com.alratia.robot.utils.FragmentUtil;

import java.util.List;

/**
 * 设备状态到值范围设置的页面
 */
public class DeviceStateSetFragment extends BaseFragment {

    /**
     * Public min/max bounds for each quantity; nothing in this class reads them.
     */
    public static final int ELECTRICITY_MAX = 4500;
    public static final int ELECTRICITY_MIN = 0;
    public static final int SPEED_MIN = 0;
    public static final int SPEED_MAX = 2000;
    public static final int VOLTAGE_MIN = 0;
    public static final int VOLTAGE_MAX = 60;
    public static final int TEMPERATURE_MIN = 0;
    public static final int TEMPERATURE_MAX = 80;
    public static final int QINGFU_MIN = -35;
    public static final int QINGFU_MAX = 35;
    public static final int QINGFU_PITCH_MIN = -35;
    public static final int QINGFU_PITCH_MAX = 35;
    public static final int AIRPRESURE_MIN = 0;
    public static final int AIRPRESURE_MAX = 25;
    //是否开启专家模式
    public static final String KEY_IS_SPECIALIST_MODEL = DeviceStateSetFragment.class.getSimpleName() + "KEY_IS_SPECIALIST_MODEL";
    /**
     * Each key is the class's simple name plus a suffix, e.g.
     * "DeviceStateSetFragmentKEY_MIN_AIRPRESURE", so renaming the class changes every key and old
     * stored values are no longer found.
     */
    public static final String KEY_MIN_ANGLE_QINGFU = DeviceStateSetFragment.class.getSimpleName() + "KEY_MIN_ANGLE_QINGFU";
    public static final String KEY_MAX_ANGLE_QINGFU = DeviceStateSetFragment.class.getSimpleName() + "KEY_MAX_ANGLE_QINGFU";
    public static final String KEY_MIN_ANGLE_PITCH_QINGFU = DeviceStateSetFragment.class.getSimpleName() + "KEY_MIN_ANGLE_PITCH_QINGFU";
    public static final String KEY_MAX_ANGLE_PITCH_QINGFU = DeviceStateSetFragment.class.getSimpleName() + "KEY_MAX_ANGLE_PITCH_QINGFU";
    public static final String KEY_MIN_AIRPRESURE = DeviceStateSetFragment.class.getSimpleName() + "KEY_MIN_AIRPRESURE";
    public static final String KEY_MAX_AIRPRESURE = DeviceStateSetFragment.class.getSimpleName() + "KEY_MAX_AIRPRESURE";
    @BindView(R.id.switch_offset)
    Switch switchOffset;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SpecialistAdapter mAdapter;

    /**
     * True while the list is being dragged or is settling after a fling; while true,
     * setAdapterList stores new data but does not redraw.
     */
    private boolean isRecyclerPress;

    @Override
    protected int getLayout() {
        return R.layout.fragment_devicestate;
    }

    @Override
    protected void doAfterCreateView() {
        iniRecycler();
        // Defaults to false when nothing is stored; the checked state is restored before the
        // listener is attached, so restoring it does not trigger a head or end write.
        boolean isSpecialist = BaseApplication.getSharedPreferences().getBoolean(KEY_IS_SPECIALIST_MODEL, false);
        switchOffset.setChecked(isSpecialist);
        switchOffset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DeviceArgHelper.getInstance().writeHtmlHead();
                } else {
                    //关闭的时候采用end方法
                    DeviceArgHelper.getInstance().writeHtmlEnd();
                }
                // The helper write runs first, then commit() saves the new state synchronously on
                // the UI thread.
                BaseApplication.getSharedPreferences().edit().putBoolean(KEY_IS_SPECIALIST_MODEL, isChecked).commit();

            }
        });

    }

    private void iniRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SpecialistAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        // Each row click passes its action type straight to showValueSetDialog.
        mAdapter.setListSetMaxMinClickListener(new SpecialistAdapter.OnListSetMaxMinClickListener() {
            @Override
            public void click(String actionType) {
                showValueSetDialog(actionType);
            }
        });
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as pressed; any other state (idle) clears the
                // flag and redraws, so data that setAdapterList stored during the scroll is shown.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //手指开始拖动recycler
                    isRecyclerPress = true;

                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    //手指掀起，手指滑动惯性后的恢复位置
                    isRecyclerPress = true;
                } else {
                    isRecyclerPress = false;
                    // The refresh is posted through the hosting activity, and the adapter is
                    // checked for null inside the runnable.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

            }
        });

    }

    private void showValueSetDialog(String actionType) {
        // A new dialog is built for each action type and shown under the fixed tag
        // "ValueSetDialog".
        ValueSetDialog valueSetDialog = ValueSetDialog.getInstance(actionType);
        FragmentUtil.showDialogFragment(getFragmentManager(), valueSetDialog, "ValueSetDialog");
    }


    @Override
    public void renewData() {

    }

    /**
     * Does nothing until iniRecycler has created the adapter. The list is always replaced, but the
     * redraw is skipped while scrolling, and the idle branch of the scroll listener catches up
     * later.
     */
    public void setAdapterList(List<SpecialistModelInfo> list) {
        if (mAdapter != null) {
            mAdapter.setList(list);
            if (!isRecyclerPress) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
