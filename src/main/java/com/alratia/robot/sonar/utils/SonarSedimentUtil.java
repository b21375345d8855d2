/*
 * Estimates how much sediment lies at the bottom of a pipe from one sonar scan of PointAngle
 * readings, and reports the result through an optional listener. init reads the size string and
 * picks either the rectangular or the circular calculation. Each path finds the pipe walls in the
 * scan, converts point coordinates to metres with the scale rtc, and compares the measured
 * distance to the bottom with the depth the pipe geometry predicts. Wall widths are smoothed
 * across calls in instance fields, so each result depends on the scans fed to the same instance
 * before it, and a change of rtc restarts that smoothing. Sediment and water height are returned
 * and reported in thousandths of a metre, and coordinates are divided by rtc.
 */
package com.alratia.robot.sonar.utils;

import android.text.TextUtils;

import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.model.RangPointiInfo;
import com.alratia.robot.sonar.model.SonarInCirclePipeInfo;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.PipeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * 声纳计算沉积方法
 */

public class SonarSedimentUtil {


    //声纳距离激光的距离(单位:米)
    public static final float RANGE_LASER2SONAR = 0.165F;
    //声纳距离水面的距离(单位:米)
    public static final float RANGE_SONAR2WATER = 0.06F;


    /**
     * Receives every result, including the -1 water height sent when no calculation could be done.
     * Calls are skipped while it is null or while mIsNeedListener is false.
     */
    private OnSedimentCaculateListener onSedimentCaculateListener;


    /**
     * Number of init calls since rtc last changed. While it is below 10, the remembered rectangle
     * and circle widths are cleared at the start of each call.
     */
    private long changeNum;

    /**
     * The rtc of the previous init call. It is 0 until the first call, so the first call never
     * counts as a change.
     */
    private float mLastRtc;

    /**
     * Gates every listener call in this class. The values init returns are not affected.
     */
    private boolean mIsNeedListener = true;

    public void setmIsNeedListener(boolean mIsNeedListener) {
        this.mIsNeedListener = mIsNeedListener;
    }

    /**
     * 计算方管的数据
     */
    // 上次计算的矩形管的边界
    private float lastRectWidth;
    // 上次计算的真实的矩形管的宽度
    private float lastRectRealW;
    // 记录连续矩形的数据没有变化的个数
    private float lastRectNochangeWNum;


    /**
     * 计算圆管的数据
     */
    // 上次计算的圆的边界
    private float lastCircelRLLine = 0;
    // 上次计算的真实的圆的左右的宽度
    private float lastCircleRealLine = 0;
    // 记录连续圆形的数据没有变化的个数
    private float lastCircleDateNoChangeNum = 0;
    /**
     * Set in getAverageNew only from a group of more than 50 values, and copied into each later
     * RangPointiInfo as its last range.
     */
    private float lastAverageNum;


    /**
     * 初始化的方法
     */
    public int init(List<PointAngle> allPredias,
                    String allRangstr, int laserValue, float rtc) {
        // A new rtc changes the scale of point coordinates, so widths remembered in point units no
        // longer fit. Resetting the counter makes the next ten calls start without them.
        if (mLastRtc != 0 && mLastRtc != rtc) {
            changeNum = 0;
        }
        // Only lastRectWidth and lastCircelRLLine are cleared. The no-change counters and the last
        // raw widths keep their values.
        if (changeNum < 10) {
            lastRectWidth = 0;
            lastCircelRLLine = 0;
        }
        mLastRtc = rtc;
        changeNum++;
        // An empty size string cannot be parsed. The listener gets -1 as water height, 0 sediment
        // and a zero coordinate pair.
        if (TextUtils.isEmpty(allRangstr)) {
            if (onSedimentCaculateListener != null && mIsNeedListener) {
                onSedimentCaculateListener.result(-1, 0, new float[2], allPredias);
            }
            return 0;
        }
        // A string without '*' is read whole as the circular pipe's diameter. A string with '*' is
        // treated as a rectangular pipe, and the part after the first '*' is its height.
        if (!allRangstr.contains("*")) {
            // 圆的
            int sonarR = 0;
            try {
                sonarR = Integer.parseInt(allRangstr);
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(SonarSedimentUtil.class, e.toString());
            }
            // A parse failure leaves sonarR at 0, and a zero laser value also skips the
            // calculation; both end in the -1 report below. Both values are divided by 1000 to
            // give the metre units the calculations expect, so "800" gives a diameter of 0.8.
            if (sonarR != 0 && laserValue != 0) {
                return caculatePipeCircleSediment(sonarR / 1000f, allPredias, laserValue / 1000f, rtc);
            }
        } else {
            int sonarH = 0;
            try {
                sonarH = Integer.parseInt(allRangstr.substring(
                        allRangstr.indexOf("*") + 1));
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(SonarSedimentUtil.class, e.toString());
            }

            if (sonarH != 0 && laserValue != 0) {
                // The width comes from PipeUtil.getWidth on the whole string and is scaled the
                // same way. The return value is the sediment height in thousandths of a metre.
                return caculatePipeRectSediment(laserValue / 1000f, PipeUtil.getWidth(allRangstr) / 1000F,
                        sonarH / 1000f, allPredias, rtc);
            }
        }
        // Reached when parsing or the laser value left nothing to compute, and the result is 0
        // sediment.
        if (onSedimentCaculateListener != null && mIsNeedListener) {
            onSedimentCaculateListener.result(-1, 0, new float[2], allPredias);
        }
        return 0;
    }

