/*
 * Routes camera PTZ commands (presets, zoom, focus, stop, camera time, clearing on-screen text) to
 * one of three back ends, picked per instance from a camera type integer read from the application
 * context. Type 0 drives HkSetHelper with the play, login and channel ids from the HkArgs
 * singleton; type 1 uses a CgiHelper this instance creates; any other value uses the shared
 * WwaPtzHelper singleton. Only the chosen back end's fields are set, so every public method
 * branches on the same value and touches only that helper. Zoom and focus pass true to start a
 * move, and ptzStop passes false with the same direction and zoom-or-focus choice to end it.
 * release() frees the CgiHelper.
 */
package com.alratia.robot.helpers;

import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.HkUtils;
import com.hikvision.netsdk.NET_DVR_TIME;

import java.util.Calendar;

public class PtzControlHelper {

    /**
     * Read once during construction, so later changes in the context never reach this instance.
     * Values 0 and 1 select the Hk and CGI paths; every other value falls to the WWA branches.
     */
    private int bIsHkCamera = BaseApplication.context().isbIsCameraHk();
    private HkSetHelper oHkSetHelper;
    private HkArgs oHkArgs;
    private CgiHelper oCgiHelper ;
    private WwaPtzHelper wwaPtzHelper;
    /** The WWA link is opened by the first helper only: each connect() starts another device-info timer. */
    private static boolean sWwaConnected;

    public PtzControlHelper(){
        Debug.e("ptzcontrol init isHkCamera = " +bIsHkCamera);
        if (bIsHkCamera == 0) {
            oHkSetHelper = new HkSetHelper();
            oHkArgs = HkArgs.getInstance();
        }else if (bIsHkCamera == 1){
            oCgiHelper = new CgiHelper(false,true);
        }else {
            wwaPtzHelper = WwaPtzHelper.getInstance();
            if (!sWwaConnected) {
                sWwaConnected = true;
                wwaPtzHelper.connect();
            }
        }
    }

    public void release() {
        Debug.e("ptzControlHelper 释放资源！");
        // Only the CGI helper belongs to this instance; the WWA singleton and its link are left
        // open for other helpers.
        if (oCgiHelper != null) oCgiHelper.release();
    }
    /**
     * 调用预置点
     *
     * @param number 预置点标号
     */
    public void setPresetNum(int number) {
        if (bIsHkCamera == 1) {
            oCgiHelper.setPresetNum(number);
        } else if(bIsHkCamera == 0) {
            // Neither the Hk nor the WWA branch uses number: Hk resets PTZ through the current
            // play id, and WWA calls zoomIn with false and then a fixed preset.
            HkUtils.ptzReset(HkArgs.getInstance().getM_iPlayID());
        }else {
            wwaPtzHelper.zoomIn(false, 8);
            wwaPtzHelper.callPresetNum(65, true);
        }
    }

    /**
     * 设置预置点
     *
     * @param number 预置点标号
     */
    public void deletePresetNum(int number) {
        // Only type 1 acts here; other types do nothing.
        if (bIsHkCamera == 1) {
            oCgiHelper.deletePresetNum(number);
        }
    }

    /**
     * 拉近拉远
     *
     * @param direction 方向0拉近 1拉远
     */
    public void ptzZoom(int direction) {
        if (bIsHkCamera == 1) {  //dh摄像头
            oCgiHelper.ptzZoom(direction);
        } else if(bIsHkCamera == 0) { //海康摄像头
            if (0 == direction) {  //0拉近 1拉远
                oHkSetHelper.zoom_in(true, oHkArgs.getM_iPlayID());
            } else {
                oHkSetHelper.zoom_out(true, oHkArgs.getM_iPlayID());
            }
        }else  { //雨伞头
            if (0 == direction) {  //0拉近 1拉远
                // ptzStop passes the same -1, so a start and its stop reach WWA with matching
                // arguments.
                wwaPtzHelper.zoomIn(true, -1);
            } else {
                wwaPtzHelper.zoomOut(true, -1);
            }
        }
    }

    /**
     * 调整焦距
     *
     * @param direction 方向 0拉近 1拉远
     */
    public void ptzFocuse(int direction) {
        if (bIsHkCamera == 1) {
            oCgiHelper.ptzFocuse(direction);
        } else if(bIsHkCamera == 0) {
            if (0 == direction) {  //0拉近 1拉远
                oHkSetHelper.focus_near(true, oHkArgs.getM_iPlayID());
            } else {
                oHkSetHelper.focus_far(true, oHkArgs.getM_iPlayID());
            }
        }else {
            if (0 == direction) {  //0拉近 1拉远
                wwaPtzHelper.focuseIn(true, -1);
            } else {
                wwaPtzHelper.focuseOut(true, -1);
            }
        }
    }

