package com.alratia.robot.sonar.utils.doc2_title;

import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.pic;
import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.tbl;
import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.tc;
import static com.alratia.robot.sonar.utils.doc2_title.PageUtil.tr;

/**
 * 视频截图表：一条缺陷一张表（说明 + 截图），#...# 为占位符
 */
public class OnePipePicDetailTable {
    public String tablePic_fileName = "#picFileName#";
    public String tablePic_startEndWell = "#picStartEndWell#";
    public String tablePic_defectDistance = "#picDefectDistance#";
    public String tablePic_defectLength = "#picDefectLength#";
    public String tablePic_defectLevel = "#picDefectLevel#";
    public String tablePic_defectName = "#picDefectName#";
    public String tablePic_defectDescrip = "#picDefectDescrip#";
    /** 图片的关系编号，r:embed="rId{编号}" */
    public String tablePic_defectPicNo = "#picDefectPicNo#";
    public String tabelRowStr = tbl(4,
            tr("管段", tablePic_startEndWell, "图片名称", tablePic_fileName)
                    + tr("缺陷距离(m)", tablePic_defectDistance, "缺陷长度(m)", tablePic_defectLength)
                    + tr("缺陷名称/位置", tablePic_defectName, "缺陷等级", tablePic_defectLevel)
                    + "<w:tr>" + tc("缺陷描述", 1) + tc(tablePic_defectDescrip, 3) + "</w:tr>"
                    + "<w:tr>" + tc(pic(tablePic_defectPicNo, 3600000L, 2700000L), 4) + "</w:tr>");
}
