/*
 * Describes one overlay text item with a title, an integer state, x and y position and a text
 * size.
 */
package com.alratia.robot.model;

public class OsdText {
    /**
     * Title defaults to an empty string rather than null, while the int fields default to 0, so a
     * new item sits at 0,0 with size 0.
     */
    private String title = "";                  //标题
    private int state;                   //状态
    private int osdX;                    //x 坐标
    private int osdY;                    //y 坐标
    private int textSize;                //大小

    public OsdText() {

    }

    /**
     * Arguments map in field order: title, state, x, y, size.
     */
    public OsdText(String title, int state, int osdX, int osdY, int textSize) {
        this.title = title;
        this.state = state;
        this.osdX = osdX;
        this.osdY = osdY;
        this.textSize = textSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
