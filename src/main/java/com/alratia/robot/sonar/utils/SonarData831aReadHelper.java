/*
 * Replays recorded sonar frames from a file onto a My831aView. getDataFromFile splits the file
 * into fixed-size records and stores each usable one as a SonarRecordInfo in list. A Timer started
 * by initTimerPlayer calls playByTime every second. playByTime decodes that frame's 400 range
 * samples into sorted points in parseData and hands them to sonarSedimentUtil. The listener
 * registered in the constructor sends the result, with the frame's distance, shape and laser
 * value, to the view and to onSonarParseResultListener; the shared field time is both the playback
 * cursor and the index it reads.
 */
package com.alratia.robot.sonar.utils;

import android.text.TextUtils;

import com.alratia.robot.helpers.LogHelper;
import com.alratia.robot.sonar.impl.OnSonarParseResultListener;
import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.model.SonarRecordInfo;
import com.alratia.robot.sonar.view.My831aView;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.PipeUtil;
import com.alratia.robot.utils.StreamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SonarData831aReadHelper {

    private My831aView my831aView;
    /**
     * 当前时间
     */
    private int time;

    /**
     * 计算当前值的数组
     */
    private float poiList[] = new float[400];

    /**
     * 实际计算和显示的曲线数组
     */
    private float realPoixYDatas[];

    /**
     * 计算出的三维曲线数组
     */
    private float realPoixYDatas3D[];
    /**
     * 按管道最大直径得到的坐标缩放系数
     */
    private float mRangIndex;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * 当前音速，单位 ： m/s  默认值 ： 1500
     */
    private int velocity = 1500;

    /**
     * Receives each frame's sorted points from parseData; its listener, registered in the
     * constructor, passes results to the view and to onSonarParseResultListener.
     */
    private SonarSedimentUtil sonarSedimentUtil;

    private float lastMiValue;

    /**
     * Accepted frames in file order, filled by getDataFromFile and indexed by time during
     * playback.
     */
    private List<SonarRecordInfo> list = new ArrayList<>();

    /**
     * Set by stopPlay and cleared by initTimerPlayer; rePlay reads it to decide whether a new
     * timer must be built.
     */
    private boolean isStopPlay;

    /**
     * 沉积值偏移量
     */
    private int mSedimentOffset;

    private int mLastSediment;

    private OnSonarParseResultListener onSonarParseResultListener;


    public SonarData831aReadHelper(final My831aView my831aView) {

        this.my831aView = my831aView;
        sonarSedimentUtil = new SonarSedimentUtil();
        sonarSedimentUtil.setOnSedimentCaculateListener(new SonarSedimentUtil.OnSedimentCaculateListener() {

            @Override
            public void result(int status, final int sediment, final float[] cPois, List<PointAngle> list) {

                // Playback starts on the Timer thread, so the view's setters are called only
                // inside the post below, which runs them on the UI thread.
                realPoixYDatas = SonarDateParseUtil.getRealPoixArray(list);

                // The offset is applied here at display time; getDataFromFile adds it separately
                // to the stored deposition.
                final int sedimentFinal = sediment + mSedimentOffset;
                // The timer advances time after every tick, even past the end, so it is pulled
                // back to the last frame before list is indexed.
                if (time >= SonarData831aReadHelper.this.list.size()) {
                    time = SonarData831aReadHelper.this.list.size() - 1;
                }
                if (my831aView != null) {
                    final SonarRecordInfo frameInfo = SonarData831aReadHelper.this.list.get(time);
                    my831aView.post(new Runnable() {
                        @Override
                        public void run() {
                            my831aView.setCenterPois(cPois);
                            my831aView.setPoiList(realPoixYDatas, mRangIndex);
                            // The frame is taken when the Runnable is posted, so the distance and
                            // shape match the points even if the timer has advanced since.
                            my831aView.setmCurrentDistance(frameInfo.getDistance());
                            my831aView.setPipeShapeNum(frameInfo.getShape());
                            my831aView.setLaserTop(frameInfo.getLaserFind());
                            my831aView.setmSediment(sedimentFinal);
                        }
                    });
                }

                if (onSonarParseResultListener != null) {
                    // The listener gets the adjusted sediment, the point array with its scale
                    // factor mRangIndex, the current frame's distance, shape and laser value, and
                    // the offset on its own.
                    onSonarParseResultListener.result(0, sedimentFinal, cPois, realPoixYDatas, mRangIndex, SonarData831aReadHelper.this.list.get(time).getDistance(), SonarData831aReadHelper.this.list.get(time).getShape(), SonarData831aReadHelper.this.list.get(time).getLaserFind(), mSedimentOffset, null);
                }
            }
        });
    }

    /**
     * 获取到沉积解析数据监听
     *
     * @param onSonarParseResultListener
     */
    public void setOnSonarParseResultListener(OnSonarParseResultListener onSonarParseResultListener) {
        this.onSonarParseResultListener = onSonarParseResultListener;
    }

    /**
     * Must be set before getDataFromFile for stored deposition values to include it; the result
     * listener reads it again on every frame.
     */
    public void setmSedimentOffset(int mSedimentOffset) {
        this.mSedimentOffset = mSedimentOffset;
    }

    /**
     * 从文件中读取数据，初始化解析数据列表
     *
     * @param filePath
     */
    public void getDataFromFile(String filePath) {

        Debug.e(SonarData831aReadHelper.class, "声纳数据，从文件中获取数据！");
        // Each array is one record; only records of exactly 800 * 4 = 3200 bytes are used.
        List<byte[]> bytesList = StreamUtil.getBytesFromFile(filePath);
        if (bytesList == null || bytesList.size() == 0) {
            Debug.e(SonarData831aReadHelper.class, "文件读取声纳数据为空");
            return;
        }
        list.clear();
        int size = bytesList.size();
        Debug.e(SonarData831aReadHelper.class, "yyyyyyy 读取到size = " + size);
        // Counts every record read, accepted or not, so a SonarRecordInfo's time is its position
        // in the file, not in list; it shadows the playback field.
        int time = 0;
        float lastDistance = 0;
        for (byte[] bs : bytesList) {
            if (bs != null && bs.length == 800 * 4) {

                // Records must begin with these three marker bytes; any other record is skipped
                // but still advances time.
                if (bs[0] == 0x33 && bs[1] == 0x31 && bs[2] == 0x41) {
                    // The 813-byte sonar frame sits at offsets 100 to 912; playByTime later checks
                    // its own header.
                    byte[] mData = new byte[813];
                    for (int i = 0; i < 813; i++) {
                        mData[i] = bs[i + 100];
                    }

                    // After the frame come a float distance at 1107 and big-endian unsigned 16-bit
                    // values at 1111, 1113, 1115 and 1117.
                    float distance = FloatUtil.byte2float(bs, 1107);
                    int pipeRadius = (((bs[1111] & 0xff) << 8) | (bs[1112] & 0xff));
                    int laserFind = (((bs[1115] & 0xff) << 8) | (bs[1116] & 0xff));

                    int shapeN1 = (((bs[1113] & 0xff) << 8) | (bs[1114] & 0xff));
                    int depositionM = (bs[1117] & 0xff) << 8 | (bs[1118] & 0xff);

                    SonarRecordInfo info = new SonarRecordInfo();
                    info.setTime(time);
                    info.setList(mData);
                    info.setDistance(distance);
                    info.setPipeRadius(pipeRadius);
                    info.setLaserFind(laserFind);
                    // Stored deposition includes the current offset and is floored at 0, so 20
                    // with an offset of -50 becomes 0.
                    int deposition = depositionM + mSedimentOffset;
                    if (deposition < 0) {
                        deposition = 0;
                    }
                    info.setDeposition(deposition);
                    // Shape is the radius alone, or "N1*radius" when the value at 1113 is
                    // non-zero, for example "300*600".
                    String shapeStr = String.valueOf(pipeRadius);
                    if (shapeN1 != 0) {
                        shapeStr = shapeN1 + "*" + pipeRadius;
                    }
                    info.setShape(shapeStr);
                    // 沉积高度合理时才记录，且距离不能比上一帧小
                    if (depositionM <= pipeRadius - laserFind - 165f + 60f) {
                        // time == 0 lets only the first record of the file through
                        // unconditionally, not the first accepted one.
                        if (time == 0 || distance >= lastDistance) {
                            list.add(info);
                        }
                    } else {
                        Debug.e(SonarData831aReadHelper.class, "sonar 声纳检测值出错，沉积高度为：" + depositionM + " laser = " + laserFind);
                    }

                    // Updated for every marked record, including those rejected above, so the next
                    // record is compared with the previous record in the file.
                    lastDistance = distance;
                }
            }
            time++;
        }
    }

    /**
     * 声纳数据，根据时间戳显示 切换显示内容
     *
     * @param time 时间戳
     */
    public void playByTime(int time) {
        if (list == null) {
            Debug.e(SonarData831aReadHelper.class, "播放声纳数据失败，还未获取文件数据！");
            return;
        }
        // A time at or past the end is logged and ignored; the timer keeps calling with growing
        // values once the list is used up.
        if (time >= this.list.size()) {
            int size = list.size();
            Debug.e(SonarData831aReadHelper.class, "播放声纳数据失败，时间戳冲突！ time = " + time + "  " + "size = " + size);
            return;
        }
        // Stored before parsing because parseData and the sediment listener both read the frame
        // through this field.
        this.time = time;
        int pipeRadius = list.get(0).getPipeRadius();
        byte[] bs = list.get(time).getList();

        // Bytes are widened to 0..255 so the header test and the range decoding work on unsigned
        // values.
        if (bs.length == 813) {
            List<Integer> array = new ArrayList<>();
            for (byte target_b : bs) {
                array.add(target_b & 0xFF);
            }
            if (array.get(0) == 'I' && array.get(1) == 'S' && array.get(2) == 'X') {
                parseData(array);

            } else {
                Debug.e(SonarData831aReadHelper.class, "声纳数据解析出错2！");
            }
        } else {
            Debug.e(SonarData831aReadHelper.class, "声纳数据解析出错1！");
        }
    }

    /**
     * Turns one 813-byte frame into 400 polar samples, converts them to x,y divided by the pipe's
     * scale factor, sorts them and passes them on with the frame's shape and laser value.
     */
    private void parseData(List<Integer> array) {
        List<PointAngle> pointAngle = new ArrayList<>();
        // Head position takes bits 0-6 from byte 5, bit 7 from bit 0 of byte 6 and bits 8-12 from
        // bits 1-5 of byte 6; byte 5 = 0x58 and byte 6 = 0x04 give 88 + 512 = 600.
        int nowPeo = (((array.get(6) & 0x3e) >> 1) << 8) | ((array.get(6) & 0x01) << 7) | (array.get(5) & 0x7f);
        //声纳旋转方向
        int NPol = (array.get(6) & 0x40) >> 6;
        // Each step is 0.9 degrees relative to position 600, so 600 gives 0 and 700 gives 90.
        float nowPeoF = (float) ((nowPeo - 600) * 0.9);
        String shap = list.get(time).getShape();
        int num1 = PipeUtil.getDiameter(shap);
        int num2 = PipeUtil.getWidth(shap);
        // The larger of the two dimensions parsed from the shape string picks the scale that every
        // x and y is divided by.
        mRangIndex = num1 > num2 ? PipeUtil.getMaxDiameterPosition(num1) : PipeUtil.getMaxDiameterPosition(num2);

        Debug.e("adlsklfksldfs  index = " + mRangIndex);

        // Byte 7 selects the factor applied to each raw range value.
        float rang = SonarDateParseUtil.getRangUnit(array.get(7));

        int timerNum;

        if (array.get(11) == 254) {
            timerNum = array.get(11) * 256;
        } else {
            timerNum = array.get(11) * 256;
        }

        int nowTx = array.get(11);
        int nowRx = array.get(10);

        StringBuilder builder = new StringBuilder();
        int jj = 0;
        // Bytes 12 to 811 form 400 two-byte samples, exactly filling poiList; the frame's last
        // byte is not read.
        for (int i = 12; i < array.size() - 1; i += 2) {
            int ranges = SonarDateParseUtil.getRanges(array.get(i), array.get(i + 1));
            // Raw range times unit, scaled by velocity relative to 1500 m/s: raw 500 with unit
            // 0.002 at the default velocity gives 1.0.
            poiList[jj] = NumberUtil.getDecimalDit((ranges * rang) * velocity / 1500f, 1000000);
            jj++;
        }
        for (int i = 0; i < poiList.length; i++) {
            builder.append(poiList[i]);
            builder.append(" ");
            if (i % 50 == 0) {
                builder.append("\n");
            }
        }
        // The sweep starts 90 degrees after the head angle, and getPoiAngle steps 0.9 degrees per
        // sample in the direction NPol gives, so 400 samples span 360 degrees.
        float startAngle = nowPeoF + 90;

        if (poiList != null && poiList.length == 400) {
            for (int i = 0; i < poiList.length; i++) {
                float rangs = poiList[i];
                float poiAngle = SonarDateParseUtil.getPoiAngle(i, startAngle, NPol);
                double x;
                // Axis angles get exact zeros so cos and sin rounding cannot leave tiny non-zero
                // coordinates.
                if (poiAngle == 90.0f || poiAngle == -90.0f) {
                    x = 0;
                } else {
                    x = rangs * Math.cos(Math.toRadians(poiAngle));
                }
                double y;
                if (poiAngle == 180.0f || poiAngle == -180.0f || poiAngle == 0.0f || poiAngle == 360.0f || poiAngle == -360.0f) {
                    y = 0;
                } else {
                    y = rangs * Math.sin(Math.toRadians(poiAngle));
                }

                // Dividing by mRangIndex puts every pipe size on the same coordinate scale.
                float newX = NumberUtil.getDecimalDit((float) x / mRangIndex * 1f, 1000000);
                float newY = NumberUtil.getDecimalDit((float) y / mRangIndex * 1f, 1000000);
                pointAngle.add(new PointAngle(newX, newY, poiAngle, rangs));
                try {
                    Collections.sort(pointAngle, new PointComparator());
                } catch (Exception e) {
                    LogHelper.printLog(e.toString());
                }
            }
            String shape = list.get(time).getShape();
            int laserFind = list.get(time).getLaserFind();
            if (sonarSedimentUtil != null) {
                sonarSedimentUtil.init(pointAngle, shape, laserFind, mRangIndex);
            }
            pointAngle.clear();
        }
    }

    /**
     * Always restarts from frame 0: any running timer is stopped first, then a new one calls
     * playByTime after 500 ms and every 1000 ms after that.
     */
    public void initTimerPlayer() {
        Debug.e(SonarData831aReadHelper.class, "声纳数据init,开始播放");
        clear();
        stopPlay();
        isSkipByHand = false;
        time = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // While paused, ticks still fire but neither play nor advance time, so resuming
                // continues from the same frame.
                if (!isSkipByHand) {
                    Debug.e(SonarData831aReadHelper.class, "声纳数据播放");
                    playByTime(time);
                    time++;
                }
            }
        };
        timer.schedule(timerTask, 500, 1000);
        isStopPlay = false;
    }

    /**
     * Set by pausePlay and stopPlay and read by the timer task on the Timer thread.
     */
    private boolean isSkipByHand;

    public void pausePlay() {
        Debug.e(SonarData831aReadHelper.class, "声纳数据，暂停播放");
        isSkipByHand = true;
    }

    /**
     * Resumes a paused timer in place, or, after stopPlay, builds a new timer that starts again
     * from frame 0.
     */
    public void rePlay() {
        Debug.e(SonarData831aReadHelper.class, "声纳数据，从新开始播放！");
        isSkipByHand = false;
        if (isStopPlay) {
            initTimerPlayer();
        }
    }

    public void stopPlay() {
        Debug.e(SonarData831aReadHelper.class, "声纳数据，停止播放");
        isSkipByHand = true;
        clear();
        // timer and timerTask are created and cleared together, so checking one covers both.
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
        }
        isStopPlay = true;
    }

    public void clear() {
        Debug.e(SonarData831aReadHelper.class, "声纳数据，清除数据！");
    }

    public void release() {

    }

    public List<SonarRecordInfo> getSonarList() {

        return list;
    }

    private On831aDataReadListener on831aDataReadListener;

    public void setOn831aDataReadListener(On831aDataReadListener on831aDataReadListener) {
        this.on831aDataReadListener = on831aDataReadListener;
    }

    public interface On831aDataReadListener {
        void readDataFinish();

        void readDataTime();
    }

    /**
     * Returns the part after '*' of a shape string, e.g. 600 from "300*600", or else the whole
     * string as a number; empty input or an unparsable part after '*' gives 0, while a non-numeric
     * string without '*' throws NumberFormatException.
     */
    private int getDiameter(String shape) {

        if (TextUtils.isEmpty(shape)) {
            return 0;
        }

        if (shape.contains("*")) {
            try {
                return Integer.valueOf(shape.substring(shape.indexOf("*") + 1, shape.length()));
            } catch (Exception e) {
                e.printStackTrace();
                Debug.e(SonarData831aReadHelper.class, e.toString());
            }
        } else {
            return Integer.valueOf(shape);
        }
        return 0;
    }
}
