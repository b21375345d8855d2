/*
 * Describes one sonar sample point: its x and y position, angle and range, plus several integer
 * counters and a read flag. The geometry can be set at once through the four-argument constructor,
 * while the counters and the flag are only set one by one through their setters.
 */
package com.alratia.robot.sonar.model;

public class PointAngle
{

    private float x;
    private float y;
    private float angle;
    private float rang;
    private int nearCount;
    private int lineCount;
    private int lineXCount;
    private int lineYCount;
    private int power;
    private int allNearCount;
    private boolean mIsRead;

    /**
     * Leaves every number at 0 and mIsRead false until the setters run.
     */
    public PointAngle()
    {
    }
    /**
     * Sets only the geometry; all counters stay 0 and mIsRead stays false.
     */
    public PointAngle(float x, float y, float angle, float rang)
    {

        this.x = x;
        this.y = y;
        this.angle = angle;
        this.rang = rang;
    }

    public float getX()
    {
        return x;
    }

    public void setX(float x)
    {
        this.x = x;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float y)
    {
        this.y = y;
    }

    public float getAngle()
    {
        return angle;
    }

    public void setAngle(float angle)
    {
        this.angle = angle;
    }

    public float getRang()
    {
        return rang;
    }

    public void setRang(float rang)
    {
        this.rang = rang;
    }

    public int getNearCount()
    {
        return nearCount;
    }

    public void setNearCount(int nearCount)
    {
        this.nearCount = nearCount;
    }

    public int getLineCount()
    {
        return lineCount;
    }

    public void setLineCount(int lineCount)
    {
        this.lineCount = lineCount;
    }

    public int getLineXCount()
    {
        return lineXCount;
    }

    public void setLineXCount(int lineXCount)
    {
        this.lineXCount = lineXCount;
    }

    public int getLineYCount()
    {
        return lineYCount;
    }

    public void setLineYCount(int lineYCount)
    {
        this.lineYCount = lineYCount;
    }

    public int getPower()
    {
        return power;
    }

    /**
     * The parameter is named eleCount, but the value is stored as power and read back by getPower.
     */
    public void setPower(int eleCount)
    {
        this.power = eleCount;
    }

    public int getAllNearCount()
    {
        return allNearCount;
    }

    public void setAllNearCount(int allNearCount)
    {
        this.allNearCount = allNearCount;
    }

    /**
     * The getter keeps the field's m prefix, so it is called ismIsRead rather than isRead.
     */
    public boolean ismIsRead()
    {
        return mIsRead;
    }

    public void setmIsRead(boolean mIsRead)
    {
        this.mIsRead = mIsRead;
    }
}
