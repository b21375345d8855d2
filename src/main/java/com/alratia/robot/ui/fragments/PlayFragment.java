/*
 * Plays one RTSP stream into an ImageView and can record it to a file. doAfterCreateView reads the
 * url, type, result receiver and background from the arguments set by newInstance, then starts a
 * RtspStreamPlayer. The player's listener posts through mHandler to the main thread to draw frames
 * and to report success or failure to both the ResultReceiver and the OnRecordOrCaptureListener.
 * onRecordOrStop toggles recording and stopRecord ends it. release, run from onDestroyView, stops
 * the recording, then the player, then any pending posts. The volatile flags are shared between
 * player callbacks and calls from the UI.
 */
package com.alratia.robot.ui.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ImageView;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseFragment;
import com.alratia.robot.utils.Debug;

import java.io.File;

import rtspclient.RtspStreamPlayer;

/**
 * 播放 RTSP 网络摄像头的 fragment（小窗口的前后摄像头），可录像
 */
public class PlayFragment extends BaseFragment {

    private static final String ARG_URL = "url";
    private static final String ARG_TYPE = "type";
    private static final String ARG_RESULT_RECEIVER = "resultReceiver";
    private static final String ARG_BG_RES = "bgRes";

    /**
     * ResultReceiver 的结果码
     */
    private static final int RESULT_PLAY_SUCCESS = 1;
    private static final int RESULT_PLAY_FAIL = -1;

    /**
     * Bound to the main looper, so anything posted here, such as setImageBitmap or the receiver
     * and listener calls, runs on the UI thread whatever thread the player calls from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView imgPlayView;
    private RtspStreamPlayer mPlayer;
    private ResultReceiver mResultReceiver;
    private OnRecordOrCaptureListener onRecordOrCaptureListener;
    // 已要求录像（未停止）
    private volatile boolean mIsRecording;
    // 录像已开始写入数据
    private volatile boolean mIsRecordStartSet;
    /**
     * Kept only for the log line written when recording stops.
     */
    private String mRecordPath;
    // 流已播放（未失败）
    private volatile boolean mIsPlaying;

    public static PlayFragment newInstance(String url, int type, ResultReceiver receiver, int bgRes) {
        PlayFragment fragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARG_TYPE, type);
        args.putParcelable(ARG_RESULT_RECEIVER, receiver);
        args.putInt(ARG_BG_RES, bgRes);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnRecordOrCaptureListener(OnRecordOrCaptureListener onRecordOrCaptureListener) {
        this.onRecordOrCaptureListener = onRecordOrCaptureListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_play;
    }

    @Override
    protected void doAfterCreateView() {
        Bundle args = getArguments();
        imgPlayView = mView.findViewById(R.id.img_playView);
        // A bgRes of 0 means none was given, and the layout background is kept.
        int bgRes = args.getInt(ARG_BG_RES, 0);
        if (bgRes != 0) {
            mView.setBackgroundResource(bgRes);
        }
        mResultReceiver = args.getParcelable(ARG_RESULT_RECEIVER);
        startPlay(args.getString(ARG_URL), args.getInt(ARG_TYPE));
    }

    private void startPlay(String url, int type) {
        // Prevents a second player over an existing one. A null url starts nothing, so no success
        // or failure result is ever sent.
        if (mPlayer != null || url == null) {
            return;
        }
        mPlayer = new RtspStreamPlayer(new RtspStreamPlayer.Listener() {
            @Override
            public void onPlaySuccess() {
                // Set before posting, so onRecordOrStop sees the stream as playing without waiting
                // for the posted runnable.
                mIsPlaying = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mResultReceiver != null) mResultReceiver.send(RESULT_PLAY_SUCCESS, null);
                        if (onRecordOrCaptureListener != null) onRecordOrCaptureListener.onPlaySuccess();
                    }
                });
            }

            @Override
            public void onFrame(final Bitmap frame) {
                // One post per frame. After onDestroyView imgPlayView is null and these posts do
                // nothing.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (imgPlayView != null) imgPlayView.setImageBitmap(frame);
                    }
                });
            }

            @Override
            public void onPlayFail(final String reason) {
                Debug.e(PlayFragment.class, "play fail: " + reason);
                mIsPlaying = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed stream cannot keep recording, so an active recording is closed
                        // and the listener gets onRecordDone before onPlayFail.
                        if (mIsRecording) stopRecord();
                        if (mResultReceiver != null) mResultReceiver.send(RESULT_PLAY_FAIL, null);
                        if (onRecordOrCaptureListener != null) onRecordOrCaptureListener.onPlayFail(0);
                    }
                });
            }

            @Override
            public void onRecordStarted(String path) {
                // Not posted to the main thread; the volatile flag makes the write visible to
                // isRecordStartSet callers on other threads.
                mIsRecordStartSet = true;
            }
        });
        mPlayer.play(url, type);
    }

    public boolean isReocrding() {
        return mIsRecording;
    }

    public boolean isRecordStartSet() {
        return mIsRecordStartSet;
    }

    /**
     * 录像中则停止，否则开始录像到 path；流未播放时不录像
     */
    public void onRecordOrStop(String path) {
        // The same call acts as a toggle: a second call stops the recording that the first one
        // started.
        if (mIsRecording) {
            stopRecord();
            return;
        }
        // Recording needs a live player that has reported success and a target path. Otherwise the
        // user is told the host is not connected.
        if (mPlayer == null || !mIsPlaying || path == null) {
            BaseApplication.toast(getString(R.string.hostNotConnect));
            return;
        }
        // Creates missing parent directories so the player can open the file; a path with no
        // parent skips this.
        File dir = new File(path).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // State changes only if the player accepts the recording. On false nothing is set and no
        // callback fires. mIsRecordStartSet stays false until onRecordStarted arrives.
        if (mPlayer.startRecord(path)) {
            mIsRecording = true;
            mIsRecordStartSet = false;
            mRecordPath = path;
            if (onRecordOrCaptureListener != null) onRecordOrCaptureListener.onRecordBegin(path);
        }
    }

    public void stopRecord() {
        // Repeated calls do nothing, so onPlayFail, release and the toggle may all call it without
        // sending onRecordDone twice.
        if (!mIsRecording) {
            return;
        }
        mIsRecording = false;
        mIsRecordStartSet = false;
        if (mPlayer != null) mPlayer.stopRecord();
        Debug.e(PlayFragment.class, "record done: " + mRecordPath);
        if (onRecordOrCaptureListener != null) onRecordOrCaptureListener.onRecordDone();
    }

    public void release() {
        // The recording is closed before the player stops. Removing pending posts afterwards keeps
        // queued frames and results from reaching a destroyed view.
        stopRecord();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        release();
        imgPlayView = null;
        super.onDestroyView();
    }

    @Override
    public void renewData() {

    }
}
