/*
 * Static helpers that turn sonar samples into drawable geometry. They decode raw two-byte ranges
 * and their unit factor and give each sample its sweep angle. They also turn PointAngle lists into
 * flat coordinate arrays, optionally smoothing the points or dropping those in a configured angle
 * band first. getCenterPoint returns the centroid of the points taken as a polygon. getSmoothLine
 * and getRealPoixArray3D write new values back into the PointAngle objects they receive.
 */
package com.alratia.robot.sonar.utils;

import com.alratia.robot.common.AppEngin;
import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.lineutils.Interpolation;
import com.alratia.robot.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class SonarDateParseUtil {

    /**
     * Takes the points in list order as polygon vertices and uses the shoelace formula: with G the
     * summed cross products (twice the signed area), cx = sum((xi+xj)*g) / (3G). The square
     * (0,0),(2,0),(2,2),(0,2) gives G = 8 and centroid (1,1); null or empty input gives null, zero
     * area gives (0,0).
     */
    public static float[] getCenterPoint(List<PointAngle> listPoint) {

        if (listPoint == null || listPoint.size() == 0) {
            return null;
        }
        float x_center = 0, y_center = 0;

        List<float[]> arr = new ArrayList<>();
        for (int i = 0; i < listPoint.size(); i++) {
            if (listPoint.get(i) != null) {
                arr.add(new float[]{listPoint.get(i).getX(), listPoint.get(i).getY()});
            }
        }

        int arr_length = arr.size();
        float sgn_g = 0;// 有向面积G
        float cent_x = 0;// 中心点X坐标
        float cent_y = 0;// 中心点Y坐标
        float g = 0;// 取当前点

        // j trails i by one and starts at the last vertex, so the closing edge from the last point
        // back to the first is included.
        for (int i = 0, j = arr_length - 1; i < arr_length; j = i++) {
            // arr holds no null entries: they were left out when it was filled.
            g = arr.get(j)[0] * arr.get(i)[1] - arr.get(i)[0] * arr.get(j)[1];
            sgn_g += g;// 计算有向面积
            cent_x += (arr.get(i)[0] + arr.get(j)[0]) * g;
            cent_y += (arr.get(i)[1] + arr.get(j)[1]) * g;
        }

        if (sgn_g != 0) {
            sgn_g = sgn_g * 3;// 有向面积G的三倍
            cent_x /= sgn_g;// x坐标
            cent_y /= sgn_g;// y坐标
        } else {
            cent_x = 0;
            cent_y = 0;
        }

        x_center = cent_x;
        y_center = cent_y;
        return new float[]{x_center, y_center};
    }

    /**
     * Lookup from a range setting to a factor; any value not listed returns 0.
     */
    public static float getRangIndex(Integer integer) {

        float r = 0f;
        switch (integer) {
            case 4:
                r = 0.25f;
                break;
            case 6:
                r = 0.5f;
                break;
            case 8:
                r = 0.75f;
                break;
            case 10:
                r = 1f;
                break;
            case 20:
                r = 2f;
                break;
            case 30:
                r = 3f;
                break;
            case 40:
                r = 4f;
                break;
            case 50:
                r = 5f;
                break;
            case 60:
                r = 6f;
                break;
        }
        return r;
    }

    /**
     * Angle of a sample in a sweep starting at nowPeo: 0.9 degrees per index, increasing when NPol
     * is 0 and decreasing otherwise, wrapped into 0..360 and passed to getDecimalDit with 10.
     * Start 90, index 100 gives 180 for NPol 0 and 0 for NPol 1; index 0 returns nowPeo % 360
     * directly, which keeps a negative start's sign.
     */
    public static float getPoiAngle(int index, float nowPeo, int NPol) {
        if (index == 0) {
            return nowPeo % 360;
        }
        float poiAngle = nowPeo % 360;
        float c_p = 0;
        if (NPol == 0) {
            c_p = ((poiAngle + index * 0.9f) % 360);
            if (c_p >= 360) {
                c_p -= 360f;
            }
        } else {
            c_p = ((poiAngle - index * 0.9f) % 360);
            if (c_p < 0) {
                c_p += 360f;
            }
        }
        return NumberUtil.getDecimalDit(c_p, 10);
    }

    /**
     * Flattens points to x,y pairs multiplied by width / bit; x = 0.5 with width 800 and bit 2
     * becomes 200.
     */
    public static float[] getScalePoixArray(List<PointAngle> listPoint, float bit, float width) {

        if (listPoint == null || listPoint.size() == 0) {
            return null;
        }
        float[] xyValuesNew2 = new float[listPoint.size() * 2];

        int it = 0;
        for (int i = 0; i < listPoint.size(); i++) {
            if (it < xyValuesNew2.length) {
                PointAngle pointAngle = listPoint.get(i);
                xyValuesNew2[it] = pointAngle.getX() * width / bit;
                xyValuesNew2[it + 1] = pointAngle.getY() * width / bit;
                it += 2;
            }
        }
        return xyValuesNew2;
    }

    public static float[] getRealPoixArray(List<PointAngle> listPoint) {

        if (listPoint == null || listPoint.size() == 0) {
            return null;
        }

        // Smoothing changes y on the PointAngle objects in the caller's list before they are
        // copied.
        if (SonarSharepreferencesUtil.getIsMakeLineSmoot()) {
            listPoint = getSmoothLine(listPoint);
        }
        // Sized for every point, so skipped points leave zero pairs at the end instead of
        // shortening the array.
        float[] xyValuesNew2 = new float[listPoint.size() * 2];

        int it = 0;

        for (int i = 0; i < listPoint.size(); i++) {
            float angle = listPoint.get(i).getAngle();
            // Unless the top half is shown, points whose angle lies within [sonarMinAngle,
            // sonarMaxAngle] are left out.
            if (!SonarSharepreferencesUtil.getIsShowTopSonarHalf() && angle >= AppEngin.sonarMinAngle && angle <= AppEngin.sonarMaxAngle) {
                continue;
            }
            if (it < xyValuesNew2.length) {
                PointAngle pointAngle = listPoint.get(i);
                xyValuesNew2[it] = pointAngle.getX();
                xyValuesNew2[it + 1] = pointAngle.getY();
                it += 2;
            }
        }

        return xyValuesNew2;
    }

    /**
     * Like getRealPoixArray but without smoothing, with a fixed 5..175 degree band, and also
     * skipping points whose getAllNearCount is -1.
     */
    public static float[] getRealPoixArray2(List<PointAngle> listPoint) {

        if (listPoint == null || listPoint.size() == 0) {
            return null;
        }

        float[] xyValuesNew2 = new float[listPoint.size() * 2];

        int it = 0;

        for (int i = 0; i < listPoint.size(); i++) {
            float angle = listPoint.get(i).getAngle();
            if (!SonarSharepreferencesUtil.getIsShowTopSonarHalf() && angle >= 5 && angle <= 175) {
                continue;
            }
            if (listPoint.get(i).getAllNearCount() == -1) {
                continue;
            }
            if (it < xyValuesNew2.length) {
                PointAngle pointAngle = listPoint.get(i);
                xyValuesNew2[it] = pointAngle.getX();
                xyValuesNew2[it + 1] = pointAngle.getY();
                it += 2;
            }
        }

        return xyValuesNew2;
    }

    /**
     * Returns x, y, range triples for points that pass a profile filter, with x shifted by
     * start[0]; the shift is written into the PointAngle objects as well.
     */
    public static float[] getRealPoixArray3D(List<PointAngle> listPoint, float[] start) {

        if (listPoint == null || listPoint.size() == 0) {
            return null;
        }
        List<PointAngle> filterPoint = new ArrayList<>();
        // Running maximum of y starts at 0, so a point in the first band with negative y is
        // dropped.
        float maxY = 0;
        for (int i = 0; i < listPoint.size(); i++) {
            PointAngle pointInfo = listPoint.get(i);
            // Points at 10..180 degrees with x >= 0 are kept only while y does not fall below the
            // highest y seen so far in list order.
            if (pointInfo.getAngle() <= 180 && pointInfo.getAngle() >= 10 && pointInfo.getX() >= 0) {
                if (pointInfo.getY() >= maxY) {
                    maxY = pointInfo.getY();
                } else {
                    continue;
                }
            }
            // Points with x < 0 up to 150 degrees are kept only at or above that same maximum.
            if (pointInfo.getX() < 0 && pointInfo.getAngle() <= 150) {
                if (pointInfo.getY() < maxY) {
                    continue;
                }
            }

            // Zero-range samples are dropped.
            if (pointInfo.getRang() == 0) {
                continue;
            }
            filterPoint.add(pointInfo);
        }

        float[] xyValuesNew2 = new float[filterPoint.size() * 3];

        for (int i = 0; i < filterPoint.size(); i++) {
            PointAngle pointInfo = filterPoint.get(i);
            float oldX = pointInfo.getX();
            float oldY = pointInfo.getY();
            pointInfo.setX(NumberUtil.getDecimalDit(oldX - start[0], 1000000));
            pointInfo.setY(NumberUtil.getDecimalDit(oldY, 1000000));
        }
        int it = 0;
        for (int i = 0; i < filterPoint.size(); i++) {
            PointAngle pointAngle = filterPoint.get(i);
            xyValuesNew2[it] = pointAngle.getX();
            xyValuesNew2[it + 1] = pointAngle.getY();
            xyValuesNew2[it + 2] = pointAngle.getRang();
            it += 3;
        }

        return xyValuesNew2;
    }

    /**
     * Picks points whose |y| differs by less than 0.04 from the last picked one, smooths their y
     * with Interpolation and writes them back into listPoint, which is returned. Point 0 is only
     * the first reference and is never changed: with y 1.00, 1.02, 1.10, 1.05, points 1 and 3 are
     * picked. An empty list comes back unchanged.
     */
    public static List<PointAngle> getSmoothLine(List<PointAngle> listPoint) {
        List<Integer> indexList = new ArrayList<>();
        List<Float> yList = new ArrayList<>();
        List<Float> xList = new ArrayList<>();

        for (int i = 0; i < listPoint.size(); i++) {
            float lastY = listPoint.get(i).getY();
            // 内层循环沿用同一个下标，扫完剩余点后外层循环随之结束
            while (++i < listPoint.size()) {
                float y = listPoint.get(i).getY();
                if (Math.abs(Math.abs(y) - Math.abs(lastY)) < 0.04) {
                    indexList.add(i);
                    yList.add(y);
                    xList.add(listPoint.get(i).getX());
                    lastY = y;
                }
            }
        }
        if (xList.size() > 0) {
            float yValues[] = new float[yList.size()];
            float xValues[] = new float[yList.size()];
            for (int i = 0; i < yList.size(); i++) {
                yValues[i] = yList.get(i);
                xValues[i] = xList.get(i);
            }
            int PointNum = yList.size();
            float yNewValues[] = new float[PointNum];
            Interpolation mInterpolation = new Interpolation(xValues, yValues);
            mInterpolation.quadraticSmooth7(yValues, yNewValues, xList.size());
            for (int i = 0; i < yNewValues.length; i++) {

                // indexList maps each smoothed value back to the point it came from.
                listPoint.get(indexList.get(i)).setY(yNewValues[i]);
            }
        }
        return listPoint;
    }

    /**
     * Factor per raw range unit by range code: 4 gives 0.001, 8 gives 0.003, anything else 0.002.
     */
    public static float getRangUnit(int rang) {
        float r = 0.002f;
        switch (rang) {
            case 4:
                r = 0.001f;
                break;
            case 8:
                r = 0.003f;
                break;
        }
        return r;

    }

    /**
     * Joins a sample's two bytes: bits 0-6 from low8, bit 7 from bit 0 of high8 and bits 8-13 from
     * bits 1-6 of high8; low8 0x10 with high8 0x03 gives 16 + 128 + 256 = 400.
     */
    public static int getRanges(int low8, int high8) {
        int d0 = (low8 & 0x7f) << 0;
        int d1 = (high8 & 0x01) << 7;
        int d2 = ((high8 & 0x7e) >> 1) << 8;
        int rang = d0 | d1 | d2;

        return rang;
    }

}