    /**
     * 方形管的计算方法
     *
     * @param laserRal：声纳探测杆的创建长度（单位:米）
     * @param pipeWidth：管道实际宽(单位:米)
     * @param pipeHeight：管道实际高度(单位:米)
     */
    private int caculatePipeRectSediment(float laserRal,
                                         float pipeWidth, float pipeHeight,
                                         List<PointAngle> allPredias, float rtc) {
        // 沉积点的坐标
        float[] sedimentPoints = new float[2];
        // Works in metres. getRectPipeBordenLRB returns border positions in point units, which are
        // multiplied by rtc here, and pipeWidth / rtc gives that method the expected width in
        // point units. With rtc 0 the expected width is 0 and the coordinates stay 0.
        float sedimentNum = 0;

        // 计算一下方管的边界
        float[] LRBXLine = getRectPipeBordenLRB(allPredias,
                rtc != 0 ? pipeWidth / rtc : 0);


        /**
         * 计算左右的距离
         */
        float lRange;
        float rRange;
        float bRange;
        // When no border is found, the distances fall back to trimmed averages of raw readings in
        // three angle windows: 176 to 184 degrees for the left wall, 356 to 4 for the right wall
        // and 260 to 280 for the bottom. getAverageByList returns -1 for a window with fewer than
        // four readings.
        if (LRBXLine != null) {
            lRange = Math.abs(LRBXLine[0] * rtc);
            rRange = Math.abs(LRBXLine[1] * rtc);
            bRange = Math.abs(LRBXLine[2] * rtc);
        } else {
            List<Float> b270R = new ArrayList<>();

            List<Float> lR = new ArrayList<>();

            List<Float> rR = new ArrayList<>();
            for (int i = 0; i < allPredias.size(); i++) {
                float angle = allPredias.get(i).getAngle();

                float pRang = allPredias.get(i).getRang();
                if (angle >= 260 && angle <= 280) {
                    b270R.add(pRang);
                }
                if (angle >= 176 && angle <= 184) {
                    lR.add(pRang);
                }
                if (angle <= 4 || angle >= 356) {
                    rR.add(pRang);
                }
            }

            lRange = getAverageByList(lR);
            rRange = getAverageByList(rR);
            bRange = getAverageByList(b270R);
            Debug.e("yyyyyyyyyy  testDepth" + bRange);
        }

        // This is half the difference between the two wall distances, i.e. the sonar's horizontal
        // offset from the pipe's centre line. For example, left 0.3 and right 0.5 give 0.1, stored
        // as +0.1 / rtc because the left wall is nearer. A nearer right wall, or equal distances,
        // gives a negative or zero x.
        float centerPY = Math.abs((lRange + rRange) / 2 - lRange);

        if (lRange < rRange && rtc != 0) {
            sedimentPoints[0] = centerPY / rtc;
        } else if (rtc != 0) {
            sedimentPoints[0] = -centerPY / rtc;
        }

        Debug.e(SonarSedimentUtil.class, "yyyyyyy sonar 方形管声纳测量至底部距离：" + bRange);
        //底部距离为零就直接返回
        if (bRange == 0) {
            // On the border path, bRange is 0 when no bottom point passed the filters. In that
            // case no listener call is made.
            return 0;
        }
        // 声纳距离底部的实际距离（单位：米）
        float bDepth = pipeHeight - RANGE_LASER2SONAR - laserRal;
        Debug.d(SonarSedimentUtil.class, "sonar 方形管声纳距离底部实际距离：" + bDepth);
        // bDepth is the distance the sonar would read over a clean floor: the pipe height less the
        // laser reading and the fixed laser-to-sonar offset. A -1 bRange from the fallback fails
        // this test and leaves the sediment at 0. Example: height 1.0 and laser 0.3 give bDepth
        // 0.535, and a reading of 0.5 then gives 0.035, returned as 35.
        if (bRange >= 0) {
            sedimentNum = bDepth - bRange;
        }

        Debug.d(SonarSedimentUtil.class, "sonar 方形管声纳测量沉积高度：" + sedimentNum);

        // The sediment surface y, in point units, is measured from the pipe's mid-height. A
        // negative sediment is clamped to 0, and y is recomputed without it.
        if (rtc != 0) {
            sedimentPoints[1] = (pipeHeight / 2 - bRange - sedimentNum) / rtc;
        }
        if (sedimentNum < 0 && rtc != 0) {
            sedimentPoints[1] = (pipeHeight / 2 - bRange) / rtc;
            sedimentNum = 0;
        }
        Debug.d("sonar 中心点 x = " + sedimentPoints[0] + " y = " + sedimentPoints[1]);
        // Water height is the sonar's depth above the floor plus the sonar-to-water offset, in
        // thousandths. Height 1.0 and laser 0.3 give 595. It does not depend on the scan.
        int waterHeight = (int) ((pipeHeight - laserRal - RANGE_LASER2SONAR + RANGE_SONAR2WATER) * 1000);
        if (onSedimentCaculateListener != null && mIsNeedListener) {
            onSedimentCaculateListener.result(waterHeight, (int) (sedimentNum * 1000),
                    sedimentPoints, allPredias);
        }
        Debug.e("yyyyyy  sediment = " + sedimentNum);
        // The int cast truncates toward zero, so the return matches the sediment sent to the
        // listener.
        return (int) (sedimentNum * 1000);
    }


    /**
     * 拟合的方法
     */
    private float[] circleLeastFit(List<PointAngle> allPredias) {

        // Fits a circle to the scan points and returns its centre as {x, y} in the points' own
        // units. It returns {0, 0} when fewer than three points remain, before or after filtering.
        if (allPredias.size() < 3) {
            return new float[]{0, 0};
        }
        List<PointAngle> pipeLineListTemp = new ArrayList<>();
        // 去除杂点
        for (int i = 0; i < allPredias.size(); i++) {
            // A point is dropped when x lies strictly between 220 and 280 with y within 40 of 250,
            // when y lies between 220 and 280 with x within 40 of 250, or when either coordinate
            // is below 50. The caller's list is not changed; only the local reference is replaced.
            if ((allPredias.get(i).getX() > 220
                    && allPredias.get(i).getX() < 280
                    && Math.abs(allPredias.get(i).getY() - 250) < 40)
                    || (allPredias.get(i).getY() > 220
                    && allPredias.get(i).getY() < 280
                    && Math.abs(allPredias.get(i).getX() - 250) < 40)
                    || allPredias.get(i).getX() < 50
                    || allPredias.get(i).getY() < 50) {
                continue;
            }
            pipeLineListTemp.add(allPredias.get(i));
        }

        allPredias = pipeLineListTemp;
        if (allPredias.size() < 3) {
            return new float[]{0, 0};
        }
        // 记录的点
        int pointNum = 0;
        // 合计的坐标x
        double totall_X = 0.0;
        // 合计的坐标x平方
        double total_X_2 = 0.0;
        // 合计的坐标x三次方
        double total_X_3 = 0.0;
        // 合计的坐标y
        double totall_Y = 0.0;
        // 合计的坐标y平方
        double total_Y_2 = 0.0;
        // 合计的坐标y三次方
        double total_Y_3 = 0.0;
        // 合计的坐标x * y
        double total_X_Y = 0.0;
        // 合计的坐标x平方 * y
        double total_XX_Y = 0.0;
        // 合计的坐标x * y平方
        double total_X_YY = 0.0;

        // Accumulates the power sums needed by the algebraic least-squares fit of x² + y² + Ax +
        // By + C = 0. C is never solved for, since only the centre is returned.
        for (int j = 0; j < allPredias.size(); j++) {
            double xL = allPredias.get(j).getX();
            double yL = allPredias.get(j).getY();
            double x_2 = xL * xL;
            double y_2 = yL * yL;
            double xy = xL * yL;
            double x_3 = x_2 * xL;
            double y_3 = y_2 * yL;

            totall_X = totall_X + xL;

            totall_Y = totall_Y + yL;

            total_X_2 = total_X_2 + x_2;
            total_Y_2 = total_Y_2 + y_2;

            total_X_3 = total_X_3 + x_3;
            total_Y_3 = total_Y_3 + y_3;

            total_X_Y = total_X_Y + xy;

            total_X_YY = total_X_YY + xL * y_2;

            total_XX_Y = total_XX_Y + x_2 * yL;

        }
        // 得到点的数量
        pointNum = allPredias.size();

        // 公式
        // x * x + y * y + A * x + B * y + C = 0
        // D = n * total(x * x) - total(x) * total(x)
        // E = n * total(x * y) - total(x) * total(y)
        // F = n * total(x * x * x) + n * total(x * y * y) - total(x) * (total(x * x) + total(y * y))
        // J = n * total(y * y) - total(y) * total(y)
        // N = n * total(x * x * y) + n * total(y * y * y) - (total(x * x) + total(y * y)) * total(y)
        // A = (N * E - F * J) / (J * D - E * E)
        // B = (N * D - F * E) / (E * E - J * D)
        // xc = A / -2 ; yc = B / -2
        double D = pointNum * total_X_2 - totall_X * totall_X;
        // D, E and J are n times the variance and covariance sums of x and y, and F and N are the
        // right-hand sides of the two normal equations. A and B are their solution by Cramer's
        // rule, and the centre is (-A/2, -B/2).
        double E = total_X_Y * pointNum - totall_X * totall_Y;
        double F = total_X_3 * pointNum + pointNum * total_X_YY - totall_X * (total_X_2 + total_Y_2);
        double J = total_Y_2 * pointNum - totall_Y * totall_Y;
        double N = total_XX_Y * pointNum + pointNum * total_Y_3 - (total_X_2 + total_Y_2) * totall_Y;
        double A = (N * E - F * J) / (J * D - E * E);
        double B = (N * D - F * E) / (E * E - J * D);

        float x = (float) A / -2;
        float y = (float) B / -2;

        return new float[]{x, y};
    }

