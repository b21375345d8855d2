package com.alratia.robot.sonar.utils.docInfo;

/**
 * 附件一 管道缺陷汇总表的一行
 */
public class DocTableFj1 {
    private String pipeName;
    private String pipeShape;
    private String pipeMeterials;
    private String pipeLength;
    private String distance;
    private String defectLength;
    private String defectName;
    private String defectLevel;

    public String getPipeName() {
        return pipeName;
    }

    public void setPipeName(String pipeName) {
        this.pipeName = pipeName;
    }

    public String getPipeShape() {
        return pipeShape;
    }

    public void setPipeShape(String pipeShape) {
        this.pipeShape = pipeShape;
    }

    public String getPipeMeterials() {
        return pipeMeterials;
    }

    public void setPipeMeterials(String pipeMeterials) {
        this.pipeMeterials = pipeMeterials;
    }

    public String getPipeLength() {
        return pipeLength;
    }

    public void setPipeLength(String pipeLength) {
        this.pipeLength = pipeLength;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDefectLength() {
        return defectLength;
    }

    public void setDefectLength(String defectLength) {
        this.defectLength = defectLength;
    }

    public String getDefectName() {
        return defectName;
    }

    public void setDefectName(String defectName) {
        this.defectName = defectName;
    }

    public String getDefectLevel() {
        return defectLevel;
    }

    public void setDefectLevel(String defectLevel) {
        this.defectLevel = defectLevel;
    }
}
