/*
 * Builds Word (.docx) inspection reports from recorded pipe videos and their sonar data. Video
 * reports read each video's sibling XML record and render it through a template. Sonar reports
 * also parse the sibling .P62 file, split it into full rotations and draw a sediment profile
 * chart. Those reports also snapshot cross-sections through a listener; the listener appends each
 * snapshot to a shared list and adds up sediment volume. For both, the rendered document XML and
 * the collected images are written into a copy of a template zip. The counters and fields read by
 * the listener must be set before each playback call that makes a snapshot.
 */
package com.alratia.robot.utils.uiUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.CapturePicture;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.sonar.impl.OnSonarParseResultListener;
import com.alratia.robot.sonar.model.CapturePicSonar;
import com.alratia.robot.sonar.model.PointAngle;
import com.alratia.robot.sonar.model.SonarZkRecordInfo;
import com.alratia.robot.sonar.utils.SonarDataZkReadHelper;
import com.alratia.robot.sonar.utils.doc2_help.DocReportUtil2;
import com.alratia.robot.sonar.utils.docInfo.DocPipeInfo;
import com.alratia.robot.sonar.view.DepositionV;
import com.alratia.robot.sonar.view.My831aViewForCapture;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.DialogUtils;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.PipeUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.alratia.robot.utils.SharedpreferenceUtils;
import com.alratia.robot.utils.TimeUtil;
import com.alratia.robot.utils.doc_utils.DocMapUtil;
import com.alratia.robot.utils.doc_utils.FreemarkHelper;
import com.alratia.robot.utils.doc_utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * One instance keeps per-report state (id counters, the capture list and the last capture
 * distance), so reports should be built one at a time.
 */