    /**
     * 通过角度的算法计算沉积深度
     */
    private float getSedimentDepthByAngleTest(
            SonarInCirclePipeInfo circlePipeInfo,
            List<PointAngle> allPrevius, float[] circlePoiX) {

        // 计算夹角
        // 水平线到管道底部中心点的实际距离（计算出的距离）
        float rangeToCenterVertical = circlePipeInfo.getRangeToCenterVertical();
        // 声纳正对着的圆中心垂直线到管道底部中心点的实际距离（实际距离）
        float depthTrue = circlePipeInfo.getDepthTrue();
        // Estimates sediment from readings aimed at the bottom point of the pipe. calcRange is the
        // straight-line distance from the sonar to that point in a clean pipe, and the amount by
        // which the measured distance falls short is scaled onto depthTrue. The method may shift
        // circlePoiX[1], the array the caller later passes to the listener.
        Debug.d(SonarSedimentUtil.class, "sonar  声纳水平线距离管道底部计算距离：" + depthTrue);
        // 声纳正对着的圆中心垂直线的一半距离（计算距离）
        float rangeSonarVerticalHalf = circlePipeInfo
                .getRangeSonarVerticalHalf();
        // 声纳正对着的圆中心垂直线的上下半圆分界点到圆中心点的距离
        float rangeVerticalCenterToSonar = circlePipeInfo
                .getRangeVerticalCenterToSonar();
        // 声纳到底部中心点的计算距离
        float calcRange = (float) Math.sqrt(Math.pow(depthTrue, 2) + Math.pow(rangeToCenterVertical, 2));

        float marchPointAngle = 0;


        // The target angle is atan(depth / horizontal offset) measured from the horizontal. When
        // isLeft is true it is 360 minus that angle, otherwise 180 plus it. Example: depth 0.4 and
        // offset 0.4 give 45 degrees, so the target is 315 or 225.
        if (circlePipeInfo
                .getIsLeft()) {
            marchPointAngle = 360 -
                    (float) Math
                            .toDegrees(Math.atan(depthTrue / rangeToCenterVertical));
        } else {
            marchPointAngle = 180 +
                    (float) Math
                            .toDegrees(Math.atan(depthTrue / rangeToCenterVertical));
        }

        Debug.d(SonarSedimentUtil.class, "sonar 声纳指向底部中心点的角度为：" + marchPointAngle);

        float averateDy = 0;
        // Only positive readings within 5 degrees of the target angle count. getAverageByList
        // returns -1 when fewer than four are found.
        List<Float> daoDyPipeList = new ArrayList<>();
        for (int i = 0; i < allPrevius.size(); i++) {
            float pAngle = allPrevius.get(i).getAngle();
            float pRang = allPrevius.get(i).getRang();
            if (pAngle >= marchPointAngle - 5 && pAngle <= marchPointAngle + 5) {
                Debug.d(SonarSedimentUtil.class, "sonar 角度为:" + pAngle + " ，距离为：" + pRang);

                if (pRang > 0)
                    daoDyPipeList.add(pRang);
            }
        }
        averateDy = getAverageByList(daoDyPipeList);
        daoDyPipeList.clear();
        // 是否是上半圆
        boolean upHalf = true;
        if (circlePipeInfo.isRiseOfHalf()) {
            upHalf = true;
        } else {
            upHalf = false;
        }

        // 此方法是对比270度的值
        float point270Range = circlePipeInfo.getRange270();
        // When the narrow window fails, the 270-degree reading is tried first. It is accepted only
        // when it is shorter than the expected vertical length (rangeSonarVerticalHalf plus or
        // minus rangeVerticalCenterToSonar, chosen by isRiseOfHalf) and also shorter than
        // depthTrue. The sediment is then depthTrue minus that reading.
        if (averateDy <= 0 && point270Range > 0) {
            // 上半圆就加
            if (upHalf) {
                float test270Range = rangeSonarVerticalHalf + rangeVerticalCenterToSonar;
                Debug.d(SonarSedimentUtil.class, "sonar 测量的270度的值为：" + point270Range
                        + " 计算出的270度的值为：" + test270Range);
                // 如果上半圆的270处的真实值比计算小就可以用
                if (point270Range < test270Range && depthTrue > point270Range) {

                    float sedimentNum = depthTrue - point270Range;
                    Debug.d(SonarSedimentUtil.class, "sonar  270方式计算出来的沉积深度为：" + sedimentNum);

                    return sedimentNum;
                }
            } else {
                // 下半圆就是减
                float test270Range = rangeSonarVerticalHalf
                        - rangeVerticalCenterToSonar;
                Debug.d(SonarSedimentUtil.class, "sonar 测量的270度的值为：" + point270Range
                        + " 计算出的270度的值为：" + test270Range);
                // 如果下半圆的270处的真实值比计算小就可以用
                if (point270Range < test270Range && depthTrue > point270Range) {

                    float sedimentNum = depthTrue - point270Range;
                    Debug.d(SonarSedimentUtil.class, "sonar  270方式计算出来的沉积深度为：" + sedimentNum);

                    return sedimentNum;
                }
            }
        }

        // Otherwise the window widens to 11 degrees on each side. The list was cleared after the
        // first average, so only readings from this pass are averaged.
        if (averateDy <= 0) {
            // 要比上面多两个方向作为判断的依据
            for (int i = 0; i < allPrevius.size(); i++) {
                float pAngle = allPrevius.get(i).getAngle();
                float pRang = allPrevius.get(i).getRang();
                if (pAngle >= marchPointAngle - 11 && pAngle <= marchPointAngle + 11) {
                    Debug.d(SonarSedimentUtil.class, "sonar second角度为:" + pAngle + " ，距离为：" + pRang);

                    if (pRang > 0)
                        daoDyPipeList.add(pRang);
                }
            }
            averateDy = getAverageByList(daoDyPipeList);
        }


        Debug.d(SonarSedimentUtil.class, "sonar 声纳指向底部中心点的测量距离为：" + averateDy
                + "  计算距离为：" + calcRange);
        float sedimentNum = 0;

        // A reading at least as long as calcRange means no sediment, and a negative reading means
        // no usable reading; both return 0. For a non-negative reading, the excess |averateDy -
        // calcRange| is added to the centre y when isRiseOfHalf is true and subtracted otherwise.
        if (averateDy >= calcRange || averateDy < 0) {
            if (averateDy >= 0) {
                if (upHalf) {
                    // 如果是上半圆的话，要加上偏移量
                    circlePoiX[1] =
                            circlePoiX[1] + Math.abs(averateDy - calcRange);
                } else {
                    circlePoiX[1] =
                            circlePoiX[1] - Math.abs(averateDy - calcRange);
                }
            }
            return sedimentNum;
        }

        // The shortfall is treated as proportional. Example: calcRange 0.5, a measured 0.45 and
        // depthTrue 0.4 give 0.05 / 0.5 * 0.4 = 0.04.
        if (calcRange != 0) {
            sedimentNum = (calcRange - averateDy)
                    / calcRange * depthTrue;
        }

        Debug.d(SonarSedimentUtil.class, "sonar  计算出来的沉积深度为：" + sedimentNum);

        return sedimentNum;
    }

