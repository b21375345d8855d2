/*
 * Streams live camera video into a SurfaceView. startSingle opens an HCNetSDK real-time play
 * session using the login ID and channel held in the shared HkArgs singleton. It then registers a
 * standard-data callback that hands each packet to processRealData. The first system-header packet
 * allocates a Player port, opens the stream and starts rendering onto the surface holder; later
 * packets are fed into that port, and a size change seen after a 352x288 picture resizes the view
 * on the UI thread. HkArgs carries the play handle and the port (-1 meaning none) between calls:
 * stopSingle releases both, and the surface callbacks bind or unbind the port's video window as
 * the surface comes and goes.
 */
package com.alratia.robot.presenters;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.alratia.robot.common.AppEngin;
import com.alratia.robot.jna.SystemTransformByJNA;
import com.alratia.robot.jna.SystemTransformJNAInstance;
import com.alratia.robot.model.HkArgs;
import com.alratia.robot.model.HkLoginArgs;
import com.alratia.robot.presenters.impl.HkPreviewPresentImpl;
import com.alratia.robot.utils.Debug;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealDataCallBack;
import com.hikvision.netsdk.StdDataCallBack;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.Player.MPInteger;

public class HkHkPreviewPresenter implements HkPreviewPresentImpl{

    private SurfaceView surfaceView;
    private HkArgs hkArgs;
    private Context context;
    private SurfaceCallBackHolder mCallBackHolder;
    /**
     * Time in milliseconds of the last standard-data packet, used by the callback to log gaps
     * longer than 500 ms between packets.
     */
    private long currentTime;
    private OnPlayListener listener;
    /**
     * Set by surfaceAddCallback so startSingle attaches the surface callback only once;
     * removeSurfaceCallback does not clear it.
     */
    private boolean isAddSufaceHolder;
    /**
     * Counts logged inputData failures across packets; once it passes 10 the listener gets
     * playFailed and the count restarts at zero.
     */
    private int errorTime;
    /**
     * Picture size read from Player on each data packet; the posted layout runnable reads these
     * fields when it runs.
     */
    private MPInteger mWidth;
    private MPInteger mHeight;
    /**
     * Raised when a 352x288 picture is seen and cleared after the view has been resized, so one
     * resize follows each such picture.
     */
    private boolean mIsNeedResetSurfaceView;

    public interface OnPlayListener{
         void playSuccess();
         void playFailed();
    }

    /**
     * Only wires up the view, the listener and the shared HkArgs; the surface callback object is
     * created here but is not attached until surfaceAddCallback runs or the first successful
     * startSingle.
     */
    public HkHkPreviewPresenter(Context context, SurfaceView surfaceView, OnPlayListener listener) {
        this.context = context;
        this.surfaceView = surfaceView;
        hkArgs = HkArgs.getInstance();
        this.listener = listener;

        mCallBackHolder = new SurfaceCallBackHolder();
    }

    @Override
    public void surfaceAddCallback() {
        isAddSufaceHolder = true;
        surfaceView.getHolder().addCallback(mCallBackHolder);
    }

    @Override
    public void removeSurfaceCallback() {
        surfaceView.getHolder().removeCallback(mCallBackHolder);
    }

    /**
     * 播放
     */
    @Override
    public void startSingle() {
        Debug.e(HkHkPreviewPresenter.class, "hk start preview now!");

        int lUserID = hkArgs.getM_iLogID();
        // A negative login ID means there is no device session, so nothing starts and the listener
        // is not told.
        if (lUserID < 0) {
            return;
        }

        StdDataCallBack fRealDataCallBack = getRealPlayerCbf();

        if (fRealDataCallBack == null) {
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: fRealDataCallBack object is failed!");
            return;
        }

        NET_DVR_PREVIEWINFO previewInfo = new NET_DVR_PREVIEWINFO();

        int iPreviewChan = hkArgs.getM_iStartChan();
        previewInfo.lChannel = iPreviewChan;
        previewInfo.dwStreamType = 0;  //0-主码流，1-子码流
        previewInfo.bBlocked = 1;

        int iPlayViewNo = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(lUserID, previewInfo, null);
        // A negative handle means the SDK refused the session; on success the handle is stored in
        // HkArgs so stopSingle can close it, and the data callback is bound to it.
        if (iPlayViewNo < 0) {
            int iErr = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: NET_DVR_RealPlay is failed!Err:" + iErr);
            listener.playFailed();
            return;
        }
        hkArgs.setM_iPlayID(iPlayViewNo);
        Debug.e(HkHkPreviewPresenter.class,"海康：HkHkPreviewPresenter: NetSdk Play sucess " + iPlayViewNo);
        HCNetSDK.getInstance().NET_DVR_SetStandardDataCallBack(iPlayViewNo, fRealDataCallBack);

        // The callback is only added once, on the first session that opens.
        if (!isAddSufaceHolder) {
            surfaceAddCallback();
        }
    }


