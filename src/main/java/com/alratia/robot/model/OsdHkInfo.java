/*
 * Mutable holder for one overlay line; it can be built empty and filled through the setters, or
 * built in one step with the five-value constructor.
 */
package com.alratia.robot.model;

/**
 * 海康字符叠加的一行：文字、是否显示、位置和字体大小
 */
public class OsdHkInfo {
    private String sString;     //文字
    private int showStr;        //是否显示 1显示 0不显示
    private int osdX;           //x 坐标
    private int osdY;           //y 坐标
    private int strSize;        //字体大小

    public OsdHkInfo() {

    }

    /**
     * The parameters come in the order text, show flag, x, y, size; every one except the text is
     * an int, so swapping two of them still compiles.
     */
    public OsdHkInfo(String sString, int showStr, int osdX, int osdY, int strSize) {
        this.sString = sString;
        this.showStr = showStr;
        this.osdX = osdX;
        this.osdY = osdY;
        this.strSize = strSize;
    }

    public String getsString() {
        return sString;
    }

    public void setsString(String sString) {
        this.sString = sString;
    }

    public int getShowStr() {
        return showStr;
    }

    public void setShowStr(int showStr) {
        this.showStr = showStr;
    }

    public int getOsdX() {
        return osdX;
    }

    public void setOsdX(int osdX) {
        this.osdX = osdX;
    }

    public int getOsdY() {
        return osdY;
    }

    public void setOsdY(int osdY) {
        this.osdY = osdY;
    }

    public int getStrSize() {
        return strSize;
    }

    public void setStrSize(int strSize) {
        this.strSize = strSize;
    }
}
