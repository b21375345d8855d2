/*
 * Carries one set of results about a sonar scan inside a circular pipe. It holds a float array,
 * several measured distances, a depth, a water height and three flags. The bean does no computing;
 * every getter returns what the matching setter last stored.
 */
package com.alratia.robot.sonar.model;

public class SonarInCirclePipeInfo
{
    /**
     * setCpois keeps the caller's array itself rather than a copy, so later writes to that array
     * show through getCpois.
     */
    private float[] cpois;
    private float rangeLeft;
    private float rangeRight;
    private float rangeToCenterVertical;
    private float rangeSonarVerticalHalf;
    private float rangeVerticalCenterToSonar;
    private float depthTrue;
    private float range270;
    /**
     * The three flags start false, so a new object reports not raised past half, not all data
     * gathered and not left until they are set.
     */
    private boolean isRiseOfHalf;
    private boolean isGetAllData;
    private boolean isLeft;
    /**
     * Defaults to 0 until setWaterHeight is called.
     */
    private float waterHeight;

    public boolean isRiseOfHalf() {
        return isRiseOfHalf;
    }

    public void setRiseOfHalf(boolean riseOfHalf) {
        isRiseOfHalf = riseOfHalf;
    }

    public boolean isGetAllData() {
        return isGetAllData;
    }

    /**
     * Writes through this explicitly, while setRiseOfHalf assigns the field directly; both only
     * store the given flag.
     */
    public void setGetAllData(boolean getAllData) {
        this.isGetAllData = getAllData;
    }

    public float[] getCpois() {
        return cpois;
    }

    public void setCpois(float[] cpois) {
        this.cpois = cpois;
    }

    public float getRangeLeft() {
        return rangeLeft;
    }

    public void setRangeLeft(float rangeLeft) {
        this.rangeLeft = rangeLeft;
    }

    public float getRangeRight() {
        return rangeRight;
    }

    public void setRangeRight(float rangeRight) {
        this.rangeRight = rangeRight;
    }

    public float getRangeToCenterVertical() {
        return rangeToCenterVertical;
    }

    public void setRangeToCenterVertical(float rangeToCenterVertical) {
        this.rangeToCenterVertical = rangeToCenterVertical;
    }

    public float getRangeSonarVerticalHalf() {
        return rangeSonarVerticalHalf;
    }

    public void setRangeSonarVerticalHalf(float rangeSonarVerticalHalf) {
        this.rangeSonarVerticalHalf = rangeSonarVerticalHalf;
    }

    public float getRangeVerticalCenterToSonar() {
        return rangeVerticalCenterToSonar;
    }

    public void setRangeVerticalCenterToSonar(float rangeVerticalCenterToSonar) {
        this.rangeVerticalCenterToSonar = rangeVerticalCenterToSonar;
    }

    public float getDepthTrue() {
        return depthTrue;
    }

    public void setDepthTrue(float depthTrue) {
        this.depthTrue = depthTrue;
    }

    /**
     * Unlike the other two flags, this one is read through getIsLeft rather than an is-prefixed
     * getter, so callers must use that name.
     */
    public boolean getIsLeft() {
        return isLeft;
    }

    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    public float getRange270() {
        return range270;
    }

    public void setRange270(float range270) {
        this.range270 = range270;
    }

    public float getWaterHeight() {
        return waterHeight;
    }

    public void setWaterHeight(float waterHeight) {
        this.waterHeight = waterHeight;
    }
}
