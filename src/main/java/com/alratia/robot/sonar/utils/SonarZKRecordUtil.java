/*
 * Records sonar scan lines to a binary file as frames, each made of a 20-byte header, two sediment
 * bytes and echo bytes. The static methods manage one output stream and a recording flag that
 * pause and resume toggle. The instance setters pack pipe size, laser height, wire distance,
 * frequency, range and gain into bit fields of the static header, where the values stay until
 * changed. record() then stamps the local time into the header and writes one frame. The header
 * and the stream are static, so all instances share them.
 */
package com.alratia.robot.sonar.utils;

import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * 该类用于将声纳数据按协议录制到文件中
 */

public class SonarZKRecordUtil {
	private static boolean mIsRecording = false;
	private static String recordPath;
	// 协议头部
	private static final byte[] recordHead = { (byte) 0xfe, 0x00, 0x06, 0x01, 0x15, (byte) 0xa1, 0x2f, 0x4d, 0x6e,
			0x02, 0x31, 0x01, 0x00, 0x01, 0x32, 0x40, 0x00, 0x00, 0x00, (byte) 0xfd };

	// 设置至协议中的变量
	private int mPipeW; // 管道宽度
	private int mPipeH; // 管道高度

	private int mLastDistance; // 上一点的电子尺深度
	private int mCKeepCount; // 重复同一点深度的次数
	private int mCurrentDistance; // 当前点的电子尺深度
	
	private int sedimentHigh8;//沉积物 高8位
	private int sedimentLow8;//沉积物 低8位

	private int lastLaserHeight;

	// 输出
	private static BufferedOutputStream bout = null;
	private static FileOutputStream fout = null;

	public static void startRecord(String path) { // 开始录制,用于隐藏与显示录制按钮和获取文件路径
		recordPath = path;
		// If opening the stream fails, bout stays null and record() writes nothing, and
		// mIsRecording stays false.
		initStreamObject();
		mIsRecording = bout != null;

	}

	public static void stopRecord() { // 停止录制,用于隐藏与显示录制按钮，同时更新媒体库
		// Returns early when no recording has been started since the last stop.
		if (recordPath == null)
			return;

		mIsRecording = false;
		destroyStreamObject();
		FileUtil.updateSystemLibFile(recordPath); // 更新媒体库
		recordPath = null;
	}

	public static void setRecordPause() { // 暂停录制
		mIsRecording = false;
	}

	public static void setRecordResume() { // 暂停恢复
		mIsRecording = true;
	}

	private static void initStreamObject() {
		try {
			File f1 = new File(recordPath);
			// Opens in append mode, so restarting with an existing path adds frames after the old
			// ones instead of overwriting them.
			fout = new FileOutputStream(f1, true);
			bout = new BufferedOutputStream(fout);

		} catch (Exception e) {
			e.printStackTrace();
			Debug.e("write byte to file error:" + e.toString());
		}
	}

