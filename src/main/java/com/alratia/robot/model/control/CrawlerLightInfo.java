/*
 * Stores a light unit's air pressure, temperature and online status as integers, unchanged by the
 * setters, and formats them into a Chinese summary string.
 */
package com.alratia.robot.model.control;

import java.io.Serializable;

public class CrawlerLightInfo implements Serializable {
    /**
     * 气压
     */
    private int airPressure;

    /**
     * 温度
     */
    private int temperature;

    /**
     * 在线状态
     */
    private int onlineStatus;


    public int getAirPressure() {
        return airPressure;
    }

    public void setAirPressure(int airPressure) {
        this.airPressure = airPressure;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }


    /**
     * 获取中文状态值
     */
    public String getZhStatus() {
        // With pressure 3, temperature 25 and status 1 the result is 灯光回传{气压=3, 温度=25, 状态"=1}.
        String str = "灯光回传{" +
                "气压=" + airPressure +
                ", 温度=" + temperature +
                ", 状态\"=" + onlineStatus +
                '}';
        return str;
    }
}
