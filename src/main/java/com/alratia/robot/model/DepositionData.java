package com.alratia.robot.model;

import java.io.Serializable;

/**
 * 沉积信息中的一条数据
 */
public class DepositionData implements Serializable {
}
