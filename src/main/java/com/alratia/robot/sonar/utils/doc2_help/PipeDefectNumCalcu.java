/*
 * Tallies and scores pipe defects in one object. setCodeAndLevel resolves a defect name (Chinese,
 * English or its two-letter code) to a code and parses the level. It then adds one to that
 * defect's level and total, to the structural or functional level and total, and to the overall
 * level and total. caculaDefectScore looks up the score for the same code and level, appends it to
 * the structural or functional list and raises that side's maximum. Both methods skip unknown
 * names and levels outside 1 to 4, and the public fields only ever grow.
 */
package com.alratia.robot.sonar.utils.doc2_help;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缺陷统计与评分（CJJ 181-2012）：按缺陷名称（中文名、英文名或代码）和等级计数，
 * 并记录每个缺陷的分值（结构性、功能性分开）及其最大值。
 */
public class PipeDefectNumCalcu {
    /** 各缺陷1~4级的个数及合计（xxAll） */
    public int sl1, sl2, sl3, sl4, slAll;
    /**
     * Each row follows the same pattern for one defect code, named after the code in lower case;
     * its fifth field is the sum of its four level counters.
     */
    public int aj1, aj2, aj3, aj4, ajAll;
    public int cr1, cr2, cr3, cr4, crAll;
    public int tl1, tl2, tl3, tl4, tlAll;
    public int tj1, tj2, tj3, tj4, tjAll;
    public int qf1, qf2, qf3, qf4, qfAll;
    public int ck1, ck2, ck3, ck4, ckAll;
    public int fs1, fs2, fs3, fs4, fsAll;
    public int bx1, bx2, bx3, bx4, bxAll;
    public int pl1, pl2, pl3, pl4, plAll;
    public int cj1, cj2, cj3, cj4, cjAll;
    public int jg1, jg2, jg3, jg4, jgAll;
    public int zw1, zw2, zw3, zw4, zwAll;
    public int cq1, cq2, cq3, cq4, cqAll;
    public int sg1, sg2, sg3, sg4, sgAll;
    public int fz1, fz2, fz3, fz4, fzAll;
    /**
     * Sums over the ten structural codes listed in isStruct.
     */
    public int strucNum1, strucNum2, strucNum3, strucNum4, strucNumAll;
    /**
     * Sums over the six remaining codes.
     */
    public int funcNum1, funcNum2, funcNum3, funcNum4, funcNumAll;
    /**
     * Counts every counted defect of either kind, so allAll equals strucNumAll plus funcNumAll.
     */
    public int all1, all2, all3, all4, allAll;

    /** 当前管段的结构性缺陷分值及最大值 */
    public List<Float> structScoreList = new ArrayList<>();
    /**
     * Starts at 0 and only rises, so it stays 0 when no structural defect has been scored.
     */
    public float structScoreMax;
    /** 当前管段的功能性缺陷分值及最大值 */
    public List<Float> funcScoreList = new ArrayList<>();
    public float funcScoreMax;

    /** 缺陷名称 -> 代码 */
    private static final Map<String, String> CODES = new HashMap<>();
    /** 代码 -> 1~4级的分值（CJJ 181-2012 表 4.2.2、4.2.3；没有的等级为 0） */
    private static final Map<String, float[]> SCORES = new HashMap<>();

