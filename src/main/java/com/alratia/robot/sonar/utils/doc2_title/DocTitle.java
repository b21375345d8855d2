package com.alratia.robot.sonar.utils.doc2_title;

/**
 * 声纳报告模版 documentSonarM.rfl 中各占位符（${键}）的键名
 */
public class DocTitle {
    public String taskName = "taskName";
    public String taskMethod = "taskMethod";
    public String pipeAllMaterial = "pipeAllMaterial";
    public String taskAllPipeLength = "taskAllPipeLength";
    public String pipeAllKind = "pipeAllKind";
    public String pipeAllDiameter = "pipeAllDiameter";
    public String writeDate = "writeDate";
    public String taskInspector = "taskInspector";
    public String taskUnit = "taskUnit";
    public String taskPlace = "taskPlace";
    public String taskSumPipeLength = "taskSumPipeLength";
    public String pipeCount = "pipeCount";
    /** 每段管道的视频截图 */
    public String onePipePicDetail = "onePipePicDetail";
    /** 每段管道的声纳检测详情和声纳截图 */
    public String onePipeSonarDetail = "onePipeSonarDetail";
    /** 附件二 淤积断面图 */
    public String tablePicSediment = "tablePicSediment";
    /** 附件一 缺陷汇总表的行 */
    public String tableRowAllDefectPipe = "tableRowAllDefectPipe";
    /** 表6.1 维护建议表的行 */
    public String tableRowPipeAdvice = "tableRowPipeAdvice";
    /** 表5.1 管段状况评估表的行 */
    public String tableRowPipeAssess = "tableRowPipeAssess";
    /** 表4.2 管道检测统计表的行 */
    public String tableRowPipeStat = "tableRowPipeStat";
}
