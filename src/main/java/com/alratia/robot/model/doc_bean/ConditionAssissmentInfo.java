/*
 * Represents the condition-assessment table as a list of RowInfo rows. Each row adds structural
 * and functional defect levels, weight indices and condition levels to the shared pipe fields.
 * Rows are appended one at a time through addRowInfoList or replaced all at once with
 * setRowInfoList.
 */
package com.alratia.robot.model.doc_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：状况评估表
 */
public class ConditionAssissmentInfo {
    private List<RowInfo> rowInfoList;

    public List<RowInfo> getRowInfoList() {
        return rowInfoList;
    }

    public void setRowInfoList(List<RowInfo> rowInfoList) {
        this.rowInfoList = rowInfoList;
    }

    /**
     * Skips null rows and creates the list lazily, so getRowInfoList returns null for a table that
     * never received a row.
     */
    public void addRowInfoList(RowInfo rowInfo) {
        if (rowInfo == null) {
            return;
        }
        if (rowInfoList==null){
            rowInfoList = new ArrayList<>();
        }
        rowInfoList.add(rowInfo);
    }
    /**
     * All six results default to 0, so a row whose evaluation was never filled in reports level 0
     * and index 0.0 rather than showing that no value exists. The indices are floats and the
     * levels are ints, and nothing here derives a level from its index.
     */
    public static class RowInfo extends BasicPipeInfo {
        /**
         * ================评估结论
         */
        //结构性缺陷等级
        private int pipe_sd_level= 0 ;
        //结构权重系数 RIs
        private float pipe_sr_index = 0;
        //结构状况等级 RIsL
        private int pipe_sr_level = 0 ;
        //功能性缺陷等级
        private int pipe_fd_level = 0 ;
        //功能权重系数 RIf
        private float pipe_fr_index = 0;
        //功能状况等级 RIfL
        private int pipe_fr_level = 0 ;

        public int getPipe_sd_level() {
            return pipe_sd_level;
        }

        public void setPipe_sd_level(int pipe_sd_level) {
            this.pipe_sd_level = pipe_sd_level;
        }

        public float getPipe_sr_index() {
            return pipe_sr_index;
        }

        public void setPipe_sr_index(float pipe_sr_index) {
            this.pipe_sr_index = pipe_sr_index;
        }

        public int getPipe_sr_level() {
            return pipe_sr_level;
        }

        public void setPipe_sr_level(int pipe_sr_level) {
            this.pipe_sr_level = pipe_sr_level;
        }

        public int getPipe_fd_level() {
            return pipe_fd_level;
        }

        public void setPipe_fd_level(int pipe_fd_level) {
            this.pipe_fd_level = pipe_fd_level;
        }

        public float getPipe_fr_index() {
            return pipe_fr_index;
        }

        public void setPipe_fr_index(float pipe_fr_index) {
            this.pipe_fr_index = pipe_fr_index;
        }

        public int getPipe_fr_level() {
            return pipe_fr_level;
        }

        public void setPipe_fr_level(int pipe_fr_level) {
            this.pipe_fr_level = pipe_fr_level;
        }
    }
}