    /**
     * 计算方管的左右下边界
     */
    private float[] getRectPipeBordenLRB(List<PointAngle> all270PosList,
                                         float pipeStandWidth) {

        // Finds the rectangle's walls and floor in point units and returns {left x, right x, floor
        // y, downY}. It returns null when no wall or no qualifying point is found. It writes
        // neighbour counts into each point outside the 5 to 175 degree band. It also reads and
        // updates lastRectWidth, lastRectRealW and lastRectNochangeWNum. pipeStandWidth is the
        // expected width in the same units.
        List<PointAngle> pipeLineList = new ArrayList<>();
        // 返回值 0 左边界 1 右边界 2 下边界

        // 左边的数据
        List<Float> borderLineLeftList = new ArrayList<>();

        // 右边的数据
        List<Float> borderLineRightList = new ArrayList<>();

        float leftNum = 0;

        float rightNum = 0;

        float downY = 0;
        int leftRealCount = 0;
        int rightRealCount = 0;


        int packageLine = 0;

        for (int i = 0; i < all270PosList.size(); i++) {

            PointAngle aPAngle = all270PosList.get(i);

            float pAngle = aPAngle.getAngle();
            float pRang = aPAngle.getRang();

            float pX = aPAngle.getX();
            float pY = aPAngle.getY();

            // Points with angles strictly between 5 and 175 degrees are ignored both here and in
            // the neighbour search.
            if ((pAngle > 5 && pAngle < 175)) {
                continue;
            }

            // Points within 0.15 of the horizontal axis and farther out than a fifth of the
            // expected width become wall candidates. They are stored as positive distances for
            // each side.
            if (Math.abs(pY) <= (float) 0.15) {
                if (pX < 0) {
                    if (-pX > pipeStandWidth / 5)
                        borderLineLeftList.add(-pX);
                }
                if (pX > 0 && pX > pipeStandWidth / 5) {
                    borderLineRightList.add(pX);
                }
            }

            int nearPoint05Num = 0;
            int nearPointAllNum = 0;
            int nearPointWideNum = 0;
            int lineNum = 0;
            int lineXNum = 0;
            int lineYNum = 0;
            // Each other point outside the ignored band and within 30 degrees is compared.
            // nearPoint05Num counts points below the axis within 0.03, nearPointAllNum counts any
            // within 0.05, and nearPointWideNum counts points below the axis within 0.35; these
            // three counts skip zero-range neighbours. lineXNum counts points with x within 0.01,
            // and lineYNum counts points with y within 0.01 and x within 0.3. A zero-range point
            // keeps every count at 0.
            if (pRang != 0) {
                for (int j = 0; j < all270PosList.size(); j++) {
                    // 找角度相差不超过30度的点
                    if (j == i) {
                        continue;
                    }
                    float nAngle = all270PosList.get(j).getAngle();
                    if ((nAngle > 5 && nAngle < 175)
                            || Math.abs(nAngle - pAngle) > 30) {
                        continue;
                    }

                    float nX = all270PosList.get(j).getX();
                    float nY = all270PosList.get(j).getY();
                    float nRang = all270PosList.get(j).getRang();
                    // 算一下两点的距离
                    double dis = getLength(pX, pY, nX, nY);
                    float gapX = Math.abs(pX - nX);
                    float gapY = Math.abs(pY - nY);
                    if (nY < 0 && dis <= (double) 0.03 && nRang != 0) {
                        nearPoint05Num++;
                    }
                    if (dis <= (double) 0.05 && nRang != 0) {
                        nearPointAllNum++;
                    }

                    if (nY < 0 && dis <= (double) 0.35 && nRang != 0) {
                        nearPointWideNum++;
                    }
                    if (gapX <= 0.01) {
                        lineXNum++;
                    }
                    if (gapY <= 0.01 && gapX < 0.3) {
                        lineYNum++;
                    }

                }
            }
            lineNum = lineXNum + lineYNum;

            // A point joins pipeLineList when it has a close neighbour below the axis and either
            // five wider neighbours or five aligned points. Among these points, downY takes the y
            // of the one with the most same-y neighbours. leftNum and rightNum track the outermost
            // x on each side, together with its x-aligned count, which later decides which wall to
            // trust.
            if ((nearPoint05Num >= 1 && nearPointWideNum >= 5)
                    || (lineNum >= 5 && nearPoint05Num >= 1)) {

                aPAngle.setNearCount(nearPoint05Num);
                aPAngle.setLineCount(lineNum);
                aPAngle.setLineXCount(lineXNum);
                aPAngle.setLineYCount(lineYNum);

                // allNearCount is set to -1 only for sparse points; otherwise it is not touched.
                if (nearPointAllNum < 4) {
                    aPAngle.setAllNearCount(-1);
                }

                pipeLineList.add(aPAngle);
                if (lineYNum > packageLine) {
                    packageLine = lineYNum;
                    downY = pY;
                }
                if (pX < 0 && pX < leftNum) {

                    leftNum = pX;
                    leftRealCount = aPAngle.getLineXCount();
                }
                if (pX > 0 && pX > rightNum) {

                    rightNum = pX;
                    rightRealCount = aPAngle.getLineXCount();
                }
                continue;
            }
            // Rejected points still get their counts written, so each examined point carries
            // counts from this scan.
            aPAngle.setNearCount(nearPoint05Num);
            aPAngle.setLineCount(lineNum);
            aPAngle.setLineXCount(lineXNum);
            aPAngle.setLineYCount(lineYNum);
        }

        // 计算最可能的边界宽度
        RangPointiInfo leftInfo = getAverageNew(borderLineLeftList);

        RangPointiInfo rightInfo = getAverageNew(borderLineRightList);

        // If a side yields no group, its candidates are rebuilt from a wider band of 0.25 around
        // the axis and grouped again. This time points in the ignored angle band are included.
        if (leftInfo == null || leftInfo.getRange() == 0) {

            borderLineLeftList.clear();

            for (int y = 0; y < all270PosList.size(); y++) {
                float pY = all270PosList.get(y).getY();
                float px = all270PosList.get(y).getX();
                if (Math.abs(pY) > (float) 0.25) {
                    continue;
                }
                if (px < 0) {
                    if (-px > pipeStandWidth / 5)
                        borderLineLeftList.add(-px);
                }
            }
            leftInfo = getAverageNew(borderLineLeftList);
        }
        // 右边
        if (rightInfo == null || rightInfo.getRange() == 0) {
            borderLineRightList.clear();
            for (int y = 0; y < all270PosList.size(); y++) {
                float pY = all270PosList.get(y).getY();
                float pX = all270PosList.get(y).getX();
                if (Math.abs(pY) > (float) 0.25) {
                    continue;
                }
                if (pX > 0 && pX > pipeStandWidth / 5) {
                    borderLineRightList.add(pX);
                }
            }
            rightInfo = getAverageNew(borderLineRightList);
        }


        // Width smoothing works as follows. The sum of both sides counts as unchanged when it is
        // within a tenth of the previous sum, and after more than four such calls in a row it
        // becomes lastRectWidth. When lastRectWidth is known and the current sum is within half of
        // it, the side backed by fewer points is recomputed as lastRectWidth minus the other side.
        // Example: lastRectWidth 1.0, left 0.45 from 20 points and right 0.35 from 8 give right
        // 0.55.
        if (leftInfo != null && rightInfo != null) {
            // 计算之前做一下宽度的相对数据纠正
            float rectRealNums = leftInfo.getRange() + rightInfo.getRange();

            // 没有变化就加也给lastRectNochangeWNum
            if ((lastRectRealW != 0
                    && Math.abs(lastRectRealW - rectRealNums) < lastRectRealW / 10)) {
                lastRectNochangeWNum++;
            } else {
                lastRectNochangeWNum = 0;
            }

            // 设置真正的上次矩形的宽度
            if (lastRectNochangeWNum > 4) {
                lastRectWidth = rectRealNums;
            }
            // 保存当前的矩形的数据给上一个矩形的标准
            lastRectRealW = rectRealNums;
            // lastRectWidth / 2
            if (lastRectWidth != 0
                    && Math.abs(lastRectWidth - rectRealNums) < lastRectWidth / 2) {

                // On equal point counts, the left side is the one recomputed.
                if (leftInfo.getPointCount() > rightInfo.getPointCount()) {
                    rightInfo.setRange(lastRectWidth - leftInfo.getRange());
                } else {
                    leftInfo.setRange(lastRectWidth - rightInfo.getRange());
                }
            }

            // 赋值给当前的的数值
            lastRectWidth = leftInfo.getRange() + rightInfo.getRange();
        }


        // A missing side becomes 0. The left wall is stored as a negative x.
        float lX = leftInfo == null ? 0 : -leftInfo.getRange();

        float rX = rightInfo == null ? 0 : rightInfo.getRange();

        // The result is null only when both sides are missing; with one side missing the search
        // continues.
        if (lX == 0 && rX == 0) {
            return null;
        }

        // Without any qualifying pipe-line point the method returns null, even when walls were
        // found.
        if (pipeLineList.size() > 0) {
            Debug.d("sonar 初始计算 left = " + lX + "  rightX = " + rX);
            // 如果与标准宽度相差较大就纠正一下
            if (Math.abs(rX - lX - pipeStandWidth) > pipeStandWidth / 4) {
                // When the found width differs from the expected one by more than a quarter, one
                // wall is rebuilt from the other at exactly the expected width. The left wall
                // moves when its x-aligned count is not larger than the right's and the right wall
                // lies beyond 0.02; otherwise the right wall moves.
                if (leftRealCount <= rightRealCount && !(rX <= 0.02)) {
                    lX = rX - pipeStandWidth;
                } else {
                    rX = lX + pipeStandWidth;
                }
                Debug.d("sonar 纠正计算 left = " + lX + "  rightX = " + rX
                        + " leftCount = " + leftRealCount + " rightCount = "
                        + rightRealCount);
            }

            // The floor is the highest y below the axis among pipe-line points that are more than
            // 0.1 inside both walls and farther than 0.2 from the centre line. Such a point also
            // needs at least four close neighbours and four same-y neighbours. -1 marks that none
            // was found, and it is returned as 0.
            float maxY = -1;
            for (int m = 0; m < pipeLineList.size(); m++) {

                PointAngle pAngle = pipeLineList.get(m);

                float pX = pAngle.getX();
                float pY = pAngle.getY();
                int pC = pAngle.getNearCount();
                int lineYCount = pAngle.getLineYCount();
                if (pX > lX + 0.1 && pX < rX - 0.1 && pY != 0 && pY < 0
                        && maxY < pY && pC >= 4 && Math.abs(pX) > 0.2
                        && lineYCount >= 4) {
                    maxY = pY;
                }
            }

            return new float[]{lX, rX, maxY == -1 ? 0 : maxY, downY};
        }
        return null;
    }

