/*
 * Turns pipe inspection inputs into assessment values. Defect parameters become grades, and header
 * texts and pipe diameter become importance and soil parameters. Repair or maintenance indices
 * become a level and a two-part advice text. None of the methods keep state.
 */
package com.alratia.robot.sonar.utils.doc2_help;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.utils.PipeUtil;

/**
 * 管段状况评估（CJJ 181-2012）：缺陷等级、地区/管道/土质参数、修复（养护）等级和维护建议
 */
public class DocCalcuUtil {

    /**
     * 结构性缺陷参数 F 或功能性缺陷参数 G 对应的缺陷等级：≤1 Ⅰ，≤3 Ⅱ，≤6 Ⅲ，>6 Ⅳ
     */
    public String getLevelByYOrF(float value) {
        // The bounds are inclusive: 1 gives Ⅰ, 3 gives Ⅱ, 3.1 gives Ⅲ.
        if (value <= 1) {
            return "Ⅰ";
        } else if (value <= 3) {
            return "Ⅱ";
        } else if (value <= 6) {
            return "Ⅲ";
        }
        return "Ⅳ";
    }

    /**
     * 地区重要性参数 K，按版头的地区（record_task_regional_important：一般区域 0，中心区域 10，交通干道 6）
     */
    public int getRegionValue(String placeImportance) {
        // The values follow the order of the string array; text that is not in the array gives 0.
        int[] values = {0, 10, 6};
        return getValue(R.array.record_task_regional_important, placeImportance, values);
    }

    /**
     * 管道重要性参数 E，按管径 D(mm)：D>1500 为 10，1000<D≤1500 为 6，600≤D≤1000 为 3，D<600 为 0
     */
    public int getPipeImportantValue(String pipeRadius) {
        int d = PipeUtil.getDiameter(pipeRadius);
        // Worked bounds: 1500 gives 6, 1000 and 600 give 3, 599 gives 0.
        if (d > 1500) {
            return 10;
        } else if (d > 1000) {
            return 6;
        } else if (d >= 600) {
            return 3;
        }
        return 0;
    }

    /**
     * 土质影响参数 T，按版头的土质（record_task_soil_effect：一般土层 0，粉砂层 10，湿陷性黄土 6，膨胀土 6，
     * 淤泥类土 8，红黏土 8；分级的土质取其最低一级的值）
     */
    public int getSoilImportantValue(String soilInfluence) {
        int[] values = {0, 10, 6, 6, 8, 8};
        return getValue(R.array.record_task_soil_effect, soilInfluence, values);
    }

    private int getValue(int arrayId, String text, int[] values) {
        if (text == null) {
            return 0;
        }
        // Compares the trimmed text with each array entry and returns the value at the same index;
        // null text, unmatched text and entries past the end of values all give 0.
        String[] items = BaseApplication.context().getResources().getStringArray(arrayId);
        for (int i = 0; i < items.length && i < values.length; i++) {
            if (items[i].equals(text.trim())) {
                return values[i];
            }
        }
        return 0;
    }

    /**
     * 修复指数 RI（或养护指数 MI）对应的等级：≤1 为 1，≤4 为 2，≤7 为 3，>7 为 4
     */
    public int getRepairLevel(float index) {
        if (index <= 1) {
            return 1;
        } else if (index <= 4) {
            return 2;
        } else if (index <= 7) {
            return 3;
        }
        return 4;
    }

    /**
     * 按修复指数和养护指数的等级给出维护建议
     */
    public String getAdvice(float strucRI, float funcRI) {
        String[] struc = {"结构条件基本完好，不修复", "结构在短期内不会发生破坏现象，但应做修复计划",
                "结构在短期内可能会发生破坏，应尽快修复", "结构已经发生或即将发生破坏，应立即修复"};
        String[] func = {"没有明显需要处理的缺陷", "没有立即进行处理的必要，但宜安排处理计划",
                "根据基础数据进行全面的考虑，应尽快处理", "输水功能受到严重影响，应立即进行处理"};
        // getRepairLevel always returns 1 to 4, so level minus one is a valid index into both
        // arrays; RI 0.5 with MI 8 gives struc[0] joined to func[3].
        return struc[getRepairLevel(strucRI) - 1] + "；" + func[getRepairLevel(funcRI) - 1];
    }
}