public class ReportWriteUtil {
    /**
     * Created in the constructor and only exposed through getLoadingDialog; nothing here shows or
     * dismisses it.
     */
    private Dialog loadingDialog;
    private DocMapUtil docMapUtil;
    private DepositionV depositionV;
    private SonarDataZkReadHelper sonarDataZkReadHelper;
    private My831aViewForCapture my831aViewForCapture;
    /**
     * Next relationship id and image id given to a picture placed in the document;
     * writeMoreSonarReport resets both to these start values, so each report numbers its pictures
     * the same way.
     */
    private int mRid = 18;
    private int mImgId = 6;
    /**
     * Distance of the previous snapshot, used by the listener as the start of the section whose
     * sediment volume it computes.
     */
    private float mLastDistance;
    /**
     * Rotation index of the snapshot being taken; the listener stores it as the snapshot's
     * timestamp and mFrameId as its frame id.
     */
    private int mPosition;
    private int mFrameId;
    /**
     * Average non-zero sediment height, in millimetres, of the rotations since the last snapshot;
     * the listener turns it into a section volume.
     */
    private int mSedement;
    /**
     * Snapshots for the sonar file being processed; handed to its DocPipeInfo and then replaced by
     * a new list, so the running volume restarts at zero for each file.
     */
    private List<CapturePicSonar> capturePicSonars;
    /**
     * Pattern "0.0" keeps one decimal, so a distance of 12.34 is stored as "12.3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * Builds the helpers once; the capture view, chart view and sonar reader are reused by every
     * report made with this instance.
     */
    public ReportWriteUtil(Context context) {
        loadingDialog = DialogUtils.showLoadingDialog(context);
        docMapUtil = new DocMapUtil();
        depositionV = new DepositionV(context);
        // The listener set below turns each sonar parse result into a snapshot picture and a
        // CapturePicSonar record.
        sonarDataZkReadHelper = new SonarDataZkReadHelper(null, null);
        my831aViewForCapture = new My831aViewForCapture(context);
        capturePicSonars = new ArrayList<>();
        sonarDataZkReadHelper.setOnSonarParseResultListener(new OnSonarParseResultListener() {
            @Override
            public void result(int laserFind, int laserR, float[] laserA, float[] laserD,
                               float laserMeasuringRange, float distance, String pipeShape,
                               int laserTop, int laserBottom, SonarZkRecordInfo sonarZkRecordInfo) {
                // A millisecond time stamp in the name keeps snapshot files apart; files under
                // this cache folder are deleted after the report is written.
                String cachePath = "mnt/sdcard/Android/data/com.alratia.robot/cache/image" + TimeUtil.getTimeMsNum() + ".jpeg";
                CapturePicSonar capturePicSonar = new CapturePicSonar();
                capturePicSonar.setFilePath(cachePath);
                capturePicSonar.setPipeDepth(decimalFormat.format(distance));
                capturePicSonar.setDefectDeep(String.valueOf(laserR));
                capturePicSonar.setWaterHeight(String.valueOf(laserFind));
                // The defect level comes from the pipe diameter parsed from the shape string and
                // the measured laserR value.
                capturePicSonar.setDefectLevel(String.valueOf(PipeUtil.getPipeDefectLevel(PipeUtil.getDiameter(pipeShape), laserR)));
                capturePicSonar.setPipeShape(pipeShape);
                // Every snapshot from this listener is recorded under the fixed sediment defect
                // name.
                capturePicSonar.setDefectName("淤积");
                capturePicSonar.setSonarTimestamp(String.valueOf(mPosition));
                capturePicSonar.setFrameId(mFrameId);
                capturePicSonar.setmRid(mRid);
                capturePicSonar.setmImgId(mImgId);
                // Each snapshot takes the current ids and moves both counters on, so the next
                // picture gets the next image number.
                mRid++;
                mImgId++;
                float allArea3D = 0;
                // The running total is read from the previous capture whenever one exists, so
                // each capture adds onto the earlier total. The
                // stored string is parsed back with parseFloat, so it must be a plain number.
                if (capturePicSonars != null && capturePicSonars.size() > 0) {
                    allArea3D = Float.parseFloat(capturePicSonars.get(capturePicSonars.size() - 1).getAll3DArea());
                }
                // Section volume between the previous snapshot distance and this one, using the
                // averaged sediment height set just before playback.
                float section3DArea = getPipeSedimentV(mSedement, mLastDistance, distance, pipeShape);
                capturePicSonar.setSection3DArea(String.valueOf(section3DArea));
                // Cumulative volume is this section plus the total stored on the previous
                // snapshot, e.g. sections 0.3 and 0.2 give 0.3 then 0.5.
                capturePicSonar.setAll3DArea(String.valueOf(section3DArea + allArea3D));
                capturePicSonars.add(capturePicSonar);
                // The view is loaded with this rotation's laser and sediment data and then drawn
                // straight into the cache file named above.
                my831aViewForCapture.setSedimentOffset(laserBottom);
                my831aViewForCapture.setPoiList(laserD, laserMeasuringRange, laserA);//设置雷达点
                my831aViewForCapture.setLaserTop(laserTop);//设置激光头数据，此数据为激光头到水面的距离
                my831aViewForCapture.setmSediment(laserR);
                my831aViewForCapture.setmCurrentDistance(distance);
                my831aViewForCapture.setPipeShapeNum(pipeShape);//设置管道形状的数值
                my831aViewForCapture.onDraw(cachePath);
                // Resetting distance and shape keeps this shared view from carrying them into the
                // next draw.
                my831aViewForCapture.setmCurrentDistance(-1);
                my831aViewForCapture.setPipeShapeNum("");

            }
        });
    }

