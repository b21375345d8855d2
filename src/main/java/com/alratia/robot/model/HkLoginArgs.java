/*
 * Single shared set of camera login values: a fixed port, account and password, and
 * hk_isYingJieMa, which stays false because nothing here sets it.
 */
package com.alratia.robot.model;

import com.alratia.robot.common.AppEngin;

/**
 * 海康相机的登录参数（单例）
 */
public class HkLoginArgs {
    private static final HkLoginArgs instance = new HkLoginArgs();

    private int hk_port = 8000;                 //SDK端口
    private String hk_account = "admin";        //账号
    private String hk_password = "<password>";  //密码
    private boolean hk_isYingJieMa;             //是否硬解码

    private HkLoginArgs() {
    }

    public static HkLoginArgs getInstance() {
        return instance;
    }

    /**
     * 相机地址，随设备网段设置
     */
    public String getHk_ip() {
        // Built on every call, so a change to AppEngin.DEVICE_NET takes effect at the next call.
        return AppEngin.DEVICE_NET + ".65";
    }

    public int getHk_port() {
        return hk_port;
    }

    public String getHk_account() {
        return hk_account;
    }

    public String getHk_password() {
        return hk_password;
    }

    public boolean isHk_isYingJieMa() {
        return hk_isYingJieMa;
    }
}
