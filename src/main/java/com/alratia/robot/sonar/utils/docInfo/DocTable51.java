package com.alratia.robot.sonar.utils.docInfo;

/**
 * 表5.1 管段状况评估表（及表6.1 维护建议）的一行
 */
public class DocTable51 {
    private String pipeName;
    private String pipeDiameter;
    private float pipeLength;
    private String pipeMeterial;
    private String strucLevel;
    private float strucRI;
    private int strucRepairLevel;
    private String funcLevel;
    private float funcRI;
    private int funcRepairLevel;

    public String getPipeName() {
        return pipeName;
    }

    public void setPipeName(String pipeName) {
        this.pipeName = pipeName;
    }

    public String getPipeDiameter() {
        return pipeDiameter;
    }

    public void setPipeDiameter(String pipeDiameter) {
        this.pipeDiameter = pipeDiameter;
    }

    public float getPipeLength() {
        return pipeLength;
    }

    public void setPipeLength(float pipeLength) {
        this.pipeLength = pipeLength;
    }

    public String getPipeMeterial() {
        return pipeMeterial;
    }

    public void setPipeMeterial(String pipeMeterial) {
        this.pipeMeterial = pipeMeterial;
    }

    public String getStrucLevel() {
        return strucLevel;
    }

    public void setStrucLevel(String strucLevel) {
        this.strucLevel = strucLevel;
    }

    public float getStrucRI() {
        return strucRI;
    }

    public void setStrucRI(float strucRI) {
        this.strucRI = strucRI;
    }

    public int getStrucRepairLevel() {
        return strucRepairLevel;
    }

    public void setStrucRepairLevel(int strucRepairLevel) {
        this.strucRepairLevel = strucRepairLevel;
    }

    public String getFuncLevel() {
        return funcLevel;
    }

    public void setFuncLevel(String funcLevel) {
        this.funcLevel = funcLevel;
    }

    public float getFuncRI() {
        return funcRI;
    }

    public void setFuncRI(float funcRI) {
        this.funcRI = funcRI;
    }

    public int getFuncRepairLevel() {
        return funcRepairLevel;
    }

    public void setFuncRepairLevel(int funcRepairLevel) {
        this.funcRepairLevel = funcRepairLevel;
    }
}