    /**
     * Sediment volume of a pipe section: cross-section area of the sediment times the section
     * length. Heights and widths arrive in millimetres and are divided by 1000, so the area is in
     * square metres per unit of distance.
     */
    private float getPipeSedimentV(float realSedimentHeight, float startDistance, float endDistance, String pipeShape) {
        //计算3d体积
        float length = Math.abs(endDistance - startDistance);//截面长度
        float realH = realSedimentHeight / 1000.0f;//截面高  m/m
        float allV;
        // A shape string containing "*" is treated as a rectangular channel, where the sediment
        // cross-section is simply height times width.
        if (pipeShape != null && pipeShape.contains("*")) {
            //沟管段
            float with = PipeUtil.getWidth(pipeShape) / 1000.0f;
            allV = realH * with * length;
        } else {
            //圆管段3d建模
            float R = (PipeUtil.getDiameter(pipeShape) / 2.0f) / 1000.0f;//半径
            // Distance from the circle centre to the sediment surface, e.g. R = 0.5 m and height
            // 0.25 m give 0.25 m.
            float offsetY = Math.abs(R - realH);//圆心到y轴距离
            float area2d;
            boolean isTop = false;
            // Sediment above the centre means the filled area is the larger part of the circle.
            if (realH > R) {
                isTop = true;
            }
            float allArea = (float) (Math.PI * R * R);
            Debug.e("skfsdlskflfksd start ");
            // A surface exactly at the centre fills half the circle, which also avoids the segment
            // maths below.
            if (offsetY == 0) {
                //圆心
                area2d = allArea / 2.0f;
                Debug.e("skfsdlskflfksd area2d = " + area2d);
                allV = area2d * length;
            } else {
                // Central angle of the segment cut off by the surface: with offset 0.25 and R 0.5,
                // acos(0.5) is 60°, so the angle is 120°.
                float degreesZSegment = 2 * (float) Math.toDegrees(Math.acos(offsetY / R));//对应扇区的角度
                //三角形面积(最大扇形面上边)
                float areaTriangle = (float) (Math.sqrt(Math.pow(R, 2) - Math.pow(offsetY, 2)) * 2 * offsetY / 2);

                //淤积高过圆心时取大扇区加三角形，否则取扇区减三角形
                if (isTop) {
                    area2d = (360.0f - degreesZSegment) / 360.0f * allArea + areaTriangle;
                } else {
                    // Below the centre the sediment is the sector minus the triangle: 120/360 ×
                    // 0.785 − 0.108 ≈ 0.154 m², which over a 2 m section gives about 0.31.
                    area2d = degreesZSegment / 360.0f * allArea - areaTriangle;
                }
                Debug.e("skfsdlskflfksd area2d = " + area2d);
                allV = area2d * length;
            }
        }
        return allV;
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Returns the path of the new .docx, or null when there is no input, no usable XML record, or
     * any failure while writing the zip.
     */
    public String writeVideoReport(List<File> inputs) {
        if (inputs == null || inputs.size() == 0) {
            Debug.e(ReportWriteUtil.class, "report  file input is null!");
            return null;
        }
        File fileFolder = new File(FileUtil.getFileSavePath() + "Report/");
        // The Report folder is created on first use and announced to the system so it shows up for
        // other apps.
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
            FileUtil.updateSystemDirFile(fileFolder.getAbsolutePath());
        }
        List<VideoInfo> videoInfoList = new ArrayList<VideoInfo>();
        for (File file : inputs) {
            String path = file.getAbsolutePath();
            Debug.e(ReportWriteUtil.class, "report f-path = " + path);
            // Each video's metadata is read from an .xml file with the same name; videos without
            // one, or without record task info, are left out of the report.
            String videoXmlPath = FileUtil.replacePostFix(file.getAbsolutePath(), ".xml");
            VideoInfo videoInfo = PullXmlParseUtil.getVideoRecordXml(videoXmlPath);
            if (videoInfo == null || videoInfo.getRecordTaskInfo() == null) {
                continue;
            }
            videoInfoList.add(videoInfo);
        }
        if (videoInfoList.size() == 0) {
            Debug.e(ReportWriteUtil.class, "report videoInfoList size == 0!");
            return null;
        }
        String reportPath = FileUtil.getFileSavePath() + "Report/" + TimeUtil.getTimeNum() + ".docx";
        Map<String, String> docMap = docMapUtil.getDocMap(videoInfoList);
        // Renders the template with the collected values into document.xml, which is then copied
        // into the docx below.
        FreemarkHelper.createWord("mnt/sdcard/Android/data/com.alratia.robot/", "document.rfl", "mnt/sdcard/Android/data/com.alratia.robot/",
                "document.xml", docMap);
        try {
            ZipInputStream input = ZipUtils.wrapZipInputStream(new FileInputStream(new File("mnt/sdcard/Android/data/com.alratia.robot/report_pipe.zip")));
            ZipOutputStream output = ZipUtils.wrapZipOutputStream(new FileOutputStream(new File(reportPath)));
            // The generated image entry names and the picture streams are matched by position, so
            // both arrays are built from the same picture list.
            List<String> picPathList = docMapUtil.getDefectPicPathList(videoInfoList);
            //图片名列表
            String[] strings = docMapUtil.getWordImageArrays(picPathList.size());
            //图片流列表
            InputStream[] inputStreams = docMapUtil.getPicInputStreamArrays(picPathList);
            ZipUtils.replaceItems(input, output, "word/document.xml", new FileInputStream(new File("mnt/sdcard/Android/data/com.alratia.robot/document.xml")), strings, inputStreams);
        } catch (Exception e) {
            e.printStackTrace();
            String error = e.toString();
            Debug.e(ReportWriteUtil.class, "report error:" + error);
            return null;
        }

        return reportPath;
    }