    /**
     * 通过激光的宽度和探头距离高度得到沉积数据
     */
    private int caculatePipeCircleSediment(float pipeWidth,
                                           List<PointAngle> allPredias,
                                           float laserLength,
                                           float rtc) {
        // Builds the circle geometry, then tries the average-depth method and, if that gives
        // nothing positive, the angle method. Each result is reported together with the computed
        // water height. The return is 0 whenever the sediment reaches waterHeight minus the water
        // offset, which equals the computed depth below the sonar, although the listener still
        // receives the unclamped value.
        SonarInCirclePipeInfo circlePipeInfo = getSonarCircleInfo(pipeWidth,
                allPredias, laserLength, rtc);
        float waterHeight = circlePipeInfo.getWaterHeight();
        // 沉积点的坐标
        float[] circlePoiX = circlePipeInfo.getCpois();

        // A zero left wall distance stops here: the water height is reported with zero sediment,
        // and 0 is returned.
        if (circlePipeInfo.getRangeLeft() == 0) {
            if (onSedimentCaculateListener != null && mIsNeedListener) {
                onSedimentCaculateListener.result((int) (waterHeight * 1000), 0, circlePoiX,
                        allPredias);
            }
            return 0;
        }
        /*
          计算沉积的时候先用平均算法，得不到结果再用基于方位角的算法
         */
        float averNum = getAverageByCircleAllPois(allPredias, circlePoiX, circlePipeInfo.getDepthTrue(), pipeWidth, rtc);

        if (averNum > 0f) {
            if (onSedimentCaculateListener != null && mIsNeedListener) {
                onSedimentCaculateListener.result((int) (waterHeight * 1000),
                        (int) (averNum * 1000), circlePoiX, allPredias);
            }
            if (waterHeight - RANGE_SONAR2WATER <= averNum) {
                return 0;
            }
            return (int) (averNum * 1000);
        }

        averNum = getSedimentDepthByAngleTest(circlePipeInfo, allPredias, circlePoiX);

        // 存在等于零的情况
        if (averNum >= 0) {
            if (onSedimentCaculateListener != null && mIsNeedListener) {
                onSedimentCaculateListener.result((int) (waterHeight * 1000),
                        (int) (averNum * 1000), circlePoiX, allPredias);
            }
            if (waterHeight - RANGE_SONAR2WATER <= averNum) {
                return 0;
            }
            return (int) (averNum * 1000);
        }

        float sedimentNum = averNum;
        // A negative angle result is reported as 0, with the centre y reset to 0.
        if (averNum < 0) {
            sedimentNum = 0;
            circlePoiX[1] = 0;
        }
        if (onSedimentCaculateListener != null && mIsNeedListener) {
            onSedimentCaculateListener.result((int) (waterHeight * 1000),
                    (int) (sedimentNum * 1000), circlePoiX, allPredias);
        }
        if (waterHeight - RANGE_SONAR2WATER <= sedimentNum) {
            return 0;
        }
        return (int) (sedimentNum * 1000);
    }

