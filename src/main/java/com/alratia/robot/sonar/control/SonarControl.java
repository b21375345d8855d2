/*
 * Turns parsed sonar results into listener callbacks: point lists are converted with
 * SonarDateParseUtil.getRealPoixArray before reaching OnSonarDataResultListener, and the latest
 * water position and water height are kept for the getters. Every callback is skipped while no
 * listener is set.
 */
package com.alratia.robot.sonar.control;

import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.utils.SonarDateParseUtil;
import com.alratia.robot.utils.Debug;

import java.util.List;

public class SonarControl extends SonarZkSend {
    private OnSonarDataResultListener onSonarDataResultListener;
    /**
     * Both stay -1 until a parseResult call arrives while a listener is set, so -1 means no result
     * yet.
     */
    private int mSediment = -1;
    private int mWaterHeight = -1;

    @Override
    public void parseResult(List<PointAngle> pointAngleResultList, int waterPointY, float[] ranges, float range, float rangeIndex, int waterHeight) {
        if (null != onSonarDataResultListener) {
            // The 2D receiver gets only the points and the center distance; the capture receiver
            // also gets the raw ranges and the water position.
            onSonarDataResultListener.resultFor2D(SonarDateParseUtil.getRealPoixArray(pointAngleResultList), rangeIndex);
            onSonarDataResultListener.resultForCapture(SonarDateParseUtil.getRealPoixArray(pointAngleResultList), rangeIndex, ranges, waterPointY);
            // waterPointY is stored as the sediment value that getSediment returns.
            mSediment = waterPointY;
            mWaterHeight = waterHeight;
            Debug.d(" \n>>>>>>>>>>>>>>>>>>>>>>>sonar解析完成>>>>>>>>>>>>>>>>>>>>>>>>>");
        }
    }

    @Override
    public void parseResultPoi(List<PointAngle> pointAngleResultList, float rangToCenter) {
        if (null != onSonarDataResultListener) {
            onSonarDataResultListener.resultForPoiOnly(SonarDateParseUtil.getRealPoixArray(pointAngleResultList), rangToCenter);
        }
    }

    @Override
    public void parseFusion(List<Integer> dataList) {
        if (null != onSonarDataResultListener) {
            onSonarDataResultListener.showFusion(dataList);
        }
    }

    public int getSediment() {
        return mSediment;
    }

    public int getWaterHeight() {
        return mWaterHeight;
    }


    @Override
    protected void release() {
        super.release();
    }

    /**
     * stop is the public entry to the protected release.
     */
    public void stop() {
        release();
    }


    public void setOnSonarDataResultListener(OnSonarDataResultListener onSonarDataResultListener) {
        this.onSonarDataResultListener = onSonarDataResultListener;
    }

    public interface OnSonarDataResultListener {
        void resultFor2D(float[] result, float rangeIndex);

        void showFusion(List<Integer> data);

        void resultForCapture(float[] result, float rangeIndex, float[] ranges, int waterPointY);

        void resultForPoiOnly(float[] result, float rangToCenter);
    }
}
