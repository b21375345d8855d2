/*
 * Converts one sonar scan line, passed as Integer parameters, into Cartesian points on a
 * background thread. An 8-value header gives the sample count and the beam angle. Each nonzero
 * sample beyond a minimum distance becomes a [y, x, value] triple. The line is stored in the
 * shared map under its angle, every stored line is flattened into the result, and onPostExecute
 * hands the result and the range to updateSonarImage.
 */
package com.alratia.robot.sonar.utils;

import android.os.AsyncTask;

import com.alratia.robot.ui.impl.SonarToMainImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 解析声纳数据并转换为坐标点的异步任务
 */
public class SonerReadTask extends AsyncTask<Integer, Object, List> {

	private SonarToMainImpl sonarMainImpl;
	private Map<Double, List<double[]>> scanerMap;

	public SonerReadTask(SonarToMainImpl sonarMainImpl, Map<Double, List<double[]>> scanerMap) {
		this.sonarMainImpl = sonarMainImpl;
		this.scanerMap = scanerMap;
	}

	private double[] wh = new double[3];
	private float ucRange = 1;// 声纳量程
	private double ucPointLen = 0;// 定义点的远近
	private int ucDatalen = 0;// 点数
	private int position;
	private double ucAngle = 0;
	private double d_char;
	public List<double[]> listPointView = new ArrayList<double[]>(); // 存储transed点集
	/**
	 * This is π/180, the factor that converts degrees to radians.
	 */
	private double PI = 0.017453292519943295;

	@Override
	protected void onPreExecute() {
		// 在doInBackground方法前被执行
	}

	@Override
	protected List doInBackground(Integer... params) {
		return getSonerFile(params);
	}

	@Override
	protected void onProgressUpdate(Object... values) {

	}

	private List<double[]> onlyListPoint = new ArrayList<>();

	private List<double[]> getSonerFile(Integer[] params) {
		synchronized (onlyListPoint) {
			int length = params.length;
			for (int i = 0; i < params.length; i++) {
				if (i < 8) {
					if (i == 7) {
						onlyListPoint.clear();
						listPointView.clear();
						// Both values are built from two 7-bit parts. For example, params[4]=1 and
						// params[3]=22 give 150, and after adding 7, samples are read at indices 8
						// to 156. params[6]=1 and params[5]=72 give 200 × 0.45 − 90 = 0 degrees.
						ucDatalen = ((params[4] & 0x7f) << 7) | (params[3] & 0x7f);// 数据有用点数
						ucDatalen = ucDatalen + 7;
						ucAngle = (((params[6] & 0x7f) << 7) | (params[5] & 0x7f)) * 0.45 - 90;// 扫描解析角度
						setUcRange(length);
					}
					continue;
				}
				if (i < ucDatalen) { // 具体采样点
					position = i - 7;
					if (params[i] != 0) {// 当点不为零时，转化为笛卡尔坐标，不满足，采样点的数值为0
						// The distance is the sample's fraction of the line, so position 75 of 157
						// gives about 0.48. At range 3, points closer than 0.05 are skipped.
						ucPointLen = 1 / (double) ucDatalen * position;
						if (ucPointLen > 0.15 / (double) ucRange) {
							d_char = params[i] * 1.0;
							List list = sinAngle(ucAngle, ucPointLen, d_char, PI);
							if (list != null) {
								// 每个点新建数组
								wh = new double[3];
								if (list.size() == 3) {
									wh[0] = (Double) list.get(0);
									wh[1] = (Double) list.get(1);
									wh[2] = (Double) list.get(2);
									listPointView.add(wh);
								}
							}
						}
					}
					continue;
				}

				// Runs only when the last index lies past the sample range. put replaces any
				// earlier line stored at the same angle.
				if (i == params.length - 1) {
					scanerMap.put(ucAngle, listPointView);
					if (scanerMap == null || scanerMap.size() <= 0)
						continue;
					Collection<List<double[]>> colPv = scanerMap.values();
					Iterator<List<double[]>> iterPv = colPv.iterator();
					while (iterPv.hasNext()) {
						List<double[]> listPv = iterPv.next();
						onlyListPoint.addAll(listPv);
					}
				}
			}
		}
		return onlyListPoint;
	}

	/**
	 * The range comes from the total parameter count: for example, 300 gives 3. A count of 1020 or
	 * above falls back to 1.
	 */
	private void setUcRange(int length) {
		if (length < 197) {
			ucRange = 1;
		} else if (length >= 197 && length < 286) {
			ucRange = 2;
		} else if (length >= 286 && length < 420) {
			ucRange = 3;
		} else if (length >= 420 && length < 553) {
			ucRange = 4;
		} else if (length >= 553 && length < 686) {
			ucRange = 5;
		} else if (length >= 686 && length < 820) {
			ucRange = 6;
		} else if (length >= 820 && length < 953) {
			ucRange = 7;
		} else if (length >= 953 && length < 1020) {
			ucRange = 8;
		} else
			ucRange = 1;
	}

	private List<Double> myList = new ArrayList<Double>();

	public List sinAngle(double ucAngle, double ucPointLen, double d_char, double PI) {
		myList.clear();
		double px = Math.sin(ucAngle * PI) * ucPointLen;
		double py = Math.cos(ucAngle * PI) * ucPointLen;
		// The result is ordered cos first, then sin, then the echo value.
		myList.add(py);
		myList.add(px);
		myList.add(d_char);
		return myList;
	}

	@Override
	protected void onPostExecute(List result) {
		// 在doInBackground方法后被执行
		if (result != null) {
			// Runs on the UI thread after doInBackground has finished.
			sonarMainImpl.updateSonarImage(result, ucRange);
		}
	}

	@Override
	protected void onCancelled() {
		// 用户取消操作时被执行
	}
}
