package com.alratia.robot.sonar.utils.doc2_title;

/**
 * 缺陷统计表中各格的键名：缺陷代码 + 等级（1~4），5 为该缺陷的合计；STRUC/FUNC 为结构性/功能性缺陷，ALL 为全部缺陷
 */
public class DefectStatTitle {
    public String SL1 = "SL1", SL2 = "SL2", SL3 = "SL3", SL4 = "SL4", SL5 = "SL5";
    public String AJ1 = "AJ1", AJ2 = "AJ2", AJ3 = "AJ3", AJ4 = "AJ4", AJ5 = "AJ5";
    public String CR1 = "CR1", CR2 = "CR2", CR3 = "CR3", CR4 = "CR4", CR5 = "CR5";
    public String TL1 = "TL1", TL2 = "TL2", TL3 = "TL3", TL4 = "TL4", TL5 = "TL5";
    public String TJ1 = "TJ1", TJ2 = "TJ2", TJ3 = "TJ3", TJ4 = "TJ4", TJ5 = "TJ5";
    public String QF1 = "QF1", QF2 = "QF2", QF3 = "QF3", QF4 = "QF4", QF5 = "QF5";
    public String CK1 = "CK1", CK2 = "CK2", CK3 = "CK3", CK4 = "CK4", CK5 = "CK5";
    public String FS1 = "FS1", FS2 = "FS2", FS3 = "FS3", FS4 = "FS4", FS5 = "FS5";
    public String BX1 = "BX1", BX2 = "BX2", BX3 = "BX3", BX4 = "BX4", BX5 = "BX5";
    public String PL1 = "PL1", PL2 = "PL2", PL3 = "PL3", PL4 = "PL4", PL5 = "PL5";
    public String STRUC1 = "STRUC1", STRUC2 = "STRUC2", STRUC3 = "STRUC3", STRUC4 = "STRUC4", STRUC5 = "STRUC5";
    public String CJ1 = "CJ1", CJ2 = "CJ2", CJ3 = "CJ3", CJ4 = "CJ4", CJ5 = "CJ5";
    public String JG1 = "JG1", JG2 = "JG2", JG3 = "JG3", JG4 = "JG4", JG5 = "JG5";
    public String ZW1 = "ZW1", ZW2 = "ZW2", ZW3 = "ZW3", ZW4 = "ZW4", ZW5 = "ZW5";
    public String CQ1 = "CQ1", CQ2 = "CQ2", CQ3 = "CQ3", CQ4 = "CQ4", CQ5 = "CQ5";
    public String SG1 = "SG1", SG2 = "SG2", SG3 = "SG3", SG4 = "SG4", SG5 = "SG5";
    public String FZ1 = "FZ1", FZ2 = "FZ2", FZ3 = "FZ3", FZ4 = "FZ4", FZ5 = "FZ5";
    public String FUNC1 = "FUNC1", FUNC2 = "FUNC2", FUNC3 = "FUNC3", FUNC4 = "FUNC4", FUNC5 = "FUNC5";
    public String ALL1 = "ALL1", ALL2 = "ALL2", ALL3 = "ALL3", ALL4 = "ALL4", ALL5 = "ALL5";
}
