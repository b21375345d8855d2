/*
 * Receives parser output: dataResult carries the full sediment result, while dataOnly carries just
 * the points and the center distance.
 */
package com.alratia.robot.sonar.control;

import com.alratia.robot.sonar.model.PointAngle;

import java.util.List;

public interface OnSonarDataParseListener {
    void dataResult(List<PointAngle> pointAngleResultList, int waterPointY, float[] ranges, float range, float rangeIndex, int waterHeight);

    void dataOnly(List<PointAngle> pointAngleResultList, float rangToCenter);

}
