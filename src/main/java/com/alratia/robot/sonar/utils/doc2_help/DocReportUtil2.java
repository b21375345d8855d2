/*
 * Builds the map from report template markers to replacement text for a pipe inspection report.
 * Each key comes from a title helper object, and each value is plain text, filled table rows or
 * page markup. getMap first seeds every key with an empty string, then fills in base task
 * information, the statistics, assessment and defect tables, the sediment picture appendix, the
 * per-pipe sonar pages and the per-pipe video screenshot pages; later writes overwrite the empty
 * defaults. Rows are made by copying a template string and replacing its markers with values. The
 * counters mRidMax and maxImgId are shared by the steps: the sediment and sonar steps raise them
 * to the largest ids already stored on their data, and the screenshot step then issues the next
 * ids above them.
 */
package com.alratia.robot.sonar.utils.doc2_help;

import android.text.TextUtils;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.PipeDefectDetail;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.sonar.model.CapturePicSonar;
import com.alratia.robot.sonar.utils.doc2_title.DefectStatTitle;
import com.alratia.robot.sonar.utils.doc2_title.DocTitle;
import com.alratia.robot.sonar.utils.doc2_title.Fj1AllDefectTable;
import com.alratia.robot.sonar.utils.doc2_title.Fj2SedimentPicTable;
import com.alratia.robot.sonar.utils.doc2_title.OnePipePicDetailTable;
import com.alratia.robot.sonar.utils.doc2_title.OnePipeSonarDetailTable;
import com.alratia.robot.sonar.utils.doc2_title.PageUtil;
import com.alratia.robot.sonar.utils.doc2_title.PipeAssess51Title;
import com.alratia.robot.sonar.utils.doc2_title.PipeTable4_2Title;
import com.alratia.robot.sonar.utils.doc2_title.PipeTableAdvice61Title;
import com.alratia.robot.sonar.utils.docInfo.DocPipeInfo;
import com.alratia.robot.sonar.utils.docInfo.DocTable42;
import com.alratia.robot.sonar.utils.docInfo.DocTable51;
import com.alratia.robot.sonar.utils.docInfo.DocTableFj1;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.NumberUtil;
import com.alratia.robot.utils.PipeUtil;
import com.alratia.robot.utils.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance holds the template helpers and the two id counters. The counters are only ever
 * raised or incremented, never reset, so calling getMap again on the same instance continues
 * numbering from where the previous call ended.
 */
public class DocReportUtil2 {
    /**
     * Highest picture reference number seen or issued so far, starting at 17. Sonar captures and
     * sediment pictures raise it to their stored mRid, and the video screenshot step
     * pre-increments it. With no stored id above 17, the first defect image gets 18.
     */
    private int mRidMax = 17;
    /**
     * Highest image id seen or issued, updated in the same places as mRidMax. Starting at 5, the
     * first id handed out is 6 unless a stored id is larger.
     */
    private int maxImgId = 5;
    /**
     * docTitle supplies the top-level map keys, and defectStatTitle supplies the keys of the
     * statistics grid. The remaining helpers supply row templates, the markers inside them, and
     * the spacer and page-break markup.
     */
    private DocTitle docTitle = new DocTitle();
    private DefectStatTitle defectStatTitle = new DefectStatTitle();
    private Fj1AllDefectTable fj1AllDefectTable = new Fj1AllDefectTable();
    private Fj2SedimentPicTable fj2SedimentPicTable = new Fj2SedimentPicTable();
    private OnePipePicDetailTable onePipePicDetailTable = new OnePipePicDetailTable();
    private OnePipeSonarDetailTable onePipeSonarDetailTable = new OnePipeSonarDetailTable();
    private PageUtil pageUtil = new PageUtil();
    private PipeAssess51Title pipeAssess51Title = new PipeAssess51Title();
    private PipeTable4_2Title pipeTable4_2Title = new PipeTable4_2Title();
    private PipeTableAdvice61Title pipeTableAdvice61Title = new PipeTableAdvice61Title();

    /**
     * Order matters here. readyEmptyKey must run first so that keys a later step skips still map
     * to an empty string. addOnePipePicDetail must run after addSedimentPic and
     * addOnePipeDetailSonar, because it numbers new pictures above the ids those two steps raise
     * the counters to. The list must not be null, because addBaseInfo and addTableDefectStatInfo
     * call size() on it without a check. An empty list yields mostly empty values, with a pipe
     * count of 0 and a total length of 0.0.
     */
    public Map<String, String> getMap(List<DocPipeInfo> pipeDefectImageList) {
        Map<String, String> titleMap = new HashMap<>();
        readyEmptyKey(titleMap);
        addBaseInfo(titleMap, pipeDefectImageList);
        addTableDefectStatInfo(titleMap, pipeDefectImageList);
        addSedimentPic(titleMap, pipeDefectImageList);
        addOnePipeDetailSonar(titleMap, pipeDefectImageList);
        addOnePipePicDetail(titleMap, pipeDefectImageList);
        return titleMap;
    }

