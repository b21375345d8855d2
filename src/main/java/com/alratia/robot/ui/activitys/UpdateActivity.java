/*
 * Shows the running version, waits for the update presenter to report whether a newer version
 * exists, and lets the user download and install it. The presenter calls back through the
 * UpdateImpl methods (getUpdateInfo, noData, connectNetFalse, showUpdateProgress,
 * downloadSuccess). Each callback moves to the UI thread with runOnUiThread and returns early if
 * the bound views have been cleared. The download starts only after getUpdateInfo has shown the
 * update button and the user presses it. The finished file is then handed to the system package
 * installer.
 */
package com.alratia.robot.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.model.UpdateInfo;
import com.alratia.robot.presenters.UpdatePresentImpl;
import com.alratia.robot.presenters.impl.UpdatePresenter;
import com.alratia.robot.ui.impl.UpdateImpl;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.LogThreadUtil;
import com.alratia.robot.utils.update_utils.NetSpeedUtil;

import java.io.File;

/**
 * 系统更新：打开时查询新版本，有新版本时可下载并安装（与启动时的更新相同）
 */
public class UpdateActivity extends BaseActivity implements UpdateImpl {

    @BindView(R.id.tv_currentVersion)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_updateState)
    TextView tvUpdateState;
    @BindView(R.id.tv_updateRemark)
    TextView tvUpdateRemark;
    @BindView(R.id.pb_update)
    ProgressBar pbUpdate;
    @BindView(R.id.tv_updatePercent)
    TextView tvUpdatePercent;
    @BindView(R.id.tv2Btn_updateNow)
    TextView tv2BtnUpdateNow;
    @BindView(R.id.img2Btn_goback)
    ImageView img2BtnGoback;

    /**
     * Created in doAfterContentView; onViewClicked and release depend on that having run first.
     */
    private UpdatePresenter updatePresenter;
    private NetSpeedUtil netSpeedUtil;      //网速计算工具
    /**
     * Time of the last progress update that also printed a speed; because it starts at 0, the
     * first progress update always shows one.
     */
    private long mLastNetSpeedTime;         //上一次网速显示时间

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        tvCurrentVersion.setText(getString(R.string.currentVersion) + getVersion());
        // The screen starts in the "checking" state with the button and progress bar hidden, until
        // one of the presenter callbacks replaces that state.
        tvUpdateState.setText(R.string.updateChecking);
        tv2BtnUpdateNow.setVisibility(View.GONE);
        pbUpdate.setVisibility(View.GONE);
        netSpeedUtil = new NetSpeedUtil();
        updatePresenter = new UpdatePresentImpl(this, getVersion(), this);
    }

    @OnClick({R.id.tv2Btn_updateNow, R.id.img2Btn_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv2Btn_updateNow:
                // Hiding the button before the download starts keeps a second press from starting
                // another download.
                tv2BtnUpdateNow.setVisibility(View.GONE);
                pbUpdate.setVisibility(View.VISIBLE);
                updatePresenter.downloadDate();
                LogThreadUtil.writeActionLog("系统更新-立即更新");
                break;
            case R.id.img2Btn_goback:
                removeActivity();
                break;
        }
    }

    @Override
    public void getUpdateInfo(final UpdateInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view fields are set to null when UpdateActivity_ViewBinding.unbind runs, so
                // a callback that arrives after that returns instead of touching a released view.
                if (tvUpdateState == null) return;
                tvUpdateState.setText(getString(R.string.updateToVersion) + info.getVersionNum());
                if (!TextUtils.isEmpty(info.getRemark())) {
                    // The regex matches a literal backslash followed by n, so a remark received as
                    // the plain text a\nb is shown on two lines.
                    tvUpdateRemark.setText(getString(R.string.updateContent) + info.getRemark().replaceAll("\\\\n", "\n"));
                }
                // Only from this point can the user start the download.
                tv2BtnUpdateNow.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void noData() {
        showState(R.string.updateIsNewest);
    }

    @Override
    public void connectNetFalse() {
        showState(R.string.updateNetFailed);
    }

    /**
     * Shared by noData and connectNetFalse; it also hides the progress bar, which matters if a
     * started download had made it visible.
     */
    private void showState(final int strId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvUpdateState == null) return;
                tvUpdateState.setText(strId);
                pbUpdate.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showUpdateProgress(final int p) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pbUpdate == null) return;
                pbUpdate.setProgress(p);
                String text = p + "%";
                // A speed is appended at most once per second, and the updates in between show
                // only the percentage; for example, updates at 0, 400 and 1100 ms show a speed on
                // the first and third only.
                if (System.currentTimeMillis() - mLastNetSpeedTime >= 1000) {
                    mLastNetSpeedTime = System.currentTimeMillis();
                    text = text + "  " + netSpeedUtil.getSpeed() + "kbps";
                }
                tvUpdatePercent.setText(text);
            }
        });
    }

    @Override
    public void downloadSuccess(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the final percentage text before handing the file to the installer; the
                // progress bar itself is left unchanged.
                if (tvUpdatePercent != null) tvUpdatePercent.setText("100%");
                updateApk(filePath);
            }
        });
    }

    /**
     * 跳转至 系统安装界面
     */
    private void updateApk(String filePath) {
        Debug.e("update install " + filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context(), "com.alratia.peekR2.fileProvider", new File(filePath));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(new File(filePath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Older versions take the plain file Uri; this branch sets FLAG_ACTIVITY_NEW_TASK,
            // while the N branch sets only the read-grant flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    @Override
    protected void release() {
        super.release();
        // Lets the presenter stop its work when the screen goes away.
        if (updatePresenter != null) updatePresenter.realese();
    }
}
