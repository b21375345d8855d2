/*
 * Records the live camera stream to .avi files and saves snapshots as .jpg files, reporting each
 * outcome to an OnHkRecordAndCaptureListener. Recording goes through the native stream-transform
 * library. The constructor fills the transform parameters once, and record() toggles between
 * starting (Create then Start on the shared static handle) and stopping (Stop then Release). The
 * isRecord field and the record-needed flag in HkArgs track whether a recording is running.
 * Capture reads the current frame as JPEG from the player port stored in HkArgs and writes it to
 * disk on a background thread; both paths add a numeric suffix instead of overwriting an existing
 * file.
 */
package com.alratia.robot.presenters;

import android.content.Context;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.jna.SystemTransformByJNA;
import com.alratia.robot.jna.SystemTransformJNAInstance;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.presenters.impl.HkVideoCutPresentImpl;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.MediaPlayer.PlayM4.Player;

/**
 *	海康截图、录制与之存储<Br>
 */
public class HkHkVideoCutPresenter implements HkVideoCutPresentImpl {
	/**
	 * Shared singleton holding player ids set elsewhere: a play id of 0 or more allows starting a
	 * recording, and a port of 0 or more allows a capture.
	 */
	private HkArgs all_id_info = HkArgs.getInstance();

	/**
	 * Built once by initStructure and handed to every SYSTRANS_Create call, so each new recording
	 * reuses the same parameters.
	 */
	private SystemTransformByJNA.SYS_TRANS_PARA sys_trans_para;
	private OnHkRecordAndCaptureListener onHkRecordAndCaptureListener;
	private String videoPath;
	private String lastRecordPath;
	/**
	 * True from a successful start until endRecord, and decides whether record() starts or stops.
	 */
	private boolean isRecord;
	private Context context;

	/**
	 *	录像、截图回调接口
	 *
	 */
	public interface OnHkRecordAndCaptureListener {
		/**
		 * 录制
		 * @param startOrStop	0开始录制；1停止录制
		 * @param isSuccess	是否成功
		 * @param fileName	文件名
		 */
		void record(int startOrStop, boolean isSuccess, String fileName);

		/**
		 * 抓拍监听器
		 * @param filePath	抓拍成功后的路径
		 */
		void capture(String filePath);
	}

	public HkHkVideoCutPresenter(Context context, OnHkRecordAndCaptureListener onHkRecordAndCaptureListener) {
		this.onHkRecordAndCaptureListener = onHkRecordAndCaptureListener;
		this.context = context;
		// Parameters are prepared here so record() can create a transform session without any
		// further setup.
		initStructure();
	}

	@Override
	public boolean record(String path) {
		int m_iPlayID = all_id_info.getM_iPlayID();
		// A running recording can be stopped even if the play id has since dropped below zero;
		// only starting needs a play id of 0 or more.
		if (isRecord || m_iPlayID>=0) {
			/*判断是否连接主机*/
			if (!isRecord) {
				Debug.d("自定义接口录像！");
				File file = new File(path + ".avi");
				// With path "cam" and both cam.avi and cam_1.avi present, the loop stops at i = 2
				// and the recording goes to cam_2.avi.
				if (file.exists()) {
					int i = 0;
					while (file.exists()) {
						file = new File(path + "_" + ++i + ".avi");
					}
					path = path + "_" + i;
				}
				videoPath = path + ".avi";
				return startRecord(videoPath);
			} else {
				// Stopping falls through to return false, so a stop call always returns false and
				// its outcome arrives through the listener.
				endRecord();
			}
		}else{
			if (context!=null)
				BaseApplication.toast(context.getString(R.string.hostNotConnect));
			Debug.e(HkHkVideoCutPresenter.class,"海康录像错误，主机未连接！");
			return false;
		}
		return false;
	}

	/**
	 * 结束录制
	 */
	public void endRecord() {
		HkArgs.getInstance().setRecordNeed(false);
		/*停止录像*/
		int stop_state = SystemTransformJNAInstance.getInstance().SYSTRANS_Stop(SystemTransformByJNA.handle.getValue());
		/*释放录像资源*/
		int release_state = SystemTransformJNAInstance.getInstance().SYSTRANS_Release(SystemTransformByJNA.handle.getValue());
		// Release runs even when Stop failed; success is reported only if both calls return 0.
		if (stop_state != 0 || release_state !=0 ){
			endRecordBack(false);
			Debug.e(HkHkVideoCutPresenter.class,"海康录像错误，结束录像失败！stop_state = "+stop_state+" release_state = "+release_state);
		}else{
			endRecordBack(true);
		}
		// Runs on success and failure alike, using the path of the most recently started
		// recording.
		FileUtil.updateSystemLibFile(videoPath);
	}

	private void endRecordBack(boolean isSuccess){
		if (onHkRecordAndCaptureListener!=null)
		 	onHkRecordAndCaptureListener.record(1,isSuccess,null);
		// Cleared even after a failed stop, so the next record() call attempts a fresh start.
		isRecord =false;
	}

