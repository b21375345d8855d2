/*
 * Runs one update check per getUpdateInfo call and maps its outcomes onto the listener. A network
 * failure calls UpdateFalse and no update calls finish. A found update becomes an UpdateInfo
 * holding the version number, remark and download url; netOk does nothing.
 */
package com.alratia.robot.model.model;

import com.alratia.robot.model.AppUpdateInfo;
import com.alratia.robot.model.UpdateInfo;
import com.alratia.robot.presenters.impl.UpdateInfoListener;
import com.alratia.robot.utils.update_utils.UpdateCheckUtil;

/**
 * 用启动时同样的 UpdateCheckUtil 向升级服务器查询新版本
 */
public class UpdateModeImpl implements UpdateMode {

    private String mVersion;

    /**
     * @param version 本机的 versionName（V..F..D.. 形式）
     */
    public UpdateModeImpl(String version) {
        mVersion = version;
    }

    @Override
    public void getUpdateInfo(final UpdateInfoListener listener) {
        // A new UpdateCheckUtil is built on each call and no reference to it is kept. netOk is
        // left empty because the result arrives through hasUpdate or noUpdate.
        new UpdateCheckUtil(mVersion, new UpdateCheckUtil.OnUpdateCheckListener() {
            @Override
            public void netOk() {

            }

            @Override
            public void netFailed() {
                listener.UpdateFalse();
            }

            @Override
            public void hasUpdate(AppUpdateInfo appUpdateInfo) {
                // getData is used without a null check, so hasUpdate relies on the response
                // carrying data.
                AppUpdateInfo.Data data = appUpdateInfo.getData();
                listener.setUpdateInfo(new UpdateInfo(data.getNum(), data.getRemark(), data.getTransurl()));
            }

            @Override
            public void noUpdate() {
                listener.finish();
            }
        });
    }
}
