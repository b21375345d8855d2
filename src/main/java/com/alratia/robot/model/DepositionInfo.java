/*
 * Carries one deposition inspection record: source file path, pipe diameter, inspection address
 * and direction, start and end well numbers, all as strings, plus a list of DepositionData
 * entries. Being Serializable, it can be written whole only if the list and every entry in it are
 * serializable too.
 */
package com.alratia.robot.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 沉积信息
 */
public class DepositionInfo implements Serializable {
    private String filePath;
    private String pipeDiameter;
    private String inspectAddr;
    private String inspectDirection;
    private String startWellNum;
    private String endWellNum;
    /**
     * Starts as an empty ArrayList, so getDataList is non-null unless setDataList is given null.
     */
    private List<DepositionData> dataList = new ArrayList<>();

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getInspectDirection() {
        return inspectDirection;
    }

    public void setInspectDirection(String inspectDirection) {
        this.inspectDirection = inspectDirection;
    }

    public String getPipeDiameter() {
        return pipeDiameter;
    }

    public void setPipeDiameter(String pipeDiameter) {
        this.pipeDiameter = pipeDiameter;
    }

    public String getInspectAddr() {
        return inspectAddr;
    }

    public void setInspectAddr(String inspectAddr) {
        this.inspectAddr = inspectAddr;
    }

    public String getStartWellNum() {
        return startWellNum;
    }

    public void setStartWellNum(String startWellNum) {
        this.startWellNum = startWellNum;
    }

    public String getEndWellNum() {
        return endWellNum;
    }

    public void setEndWellNum(String endWellNum) {
        this.endWellNum = endWellNum;
    }

    /**
     * Returns the live list, so callers can add entries directly without calling setDataList.
     */
    public List<DepositionData> getDataList() {
        return dataList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through this
     * object.
     */
    public void setDataList(List<DepositionData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        // Prints each element of dataList through its own toString.
        return "DepositionInfo{" +
                "filePath='" + filePath + '\'' +
                ", pipeDiameter='" + pipeDiameter + '\'' +
                ", inspectAddr='" + inspectAddr + '\'' +
                ", inspectDirection='" + inspectDirection + '\'' +
                ", startWellNum='" + startWellNum + '\'' +
                ", endWellNum='" + endWellNum + '\'' +
                ", dataList=" + dataList +
                '}';
    }
}
