/*
 * Orders PointAngle values by ascending angle; Float.compare gives a total order and places NaN
 * last.
 */
package com.alratia.robot.sonar.utils;

import com.alratia.robot.sonar.model.PointAngle;

import java.util.Comparator;

/**
 * 按角度从小到大排序声纳点
 */
public class PointComparator implements Comparator<PointAngle> {
    @Override
    public int compare(PointAngle p1, PointAngle p2) {
        return Float.compare(p1.getAngle(), p2.getAngle());
    }
}
