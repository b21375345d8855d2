package com.alratia.robot.sonar.utils.doc2_title;

import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.p;
import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.pic;
import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.tbl;
import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.tr;

/**
 * 每段管道的声纳检测详情表（表头、分段行）、声纳截图及标题片段，#...# 为占位符
 */
public class OnePipeSonarDetailTable {
    public String pipeName = "#pipeName#";
    /** 标题 */
    public String pipeDetailTitle = p(pipeName, true, true);

    public String tableHead_writeDate = "#writeDate#";
    public String tableHead_pipeDiameter = "#pipeDiameter#";
    public String tableHead_startWell = "#startWell#";
    public String tableHead_endWell = "#endWell#";
    public String tableHead_pipeMetrial = "#pipeMetrial#";
    public String tableHead_sediment = "#sediment#";
    public String tableHead_waterFlow = "#waterFlow#";
    public String tableHead_testTime = "#testTime#";
    public String tableHead_Inspector = "#inspector#";
    public String tableHead_pipeLength = "#pipeLength#";
    /** 分段行（pipeDetailTableEnd）插入处 */
    public String tableEnd_key = "#tableEnd#";
    /** 详情表 */
    public String pipeDetailTableHead = tbl(6,
            tr("起始井", tableHead_startWell, "终止井", tableHead_endWell, "管径(mm)", tableHead_pipeDiameter)
                    + tr("管材", tableHead_pipeMetrial, "检测长度(m)", tableHead_pipeLength, "检测日期", tableHead_testTime)
                    + tr("淤积量(m³)", tableHead_sediment, "过水量(m³)", tableHead_waterFlow, "检测员", tableHead_Inspector)
                    + tr("填表日期", tableHead_writeDate, "", "", "", "")
                    + tr("起点(m)", "终点(m)", "本段淤积量(m³)", "累计淤积量(m³)", "水位(%)", "")
                    + tableEnd_key);

    public String startDistance = "#startDistance#";
    public String endDistance = "#endDistance#";
    public String currentSediment = "#currentSediment#";
    public String allSediment = "#allSediment#";
    public String waterHeight = "#waterHeight#";
    /** 详情表的一个分段行 */
    public String pipeDetailTableEnd = tr(startDistance, endDistance, currentSediment, allSediment, waterHeight, "");

    public String sonarCut_table_No = "#cutNo#";
    public String sonarCut_table_frameNo = "#cutFrameNo#";
    public String sonarCut_table_defectName = "#cutDefectName#";
    public String sonarCut_table_defectLevel = "#cutDefectLevel#";
    public String sonarCut_table_sedimentDepth = "#cutSedimentDepth#";
    public String sonarCut_table_PicId = "#cutPicId#";
    /** 图片的关系编号，r:embed="rId{编号}" */
    public String sonarCut_table_PicDocNoId = "#cutPicDocNoId#";
    /** 一张声纳截图及其说明 */
    public String pipeSonarPic = tbl(4,
            "<w:tr>" + PageUtil.tc(pic(sonarCut_table_PicDocNoId, 3600000L, 2700000L), 4) + "</w:tr>"
                    + tr("管段 " + sonarCut_table_No, "截图 " + sonarCut_table_PicId + " / 帧 " + sonarCut_table_frameNo,
                    sonarCut_table_defectName + " " + sonarCut_table_defectLevel, "淤积深度(mm) " + sonarCut_table_sedimentDepth));
}
