package com.alratia.robot.sonar.utils.doc2_title;

/**
 * 表5.1 管段状况评估表的行，#...# 为占位符
 */
public class PipeAssess51Title {
    public String tablePipeName = "#pipeName#";
    public String tableDiameter = "#diameter#";
    public String tableLength = "#length#";
    public String tableMaterial = "#material#";
    public String strucDefectLevel = "#strucLevel#";
    public String strucRi = "#strucRi#";
    public String strucRepairLevel = "#strucRepairLevel#";
    public String funcDefectLevel = "#funcLevel#";
    public String funcRi = "#funcRi#";
    public String funcRepairLevel = "#funcRepairLevel#";
    public String TableRowStr = PageUtil.tr(tablePipeName, tableDiameter, tableLength, tableMaterial,
            strucDefectLevel, strucRi, strucRepairLevel, funcDefectLevel, funcRi, funcRepairLevel);
}