    /**
     * Builds one video screenshot section per pipe and stores all of them, concatenated, under
     * onePipePicDetail. A section is a title, an empty row, one table row per defect detail of
     * each image whose file exists, and a closing page break. The images it renders get fresh mRid
     * and mImgId values, written back onto the PipeDefectImage objects.
     */
    private void addOnePipePicDetail(Map<String, String> titleMap, List<DocPipeInfo> pipeDefectImageList) {
        if (pipeDefectImageList == null || pipeDefectImageList.size() == 0) {
            return;
        }
        // Collects every pipe's section. The row builder below is recreated for each pipe, so the
        // cnt grouping restarts per pipe.
        StringBuilder tableHeadBuilder = new StringBuilder();
        for (int k = 0; k < pipeDefectImageList.size(); k++) {
            DocPipeInfo docPipeInfo = pipeDefectImageList.get(k);
            VideoInfo videoInfo = docPipeInfo.getVideoInfo();
            RecordTaskInfo taskInfo = null;
            if (videoInfo != null) {
                taskInfo = videoInfo.getRecordTaskInfo();
            }
            // The null check avoids calling a getter on a null taskInfo. A null well name
            // therefore shows as an empty string rather than "null".
            String task_wellStart = (taskInfo == null || taskInfo.getTask_wellStart() == null) ? "" : taskInfo.getTask_wellStart();
            String task_wellEnd = (taskInfo == null || taskInfo.getTask_wellEnd() == null) ? "" : taskInfo.getTask_wellEnd();
            List<PipeDefectImage> pipeDefectImageList1 = docPipeInfo.getPipeDefectList();
            // A pipe without defect images contributes nothing, not even a title. A pipe whose
            // images all lack a file or details still gets a title and a page break, with no rows.
            if (pipeDefectImageList1 == null || pipeDefectImageList1.size() == 0) {
                continue;
            }
            // The title template's pipeName marker is replaced with the pipe's well pair: wells A1
            // and A2 give 管道A1-A2视频截图.
            String tableHead = onePipeSonarDetailTable.pipeDetailTitle;
            tableHead = tableHead.replace(onePipeSonarDetailTable.pipeName, "管道" + task_wellStart + "-" + task_wellEnd + "视频截图");
            tableHeadBuilder.append(tableHead);
            tableHeadBuilder.append("\n");
            tableHeadBuilder.append(pageUtil.emptyRow);
            StringBuilder tabelRowStrBuilder = new StringBuilder();
            int cnt = 0;
            for (int i = 0; i < pipeDefectImageList1.size(); i++) {
                PipeDefectImage pipeDefectImage = pipeDefectImageList1.get(i);
                // An image whose file is missing on disk is skipped entirely and receives no new
                // ids.
                File f = new File(pipeDefectImage.getFilename());
                if (f.exists()) {
                    List<PipeDefectDetail> pipeDefectDetails = pipeDefectImage.getPipeDefectDetails();
                    if (pipeDefectDetails == null || pipeDefectDetails.size() == 0) {
                        continue;
                    }
                    // Ids are assigned only once an image has a file and at least one detail.
                    // Because of the pre-increment, the counters hold the id just given out, so
                    // the row template below reads mRidMax directly as this image's picture
                    // number. All detail rows of the same image therefore show the same number.
                    pipeDefectImage.setmRid(++mRidMax);
                    pipeDefectImage.setmImgId(++maxImgId);
                    for (int j = 0; j < pipeDefectDetails.size(); j++) {
                        PipeDefectDetail pipeDefectDetail = pipeDefectDetails.get(j);
                        String picName = f.getName();
                        String distance = pipeDefectDetail.getDistance() == null ? "" : pipeDefectDetail.getDistance();
                        String defectLength = pipeDefectDetail.getDefectLength() == null ? "" : pipeDefectDetail.getDefectLength();
                        String defectLevel = pipeDefectDetail.getDefectLevel() == null ? "" : pipeDefectDetail.getDefectLevel();
                        String defectCode = pipeDefectDetail.getDefectCode() == null ? "" : pipeDefectDetail.getDefectCode();
                        String defectDescription = pipeDefectDetail.getDefectDescription() == null ? "" : pipeDefectDetail.getDefectDescription();
                        // The description goes into template markup, so its angle brackets are
                        // turned into entity references. The other fields are inserted unchanged.
                        defectDescription = defectDescription.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
                        String clockExpression = pipeDefectDetail.getClockExpression() == null ? "" : pipeDefectDetail.getClockExpression();
                        String tableRowStr = onePipePicDetailTable.tabelRowStr;
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_fileName, picName);
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_startEndWell, task_wellStart + "-" + task_wellEnd);
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_defectDistance, distance);
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_defectLength, defectLength);
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_defectLevel, defectLevel);
                        // The defect name column joins the code and the clock position with a
                        // slash: code X with clock expression 0309 gives X/0309. When both are
                        // null, only the slash remains.
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_defectName, defectCode + "/" + clockExpression);
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_defectDescrip, defectDescription);
                        tableRowStr = tableRowStr.replace(onePipePicDetailTable.tablePic_defectPicNo, String.valueOf(mRidMax));

                        // cnt counts rows across all images of one pipe. Before each row whose
                        // count is even and non-zero, an extra spacer pair is inserted, so rows
                        // appear in groups of two. Counts 0 and 1 form the first group, and count
                        // 2 starts the next group after the spacer.
                        if (cnt != 0 && cnt % 2 == 0) {
                            tabelRowStrBuilder.append(pageUtil.emptyRow);
                            tabelRowStrBuilder.append("\n");
                            tabelRowStrBuilder.append(pageUtil.emptyRow);
                        }
                        tabelRowStrBuilder.append(tableRowStr);
                        tabelRowStrBuilder.append("\n");
                        tabelRowStrBuilder.append(pageUtil.emptyRow);
                        cnt++;
                    }
                }
            }
            // The rows follow the title and empty row directly. Each pipe's section ends with a
            // page break, so the next pipe starts on a new page.
            tableHeadBuilder.append(tabelRowStrBuilder.toString());
            tableHeadBuilder.append("\n");
            tableHeadBuilder.append(pageUtil.nextPage);
        }
        // This overwrites the empty default even when no pipe produced a section; in that case the
        // stored value is an empty string.
        titleMap.put(docTitle.onePipePicDetail, tableHeadBuilder.toString());
    }

    /**
     * Builds one sonar section per pipe and stores all of them under onePipeSonarDetail. A section
     * has a detail title, then a head table filled with task fields and with figures aggregated
     * over the pipe's captures, with the per-segment rows embedded at tableEnd_key. A page break
     * follows, then the screenshot title, the screenshot rows and a final page break.
     */
    private void addOnePipeDetailSonar(Map<String, String> titleMap, List<DocPipeInfo> pipeDefectImageList) {
        if (pipeDefectImageList == null || pipeDefectImageList.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int k = 0; k < pipeDefectImageList.size(); k++) {
            DocPipeInfo pipeInfo = pipeDefectImageList.get(k);
            List<CapturePicSonar> capturePicSonars = pipeInfo.getCapturePicSonars();
            VideoInfo videoInfo = pipeInfo.getVideoInfo();
            RecordTaskInfo taskInfo = null;
            if (videoInfo != null) {
                taskInfo = videoInfo.getRecordTaskInfo();
            }
            // A missing or empty capture list means no sonar section at all for this pipe, not
            // even a title; only a log line is written.
            if (capturePicSonars == null || capturePicSonars.size() == 0) {
                Debug.e("sonar capture list is null!");
                continue;
            }
            String tableHead = onePipeSonarDetailTable.pipeDetailTitle;
            String task_wellStart = (taskInfo == null || taskInfo.getTask_wellStart() == null) ? "" : taskInfo.getTask_wellStart();
            String task_wellEnd = (taskInfo == null || taskInfo.getTask_wellEnd() == null) ? "" : taskInfo.getTask_wellEnd();
            // Missing task information gives empty strings for every head field, while writeData
            // is taken from TimeUtil at the time of the call.
            String task_date = (taskInfo == null || taskInfo.getTask_date() == null) ? "" : taskInfo.getTask_date();
            String task_meterials = (taskInfo == null || taskInfo.getTask_meterials() == null) ? "" : taskInfo.getTask_meterials();
            String writeData = TimeUtil.getTimeDate();
            String pipeDiameter = (taskInfo == null || taskInfo.getTask_pipeRadius() == null) ? "" : taskInfo.getTask_pipeRadius();
            String inspecture = (taskInfo == null || taskInfo.getTask_inspector() == null) ? "" : taskInfo.getTask_inspector();
            tableHead = tableHead.replace(onePipeSonarDetailTable.pipeName, "管道" + task_wellStart + "-" + task_wellEnd + "检测详情");
            builder.append(tableHead);
            builder.append("\n");
            builder.append(pageUtil.emptyRow);
            builder.append("\n");
            StringBuilder tableRowEndStrBuilder = new StringBuilder();
            StringBuilder tableRowCutStrBuilder = new StringBuilder();
            String sonarTitle = "";
            if (capturePicSonars != null && capturePicSonars.size() > 0) {
                sonarTitle = onePipeSonarDetailTable.pipeDetailTitle;
                sonarTitle = sonarTitle.replace(onePipeSonarDetailTable.pipeName, "管道" + task_wellStart + "-" + task_wellEnd + "声纳截图");
            }

            // 表尾信息
            int waterTotalHeightSum = 0;
            // These accumulate over the pipe's captures. The sum and count of non-zero water
            // heights feed the average. sedimentMaxATotalArea keeps the largest All3DArea,
            // pipeDnMax keeps the largest depth reading, and pipeLength ends as the depth of the
            // last capture whose parsing reached that step.
            int waterTotalHeightIndex = 0;
            float sedimentMaxATotalArea = 0;
            float pipeLength = 0;
            float pipeDnMax = 0;
            int cnt = 0;
            for (int i = 0; i < capturePicSonars.size(); i++) {
                CapturePicSonar capture = capturePicSonars.get(i);
                // A capture whose image file is missing is skipped before any parsing. It adds
                // nothing to the accumulators, the screenshot rows or its own segment row.
                File f = new File(capture.getFilePath());
                if (!f.exists()) {
                    continue;
                }
                // Fresh template copies are taken for each capture. tableEndStr is only kept when
                // a depth change is found further down.
                String tableEndStr = onePipeSonarDetailTable.pipeDetailTableEnd;
                String tableCutStr = onePipeSonarDetailTable.pipeSonarPic;
                String waterHeightStr = capture.getWaterHeight();
                String sonarDeepStr = capture.getPipeDepth();
                String defectName = capture.getDefectName() == null ? "" : capture.getDefectName();
                String pipeDn = capture.getPipeShape();
                int pipeDnValue = 0;
                float sedimentValue = 0;
                float sedimentAAreaValue = 0;
                float sedimentAHeightValue = 0;
                float sedimentMaxAAreaValue = 0;
                // All parsing shares one try block, so the first value that fails stops the rest
                // for this capture. A non-numeric or null water height leaves every later figure
                // at 0 and updates no accumulator, while a failure on the area strings keeps the
                // water height already counted. Integer.valueOf rejects decimals such as 12.5
                // here.
                try {
                    sedimentAHeightValue = Integer.valueOf(waterHeightStr);
                    sedimentValue = sedimentAHeightValue;
                    // Zero heights are left out of the average, but any other value, including a
                    // negative one, is counted.
                    if (sedimentAHeightValue != 0) {
                        waterTotalHeightIndex++;
                        waterTotalHeightSum += sedimentAHeightValue;
                    }
                    pipeDnValue = PipeUtil.getDiameter(pipeDn);
                    if (pipeDnValue != 0) {
                        // Turns the water height into a percentage of the diameter parsed from the
                        // capture's pipe shape: 300 against 600 gives 50, then getDecimalDit is
                        // applied with 10. When the diameter parses to 0, the raw height is kept
                        // instead of a percentage.
                        sedimentValue = sedimentAHeightValue / (float) pipeDnValue * 100;
                        sedimentValue = NumberUtil.getDecimalDit(sedimentValue, 10);
                    }
                    sedimentAAreaValue = Float.valueOf(capture.getSection3DArea());
                    sedimentMaxAAreaValue = Float.valueOf(capture.getAll3DArea());
                    if (sedimentMaxAAreaValue > sedimentMaxATotalArea) {
                        sedimentMaxATotalArea = sedimentMaxAAreaValue;
                    }
                    // pipeDnMax is filled from the depth reading, not from a diameter. It later
                    // serves as the length of the stretch in the volume calculation.
                    float deep = Float.valueOf(sonarDeepStr);
                    if (deep > pipeDnMax) {
                        pipeDnMax = deep;
                    }
                    // This is overwritten for every capture that gets this far, so after the loop
                    // it holds the last such depth. It is shown in the head in float form, such as
                    // 24.0.
                    pipeLength = Float.valueOf(sonarDeepStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int frameId = capture.getFrameId();
                String defectLevel = capture.getDefectLevel();
                // An empty level, and any level string ending in 0, is shown as blank in the
                // screenshot row.
                if (TextUtils.isEmpty(defectLevel) || defectLevel.endsWith("0")) {
                    defectLevel = "";
                }
                tableCutStr = tableCutStr.replace(onePipeSonarDetailTable.sonarCut_table_No, task_wellStart + "-" + task_wellEnd);
                tableCutStr = tableCutStr.replace(onePipeSonarDetailTable.sonarCut_table_frameNo, String.valueOf(frameId));
                tableCutStr = tableCutStr.replace(onePipeSonarDetailTable.sonarCut_table_defectName, defectName);
                tableCutStr = tableCutStr.replace(onePipeSonarDetailTable.sonarCut_table_defectLevel, defectLevel);
                tableCutStr = tableCutStr.replace(onePipeSonarDetailTable.sonarCut_table_sedimentDepth, capture.getDefectDeep());
                // The picture index is the loop position i, counted from 0 over all captures
                // including skipped ones, so the numbers can have gaps. The document reference
                // number comes from the capture's own mRid.
                tableCutStr = tableCutStr.replace(onePipeSonarDetailTable.sonarCut_table_PicId, String.valueOf(i));
                tableCutStr = tableCutStr.replace(onePipeSonarDetailTable.sonarCut_table_PicDocNoId, String.valueOf(capture.getmRid()));
                // Raising the counters to the largest stored ids keeps the ids issued later by
                // addOnePipePicDetail above every sonar picture's id.
                if (capture.getmRid() > mRidMax) {
                    mRidMax = capture.getmRid();
                }
                if (capture.getmImgId() > maxImgId) {
                    maxImgId = capture.getmImgId();
                }

                // Screenshot rows are grouped in twos like the video rows. Each row is followed by
                // two empty rows, and each group after the first is preceded by three more.
                if (cnt != 0 && cnt % 2 == 0) {
                    tableRowCutStrBuilder.append(pageUtil.emptyRow);
                    tableRowCutStrBuilder.append("\n");
                    tableRowCutStrBuilder.append(pageUtil.emptyRow);
                    tableRowCutStrBuilder.append("\n");
                    tableRowCutStrBuilder.append(pageUtil.emptyRow);
                }

                tableRowCutStrBuilder.append(tableCutStr);
                tableRowCutStrBuilder.append("\n");
                tableRowCutStrBuilder.append(pageUtil.emptyRow);
                tableRowCutStrBuilder.append("\n");
                tableRowCutStrBuilder.append(pageUtil.emptyRow);
                cnt++;

                // 取出上一个Section的参数
                if (i != 0) {
                    // The previous entry is read straight from the list, even if its file was
                    // missing and it was skipped. A segment row is added only when the previous
                    // depth is non-null and differs from the current one, compared as text. Depths
                    // 0, 0, 5, 5, 9 give rows 0 to 5 and 5 to 9, and 5 versus 5.0 counts as a
                    // change.
                    CapturePicSonar lastCapturePicSonar = capturePicSonars.get(i - 1);
                    String lastSonarDeep = lastCapturePicSonar.getPipeDepth();
                    if (lastSonarDeep != null && !lastSonarDeep.equals(sonarDeepStr)) {
                        tableEndStr = tableEndStr.replace(onePipeSonarDetailTable.startDistance, lastSonarDeep);
                        tableEndStr = tableEndStr.replace(onePipeSonarDetailTable.endDistance, sonarDeepStr);
                        // The segment row shows this capture's section area, total area and water
                        // percentage, each passed through getDecimalDit with 100. Any value whose
                        // parsing did not complete stays at the 0 set at the top of the iteration.
                        tableEndStr = tableEndStr.replace(onePipeSonarDetailTable.currentSediment, String.valueOf(NumberUtil.getDecimalDit(sedimentAAreaValue, 100)));
                        tableEndStr = tableEndStr.replace(onePipeSonarDetailTable.allSediment, String.valueOf(NumberUtil.getDecimalDit(sedimentMaxAAreaValue, 100)));
                        tableEndStr = tableEndStr.replace(onePipeSonarDetailTable.waterHeight, String.valueOf(NumberUtil.getDecimalDit(sedimentValue, 100)));
                        tableRowEndStrBuilder.append(tableEndStr);
                        tableRowEndStrBuilder.append("\n");
                    }
                }
            }
            // The average is the truncated integer mean of the counted heights: 300, 320 and 330
            // sum to 950 and give 316. With no counted height, the average stays 0.
            int averateWaterHeighht;
            if (waterTotalHeightIndex == 0) {
                averateWaterHeighht = 0;
            } else {
                averateWaterHeighht = waterTotalHeightSum / waterTotalHeightIndex;
            }
            float sedimentVMax = 0;
            // The same average is passed as both the start and the end water height. The sediment
            // argument is fixed at 0, so the length used is pipeDnMax itself, and the shape string
            // is the task's pipe diameter text.
            float pipeSedimentV = getPipeSedimentV(averateWaterHeighht, averateWaterHeighht, sedimentVMax, pipeDnMax, pipeDiameter);
            Debug.e("sfksdlfslls averateWaterHeighht = " + averateWaterHeighht + " waterV = " + pipeSedimentV +
                    " maxSedimentV = " + sedimentMaxATotalArea + " maxDistance = " + pipeDnMax);

            // tableHead is reused for the head table template; the title built from it earlier has
            // already been appended.
            tableHead = onePipeSonarDetailTable.pipeDetailTableHead;
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_writeDate, writeData);
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_pipeDiameter, pipeDiameter);
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_startWell, task_wellStart);
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_endWell, task_wellEnd);
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_pipeMetrial, task_meterials);
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_sediment, String.valueOf(NumberUtil.getDecimalDit(sedimentMaxATotalArea, 100)));
            // The water flow column is the computed water volume minus the largest cross-section
            // area. The sediment column shows that largest area alone, and both pass through
            // getDecimalDit with 100.
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_waterFlow, String.valueOf(NumberUtil.getDecimalDit(pipeSedimentV - sedimentMaxATotalArea, 100)));
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_testTime, task_date);
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_Inspector, inspecture);
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableHead_pipeLength, pipeLength + "");
            // The collected segment rows are embedded inside the head table at tableEnd_key. An
            // empty collection just removes the marker.
            tableHead = tableHead.replace(onePipeSonarDetailTable.tableEnd_key, tableRowEndStrBuilder.toString());
            builder.append(tableHead);
            builder.append("\n");

            // A page break separates the head table from the screenshot part, whose title was
            // prepared before the loop. The section closes with another page break.
            builder.append(pageUtil.nextPage);
            builder.append(sonarTitle);
            builder.append("\n");
            builder.append(pageUtil.emptyRow);
            builder.append(tableRowCutStrBuilder.toString());
            builder.append("\n");
            builder.append(pageUtil.nextPage);
        }
        // An empty string is stored when every pipe was skipped.
        String sonarDetailStr = "";
        if (builder.length() > 0) {
            sonarDetailStr = builder.toString();
        }
        titleMap.put(docTitle.onePipeSonarDetail, sonarDetailStr);
    }

    /**
     * 计算管道排水量
     */
    private float getPipeSedimentV(int waterHeightStart, int waterHeightEnd, float sedimentVMax, float pipeDnMax, String pipeShapeStr) {
        // Returns the water volume over a stretch of pipe: the wetted cross-section area times the
        // length abs(pipeDnMax - sedimentVMax). The two water heights are averaged and divided by
        // 1000. A shape string containing * is treated as a rectangle, with its width from
        // PipeUtil.getWidth; any other string is treated as a circle, with its diameter from
        // PipeUtil.getDiameter. Both sizes are also divided by 1000.
        float waterVMax = 0;
        float pipeLenght = Math.abs(pipeDnMax - sedimentVMax);
        float waterHeight = (waterHeightStart + waterHeightEnd) / 2f;
        //水高转为米
        waterHeight /= 1000;
        boolean is_rect = false;
        float w = 0;
        if (pipeShapeStr != null && pipeShapeStr.contains("*")) {
            is_rect = true;
        }
        if (is_rect) {
            w = PipeUtil.getWidth(pipeShapeStr);
            w /= 1000;
            // Rectangle case: the area is water height times width. For example, 400 of water in a
            // 1200-wide channel over a length of 10 gives 0.4 × 1.2 × 10 = 4.8.
            waterVMax = waterHeight * w * pipeLenght;
        } else {
            float d = PipeUtil.getDiameter(pipeShapeStr);
            // d becomes the radius after halving and the division by 1000: a diameter of 1000
            // gives 0.5.
            d /= 2;
            d /= 1000;
            float h = d;
            boolean is_upper = false;
            // 当前水位高于圆心
            if (waterHeight > h) {
                is_upper = true;
            }
            // h is the distance between the water surface and the centre, whichever side of the
            // centre the surface lies on.
            h = Math.abs(h - waterHeight);
            float mArea = (float) (Math.PI * d * d);
            float vArea;
            // Water exactly at the centre fills half the circle, and that volume is returned at
            // once.
            if (h == 0) {
                vArea = mArea / 2 * pipeLenght;
                return vArea;
            } else {
                float cosValue = 0;
                if (d != 0) {
                    cosValue = h / d;
                }
                // acos(h/r) is half the central angle of the segment cut off by the water line, in
                // degrees, and jiaodu is the full angle. sanjiao is 2·h·sqrt(r²−h²), twice the
                // area of the triangle formed by the centre and the chord, so halving it gives
                // that triangle's area. A zero radius makes the cosine 0 and every area 0.
                float tem = (float) Math.toDegrees(Math.acos(cosValue));
                float jiaodu = 2 * tem;
                float sanjiao = d == 0 ? 0 : (float) (Math.sqrt(Math.pow(d, 2) - Math.pow(h, 2)) * 2 * h);
                // Above the centre, the wetted area is the sector outside the angle plus the
                // triangle; below, it is the sector minus the triangle. Example: diameter 1000 and
                // water 250 give r 0.5, h 0.25, cos 0.5, angle 120°, circle 0.7854, sector 0.2618,
                // triangle 0.1083 and area about 0.1535, so a length of 10 gives about 1.535.
                // Water at 750 gives 0.5236 + 0.1083 = 0.6319, and the two areas together make the
                // full circle.
                if (is_upper) {
                    float sanjiaoArea = sanjiao / 2;
                    vArea = (360 - jiaodu) / 360 * mArea + sanjiaoArea;
                } else {
                    float sanchaArea = (jiaodu / 360) * mArea - sanjiao / 2;
                    vArea = sanchaArea;
                }
                waterVMax = vArea * pipeLenght;
            }
        }
        return waterVMax;
    }

    /**
     * Seeds every document key with an empty string, so keys untouched by later steps, such as
     * sections that return early on an empty list, still replace their markers with nothing. The
     * statistics grid is seeded through writeDefectStatNumToMap with a new PipeDefectNumCalcu, and
     * addTableDefectStatInfo later overwrites those keys.
     */
    private void readyEmptyKey(Map<String, String> titleMap) {
        titleMap.put(docTitle.taskName, "");
        titleMap.put(docTitle.taskMethod, "");
        titleMap.put(docTitle.pipeAllMaterial, "");
        titleMap.put(docTitle.taskAllPipeLength, "");
        titleMap.put(docTitle.pipeAllKind, "");
        titleMap.put(docTitle.pipeAllDiameter, "");
        titleMap.put(docTitle.writeDate, "");
        titleMap.put(docTitle.taskInspector, "");
        titleMap.put(docTitle.taskUnit, "");
        titleMap.put(docTitle.taskPlace, "");
        titleMap.put(docTitle.taskSumPipeLength, "");
        titleMap.put(docTitle.pipeCount, "");
        titleMap.put(docTitle.onePipePicDetail, "");
        titleMap.put(docTitle.onePipeSonarDetail, "");
        titleMap.put(docTitle.tablePicSediment, "");
        titleMap.put(docTitle.tableRowAllDefectPipe, "");
        titleMap.put(docTitle.tableRowPipeAdvice, "");
        titleMap.put(docTitle.tableRowPipeAssess, "");
        titleMap.put(docTitle.tableRowPipeStat, "");
        PipeDefectNumCalcu defectCalcu = new PipeDefectNumCalcu();
        writeDefectStatNumToMap(titleMap, defectCalcu);
    }

    /**
     * Builds the sediment cross-section appendix: a page break, a title, an empty row, then one
     * row for each pipe that has a sediment picture path, with the pipe's stored mRid as the
     * picture id. The path is only checked for being non-empty; the file itself is not checked.
     */
    private void addSedimentPic(Map<String, String> titleMap, List<DocPipeInfo> pipeDefectImageList) {
        if (pipeDefectImageList == null || pipeDefectImageList.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        int cnt = 0;
        String head = onePipeSonarDetailTable.pipeDetailTitle.replace(onePipeSonarDetailTable.pipeName, "附件二：排水管道淤积断面图");
        builder.append(pageUtil.nextPage);
        builder.append("\n");
        builder.append(head);
        builder.append("\n");
        builder.append(pageUtil.emptyRow);
        builder.append("\n");

        for (DocPipeInfo docPipeInfo : pipeDefectImageList) {
            String fileName = docPipeInfo.getSedimentPicPath();
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            String tableRowStr = fj2SedimentPicTable.tableRowStr;
            tableRowStr = tableRowStr.replace(fj2SedimentPicTable.picId, String.valueOf(docPipeInfo.getmRid()));
            // Raises the shared counters to this pipe's stored ids, so ids issued later by the
            // screenshot step are larger.
            if (docPipeInfo.getmRid() > mRidMax) {
                mRidMax = docPipeInfo.getmRid();
            }
            if (docPipeInfo.getmImgId() > maxImgId) {
                maxImgId = docPipeInfo.getmImgId();
            }
            builder.append(tableRowStr);
            builder.append("\n");
            cnt++;
        }
        // With at least one row, the whole appendix plus a closing page break is stored. With
        // none, only a page break and newline are stored, so the title is dropped but the page
        // boundary stays.
        if (cnt != 0) {
            builder.append(pageUtil.nextPage).append("\n");
            titleMap.put(docTitle.tablePicSediment, builder.toString());
        } else {
            titleMap.put(docTitle.tablePicSediment, pageUtil.nextPage + "\n");
        }
    }

    /**
     * 添加表格里面的所有数据
     */
    private void addTableDefectStatInfo(Map<String, String> titleMap, List<DocPipeInfo> pipeDefectImageList) {
        // One PipeDefectNumCalcu is shared by all pipes. Its count fields are not reset in the
        // loop, so the statistics grid written at the end reflects every pipe. Its score lists and
        // maxima are cleared after each pipe, so the assessment scores are per pipe.
        PipeDefectNumCalcu defectNumCalcu = new PipeDefectNumCalcu();
        DocCalcuUtil docCalcuUtil = new DocCalcuUtil();
        List<DocTable42> table42List = new ArrayList<>();
        List<DocTable51> table51List = new ArrayList<>();
        List<DocTableFj1> table7List = new ArrayList<>();
        // no numbers the 4.2 rows from 1 and advances for every pipe, including pipes with no
        // defects or captures.
        for (int k = 0, no = 1; k < pipeDefectImageList.size(); k++) {
            DocPipeInfo docPipeInfo = pipeDefectImageList.get(k);
            VideoInfo videoInfo = docPipeInfo.getVideoInfo();
            RecordTaskInfo taskInfo = null;
            if (videoInfo != null) {
                taskInfo = videoInfo.getRecordTaskInfo();
            }
            // A missing task is replaced with an empty RecordTaskInfo so the getters below can be
            // called, and any null getter result becomes an empty string.
            if (taskInfo == null) {
                taskInfo = new RecordTaskInfo();
            }
            String task_wellStart = (taskInfo.getTask_wellStart() == null ? "" : taskInfo.getTask_wellStart());
            String task_wellEnd = (taskInfo.getTask_wellEnd() == null ? "" : taskInfo.getTask_wellEnd());
            String place = (taskInfo.getTask_place() == null ? "" : taskInfo.getTask_place());
            String metrial = (taskInfo.getTask_meterials() == null ? "" : taskInfo.getTask_meterials());
            String pipeDn = (taskInfo.getTask_pipeRadius() == null ? "" : taskInfo.getTask_pipeRadius());
            String pipeLength = (taskInfo.getPipeLength() == null ? "" : taskInfo.getPipeLength());
            List<PipeDefectImage> pipeDefectImageList1 = docPipeInfo.getPipeDefectList();
            if (pipeDefectImageList1 != null && pipeDefectImageList1.size() > 0) {
                for (PipeDefectImage pipeDefectImage : pipeDefectImageList1) {
                    List<PipeDefectDetail> pipeDefectDetails = pipeDefectImage.getPipeDefectDetails();
                    if (pipeDefectDetails == null || pipeDefectDetails.size() <= 0) {
                        continue;
                    }
                    for (PipeDefectDetail pipeDefectDetail : pipeDefectDetails) {
                        String defectCode = pipeDefectDetail.getDefectCode();
                        String defectLevel = pipeDefectDetail.getDefectLevel();
                        float defectLengthValue = 0;
                        // A defect length that is null or not a number leaves 0 for scoring, while
                        // the raw string still goes into the appendix row.
                        try {
                            defectLengthValue = Float.valueOf(pipeDefectDetail.getDefectLength());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only details with both a code and a level reach the statistics and
                        // scores. The appendix row below is added for every detail regardless.
                        if (!TextUtils.isEmpty(defectCode) && !TextUtils.isEmpty(defectLevel)) {
                            defectNumCalcu.setCodeAndLevel(defectCode, defectLevel);
                            defectNumCalcu.caculaDefectScore(defectCode, defectLevel, defectLengthValue);
                        }
                        DocTableFj1 docTableFj1 = new DocTableFj1();
                        docTableFj1.setPipeName(task_wellStart + "--" + task_wellEnd);
                        docTableFj1.setPipeShape(pipeDn);
                        docTableFj1.setPipeMeterials(metrial);
                        docTableFj1.setPipeLength(pipeLength);
                        docTableFj1.setDistance(pipeDefectDetail.getDistance());
                        docTableFj1.setDefectLength(pipeDefectDetail.getDefectLength());
                        docTableFj1.setDefectName(defectCode);
                        docTableFj1.setDefectLevel(defectLevel);
                        table7List.add(docTableFj1);
                    }
                }
            }
            // The 4.2 row starts with the task's length text and with 0 for sediment and water;
            // those are replaced once the captures have been scanned.
            DocTable42 docTable42 = new DocTable42();
            docTable42.setNo(String.valueOf(no++));
            docTable42.setPipeName(task_wellStart + "--" + task_wellEnd);
            docTable42.setPlace(place);
            docTable42.setMetrial(metrial);
            docTable42.setPipeShape(pipeDn);
            docTable42.setLength(pipeLength);
            docTable42.setSediemnt("0");
            docTable42.setWaterHeight("0");
            // The 5.1 row stores the length as a number, and a non-numeric length gives 0.
            float pipeLenghtValue = 0;
            try {
                pipeLenghtValue = Float.valueOf(pipeLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DocTable51 docTable51 = new DocTable51();
            docTable51.setPipeName(task_wellStart + "--" + task_wellEnd);
            docTable51.setPipeDiameter(pipeDn);
            docTable51.setPipeLength(pipeLenghtValue);
            docTable51.setPipeMeterial(metrial);

            List<CapturePicSonar> capturePicSonars = docPipeInfo.getCapturePicSonars();
            // With three or more captures, the 4.2 length becomes the last capture's depth minus
            // the first's: 1.0 and 25.4 give 24.4 after getDecimalDit with 10. A parsing failure
            // or a zero difference keeps the task's length text. The 5.1 row keeps the task value
            // either way.
            if (capturePicSonars != null && capturePicSonars.size() > 2) {
                float deepMax = 0;
                float deepMin = 0;
                float length = 0;
                try {
                    deepMin = Float.valueOf(capturePicSonars.get(0).getPipeDepth());
                    deepMax = Float.valueOf(capturePicSonars.get(capturePicSonars.size() - 1).getPipeDepth());
                    length = deepMax - deepMin;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (length != 0) {
                    docTable42.setLength(String.valueOf(NumberUtil.getDecimalDit(length, 10)));
                }
            }
            float maxSedimentHeight = 0;
            int heightSum = 0;
            int waterHeightCnt = 0;
            if (capturePicSonars != null && capturePicSonars.size() > 0) {
                // preDefectLevel holds the previous capture's level so that runs are merged: it is
                // -1 before any capture and 0 after a capture with no level. A sediment defect is
                // recorded when a positive level differs from the previous one, so consecutive
                // captures at the same level count once. Levels empty, 2, 2, 3, empty, 3 record
                // three defects: at the first 2, at the 3, and at the last 3.
                int preDefectLevel = -1;
                for (int i = 0; i < capturePicSonars.size(); i++) {
                    CapturePicSonar capturePicSonar = capturePicSonars.get(i);
                    // When the task has no usable diameter, the capture's pipe shape is used
                    // instead. The new value reaches appendix rows added after this point and the
                    // diameter used for the water ratio, but not the 4.2 and 5.1 rows, which
                    // already hold the old text.
                    if (TextUtils.isEmpty(pipeDn) || pipeDn.equals("0")) {
                        pipeDn = capturePicSonar.getPipeShape();
                    }
                    String sonarLevelStr = capturePicSonar.getDefectLevel();
                    if (TextUtils.isEmpty(sonarLevelStr)) {
                        preDefectLevel = 0;
                    } else {
                        int defectLevel = 0;
                        int sedimentHeight = 0;
                        // A non-numeric level leaves 0, so nothing is recorded but preDefectLevel
                        // still becomes 0. A non-numeric sediment depth sets only the depth to 0.
                        try {
                            defectLevel = Integer.valueOf(sonarLevelStr);
                            sedimentHeight = Integer.valueOf(capturePicSonar.getDefectDeep());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (defectLevel > 0) {
                            if (preDefectLevel == -1) {
                                defectNumCalcu.setCodeAndLevel("沉积", String.valueOf(defectLevel));
                                // The sediment depth is divided by 1000 for scoring and for the
                                // appendix length: 150 becomes 0.15.
                                defectNumCalcu.caculaDefectScore("沉积", String.valueOf(defectLevel), sedimentHeight / 1000f);
                                DocTableFj1 docTableFj1 = new DocTableFj1();
                                docTableFj1.setPipeName(task_wellStart + "--" + task_wellEnd);
                                docTableFj1.setPipeShape(pipeDn);
                                docTableFj1.setPipeMeterials(metrial);
                                docTableFj1.setPipeLength(pipeLength);
                                docTableFj1.setDistance(capturePicSonar.getPipeDepth());
                                docTableFj1.setDefectLength(String.valueOf(NumberUtil.getDecimalDit(sedimentHeight / 1000f, 10)));
                                docTableFj1.setDefectName("沉积");
                                docTableFj1.setDefectLevel(sonarLevelStr);
                                table7List.add(docTableFj1);
                            } else if (preDefectLevel != defectLevel) {
                                defectNumCalcu.setCodeAndLevel("沉积", String.valueOf(defectLevel));
                                defectNumCalcu.caculaDefectScore("沉积", String.valueOf(defectLevel), sedimentHeight / 1000f);
                                DocTableFj1 docTableFj1 = new DocTableFj1();
                                docTableFj1.setPipeName(task_wellStart + "--" + task_wellEnd);
                                docTableFj1.setPipeShape(pipeDn);
                                docTableFj1.setPipeMeterials(metrial);
                                docTableFj1.setPipeLength(pipeLength);
                                docTableFj1.setDistance(capturePicSonar.getPipeDepth());
                                docTableFj1.setDefectLength(String.valueOf(NumberUtil.getDecimalDit(sedimentHeight / 1000f, 10)));
                                docTableFj1.setDefectName("沉积");
                                docTableFj1.setDefectLevel(sonarLevelStr);
                                table7List.add(docTableFj1);
                            }
                        }
                        preDefectLevel = defectLevel;
                    }
                    int sedimentWaterHeight = 0;
                    float maxSedimentAaea = 0;
                    try {
                        sedimentWaterHeight = Integer.valueOf(capturePicSonar.getWaterHeight());
                        // A water height of -1 is treated as 0 and so stays out of the average.
                        // Because both values share one try block, a failed water height also
                        // skips reading the total area.
                        if (sedimentWaterHeight == -1) {
                            sedimentWaterHeight = 0;
                        }
                        maxSedimentAaea = Float.valueOf(capturePicSonar.getAll3DArea());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (sedimentWaterHeight > 0) {
                        heightSum += sedimentWaterHeight;
                        waterHeightCnt++;
                    }
                    // maxSedimentHeight keeps the largest All3DArea among the pipe's captures and
                    // becomes the 4.2 sediment value.
                    if (maxSedimentAaea > maxSedimentHeight) {
                        maxSedimentHeight = maxSedimentAaea;
                    }
                }
            }
            int pipeShape = 0;
            try {
                pipeShape = PipeUtil.getDiameter(pipeDn);
            } catch (Exception e) {
                e.printStackTrace();
            }
            float waterHeightValue = 0;
            // The water ratio is the mean positive water height as a percentage of the diameter:
            // heights 200 and 400 in a 600 pipe give 300 / 600 × 100 = 50. Without captures,
            // counted heights or a usable diameter it stays 0, which the 4.2 writer shows as a
            // slash.
            if (capturePicSonars != null && capturePicSonars.size() > 0 && waterHeightCnt != 0 && pipeShape != 0) {
                waterHeightValue = (float) heightSum / (float) waterHeightCnt;
                waterHeightValue = waterHeightValue / (float) pipeShape * 100;
                waterHeightValue = NumberUtil.getDecimalDit(waterHeightValue, 10);
            }
            docTable42.setWaterHeight(String.valueOf(NumberUtil.getDecimalDit(waterHeightValue, 10)));
            // The sediment value is the largest area passed through getDecimalDit with 1000.
            docTable42.setSediemnt(String.valueOf(NumberUtil.getDecimalDit(maxSedimentHeight, 1000)));
            table42List.add(docTable42);

            float structF1;
            float structF;
            float functionF1;
            float functionF;
            List<Float> structScoreList = defectNumCalcu.structScoreList;
            float structScoreMax = defectNumCalcu.structScoreMax;
            float structScoreAvg;
            // The structural score is the larger of the pipe's maximum and the mean of its score
            // list, both filled by caculaDefectScore. A pipe with no scores gets 0.
            if (structScoreList.size() > 0) {
                float strucSum = 0;
                for (float v : structScoreList) {
                    strucSum += v;
                }
                strucSum /= structScoreList.size();
                structScoreAvg = strucSum;
            } else {
                structScoreAvg = 0;
            }
            if (structScoreAvg > structScoreMax) {
                structScoreMax = structScoreAvg;
            }
            structF1 = structScoreMax;
            // The level text comes from the unweighted score structF1, while the repair level
            // below uses the weighted index.
            String lelvel = docCalcuUtil.getLevelByYOrF(structF1);
            docTable51.setStrucLevel(lelvel);
            // region, pipeM and pipeSoil default to 0. DocCalcuUtil derives them from the task's
            // place importance, pipe diameter text and soil influence.
            int region = 0;
            if (taskInfo != null) {
                region = docCalcuUtil.getRegionValue(taskInfo.getPlaceImportance());
            }
            int pipeM = 0;
            if (taskInfo != null) {
                pipeM = docCalcuUtil.getPipeImportantValue(taskInfo.getTask_pipeRadius());
            }
            int pipeSoil = 0;
            if (taskInfo != null) {
                pipeSoil = docCalcuUtil.getSoilImportantValue(taskInfo.getSoilInfluence());
            }
            // Structural index = 0.7 × score + 0.1 × region + 0.05 × pipeM + 0.15 × soil. Score 4,
            // region 10, pipeM 6 and soil 0 give 2.8 + 1 + 0.3 = 4.1. The repair level is taken
            // before the index is rounded with getDecimalDit and 100.
            structF = (float) (0.7f * structF1 + region * 0.1 + pipeM * 0.05 + pipeSoil * 0.15);
            int strucRepairLevel = docCalcuUtil.getRepairLevel(structF);
            structF = NumberUtil.getDecimalDit(structF, 100);
            docTable51.setStrucRI(structF);
            docTable51.setStrucRepairLevel(strucRepairLevel);

            List<Float> functionScoreList = defectNumCalcu.funcScoreList;
            float functionScoreMax = defectNumCalcu.funcScoreMax;
            float functionScoreAvg;
            if (functionScoreList.size() > 0) {
                float functionSum = 0;
                for (float v : functionScoreList) {
                    functionSum += v;
                }
                functionSum /= functionScoreList.size();
                functionScoreAvg = functionSum;
            } else {
                functionScoreAvg = 0;
            }

            if (functionScoreAvg > functionScoreMax) {
                functionScoreMax = functionScoreAvg;
            }
            functionF1 = functionScoreMax;
            // Functional index = 0.8 × score + 0.15 × region + 0.05 × pipeM, with no soil term:
            // score 3, region 10 and pipeM 6 give 2.4 + 1.5 + 0.3 = 4.2. The repair level again
            // uses the unrounded value, and the level text uses functionF1.
            functionF = functionF1 * 0.8f + region * 0.15f + pipeM * 0.05f;
            int functionRepairLevel = docCalcuUtil.getRepairLevel(functionF);
            functionF = NumberUtil.getDecimalDit(functionF, 100);
            lelvel = docCalcuUtil.getLevelByYOrF(functionF1);
            docTable51.setFuncLevel(lelvel);
            docTable51.setFuncRI(functionF);
            docTable51.setFuncRepairLevel(functionRepairLevel);

            table51List.add(docTable51);
            // 进入下一个管道,清空上一个维护管道的评分
            defectNumCalcu.funcScoreList = new ArrayList<>();
            defectNumCalcu.structScoreList = new ArrayList<>();
            defectNumCalcu.funcScoreMax = 0;
            defectNumCalcu.structScoreMax = 0;
        }
        // 将数据写入Map文件

        // 写入其他文档参数
        writeDefectStatNumToMap(titleMap, defectNumCalcu);
        // Each writer returns early on an empty list, which leaves its key at the empty string
        // from readyEmptyKey.
        writeTable42ToMap(titleMap, table42List);
        writeTable51ToMap(titleMap, table51List, docCalcuUtil);
        writeTableFj1ToMap(titleMap, table7List);

    }

    /***
     * 所有的缺陷
     * @param docTableFj1List
     */
    private void writeTableFj1ToMap(Map<String, String> titleMap, List<DocTableFj1> docTableFj1List) {
        // Turns each collected defect into one appendix row, pipe by pipe in list order: a pipe's
        // video defects come first, then its sonar sediment defects. Null fields are written as
        // empty strings.
        if (docTableFj1List == null || docTableFj1List.size() == 0) {
            return;
        }
        StringBuilder tableRowBuilderStr = new StringBuilder();
        for (DocTableFj1 docTableFj1 : docTableFj1List) {
            String tableRow = fj1AllDefectTable.tableRowStr;
            tableRow = tableRow.replace(fj1AllDefectTable.tablePipeName, docTableFj1.getPipeName() == null ? "" : docTableFj1.getPipeName());
            tableRow = tableRow.replace(fj1AllDefectTable.tableDiameter, docTableFj1.getPipeShape() == null ? "" : docTableFj1.getPipeShape());
            tableRow = tableRow.replace(fj1AllDefectTable.tableMaterial, docTableFj1.getPipeMeterials() == null ? "" : docTableFj1.getPipeMeterials());
            tableRow = tableRow.replace(fj1AllDefectTable.tableLength, docTableFj1.getPipeLength() == null ? "" : docTableFj1.getPipeLength());
            tableRow = tableRow.replace(fj1AllDefectTable.defectDistance, docTableFj1.getDistance() == null ? "" : docTableFj1.getDistance());
            tableRow = tableRow.replace(fj1AllDefectTable.defectLength, docTableFj1.getDefectLength() == null ? "" : docTableFj1.getDefectLength());
            tableRow = tableRow.replace(fj1AllDefectTable.defectName, docTableFj1.getDefectName() == null ? "" : docTableFj1.getDefectName());
            tableRow = tableRow.replace(fj1AllDefectTable.defectLevel, docTableFj1.getDefectLevel() == null ? "" : docTableFj1.getDefectLevel());
            tableRowBuilderStr.append(tableRow);
            tableRowBuilderStr.append("\n");
        }
        titleMap.put(docTitle.tableRowAllDefectPipe, tableRowBuilderStr.toString());
    }

    /**
     * 评估表和维护建议表
     *
     * @param table51List
     */
    private void writeTable51ToMap(Map<String, String> titleMap, List<DocTable51> table51List, DocCalcuUtil docCalcuUtil) {
        // Writes two parallel tables with one row per pipe. The assessment row carries levels,
        // indices and repair levels. The advice row's text comes from DocCalcuUtil.getAdvice,
        // applied to the rounded structural and functional indices.
        if (table51List == null || table51List.size() == 0) {
            return;
        }
        StringBuilder tableAdviceBuillder = new StringBuilder();
        StringBuilder tableAssessBuilder = new StringBuilder();
        for (int i = 0; i < table51List.size(); i++) {
            DocTable51 docTable51 = table51List.get(i);
            String tableRowStr = pipeAssess51Title.TableRowStr;
            tableRowStr = tableRowStr.replace(pipeAssess51Title.tablePipeName, docTable51.getPipeName());
            tableRowStr = tableRowStr.replace(pipeAssess51Title.tableDiameter, docTable51.getPipeDiameter());
            // Length and the numeric fields go through String.valueOf, so a length of 0 appears as
            // 0.0.
            tableRowStr = tableRowStr.replace(pipeAssess51Title.tableLength, String.valueOf(docTable51.getPipeLength()));
            tableRowStr = tableRowStr.replace(pipeAssess51Title.tableMaterial, docTable51.getPipeMeterial());
            tableRowStr = tableRowStr.replace(pipeAssess51Title.strucDefectLevel, String.valueOf(docTable51.getStrucLevel()));
            tableRowStr = tableRowStr.replace(pipeAssess51Title.strucRi, String.valueOf(docTable51.getStrucRI()));
            tableRowStr = tableRowStr.replace(pipeAssess51Title.strucRepairLevel, String.valueOf(docTable51.getStrucRepairLevel()));
            tableRowStr = tableRowStr.replace(pipeAssess51Title.funcDefectLevel, String.valueOf(docTable51.getFuncLevel()));
            tableRowStr = tableRowStr.replace(pipeAssess51Title.funcRi, String.valueOf(docTable51.getFuncRI()));
            tableRowStr = tableRowStr.replace(pipeAssess51Title.funcRepairLevel, String.valueOf(docTable51.getFuncRepairLevel()));
            tableAssessBuilder.append(tableRowStr);
            tableAssessBuilder.append("\n");

            String advice = docCalcuUtil.getAdvice(docTable51.getStrucRI(), docTable51.getFuncRI());
            String tableRowAdvice = pipeTableAdvice61Title.tableRowStr;
            tableRowAdvice = tableRowAdvice.replace(pipeTableAdvice61Title.tablePipeName, docTable51.getPipeName());
            tableRowAdvice = tableRowAdvice.replace(pipeTableAdvice61Title.tableDiameter, docTable51.getPipeDiameter());
            tableRowAdvice = tableRowAdvice.replace(pipeTableAdvice61Title.advice, advice);
            tableAdviceBuillder.append(tableRowAdvice);
            tableAdviceBuillder.append("\n");
        }
        titleMap.put(docTitle.tableRowPipeAssess, tableAssessBuilder.toString());
        titleMap.put(docTitle.tableRowPipeAdvice, tableAdviceBuillder.toString());
    }

    private void writeTable42ToMap(Map<String, String> titleMap, List<DocTable42> table42List) {
        // Fills one statistics row per pipe. Sediment and water values equal to the text 0.0 are
        // shown as a slash instead of a zero.
        if (table42List == null || table42List.size() == 0) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < table42List.size(); i++) {
            DocTable42 docTable42 = table42List.get(i);
            String tableRowStr = pipeTable4_2Title.tableRowStr;
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tableNo, docTable42.getNo());
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tablePipeName, docTable42.getPipeName());
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tablePlace, docTable42.getPlace());
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tableMaterial, docTable42.getMetrial());
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tableDiameter, docTable42.getPipeShape());
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tableLength, docTable42.getLength());
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tableYJ, docTable42.getSediemnt().equals("0.0") ? "/" : docTable42.getSediemnt());
            tableRowStr = tableRowStr.replace(pipeTable4_2Title.tableWaterHeight, docTable42.getWaterHeight().equals("0.0") ? "/" : docTable42.getWaterHeight());
            builder.append(tableRowStr);
            builder.append("\n");
        }
        titleMap.put(docTitle.tableRowPipeStat, builder.toString());
    }

    /**
     * 向顶部的统计表格里填充数字
     */
    private void writeDefectStatNumToMap(Map<String, String> titleMap, PipeDefectNumCalcu calcu) {
        // Each category of the grid has four numbered cells and a fifth cell filled from the
        // category's All counter. A count of 0 is written as an empty string, so those cells stay
        // blank instead of showing 0.
        titleMap.put(defectStatTitle.SL1, calcu.sl1 == 0 ? "" : String.valueOf(calcu.sl1));
        titleMap.put(defectStatTitle.SL2, calcu.sl2 == 0 ? "" : String.valueOf(calcu.sl2));
        titleMap.put(defectStatTitle.SL3, calcu.sl3 == 0 ? "" : String.valueOf(calcu.sl3));
        titleMap.put(defectStatTitle.SL4, calcu.sl4 == 0 ? "" : String.valueOf(calcu.sl4));
        titleMap.put(defectStatTitle.SL5, calcu.slAll == 0 ? "" : String.valueOf(calcu.slAll));

        titleMap.put(defectStatTitle.AJ1, calcu.aj1 == 0 ? "" : String.valueOf(calcu.aj1));
        titleMap.put(defectStatTitle.AJ2, calcu.aj2 == 0 ? "" : String.valueOf(calcu.aj2));
        titleMap.put(defectStatTitle.AJ3, calcu.aj3 == 0 ? "" : String.valueOf(calcu.aj3));
        titleMap.put(defectStatTitle.AJ4, calcu.aj4 == 0 ? "" : String.valueOf(calcu.aj4));
        titleMap.put(defectStatTitle.AJ5, calcu.ajAll == 0 ? "" : String.valueOf(calcu.ajAll));

        titleMap.put(defectStatTitle.CR1, calcu.cr1 == 0 ? "" : String.valueOf(calcu.cr1));
        titleMap.put(defectStatTitle.CR2, calcu.cr2 == 0 ? "" : String.valueOf(calcu.cr2));
        titleMap.put(defectStatTitle.CR3, calcu.cr3 == 0 ? "" : String.valueOf(calcu.cr3));
        titleMap.put(defectStatTitle.CR4, calcu.cr4 == 0 ? "" : String.valueOf(calcu.cr4));
        titleMap.put(defectStatTitle.CR5, calcu.crAll == 0 ? "" : String.valueOf(calcu.crAll));

        titleMap.put(defectStatTitle.TL1, calcu.tl1 == 0 ? "" : String.valueOf(calcu.tl1));
        titleMap.put(defectStatTitle.TL2, calcu.tl2 == 0 ? "" : String.valueOf(calcu.tl2));
        titleMap.put(defectStatTitle.TL3, calcu.tl3 == 0 ? "" : String.valueOf(calcu.tl3));
        titleMap.put(defectStatTitle.TL4, calcu.tl4 == 0 ? "" : String.valueOf(calcu.tl4));
        titleMap.put(defectStatTitle.TL5, calcu.tlAll == 0 ? "" : String.valueOf(calcu.tlAll));

        titleMap.put(defectStatTitle.TJ1, calcu.tj1 == 0 ? "" : String.valueOf(calcu.tj1));
        titleMap.put(defectStatTitle.TJ2, calcu.tj2 == 0 ? "" : String.valueOf(calcu.tj2));
        titleMap.put(defectStatTitle.TJ3, calcu.tj3 == 0 ? "" : String.valueOf(calcu.tj3));
        titleMap.put(defectStatTitle.TJ4, calcu.tj4 == 0 ? "" : String.valueOf(calcu.tj4));
        titleMap.put(defectStatTitle.TJ5, calcu.tjAll == 0 ? "" : String.valueOf(calcu.tjAll));

        titleMap.put(defectStatTitle.QF1, calcu.qf1 == 0 ? "" : String.valueOf(calcu.qf1));
        titleMap.put(defectStatTitle.QF2, calcu.qf2 == 0 ? "" : String.valueOf(calcu.qf2));
        titleMap.put(defectStatTitle.QF3, calcu.qf3 == 0 ? "" : String.valueOf(calcu.qf3));
        titleMap.put(defectStatTitle.QF4, calcu.qf4 == 0 ? "" : String.valueOf(calcu.qf4));
        titleMap.put(defectStatTitle.QF5, calcu.qfAll == 0 ? "" : String.valueOf(calcu.qfAll));

        titleMap.put(defectStatTitle.CK1, calcu.ck1 == 0 ? "" : String.valueOf(calcu.ck1));
        titleMap.put(defectStatTitle.CK2, calcu.ck2 == 0 ? "" : String.valueOf(calcu.ck2));
        titleMap.put(defectStatTitle.CK3, calcu.ck3 == 0 ? "" : String.valueOf(calcu.ck3));
        titleMap.put(defectStatTitle.CK4, calcu.ck4 == 0 ? "" : String.valueOf(calcu.ck4));
        titleMap.put(defectStatTitle.CK5, calcu.ckAll == 0 ? "" : String.valueOf(calcu.ckAll));

        titleMap.put(defectStatTitle.FS1, calcu.fs1 == 0 ? "" : String.valueOf(calcu.fs1));
        titleMap.put(defectStatTitle.FS2, calcu.fs2 == 0 ? "" : String.valueOf(calcu.fs2));
        titleMap.put(defectStatTitle.FS3, calcu.fs3 == 0 ? "" : String.valueOf(calcu.fs3));
        titleMap.put(defectStatTitle.FS4, calcu.fs4 == 0 ? "" : String.valueOf(calcu.fs4));
        titleMap.put(defectStatTitle.FS5, calcu.fsAll == 0 ? "" : String.valueOf(calcu.fsAll));

        titleMap.put(defectStatTitle.BX1, calcu.bx1 == 0 ? "" : String.valueOf(calcu.bx1));
        titleMap.put(defectStatTitle.BX2, calcu.bx2 == 0 ? "" : String.valueOf(calcu.bx2));
        titleMap.put(defectStatTitle.BX3, calcu.bx3 == 0 ? "" : String.valueOf(calcu.bx3));
        titleMap.put(defectStatTitle.BX4, calcu.bx4 == 0 ? "" : String.valueOf(calcu.bx4));
        titleMap.put(defectStatTitle.BX5, calcu.bxAll == 0 ? "" : String.valueOf(calcu.bxAll));

        titleMap.put(defectStatTitle.PL1, calcu.pl1 == 0 ? "" : String.valueOf(calcu.pl1));
        titleMap.put(defectStatTitle.PL2, calcu.pl2 == 0 ? "" : String.valueOf(calcu.pl2));
        titleMap.put(defectStatTitle.PL3, calcu.pl3 == 0 ? "" : String.valueOf(calcu.pl3));
        titleMap.put(defectStatTitle.PL4, calcu.pl4 == 0 ? "" : String.valueOf(calcu.pl4));
        titleMap.put(defectStatTitle.PL5, calcu.plAll == 0 ? "" : String.valueOf(calcu.plAll));

        // The grid continues with the STRUC row, more categories, then the FUNC and ALL rows.
        // Every value is taken as PipeDefectNumCalcu holds it; nothing is summed here.
        titleMap.put(defectStatTitle.STRUC1, calcu.strucNum1 == 0 ? "" : String.valueOf(calcu.strucNum1));
        titleMap.put(defectStatTitle.STRUC2, calcu.strucNum2 == 0 ? "" : String.valueOf(calcu.strucNum2));
        titleMap.put(defectStatTitle.STRUC3, calcu.strucNum3 == 0 ? "" : String.valueOf(calcu.strucNum3));
        titleMap.put(defectStatTitle.STRUC4, calcu.strucNum4 == 0 ? "" : String.valueOf(calcu.strucNum4));
        titleMap.put(defectStatTitle.STRUC5, calcu.strucNumAll == 0 ? "" : String.valueOf(calcu.strucNumAll));

        titleMap.put(defectStatTitle.CJ1, calcu.cj1 == 0 ? "" : String.valueOf(calcu.cj1));
        titleMap.put(defectStatTitle.CJ2, calcu.cj2 == 0 ? "" : String.valueOf(calcu.cj2));
        titleMap.put(defectStatTitle.CJ3, calcu.cj3 == 0 ? "" : String.valueOf(calcu.cj3));
        titleMap.put(defectStatTitle.CJ4, calcu.cj4 == 0 ? "" : String.valueOf(calcu.cj4));
        titleMap.put(defectStatTitle.CJ5, calcu.cjAll == 0 ? "" : String.valueOf(calcu.cjAll));

        titleMap.put(defectStatTitle.JG1, calcu.jg1 == 0 ? "" : String.valueOf(calcu.jg1));
        titleMap.put(defectStatTitle.JG2, calcu.jg2 == 0 ? "" : String.valueOf(calcu.jg2));
        titleMap.put(defectStatTitle.JG3, calcu.jg3 == 0 ? "" : String.valueOf(calcu.jg3));
        titleMap.put(defectStatTitle.JG4, calcu.jg4 == 0 ? "" : String.valueOf(calcu.jg4));
        titleMap.put(defectStatTitle.JG5, calcu.jgAll == 0 ? "" : String.valueOf(calcu.jgAll));

        titleMap.put(defectStatTitle.ZW1, calcu.zw1 == 0 ? "" : String.valueOf(calcu.zw1));
        titleMap.put(defectStatTitle.ZW2, calcu.zw2 == 0 ? "" : String.valueOf(calcu.zw2));
        titleMap.put(defectStatTitle.ZW3, calcu.zw3 == 0 ? "" : String.valueOf(calcu.zw3));
        titleMap.put(defectStatTitle.ZW4, calcu.zw4 == 0 ? "" : String.valueOf(calcu.zw4));
        titleMap.put(defectStatTitle.ZW5, calcu.zwAll == 0 ? "" : String.valueOf(calcu.zwAll));

        titleMap.put(defectStatTitle.CQ1, calcu.cq1 == 0 ? "" : String.valueOf(calcu.cq1));
        titleMap.put(defectStatTitle.CQ2, calcu.cq2 == 0 ? "" : String.valueOf(calcu.cq2));
        titleMap.put(defectStatTitle.CQ3, calcu.cq3 == 0 ? "" : String.valueOf(calcu.cq3));
        titleMap.put(defectStatTitle.CQ4, calcu.cq4 == 0 ? "" : String.valueOf(calcu.cq4));
        titleMap.put(defectStatTitle.CQ5, calcu.cqAll == 0 ? "" : String.valueOf(calcu.cqAll));

        titleMap.put(defectStatTitle.SG1, calcu.sg1 == 0 ? "" : String.valueOf(calcu.sg1));
        titleMap.put(defectStatTitle.SG2, calcu.sg2 == 0 ? "" : String.valueOf(calcu.sg2));
        titleMap.put(defectStatTitle.SG3, calcu.sg3 == 0 ? "" : String.valueOf(calcu.sg3));
        titleMap.put(defectStatTitle.SG4, calcu.sg4 == 0 ? "" : String.valueOf(calcu.sg4));
        titleMap.put(defectStatTitle.SG5, calcu.sgAll == 0 ? "" : String.valueOf(calcu.sgAll));

        titleMap.put(defectStatTitle.FZ1, calcu.fz1 == 0 ? "" : String.valueOf(calcu.fz1));
        titleMap.put(defectStatTitle.FZ2, calcu.fz2 == 0 ? "" : String.valueOf(calcu.fz2));
        titleMap.put(defectStatTitle.FZ3, calcu.fz3 == 0 ? "" : String.valueOf(calcu.fz3));
        titleMap.put(defectStatTitle.FZ4, calcu.fz4 == 0 ? "" : String.valueOf(calcu.fz4));
        titleMap.put(defectStatTitle.FZ5, calcu.fzAll == 0 ? "" : String.valueOf(calcu.fzAll));

        titleMap.put(defectStatTitle.FUNC1, calcu.funcNum1 == 0 ? "" : String.valueOf(calcu.funcNum1));
        titleMap.put(defectStatTitle.FUNC2, calcu.funcNum2 == 0 ? "" : String.valueOf(calcu.funcNum2));
        titleMap.put(defectStatTitle.FUNC3, calcu.funcNum3 == 0 ? "" : String.valueOf(calcu.funcNum3));
        titleMap.put(defectStatTitle.FUNC4, calcu.funcNum4 == 0 ? "" : String.valueOf(calcu.funcNum4));
        titleMap.put(defectStatTitle.FUNC5, calcu.funcNumAll == 0 ? "" : String.valueOf(calcu.funcNumAll));

        titleMap.put(defectStatTitle.ALL1, calcu.all1 == 0 ? "" : String.valueOf(calcu.all1));
        titleMap.put(defectStatTitle.ALL2, calcu.all2 == 0 ? "" : String.valueOf(calcu.all2));
        titleMap.put(defectStatTitle.ALL3, calcu.all3 == 0 ? "" : String.valueOf(calcu.all3));
        titleMap.put(defectStatTitle.ALL4, calcu.all4 == 0 ? "" : String.valueOf(calcu.all4));
        titleMap.put(defectStatTitle.ALL5, calcu.allAll == 0 ? "" : String.valueOf(calcu.allAll));
    }

    /**
     * 把基本的信息添加到Map里面
     */
    private void addBaseInfo(Map<String, String> titleMap, List<DocPipeInfo> pipeDefectImageList) {
        // The cover fields come from the last pipe in the list that has task information; earlier
        // pipes are ignored for these four keys. If no pipe has any, all four are empty strings.
        RecordTaskInfo commonRecordTaskTitle = null;
        for (int k = 0; k < pipeDefectImageList.size(); k++) {
            DocPipeInfo defectImage = pipeDefectImageList.get(k);
            VideoInfo videoInfo = defectImage.getVideoInfo();
            if (videoInfo != null && videoInfo.getRecordTaskInfo() != null) {
                commonRecordTaskTitle = videoInfo.getRecordTaskInfo();
            }
        }
        String taskName = (commonRecordTaskTitle == null || commonRecordTaskTitle.getTask_name() == null) ? "" : commonRecordTaskTitle.getTask_name();
        String taskPlace = (commonRecordTaskTitle == null || commonRecordTaskTitle.getTask_place() == null) ? "" : commonRecordTaskTitle.getTask_place();
        String taskUnit = (commonRecordTaskTitle == null || commonRecordTaskTitle.getTask_unit() == null) ? "" : commonRecordTaskTitle.getTask_unit();
        String taskInspector = (commonRecordTaskTitle == null || commonRecordTaskTitle.getTask_inspector() == null) ? "" : commonRecordTaskTitle.getTask_inspector();
        // The write date comes from TimeUtil at the time of the call, not from a task field.
        String taskWriteDate = TimeUtil.getTimeDate();
        titleMap.put(docTitle.taskName, taskName);
        titleMap.put(docTitle.taskPlace, taskPlace);
        titleMap.put(docTitle.taskUnit, taskUnit);
        titleMap.put(docTitle.taskInspector, taskInspector);
        titleMap.put(docTitle.writeDate, taskWriteDate);

        // The method text is a fixed string resource read through the application context.
        String taskMethodStr = BaseApplication.context().getString(R.string.gatorS1);
        String pipeKindAll = "";
        String pipeLengthAll = "";
        float totalLenght = 0;
        String materialAll = "";
        String dianmeterAll = "";
        for (int k = 0; k < pipeDefectImageList.size(); k++) {
            DocPipeInfo defectImage = pipeDefectImageList.get(k);
            VideoInfo videoInfo = defectImage.getVideoInfo();
            RecordTaskInfo recordTaskInfo = null;
            if (videoInfo != null) {
                recordTaskInfo = videoInfo.getRecordTaskInfo();
            }
            if (recordTaskInfo != null) {
                String pipeKind = recordTaskInfo.getTask_pipeKind();
                String task_pipeLength = recordTaskInfo.getPipeLength();
                String task_meterials = recordTaskInfo.getTask_meterials();
                String task_pipeRadius = recordTaskInfo.getTask_pipeRadius();
                // Distinct kinds, lengths, materials and diameters are joined, each followed by a
                // space. Membership is tested with contains on the joined text, so a value that
                // already appears inside an earlier entry is not added: after 1200, a later 200 is
                // skipped.
                if (!TextUtils.isEmpty(pipeKind) && !pipeKindAll.contains(pipeKind)) {
                    pipeKindAll += pipeKind + " ";
                }
                if (!TextUtils.isEmpty(task_pipeLength) && !pipeLengthAll.contains(task_pipeLength)) {
                    pipeLengthAll += task_pipeLength + " ";
                }
                if (!TextUtils.isEmpty(task_meterials) && !materialAll.contains(task_meterials)) {
                    materialAll += task_meterials + " ";
                }
                if (!TextUtils.isEmpty(task_pipeRadius) && !dianmeterAll.contains(task_pipeRadius)) {
                    dianmeterAll += task_pipeRadius + " ";
                }
                // Lengths that are null or not numbers are left out of the total: 12.5, blank and
                // 30 sum to 42.5.
                try {
                    totalLenght += Float.valueOf(task_pipeLength);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // The joined strings keep their trailing space, and the total is written in float form,
        // such as 42.5 or 0.0.
        titleMap.put(docTitle.pipeAllDiameter, dianmeterAll);
        titleMap.put(docTitle.pipeAllKind, pipeKindAll);
        titleMap.put(docTitle.taskAllPipeLength, pipeLengthAll);
        titleMap.put(docTitle.pipeAllMaterial, materialAll); // 管道材质
        titleMap.put(docTitle.taskMethod, taskMethodStr);
        titleMap.put(docTitle.taskSumPipeLength, String.valueOf(totalLenght)); // 管道长度
        // The count is the list size, so pipes without task information are included.
        titleMap.put(docTitle.pipeCount, String.valueOf(pipeDefectImageList.size())); // 管道总数
    }
}
