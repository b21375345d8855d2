/*
 * Shows whether the crawler and the cable car are online, as text and a color for each. The
 * starting values travel in the fragment arguments built by getInstance and are applied once the
 * dialog is created. While the dialog is showing, setDeviceBaseState and setDeviceCarState update
 * the same two rows.
 */
package com.alratia.robot.ui.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseDialogFragment;

/**
 * 连接状态: 爬行器 (UDP) 和线缆车的在线状态, 在线广播到来时由 presenter 刷新。
 */
public class ConnectStateDialog extends BaseDialogFragment {

    @BindView(R.id.tv_crawlerConnectState)
    TextView tvCrawlerState;
    @BindView(R.id.tv_cableConnectState)
    TextView tvCableState;

    /**
     * Passing values as arguments rather than constructor fields keeps them when the system
     * recreates the fragment.
     */
    public static ConnectStateDialog getInstance(boolean isCableOnline, boolean isCrawlerOnline) {
        ConnectStateDialog dialog = new ConnectStateDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCableOnline", isCableOnline);
        bundle.putBoolean("isCrawlerOnline", isCrawlerOnline);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_connect_state;
    }

    @Override
    protected float setHeightScale() {
        return 0.4f;
    }

    @Override
    protected float setWidthScale() {
        return 0.4f;
    }

    @Override
    protected boolean canDismissByBackBtn() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void doAfterCreateDialog() {
        Bundle bundle = getArguments();
        // Without arguments, both devices show as offline.
        boolean isCableOnline = bundle != null && bundle.getBoolean("isCableOnline");
        boolean isCrawlerOnline = bundle != null && bundle.getBoolean("isCrawlerOnline");
        showState(tvCrawlerState, isCrawlerOnline);
        showState(tvCableState, isCableOnline);
    }

    /**
     * 爬行器状态
     */
    public void setDeviceBaseState(boolean isOnline) {
        showState(tvCrawlerState, isOnline);
    }

    /**
     * 线缆车状态
     */
    public void setDeviceCarState(boolean isOnline) {
        showState(tvCableState, isOnline);
    }

    private void showState(TextView tv, boolean isOnline) {
        // The views are null before binding and after the bindings are cleared, so a state update
        // arriving at those times is dropped.
        if (tv == null) return;
        tv.setText(isOnline ? R.string.connectStateOnline : R.string.connectStateOffline);
        // Online and offline each use a fixed opaque ARGB color.
        tv.setTextColor(isOnline ? 0xff2e7d32 : 0xffc62828);
    }

    @Override
    protected void doOnDismiss() {

    }
}
