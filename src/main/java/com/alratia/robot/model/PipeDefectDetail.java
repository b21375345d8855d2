/*
 * Serializable holder for one defect entry. Every value, including distance, level and length, is
 * kept as a String exactly as given, with no parsing, range check or null check, so callers that
 * turn these into numbers must handle malformed or missing text themselves.
 */
package com.alratia.robot.model;

import java.io.Serializable;

/**
 * 图片上的一条缺陷记录（图片同名 .xml 中的一项）
 */
public class PipeDefectDetail implements Serializable {

    /**
     * Distance is stored as text rather than a number, so sorting or comparing by it needs
     * parsing, and nothing here makes sure it is numeric.
     */
    private String distance;
    private String defectType;
    private String defectCode;
    private String defectLevel;
    private String clockExpression;
    private String defectLength;
    private String defectDescription;

    /**
     * The no-argument constructor leaves every field null until its setter runs, so a partly
     * filled record returns null from the getters that were never set.
     */
    public PipeDefectDetail() {
    }

    /**
     * The arguments are stored in declaration order. All seven are Strings, so passing two of them
     * in swapped order still compiles.
     */
    public PipeDefectDetail(String distance, String defectType, String defectCode, String defectLevel,
                            String clockExpression, String defectLength, String defectDescription) {
        this.distance = distance;
        this.defectType = defectType;
        this.defectCode = defectCode;
        this.defectLevel = defectLevel;
        this.clockExpression = clockExpression;
        this.defectLength = defectLength;
        this.defectDescription = defectDescription;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDefectType() {
        return defectType;
    }

    public void setDefectType(String defectType) {
        this.defectType = defectType;
    }

    public String getDefectCode() {
        return defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getDefectLevel() {
        return defectLevel;
    }

    public void setDefectLevel(String defectLevel) {
        this.defectLevel = defectLevel;
    }

    public String getClockExpression() {
        return clockExpression;
    }

    public void setClockExpression(String clockExpression) {
        this.clockExpression = clockExpression;
    }

    public String getDefectLength() {
        return defectLength;
    }

    public void setDefectLength(String defectLength) {
        this.defectLength = defectLength;
    }

    public String getDefectDescription() {
        return defectDescription;
    }

    public void setDefectDescription(String defectDescription) {
        this.defectDescription = defectDescription;
    }
}