    static {
        // Each row holds the code, the Chinese name and the English name; all three become keys in
        // CODES.
        String[][] names = {
                {"PL", "破裂", "Fracture"}, {"BX", "变形", "Deformation"}, {"FS", "腐蚀", "Corrosion"},
                {"CK", "错口", "Offset joint"}, {"QF", "起伏", "Sag"}, {"TJ", "脱节", "Open joint"},
                {"TL", "接口材料脱落", "Joint material loss"}, {"AJ", "支管暗接", "Intruding connection"},
                {"CR", "异物穿入", "Foreign intrusion"}, {"SL", "渗漏", "Infiltration"},
                {"CJ", "沉积", "Deposits"}, {"JG", "结垢", "Scale"}, {"ZW", "障碍物", "Obstacle"},
                {"CQ", "残墙、坝根", "Residual wall"}, {"SG", "树根", "Roots"}, {"FZ", "浮渣", "Floating debris"}};
        for (String[] n : names) {
            for (String name : n) {
                // The code maps to itself as well, so a caller may pass codes directly.
                CODES.put(name, n[0]);
            }
        }
        // The index is level minus one; an entry of 0 means the standard gives no score at that
        // level, and such a defect still counts and scores 0.
        SCORES.put("PL", new float[]{0.5f, 2, 5, 10});
        SCORES.put("BX", new float[]{1, 2, 5, 10});
        SCORES.put("FS", new float[]{0.5f, 2, 5, 0});
        SCORES.put("CK", new float[]{0.5f, 2, 5, 10});
        SCORES.put("QF", new float[]{0.5f, 2, 5, 10});
        SCORES.put("TJ", new float[]{0.5f, 2, 5, 10});
        SCORES.put("TL", new float[]{1, 3, 0, 0});
        SCORES.put("AJ", new float[]{0.5f, 2, 5, 0});
        SCORES.put("CR", new float[]{0.5f, 2, 5, 0});
        SCORES.put("SL", new float[]{0.5f, 2, 5, 10});
        SCORES.put("CJ", new float[]{0.5f, 2, 5, 10});
        SCORES.put("JG", new float[]{0.5f, 2, 5, 10});
        SCORES.put("ZW", new float[]{0.1f, 2, 5, 10});
        SCORES.put("CQ", new float[]{1, 3, 5, 10});
        SCORES.put("SG", new float[]{0.5f, 2, 5, 10});
        SCORES.put("FZ", new float[]{0, 3, 5, 0});
    }

    /** 缺陷代码，未知的缺陷为 null */
    private static String getCode(String defectName) {
        // The lookup is exact after trimming, so case matters: "pl" or "fracture" are unknown.
        return defectName == null ? null : CODES.get(defectName.trim());
    }

