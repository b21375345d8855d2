/*
 * Drives playback of one video file in a VideoPlayerIJK2 view and keeps a FileView22Impl in step
 * with it. isStartPlay means a source has been loaded and started; isPlaying means it is currently
 * running, so playStart either toggles pause on a loaded source or loads mPath from the start. The
 * prepared callback stores the duration and sizes the seek bar, and the completion callback resets
 * everything through playStop. Before loading, a path containing ':' is renamed on disk, along
 * with its matching .xml file, to use '：' instead.
 */
package com.alratia.robot.presenters;

import android.widget.SeekBar;

import com.alratia.robot.model.VideoInfo;
import com.alratia.robot.presenters.impl.VideoPlayerPresenter;
import com.alratia.robot.ui.impl.FileView22Impl;
import com.alratia.robot.ui.views.VideoPlayerIJK2;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.TimeUtil;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerPresent22Impl implements VideoPlayerPresenter {

    private FileView22Impl fileView;
    private String mPath;
    private VideoPlayerIJK2 videoView;
    private SeekBar seekBar;
    private long allVideoTime;
    private boolean isStartPlay;
    private boolean isPlaying;
    private VideoInfo mVideoInfo;
    private boolean itemEditModel;

    public VideoPlayerPresent22Impl(FileView22Impl fileView, String path, VideoPlayerIJK2 surfaceView, SeekBar seekBar) {
        this.fileView = fileView;
        mPath = path;
        this.videoView = surfaceView;
        this.seekBar = seekBar;
        // The duration is only known once the source is prepared, so getAllTime returns 0 until
        // this has run.
        surfaceView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                long duration = mp.getDuration();
                allVideoTime = duration;
                fileView.showAllPlayTime(duration);
                fileView.setSeekbarMax((int) allVideoTime);
            }
        });
        surfaceView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                playStop(); //在播放完毕被回调
            }
        });
    }

    @Override
    public void playCutPicture() {

    }


    @Override
    public void setPlayPath(String path) {
        // Only stores the path; it takes effect on the next startPlayVideo, so while a source is
        // loaded playStart keeps toggling the old one.
        mPath = path;
    }

    @Override
    public void playStart() {
        // Loaded and running pauses, loaded and paused resumes, and not loaded starts mPath from
        // zero; with no path and nothing loaded nothing happens.
        if (isStartPlay) {
            if (!isPlaying) {
                videoView.start();
                isPlaying = true;
                fileView.isPlaying(true);
                fileView.resumeVideo();
            } else {
                videoView.pause();
                isPlaying = false;
                fileView.isPlaying(false);
                fileView.pauseVideo();
            }
        } else if (mPath != null) {
            fileView.setSeekbarProgress(0L);
            startPlayVideo();
            fileView.rePlayVideo();
        }
    }

    @Override
    public void startPlayVideo() {
        if (mPath == null) {
            return;
        }
        if (isStartPlay) {
            videoView.stopPlayback();
        }
        // Every ':' is replaced, so "a:b.mp4" becomes "a：b.mp4". mPath only changes if the video
        // rename succeeds; otherwise the original path is played. The .xml file is renamed only
        // when it exists.
        if (mPath.contains(":")) {
            String newPath = mPath.replaceAll(":", "：");
            if (new File(mPath).renameTo(new File(newPath))) {
                FileUtil.updateSystemLibFile(mPath);
                FileUtil.updateSystemLibFile(newPath);
                String xmlFile = FileUtil.replacePostFix(mPath, ".xml");
                String newXmlFile = FileUtil.replacePostFix(newPath, ".xml");
                File file = new File(xmlFile);
                if (file.exists()) {
                    file.renameTo(new File(newXmlFile));
                    FileUtil.updateSystemLibFile(xmlFile);
                    FileUtil.updateSystemLibFile(newXmlFile);
                }
                mPath = newPath;
            }
        }

        videoView.setVideoPath(mPath);
        videoView.setAlpha(1);
        videoView.start();
        isStartPlay = true;
        fileView.isPlaying(isStartPlay);
        isPlaying = true;
    }

    @Override
    public void playStop() {
        // Also called from the completion callback, so reaching the end leaves both flags false
        // and the next playStart reloads from the start.
        videoView.stopPlayback();
        fileView.resetPlayView();
        isStartPlay = false;
        isPlaying = false;
    }

    @Override
    public String getPlayedTimeEx() {
        return TimeUtil.formatTime(videoView.getCurrentPosition(), false);
    }

    @Override
    public long getAllTime() {
        return allVideoTime;
    }

    @Override
    public void setVideoViewAlpha0() {
        if (videoView != null) {
            videoView.setAlpha(0);
        }
    }


    @Override
    public void setEditModel(boolean itemEditModel) {
        this.itemEditModel = itemEditModel;
    }

    @Override
    public void setPlayPlace(float place) {
        // The float is truncated toward zero, so 1500.9 seeks to 1500.
        videoView.seekTo((int) place);
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public boolean isStartPlay() {
        return isStartPlay;
    }

    @Override
    public void release() {
        if (isStartPlay) {
            videoView.stopPlayback();
        }
        isStartPlay = false;
        isPlaying = false;
        // Stops any loaded source, then clears the flags and the drawing cache.
        videoView.destroyDrawingCache();
    }

}
