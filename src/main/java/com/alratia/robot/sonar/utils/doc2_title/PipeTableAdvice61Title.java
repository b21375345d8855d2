package com.alratia.robot.sonar.utils.doc2_title;

/**
 * 表6.1 管道维护建议表的行，#...# 为占位符
 */
public class PipeTableAdvice61Title {
    public String tablePipeName = "#pipeName#";
    public String tableDiameter = "#diameter#";
    public String advice = "#advice#";
    public String tableRowStr = PageUtil.tr(tablePipeName, tableDiameter, advice);
}