    /**
     * @param sediment 发送给电机核心的淤积设定值
     * @param spacing  拍照截图的间距
     */
    public String writeMoreSonarReport(List<File> inputs, int sediment, int spacing) {
        if (inputs == null || inputs.size() == 0) {
            Debug.e(ReportWriteUtil.class, "report sonar file is null!");
            return null;
        }
        // Counters restart for every report because the ids are written into the document and must
        // match the image entry names added to the zip.
        mRid = 18;
        mImgId = 6;
        if (my831aViewForCapture != null) {
            my831aViewForCapture.setSedimentOffset(sediment);
        }
        File reportFile = new File(FileUtil.getFileSavePath() + "Report/");
        if (!reportFile.exists()) {
            reportFile.mkdirs();
            FileUtil.updateSystemDirFile(reportFile.getAbsolutePath());
        }
        List<DocPipeInfo> docPipeInfos = new ArrayList<>();
        for (File file : inputs) {
            String videoXmlPath = FileUtil.replacePostFix(file.getAbsolutePath(), ".xml");
            VideoInfo videoInfo = PullXmlParseUtil.getVideoRecordXml(videoXmlPath);
            DocPipeInfo docPipeInfo = new DocPipeInfo();
            //版头信息
            if (videoInfo != null && videoInfo.getRecordTaskInfo() != null) {
                List<CapturePicture> capturePictures = videoInfo.getCapturePictures();
                if (capturePictures != null && capturePictures.size() > 0) {
                    docPipeInfo.setPipeDefectList(getPipeDefectImage(capturePictures));
                }
                docPipeInfo.setVideoInfo(videoInfo);
            } else {
                Debug.e("sonar报告  " + file.getName() + " 无版头数据！");
            }
            //声纳信息
            String p62Path = FileUtil.replacePostFix(file.getAbsolutePath(), ".P62");
            File sonarFile = new File(p62Path);
            if (sonarFile.exists()) {
                String p62PathNew = FileUtil.replacePostFix(sonarFile.getAbsolutePath(), ".P62");
                // The sediment offset is set on the reader before parsing so it applies to the
                // data read from this file.
                sonarDataZkReadHelper.setmSedimentOffset(sediment);
                sonarDataZkReadHelper.getDataFromFile(p62PathNew);
                List<SonarZkRecordInfo> list = sonarDataZkReadHelper.getSonarList();
                if (list != null && list.size() != 0) {
                    docPipeInfo.setSonarList(sonarDataZkReadHelper.getSonarList());
                    // getSedimentPic2 triggers the snapshots first, and they use up ids; the chart
                    // then takes the next ids, so in one section its id comes after the snapshots.
                    docPipeInfo.setSedimentPicPath(getSedimentPic2(videoInfo != null ? videoInfo.getRecordTaskInfo() : null, spacing, list));
                    docPipeInfo.setmRid(mRid);
                    docPipeInfo.setmImgId(mImgId);
                    mRid++;
                    mImgId++;
                    // This file's snapshots are moved into its section and the field gets a fresh
                    // list, so the next file does not inherit them.
                    docPipeInfo.setCapturePicSonars(capturePicSonars);
                    capturePicSonars = new ArrayList<>();
                } else {
                    Debug.e("sonar报告 " + file.getName() + " sonar report get sonarData failed! list is null!");
                }
            }
            docPipeInfos.add(docPipeInfo);
        }
        List<String> cachePicPathList = null;
        DocReportUtil2 docReportUtil = new DocReportUtil2();
        String reportPath = FileUtil.getFileSavePath() + "Report/" + TimeUtil.getTimeNum() + ".docx";
        Map<String, String> docMap = docReportUtil.getMap(docPipeInfos);

        // Language setting 2 picks the second template; both render to the same
        // documentSonarM.xml, which is copied into the zip below.
        if (SharedpreferenceUtils.getSysLanguage() != 2) {
            FreemarkHelper.createWord("mnt/sdcard/Android/data/com.alratia.robot/", "documentSonarM.rfl",
                    "mnt/sdcard/Android/data/com.alratia.robot/", "documentSonarM.xml", docMap);
        } else {
            FreemarkHelper.createWord("mnt/sdcard/Android/data/com.alratia.robot/", "documentSonarM_TW.rfl",
                    "mnt/sdcard/Android/data/com.alratia.robot/", "documentSonarM.xml", docMap);
        }
        try {
            ZipInputStream input = ZipUtils.wrapZipInputStream(new FileInputStream(new File("mnt/sdcard/Android/data/com.alratia.robot/pipe_docSonarM.zip")));
            ZipOutputStream output = ZipUtils.wrapZipOutputStream(new FileOutputStream(new File(reportPath)));

            // cachePicPathList and imgIds are parallel lists: each picture path is added together
            // with its image id, in the order sediment chart, snapshots, defect photos.
            cachePicPathList = new ArrayList<>();
            List<Integer> imgIds = new ArrayList<>();
            for (DocPipeInfo docPipeInfo : docPipeInfos) {
                //添加淤积图
                String sedimentPic = docPipeInfo.getSedimentPicPath();
                if (!TextUtils.isEmpty(sedimentPic)) {
                    cachePicPathList.add(sedimentPic);
                    imgIds.add(docPipeInfo.getmImgId());
                }

                /**
                 * 此处是为了显示3d建模而添加的数据
                 */
                List<CapturePicSonar> capturePicSonars = docPipeInfo.getCapturePicSonars();
                if (capturePicSonars != null && capturePicSonars.size() > 0) {
                    for (CapturePicSonar capturePicSonar : capturePicSonars) {
                        String filePath = capturePicSonar.getFilePath();
                        File f = new File(filePath);
                        // Snapshots whose image file was never written are skipped together with
                        // their id, keeping the two lists aligned.
                        if (!TextUtils.isEmpty(filePath) && f.exists()) {
                            cachePicPathList.add(filePath);
                            imgIds.add(capturePicSonar.getmImgId());
                        }
                    }
                }
                //添加版头拍照图
                //抽取图片
                List<PipeDefectImage> pipeDefectImageList = docPipeInfo.getPipeDefectList();
                if (pipeDefectImageList != null && pipeDefectImageList.size() > 0) {
                    for (PipeDefectImage pipeDefectImage : pipeDefectImageList) {
                        String filePath = pipeDefectImage.getFilename();
                        File f = new File(filePath);
                        if (!TextUtils.isEmpty(filePath) && f.exists()) {
                            // Defect photos with no defect details are not placed in the report.
                            if (pipeDefectImage.getPipeDefectDetails() == null || pipeDefectImage.getPipeDefectDetails().size() == 0) {
                                continue;
                            }
                            cachePicPathList.add(filePath);
                            imgIds.add(pipeDefectImage.getmImgId());
                        }
                    }
                }
            }

            //图片名列表
            String[] strings = new String[imgIds.size()];
            for (int i = 0; i < imgIds.size(); i++) {
                // Each picture is stored under its id, e.g. id 6 becomes word/media/image6.png,
                // which must match the ids written into the document map.
                strings[i] = "word/media/image" + imgIds.get(i) + ".png";
            }
            //图片流列表
            InputStream[] inputStreams = new InputStream[cachePicPathList.size()];
            for (int i = 0; i < cachePicPathList.size(); i++) {
                inputStreams[i] = new FileInputStream(cachePicPathList.get(i));
            }
            ZipUtils.replaceItems(input, output, "word/document.xml",
                    new FileInputStream(new File("mnt/sdcard/Android/data/com.alratia.robot/documentSonarM.xml")),
                    strings, inputStreams);
            // Cache pictures are removed on both success and failure; the list may still be null
            // here if the exception came before it was created.
            deleteCacheFile(cachePicPathList);
        } catch (Exception e) {
            deleteCacheFile(cachePicPathList);
            e.printStackTrace();
            String error = e.toString();
            Debug.e(ReportWriteUtil.class, "report sonar error: " + error);
            return null;
        }

        return reportPath;
    }

