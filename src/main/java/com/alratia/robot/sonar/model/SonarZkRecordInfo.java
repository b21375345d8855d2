/*
 * Holds one record read from the sonar library. It is handed to OnSonarParseResultListener.result
 * as its last argument. Besides the pipe size, shape, scan angle and sediment values, it carries a
 * raw point byte array with its float range and an int state that starts at 0.
 */
package com.alratia.robot.sonar.model;

public class SonarZkRecordInfo
{

    private float angle;           //球型扫描角度
    private float distance;        //行进距离
    private int pipeWidth;         //管宽
    private int pipeHeight;        //管高
    private String pipeShape;      //管形
    private int laserFind;         //是否激光搜索
    private int measuringRange;    //测量范围
    private int sediment;          //淤积高度
    /**
     * A float range, unlike measuringRange, which is stored as an int.
     */
    private float poiRange;
    /**
     * Kept by reference, so the array passed to setPoiData is the one returned by getPoiData.
     */
    private byte[] poiData;
    /**
     * Starts at 0 explicitly; setState is the only method that changes it.
     */
    private int state = 0;

    public float getAngle()
    {
        return angle;
    }

    public void setAngle(float angle)
    {
        this.angle = angle;
    }

    public byte[] getPoiData()
    {
        return poiData;
    }

    public void setPoiData(byte[] poiData)
    {
        this.poiData = poiData;
    }

    public float getDistance()
    {
        return distance;
    }

    public void setDistance(float distance)
    {
        this.distance = distance;
    }

    public int getPipeWidth()
    {
        return pipeWidth;
    }

    public void setPipeWidth(int pipeWidth)
    {
        this.pipeWidth = pipeWidth;
    }

    public int getPipeHeight()
    {
        return pipeHeight;
    }

    public void setPipeHeight(int pipeHeight)
    {
        this.pipeHeight = pipeHeight;
    }

    public String getPipeShape()
    {
        return pipeShape;
    }

    public void setPipeShape(String pipeShape)
    {
        this.pipeShape = pipeShape;
    }

    public int getLaserFind()
    {
        return laserFind;
    }

    public void setLaserFind(int laserFind)
    {
        this.laserFind = laserFind;
    }

    public int getMeasuringRange()
    {
        return measuringRange;
    }

    public void setMeasuringRange(int measuringRange)
    {
        this.measuringRange = measuringRange;
    }

    public float getPoiRange()
    {
        return poiRange;
    }

    public void setPoiRange(float poiRange)
    {
        this.poiRange = poiRange;
    }

    public int getSediment()
    {
        return sediment;
    }

    public void setSediment(int sediment)
    {
        this.sediment = sediment;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
