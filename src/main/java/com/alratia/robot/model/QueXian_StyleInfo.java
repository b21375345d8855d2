/*
 * Holds one defect name and its grades. gradeList starts empty and has no setter, so it is filled
 * by adding to the list returned from getGradeList.
 */
package com.alratia.robot.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 缺陷名称（如破裂），含其各等级
 */
public class QueXian_StyleInfo {
    private String name;
    private List<QueXian_GradeInfo> gradeList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QueXian_GradeInfo> getGradeList() {
        return gradeList;
    }
}