    /**
     * Deletes only files inside the app cache folder, so defect photos stored elsewhere that were
     * added to the same list are kept.
     */
    private void deleteCacheFile(List<String> cachePicPathList) {
        if (cachePicPathList == null || cachePicPathList.size() == 0) {
            return;
        }
        for (String s : cachePicPathList) {
            File file = new File(s);
            if (file.exists() && file.getAbsolutePath().contains("mnt/sdcard/Android/data/com.alratia.robot/cache/")) {
                file.delete();
            }
        }
    }

    /**
     * Pairs each captured picture with its defect XML; entries with a missing path, a missing file
     * or an unparsable XML are dropped.
     */
    private List<PipeDefectImage> getPipeDefectImage(List<CapturePicture> capturePictures) {
        List<PipeDefectImage> results = new ArrayList<>();
        File xml;
        File pic;
        for (CapturePicture capturePicture : capturePictures) {
            String picPath = capturePicture.getFilename();
            String xmlPath = capturePicture.getDefectFilename();
            if (picPath == null || xmlPath == null) {
                continue;
            }
            pic = new File(picPath);
            xml = new File(xmlPath);
            //添加缺陷
            if (pic.exists() && xml.exists()) {
                PipeDefectImage pipeDefectImage = PullXmlParseUtil.getPicQueXianXml(xmlPath);
                if (pipeDefectImage != null) {
                    results.add(pipeDefectImage);
                }
            }
        }
        return results;
    }

