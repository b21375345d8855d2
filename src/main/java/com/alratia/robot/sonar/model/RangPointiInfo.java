/*
 * Holds a range, a point count and a previous range. All three are floats that start at 0 and
 * change only through their setters.
 */
package com.alratia.robot.sonar.model;

public class RangPointiInfo
{
    private float range;
    /**
     * Kept as a float, so whole counts are stored and returned as float values.
     */
    private float pointCount;
    private float lastRange;

    public RangPointiInfo()
    {
    }

    public float getRange()
    {
        return range;
    }

    public void setRange(float range)
    {
        this.range = range;
    }

    public float getPointCount()
    {
        return pointCount;
    }

    public void setPointCount(float pointCount)
    {
        this.pointCount = pointCount;
    }

    public float getLastRange()
    {
        return lastRange;
    }

    public void setLastRange(float lastRange)
    {
        this.lastRange = lastRange;
    }
}
