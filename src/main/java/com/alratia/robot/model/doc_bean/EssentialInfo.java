/*
 * Holds the report header as eight string fields. AdviceSynopsisInfo extends it, so every summary
 * carries these header values.
 */
package com.alratia.robot.model.doc_bean;

/**
 * 功能描述：探测报告表头
 */
public class EssentialInfo {
    //项目名称
    private String detection_name = "";
    //项目编号
    private String detection_num = "";
    //建设单位
    private String detection_unit = "";
    //报告日期
    private String report_date = "";
    //探测地点
    private String detection_place = "";
    //检测人
    private String detection_operator = "";
    //检测日期
    private String detection_date = "";
    //检测设备
    private String checkout_equipment = "";

    /**
     * All fields start as empty strings and are stored exactly as given, so a header with nothing
     * set renders as blanks rather than null.
     */
    public String getDetection_name() {
        return detection_name;
    }

    public void setDetection_name(String detection_name) {
        this.detection_name = detection_name;
    }

    public String getDetection_num() {
        return detection_num;
    }

    public void setDetection_num(String detection_num) {
        this.detection_num = detection_num;
    }

    public String getDetection_unit() {
        return detection_unit;
    }

    public void setDetection_unit(String detection_unit) {
        this.detection_unit = detection_unit;
    }

    public String getReport_date() {
        return report_date;
    }

    /**
     * The report date is a plain string, and no format is parsed or checked. It is kept separately
     * from detection_date, and nothing here links the two.
     */
    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public String getDetection_place() {
        return detection_place;
    }

    public void setDetection_place(String detection_place) {
        this.detection_place = detection_place;
    }

    public String getDetection_operator() {
        return detection_operator;
    }

    public void setDetection_operator(String detection_operator) {
        this.detection_operator = detection_operator;
    }

    public String getDetection_date() {
        return detection_date;
    }

    public void setDetection_date(String detection_date) {
        this.detection_date = detection_date;
    }

    public String getCheckout_equipment() {
        return checkout_equipment;
    }

    public void setCheckout_equipment(String checkout_equipment) {
        this.checkout_equipment = checkout_equipment;
    }
}