    /**
     * Groups sonar records into full rotations, replays each rotation through the reader and
     * requests snapshots at the chosen spacing. It then builds a distance/sediment table, smooths
     * it, draws the sediment chart to a cache file and returns that file's path.
     */
    private String getSedimentPic2(RecordTaskInfo info, int spacing, List<SonarZkRecordInfo> list) {
        //spacing 为拍照截图的间距
        int posStart = 0;
        List<SonarZkRecordInfo> lineList = new ArrayList<>();

        List<List<SonarZkRecordInfo>> lists = new ArrayList<>();
        // A rotation ends at the first record after its first whose angle is exactly 359.1;
        // records after the last such closing record form no rotation and are dropped.
        for (int i = 0; i < list.size(); ) {
            List<SonarZkRecordInfo> lis = new ArrayList<>();
            for (int j = i; j < list.size(); ) {
                //360度
                float angle = list.get(j).getAngle();
                lis.add(list.get(j));
                i++;
                j++;
                if (lis.size() > 1 && angle == 359.1f) {
                    //将一圈的数据装进来
                    lists.add(lis);
                    break;
                }
            }
        }

        //每次进来一圈 则每个list中的参数状态都相同
        //循环整个圆装入全局list
        float lastDistance = -1;
        //上次拍照点的距离
        float diff = 0;
        String pipeShape = null;
        int sedimentSum = 0;
        int sedimentNum = 0;
        for (int i = 0; i < lists.size(); ) {
            //取第一个元素
            SonarZkRecordInfo zkRecordInfo = lists.get(i).get(0);
            float curDistance = zkRecordInfo.getDistance();
            //第一圈作为基准
            if (i == 0) {
                // The first rotation sets the baseline distance from which spacing and the first
                // section length are measured.
                mLastDistance = curDistance;
                diff = curDistance;
            }
            pipeShape = zkRecordInfo.getPipeShape();
            int laserTop = zkRecordInfo.getLaserFind();
            int laserMeasuringRange = zkRecordInfo.getMeasuringRange();
            int sediment = zkRecordInfo.getSediment();
            // Only rotations that moved to a new distance go into the line list used for the
            // sediment chart.
            if (curDistance != lastDistance) {
                lineList.add(zkRecordInfo);
                lastDistance = curDistance;
            }
            List<PointAngle> poiList = new ArrayList<>();
            for (int j = 0; j < lists.get(i).size(); j++) {
                SonarZkRecordInfo sonarZkRecordInfo = lists.get(i).get(j);
                float range = sonarZkRecordInfo.getPoiRange();
                int measureRange = sonarZkRecordInfo.getMeasuringRange();
                float angle = sonarZkRecordInfo.getAngle();
                //角度在可见范围内则添加
                if (angle <= 5 || angle >= 175) {
                    poiList.add(getPointAngle(range, measureRange, angle));
                }
            }
            //区间满 spacing 时拍照截图。
            if (i == 1 || curDistance - diff >= spacing || i == lists.size() - 1) {
                if (sedimentNum != 0) {
                    // Integer average of the non-zero sediment values seen between snapshots, e.g.
                    // 100 and 151 give 125; the snapshot rotation's own value is not included.
                    mSedement = sedimentSum / sedimentNum;
                    sedimentSum = 0;
                    sedimentNum = 0;
                } else {
                    mSedement = 0;
                }
                mPosition = i;
                mFrameId = i;
                // The mSedement, mPosition and mFrameId fields are set before this call, and
                // mLastDistance only after it, so a result the listener gets during this call sees
                // the previous snapshot's distance.
                sonarDataZkReadHelper.playByList(poiList, pipeShape, laserTop, laserMeasuringRange , posStart, true);
                mLastDistance = curDistance;
                diff = curDistance;
            } else {
                sonarDataZkReadHelper.playByList(poiList, pipeShape, laserTop, laserMeasuringRange , posStart, false);
                if (sediment != 0) {
                    /*求淤泥高度不为0的平均值*/
                    sedimentSum += sediment;
                    sedimentNum++;
                }
            }
            // posStart is the index of this rotation's first record in the full list, passed to
            // the reader as the start offset.
            posStart += lists.get(i).size();
            i++;
        }
        //添加disance对应sediment list
        float[][] sedimentArray = new float[lineList.size()][2];
        int sediment = 0;
        lastDistance = -1;
        for (int i = 0, j = 0; i < lineList.size(); i++) {
            SonarZkRecordInfo zkRecordInfo = lineList.get(i);
            //距离
            float curDistance = zkRecordInfo.getDistance();
                /*降噪处理*/
            //如果距离相同则跳过
            if (lastDistance == curDistance) {
                continue;
            }
            int curSediment = sediment;
            // Sediment is only taken from the first entry and from entries whose state is 1; other
            // entries repeat the last taken value.
            if (i == 0 || zkRecordInfo.getState() == 1) {//1.第一条为基准
                sediment = zkRecordInfo.getSediment();
                curSediment = sediment;
            }
            sedimentArray[j][0] = curDistance;
            sedimentArray[j][1] = curSediment;

            lastDistance = curDistance;
            j++;
            Debug.e("uuuuuuiiiii  sediment = " + curSediment);
        }
        String pipe_num = "";
        String direction = "";
        String start = "";
        String end = "";
        if (info != null) {
            start = info.getTask_wellStart();
            end = info.getTask_wellEnd();
            direction = info.getTask_direction();
            pipe_num = info.getTask_place();
        }
        int dir = 0;
        String[] directions = BaseApplication.context().getResources().getStringArray(R.array.record_task_direction);
        // Direction is reversed when the task direction matches the second entry of the direction
        // string array.
        if (directions[1].equals(direction)) {//反向
            dir = 1;
        }

        //传统淤积处理
        for (int i = 1; i < sedimentArray.length - 1; i++) {
            float pre = sedimentArray[i - 1][1];
            float cur = sedimentArray[i][1];
            float next = sedimentArray[i + 1][1];
            // Points after a zero value are never smoothed; values already smoothed in place feed
            // into the next comparison.
            if (pre == 0) continue;
            if (Math.abs(next - pre) < (Math.abs(cur - pre) / 3.0f)) {
                sedimentArray[i][1] = pre;
            }
        }
        String sediPath = "";
        depositionV.setData(sedimentArray, pipeShape, pipe_num, dir, start, end);
        sediPath = "mnt/sdcard/Android/data/com.alratia.robot/cache/" + "sediment" + TimeUtil.getTimeMsNum() + ".jpg";
        depositionV.draw(sediPath);
        //释放数据
        depositionV.setData(null, "", "", -1, "", "");
        return sediPath;
    }

    /**
     * 根据角度和距离计算相对于测量范围的点坐标，用于3d绘制
     */
    private PointAngle getPointAngle(float range, int measureRange, float angle) {
        double cosV = -Math.cos(Math.toRadians(angle));
        double sinV = Math.sin(Math.toRadians(angle));
        float y = 0;
        float x = 0;

        // At exact axis angles the component that should be zero is left at 0 instead of the small
        // value that floating-point cos or sin would give.
        if (angle != 90 && angle != -90) {
            x = (float) (range * cosV);
        }
        if (angle != 180 && angle != -180 && angle != 0 && angle != 360 && angle != -360) {
            y = (float) (range * sinV);
        }
        // Scaling by the measuring range, e.g. range 50 at 180° with measuring range 100, gives x
        // = 0.5 and y = 0; at 0° the same point gives x = −0.5.
        float realY = y / measureRange * 1.0f;
        float realX = x / measureRange * 1.0f;
        realY = NumberUtil.getDecimalDit(realY, 1000000);
        realX = NumberUtil.getDecimalDit(realX, 1000000);

        return new PointAngle(realX, realY, angle, range);
    }

}
