/*
 * Holds a parsed version-check reply: a result code and a nested Data holding num, remark and
 * transurl. transurl is the only value with a setter, so it is the one callers can rewrite after
 * parsing. toString prints both levels.
 */
package com.alratia.robot.model;

import java.io.Serializable;

/**
 * 更新服务器返回的版本信息：{"code":0,"data":{"num":"V1F2D...","remark":"...","transurl":"/..."}}
 */
public class AppUpdateInfo implements Serializable {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{code=" + code + ", data=" + data + '}';
    }

    public static class Data implements Serializable {
        private String num;
        private String remark;
        private String transurl;

        public String getNum() {
            return num;
        }

        public String getRemark() {
            return remark;
        }


        public String getTransurl() {
            return transurl;
        }

        public void setTransurl(String transurl) {
            this.transurl = transurl;
        }

        @Override
        public String toString() {
            return "Data{num='" + num + "', remark='" + remark + "', transurl='" + transurl + "'}";
        }
    }
}