    // 通过圆内的点的平均深度计算沉积深度
    private float getAverageByCircleAllPois(List<PointAngle> allPredias, float[] circlePoiX,
                                            float realDepth,
                                            float pipeWidth, float rtc) {

        // Sorts allPredias in place with PointXComparator for the scan, then sorts it again with
        // PointComparator before returning, so the caller's list ends in the second comparator's
        // order. The sediment is realDepth minus the mean vertical distance to dense points inside
        // the fitted circle, or 0 when the data do not support it.
        Collections.sort(allPredias, new PointXComparator());

        // 圆内点的垂直距离累计
        float countAtCircle = 0;
        // 累计的点数
        float controlVar = 0;
        // 落在圆上的点的数量
        int aroundCircleCountNeg = 0;

        for (int i = 0; i < allPredias.size(); i++) {

            PointAngle aPointAngle = allPredias.get(i);

            float pAngle = aPointAngle.getAngle();
            // Skips the same 5 to 175 degree band, zero ranges, and points within 0.2 of the
            // centre line that lie above y = -0.11.
            if (pAngle > 5 && pAngle < 175) {
                continue;
            }

            float pRangNum = aPointAngle.getRang();
            if (pRangNum == 0) {
                continue;
            }
            float pX = aPointAngle.getX();
            float pY = aPointAngle.getY();

            if (Math.abs(pX) <= 0.2 && pY >= -0.11) {
                continue;
            }

            // The squared distance from the point to the centre is compared with the squared
            // radius in point units. A margin of 0.04 on the squared values separates points
            // inside the circle from points on it. Points beyond the outer margin are ignored.
            float pDSquare = (float) (Math.pow(circlePoiX[0] + pX, 2)
                    + Math.pow(pY - circlePoiX[1],
                    2));
            float difAll = (float) Math.pow(pipeWidth / 2 / rtc, 2);

            // 是在圆的管道内的点就去找中点
            if (pDSquare < difAll - 0.04f) {
                // An inside point counts only when it has at least ten neighbours within 0.08.
                // Points with fewer than six neighbours are marked with allNearCount -1. Points
                // with six to nine are neither counted nor marked.
                int nearPointAllNum = 0;
                if (pRangNum != 0) {
                    for (int j = 0; j < allPredias.size(); j++) {
                        // 找点
                        if (j == i) {
                            continue;
                        }
                        float nAngle = allPredias.get(j).getAngle();
                        if ((nAngle > 5 && nAngle < 175)) {
                            continue;
                        }
                        float nX = allPredias.get(j).getX();
                        float nY = allPredias.get(j).getY();

                        float nRang = allPredias.get(j).getRang();
                        // 算一下两点的距离
                        double dis = getLength(pX, pY, nX, nY);
                        if (dis <= (double) 0.08 && nRang != 0) {
                            nearPointAllNum++;
                        }
                    }
                }
                if (nearPointAllNum >= 10) {
                    // 在圆中间的的点
                    if (pRangNum != 0) {
                        // The point's vertical distance below the sonar is its range times the
                        // sine of its angle below the horizontal. For example, 0.5 at 240 degrees
                        // gives 0.5 * sin 60 = 0.433. Exactly 270 falls in the first branch, so no
                        // point is counted twice.
                        if (pAngle >= 180 && pAngle <= 270) {
                            countAtCircle = (float) (countAtCircle + pRangNum
                                    * Math.sin(Math.toRadians(pAngle - 180)));
                            controlVar++;
                        }
                        if (pAngle > 270 && pAngle < 360) {
                            countAtCircle = (float) (countAtCircle + pRangNum
                                    * Math.sin(Math.toRadians(360 - pAngle)));
                            controlVar++;
                        }
                    }
                } else if (nearPointAllNum < 6) {
                    aPointAngle.setAllNearCount(-1);
                }
            } else if (!(pDSquare > difAll + 0.04f)) {
                aroundCircleCountNeg++;
            }
        }

        Collections.sort(allPredias, new PointComparator());

        // All of these are required: at least ten counted points, thirty points on the circle, a
        // positive mean, and a mean shorter than realDepth. Otherwise the result is 0, which sends
        // the caller to the angle method.
        float averateDy = controlVar >= 10 ? Math.abs(countAtCircle / controlVar) : 0;
        // 证明控制是成功得到中点的数据
        if (aroundCircleCountNeg >= 30 && averateDy > 0
                && realDepth > averateDy) {
            float sedimentNum = realDepth - averateDy;
            Debug.d(SonarSedimentUtil.class, "sonar  圆上的点为：" + aroundCircleCountNeg + "  累计的点："
                    + controlVar + "  realDepth = " + realDepth);
            Debug.d(SonarSedimentUtil.class, "sonar  平均底部计算出来的沉积深度为：" + sedimentNum);
            return sedimentNum;
        } else {
            Debug.d(SonarSedimentUtil.class, "sonar 平均计算方式有误，countAtCircle = " + aroundCircleCountNeg
                    + " averateDy = " + averateDy + " 累积点 = " + controlVar);
        }

        return 0f;
    }

