/*
 * Groups seven overlay text entries for one video OSD: five numbered data lines, a zoom reading
 * and a time stamp, each an OsdText with its own title, state, position and size. Every field
 * starts null and is filled only through its setter, so readers must allow for an unset entry.
 */
package com.alratia.robot.model;

/**
 * OSD 叠加信息
 */
public class OsdInfo {
    //第一条数据信息
    private OsdText osdText1;
    //第二条数据信息
    private OsdText osdText2;
    //第三条
    private OsdText osdText3;
    //第四条
    private OsdText osdText4;
    //第五条
    private OsdText osdText5;
    //变焦数据
    private OsdText zoomText;
    //时间
    private OsdText timeText;

    public OsdText getOsdText1() {
        return osdText1;
    }

    /**
     * Keeps the caller's OsdText object, not a copy, so later edits to it change what this holder
     * exposes.
     */
    public void setOsdText1(OsdText osdText1) {
        this.osdText1 = osdText1;
    }

    public OsdText getOsdText2() {
        return osdText2;
    }

    public void setOsdText2(OsdText osdText2) {
        this.osdText2 = osdText2;
    }

    public OsdText getOsdText3() {
        return osdText3;
    }

    public void setOsdText3(OsdText osdText3) {
        this.osdText3 = osdText3;
    }

    public OsdText getOsdText4() {
        return osdText4;
    }

    public void setOsdText4(OsdText osdText4) {
        this.osdText4 = osdText4;
    }

    public OsdText getOsdText5() {
        return osdText5;
    }

    public void setOsdText5(OsdText osdText5) {
        this.osdText5 = osdText5;
    }

    public OsdText getZoomText() {
        return zoomText;
    }

    public void setZoomText(OsdText zoomText) {
        this.zoomText = zoomText;
    }

    public OsdText getTimeText() {
        return timeText;
    }

    public void setTimeText(OsdText timeText) {
        this.timeText = timeText;
    }
}
