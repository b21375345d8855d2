/*
 * Persists sonar display and acquisition settings in the shared preferences that BaseApplication
 * returns, with one static setter and getter per key. Each setter writes through an editor and
 * calls commit(). commit() saves synchronously and returns a boolean, which is ignored here. Each
 * getter returns a fixed default when its key has never been written. The class holds no state of
 * its own, so each call reads or writes the preferences store.
 */
package com.alratia.robot.sonar.utils;

import android.util.Log;

import com.alratia.robot.base.BaseApplication;

/**
 * All members are static and the class is used without instances.
 */
public class SonarSharepreferencesUtil {

	/** 设置SonarPipeDiameter */
	private static final String KEY_SONAR_IS_SONAR_PIPE_DIAMETER = "KEY_SONAR_IS_SONAR_PIPE_DIAMETER";

	/** 设置SonarPipeDiameter */
	private static final String KEY_SONAR_PIPEDIAMETER1 = "KEY_SONAR_DIAMETER";
	/**
	 * The saved data is identified by the key strings, not by the constant names, and the two can
	 * differ ("KEY_SONAR_DIAMETER" is stored under KEY_SONAR_PIPEDIAMETER1). Changing a string
	 * leaves earlier saved values unreadable, and the getter then falls back to its default.
	 */
	private static final String KEY_SONAR_PIPEDIAMETER2 = "KEY_SONAR_DIAMETERS";

	/** 设置startgain */
	private static final String KEY_SONAR_STARTGAIN1 = "KEY_SONAR_STARTGAIN1";

	/** 设置calibrate */
	private static final String KEY_SONAR_CALIBRATE1 = "KEY_SONAR_CALIBRATE1";

	/** 设置switcdelay */
	private static final String KEY_SONAR_SWITCDELAY1 = "KEY_SONAR_SWITCDELAY1";

	/** 设置frequency */
	private static final String KEY_SONAR_FRQUENCY1 = "KEY_SONAR_FRQUENCY1";

	/** 设置minirange */
	private static final String KEY_SONAR_MINIRANGE1 = "KEY_SONAR_MINIRANGE1";

	/** 设置PLUSELENGTH1 */
	private static final String KEY_SONAR_PULSELENGTH1 = "KEY_SONAR_PULSELENGTH1";

	/** 设置KEY_SONAR_ABSORATION1 */
	private static final String KEY_SONAR_ABSORATION1 = "KEY_SONAR_ABSORATION1";

	/** 设置KEY_SONAR_LOGF1 */
	private static final String KEY_SONAR_LOGF1 = "KEY_SONAR_LOGF1";

	/** 设置KEY_SONAR_IS_MAKE_LINE_SMOOT 是否光滑连线 */
	private static final String KEY_SONAR_IS_MAKE_LINE_SMOOT = "KEY_SONAR_IS_MAKE_LINE_SMOOT";

	/** 设置KEY_SONAR_IS_SHOW_TOP_HALF 是否只显示上半圆 */
	private static final String KEY_SONAR_IS_SHOW_TOP_HALF = "KEY_SONAR_IS_SHOW_TOP_HALF";

	/** 设置KEY_SONAR_IS_OPEN_AUXILIARYGRAPH 是否辅助线 */
	private static final String KEY_SONAR_IS_OPEN_AUXILIARYGRAPH = "KEY_SONAR_IS_OPEN_AUXILIARYGRAPH";

	// 自定义拖曳之类
	/** 由于接入的 拖缆等的型号 */
	private static final String KEY_SONAR_PIPE_SHAPE = "KEY_SONAR_PIPE_SHAPE";

	/** 是否使用泊敏娜拖缆 */
	private static final String KEY_SONAR_USE_POUMINA_POI = "KEY_SONAR_USE_POUMINA_POI";

	/** 泊敏娜 门限 KEY_SONAR_POU_MENXIAN */
	private static final String KEY_SONAR_POU_MENXIAN = "KEY_SONAR_POU_MENXIAN";

