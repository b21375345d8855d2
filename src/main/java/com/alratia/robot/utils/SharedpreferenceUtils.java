/*
 * Static helpers that read and write app settings in the SharedPreferences object returned by
 * BaseApplication.getSharedPreferences(): a language index, autofocus on or off, whether a test
 * button shows, and whether sonar is hidden. Each setter writes one key and commits it
 * synchronously. Each getter supplies its own default when the key is absent. The public key and
 * broadcast name constants are not read or written by this file's methods.
 */
package com.alratia.robot.utils;

import com.alratia.robot.base.BaseApplication;

/**
 * 类描述:配置文件
 *
 */
public class SharedpreferenceUtils {

	/**
	 * Private key for the test button flag, which only setIsShowTestBtn changes, by flipping it.
	 */
	private static final String KEY_IS_SHOW_TEST_BTN = "KEY_IS_SHOW_TEST_BTN";

	/**
	 * Private key for the sonar flag; a missing value reads as hidden.
	 */
	private static final String KEY_SONAR_IS_HIDE_IN_DEVICE = "KEY_SONAR_IS_HIDE_IN_DEVICE";

	// 缆机返回跟机器人状态相关的数据
	public static final String KEY_RESULT_INFO_XIANLANCHE_CABLE = "KEY_RESULT_CABLE_INFO_CABLE";
	// 爬行器返回跟机器人状态相关的数据
	public static final String KEY_RESULT_INFO_PAXINGQI = "KEY_RESULT_CRAWLER_INFO";
	// 缆机返回的跟缆机状态相关的数据
	public static final String KEY_RESULT_INFO_XIANLANCHE = "KEY_RESULT_CABLE_INFO";

	// 是否显示爬行器速度
	public static final String KEY_IS_DISPLAY_CRAWLER_SPEED = "KEY_IS_DISPLAY_CRAWLER_SPEED";

	// 判断缆机是否在线的标识
	public static final String KEY_IS_CABLE_ONLINE = "KEY_IS_CABLE_ONLINE";
	// 判断爬行器是否在线的标识
	public static final String KEY_IS_CRAWLER_ONLINE = "KEY_IS_CRAWLER_ONLINE";

	// 获取连接状态的广播标识
	public static final String BROADCAST_KEY_GET_DEVICE_ONLINE = "BROADCAST_KEY_GET_DEVICE_ONLINE";

	// 获取爬行器连接状态最后下发的数据的广播标识
	public static final String BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER = "BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CRAWLER";

	// 获取缆机连接状态最后下发的数据的广播标识
	public static final String BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE = "BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE";

	// 获取缆机连接状态最后下发的数据的广播标识
	public static final String BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE2 = "BROADCAST_GET_INFO_FROM_FRAME_DEVICE_CABLE2";

	// 记录选择语言
	public static final String KEY_LANGUGE_CHOOSE = "KEY_LANGUGE_CHOOSE";
	// 记录是否开启自动对焦
	public static final String KEY_IS_OPEN_AUTOFOCUSE = "KEY_IS_OPEN_AUTOFOCUSE";

	// 设置选择的语言
	public static void setSysLanguage(int position) {
		// commit() writes to disk before returning and reports success as a boolean, which is
		// ignored here.
		BaseApplication.getSharedPreferences().edit()
				.putInt(KEY_LANGUGE_CHOOSE, position).commit();
	}

	// 获取选择的语言
	public static int getSysLanguage() {
		// Returns 0 when no language has been saved yet.
		int chooese = BaseApplication.getSharedPreferences().getInt(
				KEY_LANGUGE_CHOOSE, 0);
		return chooese;
	}

	public static boolean getIsOpenAutoFocuse() {
		// Autofocus counts as on until it is explicitly set to false.
		boolean isOpen = BaseApplication.getSharedPreferences().getBoolean(
				KEY_IS_OPEN_AUTOFOCUSE, true);
		return isOpen;
	}

	public static void setIsOpenAutoFocuse(boolean isOpen) {
		BaseApplication.getSharedPreferences().edit()
				.putBoolean(KEY_IS_OPEN_AUTOFOCUSE, isOpen).commit();
	}

	public static boolean getIsShowTestBtn() {
		return BaseApplication.getSharedPreferences().getBoolean(
				KEY_IS_SHOW_TEST_BTN, false);
	}

	/**
	 * Takes no argument and flips the stored value on each call, so the first call on an unset key
	 * stores true and the next stores false.
	 */
	public static void setIsShowTestBtn() {
		boolean isShowTestBtn = BaseApplication.getSharedPreferences()
				.getBoolean(KEY_IS_SHOW_TEST_BTN, false);
		BaseApplication.getSharedPreferences().edit()
				.putBoolean(KEY_IS_SHOW_TEST_BTN, !isShowTestBtn).commit();
	}

	public static void setIsSonarHide(boolean isHide) {
		BaseApplication.getSharedPreferences().edit()
				.putBoolean(KEY_SONAR_IS_HIDE_IN_DEVICE, isHide).commit();
	}

	/**
	 * Because the default is true, sonar stays hidden until setIsSonarHide(false) has been called.
	 */
	public static boolean getIsSonarHideInDevice() {
		return BaseApplication.getSharedPreferences().getBoolean(
				KEY_SONAR_IS_HIDE_IN_DEVICE, true);
	}

}
