package com.alratia.robot.reports;

import static org.junit.Assert.assertEquals;

import com.alratia.robot.model.PipeDefectDetail;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.model.RecordTaskInfo;
import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.sonar.utils.doc2_help.DocReportUtil2;
import com.alratia.robot.sonar.utils.docInfo.DocPipeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Defect counts, scores and grades (PipeDefectNumCalcu, DocCalcuUtil) as the sonar report's map shows them:
 * F = the highest defect score of a pipe, RI = 0.7F + 0.1K + 0.05E + 0.15T, MI = 0.8G + 0.15K + 0.05E.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefectGradingTest {

    /**
     * The end well is the start well with "'", which gives "A--A'" in the table. The length "20"
     * shows as "20.0". Each defect array is {code, level, length}, and all defects share one
     * picture.
     */
    private static DocPipeInfo pipe(String start, String dn, String place, String soil, String[]... defects) {
        RecordTaskInfo task = new RecordTaskInfo();
        task.setTask_wellStart(start);
        task.setTask_wellEnd(start + "'");
        task.setTask_pipeRadius(dn);
        task.setPlaceImportance(place);
        task.setSoilInfluence(soil);
        task.setPipeLength("20");
        task.setTask_meterials("PE");
        VideoInfo video = new VideoInfo();
        video.setRecordTaskInfo(task);
        ArrayList<PipeDefectDetail> details = new ArrayList<>();
        for (String[] d : defects) {
            PipeDefectDetail detail = new PipeDefectDetail();
            detail.setDefectCode(d[0]);
            detail.setDefectLevel(d[1]);
            detail.setDefectLength(d[2]);
            details.add(detail);
        }
        PipeDefectImage image = new PipeDefectImage();
        image.setFilename("/none/p.jpg");
        image.setPipeDefectDetails(details);
        DocPipeInfo info = new DocPipeInfo();
        info.setVideoInfo(video);
        info.setPipeDefectList(new ArrayList<>(Arrays.asList(image)));
        return info;
    }

    private static List<String> texts(String xml) {
        List<String> list = new ArrayList<>();
        // Text runs in document order. Runs with attributes and empty runs are kept.
        Matcher m = Pattern.compile("<w:t[^>]*>([^<]*)</w:t>").matcher(xml);
        while (m.find()) list.add(m.group(1));
        return list;
    }

    @Test
    public void countsScoresAndGradesPerPipe() {
        Map<String, String> map = new DocReportUtil2().getMap(Arrays.asList(
                // 破裂 2 (P 2) and 3 (P 5, given by its English name), 沉积 1 (P 0.5); 中心区域 K 10, DN600 E 3, 粉砂层 T 10
                pipe("A", "600", "中心区域", "粉砂层", new String[]{"破裂", "2", "0.5"}, new String[]{"Fracture", "3", "3"},
                        new String[]{"沉积", "1", ""}),
                // no defects: the scores of pipe A are not carried over; 交通干道 K 6, DN1200 E 6, 一般土层 T 0
                pipe("B", "1200", "交通干道", "一般土层")));

        // Fracture counts by level, with 5 as the total (2). STRUC5 and FUNC5 are the structural
        // and functional totals, and ALL5 is both.
        assertEquals("1", map.get("PL2"));
        assertEquals("1", map.get("PL3"));
        assertEquals("2", map.get("PL5"));
        assertEquals("2", map.get("STRUC5"));
        assertEquals("1", map.get("CJ1"));
        assertEquals("1", map.get("FUNC5"));
        assertEquals("3", map.get("ALL5"));
        // A count of zero shows as an empty cell, not "0".
        assertEquals("", map.get("BX1"));

        // Ten cells per pipe row: row A is cells 0 to 9, row B is 10 to 19.
        List<String> assess = texts(map.get("tableRowPipeAssess"));
        // F 5 -> Ⅲ, RI 3.5 + 1 + 0.15 + 1.5 = 6.15 -> 3; G 0.5 -> Ⅰ, MI 0.4 + 1.5 + 0.15 = 2.05 -> 2
        assertEquals(Arrays.asList("A--A'", "600", "20.0", "PE", "Ⅲ", "6.15", "3", "Ⅰ", "2.05", "2"), assess.subList(0, 10));
        // F 0 -> Ⅰ, RI 0.6 + 0.3 = 0.9 -> 1; MI 0.9 + 0.3 = 1.2 -> 2
        assertEquals(Arrays.asList("B--B'", "1200", "20.0", "PE", "Ⅰ", "0.9", "1", "Ⅰ", "1.2", "2"), assess.subList(10, 20));

        List<String> advice = texts(map.get("tableRowPipeAdvice"));
        // Three cells per pipe row, with the advice third. It holds the structural then the
        // functional advice, joined by "；".
        assertEquals("结构在短期内可能会发生破坏，应尽快修复；没有立即进行处理的必要，但宜安排处理计划", advice.get(2));
        assertEquals("结构条件基本完好，不修复；没有立即进行处理的必要，但宜安排处理计划", advice.get(5));
    }
}
