/*
 * Receives sonar frames as a list of double arrays with a maximum value, plus the display range.
 */
package com.alratia.robot.ui.impl;

import java.util.List;

public interface SonarToMainImpl {
    void updateSonarImage(List<double[]> data, final float max);

    /**
     * 设置声纳距离控件显示范围
     * @param range
     */
    void setUcRange(float range);
}