	private void startRecordBack(){
		HkArgs.getInstance().setRecordNeed(true);
		if (onHkRecordAndCaptureListener!=null)
		 	onHkRecordAndCaptureListener.record(0,true,videoPath);

		// The only place isRecord becomes true, reached only after Create and Start both returned
		// 0.
		isRecord = true;
	}
	/**
	 * 开始录制
	 * @param fileName	文件名
	 * @return
	 */
	private boolean startRecord(String fileName){
		/*判断是否可以录制*/
		boolean isStart = initRecordParam(fileName);
		if (!isStart)
			return isStart;
		startRecordBack();
		return true;
	}

	private boolean initRecordParam(String fileName) {
		// Create fills the static handle by reference; Start then uses its value together with the
		// output file name.
		int create_state = SystemTransformJNAInstance.getInstance().SYSTRANS_Create(SystemTransformByJNA.handle,sys_trans_para);
		if (create_state != 0){
			Debug.e(HkHkVideoCutPresenter.class,"海康：开始录制失败：create_state = " + create_state);
			// On failure isRecord stays false and the listener gets a start report with no file
			// name.
			startFailed();
			return false;
		}

		int start_state = SystemTransformJNAInstance.getInstance().SYSTRANS_Start(SystemTransformByJNA.handle.getValue(),null,fileName);
		if (start_state != 0){
			Debug.e(HkHkVideoCutPresenter.class,"海康：开始录制失败：start_state = " + start_state);
			startFailed();
			return false;
		}else {
			return true;
		}
	}

	private void startFailed() {
		if (onHkRecordAndCaptureListener!=null)
			 onHkRecordAndCaptureListener.record(0,false,null);
	}

	@Override
	public void capture(String filePath) {
		int m_iPort = all_id_info.getM_iPort();
		if (m_iPort < 0) {
			Debug.e(HkHkVideoCutPresenter.class,"海康：抓拍：截图失败，未登录！");
			if (context!=null)
				BaseApplication.toast(context.getString(R.string.captureFall));
			return;
		}
		Player.MPInteger stWidth = new Player.MPInteger();	// 用来保存图像的宽
		Player.MPInteger stHeight = new Player.MPInteger();	// 用来保存图像的高
		if (!Player.getInstance().getPictureSize(m_iPort, stWidth, stHeight)){
			int error = Player.getInstance().getLastError(m_iPort);
			Debug.e(HkHkVideoCutPresenter.class,"海康：抓拍：截图失败，getPictureSize failed with error code:"+error);
			return;
		}

		// 缓冲足够大，能够保存截图
		final int nSize = 5*stWidth.value*stHeight.value;
		final byte[] picBuf = new byte[nSize];
		final Player.MPInteger stSize = new Player.MPInteger();

		if (!Player.getInstance().getJPEG(m_iPort, picBuf, nSize, stSize)){
			int error = Player.getInstance().getLastError(m_iPort);
			Debug.e(HkHkVideoCutPresenter.class,"海康：抓拍：截图失败，未登录！getBMP failed with error code:"+error);
			return;
		}


		File file = new File(filePath + ".jpg");
		if (file.exists()) {
			int i = 0;
			while (file.exists()) {
				file = new File(filePath + "_" + ++i + ".jpg");
			}
			filePath = filePath + "_" + i;
		}

		final String captureNameFinal = filePath + ".jpg";
		// The write runs off the calling thread; the listener is called on that worker thread only
		// after the stream is closed, and an exception before that point is only logged, with no
		// callback.
		new Thread(new Runnable(){
			@Override
			public void run() {
				FileOutputStream outStream;
				try {
					outStream = new FileOutputStream(captureNameFinal);
					outStream.write(picBuf,0,stSize.value);
					outStream.close();
					onHkRecordAndCaptureListener.capture(captureNameFinal);
					FileUtil.updateSystemLibFile(captureNameFinal);
				} catch (Exception e) {
					String msg = e.toString();
					Debug.e(HkHkVideoCutPresenter.class,"海康：抓拍：截图失败:"+msg);

				}
			}}).start();
	}

	@Override
	public void release() {
		// endRecord stops and releases the shared handle; with no recording running it is already
		// released.
		if (isRecord) {
			Debug.d("海康：抓拍：视图退出，停止录像");
			// The path is ignored while isRecord is true, so null simply routes to endRecord.
			record(null);
		}
	}

	public void initStructure() {
		sys_trans_para = new SystemTransformByJNA.SYS_TRANS_PARA();

		sys_trans_para.dwSrcInfoLen = 40;
		sys_trans_para.dwTgtPackSize = 8192;
		sys_trans_para.dwSrcDemuxSize = 0;
		sys_trans_para.enTgtType = 7;

		SystemTransformByJNA.PLAYSDK_MEDIA_INFO.ByReference media_info = SystemTransformByJNA.media_info;
		media_info.media_fourcc = 'I'|'M'<<8|'K'<<16|'H'<<24;
		media_info.media_version = 257;
		media_info.device_id = 0x00000000;
		media_info.audio_bits_per_sample =16;
		media_info.audio_bitrate = 8000;
		media_info.system_format = 4;
		media_info.video_format = 256;
		media_info.audio_format =0x1000;

		media_info.audio_channels = 0;
		media_info.audio_samplesrate = 0;
		// write() copies the Java fields into native memory, which must happen before the struct
		// is linked as pSrcInfo; sys_trans_para.write() comes last so its native copy holds every
		// field including that pointer.
		media_info.write();
		sys_trans_para.pSrcInfo = media_info;
		sys_trans_para.write();
	}
}
