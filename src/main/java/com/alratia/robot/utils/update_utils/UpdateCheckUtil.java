/*
 * Checks a version server for a newer app build on a background thread that the constructor
 * starts. The thread first probes the version URL and calls netOk or netFailed depending on
 * whether it answers 200. After netOk it fetches the same URL again through HttpHelper, parses the
 * JSON into AppUpdateInfo and compares version numbers, calling hasUpdate or noUpdate. Every
 * listener call comes from that background thread, and a stored preference picks which device name
 * goes into the URL.
 */
package com.alratia.robot.utils.update_utils;

import android.text.TextUtils;

import com.alratia.robot.helpers.HttpHelper;
import com.alratia.robot.model.AppUpdateInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateCheckUtil {

    /**
     * The base comes from the system property robot.update.server, or the default when the
     * property is unset. isNeedUpdate also puts it in front of relative download paths.
     */
    private static final String SERVER_URL = System.getProperty("robot.update.server", "http://update-server.example:8080");
    private static final String VERSION_URL = SERVER_URL + "/AppVersion/versionServlet.do?type=";

    private String mVersion;
    private OnUpdateCheckListener onUpdateCheckListener;
    public static final String DEVICE_NAME = "gator-s1";
    public static final String DEVICE_NAME_SONAR = DEVICE_NAME + "_sonar";

    public UpdateCheckUtil(String mVersion, OnUpdateCheckListener onUpdateCheckListener) {
        this.mVersion = mVersion;
        this.onUpdateCheckListener = onUpdateCheckListener;
        // Construction starts the network check at once, so the listener has to be supplied here
        // rather than set later.
        checkNet();
    }

    private void checkNet() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    log("update check net ok?");
                    HttpURLConnection connetion;
                    // A true preference queries DEVICE_NAME, and a false one queries the "_sonar"
                    // name; checkAppUpdate makes the same choice.
                    if (SharedpreferenceUtils.getIsSonarHideInDevice()) {
                        connetion = (HttpURLConnection) new URL(VERSION_URL + DEVICE_NAME).openConnection();
                    } else {
                        connetion = (HttpURLConnection) new URL(VERSION_URL + DEVICE_NAME_SONAR).openConnection();
                    }
                    // The 3-second limits make an unreachable server fail fast; the resulting
                    // exception reaches the catch below and ends in netFailed.
                    connetion.setConnectTimeout(3000);
                    connetion.setReadTimeout(3000);
                    //当responsecode为200时说明能连上更新服务器
                    int responsecode = connetion.getResponseCode();
                    if (200 == responsecode) {
                        log("update net is ready!");
                        if (onUpdateCheckListener != null) {
                            onUpdateCheckListener.netOk();
                        }
                        // This runs on the same thread right after netOk and makes a second
                        // request for the data itself.
                        checkAppUpdate();
                    } else {
                        if (onUpdateCheckListener != null) {
                            onUpdateCheckListener.netFailed();
                        }
                        error("update net is failed!");
                    }
                } catch (Exception e) {
                    if (onUpdateCheckListener != null) {
                        onUpdateCheckListener.netFailed();
                    }
                    error("update exception " + e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void noUpdate() {
        if (onUpdateCheckListener != null) {
            onUpdateCheckListener.noUpdate();
        }
    }

    /**
     * 检查服务器的版本号
     */
    private void checkAppUpdate() {
        // Only a body that parses with code 0 goes on to the version comparison. A null body,
        // another code or an IOException falls through to noUpdate. A JSON syntax error or a bad
        // version string is not caught here, so it reaches checkNet's catch and ends in netFailed,
        // even though netOk was already sent.
        try {
            String serverData ;
            if (SharedpreferenceUtils.getIsSonarHideInDevice()) {
                serverData = HttpHelper.Get(VERSION_URL + DEVICE_NAME, null);
            } else {
                serverData = HttpHelper.Get(VERSION_URL + DEVICE_NAME_SONAR, null);
            }

            if (serverData != null) {
                Gson gson = new Gson();
                AppUpdateInfo appUpdateInfo = gson.fromJson(serverData, AppUpdateInfo.class);
                if (appUpdateInfo != null && appUpdateInfo.getCode() == 0) {
                    log("update start check version:" + appUpdateInfo.toString());
                    checkAppVersion(appUpdateInfo);
                    return;
                }
            }
            error("update check version failed!");

        } catch (IOException e) {
            e.printStackTrace();
            error("update request version Exception: " + e.toString());
        }

        noUpdate();
    }

    private void checkAppVersion(AppUpdateInfo appUpdateInfo) {
        if (isNeedUpdate(appUpdateInfo)) {
            error("update need new version!");
            hasUpdate(appUpdateInfo);
        } else {
            log("update this is new version!");
            noUpdate();
        }
    }


    private void hasUpdate(AppUpdateInfo appUpdateInfo) {
        if (onUpdateCheckListener != null) {
            onUpdateCheckListener.hasUpdate(appUpdateInfo);
        }

    }



    /**
     * 是否需要更新
     *
     * @param appUpdateInfo 服务器的app数据
     * @return true 更新， false 不更新
     */

    private boolean isNeedUpdate(AppUpdateInfo appUpdateInfo) {
        // Missing data counts as no update rather than an error sent to the listener.
        if (appUpdateInfo == null || appUpdateInfo.getData() == null) {
            error("app update error,return null!  appUpdateInfo = " + appUpdateInfo);
            return false;
        }
        boolean isNeen = false;
        String serverVersion = appUpdateInfo.getData().getNum();
        String transurl = appUpdateInfo.getData().getTransurl();

        // A relative download path is made absolute on the passed object itself, so hasUpdate
        // receives the full URL.
        if (!TextUtils.isEmpty(transurl)) {
            transurl = SERVER_URL + transurl;
            appUpdateInfo.getData().setTransurl(transurl);
        }
        // The digits between V and F are the main version and those between F and D the second.
        // Example: server "V3F12D" against local "V3F10D" needs an update, local "V2F99D" does
        // too, and "V4F0D" does not. A server string lacking V or F means no update. A missing D,
        // or a local string without V, F and D, throws instead.
        if (serverVersion.contains("V") && serverVersion.contains("F")) {
            int serverMainVersion = Integer.valueOf(serverVersion.substring(serverVersion.indexOf("V") + 1, serverVersion.indexOf("F")));
            int serverSECONDVersion = Integer.valueOf(serverVersion.substring(serverVersion.indexOf("F") + 1, serverVersion.indexOf("D")));

            String mainVersion = mVersion;
            int localMainVersion = Integer.valueOf(mainVersion.substring(mainVersion.indexOf("V") + 1, mainVersion.indexOf("F")));
            int localSecondVersion = Integer.valueOf(mainVersion.substring(mainVersion.indexOf("F") + 1, mainVersion.indexOf("D")));
            if (localMainVersion == serverMainVersion) {
                if (localSecondVersion < serverSECONDVersion) {
                    isNeen = true;
                }
            } else if (localMainVersion < serverMainVersion) {
                isNeen = true;
            }

        }
        return isNeen;
    }

    /**
     * netOk or netFailed comes first. After netOk, the listener normally gets hasUpdate or
     * noUpdate, but gets netFailed if parsing throws.
     */
    public interface OnUpdateCheckListener {

        void netOk();

        void netFailed();

        void hasUpdate(AppUpdateInfo appUpdateInfo);

        void noUpdate();
    }


    private void log(String log) {
        Debug.d(log);
    }

    private void error(String log) {
        Debug.e(log);
    }


}