	private static void destroyStreamObject() {
		if (bout != null) {
			try {
				bout.close();
				bout = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (fout != null) {
			try {
				fout.close();
				fout = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void record(List<Integer> recordData) {
		// Frames are dropped, not queued, while recording is paused or when no stream is open.
		if (bout != null && mIsRecording) {

			mLastDistance = mCurrentDistance;
			// Bytes 8 to 11 are copied from scan entries 5, 6, 3 and 4, in that order, keeping
			// only the low 8 bits of each.
			recordHead[9] = (byte) recordData.get(6).intValue();
			recordHead[8] = (byte) recordData.get(5).intValue();
			recordHead[10] = (byte) recordData.get(3).intValue();
			recordHead[11] = (byte) recordData.get(4).intValue();

			// 写入流，使用的时区为系统时区
			Calendar calendar = Calendar.getInstance();
			int second = calendar.get(Calendar.SECOND); // 获取秒
			int minute = calendar.get(Calendar.MINUTE); // 获取分
			int hour = calendar.get(Calendar.HOUR_OF_DAY); // 获取小时
			int month = calendar.get(Calendar.MONTH) + 1; // 获取月份，1表示1月份
			int date = calendar.get(Calendar.DATE); // 获取日
			int year = calendar.get(Calendar.YEAR) - 2000; // 获取年

			// The time is packed into bytes 4 to 7 in this order: seconds (6 bits), minute (split
			// 2 + 4 bits), month (4 bits), hour (5 bits), day (split 3 + 2 bits), and year minus
			// 2000 (6 bits). For minute 37, the top two bits of byte 4 become 01 and the low
			// nibble of byte 5 becomes 9.
			recordHead[4] = (byte) (((byte) (recordHead[4] & 0x00ff) & (byte) 0x00c0) | (byte) (second));
			recordHead[4] = (byte) (((byte) (recordHead[4] & 0x00ff) & (byte) 0x003f) | (byte) (minute << 6));
			recordHead[5] = (byte) (((byte) (recordHead[5] & 0x00ff) & (byte) 0x00f0) | (byte) (minute >> 2));
			recordHead[5] = (byte) (((byte) (recordHead[5] & 0x00ff) & (byte) 0x000f) | (byte) (month << 4));
			recordHead[6] = (byte) (((byte) (recordHead[6] & 0x00ff) & (byte) 0x00e0) | (byte) (hour));
			recordHead[6] = (byte) (((byte) (recordHead[6] & 0x00ff) & (byte) 0x001f) | (byte) (date << 5));
			recordHead[7] = (byte) (((byte) (recordHead[7] & 0x00ff) & (byte) 0x00fc) | (byte) (date >> 3));
			recordHead[7] = (byte) (((byte) (recordHead[7] & 0x00ff) & (byte) 0x0003) | (byte) (year << 2));

			// The buffer holds the 20 header bytes, then 2 sediment bytes, then scan entries from
			// index 10 on. With 50 entries it is 62 bytes, and entries 10 to 49 are written from
			// offset 22. At least 10 entries are needed for the sediment bytes to fit.
			byte[] buffer = new byte[recordHead.length + recordData.size() - 8];
			for (int i = 0; i < recordHead.length; i++) {
				buffer[i] = recordHead[i];
			}
			
			//设置 沉积物
			buffer[20] = (byte) sedimentHigh8;
			buffer[21] = (byte) sedimentLow8;
			
			int index = recordHead.length+2;
			// 设置点值
			 for (int i = 10; i < recordData.size(); i++) { 
				 buffer[index++] = (byte) (recordData.get(i).intValue());
			 }

			try {
				bout.write(buffer);
				bout.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 设置激光高度。管道高度已设置且激光高度大于管道高度时，若之前未记录过高度，
	 * 则将记录的高度设为管道高度减去 225；否则直接记录当前高度。
	 * 写入协议头的始终是传入的高度。
	 * 
	 * @param laserHeight
	 */
	public void setLaserHeight(int laserHeight) {
		if (mPipeH == 0 || laserHeight <= mPipeH) {
			this.lastLaserHeight = laserHeight;
		} else if (this.lastLaserHeight == 0) {
			this.lastLaserHeight = (int) ((int) mPipeH - 165.0f - 60.0f);
		}
		// The height is split into three parts: bits 9 and up go to the low nibble of byte 15,
		// bits 1 to 8 go to byte 16, and bit 0 goes to the top bit of byte 17. For example, 1000
		// gives 1, 0xF4 and 0.
		byte laserH1 = (byte) (laserHeight >> 9);
		byte laserH2 = (byte) ((laserHeight >> 1) & 0x00ff);
		byte laserH3 = (byte) ((laserHeight & 0x01) << 7);

		// 设置到头文件部分
		recordHead[15] = (byte) ((recordHead[15] & 0x00f0) | laserH1);
		recordHead[16] = laserH2;
		recordHead[17] = (byte) ((recordHead[17] & 0x007f) | laserH3);
	}

	/**
	 * 设置拖缆深度值
	 * 
	 * @param wireDistance
	 */
	public void setWireDistance(int wireDistance) {
		mCurrentDistance = wireDistance;
		// 设置到头文件部分
		recordHead[17] = (byte) ((recordHead[17] & 0x0080) | (wireDistance >> 8));
		recordHead[18] = (byte) (wireDistance & 0x00ff);
	}

	/**
	 * 设置声纳频率
	 */
	public void setSonarFreq(int freq) {
		recordHead[12] = (byte) freq;
	}

	/**
	 * 设置量程
	 */
	public void setRange(int range) {
		recordHead[13] = (byte) range;
	}

	/**
	 * 设置增益
	 */
	public void setStartGain(int gain) {
		// Stores the gain as a percentage of 40, so a gain of 10 stores 25. Gains above 102 wrap
		// around when cast to a byte.
		recordHead[14] = (byte) ((int) (((float) gain) / 40 * 100));
	}

	/**
	 * 设置管道宽高
	 */
	public void setPipeWH(int pipeW, int pipeH) {
		this.mPipeW = pipeW;
		this.mPipeH = pipeH;
		// Each step masks only its own field, so earlier fields in the same byte survive. The
		// height fills byte 1 and the top 5 bits of byte 2. The width spreads over byte 2, byte 3
		// and the high nibble of byte 15. For example, a height of 800 puts 25 in byte 1.
		recordHead[1] = (byte) ((recordHead[1] & 0x0) | (pipeH >> 5));
		recordHead[2] = (byte) ((recordHead[2] & 0x0007) | ((pipeH & 0x1f) << 3));
		recordHead[2] = (byte) ((recordHead[2] & 0x00f8) | (pipeW >> 10));
		recordHead[3] = (byte) ((recordHead[3] & 0x007f) | (((pipeW >> 9) & 0x01) << 7));
		recordHead[3] = (byte) ((recordHead[3] & 0x00cf) | (((pipeW >> 7) & 0x03) << 4));
		recordHead[3] = (byte) ((recordHead[3] & 0x00f8) | ((pipeW & 0x70) >> 4));
		recordHead[15] = (byte) ((recordHead[15] & 0x0f) | ((pipeW & 0x0f) << 4));
	}
	
	/**
	 * 设置 沉积物 高低八位
	 */
	public void setSediment(int sediment) {
		// For example, 300 splits into 1 and 44. record() keeps only the low byte of each part.
		this.sedimentHigh8 = (int) (sediment>>8);
		this.sedimentLow8 = (int) (sediment&0x00ff);
	}
}
