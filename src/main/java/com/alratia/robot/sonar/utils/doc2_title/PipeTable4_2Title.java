package com.alratia.robot.sonar.utils.doc2_title;

/**
 * 表4.2 管道检测统计表的行，#...# 为占位符
 */
public class PipeTable4_2Title {
    public String tableNo = "#no#";
    public String tablePipeName = "#pipeName#";
    public String tablePlace = "#place#";
    public String tableMaterial = "#material#";
    public String tableDiameter = "#diameter#";
    public String tableLength = "#length#";
    public String tableYJ = "#sediment#";
    public String tableWaterHeight = "#waterHeight#";
    public String tableRowStr = PageUtil.tr(tableNo, tablePipeName, tablePlace, tableMaterial, tableDiameter,
            tableLength, tableYJ, tableWaterHeight);
}