	/** 泊敏娜 minirange KEY_SONAR_POU_MINIRANGE */
	private static final String KEY_SONAR_POU_MINIRANGE = "KEY_SONAR_POU_MINIRANGE";

	/** 是否光滑连线 */
	public static void setIsMakeLineSmoot(boolean isSmoot) {
		// commit() writes on the calling thread and returns only after the write has finished.
		BaseApplication.getSharedPreferences().edit().putBoolean(KEY_SONAR_IS_MAKE_LINE_SMOOT, isSmoot).commit();
	}

	public static boolean getIsMakeLineSmoot() {
		// Defaults to true, so line smoothing is on until it is turned off.
		return BaseApplication.getSharedPreferences().getBoolean(KEY_SONAR_IS_MAKE_LINE_SMOOT, true);
	}

	/** 是否只显示上半圆 */
	public static void setIsShowTopSonarHalf(boolean isSmoot) {
		BaseApplication.getSharedPreferences().edit().putBoolean(KEY_SONAR_IS_SHOW_TOP_HALF, isSmoot).commit();
	}

	public static boolean getIsShowTopSonarHalf() {
		// Defaults to false, so the full circle is shown until top-half-only is chosen.
		return BaseApplication.getSharedPreferences().getBoolean(KEY_SONAR_IS_SHOW_TOP_HALF, false);
	}

	/** 泊敏娜拖缆 */
	public static void setIsUsePoumian(boolean isPou) {
		BaseApplication.getSharedPreferences().edit().putBoolean(KEY_SONAR_USE_POUMINA_POI, isPou).commit();
	}

	public static boolean getIsUsePoumian() {
		return BaseApplication.getSharedPreferences().getBoolean(KEY_SONAR_USE_POUMINA_POI, false);
	}

