/*
 * Wraps HCNetSDK calls for the connected camera, using the login id and channel number held by the
 * HkArgs singleton, where a negative login id means there is no session. Time get and set and lens
 * initialization run on the calling thread. The pan-tilt and preset commands are posted to
 * BaseApplication.MAIN_EXECUTOR, and each is sent with the handle passed in.
 */
package com.alratia.robot.utils;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.jna.HCNetSDKByJNA;
import com.alratia.robot.jna.HCNetSDKJNAInstance;
import com.alratia.robot.model.HkArgs;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.sun.jna.ptr.IntByReference;

public class HkUtils {

	/**
	 * Returns null when there is no session; otherwise returns the time structure passed to
	 * NET_DVR_GetDVRConfig with the time-config command.
	 */
	public static NET_DVR_TIME getTime(){
		if(HkArgs.getInstance().getM_iLogID() < 0){
			return null;
		}
		NET_DVR_TIME time = new NET_DVR_TIME();
		HCNetSDK.getInstance().NET_DVR_GetDVRConfig(HkArgs.getInstance().
				getM_iLogID(), HCNetSDK.NET_DVR_GET_TIMECFG, HkArgs.getInstance().
				getM_iChanNum(), time);
		return time;
	}

	/**
	 * 设置时间
	 * @param dwYear		年
	 * @param dwMonth		月
	 * @param dwDay			日
	 * @param dwHour		时
	 * @param dwMinute		分
	 * @param dwSecond		秒
	 * @return
	 */
	public static boolean setTime(int dwYear, int dwMonth, int dwDay, int dwHour, int dwMinute, int dwSecond) {
		
		// Shows a toast for each outcome and returns the SDK result; on failure it also logs the
		// SDK's last error code.
		if(HkArgs.getInstance().getM_iLogID() < 0){
			BaseApplication.toast(BaseApplication.context().getString(R.string.hostNotConnect));
			return false;
		}
		NET_DVR_TIME netDvrTime = new NET_DVR_TIME();
		netDvrTime.dwYear = dwYear;
		netDvrTime.dwMonth = dwMonth;
		netDvrTime.dwDay = dwDay;
		netDvrTime.dwHour = dwHour;
		netDvrTime.dwMinute = dwMinute;
		netDvrTime.dwSecond = dwSecond;
		boolean b = HCNetSDK.getInstance().NET_DVR_SetDVRConfig(HkArgs.getInstance().getM_iLogID(),
				HCNetSDK.NET_DVR_SET_TIMECFG, HkArgs.getInstance().getM_iChanNum(), netDvrTime);
		if(!b){
			Debug.e("海康时间设置出错，e = " + HCNetSDK.getInstance().NET_DVR_GetLastError());
			BaseApplication.toast(BaseApplication.context().getString(R.string.setFall));
			return b;
		}
		BaseApplication.toast(BaseApplication.context().getString(R.string.setSuccess));
		return b;
	}
	
	
	
	/**
	 * Stop flag 1 is sent for command 12 and for each of the four tilt and pan directions, so
	 * whichever of these moves is running is ended.
	 */
	public static void ptzStop(final int iPlay_id) {
		BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id,12,1);
				HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.TILT_UP, 1);
				HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.TILT_DOWN, 1);
				HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.PAN_LEFT, 1);
				HCNetSDK.getInstance().NET_DVR_PTZControl(iPlay_id, HCNetSDK.PAN_RIGHT, 1);
			}
		});
	}

	/**
	 * Each move sends its direction with stop flag 0 and the given speed, so the camera keeps
	 * moving until ptzStop sends the stop flag.
	 */
	public static void ptzMoveTop(final int iPlay_id,final int speed) {
		BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(iPlay_id, HCNetSDK.TILT_UP, 0, speed);
			}
		});
	}
    public static void ptzMoveDown(final int iPlay_id,final int speed) {
		BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(iPlay_id, HCNetSDK.TILT_DOWN, 0, speed);
			}
		});
	}
    public static void ptzMoveLeft(final int iPlay_id,final int speed) {
		BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(iPlay_id, HCNetSDK.PAN_LEFT, 0, speed);
			}
		});
	}
    public static void ptzMoveRight(final int iPlay_id,final int speed) {
		BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HCNetSDK.getInstance().NET_DVR_PTZControlWithSpeed(iPlay_id, HCNetSDK.PAN_RIGHT, 0, speed);
			}
		});
	}

    public static void ptzReset(final int lRealHandle){
		BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Sends preset command 39 with preset number 65 on the given handle.
				HCNetSDK.getInstance().NET_DVR_PTZPreset(lRealHandle,39,65);
			}
		});
    }

    public static boolean setLensInit(boolean isInitLens){
		// Reads the NET_DVR_AEMODECFG structure through the JNA interface, changes only
		// byInitializeLens and writes the structure back; 92 is both the buffer size and the
		// starting value of the returned-size reference.
		HCNetSDKByJNA.NET_DVR_AEMODECFG aemodecfg = new HCNetSDKByJNA.NET_DVR_AEMODECFG();
		IntByReference intByReference = new IntByReference();
		intByReference.setValue(92);
		HCNetSDKByJNA instance = HCNetSDKJNAInstance.getInstance();
		boolean getConfg = instance.NET_DVR_GetDVRConfig(HkArgs.getInstance().getM_iLogID(), 3309,
				HkArgs.getInstance().getM_iChanNum(), aemodecfg.getPointer(), 92, intByReference);

		// read() copies the native buffer into the Java fields before the result is checked; when
		// the get fails, false is returned and nothing is written.
		aemodecfg.read();
		if(!getConfg) {
			return false;
		}
		if(isInitLens){
			aemodecfg.byInitializeLens = 1;
		}else{
			aemodecfg.byInitializeLens = 0;
		}
		// write() copies the changed fields into native memory before the set call sends that
		// pointer with dwSize as its length.
		aemodecfg.write();
		aemodecfg.setAutoWrite(true);
		boolean setGonfig = instance.NET_DVR_SetDVRConfig(HkArgs.getInstance().getM_iLogID(), 3310,
				HkArgs.getInstance().getM_iChanNum(), aemodecfg.getPointer(), aemodecfg.dwSize);
		aemodecfg.write();
		return setGonfig;
	}

}
