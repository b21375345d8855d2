package com.alratia.robot.sonar.utils.docInfo;

/**
 * 表4.2 管道检测统计表的一行
 */
public class DocTable42 {
    private String no;
    private String pipeName;
    private String place;
    private String metrial;
    private String pipeShape;
    private String length;
    private String sediemnt;
    private String waterHeight;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPipeName() {
        return pipeName;
    }

    public void setPipeName(String pipeName) {
        this.pipeName = pipeName;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getMetrial() {
        return metrial;
    }

    public void setMetrial(String metrial) {
        this.metrial = metrial;
    }

    public String getPipeShape() {
        return pipeShape;
    }

    public void setPipeShape(String pipeShape) {
        this.pipeShape = pipeShape;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getSediemnt() {
        return sediemnt;
    }

    public void setSediemnt(String sediemnt) {
        this.sediemnt = sediemnt;
    }

    public String getWaterHeight() {
        return waterHeight;
    }

    public void setWaterHeight(String waterHeight) {
        this.waterHeight = waterHeight;
    }
}
