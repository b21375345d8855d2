package com.alratia.robot.sonar.utils.doc2_title;

/**
 * 附件二 淤积断面图：每段管道一张图，#...# 为占位符
 */
public class Fj2SedimentPicTable {
    /** 图片的关系编号，r:embed="rId{编号}" */
    public String picId = "#sedimentPicId#";
    public String tableRowStr = PageUtil.pic(picId, 5760000L, 2880000L);
}
