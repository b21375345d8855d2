/*
 * Read-only record of a server version. Its three values are set once in the constructor and have
 * no setters; UpdateModeImpl builds it from the number, remark and download url in the update
 * check's response data.
 */
package com.alratia.robot.model;

import java.io.Serializable;

/**
 * 服务器上的新版本信息：版本号、更新说明、下载地址
 */
public class UpdateInfo implements Serializable {

    private String versionNum;
    private String remark;
    private String url;

    public UpdateInfo(String versionNum, String remark, String url) {
        this.versionNum = versionNum;
        this.remark = remark;
        this.url = url;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
