/*
 * Application class that holds process-wide state and performs start-up. attachBaseContext applies
 * the saved language and stores the context, and onCreate replaces it with the application
 * context. onCreate then cleans up logs, installs the crash handler, opens the databases, reads
 * the language, sets the default equipment name, prepares the online-status broadcast intent,
 * loads the RTSP key and copies the report templates out of assets. Other components reach this
 * object through the static context(), share its thread pools and bitmap map, and store device
 * state on it. The cable and crawler online setters each broadcast both flags together.
 */
package com.alratia.robot.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatec.key.KeyConstant;
import com.alratia.myloglibrary.MyLogDbHelper;
import com.alratia.robot.R;
import com.alratia.robot.helpers.CrashExceptionHandler;
import com.alratia.robot.helpers.DbHelper;
import com.alratia.robot.helpers.LogHelper;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.LanguageUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.alratia.robot.utils.StreamUtil;
import com.alratia.robot.utils.TimeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {

    static Resources mResources;
    public static String robotVersion;

    /**
     * Shared pool of up to 20 threads for general background work; the file sender is single
     * threaded, so its tasks run one at a time in submission order.
     */
    public static Executor MAIN_EXECUTOR = Executors.newFixedThreadPool(20);
    public static Executor FILE_SENDER_EXECUTOR = Executors.newSingleThreadExecutor();

    public static Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();

    public static int cableCarType = 0;

    static Context mContext;

    private long mLastGetDeviceDataTime;
    private long mLastGetCarDataTime;

    private String mCheckoutEquipment;


    private Process mLogProcess;

    private int bIsCameraHk;
    private String rtspKey;

    private void initLogProcess() {
        try {
            Log.d("MyApp", "PID is " + android.os.Process.myPid());
            String filePath = Environment.getExternalStorageDirectory().toString()
                    + "/alratia/dolphin2/";
            File fileExist = new File(filePath);
            if (!fileExist.exists()) {
                fileExist.mkdirs();
                FileUtil.updateSystemDirFile(fileExist.getAbsolutePath());

            }
            filePath = filePath + "log.txt";
            Calendar site = Calendar.getInstance();
            String bmlog = String.format(filePath, site.get(Calendar.YEAR),
                    site.get(Calendar.MONTH), site.get(Calendar.DAY_OF_MONTH),
                    site.get(Calendar.HOUR_OF_DAY), site.get(Calendar.MINUTE),
                    site.get(Calendar.SECOND));
            fileExist = new File(filePath);
            if (!fileExist.exists()) {
                fileExist.createNewFile();
                StreamUtil.writeWord2File(TimeUtil.getTimeHanZi(), filePath, false);
            } else {
                Debug.d("yyyyy logcat file size = " + fileExist.length());
                StreamUtil.writeWord2File(TimeUtil.getTimeHanZi(), filePath, false);
            }
            Process logcatProcess = Runtime.getRuntime().exec(String.format("logcat -v time -f %s", bmlog));
            this.mLogProcess = logcatProcess;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops the logcat child process if one was started, so it doesn't outlive the
        // application.
        if (mLogProcess != null) {
            mLogProcess.destroy();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces the wrapped base context stored by attachBaseContext with the application
        // object itself, which context() later casts to BaseApplication.
        mContext = getApplicationContext();
        mResources = mContext.getResources();

        oList = new ArrayList<>();

        LogHelper.deleteOtherLog();
        LogHelper.printLog("app start");


        initCrashTrace();

        DbHelper.init(getApplicationContext());
        initBaiduMapLocate();


        int language = SharedpreferenceUtils.getSysLanguage();
        LanguageUtil.setLanguage(context(), language);

        setmCheckoutEquipment(mContext.getString(R.string.gatorS1));
        // One Intent is reused for every online-status broadcast; sendBraocastBoolean depends on
        // it being created here.
        mIntent = new Intent("BROADCAST_KEY_GET_DEVICE_ONLINE");

        // 初始化RTSP密钥
        rtspKey = new KeyConstant().getRtspKey();
        MyLogDbHelper.init(mContext, "/mnt/sdcard/Alratia/Gator/Debug/Gator_Log");
        // 报告模版（assets）复制到报告读取的目录
        new File("mnt/sdcard/Android/data/com.alratia.robot/").mkdirs();
        // Report templates are copied from assets into the app's external data directory, which is
        // created first so each copy has a target folder.
        for (String name : new String[]{"document.rfl", "report_pipe.zip", "documentSonarM.rfl", "documentSonarM_TW.rfl", "pipe_docSonarM.zip"}) {
            FileUtil.copyFilesFromAssets(mContext, name, "mnt/sdcard/Android/data/com.alratia.robot/" + name);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int language = SharedpreferenceUtils.getSysLanguage();
        // Reapplies the saved language after a configuration change, because the system may reset
        // the locale.
        LanguageUtil.setLanguage(this, language);


    }

    public Vibrator mVibrator;


    private void initBaiduMapLocate() {
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 获取应用程序全局context
     */
    public static synchronized BaseApplication context() {
        // The cast holds only after onCreate, which sets mContext to the application; the earlier
        // value from attachBaseContext is a wrapped base context.
        return (BaseApplication) mContext;
    }

    //配置language
    @Override
    protected void attachBaseContext(Context base) {
        if (base != null) {
            // Preferences are read through base because this application has no context of its own
            // until super.attachBaseContext runs. The language index defaults to 0 when none is
            // saved.
            int languge = base.getSharedPreferences(PREF_PEEK2S, Context.MODE_PRIVATE)
                    .getInt("KEY_LANGUGE_CHOOSE", 0);
            base = LanguageUtil.setLanguage(base, languge);   //在这需要进行初始化操作
        }
        mContext = base;
        super.attachBaseContext(base);
    }

    private static final String PREF_PEEK2S = "PREF_PEEK2S";

    public static SharedPreferences getSharedPreferences() {
        return context().getSharedPreferences(PREF_PEEK2S, Context.MODE_PRIVATE);
    }

    public static void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    private static String last_toast_msg;
    private static long last_duration_time;

    /**
     * The same text, compared ignoring case, is dropped if the last shown toast appeared within
     * 2000 ms. For example, "Saved" at 0 ms is shown, "saved" at 1500 ms is dropped and "Saved" at
     * 2500 ms is shown. Only shown toasts reset the timer, and null or empty text is ignored.
     */
    public static void toast(String msg, int duration) {
        if (msg != null && !msg.equalsIgnoreCase("")) {
            long current_time = System.currentTimeMillis();
            if (msg.equalsIgnoreCase(last_toast_msg) &&
                    current_time - last_duration_time <= 2000L) {
                //防止频繁Toast
            } else {
                // The toast uses the custom toast_view layout, so the text goes into its toast_tv
                // view rather than through Toast.makeText.
                View view = LayoutInflater.from(BaseApplication.context()).inflate(R.layout.toast_view, null);
                ((TextView) view.findViewById(R.id.toast_tv)).setText(msg);
                Toast toast = new Toast(BaseApplication.context());
                toast.setView(view);
                toast.setDuration(duration);
                toast.show();
                last_duration_time = System.currentTimeMillis();
                last_toast_msg = msg;
            }
        }
    }

    public int isbIsCameraHk() {
        return bIsCameraHk;
    }

    public void setbIsCameraHk(int bIsCameraHk) {
        this.bIsCameraHk = bIsCameraHk;
    }

    private List<Activity> oList;

    public long getmLastGetCarDataTime() {
        return mLastGetCarDataTime;
    }

    public void setmLastGetCarDataTime(long mLastGetCarDataTime) {
        this.mLastGetCarDataTime = mLastGetCarDataTime;
    }

    public long getmLastGetDeviceDataTime() {
        return mLastGetDeviceDataTime;
    }

    public void setmLastGetDeviceDataTime(long mLastGetDeviceDataTime) {
        this.mLastGetDeviceDataTime = mLastGetDeviceDataTime;
    }

    private void initCrashTrace() {
        CrashExceptionHandler crashHandler = CrashExceptionHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext());
    }

    public String getmCheckoutEquipment() {
        return mCheckoutEquipment;
    }

    public void setmCheckoutEquipment(String mCheckoutEquipment) {
        this.mCheckoutEquipment = mCheckoutEquipment;
    }

    public boolean ismIsCableOnline() {
        return mIsCableOnline;
    }

    private Intent mIntent;
    private boolean mIsCableOnline;
    private boolean mIsCrawlerOnline;

    /**
     * Every set broadcasts the current cable and crawler flags, even when the value did not
     * change.
     */
    public void setmIsCableOnline(boolean mIsCableOnline) {
        this.mIsCableOnline = mIsCableOnline;
        try {
            sendBraocastBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean ismIsCrawlerOnline() {
        return mIsCrawlerOnline;
    }

    public void setmIsCrawlerOnline(boolean mIsCrawlerOnline) {
        Debug.e(BaseApplication.class, "yyyyy  misCrawler online = " + mIsCrawlerOnline);
        this.mIsCrawlerOnline = mIsCrawlerOnline;
        // Receivers always get both flags, so listeners for either device see the full online
        // state in one broadcast.
        sendBraocastBoolean();
    }

    public void sendBraocastBoolean() {
        try {
            // Both extras are removed after sending so the reused Intent carries nothing between
            // calls. If mIntent is not yet created, the exception is caught and logged, and
            // nothing is sent.
            mIntent.putExtra("KEY_IS_CABLE_ONLINE", mIsCableOnline);
            mIntent.putExtra("KEY_IS_CRAWLER_ONLINE", mIsCrawlerOnline);
            context().sendBroadcast(mIntent);
            mIntent.removeExtra("KEY_IS_CABLE_ONLINE");
            mIntent.removeExtra("KEY_IS_CRAWLER_ONLINE");
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(getClass(), e.toString());
        }
    }

    public String getRtspKey() {
        return rtspKey;
    }

    public void setRtspKey(String rtspKey) {
        this.rtspKey = rtspKey;
    }
}
