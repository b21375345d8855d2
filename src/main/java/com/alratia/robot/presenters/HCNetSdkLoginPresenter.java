/*
 * Logs in to a networked video device through HCNetSDK on background threads and starts its
 * preview once logged in. The login ID stored in the shared HkArgs singleton is the common state:
 * a value below zero means logged out. connectDeviceOperator retries login every five seconds
 * until an ID is held, release has run, or reconnecting is disabled. The wrapped preview presenter
 * calls back to log in again when play fails, and forwards a successful play to the listener.
 * release shuts the pool down, logs out and cleans up the SDK, and no connect or relogin task runs
 * after it.
 */
package com.alratia.robot.presenters;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.Toast;

import com.alratia.robot.R;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.HkLoginArgs;
import com.alratia.robot.presenters.impl.HCNetSdkLoginImpl;
import com.alratia.robot.presenters.impl.HkPreviewPresentImpl;
import com.alratia.robot.utils.Debug;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HCNetSdkLoginPresenter implements HCNetSdkLoginImpl {

    /**
     * Shared singleton holding the login ID and the channel info; login, logout and
     * loginNormalDevice write to it.
     */
    private HkArgs hkArgs;
    /**
     * Runs connect and relogin work off the caller's thread; release sets it to null, so later
     * submissions are skipped without notice.
     */
    private ExecutorService cachedThreadPool;

    private final Toast mToast;
    private HkPreviewPresentImpl hkPreviewPresentImpl;
    /**
     * Set only by release; it ends the retry loop and makes setCanReConnect do nothing.
     */
    private boolean isStop;

    // whether reconnecting is allowed
    private boolean mCanReConnect = true;

    public HCNetSdkLoginPresenter(Context context, SurfaceView view, OnHKLoginListener onHKLoginListener) {
        this.onHKLoginListener = onHKLoginListener;
        initSDK();
        hkArgs = HkArgs.getInstance();
        cachedThreadPool = Executors.newCachedThreadPool();
        mToast = Toast.makeText(context, context.getString(R.string.connectFallAndCheckWifi), Toast.LENGTH_SHORT);
        // A failed play triggers a fresh login only while reconnecting is allowed.
        hkPreviewPresentImpl = new HkHkPreviewPresenter(context, view, new HkHkPreviewPresenter.OnPlayListener() {
            @Override
            public void playFailed() {
                if (mCanReConnect) {
                    reLoginHaiKang();
                }
            }

            @Override
            public void playSuccess() {
                if (HCNetSdkLoginPresenter.this.onHKLoginListener != null) {
                    HCNetSdkLoginPresenter.this.onHKLoginListener.previewOk();
                }
            }
        });
    }

    @Override
    public void reLoginHaiKang() {
        if (cachedThreadPool != null && !cachedThreadPool.isShutdown()) {
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // A held ID is logged out first so that the loop condition in
                    // connectDeviceOperator (ID below zero) becomes true. If the logout call
                    // fails, the ID stays valid and the loop exits at once.
                    if (HkArgs.getInstance().getM_iLogID() >= 0) {
                        logout();
                        // wait a moment after logging out
                        sleep(3000);
                    }
                    connectDeviceOperator();
                }
            });
        }
    }

    private void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void initSDK() {
        // init netsdk
        if (!HCNetSDK.getInstance().NET_DVR_Init()) {
            Debug.e(HCNetSdkLoginPresenter.class, "\u6d77\u5eb7\uff1aHCNetSDK init is failed!");
            return;
        }
        HCNetSDK.getInstance().NET_DVR_SetLogToFile(3, "/mnt/sdcard/sdklog/", true);
        Debug.d("\u6d77\u5eb7\uff1aHCNetSDK init is success!");
    }

    // login
    public boolean login() {
        Debug.d("hk start login now!!!");
        // Only a non-negative ID counts as success; only then is it stored and the failure toast
        // dismissed.
        int iLogID = loginNormalDevice();
        if (iLogID < 0) {
            Debug.e(HCNetSdkLoginPresenter.class, "\u6d77\u5eb7\u767b\u5f55\u5931\u8d25\uff01");
            return false;
        } else {
            mToast.cancel();
            Debug.d("\u6d77\u5eb7\uff1a\u767b\u5f55\u6210\u529f\uff01");
            hkArgs.setM_iLogID(iLogID);
            return true;
        }
    }

    @Override
    public void logout() {
        // The preview is stopped before the session it uses is closed; when the logout call fails,
        // the stored ID is left unchanged.
        hkPreviewPresentImpl.stopSingle();
        if (!HCNetSDK.getInstance().NET_DVR_Logout_V30(hkArgs.getM_iLogID())) {
            Debug.e(HCNetSdkLoginPresenter.class, "\u6d77\u5eb7\uff1a \u9000\u51fa\u767b\u5f55\u5931\u8d25!");
        } else {
            Debug.d("\u6d77\u5eb7\uff1a\u9000\u51fa\u767b\u5f55\u6210\u529f!");
            // -1 marks the logged-out state that the connect loop and reLoginHaiKang test for.
            hkArgs.setM_iLogID(-1);
            hkArgs.resetData();
        }
    }

    @Override
    public void connectDevice() {
        if (cachedThreadPool != null && !cachedThreadPool.isShutdown()) {
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    connectDeviceOperator();
                }
            });
        }
    }

    private void connectDeviceOperator() {
        Debug.e(HCNetSdkLoginPresenter.class, "hk start login thread!!!");
        // The connect and relogin tasks can run this loop at the same time, so the ID is checked
        // again inside the lock. For example, if two tasks both enter, the first logs in, and the
        // second then sees an ID of zero or more and breaks.
        while (HkArgs.getInstance().getM_iLogID() < 0 && !isStop && mCanReConnect) {
            synchronized (this) {
                if (HkArgs.getInstance().getM_iLogID() < 0) {
                    if (login()) {
                        hkPreviewPresentImpl.startSingle();
                    }
                    try {
                        // The wait runs even after a successful login, while the lock is still
                        // held; the loop condition then ends the loop.
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    break;
                }
            }
        }
        Debug.d("\u6d77\u5eb7\uff1a\u9884\u89c8\u5b8c\u6210\uff01");
    }

    @Override
    public void release() {
        // The pool is shut down before isStop is set, and the running retry loop exits at its next
        // check of isStop.
        if (cachedThreadPool != null) {
            cachedThreadPool.shutdownNow();
            cachedThreadPool = null;
        }
        mToast.cancel();
        isStop = true;
        logout();
        Debug.d("\u6d77\u5eb7\uff1arelease");
        // Cleanup comes last because logout still calls into the SDK.
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    @Override
    public void setCanReConnect(boolean canReConnect) {
        // Enabling starts a connection and registers the surface callback again; disabling logs
        // out and removes the callback. After release, only the flag changes.
        mCanReConnect = canReConnect;
        if (!isStop) {
            if (mCanReConnect) {
                connectDevice();
                hkPreviewPresentImpl.surfaceAddCallback();
            } else {
                logout();
                hkPreviewPresentImpl.removeSurfaceCallback();
            }
        }
    }

    private OnHKLoginListener onHKLoginListener;

    public void setOnHKLoginListener(OnHKLoginListener onHKLoginListener) {
        this.onHKLoginListener = onHKLoginListener;
    }

    public interface OnHKLoginListener {
        void previewOk();
    }

    /**
     * Logs in to the device.
     *
     * @return the login id, or -1 on failure
     */
    private int loginNormalDevice() {
        // register
        NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();

        // Uses the address and credentials from the HkLoginArgs singleton; on success the SDK
        // fills deviceInfo.
        int iLogID = HCNetSDK.getInstance().NET_DVR_Login_V30(
                HkLoginArgs.getInstance().getHk_ip(),
                HkLoginArgs.getInstance().getHk_port(),
                HkLoginArgs.getInstance().getHk_account(),
                HkLoginArgs.getInstance().getHk_password(),
                deviceInfo);

        if (iLogID < 0) {
            int iErr = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Debug.e(HCNetSdkLoginPresenter.class, "\u6d77\u5eb7\uff1a\u767b\u5f55\u5931\u8d25!Err:" + iErr + " " + iLogID);
            // Any negative SDK result is reported as -1.
            return -1;
        } else {
            hkArgs.setM_oNetDvrDeviceInfoV30(deviceInfo);
            // Analog channels take priority. Otherwise the IP channel count joins a low byte and a
            // high byte, for example byIPChanNum 4 and byHighDChanNum 1 give 4 + 256 = 260. If
            // neither count is positive, the channel fields keep their old values.
            if (deviceInfo.byChanNum > 0) {
                hkArgs.setM_iStartChan(deviceInfo.byStartChan);
                hkArgs.setM_iChanNum(deviceInfo.byChanNum);
            } else if (deviceInfo.byIPChanNum > 0) {
                hkArgs.setM_iStartChan(deviceInfo.byStartDChan);
                hkArgs.setM_iChanNum(deviceInfo.byIPChanNum + deviceInfo.byHighDChanNum * 256);
            }
        }
        return iLogID;
    }
}
