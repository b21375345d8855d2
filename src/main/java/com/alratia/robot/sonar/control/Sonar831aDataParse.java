/*
 * Decodes one sonar frame of unsigned byte values into 400 ranges and turns each range into an
 * angled point scaled by the center distance from byte 7. It sorts the points and hands them to
 * the inherited sediment calculator, whose callback reports to the listener. Pipe shape and laser
 * setting are read again from Sonar831aRecordHelper on every call.
 */
package com.alratia.robot.sonar.control;

import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.PointComparator;
import com.alratia.robot.sonar.utils.Sonar831aRecordHelper;
import com.alratia.robot.sonar.utils.SonarDateParseUtil;
import com.alratia.robot.utils.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 带数据清晰算法的数据解析
 */
public class Sonar831aDataParse extends BaseSonarParse {
    private final int velocity = 1500;
    private int mLaserFinding;
    private String mPipeShape;

    public Sonar831aDataParse(OnSonarDataParseListener onSonarDataParseListener) {
        this.onSonarDataParseListener = onSonarDataParseListener;
    }

    public void parseData(List<Integer> dataList) {
        mPipeShape = Sonar831aRecordHelper.getInstance().getPipeShape();
        mLaserFinding = Sonar831aRecordHelper.getInstance().getLaserFind();
        float[] mAllRanges = new float[400];
        mRangToCenter = 0;
        List<PointAngle> points = new ArrayList<>();
        // The start angle is 13 bits: bits 1-5 of byte 6 go to bits 8-12, bit 0 of byte 6 goes to
        // bit 7, and the low 7 bits of byte 5 go to bits 0-6. Example: byte 5 = 0x58 and byte 6 =
        // 0x05 give 512 + 128 + 88 = 728, then 728 - 600 = 128 and offsetAngle = 115.2 degrees.
        int startAngle = (((dataList.get(6) & 0x3e) >> 1) << 8 | ((dataList.get(6) & 0x1) << 7) | (dataList.get(5) & 0x7f));
        // Bit 6 of byte 6 becomes the sheetValue that getPoiAngle uses for every point.
        int sheetValue = (dataList.get(6) & 0x40) >> 6;
        startAngle -= 600;
        float offsetAngle = (float) (startAngle * 0.9);
        mRangToCenter = SonarDateParseUtil.getRangIndex(dataList.get(7));
        float range = SonarDateParseUtil.getRangUnit(dataList.get(7));
        StringBuilder STringBuilder = new StringBuilder();
        mMaxRanges = 0;
        int j = 0;
        // Range pairs start at index 12; an 813-entry frame gives i = 12..810, which is exactly
        // 400 pairs and fills mAllRanges.
        for (int i = 12; i < dataList.size() - 1; i += 2) {
            float r = SonarDateParseUtil.getRanges(dataList.get(i), dataList.get(i + 1));
            r = NumberUtil.getDecimalDit(r * range * velocity / (float) velocity, 1000000);
            mAllRanges[j] = r;
            j++;
        }
        for (int i = 0; i < 400; i++) {
            STringBuilder.append(mAllRanges[i]);
            STringBuilder.append(" ");
            if (i % 50 == 0) {
                STringBuilder.append("\n");
            }
        }
        float baseAngle = (float) (offsetAngle + 90);
        for (int j1 = 0; j1 < 400; j1++) {
            float r = mAllRanges[j1];
            if (r > mMaxRanges) {
                mMaxRanges = r;
            }
            float angle = SonarDateParseUtil.getPoiAngle(j1, baseAngle, sheetValue);
            double angleD = angle;
            double cos = Math.cos(Math.toRadians(angleD));
            double sin = Math.sin(Math.toRadians(angleD));
            float x = 0;
            // At exact axis angles cos or sin is skipped, so x or y stays exactly 0 instead of a
            // tiny floating-point remainder.
            x = angle != 90 && angle != -90 ? (float) (cos * r) : x;
            float y = 0;
            y = angle != 180 && angle != -180 && angle != 0 && angle != 360 && angle != -360 ? (float) (sin * r) : y;
            x = x / mRangToCenter * 1.0F;
            y = y / mRangToCenter * 1.0F;
            points.add(new PointAngle(NumberUtil.getDecimalDit(x, 1000000), NumberUtil.getDecimalDit(y, 1000000), angle, r));
            Collections.sort(points, new PointComparator());
        }
        sonarSedimentUtil.init(points, mPipeShape, mLaserFinding, mRangToCenter);

    }

}
