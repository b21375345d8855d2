/*
 * Shows the app's version name and BaseApplication.robotVersion. When AppEngin.DEV_CRAWLER_VERSION
 * is above zero, it also shows the device UID row (only if a UID is set) and a registration status
 * row. The status comes from AppEngin.DEV_LEFT_TIME: -3 shows the inactive text, -2 permanent
 * activation, -1 the stale text, and any other value a days-remaining text built from that number.
 * getVersion falls back to the noVersion string when the package lookup fails.
 */
package com.alratia.robot.ui.dialogs;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.common.AppEngin;

public class SysInfoDialog extends BaseDialogFragment{

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_crawlerUid)
    TextView tvCrawlerUid;
    @BindView(R.id.llCrawlerUid)
    LinearLayout llCrawlerUid;
    @BindView(R.id.llRegisterStatus)
    LinearLayout llRegisterStatus;
    @BindView(R.id.tv_registerStatus)
    TextView tvRegisterStatus;
    @BindView(R.id.tv_robot_version)
    TextView tvRobotVersion;

    @Override
    protected int getLayout() {
        return R.layout.dialog_sys_info;
    }

    @Override
    protected float setWidthScale() {
        return 0.55f;
    }

    @Override
    protected float setHeightScale() {
        return 0.35f;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Tapping outside the dialog closes it.
        return true;
    }

    @Override
    protected void doOnDismiss() {

    }

    @Override
    protected void doAfterCreateDialog() {
        tvVersion.setText(getVersion());
        tvRobotVersion.setText(BaseApplication.robotVersion);
        //是否使用爬虫
        if(AppEngin.DEV_CRAWLER_VERSION > 0){
            // Without a UID, the UID row keeps the visibility set by the layout.
            if(AppEngin.DEV_UID != null){
                tvCrawlerUid.setText(AppEngin.DEV_UID);
                llCrawlerUid.setVisibility(View.VISIBLE);
            }

            String statusInfo = "";
            // Example: DEV_LEFT_TIME 12 fills the daysRemaining format with "12"; only -3, -2 and
            // -1 get fixed texts.
            switch (AppEngin.DEV_LEFT_TIME){
                case -3:
                    statusInfo = getString(R.string.main_inactive);
                    break;
                case -2:
                    statusInfo = getString(R.string.permanentActivation);
                    break;
                case -1:
                    statusInfo = getString(R.string.stale);
                    break;
                default:
                    statusInfo = getString(R.string.daysRemaining, String.valueOf(AppEngin.DEV_LEFT_TIME));
                    break;
            }

            tvRegisterStatus.setText(statusInfo);
            llRegisterStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up this app's own package with no flags and returns its versionName.
     */
    private String  getVersion() {
        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        // getPackageName()是当前应用的包名，0表示不附加任何标志
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),
                    0);
            String version = packInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after NameNotFoundException, so the screen shows the noVersion text
        // instead.
        return getString(R.string.noVersion);
    }

}
