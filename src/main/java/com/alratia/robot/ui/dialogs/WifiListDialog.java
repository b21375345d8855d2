/*
 * Shows a dialog that lists nearby Wi-Fi networks whose SSID contains WIFI_AP, with signal
 * strength and a mark on the one the device is connected to. doAfterCreateDialog creates WifiAdmin
 * and the list, turns Wi-Fi on, starts a scan, builds the loading dialog and registers a
 * WifiStateReceiver, then runs a first refresh. Each refresh is queued on
 * BaseApplication.MAIN_EXECUTOR, and the filtered result is handed to the adapter inside
 * runOnUiThread. Pressing Connect starts the Wi-Fi service for the chosen row, shows the loading
 * dialog and schedules runnable 5 seconds later to hide it and refresh again. onDismiss removes
 * that pending runnable and releases the receiver, so neither refreshes the list after the dialog
 * closes.
 */
package com.alratia.robot.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.helpers.LogHelper;
import com.alratia.robot.helpers.WifiAdmin;
import com.alratia.robot.helpers.WifiUtil;
import com.alratia.robot.model.WifiInfo;
import com.alratia.robot.services.WifiStateReceiver;
import com.alratia.robot.ui.adapters.WifiListAdapter;
import com.alratia.robot.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WifiListDialog extends BaseDialogFragment{


    /**
     * Substring filter on the SSID, matched case-sensitively; scan results whose SSID does not
     * contain it never reach the list.
     */
    private static final String WIFI_AP = "Gator-S1";
    @BindView(R.id.img_cancelOsd)
    ImageView imgCancelOsd;
    @BindView(R.id.recy_wifiList)
    RecyclerView recyWifiList;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv2Btn_refersh)
    TextView tv2BtnRefersh;
    @BindView(R.id.tv2Btn_connect)
    TextView tv2BtnConnect;
    @BindView(R.id.tv_noDevice)
    TextView tvNoDevice;

    /**
     * Created in initRecyView, replaced wholesale by each refresh, and read by the Connect click
     * for the selected row.
     */
    private WifiListAdapter adapter;
    private WifiAdmin wifiAdmin;



    /**
     * Must run before refershWifi, because both UI posts in the refresh call adapter.setList.
     */
    private void initRecyView(){
        recyWifiList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WifiListAdapter(getContext());
        recyWifiList.setAdapter(adapter);

    }
    @Override
    protected int getLayout() {
        return R.layout.dialog_wifi_list;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected float setWidthScale() {
        return 0.65f;
    }

    @Override
    protected float setHeightScale() {
        return 0.7f;
    }

    @Override
    protected void doAfterCreateDialog() {
        // Created first because initWifiListener's callbacks and refershWifi both use it.
        wifiAdmin = new WifiAdmin(getContext());

        initRecyView();

        wifiAdmin.openWifi();
        wifiAdmin.startScan();
        // The loading dialog is only built here; it is shown on a Connect click and hidden by
        // runnable.
        mLoadingDialog = DialogUtils.showLoadingDialog(getContext());

        // Registered before the first refresh, so a connectivity or RSSI broadcast from then on
        // triggers another refresh with no user action.
        initWifiListener();

        refershWifi();

    }


    @Override
    protected void doOnDismiss() {

    }

    /**
     * Set in initWifiListener, then released and set to null in onDismiss, so a second dismiss
     * skips the release.
     */
    private WifiStateReceiver mWifiStateReceiver;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The bound view is null once the binding has been cleared; removing the callbacks keeps
        // the pending 5-second refresh from running after dismiss.
        if(tv2BtnConnect != null){
            tv2BtnConnect.removeCallbacks(runnable);
        }
        if(mWifiStateReceiver != null){
            mWifiStateReceiver.release();
        }
        mWifiStateReceiver = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * 收集扫描到的WIFI
     */
    private void refershWifi(){
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                wifiAdmin.openWifi();
                // Each refresh asks for a new scan again before reading the result list, including
                // refreshes fired by the receiver.
                wifiAdmin.startScan();

                List<ScanResult> list = wifiAdmin.getWifiList();
                String currentSsid = wifiAdmin.getSSID();
                String currentIp = wifiAdmin.getIpAddress();
                // An empty or all-zero IP is treated as not connected: the current SSID is
                // cleared, so no row gets connect state 1.
                if(TextUtils.isEmpty(currentIp) || currentIp.equals("0.0.0.0")){
                    currentSsid = "";
                }
                if(currentSsid != null){
                    // getSSID returns the name wrapped in double quotes, so they are stripped to
                    // compare it with scan SSIDs, which are stripped the same way below.
                    currentSsid = currentSsid.replaceAll("\"", "");
                }
                // With no scan results at all, the no-device label is shown and the adapter gets
                // an empty list instead of keeping old rows.
                if(list == null || list.size() == 0){
                    // getActivity() returns null once the fragment is detached, so a refresh that
                    // finishes after dismiss posts nothing, here and in the post below.
                    Activity activity = getActivity();
                    if(activity == null){
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvNoDevice.setVisibility(View.VISIBLE);
                            adapter.setList(new ArrayList<>());
                        }
                    });

                    return;
                }


                final List<WifiInfo> wifiInfoList = new ArrayList<>();
                for (ScanResult scanResult : list){
                    String ssid = scanResult.SSID;
                    if(ssid != null){
                        ssid = ssid.replaceAll("\"", "");
                    }
                    // Results with an empty name, such as hidden networks, are skipped before the
                    // filter.
                    if(TextUtils.isEmpty(ssid)){
                        continue;
                    }
                    if(!ssid.contains(WIFI_AP)){
                        continue;
                    }
                    WifiInfo item = new WifiInfo();
                    item.setSsid(ssid);
                    // State 1 marks the network equal to the current SSID; the Connect click only
                    // starts a connection for rows in state 0.
                    if(ssid.equals(currentSsid)){
                        item.setConnectState(1);
                        LogHelper.printLog("ssid = " + ssid  + " sign = " + wifiAdmin.getRssi());
                    }else{
                        item.setConnectState(0);
                    }
                    // ScanResult.level is RSSI in dBm and is usually negative, so adding 100 gives
                    // a larger number for a stronger signal: -55 dBm becomes 45 and -80 dBm
                    // becomes 20.
                    item.setWifiPower(scanResult.level+100);
                    wifiInfoList.add(item);
                }

                Activity activity = getActivity();
                if(activity == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The label follows the filtered count, so a scan that found only
                        // non-matching networks still shows no device.
                        if(wifiInfoList.size() == 0){
                            tvNoDevice.setVisibility(View.VISIBLE);
                        }else{
                            tvNoDevice.setVisibility(View.GONE);
                        }
                        // With exactly one match, the Wi-Fi service is started at once for that
                        // SSID with no click needed, and the single row is still shown.
                        if(wifiInfoList.size() == 1){
                            WifiUtil.startWifiService(getContext(),wifiInfoList.get(0).getSsid());
                        }else{
                            // strongest signal first
                            Comparator<WifiInfo> comparator=new Comparator<WifiInfo>(){
                                @Override
                                public int compare(WifiInfo wifiInfo, WifiInfo t1) {
                                    // Sorts in descending order: powers 20, 45, 30 become 45, 30,
                                    // 20. Collections.sort is stable, so equal powers keep their
                                    // scan order.
                                    if(wifiInfo.getWifiPower()>t1.getWifiPower()){
                                        return -1;
                                    }else if(wifiInfo.getWifiPower()<t1.getWifiPower()){
                                        return 1;
                                    }else{
                                        return 0;
                                    }
                                }
                            };
                            Collections.sort(wifiInfoList, comparator);
                        }
                        adapter.setList(wifiInfoList);
                    }
                });
            }
        });

    }

    /**
     * One handler for the three clickable views; the binding wraps each in a
     * DebouncingOnClickListener.
     */
    @OnClick({R.id.img_cancelOsd, R.id.tv2Btn_refersh, R.id.tv2Btn_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cancelOsd:
                dismiss();
                break;
            case R.id.tv2Btn_refersh:
                refershWifi();
                break;
            case R.id.tv2Btn_connect:
                //连接选中的
                final int position = adapter.getmPosition();
                // A position of -1 means no row is selected, and the user gets a toast instead.
                if (position != -1){
                    // A row already in connect state 1 gets a toast instead of a new connection
                    // attempt.
                    if(adapter.getList().get(position).getConnectState() == 0){
                        WifiUtil.startWifiService(getContext(), adapter.getmChoosePosition());
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.show();
                            }
                        });
                        // Removing first keeps only one pending runnable, so repeated clicks
                        // restart the 5000 ms wait instead of stacking refreshes.
                        tv2BtnConnect.removeCallbacks(runnable);
                        tv2BtnConnect.postDelayed(runnable, 5000);
                    }else{
                        BaseApplication.toast("已连接！");
                    }

                }else {
                    BaseApplication.toast("请选择要连接的设备！");
                }
                break;
        }
    }

    private Dialog mLoadingDialog;
    /**
     * Runs 5 seconds after a Connect click: it hides the loading dialog if it is still showing and
     * refreshes, so the connected mark reflects the attempt.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            refershWifi();
        }
    };


    private void initWifiListener(){
        mWifiStateReceiver = new WifiStateReceiver();
        mWifiStateReceiver.initWifiReceiver(getContext());
        // Only connectivityAction and rssiChange act, each by refreshing; RSSI can change often,
        // and each change queues another scan and refresh on the executor.
        mWifiStateReceiver.setWifiConnectListener(new WifiStateReceiver.WifiConnectListener() {
            @Override
            public void networkIdsChange(Intent intent) {

            }

            @Override
            public void connectivityAction(Intent intent) {
                refershWifi();
            }

            @Override
            public void wifiStateChange(Intent intent) {

            }

            @Override
            public void gettingIp(Intent intent) {

            }

            @Override
            public void networkStateChange(Intent intent) {

            }

            @Override
            public void rssiChange(Intent intent) {
                refershWifi();
            }
        });
    }
}