    /**
     * 实时流回调
     */
    private RealDataCallBack getRealDataCallback(){
        // Builds a RealDataCallBack that passes raw packets to recordPause; startSingle binds the
        // StdDataCallBack from getRealPlayerCbf, not this one.
        return new RealDataCallBack(){
            // 预览回调
            public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                recordPause(pDataBuffer,iDataSize);
            }
        };
    }

    /**
     * 停止播放
     */
    @Override
    public void stopSingle() {
        int iPlayViewNo = hkArgs.getM_iPlayID();
        // Without a stored play handle nothing is stopped, and the Player port is left as it is.
        if (iPlayViewNo < 0) {
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: stopSingle:m_iPlayID < 0");
            return;
        }

        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(iPlayViewNo)) {
            int iErr = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: StopRealPlay is failed!Err:" + iErr);
        }
        // The handle is cleared even when StopRealPlay fails, and the Player port is torn down
        // afterwards in either case.
        hkArgs.setM_iPlayID(-1);
        stopSinglePlayer();

        Debug.d("海康：退出预览成功！");
    }

    /**
     * 实时流回调
     */
    private StdDataCallBack getRealPlayerCbf() {
        return new StdDataCallBack() {
            public void fStdDataCallback(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                // currentTime starts at 0, so the first packet's offset is the whole epoch time
                // and is always logged.
                long offsetTime = System.currentTimeMillis()-currentTime;
                if (offsetTime > 500) {
                    Debug.d("海康时间："+offsetTime);
                }
                currentTime = System.currentTimeMillis();

                // Every packet is decoded as a real-time stream; the view number passed here is
                // the constant 1.
                processRealData(1, iDataType, pDataBuffer, iDataSize,Player.STREAM_REALTIME);
            }
        };
    }

    /**
     * 处理流数据
     */
    public void processRealData(int iPlayViewNo, int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        int m_iPort = hkArgs.getM_iPort();
        // The port stored in HkArgs picks the path: a header packet only sets up a port while none
        // exists (port below 0), and data packets are dropped until one exists (port of -1).
        if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
            if (m_iPort >= 0) {
                return;
            }
            m_iPort = Player.getInstance().getPort();
            if (m_iPort == -1) {
                int iErr = Player.getInstance().getLastError(m_iPort);
                Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: getPort is failed with: " + iErr);
                return;
            }
            Debug.d("海康：HkHkPreviewPresenter: getPort succ with: " + m_iPort);
            // The port is saved before the stream is opened, so data packets and the surface
            // callbacks can reach it.
            hkArgs.setM_iPort(m_iPort);
            // A header with no bytes still takes a port but opens nothing on it.
            if (iDataSize > 0) {
                if (!Player.getInstance().setStreamOpenMode(m_iPort, iStreamMode)) {
                    Debug.d("海康：HkHkPreviewPresenter: setStreamOpenMode failed");
                    return;
                }
                // The header bytes open the stream with a source buffer size of 1920*1080 =
                // 2,073,600.
                if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 1920*1080)) {
                    Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: openStream failed");
                    return;
                }

                // A display buffer of 1 frame is requested; a failure is only logged, and setup
                // continues.
                if (!Player.getInstance().setDisplayBuf(m_iPort, 1)) {
                    int iErr = Player.getInstance().getLastError(m_iPort);
                    Debug.e(HkHkPreviewPresenter.class,"海康：设置播放缓冲区最大缓冲帧数！"+iErr);
                }
                Debug.d("海康：缓冲区剩余数据："+Player.getInstance().getSourceBufferRemain(m_iPort));
                if (Player.getInstance().resetSourceBuffer(m_iPort)) {
                    Debug.d("海康：清空缓冲区所有剩余数据！");
                }
                Debug.d("海康：获取播放缓冲区："+Player.getInstance().getDisplayBuf(m_iPort));

                // Hardware decoding is set up only when the login arguments enable it, and before
                // play, so it is in place when decoding starts.
                if(HkLoginArgs.getInstance().isHk_isYingJieMa()) {
                    if (Player.getInstance().setMaxHardDecodePort(0)) {
                        Debug.d("设置最大硬解码路数为0！");
                    }
                    if (Player.getInstance().setHardDecode(m_iPort, 1)) {
                        Debug.d("启用硬解码优先！");
                    }
                }
                // A play failure reports playFailed, while a later playSound failure only logs and
                // leaves the video running.
                if (!Player.getInstance().play(m_iPort, surfaceView.getHolder())) {
                    Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: play failed");
                    if (listener != null) {
                        listener.playFailed();
                    }
                    return;
                }
                if (!Player.getInstance().playSound(m_iPort)) {
                    int iErr = Player.getInstance().getLastError(m_iPort);
                    Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: playSound failed with ierror code:" + iErr);
                    return;
                }
            }
        } else {
            if (m_iPort == -1) {
                return;
            }
            // For a rejected packet, the source buffer is cleared and input is retried up to 500
            // times. Every 100th try (i = 0, 100, 200, 300, 400) logs and bumps errorTime, so one
            // packet adds at most 5. The eleventh bump across packets fires playFailed.
            if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                Debug.d("HK Player input data = " + iDataSize);
                for (int i = 0; i < 500; i++) {
                    if (Player.getInstance().resetSourceBuffer(m_iPort)) {
                        Debug.d("海康：清空缓冲区所有剩余数据！");
                    }
                    if (Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                        break;
                    }
                    if (i%100 == 0) {
                        int iErr = Player.getInstance().getLastError(m_iPort);
                        Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: inputData failed with: " + iErr + ", i:" + i);
                        errorTime++;
                        if (errorTime > 10 && listener != null) {
                            listener.playFailed();
                            errorTime = 0;
                            break;
                        }
                    }
                }
            }
            // Runs after every data packet, even one whose input failed, to track the decoded
            // picture size.
            resetVideoSizeInScreen();
        }
        // Only reached on paths that did not return early, so an ignored repeated header or a
        // failed setup step is not recorded.
        if (HkArgs.getInstance().isRecordNeed()) {
            recordInputData(pDataBuffer,iDataSize);
        }
    }

    private void recordInputData(byte[] pDataBuffer,int iDataSize) {
        SystemTransformJNAInstance.getInstance().SYSTRANS_InputData(SystemTransformByJNA.handle.getValue(), 0, pDataBuffer, iDataSize);
    }

    /**
     * A 352x288 picture arms the resize flag. Any other size, once the flag is armed, posts a
     * layout resize to the UI thread. New MPInteger holders are made each call.
     */
    private void resetVideoSizeInScreen() {
        mWidth = new MPInteger();
        mHeight = new MPInteger();
        Player.getInstance().getPictureSize(hkArgs.getM_iPort(), mWidth, mHeight);
        if (mWidth.value == 352 && mHeight.value == 288) {
            mIsNeedResetSurfaceView = true;

        } else {
            if (surfaceView == null || !mIsNeedResetSurfaceView) {
                return;
            }
            synchronized (HkHkVideoCutPresenter.class) {
                // Posting runs the layout change on the view's UI thread rather than on the SDK
                // callback thread.
                surfaceView.post(new Runnable() {

                    @Override
                    public void run() {
                        Debug.d("海康播放:  width = " + mWidth.value + " height = " + mHeight.value);
                        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                        // rate is the picture's width divided by its height.
                        float rate = (float)mWidth.value / (float)mHeight.value;
                        int width = surfaceView.getWidth();
                        int height = (surfaceView.getHeight());
                        Debug.d("海康播放:  surfceview size   width = " + width + " height = " + height);

                        // Example: a 1280x720 picture gives rate ≈ 1.778. In a 1000x600 view,
                        // videoHeight = 600*1.778 = 1066 (the width that fills the full height)
                        // and videoWidth = 1000/1.778 = 562 (the height that fills the full
                        // width).
                        int videoHeight = (int)((float)height * rate);
                        int videoWidth = (int)((float)width / rate);

                        // Returning here leaves the flag armed, so the next data packet with a
                        // different size tries again.
                        if (width == 0 || height == 0 || videoWidth == 0 ||videoHeight == 0 ) {
                            Debug.e(HkHkPreviewPresenter.class, "重置SurfaceView参数获取错误！");
                            return;
                        }
                        // hkTextSize becomes 3 for 1920-wide pictures and 1 for 1280-wide ones;
                        // other widths leave it unchanged.
                        if (mWidth.value == 1920) {
                            if (AppEngin.hkTextSize != 3) {
                                AppEngin.hkTextSize = 3;
                            }
                        } else if (mWidth.value == 1280) {
                            if (AppEngin.hkTextSize != 1) {
                                AppEngin.hkTextSize = 1;
                            }
                        }
                        Debug.d("重置surface大小:  width = " + mWidth.value  + " height = " + mHeight.value);
                        Debug.d("重置surface大小:  surfceview size   width = " + width + " height = " + height);

                        // In the example, 1066 > 1000, so the view becomes 1000x562: the full
                        // width is kept and the height shrinks to the picture's ratio.
                        if (videoHeight <= width) {
                            params.width = videoHeight;
                            params.height = height;
                        } else {
                            params.width = width;
                            params.height = videoWidth;
                        }
                        Debug.d("重置surface大小:  5155555surfceview size   width = " + params.width + " height = " + params.height);
                        surfaceView.setLayoutParams(params);
                        // After the resize the flag is cleared and playSuccess is sent, so the
                        // listener hears of success only through this resize path.
                        mIsNeedResetSurfaceView = false;
                        if (listener != null) {
                            listener.playSuccess();
                        }
                    }
                });
            }

        }
    }

    /**
     * Copies the packet to the SystemTransform handle unless HkArgs reports that recording is
     * paused, and logs the result code in hex.
     */
    private void recordPause(byte[] pDataBuffer,int iDataSize) {
        if (!HkArgs.getInstance().isRecordPause()) {
            int inputDataResultState = SystemTransformJNAInstance.getInstance().SYSTRANS_InputData(SystemTransformByJNA.handle.getValue(), 0, pDataBuffer, iDataSize);
            Debug.d( " input_state = " + Integer.toHexString(inputDataResultState));
        }
    }

    /**
     * 停止播放
     */
    private void stopSinglePlayer() {
        // Sound, playback, hardware decoding, the stream and the port are released in that order.
        // Each failure is only logged, so later steps still run. The port is then set to -1, so
        // the next header packet allocates a new one.
        Player.getInstance().stopSound();
        int m_iPort = hkArgs.getM_iPort();
        if (!Player.getInstance().stop(m_iPort)) {
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: stopSinglePlayer is failed!");
        }
        if (!Player.getInstance().setHardDecode(m_iPort, 0)) {
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: stopHardDecode is failed!");
        }
        if (!Player.getInstance().closeStream(m_iPort)) {
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: stopSinglePlayer closeStream is failed!");
        }
        if (!Player.getInstance().freePort(m_iPort)) {
            Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: stopSinglePlayer freePort is failed!" + m_iPort);
        }
        hkArgs.setM_iPort(-1);
    }

    @Override
    public void release() {

    }

    /**
     * Keeps Player's video window in step with the surface lifecycle. A recreated surface with an
     * open port is bound to that port again, and a destroyed surface is unbound with null. Both
     * callbacks do nothing while the port is -1.
     */
    private class SurfaceCallBackHolder implements SurfaceHolder.Callback{

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The translucent format is set on every creation, before the port check.
            surfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            int m_iPort = hkArgs.getM_iPort();
            Debug.d("海康：HkHkPreviewPresenter: surface is created" + m_iPort);
            if (-1 == m_iPort) {
                return;
            }
            Surface surface = holder.getSurface();
            if (true == surface.isValid()) {
                if (!Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
                    int iErr = Player.getInstance().getLastError(m_iPort);
                    Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: Player setVideoWindow failed!" + iErr);
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Debug.e("sldksfldfsldkfl surfaceChange");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            int m_iPort = hkArgs.getM_iPort();
            Debug.d("海康：HkHkPreviewPresenter: Player setVideoWindow release!" + m_iPort);
            if (-1 == m_iPort) {
                return;
            }
            Surface surface = holder.getSurface();
            if (true == surface.isValid()) {
                if (!Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
                    Debug.e(HkHkPreviewPresenter.class, "海康：HkHkPreviewPresenter: Player setVideoWindow failed!");
                }
            }
        }
    }
}
