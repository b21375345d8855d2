/*
 * Holds one defect category name and its defect names. styleList starts empty and has no setter,
 * so it is filled through the live list returned by getStyleList.
 */
package com.alratia.robot.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 缺陷类别（如结构性缺陷），含其下的缺陷名称；由assets中的DefectTypes.xml解析而来
 */
public class QueXianInfo {
    private String name;
    private List<QueXian_StyleInfo> styleList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QueXian_StyleInfo> getStyleList() {
        return styleList;
    }
}
