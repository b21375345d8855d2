/*
 * Holds the pipe fields shared by the report row types as free-form strings. PipeAdviceInfo and
 * both RowInfo classes extend it.
 */
package com.alratia.robot.model.doc_bean;

/**
 * 功能描述：管道检测表共有的基础信息
 */
public class BasicPipeInfo {
    //起始井
    private String start_well = "";
    //终止井
    private String end_well = "";
    //管径
    private String pipe_diameter = "";
    //管道范围
    private String pipe_range = "";
    //材质
    private String pipe_meterial = "";
    //类型
    private String pipe_type = "";

    /**
     * Every field starts as an empty string, so getters return "" rather than null unless a caller
     * passes null to a setter. No setter checks or trims its input.
     */
    public String getStart_well() {
        return start_well;
    }

    public void setStart_well(String start_well) {
        this.start_well = start_well;
    }

    public String getEnd_well() {
        return end_well;
    }

    public void setEnd_well(String end_well) {
        this.end_well = end_well;
    }

    public String getPipe_diameter() {
        return pipe_diameter;
    }

    public void setPipe_diameter(String pipe_diameter) {
        this.pipe_diameter = pipe_diameter;
    }

    public String getPipe_range() {
        return pipe_range;
    }

    public void setPipe_range(String pipe_range) {
        this.pipe_range = pipe_range;
    }

    public String getPipe_meterial() {
        return pipe_meterial;
    }

    public void setPipe_meterial(String pipe_meterial) {
        this.pipe_meterial = pipe_meterial;
    }

    public String getPipe_type() {
        return pipe_type;
    }

    public void setPipe_type(String pipe_type) {
        this.pipe_type = pipe_type;
    }
}
