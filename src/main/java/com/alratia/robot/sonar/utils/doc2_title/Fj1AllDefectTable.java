package com.alratia.robot.sonar.utils.doc2_title;

/**
 * 附件一 管道缺陷汇总表的行，#...# 为占位符
 */
public class Fj1AllDefectTable {
    public String tablePipeName = "#pipeName#";
    public String tableDiameter = "#diameter#";
    public String tableMaterial = "#material#";
    public String tableLength = "#length#";
    public String defectDistance = "#defectDistance#";
    public String defectLength = "#defectLength#";
    public String defectName = "#defectName#";
    public String defectLevel = "#defectLevel#";
    public String tableRowStr = PageUtil.tr(tablePipeName, tableDiameter, tableMaterial, tableLength,
            defectDistance, defectLength, defectName, defectLevel);
}