	/** KEY_SONAR_POU_MENXIAN */
	public static void setPouMenxian(int menxian) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_POU_MENXIAN, menxian).commit();
	}

	public static int getPouMenxian() {
		// Falls back to 200 when no threshold has been saved.
		return BaseApplication.getSharedPreferences().getInt(KEY_SONAR_POU_MENXIAN, 200);
	}

	/** KEY_SONAR_POU_MINIRANGE */
	public static void setPouMiniRange(int minirange) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_POU_MINIRANGE, minirange).commit();
	}

	public static int getPouMiniRange() {
		// Falls back to 120 when nothing has been saved under this key.
		return BaseApplication.getSharedPreferences().getInt(KEY_SONAR_POU_MINIRANGE, 120);
	}

	/** KEY_SONAR_PIPE_SHAPE */
	public static void setPipeShape(String deepLength) {
		// Stored as text, not as an int, so a caller must parse it to use it as a number.
		BaseApplication.getSharedPreferences().edit().putString(KEY_SONAR_PIPE_SHAPE, deepLength).commit();
	}

	public static String getPipeShape() {
		// The default is the string "800".
		return BaseApplication.getSharedPreferences().getString(KEY_SONAR_PIPE_SHAPE, "800");
	}

	/** 设置SnanarPipeDiameter */
	public static void setSonarPipeDiameter(int diameter) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_PIPEDIAMETER1, diameter).commit();
	}

	public static int getSonarPipeDiameter() {
		// Returns 0 until a diameter has been saved.
		return BaseApplication.getSharedPreferences().getInt(KEY_SONAR_PIPEDIAMETER1, 0);
	}

	/** setSonarPipeDiameterT */
	public static void setSonarPipeDiameterT(int diameterT) {
		// Logs at error level under the "pipedddd" tag on every write.
		Log.e("pipedddd", "setSonarPipeDiameter111111:        " + diameterT);
		// Stores the argument plus one, so the getter returns one more than was passed. For
		// example, setSonarPipeDiameterT(5) followed by getSonarPipeDiameterT() gives 6.
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_PIPEDIAMETER2, diameterT + 1).commit();
	}

	public static int getSonarPipeDiameterT() {
		// The key is read twice, once for the log line and once for the return value.
		Log.e("pipedddd", "setSonarPipeDiameter22222:        "
				+ BaseApplication.getSharedPreferences().getInt(KEY_SONAR_PIPEDIAMETER2, 0));
		// Returns 0 when nothing has been saved, which is the same value a saved argument of -1
		// produces.
		return BaseApplication.getSharedPreferences().getInt(KEY_SONAR_PIPEDIAMETER2, 0);
	}

	/** 设置startgain */
	public static void setSonarStartgain(int startgain) {
		// These acquisition setters store raw ints with no range check. Each matching getter
		// further down reads the same key.
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_STARTGAIN1, startgain).commit();
	}

	/** 设置 calibrate */
	public static void setSonarCalibrate(int calibrate) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_CALIBRATE1, calibrate).commit();
	}

	/** 设置switchdelay */
	public static void setSonarSwitchdelay(int switchdelay) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_SWITCDELAY1, switchdelay).commit();
	}

	/** 设置frequency */
	public static void setSonarFrequency(int frequency) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_FRQUENCY1, frequency).commit();
	}

	/** 设置miniRange */
	public static void setSonarMinirange(int miniRange) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_MINIRANGE1, miniRange).commit();
	}

	/** 设置pulselength */
	public static void setSonarPulselength(int pulselength) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_PULSELENGTH1, pulselength).commit();
	}

	public static int getSonarStartgain() {
		// The (int) casts in these getters change nothing, since getInt already returns an int.
		// Start gain defaults to 2, and the other five getters default to 0.
		return (int) BaseApplication.getSharedPreferences().getInt(KEY_SONAR_STARTGAIN1,2);
	}

	public static int getSonarCalibrate() {
		return (int) BaseApplication.getSharedPreferences().getInt(KEY_SONAR_CALIBRATE1, 0);
	}

	public static int getSonarSwitchdelay() {
		return (int) BaseApplication.getSharedPreferences().getInt(KEY_SONAR_SWITCDELAY1, 0);
	}

	public static int getSonarFrequency() {
		return (int) BaseApplication.getSharedPreferences().getInt(KEY_SONAR_FRQUENCY1, 0);
	}

	public static int getSonarMinirange() {
		return (int) BaseApplication.getSharedPreferences().getInt(KEY_SONAR_MINIRANGE1, 0);
	}

	public static int getSonarPulselength() {
		return (int) BaseApplication.getSharedPreferences().getInt(KEY_SONAR_PULSELENGTH1, 0);
	}

	/** KEY_SONAR_ABSORATION1 */
	public static void setSonarAbsoration(int absoration) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_ABSORATION1, absoration).commit();
	}

	public static int getSonarAbsoration() {
		// Absorption falls back to 0 when it is unset.
		return BaseApplication.getSharedPreferences().getInt(KEY_SONAR_ABSORATION1, 0);
	}

	/** KEY_SONAR_LOGF1 */
	public static void setSonarLogf(int logf) {
		BaseApplication.getSharedPreferences().edit().putInt(KEY_SONAR_LOGF1, logf).commit();
	}

	public static int getSonarLogf() {
		// Defaults to 1, not 0.
		return BaseApplication.getSharedPreferences().getInt(KEY_SONAR_LOGF1, 1);
	}

	/** KEY_SONAR_IS_OPEN_AUXILIARYGRAPH */
	public static boolean getIsOpenAuxiliaryGraph() {
		// Defaults to true, so auxiliary lines are drawn until they are turned off.
		return BaseApplication.getSharedPreferences().getBoolean(KEY_SONAR_IS_OPEN_AUXILIARYGRAPH, true);
	}
	public static void setIsOpenAuxiliaryGraph(boolean isSmoot) {
		// Writes only the auxiliary-graph key; the smoothing flag is stored under its own key.
		BaseApplication.getSharedPreferences().edit().putBoolean(KEY_SONAR_IS_OPEN_AUXILIARYGRAPH, isSmoot).commit();
	}

}