    /** 等级 1~4，不是 1~4 时为 0 */
    private static int getLevel(String level) {
        try {
            // A null level throws on trim and, like non-numeric text, ends in the catch and gives
            // 0.
            int value = Integer.parseInt(level.trim());
            return value >= 1 && value <= 4 ? value : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean isStruct(String code) {
        // A substring search; among the codes getCode can return, only the ten listed here match.
        return "PL BX FS CK QF TJ TL AJ CR SL".contains(code);
    }

    /**
     * 计数：该缺陷该等级、结构性/功能性该等级、全部该等级及各自的合计各加一。未知缺陷或等级不计。
     */
    public void setCodeAndLevel(String defectName, String defectLevel) {
        String code = getCode(defectName);
        int level = getLevel(defectLevel);
        // Skipping here keeps each total equal to the sum of its four level counters.
        if (code == null || level == 0) {
            return;
        }
        // The level is already limited to 1 to 4, so default means level 4 in every switch here.
        // For example, ("Deposits", "2") gives CJ and level 2, and cj2, cjAll, funcNum2,
        // funcNumAll, all2 and allAll each rise by one.
        switch (code) {
            case "SL":
                switch (level) {
                    case 1: sl1++; break;
                    case 2: sl2++; break;
                    case 3: sl3++; break;
                    default: sl4++; break;
                }
                slAll++;
                break;
            case "AJ":
                switch (level) {
                    case 1: aj1++; break;
                    case 2: aj2++; break;
                    case 3: aj3++; break;
                    default: aj4++; break;
                }
                ajAll++;
                break;
            case "CR":
                switch (level) {
                    case 1: cr1++; break;
                    case 2: cr2++; break;
                    case 3: cr3++; break;
                    default: cr4++; break;
                }
                crAll++;
                break;
            case "TL":
                switch (level) {
                    case 1: tl1++; break;
                    case 2: tl2++; break;
                    case 3: tl3++; break;
                    default: tl4++; break;
                }
                tlAll++;
                break;
            case "TJ":
                switch (level) {
                    case 1: tj1++; break;
                    case 2: tj2++; break;
                    case 3: tj3++; break;
                    default: tj4++; break;
                }
                tjAll++;
                break;
            case "QF":
                switch (level) {
                    case 1: qf1++; break;
                    case 2: qf2++; break;
                    case 3: qf3++; break;
                    default: qf4++; break;
                }
                qfAll++;
                break;
            case "CK":
                switch (level) {
                    case 1: ck1++; break;
                    case 2: ck2++; break;
                    case 3: ck3++; break;
                    default: ck4++; break;
                }
                ckAll++;
                break;
            case "FS":
                switch (level) {
                    case 1: fs1++; break;
                    case 2: fs2++; break;
                    case 3: fs3++; break;
                    default: fs4++; break;
                }
                fsAll++;
                break;
            case "BX":
                switch (level) {
                    case 1: bx1++; break;
                    case 2: bx2++; break;
                    case 3: bx3++; break;
                    default: bx4++; break;
                }
                bxAll++;
                break;
            case "PL":
                switch (level) {
                    case 1: pl1++; break;
                    case 2: pl2++; break;
                    case 3: pl3++; break;
                    default: pl4++; break;
                }
                plAll++;
                break;
            case "CJ":
                switch (level) {
                    case 1: cj1++; break;
                    case 2: cj2++; break;
                    case 3: cj3++; break;
                    default: cj4++; break;
                }
                cjAll++;
                break;
            case "JG":
                switch (level) {
                    case 1: jg1++; break;
                    case 2: jg2++; break;
                    case 3: jg3++; break;
                    default: jg4++; break;
                }
                jgAll++;
                break;
            case "ZW":
                switch (level) {
                    case 1: zw1++; break;
                    case 2: zw2++; break;
                    case 3: zw3++; break;
                    default: zw4++; break;
                }
                zwAll++;
                break;
            case "CQ":
                switch (level) {
                    case 1: cq1++; break;
                    case 2: cq2++; break;
                    case 3: cq3++; break;
                    default: cq4++; break;
                }
                cqAll++;
                break;
            case "SG":
                switch (level) {
                    case 1: sg1++; break;
                    case 2: sg2++; break;
                    case 3: sg3++; break;
                    default: sg4++; break;
                }
                sgAll++;
                break;
            case "FZ":
                switch (level) {
                    case 1: fz1++; break;
                    case 2: fz2++; break;
                    case 3: fz3++; break;
                    default: fz4++; break;
                }
                fzAll++;
                break;
        }
        // CJ, JG, ZW, CQ, SG and FZ fall into the functional branch.
        if (isStruct(code)) {
            switch (level) {
                case 1: strucNum1++; break;
                case 2: strucNum2++; break;
                case 3: strucNum3++; break;
                default: strucNum4++; break;
            }
            strucNumAll++;
        } else {
            switch (level) {
                case 1: funcNum1++; break;
                case 2: funcNum2++; break;
                case 3: funcNum3++; break;
                default: funcNum4++; break;
            }
            funcNumAll++;
        }
        switch (level) {
            case 1: all1++; break;
            case 2: all2++; break;
            case 3: all3++; break;
            default: all4++; break;
        }
        allAll++;
    }

    /**
     * 记录一个缺陷的分值 P（按缺陷和等级查表），并更新最大值。分值只取决于等级；
     * 缺陷长度只用于缺陷密度，报告中不算密度，所以这里不用。
     */
    public void caculaDefectScore(String defectName, String defectLevel, float defectLength) {
        String code = getCode(defectName);
        int level = getLevel(defectLevel);
        if (code == null || level == 0) {
            return;
        }
        // SCORES has an entry for every code in CODES, so the lookup always finds an array;
        // ("Fracture", "3") gives PL, index 2 and score 5, which goes to the structural list.
        float score = SCORES.get(code)[level - 1];
        if (isStruct(code)) {
            structScoreList.add(score);
            // After scores 2, 5 and 0.5 the maximum is 5.
            structScoreMax = Math.max(structScoreMax, score);
        } else {
            funcScoreList.add(score);
            funcScoreMax = Math.max(funcScoreMax, score);
        }
    }
}