    // 根据坐标计算出声纳在圆管中的信息
    private SonarInCirclePipeInfo getSonarCircleInfo(float pipeWidth,
                                                     List<PointAngle> allPredias, float laserValue, float rtc) {

        // Works out where the sonar sits inside a circular pipe of diameter pipeWidth in metres.
        // That covers the distances to the left and right walls, the centre's offset in point
        // units, a half-circle flag, and the depth from the sonar level to the floor. Wall widths
        // are smoothed across calls with lastCircleRealLine, lastCircleDateNoChangeNum and
        // lastCircelRLLine, in the same way as for rectangles.
        SonarInCirclePipeInfo circlePipeInfo = new SonarInCirclePipeInfo();
        // 左边的数据
        List<Float> borLineTLList = new ArrayList<>();
        // 右边的数据
        List<Float> borLineTRList = new ArrayList<>();

        List<Float> borLine270 = new ArrayList<>();
        float pointX = 0;
        float[] recreatepoi = new float[2];
        // 遍历所有数据

        float minBorderYTY = 0;


        float pointY270 = 0;

        float ptPipeRalLeft = 0;
        float ptPipeRalRight = 0;

        for (int i = 0; i < allPredias.size(); i++) {
            float pAngle = allPredias.get(i).getAngle();
            float pRang = allPredias.get(i).getRang();
            float pY = allPredias.get(i).getY();
            float pX = allPredias.get(i).getX();

            // minBorderYTY starts at 0, so it holds the lowest y only when some point lies below
            // the axis.
            if (pY < minBorderYTY) {
                minBorderYTY = pY;
            }

            // 所有距离大于0的
            if (pX < 0) {
                borLineTLList.add(-pX);
            }
            if (pX > 0) {
                borLineTRList.add(pX);
            }
            if (pAngle >= 265 && pAngle <= 275) {
                if (allPredias.get(i).getY() != 0) {
                    pointY270 = allPredias.get(i).getY();
                }
                borLine270.add(pRang);
            }
        }


        RangPointiInfo leftInfo = getAverageNew(borLineTLList);

        RangPointiInfo rightInfo = getAverageNew(borLineTRList);

        float point270Range = getAverageByList(borLine270);


        // When grouping fails for a side, only points within 0.25 of the axis and beyond a fifth
        // of the diameter in point units are retried. With rtc 0, no point qualifies.
        if (leftInfo == null || leftInfo.getRange() == 0) {
            borLineTLList.clear();

            for (int y = 0; y < allPredias.size(); y++) {
                float pY = allPredias.get(y).getY();
                float px = allPredias.get(y).getX();
                if (Math.abs(pY) > 0.25 || rtc == 0) {
                    continue;
                }
                if (px < 0) {
                    if (-px > pipeWidth / rtc / 5)
                        borLineTLList.add(-px);
                }
            }
            leftInfo = getAverageNew(borLineTLList);

        }
        // 右边
        if (rightInfo == null || rightInfo.getRange() == 0) {
            borLineTRList.clear();
            for (int y = 0; y < allPredias.size(); y++) {
                float pY = allPredias.get(y).getY();
                float pX = allPredias.get(y).getX();
                if (Math.abs(pY) > 0.25) {
                    continue;
                }
                if (pX > 0 && rtc != 0 && pX > pipeWidth / rtc / 5) {
                    borLineTRList.add(pX);
                }
            }
            rightInfo = getAverageNew(borLineTRList);
        }


        // Wall distances are converted to metres with rtc.
        if (leftInfo != null) {
            ptPipeRalLeft = leftInfo.getRange() * rtc;
        }
        if (rightInfo != null) {
            ptPipeRalRight = rightInfo.getRange() * rtc;
        }
        // A missing wall, or walls summing to less than a third of the diameter, switch to a
        // least-squares circle fit. Its centre replaces recreatepoi and yields both wall
        // distances.
        if (ptPipeRalLeft == 0 || ptPipeRalRight == 0 || ptPipeRalLeft + ptPipeRalRight < pipeWidth / 3) {
            // 想办法计算出中心点
            float[] centerPoint = SonarDateParseUtil.getCenterPoint(allPredias);
            if (-minBorderYTY > -pointY270 * 2 && rtc != 0) {

                float faiMaxRal = (pipeWidth / 2 / rtc);
                // pointY270
                if (pointY270 == 0) {
                    pointX = minBorderYTY + faiMaxRal;
                } else {
                    pointX = pointY270 + faiMaxRal;
                }

            } else if (rtc != 0) {
                pointX = minBorderYTY + (pipeWidth / 2 / rtc);
            }

            if (centerPoint == null) {
                recreatepoi[0] = 0;
            } else {
                recreatepoi[0] = centerPoint[0];
            }
            recreatepoi[1] = pointX;

            recreatepoi = circleLeastFit(allPredias);
            // The wall distances are rebuilt as the radius plus or minus the fitted centre's x
            // offset. The offset is scaled from point units to metres by rtc.
            if (recreatepoi[0] < 0) {
                ptPipeRalLeft = Math.abs(recreatepoi[0]) * rtc + pipeWidth / 2;
                ptPipeRalRight = pipeWidth / 2 - Math.abs(recreatepoi[0]) * rtc;
            } else {
                ptPipeRalLeft = pipeWidth / 2 - Math.abs(recreatepoi[0]) * rtc;
                ptPipeRalRight = pipeWidth / 2 + Math.abs(recreatepoi[0]) * rtc;
            }

            Debug.e("yyyyyyyyy  拟合园sonar cpoi by circle !!!!!!!");
            circlePipeInfo.setCpois(recreatepoi);

        }

        circlePipeInfo.setCpois(recreatepoi);
        circlePipeInfo.setRangeLeft(ptPipeRalLeft);
        circlePipeInfo.setRangeRight(ptPipeRalRight);
        circlePipeInfo.setRange270(point270Range);


        // Smoothing works as follows. A sum within a tenth of the previous one counts as
        // unchanged, and more than four such calls in a row make it lastCircelRLLine. When
        // lastCircelRLLine is known and within half of the current sum, it replaces the wall
        // backed by fewer points, or the left wall on a tie. This correction needs both grouped
        // results to exist.
        float ptRealPipeRal = ptPipeRalLeft + ptPipeRalRight;


        // 没有变化就加也给lastCircleDateNoChangeNum
        if ((lastCircleRealLine != 0 && Math.abs(lastCircleRealLine - ptRealPipeRal) < (float) lastCircleRealLine / 10)) {
            lastCircleDateNoChangeNum++;
        } else {
            lastCircleDateNoChangeNum = 0;
        }


        // 设置真正的上次圆的左右宽度
        if (lastCircleDateNoChangeNum > 4) {
            lastCircelRLLine = ptRealPipeRal;
        }

        lastCircleRealLine = ptRealPipeRal;
        // 计算之前做一下宽度的相对数据纠正
        if (rightInfo != null && leftInfo != null && lastCircelRLLine != 0
                && Math.abs(lastCircelRLLine - ptRealPipeRal) < lastCircelRLLine / 2) {


            if (leftInfo.getPointCount() > rightInfo.getPointCount()) {
                ptPipeRalRight = lastCircelRLLine - ptPipeRalLeft;
            } else {
                ptPipeRalLeft = lastCircelRLLine - ptPipeRalRight;
            }

        }

        // 设置真正的上次圆的左右宽度
        lastCircelRLLine = ptPipeRalLeft + ptPipeRalRight;

        // Half the smoothed width is taken as half the horizontal chord through the sonar, and the
        // centre offset follows from it. With left 0.6 and right 0.4, half is 0.5, so
        // recreatepoi[0] = 0.1 / rtc with isLeft false. A nearer left wall gives a negative x and
        // isLeft true.
        float realPipeCetStandardX = lastCircelRLLine / 2;

        // 这个x坐标的偏差值
        float sitDisX = 0f;

        boolean isLeft = false;

        // 还要算偏移点用于重建中心点
        if (Math.abs(ptPipeRalLeft) == 1 || Math.abs(ptPipeRalRight) == 1) {
            // A wall distance of exactly 1 on either side sets the offset to 0 and isLeft to true.
            recreatepoi[0] = 0;
            isLeft = true;
        } else if (ptPipeRalLeft > ptPipeRalRight && rtc != 0) {
            // 把得到的偏移量加到中心点上面去
            recreatepoi[0] = (realPipeCetStandardX - ptPipeRalRight) / rtc;
        } else {
            if (rtc != 0) {
                // 把得到的偏移量加到中心点上面去
                recreatepoi[0] = (ptPipeRalLeft - realPipeCetStandardX) / rtc;
            }
            isLeft = true;
        }
        // 偏移量
        // 水平线到切点的距离
        float rangeToX270 = Math.abs(ptPipeRalLeft
                - (realPipeCetStandardX - sitDisX));
        // rangeToX270 is the sonar's horizontal offset from the centre (sitDisX is always 0 here).
        // This value is the half-length of the vertical chord at that offset. The sonar is classed
        // in the upper half when that half-length is at least the laser reading plus the sonar
        // offset.
        float realPipeCetStandardXRangeToCenterVertical = (float) Math
                .sqrt(Math.pow(pipeWidth / 2, 2)
                        - Math.pow(rangeToX270, 2));

        // 声纳正对着的圆中心垂直线的一半距离（计算距离）
        float realPipeCetStandardXRangeSonarVerticalHalf = realPipeCetStandardXRangeToCenterVertical;
        // 声纳到激光的距离加上激光顶部距离
        float anearRise = RANGE_LASER2SONAR + laserValue;
        // 是否上半圆和下半圆的分割线
        boolean upAndBottum =
                realPipeCetStandardXRangeSonarVerticalHalf >= anearRise;

        Debug.d(SonarSedimentUtil.class, "sonar 声纳距离左侧距离：" + ptPipeRalLeft
                + "  右侧距离：" + ptPipeRalRight);

        Debug.d(SonarSedimentUtil.class, "sonar 声纳所在垂直线的一半计算距离为："
                + realPipeCetStandardXRangeToCenterVertical + " 激光顶部距离："
                + laserValue + "  管径:" + pipeWidth);

        // 圆心到切点的距离=根号下 r*r - 圆心到水平线的距离*圆心到水平线的距离
        float cetToQPipen = (float) Math.sqrt(Math.pow(pipeWidth / 2, 2)
                - Math.pow(realPipeCetStandardX - sitDisX, 2));
        // cetToQPipen is the distance from the centre to the horizontal chord of half-length
        // realPipeCetStandardX. When that half-length exceeds the radius the root is NaN, and the
        // distance is taken as 0.
        if (Float.isNaN(cetToQPipen)) {
            cetToQPipen = 0;
        }

        Debug.d(SonarSedimentUtil.class, "sonar  声纳距离圆心高度：" + cetToQPipen);
        // 计算出的真实的水平线距离底部的距离
        float depthOfPipestance = 0f;
        // In the upper half, the floor lies the radius plus that distance below the sonar level;
        // otherwise it lies the radius minus it, and the centre y takes the matching sign in point
        // units. Example: diameter 1.0 and a 0.8 chord give 0.3, so the depth is 0.8 in the upper
        // half or 0.2 in the lower, and the water height is 0.86 or 0.26.
        if (upAndBottum) {
            // 管道距离底部的距离
            depthOfPipestance = pipeWidth / 2 + cetToQPipen;
            // 更新一下y的坐标
            if (rtc != 0) {
                recreatepoi[1] = -cetToQPipen / rtc;
            }
        } else {
            // 管道距离底部的距离
            depthOfPipestance = pipeWidth / 2 - cetToQPipen;
            // 更新一下y的坐标
            if (rtc != 0) {
                recreatepoi[1] = cetToQPipen / rtc;
            }
        }

        // 补偿值 计算水位高度的时候加上RANGE_SONAR2WATER
        float waterHeight = RANGE_SONAR2WATER + depthOfPipestance;

        if (Double.isNaN(recreatepoi[1])) {
            recreatepoi[1] = 0;
        }

        circlePipeInfo.setCpois(recreatepoi);
        circlePipeInfo.setIsLeft(isLeft);
        circlePipeInfo.setDepthTrue(depthOfPipestance);
        circlePipeInfo
                .setRangeSonarVerticalHalf(realPipeCetStandardXRangeSonarVerticalHalf);
        circlePipeInfo.setRangeToCenterVertical(rangeToX270);
        circlePipeInfo.setRangeVerticalCenterToSonar(cetToQPipen);
        circlePipeInfo.setRiseOfHalf(upAndBottum);
        circlePipeInfo.setWaterHeight(waterHeight);
        return circlePipeInfo;
    }

