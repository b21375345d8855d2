/*
 * Reads a recorded sonar file into SonarZkRecordInfo records, one for each frame that passes the
 * header checks. Each record holds the pipe size, laser height, distance, range, beam angle,
 * timestamp, echo range and sediment, decoded from fixed byte positions. A java.util.Timer replays
 * the records on My831aView at an interval of total recorded time divided by record count. It
 * draws either raw echo sweeps or collected profile points, depending on sonerOrProfile. Video
 * time passed to setPlayVedioTime starts that timer and moves the play position. Profile points go
 * to SonarSedimentUtil, whose callback clamps the sediment, stores it in the current record and
 * reports it to the view and the listener.
 */
package com.alratia.robot.sonar.utils;

import com.alratia.robot.common.AppEngin;
import com.alratia.robot.model.PauseTime;
import com.alratia.robot.model.VedioTimeInfo;
import com.alratia.robot.sonar.impl.OnSonarParseResultListener;
import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.model.SonarZkRecordInfo;
import com.alratia.robot.sonar.utils.lineutils.OutLierUtil;
import com.alratia.robot.sonar.view.My831aView;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.StreamUtil;
import com.alratia.robot.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SonarDataZkReadHelper {

    private My831aView my831aView;
    private OnSonarParseResultListener onSonarParseResultListener;
    /**
     * Shared by getProfRange, playByObject and playByList to measure point distances and filter
     * collected profile points.
     */
    private OutLierUtil outLierUtil =new OutLierUtil();
    public  int sonerOrProfile =1;//1 是声纳 2是声纳轮廓
    private List<byte[]> bytesList;
    private VedioTimeInfo vedioTimeInfo;
    /**
     * Maps a zero-padded "yyyy-MM-dd HH:mm:ss" frame time to the first record index with that
     * second; filled only when vedioTimeInfo is non-null and read in setPlayVedioTime.
     */
    private Map<String,Integer> timeMap =new HashMap<String ,Integer>();
    /**
     * Maps whole seconds since the first record to the first record index with that offset; used
     * when there is no VedioTimeInfo.
     */
    private Map<Long,Integer> timeMap2 =new HashMap<Long ,Integer>();
    /**
     * Last laser height in mm that reWriteSonarFile accepted (strictly between 700 and 1500); it
     * replaces out-of-range readings.
     */
    private int lastLaser=1000;
    /**
     * Offset from video start to sonar start as returned by TimeUtil.subTimeStartAndEnd;
     * setPlayVedioTime multiplies it by 1000 before subtracting it from the video time in ms.
     */
    private long waitSonarTime;
    private long vedioStartTime;
    private String sonarStartTime=null;
    private  int mPlayPosition =0;//  声纳播放 默认位置
    private Timer mPlayTimer ;
    private TimerTask mPlayTimerTask;
    private  boolean  isPausePlay ;//暂停播放
    /**
     * Whole seconds of video past the sonar start, set by setPlayVedioTime; the timer task draws
     * only while this is positive.
     */
    private long sonarMoveTime;
    /**
     * Profile points gathered by playByObject and filtered by outLierUtil.outlinerMap; emptied
     * after 200 rejections in a row.
     */
    private  Map<Float ,PointAngle > map =new HashMap<Float ,PointAngle>();
    private  int caculateNum ;//计算次数
    private  int addMapErrorNum ;//错误的点数
    /**
     * Degrees-to-radians factor (pi / 180) used by playSoner.
     */
    private  double PI = 0.017453292519943295;
    /**
     * Beam angle of the previous frame drawn by playSoner.
     */
    private  double frontUcAngle = 0;
    /**
     * Written by drawWithNotSediment and the sediment callback, and read inside posted Runnables,
     * so each Runnable draws the array the field holds when it runs.
     */
    private float[] realPoixYDatas;
    /**
     * Nanosecond part for Thread.sleep(long, int) in playByObject, which accepts only 0 to 999999.
     */
    private int mPlayIntervalTimeNs;
    /**
     * Milliseconds of video before sonar data starts when there is no VedioTimeInfo: video length
     * minus sonar length.
     */
    private long sonerWaitTime;
    /**
     * Index of the last header byte; sample i lies (i - 19) resolution steps from the transducer.
     */
    private double dataHead =19 ;
    private  int indexDrowSonar= 0;
    /**
     * Echo points keyed by beam angle for playSoner; a later frame at the same angle replaces the
     * earlier list, so the map holds about one sweep.
     */
    private  Map<Double, List<double []>>scanerMap=new HashMap<Double,List<double []>>();

    //视频暂停时间及暂停时长
    private Map<Long,Long> waitTimeMap = new HashMap<Long,Long>();
    /**
     * For each pause start: true while that pause is still ahead of the current play time, so its
     * length is not yet added.
     */
    private Map<Long,Boolean> waitTimeIsAdd =new HashMap<Long,Boolean>() ;
    /**
     * Pause starts in VedioTimeInfo order; setPlayVedioTime walks them in this order so earlier
     * pauses shift the clock before later ones are tested.
     */
    private List<Long> waitPauseTimeList = new ArrayList<Long>();
    //时长
    private long beforeVedioTime;
    private float mPlayIntervalTime;//间隔播放时间
    /**
     * Span from the first to the last record time; the code multiplies it by 1000 to get
     * milliseconds.
     */
    private long mAllTime;//数据总时长
    /**
     * True once the timer task is scheduled or has run; destroyTimer clears it only when the view
     * is non-null.
     */
    private boolean isStartTime;


    private SonarSedimentUtil sonarSedimentUtil;


    /**
     * Last sediment accepted during parsing; frames too near the pipe limit reuse it.
     */
    private int mLastSediment;
    private int mSedimentOffset;//用于矫正沉积物的偏差
    /**
     * Set by release to break the parse loop; nothing in this class clears it again.
     */
    private boolean mIsStop;

    /**
     * Parsed records in file order; mPlayPosition indexes this list.
     */
    private List<SonarZkRecordInfo> list=new ArrayList<SonarZkRecordInfo>();
    private List<SonarZkRecordInfo> subList=new ArrayList<SonarZkRecordInfo>();

    public SonarDataZkReadHelper(My831aView my831aView, VedioTimeInfo vedioTimeInfo) {
        this.my831aView=my831aView;
        this.vedioTimeInfo=vedioTimeInfo;
        sonarSedimentUtil=new SonarSedimentUtil();
        sonarSedimentUtil.setOnSedimentCaculateListener(new SonarSedimentUtil.OnSedimentCaculateListener() {
            @Override
            public void result(int resultTag, int sediment, final float[] cPois, List<PointAngle> poiAngles) {
                // dragToTime, setPlayVedioTime and playByList can leave the position past the end,
                // so it is pulled back to the last record, or to 0 for an empty list.
                if (mPlayPosition>=list.size()){
                    mPlayPosition =list.size()-1;
                    if (mPlayPosition<0){
                        mPlayPosition=0;
                    }
                }
                realPoixYDatas=SonarDateParseUtil.getRealPoixArray(poiAngles);
                int pipeHeight = list.get(mPlayPosition).getPipeHeight();
                // Free height below the laser minus 165 mm; pipe 1000 and laser 500 give 335. A
                // negative result falls back to the full pipe height.
                int maxSediment = (int) (pipeHeight - list.get(mPlayPosition).getLaserFind()- 165);
                if (maxSediment < 0) {
                    maxSediment = pipeHeight;
                }
                // temp is the offset that is actually applied; it goes to the listener so the
                // caller sees how far the offset was cut back.
                int finalSediment =sediment+mSedimentOffset;
                int temp= mSedimentOffset;
                // Clamping happens only with a nonzero offset. With sediment 50 and offset -80 the
                // sum is -30, so temp becomes -50 and the result 0. With sediment 300, offset 200
                // and max 400 the sum is 500, so temp becomes 100 and the result 400.
                if (mSedimentOffset != 0) {
                    //当出现负数的时候，恢复
                    if (finalSediment<0) {
                        temp= -sediment;
                        sediment=0;
                    }
                    //当沉积物超出圆内直径时，恢复
                    if (finalSediment> maxSediment) {
                        temp=maxSediment-sediment;
                        finalSediment=maxSediment;
                    }else if (finalSediment<0){
                        finalSediment=sediment;
                    }
                }
                final int mRangIndex=list.get(mPlayPosition).getMeasuringRange();
                final int finalSediment1 = finalSediment;
                // Stores the result in the shared record, so getSonarList callers see it; state is
                // set to 1 for this record.
                list.get(mPlayPosition).setSediment(finalSediment);
                list.get(mPlayPosition).setState(1);
                if (my831aView!=null){
                    // The setters run on the view's thread; the Runnable reads mPlayPosition when
                    // it runs, so a timer tick in between shifts which record's distance and shape
                    // are shown.
                    my831aView.post(new Runnable() {
                        @Override
                        public void run() {
                            my831aView.setCenterPois(cPois);
                            my831aView.setPoiList(realPoixYDatas, mRangIndex);
                            my831aView.setmCurrentDistance(list.get(mPlayPosition).getDistance());
                            my831aView.setPipeShapeNum(list.get(mPlayPosition).getPipeShape());
                            my831aView.setLaserTop(list.get(mPlayPosition).getLaserFind());
                            my831aView.setmSediment(finalSediment1);
                        }
                    });
                }
                if (onSonarParseResultListener!=null){
                    onSonarParseResultListener.result(resultTag,finalSediment, cPois,realPoixYDatas,mRangIndex,list.get(mPlayPosition).getDistance(),
                            list.get(mPlayPosition).getPipeShape(),list.get(mPlayPosition).getLaserFind(),temp, list.get(mPlayPosition));

                }


            }
        });
    }

    public void setOnSonarParseResultListener(OnSonarParseResultListener onSonarParseResultListener) {
        this.onSonarParseResultListener = onSonarParseResultListener;
    }
    public void setmSedimentOffset(int offset){
        mSedimentOffset=offset;
    }
    /**
     * Must run before setVedioAllTime and playStart, which use sonarStartTime, mAllTime and the
     * play interval computed here.
     */
    public void getDataFromFile(String Path){
        // The sediment callback stays off while the list is rebuilt and is switched back on only
        // at the end; the early return on an empty file leaves it off.
        sonarSedimentUtil.setmIsNeedListener(false);
        Debug.d(SonarDataZkReadHelper.class,"声纳数据，从文件中获取数据！");
        bytesList=StreamUtil.getZkSonarBytesFromFile(Path);
        if (bytesList ==null||bytesList.size()==0){
            Debug.e(SonarDataZkReadHelper.class,"文件读取声纳数据为空");
            return;
        }
        list.clear();
        long time =0;
        String endSonarTime=null;
        // Only the frames that become records are kept in bytesList, so entry i matches list
        // entry i; the player reads both lists at mPlayPosition.
        List<byte[]> usedBytesList = new ArrayList<>();
        for(int i=0;i< bytesList.size();i++){
            byte[] bd=bytesList.get(i);
            if (mIsStop)break;
//			文件中的单片数据格式：0-19是头部描述符；
//			从20开始是声纳数据部分，这些数据表示声波的反射信号值。
            if (bd==null||bd.length<22){
                continue;
            }
            // A frame needs 254 in byte 0 and 253 in byte 19, the end of its 20-byte header.
            if (((bd[0]&0x000000ff)!=254)||((bd[19]&0x000000ff)!=253)){
                continue;
            }
            // Sample count packed as two 7-bit groups, byte 10 low and byte 11 high; bytes 0x10
            // and 0x02 give 16 | 256 = 272.
            int dataLenght = ((bd[10]&0x7F)&0x000000FF)|((bd[11]&0x7F)&0x000000FF)<<7;
            if (dataLenght>bd.length-20){
                continue;
            }
            byte[] dataBytes =new byte[dataLenght];
            for(int j=0;j<dataLenght;j++){
                dataBytes[j]=bd[(20+j)];
            }

            int pipeWidth =getPipeWidth(bd);
            int pipeHeigh =getPipeHeight(bd);
            int lasterFind=getLaserHigh(bd);
            int distance =getDistance(bd);
            int measuringRange = bd[13]&0x000000FF;

            int year;
            int month;
            int day;
            int hour;
            int minute;
            int second;
            // Time is packed over bytes 4 to 7. Year is byte 7 bits 7-2 plus 2000, and month is
            // the high nibble of byte 5. Day is the low 2 bits of byte 7 over the top 3 of byte 6,
            // hour the low 5 bits of byte 6, and second the low 6 bits of byte 4.
            int yearTmp= bd[7]&0x000000ff;
            int monthTmp =bd[5] &0x000000ff;
            int dayTmp = bd[6] &0x000000E0;
            int hourTmp = bd[6] &0x0000001F;
            int minuteTmp=bd[5]&0x0000000f;
            int secondTmp =bd[4] &0x0000003F;
            year=yearTmp>>2;
            month=monthTmp>>4;
            day=(bd[7]&0x00000003)<<3 |dayTmp >>5;
            hour=hourTmp;
            // Minute is the low nibble of byte 5 over the top 2 bits of byte 4; a nibble of 3 and
            // top bits of 2 give 3 << 2 | 2 = 14.
            minute =(((bd[4]&0x000000FF)>>6) | (minuteTmp<<2));
            second=secondTmp;
            StringBuilder timeSonar =new StringBuilder();
            // Padded so the keys can match the strings TimeUtil.getTimeNoCH2S builds in
            // setPlayVedioTime.
            if(vedioTimeInfo != null){
                String nianS;
                String yueS;
                String riS;
                String shiS;
                String fenS;
                String miaoS;

                if (month<10){
                    yueS ="0"+month;
                }else{
                    yueS =""+month;
                }
                if (day<10){
                    riS ="0"+day;
                }else{
                    riS =""+day;
                }

                if (hour<10){
                    shiS ="0"+hour;
                }else{
                    shiS =""+hour;
                }

                if (minute<10){
                    fenS ="0"+minute;
                }else{
                    fenS =""+minute;
                }

                if (second<10){
                    miaoS ="0"+second;
                }else{
                    miaoS =""+second;
                }
                nianS = (year+2000)+"";
                timeSonar.append(nianS);
                timeSonar.append("-");
                timeSonar.append(yueS);
                timeSonar.append("-");
                timeSonar.append(riS);
                timeSonar.append(" ");
                timeSonar.append(shiS);
                timeSonar.append(":");
                timeSonar.append(fenS);
                timeSonar.append(":");
                timeSonar.append(miaoS);
            }else{
                timeSonar.append(2000+year);
                timeSonar.append("-");
                timeSonar.append(month);
                timeSonar.append("-");
                timeSonar.append(day);
                timeSonar.append(" ");
                timeSonar.append(hour);
                timeSonar.append(":");
                timeSonar.append(minute);
                timeSonar.append(":");
                timeSonar.append(second);
            }
            String sonarCutTime =timeSonar.toString();
            // Seconds since midnight, so a recording that crosses midnight yields negative
            // offsets.
            long jishi = hour*60*60+minute*60+second;
            // The start time and base come from the first used frame.
            if(list.isEmpty()){
                sonarStartTime=sonarCutTime;
                time=jishi;
            }
            endSonarTime=sonarCutTime;
            // First frame at 01:00:00 (3600) and this one at 01:00:05 (3605) give offset 5.
            long sonarTime =jishi -time;
            if(vedioTimeInfo != null){
                // Only the first record of each second is kept, so a lookup lands at the start of
                // that second.
                if(timeMap.get(sonarCutTime) == null){
                    timeMap.put(sonarCutTime, list.size());
                }
            }else{
                if(timeMap2.get(sonarTime) == null){
                    timeMap2.put(sonarTime, list.size());
                }
            }
            //计算分辨率(量程/数据点数)
            float resolution = (float)measuringRange / ((bd[10]&0x7F)&0x000000FF | ((bd[11]&0x7F)&0x000000FF)<<7);
            // A 14-bit count of 1/800 turn, turned to degrees and shifted by 90. Raw 200 gives 90
            // + 90 = 180; raw 700 gives 315 + 90 = 405, wrapped to 45.
            float angle = (bd[8] &0x7F | (bd[9]&0x7F)<<7)/ 800.0f;
            angle= NumberUtil.getDecimalDit(angle*360,10)+90;
            if (angle>=360){
                angle=NumberUtil.getDecimalDit(angle-360,10);
            }
            // Runs before list.add, so the continuity check in getProfRange compares against the
            // previous accepted frame.
            float poiRange = getProfRange(bd,resolution,measuringRange,angle);


            SonarZkRecordInfo info=new SonarZkRecordInfo();
            info.setPipeHeight(pipeHeigh);
            info.setPipeWidth(pipeWidth);
            info.setLaserFind(lasterFind);
            //单位更改为m
            info.setDistance(NumberUtil.getDecimalDit(distance/10f,10));
            info.setMeasuringRange(measuringRange);
            info.setAngle(angle);
            info.setPoiRange(poiRange);
            // Width 0 gives a shape of just the height; otherwise "width*height", and the '*'
            // makes drawWithNotSediment use getRealPoixArray2.
            if (pipeWidth==0){
                info.setPipeShape(pipeHeigh+"");
            }else{
                info.setPipeShape(pipeWidth+"*"+pipeHeigh);
            }
            //距离激光头得沉积物深度 -165.0   单位mm
            int maxSediment = (int) (pipeHeigh - lasterFind-165);
            // Big-endian value from the first two data bytes.
            int Sediment= (bd[20]&0x000000ff)<<8 |bd[21]&0x000000ff;
            int finalSediment=Sediment+ mSedimentOffset;
            if (mSedimentOffset!=0){
                finalSediment=Math.min(Math.max(finalSediment, 0), maxSediment);
            }
            // Readings within 60 mm of the limit are replaced by the last good value. With max
            // 335, a reading of 300 is at least 275, so mLastSediment is used and stays unchanged.
            if (finalSediment>= (maxSediment-60)){
                finalSediment=mLastSediment;
            }else{
                mLastSediment=finalSediment;
            }
            info.setSediment(finalSediment);
            list.add(info);
            usedBytesList.add(bd);
        }
        bytesList = usedBytesList;
        // 120 seconds over 4800 records gives 25 ms per record; the Timer later gets this cast to
        // int.
        mAllTime= TimeUtil.subTimeStartAndEnd(sonarStartTime,endSonarTime);
        float intervalT=(mAllTime*1000f)/list.size();
        mPlayIntervalTime=intervalT;
        mPlayIntervalTimeNs = (int) ((intervalT-mPlayIntervalTime)*1000*1000);
        // playStart refuses a zero interval, and Timer.schedule rejects a zero period, so zero
        // becomes 1 ms.
        if (mPlayIntervalTime==0){
            mPlayIntervalTime=1;
        }
        sonarSedimentUtil.setmIsNeedListener(true);
    }


    /**
     * Drops the raw frames used for sonar-mode replay and requests garbage collection; the parsed
     * records in list stay.
     */
    public void replease(){
        if (bytesList != null) {
            bytesList.clear();
        }
        System.gc();
    }

    /**
     * Without VedioTimeInfo the sonar end is aligned to the video end: a 300000 ms video and 240 s
     * of sonar give a 60000 ms wait.
     */
    public void setVedioAllTime(long time){
        if(vedioTimeInfo == null){
            sonerWaitTime = time-mAllTime*1000;
        }else{
            //获取视频的开始时间
            vedioStartTime =Long.parseLong(vedioTimeInfo.getVideoStartTime());
            String vedioStartTimeS=TimeUtil.getTimeNoCH2S(vedioStartTime);
            waitSonarTime = TimeUtil.subTimeStartAndEnd(vedioStartTimeS, sonarStartTime);
            if(vedioTimeInfo.getPauseTimeList() != null){
                for(int i=0; i<vedioTimeInfo.getPauseTimeList().size();i++){
                    String pauseTime = ((PauseTime) vedioTimeInfo.getPauseTimeList().get(i)).getPauseTime();
                    String resumeTime = ((PauseTime) vedioTimeInfo.getPauseTimeList().get(i)).getResumeTime();
                    long pauseTimeNo = Long.parseLong(pauseTime);
                    // Pause length is resume minus pause, in the same units as the video start. A
                    // repeated pause start keeps the last length in the map but appears twice in
                    // the list.
                    long waitTime = Long.parseLong(resumeTime) - Long.parseLong(pauseTime);
                    waitTimeMap.put(pauseTimeNo, waitTime);
                    waitTimeIsAdd.put(pauseTimeNo, false);
                    waitPauseTimeList.add(pauseTimeNo);
                }
            }


        }
    }

    /**
     * 15-bit value: byte 17 low 7 bits as the high byte and byte 18 as the low byte; 0x01 and 0x2C
     * give 300, i.e. 30.0 m. Bit 7 of byte 17 belongs to the laser field.
     */
    private int getDistance(byte[] bd){
        //获取当前管段累计里程，单位：1/10米。
        int distance =0;
        int nTmp = bd[17] & 0x7F;// 01111111
        distance = (nTmp << 8) | (distance & 0x000000FF);
        nTmp=bd[18] & 0xFF;
        distance = nTmp | (distance & 0xFFFfFF00);
        return distance;
    }
    /**
     * 13-bit value: byte 15 low nibble << 9, byte 16 << 1 and byte 17 bit 7, times 10; byte 16 =
     * 50 with bit 7 set gives 101, i.e. 1010 mm.
     */
    private int getLaserHigh(byte[] bd){
        int lasrerFind=0;
        //激光头到拐点的距离，单位：mm
        //激光信号位于15-17字节
        lasrerFind=(bd[16]&0x000000FF)<<1|(bd[17]&0x000000FF)>>7;
        lasrerFind=lasrerFind|((bd[15]&0x0000000F)<<9);
        lasrerFind=((lasrerFind)*10);
        return lasrerFind;
    }
    /**
     * 13-bit value: byte 1 << 5 over the top 5 bits of byte 2; 0x20 and 0x40 give 1024 + 8 = 1032
     * mm.
     */
    private int getPipeHeight(byte[] bd){
        int pipeHeight =0;
        //获取该拍声纳管道高度，单位：mm。
        int a=bd[2]& 0x000000FF;
        int b=bd[1]& 0x000000FF;
        int c=   (a&0xF8) >>3;
        int cTmp = b&0xFF;
        pipeHeight =cTmp << 5;
        pipeHeight =c | pipeHeight;//管道的高度
        return pipeHeight;
    }
    /**
     * Bits 12-8 come from byte 2 bits 2-0, byte 3 bit 7 and byte 3 bit 5. Bits 7-4 come from byte
     * 3 bit 4 and bits 2-0, and bits 3-0 from the high nibble of byte 15.
     */
    private int getPipeWidth(byte[] bd){
        int pipeWidth =0;
        //该值为0表示圆管和方管，非零为椭圆管和方圆管
        //获取该拍声纳管道宽度，单位：mm。
        int a=bd[2]& 0x000000FF;
        int b=bd[3]& 0x000000FF;
        int fTmp=(b&0x30)>>4;
        int c=(a&0x07)<<2| ((0x80&b)>>7)<<1 | fTmp>>1;
        int dTmp=(fTmp&1)<<3 | (b&0x07);
        int eTmp=bd[15] &0x000000FF;
        pipeWidth=eTmp>>4 | (dTmp << 4) | (c << 8);
        return pipeWidth;
    }
    private float getProfRange(byte[] bd,float resolution,int measuringRange,float angle){
        float poiRange =0;
        //剖面模式：由波峰时间换算距离
        if(SonarSharepreferencesUtil.getIsUsePoumian()){
            //距离 ＝ 1500 * 时间（微秒）/2    m 单位
            //波峰时间（us），2.5 倍数
            int time = ((bd[bd.length -1]&0x0000007F)<<7) | (bd[bd.length -2]&0x0000007F);
            poiRange = time*2.5f* 1500 /2/1000000;
        }else {
            //找出最大值
            int index = 0;
            int maxValue = 0;
            for (int i = 22; i < bd.length - 3; i++) {
                int hig = bd[i-1] & 0x000000FF;
                if(hig == 252){
                    continue;
                }
                int mid = bd[i] & 0x000000FF;
                if(mid == 252){
                    continue;
                }
                int low = bd[i+1] & 0x000000FF;
                if ((((i - 19) * resolution)>0.2f)&&mid > maxValue
                        && (hig != 0 || low != 0)//增加宽容度
                ) {
                    index = i;
                    maxValue = mid;
                }
            }

            // With an earlier record, a sample up to 10 below the best that lies under 1 from the
            // previous point takes over. Each hit lowers maxValue, so the window moves down as the
            // scan goes on.
            if(list.size() > 0){
                //与上一个点的距离必须小于1
                for (int i = 22; i < bd.length - 3; i++) {
                    float n = (i-19) * resolution;
                    int v = bd[i] & 0x000000FF;
                    if (n > 0.2f && (v>=maxValue-10 && v<maxValue)) {
                        PointAngle pointAngle = getPointAngle((i-19)*resolution,measuringRange, angle );
                        if(outLierUtil.getIntervalP(pointAngle,
                                getPointAngle(list.get(list.size()-1).getPoiRange(),
                                        list.get(list.size()-1).getMeasuringRange(),
                                        list.get(list.size()-1).getAngle()))<1){
                            index = i;
                            maxValue = v;
                        }
                    }
                }
            }
            //如果距离为0，则剔除
            if(index != 0) {
                poiRange =  (index - 19) * resolution;
            }}
        return poiRange;
    }

    /**
     * Keeps laser readings strictly between 700 and 1500 mm as lastLaser. Any other reading is
     * overwritten in the frame bytes with lastLaser before the frame goes to
     * StreamUtil.getFileByBytes with a fixed path.
     */
    private void reWriteSonarFile(byte[] bd,int index){
        int laser=((bd[15] & 0x000000F0) << 9) | ((bd[16] & 0x000000FF) << 1) | ((bd[17] & 0x000000FF) >> 7);
        laser=laser*10;
        if(laser >700 && laser <1500){
            lastLaser = laser;
        }else{
            bd[15] = (byte) (bd[15] & 0x000000F0);
            bd[16] = 0;
            bd[17] = (byte) (bd[17] & 0x0000007F);
            int lastLaserHeight =lastLaser/10 ;
            bd[15] =(byte ) ((bd[15] & 0x000000F0L) | (lastLaserHeight >> 9));
            bd[16] = (byte) ((lastLaserHeight >> 1) & 0xFF);
            // Shifting left 31 then arithmetically right 31 turns bit 0 into -1 or 0, so << 7 sets
            // byte 17 bit 7 only for odd heights.
            bd[17] = (byte) ((bd[17] & 0x7F) | ((lastLaserHeight << 31) >> 31 << 7) );
        }

        StreamUtil.getFileByBytes(bd, "mnt/sdcard/800_test.P62");
    }

    /**
     * x is -cos and y is sin of the angle times the range, divided by the measuring range. Angle
     * 180, range 2 and measure 4 give x 0.5 and y 0. Exact axis angles skip the product so that
     * coordinate stays exactly 0.
     */
    private PointAngle getPointAngle(float poiRange,int measureRange,float angle){
        double H = -Math.cos(Math.toRadians(angle));
        double V = Math.sin(Math.toRadians(angle));
        float x = 0;
        if(angle !=90 && angle != -90){
            x= (float) (H *poiRange);
        }
        float y = 0;
        if(angle  != 180 && angle != 0 && angle != 360 && angle != -180 && angle != -360 ){
            y = (float) (V *poiRange);
        }
        float realX,realY;
        realY = (float)(y/measureRange)*1;
        realX = (float)(x /measureRange) *1;
        realX = NumberUtil.getDecimalDit(realX,1000000);
        realY = NumberUtil.getDecimalDit(realY,1000000);
        return new PointAngle(realX , realY, angle,poiRange);
    }

    /**
     * Replaces any earlier timer and creates a fresh task, but does not schedule it; the first
     * setPlayVedioTime call at or past the sonar start does that. Returns without a timer when no
     * interval was computed.
     */
    public void playStart() {
        if (mPlayTimer != null) {
            destroyTimer();
        }
        if (mPlayIntervalTime == 0) {
            Debug.e("asassss sonar paly failed  intervalTime is 0!");
            return;
        }
        mPlayPosition= 0;
        mPlayTimer = new Timer();
        mPlayTimerTask = new TimerTask() {
            @Override
            public void run() {
                // A paused or out-of-range task still fires each period but returns at once.
                if (mPlayPosition < 0 || list == null || list.size() <= 0 || mPlayPosition >= list.size() || isPausePlay) {
                    return;
                }

                SonarZkRecordInfo sonarZkRecordInfo = list.get(mPlayPosition);
                if (sonarMoveTime>0){
                    if(sonerOrProfile == 2){
                        playByObject(sonarZkRecordInfo);
                    }else{
                        if (bytesList != null) {
                            // bytesList is index-aligned with list, so the same position gives
                            // this record's raw frame.
                            byte[] bd = bytesList.get(mPlayPosition);

                            if (bd != null) {

                                playSoner(bd);
                                setMy831aTrait();
                            }
                        }
                    }
                }




                // Stops advancing at the last record, so later ticks redraw it.
                if (list != null && list.size() > 0 && mPlayPosition < list.size() - 1) {
                    mPlayPosition++;
                    isStartTime = true;
                }
            }
        };

    }
    /**
     * Turns the nonzero samples of one frame into polar points and sends the stored sweeps to the
     * view every 400 frames.
     */
    private void playSoner(byte[] bd){
        List values = new ArrayList();
        List<double[]> values11 = new ArrayList<double[]>();
        List<double[]> values12 = new ArrayList<double[]>();
        indexDrowSonar++;
        for(int i=0;i< bd.length;i++){
            int cur = bd[i]&0x000000ff;
            float measureRange = bd[13] & 0x000000FF;
            //当前点角度
            double nx = (bd[9]&0x7F)<<7 | bd[8]&0x7F;
            // 0.45 degrees per count (360 / 800); raw 400 gives 180 - 90 = 90.
            double angle = nx * 0.45 -90 ;
            int rang = (bd[11]&0x7F)<<7 | bd[10]&0x7F;
            if(i > dataHead && i<rang){
                if(cur != 0){
                // Depth is the fraction of the range: with 400 samples, index 119 gives 100 / 400
                // = 0.25. Points within 0.15 of the measured range are dropped.
                double depth = (double)1/rang * (i - dataHead);
                if(depth > (0.15/measureRange)){
                    double x = depth * Math.cos(PI * angle);
                    double y = depth * Math.sin(PI * angle);
                    values11.add(new double[]{x,y,cur});
                }}
            }
            if(i == bd.length-1){
                // A frame less than 1 degree above the previous one is stored under its own angle.
                if ((angle -frontUcAngle) < 1){
                    scanerMap.put(angle, values11);
                }else{
                    scanerMap.put(frontUcAngle, values12);
                }
                // Every 400 frames the stored lists are flattened and drawn, then the counter
                // restarts.
                if(indexDrowSonar == 400){
                    if (scanerMap != null &&scanerMap.size()>0) {
                        for (List<double []> data : scanerMap.values()) {
                            values.addAll(data);
                        }
                    }
                    my831aView.setSize(values,measureRange);
                    indexDrowSonar = 0;
                }
                frontUcAngle = angle;
                values12 = values11;
            }
        }
    }

    /**
     * 根据外部对象播放
     */
    private void playByObject(SonarZkRecordInfo mInfo) {
        // Zero means no peak was found for this record.
        float poiRange =mInfo.getPoiRange();
        if (poiRange==0){
            return;
        }
        float angle=mInfo.getAngle();
        int measureRange=mInfo.getMeasuringRange();
        String pipeShape=mInfo.getPipeShape();
        int laserFind=mInfo.getLaserFind();
        PointAngle point=getPointAngle(poiRange,measureRange,angle);
        // Only points outside [sonarMinAngle, sonarMaxAngle] are offered to the map and counted.
        if(angle < AppEngin.sonarMinAngle|| angle > AppEngin.sonarMaxAngle){
            if(!outLierUtil.outlinerMap(map, point, angle)){
                addMapErrorNum++;
                // After 200 rejections in a row the map is emptied and the count set to -1, so the
                // increment below brings it to 0.
                if(addMapErrorNum >= 200){
                    caculateNum = -1;
                    map.clear();
                }
            }else{
                //初始化有效错误点  为下次计算boxiao方法做准备
                addMapErrorNum = 0;
            }
            caculateNum++;
        }

        // Every 210 counted points the map is filtered, sorted and drawn, then passed to
        // SonarSedimentUtil, whose callback writes the sediment into the record at mPlayPosition.
        if(map != null && caculateNum == 210){
            List<PointAngle> values = new ArrayList<PointAngle>();
            values.addAll(map.values());
            caculateNum = 0;
            outLierUtil.cubList(values, map);
            Collections.sort(values,new PointComparator());
            drawWithNotSediment(pipeShape, measureRange, values);
              if (sonarSedimentUtil!=null){
                  sonarSedimentUtil.init(values, pipeShape,laserFind,measureRange);
              }else{
                  Debug.e("sonar parse sedimentUtil is null!");
              }

        }else{
            List<PointAngle> values = new ArrayList<PointAngle>();
            values.addAll(map.values());
            Collections.sort(values,new PointComparator());
            drawWithNotSediment(pipeShape, measureRange, values);
            try {
                // Runs on the timer thread, so it delays this task's next tick.
                Thread.sleep(0, mPlayIntervalTimeNs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 不计算沉积物
     * @param pipeShape
     * @param measureRange
     * @param values
     */
    private void drawWithNotSediment(String pipeShape, float measureRange, List<PointAngle> values) {
        // Nothing is drawn without a view.
        if (my831aView!=null){
            if (pipeShape!=null&&pipeShape.contains("*")){
                realPoixYDatas=SonarDateParseUtil.getRealPoixArray2(values);
            }else{
                realPoixYDatas=SonarDateParseUtil.getRealPoixArray(values);
            }
            my831aView.post(new Runnable() {
                @Override
                public void run() {
                    my831aView.setPoiList(realPoixYDatas, measureRange);
                    setMy831aTrait();//不计算是沉积物
                }
            });
        }

    }


    /**
     * 设置声纳界面场景
     */
    private void setMy831aTrait(){
        // Position 0 is never shown here.
        if (mPlayPosition>0){
            my831aView.setmCurrentDistance(list.get(mPlayPosition).getDistance());
            my831aView.setPipeShapeNum(list.get(mPlayPosition).getPipeShape());
            my831aView.setLaserTop(list.get(mPlayPosition).getLaserFind());
        }
    }

    /**
     * Sets the position first so the sediment callback writes into that record;
     * isNeedSedimentListener decides whether that callback fires.
     */
    public void playByList(List<PointAngle> values, String pipeShape, int laserFind,float measureRange, int position, boolean isNeedSedimentListener) {
        if (sonarSedimentUtil!=null){
            mPlayPosition=position;
            outLierUtil.cubList(values, null);
            sonarSedimentUtil.setmIsNeedListener(isNeedSedimentListener);
            sonarSedimentUtil.init(values, pipeShape,laserFind,measureRange);
        }

    }

    public void setBeforeVedioTime(long beforeVedioTime) {
        this.beforeVedioTime = beforeVedioTime;
    }


    public void setPlayVedioTime(long vedioTime) {
        if(vedioTimeInfo != null){
            long waitTimeSonar = 0;
            // Adds up the pauses already passed, in order. Start S, video time 10000 and a 3000 ms
            // pause at S + 5000 give wall time S + 13000.
            for(int i =0;i<waitPauseTimeList.size();i++){
                long pauseTimeNo = waitPauseTimeList.get(i);
                long vedioPlayTime = vedioStartTime+vedioTime+waitTimeSonar;
                if(vedioPlayTime<pauseTimeNo){
                    waitTimeIsAdd.put(pauseTimeNo, true);
                }else{
                    waitTimeIsAdd.put(pauseTimeNo, false);
                }

                if(!waitTimeIsAdd.get(pauseTimeNo)){
                    waitTimeSonar += waitTimeMap.get(pauseTimeNo);
                }
            }

            long vedioTimeResult = vedioTime - beforeVedioTime;
            // Runs only after moving at least 1000 ms forward or on any backward jump.
            if(vedioTimeResult >= 1000 || vedioTimeResult<0){
                // waitSonarTime 30 and video time 45000 ms give 15 s into the sonar data.
                sonarMoveTime = (vedioTime - waitSonarTime*1000)/1000;
                if(sonarMoveTime>=0){
                    // isStartTime is set once the task is scheduled, so the task is scheduled only
                    // once per timer.
                    if(!isStartTime && mPlayTimer != null){
                        mPlayTimer.schedule(mPlayTimerTask, 0,
                                (int) mPlayIntervalTime);
                        isStartTime = true;
                    }
                    long vedioPlayTime = vedioStartTime + vedioTime + waitTimeSonar;
                    // Converts the wall-clock time to the same string format as the keys of
                    // timeMap.
                    String A =TimeUtil.getTimeNoCH2S(vedioPlayTime);
                    if(timeMap.get(A)!=null){
                        mPlayPosition = timeMap.get(A);
                    }
                }else{
                    // Before the sonar start the view is cleared.
                    my831aView.clear();
                    my831aView.setmCurrentDistance(0);
                }
                beforeVedioTime = vedioTime;
            }
        }else{
            // Only forward moves count here; after a backward jump nothing happens until the video
            // passes beforeVedioTime + 1000.
            if(vedioTime- beforeVedioTime >= 1000){
                // sonerWaitTime 60000 and video time 75000 give offset 15 for the timeMap2 lookup.
                sonarMoveTime = (vedioTime - sonerWaitTime)/1000;
                if(sonarMoveTime>=0){
                    if(!isStartTime && mPlayTimer != null){
                        mPlayTimer.schedule(mPlayTimerTask, 0,(int) mPlayIntervalTime);
                        isStartTime = true;
                    }
                    if(timeMap2.get(sonarMoveTime) != null){
                        mPlayPosition = timeMap2.get(sonarMoveTime);
                    }
                }else{
                    my831aView.clear();
                    my831aView.setmCurrentDistance(0);
                }
                beforeVedioTime = vedioTime;
            }
        }
    }



    /**
     * A cancelled TimerTask cannot be scheduled again, which is why playStart builds both a new
     * timer and a new task.
     */
    private void destroyTimer(){
        if (my831aView!=null){
            my831aView.clear();
            my831aView.setmCurrentDistance(0);
            isStartTime =false;
        }
        mPlayPosition=0;
        if (mPlayTimer!=null){
            mPlayTimer.cancel();
            mPlayTimer=null;
        }

        if (mPlayTimerTask!=null){
            mPlayTimerTask.cancel();
            mPlayTimerTask=null;
        }
    }
    //		拖动进度条
    public void dragToTime(float percent) {
        if (list==null||list.size()==0){
            return;
        }

        if (percent<1){

            int pePosition= (int) (list.size()*percent);
            if (pePosition>=list.size()){
            }else{
                if (pePosition>0){
                    mPlayPosition=pePosition;
                }

            }
        }
    }

    public void pausePlay(){
       // The timer keeps running; each tick returns early until resumePlay.
       isPausePlay=  true;
    }
    public void resumePlay(){
        isPausePlay=  false;
    }
    public void stopPlay(){
        destroyTimer();
    }

    /**
     * Returns the list this helper fills and updates, so callers see later changes.
     */
    public List<SonarZkRecordInfo> getSonarList() {
        return list;
    }
    /**
     * Also stops any parse loop still running.
     */
    public void release(){
        stopPlay();
        mIsStop=true;
    }
}
