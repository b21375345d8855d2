/*
 * Abstract activity base that every screen extends to get a shared setup and teardown. onCreate
 * makes the window translucent and keeps the screen on, then runs doBeforeContentView, inflates
 * the layout from setLayoutId, registers the activity with ActivityManager, binds views with
 * ButterKnife and finally runs doAfterContentView. While the activity is shown, the system bars
 * are hidden on resume and hidden again whenever their visibility changes. onDestroy reverses the
 * setup in the order unbind, unregister, then the release hook.
 */
package com.alratia.robot.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alratia.robot.R;
import com.alratia.robot.common.ActivityManager;
import com.alratia.robot.common.Constants;
import com.alratia.robot.helpers.LogHelper;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.LanguageUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public static String TAG = "Dolphin2_debug." + BaseActivity.class.getSimpleName();


    Toast mToast;
    private BaseActivity oContext;
    private Unbinder unbinder;

    private BaseApplication application;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A set isExitApp flag means the app was exited and is now starting again; it is logged
        // once and cleared so later screens don't log it.
        if (Constants.isExitApp) {
            LogHelper.printLog("restart app!!!");
        }
        Constants.isExitApp = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        doBeforeContentView();

        setContentView(setLayoutId());

        // The cast requires the manifest's application class to be BaseApplication or a subclass
        // of it.
        if (application == null) application = (BaseApplication) getApplication();

        oContext = this;
        addActivity();

        // Binding must follow setContentView, because ButterKnife looks up the views in the
        // already inflated layout.
        unbinder = ButterKnife.bind(this, oContext);
        doAfterContentView();

        setSystemUiVisibilityListener();
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the incoming context with the language saved in preferences, so every resource
        // this activity loads resolves in that locale.
        if (base != null) {
            int languge = SharedpreferenceUtils.getSysLanguage();
            base = LanguageUtil.setLanguage(base, languge);   //在这需要进行初始化操作
            super.attachBaseContext(base);
        }
    }

    private void setSystemUiVisibilityListener() {
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                log("system ui visibility change = " + visibility);
                // Re-hiding on every change keeps the activity full screen after the user reveals
                // the bars with a swipe.
                hideBottomUIMenu();

            }
        });
    }

    protected abstract int setLayoutId();


    protected void doBeforeContentView() {

    }

    protected void doAfterContentView() {

    }


    @Override
    protected void onResume() {
        super.onResume();

        hideBottomUIMenu();
    }


    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {        //隐藏虚拟按键，并且全屏
        // API 12 to 18 get one plain visibility value; from API 19 the immersive sticky flag lets
        // a swipe show the bars only briefly before they hide again. API 11 and lower are left
        // unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
            // api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            // Hide both the navigation bar and the status bar.

            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            getWindow().getDecorView().setSystemUiVisibility(flags);

        }
    }

    public Context context() {
        return oContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind runs before unregistering and before release, so subclasses must not use bound
        // views inside release.
        unbinder.unbind();
        removeActivity();
        release();
    }


    protected void release() {

    }

    public void toast(String msg) {

        // Null or empty text is ignored; a single Toast is reused, so quick calls replace the
        // shown text instead of queuing new toasts.
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setText(msg);
            }


            mToast.show();
        }

    }

    /**
     * Unlike the String overload this does no empty check, and an unknown resource id fails inside
     * Toast.
     */
    public void toast(int strId) {
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), strId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(strId);
        }
        mToast.show();
    }

    public void addActivity() {
        ActivityManager.getInstance().addActivity(oContext);
    }

    public void removeActivity() {
        ActivityManager.getInstance().removeActivity(oContext);
    }

    /**
     * 切换界面时候需要退出所有页面
     */
    public void removeALLActivity(Class mainActivity) {
        Debug.d("remove all");
        ActivityManager.getInstance().exit(mainActivity);
    }

    /**
     * 退出除当前页面之外的所有页面
     */
    public void removeOtherActivity() {
        ActivityManager.getInstance().removeOtherActivity(oContext);
    }

    /**
     * Returns the manifest versionName, or the noVersion string when the package lookup throws
     * NameNotFoundException.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return getString(R.string.noVersion);
    }


    public static void log(String msg) {
    }

    public static void error(String msg) {
    }

}
