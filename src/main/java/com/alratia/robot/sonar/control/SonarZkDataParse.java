/*
 * Turns each raw sonar frame into one polar point, converts it to coordinates scaled by the
 * current range, and collects points for a cross-section. parseData records the frame and decodes
 * a rotated angle. It takes a distance either from a byte pair in the frame or from the strongest
 * echo sample, then lets outLierUtil decide whether the point enters mapData. Every call reports
 * the sorted collected points through dataOnly; after 210 counted points the set is filtered,
 * reported and passed to sonarSedimentUtil for a sediment height. The setters keep the range, pipe
 * shape and laser height for that step and forward settings to the record utility.
 */
package com.alratia.robot.sonar.control;

import com.alratia.robot.common.AppEngin;
import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.DepositInSoner;
import com.alratia.robot.sonar.utils.PointComparator;
import com.alratia.robot.sonar.utils.SonarSharepreferencesUtil;
import com.alratia.robot.sonar.utils.SonarZKRecordUtil;
import com.alratia.robot.sonar.utils.lineutils.OutLierUtil;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.PipeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SonarZkDataParse extends BaseSonarParse {

    private SonarZKRecordUtil sonarZKRecordUtil;

    /**
     * Counts frames in a row whose point outLierUtil rejected; any accepted point resets it to
     * zero.
     */
    private int addMapErrorNum;
    private OutLierUtil outLierUtil = new OutLierUtil();
    private Map<Float, PointAngle> mapData;
    /**
     * Counts points since the last sediment calculation; only points outside the configured angle
     * band are counted.
     */
    private int caculateNum;

    private int mSoundSpeed;
    // 管型名称
    private String mPipeShape;

    private int mLaserHeight;
    private final DepositInSoner depositInSoner;


    SonarZkDataParse(OnSonarDataParseListener onSonarDataParseListener, int pipeRadius, int soundSpeed) {
        this.onSonarDataParseListener = onSonarDataParseListener;
        mRangToCenter = pipeRadius;
        mSoundSpeed = soundSpeed;
        mapData = new HashMap<>();

        sonarZKRecordUtil = new SonarZKRecordUtil();
        depositInSoner = DepositInSoner.getDepositInSoner();

    }


    @Override
    public void parseData(List<Integer> integerList) {
        // Frames shorter than seven values are dropped because the angle bytes sit at indices 5
        // and 6.
        if (integerList == null || integerList.size() < 7) {
            return;
        }
        sonarZKRecordUtil.record(integerList);
        // 角度
        float angle = 0;
        // 拼接处角度的值
        int anglebit1 = integerList.get(6);
        int anglebit2 = integerList.get(5);
        // Two 7-bit bytes form a 14-bit angle step, with index 6 as the high part; 800 steps make
        // a full turn, so raw 200 gives 90 degrees.
        angle = (anglebit1 & 0x7F) << 7 | (anglebit2 & 0x7F);
        angle = (angle / 800.0f) * 360.0f;
        float angleCenter = NumberUtil.getDecimalDit(angle, 10);
        // The angle is turned by 90 degrees and wrapped into 0 to 360; raw 600 gives 270, plus 90
        // is 360, which wraps to 0.
        angleCenter += 90;
        if (angleCenter >= 360) {
            angleCenter -= 360.0f;
            angleCenter = NumberUtil.getDecimalDit(angleCenter, 10);
        }
        angle = angleCenter;

        float max = 0;
        int resultFloatIndex = 0;

        boolean isPoumian = SonarSharepreferencesUtil.getIsUsePoumian();
        if (isPoumian) {

            // The last two values form a 14-bit count, with the final value as the high part;
            // distance is count * 2.5 * sound speed / 2 / 1000000, so 1000 at 1500 gives 1.875.
            int maxVal = (integerList.get(integerList.size() - 1) & 0x7F) << 7;
            int maxValPos = integerList.get(integerList.size() - 2);
            int maxDecRef = maxVal | (maxValPos & 0x7F);

            max = (maxDecRef * 2.5f * mSoundSpeed) / 2 / 1000000.0f;
        } else {
            // 初始偏移
            int rangeStartEchoB1 = integerList.get(1 + 2);
            int rangeStartEchoB2 = integerList.get(2 + 2);
            // Index 4 holds the high 7 bits and index 3 the low 7 bits; the result turns a sample
            // index into a distance through altitudeRes.
            int rangeStartEcho = (rangeStartEchoB2 & 0x7F) << 7 | (rangeStartEchoB1 & 0x7F);
            float altitudeRes = mRangToCenter / rangeStartEcho;


            // 找回波最强的位置
            for (int i = 10; i < integerList.size() - 2 - 1; i++) {
                int seconds = i - 1;
                int seconds2 = i;
                int seconds3 = i + 1;
                int tmpC = integerList.get(seconds2);
                int tmpB = integerList.get(seconds);
                int tmpD = integerList.get(seconds3);
                float value = (i - 2 - 5) * altitudeRes;
                if (value > 0.2f
                        && tmpC != 252
                        && tmpB != 252
                        && tmpC > max
                        && tmpB != 0
                        && tmpD != 0
                ) {
                    max = tmpC;
                    resultFloatIndex = i;
                }
            }
            if (0 != resultFloatIndex) {
                float currentHight = 0;
                // 峰值附近的点中，排除掉0
                int noZero = 0;
                // Replaces the peak amplitude with the mean distance of samples from peak minus 3
                // to peak plus 2, stopping before the last two values and skipping zero distances.
                for (int i = resultFloatIndex - 3; i < resultFloatIndex + 3; i++) {
                    if ((i) >= integerList.size() - 1 - 1) {
                        break;
                    }
                    float hight = (i - 2 - 5) * altitudeRes;
                    if (hight != 0) {
                        currentHight += hight;
                        noZero++;
                    }
                }
                max = currentHight / noZero;
            } else {
                max = 0;
            }
        }


        double angleCos = -Math.cos(Math.toRadians(angle));
        double angleSin = Math.sin(Math.toRadians(angle));
        float pointX = 0;
        float pointY = 0;
        // Exact axis angles force the matching component to zero so cosine or sine residues leave
        // no tiny offsets; X is mirrored by the negated cosine.
        if (angle != 90.0f && angle != -90.0f) {
            pointX = (float) (angleCos * max);
        } else {
            pointX = 0;
        }
        if (angle != 180.0f && angle != -180.0f && angle != 0.0f && angle != 360.0f && angle != -360.0f) {
            pointY = (float) (angleSin * max);
        } else {
            pointY = 0;
        }

        // 按量程换算成比例
        pointX = (pointX / mRangToCenter) * 1f;
        pointY = (pointY / mRangToCenter) * 1f;

        PointAngle pointAngle = new PointAngle(NumberUtil.getDecimalDit(pointX, 1000000), NumberUtil.getDecimalDit(pointY, 1000000), angle, max);

        // 上下限角度之间的点不加入
        if (angle <= AppEngin.sonarMinAngle || angle >= AppEngin.sonarMaxAngle) {
            // 剔除外边值,准备作为操作数据使用
            boolean b = outLierUtil.outlinerMap(mapData, pointAngle, angle);
            if (!b) {
                addMapErrorNum++;
                // After 200 rejections in a row the map is emptied and the counter is set to -1,
                // so the increment below leaves it at 0.
                if (addMapErrorNum >= 200) {
                    caculateNum = -1;
                    mapData.clear();

                }

            } else {
                addMapErrorNum = 0;
            }

            caculateNum++;
        }


        // At 210 counted points the counter restarts, and the list is filtered by cubList, sorted,
        // reported and used for the sediment height, which is also recorded.
        if (null != mapData && caculateNum == 210) {
            //计算泥沙高度
            List<PointAngle> mapList = new ArrayList<>();
            mapList.addAll(mapData.values());
            caculateNum = 0;

            // 剔除不真实的坐标点
            outLierUtil.cubList(mapList, mapData);
            // 排序
            Collections.sort(mapList, new PointComparator());

            if (onSonarDataParseListener != null) {
                onSonarDataParseListener.dataOnly(mapList, mRangToCenter);
            }
            // 更新泥沙高度
            if (null != sonarSedimentUtil) {
                int sedimentHeight = sonarSedimentUtil.init(mapList, mPipeShape, mLaserHeight, mRangToCenter);
                sonarZKRecordUtil.setSediment(sedimentHeight);
            }

        } else {
            // Between calculations each frame still reports the sorted current points without
            // filtering.
            List<PointAngle> mapList = new ArrayList<>();
            mapList.addAll(mapData.values());
            // 排序
            Collections.sort(mapList, new PointComparator());
            if (onSonarDataParseListener != null) {
                onSonarDataParseListener.dataOnly(mapList, mRangToCenter);
            }
        }

    }


    /**
     * The range becomes the divisor for point scaling and the radius given to listeners and the
     * sediment calculation.
     */
    public void setRange(int range) {
        mRangToCenter = range;
        sonarZKRecordUtil.setRange(range);
    }

    void setLaserHeight(int laserHeight) {
        // Kept here in tenfold units, so 5 becomes 50, while the record utility gets the value as
        // passed.
        mLaserHeight = laserHeight * 10;
        sonarZKRecordUtil.setLaserHeight(laserHeight);
    }

    void setWireDistance(int wireDistance) {
        sonarZKRecordUtil.setWireDistance(wireDistance);
    }


    public void setPipeShape(String pipeShape) {
        mPipeShape = pipeShape;
        int width = PipeUtil.getWidth(pipeShape);
        int diameter = PipeUtil.getDiameter(pipeShape);
        sonarZKRecordUtil.setPipeWH(width, diameter);
    }

    void setStartGain(int rawDataValue) {
        sonarZKRecordUtil.setStartGain(rawDataValue);
    }

    void setFreq(int freqGetSet) {
        sonarZKRecordUtil.setSonarFreq(freqGetSet);
    }
}
