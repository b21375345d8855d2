package com.alratia.robot.sonar.impl;

import com.alratia.robot.sonar.model.SonarZkRecordInfo;

/**
 * Callback that hands one parsed sonar frame to its receiver. The arrays are passed by reference,
 * so the receiver shares them with the caller.
 */
public interface OnSonarParseResultListener
{
    /**
     * 回调
     *
     * @param type           数据类型
     * @param result         结果
     * @param pointInfo      数据数组
     * @param pidd           pid径向，h:轴向
     * @param range          量程测量范围
     * @param sediment       淤积高度
     * @param mac            蓝牙mac
     * @param batVoltage     电池电量
     * @param bootVoltage    启动电压
     * @param sdisSonarInfo      声纳库读取信息
     */
    void result(int type, int result, float[] pointInfo, float[] pidd, float range,
                float sediment, String mac, int batVoltage,
                int bootVoltage, SonarZkRecordInfo sdisSonarInfo);
}
