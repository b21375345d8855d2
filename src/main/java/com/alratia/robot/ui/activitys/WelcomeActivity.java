/*
 * Shows a splash screen that waits on an app update check, then moves on to MainActivity, or to
 * FirstActivity carrying the update details. The checker's callbacks pick the route. With no
 * update, a message shows and the screen leaves after 2 seconds. On a network failure it leaves
 * after 1 second, and when an update is found it leaves at once. An 8-second timer covers a check
 * that never answers. mIsFinish blocks a second navigation once one has succeeded, and the null
 * checks on bound views make late callbacks do nothing once those views are cleared.
 */
package com.alratia.robot.ui.activitys;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.model.AppUpdateInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.update_utils.UpdateCheckUtil;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.llCheckingContain)
    LinearLayout llCheckingContain;
    @BindView(R.id.tv_updateCheck)
    TextView tvUpdateCheck;
    @BindView(R.id.firstContainer)
    RelativeLayout firstContainer;
    /**
     * Set when an update is reported. The 8-second fallback treats a non-null value as the update
     * branch being taken and stays out.
     */
    private UpdateCheckUtil updateCheckUtil;
    /**
     * Becomes true only after startActivity and finish have both returned without throwing.
     */
    private boolean mIsFinish;
    private AppUpdateInfo mAppUpdateInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        Debug.e("aadssdfsfsfs  " + context().getCacheDir().getAbsolutePath());
        // The current versionName is handed to the checker, which answers through the callbacks
        // below.
        updateCheckUtil = new UpdateCheckUtil(getVersion(), new UpdateCheckUtil.OnUpdateCheckListener() {
            // Reaching the network changes nothing here; the later update or no-update callback
            // decides the route.
            @Override
            public void netOk() {
            }

            @Override
            public void netFailed() {
                // The bound views are nulled on unbind, so a callback that arrives after teardown
                // returns here without navigating.
                if (tvUpdateCheck == null) return;
                enterMainView(1000);
            }

            @Override
            public void hasUpdate(AppUpdateInfo info) {
                if (llCheckingContain == null) return;
                mAppUpdateInfo = info;
                enterUpdateView();
            }

            @Override
            public void noUpdate() {
                if (llCheckingContain == null) return;
                // The message stays up for the 2-second wait before leaving, while the failure
                // path leaves after 1 second without one.
                changUpdateState(getString(R.string.updateIsNoNeed));
                enterMainView(2000);
            }
        });
        // Fallback: go to the main screen if the update check has not answered in time
        llCheckingContain.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llCheckingContain == null) return;
                // Navigates only if nothing has succeeded yet and no update was reported, for
                // example when the checker never called back.
                if (!mIsFinish && mAppUpdateInfo == null) {
                    enterMainView(1000);
                }
            }
        }, 8000);
    }

    private void changUpdateState(final String text) {
        if (tvUpdateCheck != null) {
            // runOnUiThread runs the setter at once when already on the UI thread, and otherwise
            // queues it there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvUpdateCheck.setText(text);
                }
            });
        }
    }

    /**
     * 进入首页
     */
    private void enterMainView(int timeDelay) {
        if (llCheckingContain == null || mIsFinish) return;
        // Posting on the view runs the start on the UI thread after timeDelay milliseconds.
        llCheckingContain.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvUpdateCheck == null) return;
                Bundle bundle = ActivityOptions.makeCustomAnimation(context(),
                        R.anim.fade_in2, R.anim.fade_out2).toBundle();
                try {
                    ActivityCompat.startActivity(WelcomeActivity.this.context()
                            , new Intent(context(), MainActivity.class), bundle);
                    finish();
                    mIsFinish = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, timeDelay);
    }

    /**
     * 立即进入更新分支
     */
    private void enterUpdateView() {
        if (llCheckingContain == null || mIsFinish) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvUpdateCheck == null) return;
                Bundle bundle = ActivityOptions.makeCustomAnimation(context(),
                        R.anim.fade_in2, R.anim.fade_out2).toBundle();
                Intent intent = new Intent(context(), FirstActivity.class);
                // Passes the update details under the "data" key for FirstActivity to read.
                intent.putExtra("data", mAppUpdateInfo);
                try {
                    ActivityCompat.startActivity(context()
                            , intent, bundle);
                    finish();
                    mIsFinish = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return getString(R.string.noVersion);
    }
}
