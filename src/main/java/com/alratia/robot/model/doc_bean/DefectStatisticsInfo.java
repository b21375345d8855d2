/*
 * Represents the defect statistics table as a list of RowInfo rows. Each row extends the shared
 * pipe fields with per-level defect counts and, for both the structural and the functional side, a
 * weight coefficient, a weight level, a damage value and a damage level. Callers compute these
 * values elsewhere and store them here. The only processing in this file is the NumberUtil call
 * made by the four float setters.
 */
package com.alratia.robot.model.doc_bean;

import com.alratia.robot.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：缺陷统计表
 */
public class DefectStatisticsInfo  {
    private List<RowInfo> rowInfoList;

    public List<RowInfo> getRowInfoList() {
        return rowInfoList;
    }

    public void setRowInfoList(List<RowInfo> rowInfoList) {
        this.rowInfoList = rowInfoList;
    }

    /**
     * Ignores null rows and builds the list on the first add, so getRowInfoList stays null for a
     * table with no rows.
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
     * Counts and levels are stored exactly as passed. The four float fields, struct_ri, func_ri, F
     * and G, go through NumberUtil.getDecimalDit with 10 before they are stored, so their getters
     * may return a value different from the argument.
     */
    public static class RowInfo extends BasicPipeInfo {
        //各等级缺陷数量
        private int fdl1 = 0;
        private int fdl2 = 0;
        private int fdl3 = 0;
        private int fdl4 = 0;
        //结构性缺陷的权重系数RI
        private float struct_ri;
        //结构性缺陷权重等级RL
        private int struct_rl;
        //损害分析F
        private float F;
        //结构损伤等级
        private int struct_level;


        //各等级缺陷数量
        private int sdl1 = 0;
        private int sdl2 = 0;
        private int sdl3 = 0;
        private int sdl4 = 0;
        //功能性缺陷的权重系数RI
        private float func_ri;
        //功能性缺陷权重等级RL
        private int func_rl;
        //损害分析G
        private float G;
        //功能损伤等级
        private int func_level;

        /**
         * Fields without an initializer still start at 0 under Java's defaults, the same as the
         * explicit zeros on the counts.
         */
        public float getStruct_ri() {
            return struct_ri;
        }

        public void setStruct_ri(float struct_ri) {
            this.struct_ri = NumberUtil.getDecimalDit(struct_ri,10);
        }

        public int getStruct_rl() {
            return struct_rl;
        }

        public void setStruct_rl(int struct_rl) {
            this.struct_rl = struct_rl;
        }

        public float getFunc_ri() {
            return func_ri;
        }

        public void setFunc_ri(float func_ri) {
            this.func_ri = NumberUtil.getDecimalDit(func_ri,10);
        }

        public int getFunc_rl() {
            return func_rl;
        }

        public void setFunc_rl(int func_rl) {
            this.func_rl = func_rl;
        }

        public float getF() {
            return F;
        }

        /**
         * The parameter is lowercase f and the field is F, so the assignment reaches the field
         * without needing this. Renaming the parameter to F would make it assign to itself.
         */
        public void setF(float f) {
            F = NumberUtil.getDecimalDit(f,10);
        }

        public int getStruct_level() {
            return struct_level;
        }

        public void setStruct_level(int struct_level) {
            this.struct_level = struct_level;
        }

        public float getG() {
            return G;
        }

        /**
         * As in setF, the lowercase parameter g keeps the plain assignment aimed at field G.
         */
        public void setG(float g) {
            G = NumberUtil.getDecimalDit(g,10);
        }

        public int getFunc_level() {
            return func_level;
        }

        public void setFunc_level(int func_level) {
            this.func_level = func_level;
        }

        public int getFdl1() {
            return fdl1;
        }

        public void setFdl1(int fdl1) {
            this.fdl1 = fdl1;
        }

        public int getFdl2() {
            return fdl2;
        }

        public void setFdl2(int fdl2) {
            this.fdl2 = fdl2;
        }

        public int getFdl3() {
            return fdl3;
        }

        public void setFdl3(int fdl3) {
            this.fdl3 = fdl3;
        }

        public int getFdl4() {
            return fdl4;
        }

        public void setFdl4(int fdl4) {
            this.fdl4 = fdl4;
        }

        public int getSdl1() {
            return sdl1;
        }

        public void setSdl1(int sdl1) {
            this.sdl1 = sdl1;
        }

        public int getSdl2() {
            return sdl2;
        }

        public void setSdl2(int sdl2) {
            this.sdl2 = sdl2;
        }

        public int getSdl3() {
            return sdl3;
        }

        public void setSdl3(int sdl3) {
            this.sdl3 = sdl3;
        }

        public int getSdl4() {
            return sdl4;
        }

        public void setSdl4(int sdl4) {
            this.sdl4 = sdl4;
        }
    }
}
