/*
 * Carries the evaluation summary for a report: the header fields inherited from EssentialInfo, an
 * overall defect count, per-level counts for levels 1 to 4, and one PipeAdviceInfo per pipe
 * segment. Callers set the counts and append segments through addPipeAdviceInfoList.
 */
package com.alratia.robot.model.doc_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：评估综述
 */
public class AdviceSynopsisInfo extends EssentialInfo {
    //1-4级缺陷总数
    private int defect_count = 0;
    //1级缺陷数量
    private int defect_1_count = 0;
    //2级缺陷数量
    private int defect_2_count = 0;
    //3级缺陷数量
    private int defect_3_count = 0;
    //4级缺陷数量
    private int defect_4_count = 0;
    //段评估综述和修复建议
    private List<PipeAdviceInfo> pipeAdviceInfoList;

    public int getDefect_count() {
        return defect_count;
    }

    /**
     * Nothing here keeps this total equal to the sum of the four level counts; callers set each
     * count independently.
     */
    public void setDefect_count(int defect_count) {
        this.defect_count = defect_count;
    }

    public int getDefect_1_count() {
        return defect_1_count;
    }

    public void setDefect_1_count(int defect_1_count) {
        this.defect_1_count = defect_1_count;
    }

    public int getDefect_2_count() {
        return defect_2_count;
    }

    public void setDefect_2_count(int defect_2_count) {
        this.defect_2_count = defect_2_count;
    }

    public int getDefect_3_count() {
        return defect_3_count;
    }

    public void setDefect_3_count(int defect_3_count) {
        this.defect_3_count = defect_3_count;
    }

    public int getDefect_4_count() {
        return defect_4_count;
    }

    public void setDefect_4_count(int defect_4_count) {
        this.defect_4_count = defect_4_count;
    }

    public List<PipeAdviceInfo> getPipeAdviceInfoList() {
        return pipeAdviceInfoList;
    }

    public void setPipeAdviceInfoList(List<PipeAdviceInfo> pipeAdviceInfoList) {
        this.pipeAdviceInfoList = pipeAdviceInfoList;
    }

    /**
     * Ignores a null argument and creates the list on first use, so getPipeAdviceInfoList returns
     * null until this method or the setter has run. After setPipeAdviceInfoList, new entries go
     * into the very list object the caller passed in.
     */
    public void addPipeAdviceInfoList(PipeAdviceInfo pipeAdviceInfo) {
        if (pipeAdviceInfo == null) {
            return;
        }
        if (pipeAdviceInfoList == null){
            pipeAdviceInfoList = new ArrayList<>();
        }
        pipeAdviceInfoList.add(pipeAdviceInfo);
    }

    /**
     * Adds the two advice strings, fd and sd, to the shared pipe fields; both start empty rather
     * than null.
     */
    public static class PipeAdviceInfo extends BasicPipeInfo {
        private String pipe_fd_advice = "";
        private String pipe_sd_advice = "";

        public String getPipe_fd_advice() {
            return pipe_fd_advice;
        }

        public void setPipe_fd_advice(String pipe_fd_advice) {
            this.pipe_fd_advice = pipe_fd_advice;
        }

        public String getPipe_sd_advice() {
            return pipe_sd_advice;
        }

        public void setPipe_sd_advice(String pipe_sd_advice) {
            this.pipe_sd_advice = pipe_sd_advice;
        }
    }
}