    /**
     * ptz控制停止
     * @param isZoom 是否缩放 true改变缩放倍数  false改变焦距
     * @param direction 0 拉近 拉近   1 拉远
     */
    public void ptzStop(boolean isZoom,int direction) {
        // The CGI stop takes no arguments, so isZoom and direction only matter on the Hk and WWA
        // paths.
        if (bIsHkCamera == 1) {  //大华摄像头
            oCgiHelper.ptzStop();
        } else if(bIsHkCamera == 0) { //海康摄像头
            // A stop must mirror its start: ptzZoom(1) on Hk calls zoom_out(true, id), and
            // ptzStop(true, 1) sends zoom_out(false, id); a wrong direction or kind sends false to
            // a different command.
            if(0 == direction){
                if(isZoom) oHkSetHelper.zoom_in(false,oHkArgs.getM_iPlayID());
                else oHkSetHelper.focus_near(false,oHkArgs.getM_iPlayID());
            }else{
                if(isZoom) oHkSetHelper.zoom_out(false,oHkArgs.getM_iPlayID());
                else oHkSetHelper.focus_far(false,oHkArgs.getM_iPlayID());
            }
        }else {  //雨伞头
            if(0 == direction){
                // As on the Hk path, false ends the movement.
                if(isZoom) wwaPtzHelper.zoomIn(false, -1);
                else wwaPtzHelper.focuseIn(false, -1);
            }else{
                if(isZoom) wwaPtzHelper.zoomOut(false, -1);
                else wwaPtzHelper.focuseOut(false, -1);
            }
        }
    }

    /**
     * 设置摄像头时间
     */
    public void setCameraTime(final long time) {
        if (bIsHkCamera == 1) {   //大华
            oCgiHelper.setCameraTime(time);
        } else if(bIsHkCamera == 0) {  //海康
            // The Hk time is set on a new thread, so this method returns before the camera call
            // finishes and no result or error comes back.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Calendar c =Calendar.getInstance();
                    c.setTimeInMillis(time);
                    int iYear = c.get(Calendar.YEAR);
                    // Calendar months count from 0, so March is read as 2 and sent as 3.
                    // Calendar.getInstance uses the default time zone, so the epoch millis become
                    // local wall-clock fields.
                    int iMonth = (c.get(Calendar.MONTH) + 1);
                    int iDay = c.get(Calendar.DAY_OF_MONTH);
                    int iHour = c.get(Calendar.HOUR_OF_DAY);
                    int iMinute = c.get(Calendar.MINUTE);
                    int iSecond = c.get(Calendar.SECOND);
                    int iMSecond = c.get(Calendar.MILLISECOND);
                    oHkSetHelper.setTime(oHkArgs.getM_iLogID(),oHkArgs.getM_iChanNum(),iYear,iMonth,iDay,iHour,iMinute,iSecond);
                }
            }).start();
        }else {  //雨伞头
                wwaPtzHelper.setTime(time);
        }
    }

    /**
     * 获取摄像头时间
     */
    public long getCameraTime() {
        // Only the CGI branch returns a value read from the camera; the Hk and WWA branches end by
        // returning 0.
        if (bIsHkCamera == 1) {
            return oCgiHelper.getCameraTime();
        } else if(bIsHkCamera == 0) {
            NET_DVR_TIME netDvrTime = oHkSetHelper.getTime(oHkArgs.getM_iLogID(),oHkArgs.getM_iChanNum());
            int iYear = netDvrTime.dwYear;
            int iMonth = netDvrTime.dwMonth;
            int iDay = netDvrTime.dwDay;
            int iHour = netDvrTime.dwHour;
            int iMinute = netDvrTime.dwMinute;
            int iSecond = netDvrTime.dwSecond;
            Calendar c =Calendar.getInstance();
            c.set(iYear,iMonth,iDay,iHour,iMinute,iSecond);
            return 0;
        }
        return 0;
    }



    /**
     * 清除雨伞头的所有自定义显示文件
     */
    public void clearOsd() {
        // Unlike the other methods, this checks for 2 explicitly, so types other than 0, 1 and 2
        // do nothing here.
        if(bIsHkCamera == 2) {
            if(wwaPtzHelper != null) wwaPtzHelper.clearOsd();
        }
    }
}
