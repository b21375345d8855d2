/*
 * Pairs a numeric defect level with its text description. Level defaults to 0 and content to null
 * until they are set.
 */
package com.alratia.robot.model;

/**
 * 缺陷等级及其描述
 */
public class QueXian_GradeInfo {
    private int level;
    private String content;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
