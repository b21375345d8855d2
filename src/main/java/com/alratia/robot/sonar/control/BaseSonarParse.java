/*
 * Base for sonar frame parsers: the constructor wires a SonarSedimentUtil whose result callback
 * forwards points, water position, ranges and sediment to onSonarDataParseListener, together with
 * the mMaxRanges and mRangToCenter values a subclass has set.
 */
package com.alratia.robot.sonar.control;

import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.SonarSedimentUtil;

import java.util.List;

public abstract class BaseSonarParse {
    public OnSonarDataParseListener onSonarDataParseListener;
    public SonarSedimentUtil sonarSedimentUtil;
    public float mMaxRanges;
    /**
     * 间距中心距离
     */
    public float mRangToCenter;

    public BaseSonarParse() {
        sonarSedimentUtil = new SonarSedimentUtil();
        // The callback reads mMaxRanges and mRangToCenter at the moment it fires, so a subclass
        // must set both before calling sonarSedimentUtil.init; nothing is sent while no listener
        // is set.
        sonarSedimentUtil.setOnSedimentCaculateListener(new SonarSedimentUtil.OnSedimentCaculateListener() {
            @Override
            public void result(int sedimentPx, int waterPoiY, float[] ranges, List<PointAngle> pointAngleResultList) {
                if (null != onSonarDataParseListener) {
                    onSonarDataParseListener.dataResult(pointAngleResultList, waterPoiY, ranges, mMaxRanges, mRangToCenter, sedimentPx);
                }
            }
        });
    }

    public abstract void parseData(List<Integer> dataList);

}
