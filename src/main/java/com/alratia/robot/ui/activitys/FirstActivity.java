/*
 * Runs the app-update step that comes before the main screen. An AppUpdateInfo passed in the
 * launching intent's "data" extra is shown in a reminder panel. A DownFileUtil is prepared whose
 * callbacks report progress, turn the finished download into an .apk and hand it to the system
 * installer, or move on to MainActivity on failure. The three buttons choose between downloading,
 * skipping and cancelling a running download, and mUpdateCancelled carries a cancel from the click
 * handler into the download callbacks. When the installer returns, the package file is deleted and
 * this screen closes.
 */
package com.alratia.robot.ui.activitys;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.model.AppUpdateInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.alratia.robot.utils.update_utils.DownFileUtil;
import com.alratia.robot.utils.update_utils.NetSpeedUtil;

import java.io.File;
import java.io.Serializable;

public class FirstActivity extends BaseActivity {
    public static final String KEY_UPDATEINFO = "KEY_UPDATEINFO";
    @BindView(R.id.firstContainer)
    RelativeLayout firstContainer;
    @BindView(R.id.tvNewAppVersion)
    TextView tvNewAppVersion;
    @BindView(R.id.tvNewAppMsg)
    TextView tvNewAppMsg;
    @BindView(R.id.llUpdateRemindContain)
    LinearLayout llUpdateRemindContain;
    @BindView(R.id.update_progressBar)
    ProgressBar updateProgressBar;
    @BindView(R.id.tvUpdatePresent)
    TextView tvUpdatePresent;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.tvUpdateingVersion)
    TextView tvUpdateingVersion;
    @BindView(R.id.llUpdatingContain)
    LinearLayout llUpdatingContain;
    private AppUpdateInfo mAppUpdateInfo;   //升级信息
    private DownFileUtil downFileUtil;      //网络文件下载工具
    private NetSpeedUtil netSpeedUtil;      //网速计算工具
    private long mLastNetSpeedTime;         //上一次网速显示时间
    /**
     * volatile so a cancel set by a click on the UI thread is seen by onSuccess even when the
     * download callback runs on another thread.
     */
    private volatile boolean mUpdateCancelled; //用户已取消升级

    @Override
    protected int setLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        // An absent extra means no update was passed, so the method stops before creating the
        // downloader or the speed meter.
        Serializable extra = getIntent().getSerializableExtra("data");
        if (null == extra) return;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) extra;
        mAppUpdateInfo = appUpdateInfo;
        showUpdateRemindView(appUpdateInfo);
        String fileName;
        // The file name depends on the stored device flag. When it is true, version 3 gives "<app
        // name>_3"; otherwise "_Sonar" is inserted, giving "<app name>_Sonar_3". No extension is
        // added here, and onSuccess and startUpdateDownload both rely on ".apk" being appended
        // later.
        if (SharedpreferenceUtils.getIsSonarHideInDevice()) {
            fileName = getString(R.string.app_name) + "_" + appUpdateInfo.getData().getNum();
        } else {
            fileName = getString(R.string.app_name) + "_Sonar" + "_" + appUpdateInfo.getData().getNum();
        }
        Debug.e("update  filename = " + fileName);
        initFileDownload(FileUtil.getFileSavePath(), fileName);
        netSpeedUtil = new NetSpeedUtil();


    }

    private void initFileDownload(String filePath, String fileName) {
        // The listener's callbacks are how a finished or failed download gets back into this
        // screen; progress and navigation are pushed to the UI thread by the methods they call.
        downFileUtil = new DownFileUtil(filePath, fileName, new DownFileUtil.OnFileDownListener() {
            @Override
            public void setFileMax(long max) {

            }

            @Override
            public void onDownloading(int rate) {
                showUpdateProgress(rate);
            }

            @Override
            public void onSuccess(String filePath) {
                // The download lands under the bare name, so it is renamed with an .apk suffix;
                // startUpdateDownload looks for exactly this suffixed name to reuse the file. The
                // rename happens before the cancel check, so a cancelled download still leaves the
                // .apk on disk.
                File file = new File(filePath);
                File file1 = new File(filePath + ".apk");
                file.renameTo(file1);
                filePath = file1.getAbsolutePath();
                if (mUpdateCancelled) return;
                updateApk(filePath);
            }

            @Override
            public void onFailed() {
                // A failed download skips the update and moves straight on to the main screen.
                enterMainView();
            }
        });
    }

    private void enterMainView() {
        // Null views mean the bindings were cleared, so no navigation is started.
        if (null == llUpdateRemindContain) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MainActivity opens with a fade transition and this activity finishes, so Back
                // does not return to the update prompt.
                ActivityOptions options =
                        ActivityOptions.makeCustomAnimation(context(), R.anim.fade_in2, R.anim.fade_out2);
                Bundle bundle = options.toBundle();
                startActivity(new Intent(context(), MainActivity.class), bundle);
                FirstActivity.this.finish();
            }
        });

    }

    private void showUpdateRemindView(AppUpdateInfo appUpdateInfo) {
        if (null == llUpdateRemindContain) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llUpdateRemindContain.setVisibility(View.VISIBLE);
                // Both the prompt and the progress panel get the version number now, so the
                // progress panel is already filled in when the user taps update.
                tvNewAppVersion.setText(getString(R.string.updateToVersion) + appUpdateInfo.getData().getNum());
                tvUpdateingVersion.setText(getString(R.string.versionNew) + appUpdateInfo.getData().getNum());
                if (!TextUtils.isEmpty(appUpdateInfo.getData().getRemark())) {
                    // The remark may carry a literal backslash followed by n; the regex "\\\\n"
                    // matches those two characters and turns them into a real line break, so
                    // "a\nb" shows on two lines.
                    tvNewAppMsg.setText(getString(R.string.updateContent) + appUpdateInfo.getData().getRemark().replaceAll("\\\\n","\n"));
                }
            }
        });

    }

    @OnClick({R.id.tv2btnUpdateNow, R.id.tv2btnNotUpdate, R.id.tv2btnCancelUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv2btnUpdateNow:
                // The prompt is swapped for the progress panel before the download starts, so
                // progress callbacks draw into a visible panel.
                llUpdateRemindContain.setVisibility(View.GONE);
                llUpdatingContain.setVisibility(View.VISIBLE);
                startUpdateDownload();
                break;
            case R.id.tv2btnNotUpdate:
                llUpdateRemindContain.setVisibility(View.GONE);
                enterMainView();
                break;
            case R.id.tv2btnCancelUpdate:
                // The download is left running; setting the flag before navigating lets onSuccess
                // skip the installer if the download finishes afterwards.
                mUpdateCancelled = true;
                llUpdatingContain.setVisibility(View.GONE);
                enterMainView();
                break;
        }
    }

    private void startUpdateDownload() {
        // With no update info or an empty download URL, the button starts nothing.
        if (mAppUpdateInfo == null || TextUtils.isEmpty(mAppUpdateInfo.getData().getTransurl())) {
            return;
        }
        String filePath = downFileUtil.getFilePath();
        File file = new File(filePath + ".apk");
        Debug.e("update  file exists! " + file.getAbsolutePath());
        // A previously downloaded .apk with the same versioned name is installed directly,
        // skipping the network.
        if (file.exists()) {
            llUpdatingContain.setVisibility(View.GONE);
            updateApk(file.getAbsolutePath());
        } else {
            downFileUtil.downloadDate(mAppUpdateInfo.getData().getTransurl());
        }
    }

    private void showUpdateProgress(final int progress) {
        if (updateProgressBar == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgressBar.setProgress(progress);
                tvUpdatePresent.setText(progress + "%");
                // The percentage refreshes on every callback, but the speed refreshes at most once
                // per second. Because mLastNetSpeedTime starts at 0, the first update always shows
                // a speed. A callback 400 ms after the last speed refresh only changes the
                // percentage.
                if (System.currentTimeMillis() - mLastNetSpeedTime >= 1000) {
                    tvSpeed.setText(netSpeedUtil.getSpeed() + "kbps");
                    mLastNetSpeedTime = System.currentTimeMillis();
                }
            }
        });

    }

    private static final int INSTALL_PACKAGES_REQUESTCODE = 101;
    private String mFilePath;

    /**
     * 跳转至 系统安装界面
     */
    public void updateApk(final String filePath) {
        // The path is kept so onActivityResult can delete the package once the installer returns.
        mFilePath = filePath;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context(), "com.alratia.peekR2.fileProvider", new File(filePath));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(new File(filePath));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // Request code 1 is what onActivityResult checks to know the installer has returned.
        startActivityForResult(intent, 1);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result the installer reports, the downloaded package is deleted, so the next
        // visit downloads it again.
        if (requestCode == 1) {
            if (null != mFilePath) {
                File file = new File(mFilePath);
                if (file.exists()) file.delete();
            }

        }
        // Every returning result closes this screen, including request codes other than 1.
        FirstActivity.this.finish();
    }
}
