/*
 * A frame layout holding a full-size SurfaceView and at most one ijkplayer instance that plays a
 * file onto it. setVideoPath releases any current player, builds a new one, attaches the surface
 * if it already exists and starts asynchronous preparation. The surface callbacks attach or clear
 * the display of whichever player is current when the surface appears or goes away. The playback
 * methods forward to the current player and do nothing without one, and stopPlayback releases it.
 */
package com.alratia.robot.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.alratia.robot.utils.Debug;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 基于ijkplayer的视频播放控件：setVideoPath加载文件，start/pause/seekTo/stopPlayback控制播放。
 * start在准备完成前调用时，准备完成后开始播放。
 */
public class VideoPlayerIJK2 extends FrameLayout {
    /**
     * Null before the first successful setVideoPath and after stopPlayback; each method checks it
     * before use.
     */
    private IMediaPlayer mMediaPlayer;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private SurfaceView mSurfaceView;

    public VideoPlayerIJK2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(context);
        // The surface may appear after setVideoPath, so the display is attached here as well; on
        // destroy it is cleared so the player no longer targets that surface.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * 加载视频文件（先释放之前的播放器）
     */
    public void setVideoPath(String path) {
        release();
        IjkMediaPlayer player = new IjkMediaPlayer();
        // The wrappers read the listener fields when the event fires, so a listener set after
        // setVideoPath still receives that player's events.
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            }
        });
        try {
            SurfaceHolder holder = mSurfaceView.getHolder();
            // A surface not created yet is skipped here and attached later by surfaceCreated.
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
            player.setDataSource(path);
            player.prepareAsync();
            // Stored only once preparation has started, so an IOException leaves the view with no
            // current player.
            mMediaPlayer = player;
        } catch (IOException e) {
            Debug.e(VideoPlayerIJK2.class, "setVideoPath error: " + e.toString());
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(long msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public long getCurrentPosition() {
        // Reading the field into a local once keeps the null check and the call on the same
        // object.
        IMediaPlayer player = mMediaPlayer;
        return player == null ? 0 : player.getCurrentPosition();
    }

    /**
     * 停止播放并释放播放器
     */
    public void stopPlayback() {
        release();
    }

    private void release() {
        if (mMediaPlayer != null) {
            // Stops, releases, then clears the field so later start, pause or seekTo calls find
            // null and do nothing.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
