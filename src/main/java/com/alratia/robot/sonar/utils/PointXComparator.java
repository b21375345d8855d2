/*
 * Orders PointAngle values by ascending x; Float.compare puts -0.0 before 0.0 and NaN last.
 */
package com.alratia.robot.sonar.utils;

import com.alratia.robot.sonar.model.PointAngle;

import java.util.Comparator;

/**
 * 按x坐标从小到大排序声纳点
 */
public class PointXComparator implements Comparator<PointAngle> {
    @Override
    public int compare(PointAngle p1, PointAngle p2) {
        return Float.compare(p1.getX(), p2.getX());
    }
}
