/*
 * Describes one defect photo entry: pipe number, photo file name, defect range, length, level,
 * name, defect_clock and description, all as strings, plus an integer picture id. Values are
 * stored and returned unchanged; nothing here loads the photo or checks the file name.
 */
package com.alratia.robot.model.doc_bean;

/**
 * 功能描述：缺陷照片 页 （图片名、缺陷名、缺陷位置 等）
 */
public class PicInfo {
    //管线编号
    private String pipe_num = "";
    //照片名称
    private String defect_pic_file_name = "";
    //缺陷范围
    private String defect_cable_range = "";
    //缺陷距离
    private String defect_length = "";
    //缺陷等级
    private String defect_level = "";
    //缺陷名称
    private String defect_name = "";
    //缺陷位置
    private String defect_clock = "";
    //缺陷描述
    private String defect_description = "";
    /**
     * Unlike the string fields, which start empty, the picture id starts at 10 rather than 0 until
     * setDefect_pic_id is called.
     */
    private int defect_pic_id = 10;

    public String getPipe_num() {
        return pipe_num;
    }

    public void setPipe_num(String pipe_num) {
        this.pipe_num = pipe_num;
    }

    public String getDefect_pic_file_name() {
        return defect_pic_file_name;
    }

    public void setDefect_pic_file_name(String defect_pic_file_name) {
        this.defect_pic_file_name = defect_pic_file_name;
    }

    public String getDefect_cable_range() {
        return defect_cable_range;
    }

    public void setDefect_cable_range(String defect_cable_range) {
        this.defect_cable_range = defect_cable_range;
    }

    /**
     * defect_length is also a string, so no unit or numeric range is enforced.
     */
    public String getDefect_length() {
        return defect_length;
    }

    public void setDefect_length(String defect_length) {
        this.defect_length = defect_length;
    }

    /**
     * The level is a string here, whereas the RowInfo classes store levels as ints; nothing in
     * this class converts between the two.
     */
    public String getDefect_level() {
        return defect_level;
    }

    public void setDefect_level(String defect_level) {
        this.defect_level = defect_level;
    }


    public String getDefect_name() {
        return defect_name;
    }

    public void setDefect_name(String defect_name) {
        this.defect_name = defect_name;
    }

    public String getDefect_clock() {
        return defect_clock;
    }

    public void setDefect_clock(String defect_clock) {
        this.defect_clock = defect_clock;
    }

    public String getDefect_description() {
        return defect_description;
    }

    public void setDefect_description(String defect_description) {
        this.defect_description = defect_description;
    }

    public int getDefect_pic_id() {
        return defect_pic_id;
    }

    public void setDefect_pic_id(int defect_pic_id) {
        this.defect_pic_id = defect_pic_id;
    }
}
