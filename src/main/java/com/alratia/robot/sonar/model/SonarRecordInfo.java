/*
 * Stores one sonar record: a raw byte array, the pipe radius, a distance, a time, a deposition
 * value, a shape name and a laser search value. It can be filled at once through the
 * seven-argument constructor or field by field through the setters.
 */
package com.alratia.robot.sonar.model;

public class SonarRecordInfo
{
    /**
     * Despite its name this is a byte array, not a List, and getList returns the same array that
     * was stored.
     */
    private byte[] list;
    private int pipeRadius;
    private float distance;
    private long time;
    private int deposition;
    private String shape;
    private int laserFind;

    /**
     * Leaves the numbers at 0 and the array and shape null.
     */
    public SonarRecordInfo()
    {
    }

    /**
     * Arguments must be given in field order; the byte array is kept by reference, so later
     * changes to it are visible through getList.
     */
    public SonarRecordInfo(byte[] list, int pipeRadius, float distance, long time, int deposition, String shape, int laserFind)
    {
        this.list = list;
        this.pipeRadius = pipeRadius;
        this.distance = distance;
        this.time = time;
        this.deposition = deposition;
        this.shape = shape;
        this.laserFind = laserFind;
    }

    public String getShape()
    {
        return shape;
    }

    public void setShape(String shape)
    {
        this.shape = shape;
    }

    public int getLaserFind()
    {
        return laserFind;
    }

    public void setLaserFind(int laserFind)
    {
        this.laserFind = laserFind;
    }

    public byte[] getList()
    {
        return list;
    }

    public void setList(byte[] list)
    {
        this.list = list;
    }

    public int getPipeRadius()
    {
        return pipeRadius;
    }

    public void setPipeRadius(int pipeRadius)
    {
        this.pipeRadius = pipeRadius;
    }

    public float getDistance()
    {
        return distance;
    }

    public void setDistance(float distance)
    {
        this.distance = distance;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public int getDeposition()
    {
        return deposition;
    }

    public void setDeposition(int deposition)
    {
        this.deposition = deposition;
    }
}