    /**
     * 计算距离
     */
    private float getLength(float x, float y, float x1, float y1) {
        // Euclidean distance between two points, computed in double and narrowed to float.
        return (float) Math.sqrt(Math.pow(x - x1, 2) + Math.pow(y - y1, 2));
    }

    /**
     * 求一个list的平均值（去掉最大值、最小值和过小的值）
     */
    private float getAverageByList(List<Float> pRangList) {


        // A trimmed mean that also changes the list. Fewer than four values give -1. Otherwise
        // zeros are removed, then one maximum and one minimum, then every value below half the
        // mean of the rest. Example: 0.2, 1.0, 1.1, 1.2, 5.0 drops 5.0 and 0.2, the remaining mean
        // is 1.1, nothing is below 0.55, and the result is 1.1.
        if (pRangList == null || pRangList.size() < 4) {
            return -1f;
        }
        // 扫描最大值最小值
        // 求取最大值 最小值
        float max = pRangList.get(0);
        float min = pRangList.get(0);
        float tR = 0f;
        for (int i = pRangList.size() - 1; i >= 0; i--) {

            if (pRangList.get(i) == 0) {
                pRangList.remove(i);
                continue;
            }

            float num = pRangList.get(i);
            if (num > max) {
                max = num;
            }
            if (num < min) {
                min = num;
            }
            tR = tR + num;
        }

        // After zero removal, an empty list gives 0, and one to three remaining values also end in
        // 0 below. This differs from the -1 returned for a short input.
        if (pRangList.size() == 0) {
            return 0f;
        }

        // 至少为四个值
        if (pRangList.size() > 3) {
            tR = (tR - max - min) / (pRangList.size() - 2);
            // A float argument makes these calls remove(Object), so they remove the first element
            // equal to max or min rather than an index.
            pRangList.remove(max);
            pRangList.remove(min);
            float tRT = 0f;
            for (int i = pRangList.size() - 1; i >= 0; i--) {
                if (pRangList.get(i) < tR / 2) {
                    pRangList.remove(i);
                } else {
                    tRT = tRT + pRangList.get(i);
                }
            }
            if (pRangList.size() > 0) {
                return tRT / pRangList.size();
            }
        }
        return 0f;
    }

    /**
     * Sorts the list in place from largest to smallest and splits it into runs in which each value
     * is within 0.05 of the previous one. The first run with at least two values wins: its range
     * is the mean of its two largest values and its point count is the run length. Example: 1.00,
     * 0.98, 0.97, 0.60, 0.59 gives a run of three with range 0.99. It returns null for fewer than
     * four inputs or when no run has two values.
     */
    private RangPointiInfo getAverageNew(List<Float> rectBordenList) {
        if (rectBordenList == null || rectBordenList.size() < 4) {
            return null;
        }
        Collections.sort(rectBordenList, new Comparator<Float>() {
            @Override
            public int compare(Float o1, Float o2) {
                return o2.compareTo(o1);
            }
        });
        List<List<Float>> numGroupList = new ArrayList<>();
        for (int i = 0; i < rectBordenList.size(); i++) {

            float firstNum = rectBordenList.get(i);

            List<Float> aNGList = new ArrayList<>();
            aNGList.add(firstNum);


            // The inner loop advances i along the run. On a break it steps back one, so the outer
            // loop's increment starts the next run at the value that ended this one.
            while (i < rectBordenList.size()) {
                i++;

                if (i >= rectBordenList.size()) {
                    break;
                }

                float nextNum = rectBordenList.get(i);

                // 相邻两个值相差小于0.05就归为一组
                if (Math.abs(firstNum - nextNum) < 0.05f) {

                    aNGList.add(nextNum);
                    firstNum = nextNum;

                    continue;
                } else {
                    i--;
                }
                break;
            }
            if (aNGList.size() > 0) {
                numGroupList.add(aNGList);
            }

        }

        if (numGroupList.size() == 0) {
            return null;
        }

        for (int i = 0; i < numGroupList.size(); i++) {
            List<Float> aNList = numGroupList.get(i);
            if (aNList.size() < 2) {
                continue;
            }
            float aveNum = 0;
            for (int j = 0; j < 2; j++) {
                aveNum = aveNum + aNList.get(j);
            }
            RangPointiInfo averageInfo = new RangPointiInfo();

            aveNum = aveNum / 2;

            averageInfo.setRange(aveNum);

            averageInfo.setPointCount(aNList.size());

            // 设置一下上次的距离
            if (aNList.size() > 50)
                lastAverageNum = aveNum;


            averageInfo.setLastRange(lastAverageNum);

            return averageInfo;
        }

        return null;
    }

    /**
     * Replaces any earlier listener. Passing null stops all reports.
     */
    public void setOnSedimentCaculateListener(OnSedimentCaculateListener onSedimentCaculateListener) {

        this.onSedimentCaculateListener = onSedimentCaculateListener;
    }


    /**
     * 沉积计算回调
     *
     * @see SonarSedimentUtil#setOnSedimentCaculateListener
     */
    public interface OnSedimentCaculateListener {
        /**
         * waterHeight and sedimentNum are in thousandths of a metre, and a water height of -1
         * means no calculation was possible. circlePoiX is a coordinate pair in point units: the
         * sediment point for rectangles, the circle centre for circles. allPredias is the scan
         * list, possibly reordered and annotated by the calculation.
         */
        void result(int waterHeight, int sedimentNum, float[] circlePoiX, List<PointAngle> allPredias);
    }


}
